/*
 * Drives the running program through Gui: it clicks menu items, answers dialogs, moves sliders and
 * sends mouse events, then paints bg offscreen and looks for the grid colour within one pixel of
 * points worked out from the origin, spacing and rotation. The window is started once for the
 * class. Because every setting is a static field of MainFrame, each test starts from a grid reset
 * on the event thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GridTest {

    @BeforeClass
    public static void start() throws Exception {
        Gui.start();
    }

    @Before
    public void resetGrid() throws Exception {
        Gui.onEdt(() -> {
            // The infos are reset before the sliders, whose change listeners then write 0 and 50
            // back into them; the origin goes back to bg's centre, as at startup.
            MainFrame.gridRotationInfo.reset();
            MainFrame.gridScaleInfo.reset();
            MainFrame.gridRotationSlider.setValue(0);
            MainFrame.gridSizeSlider.setValue(50);
            MainFrame.xOrigin = MainFrame.bg.getWidth() / 2;
            MainFrame.yOrigin = MainFrame.bg.getHeight() / 2;
            MainFrame.gridColor = Color.red;
            MainFrame.lineScale = 1.0;
        });
    }

    private static boolean grid(BufferedImage image, double x, double y) {
        return Gui.near(image, x, y, MainFrame.gridColor);
    }

    @Test
    public void showAndHideGridFromMenuAndCheckBox() throws Exception {
        Gui.click("Hide grid");
        assertFalse(MainFrame.gridEnableCheckBox.isSelected());
        // 25 pixels right of the origin lies on the horizontal grid line but between vertical
        // lines, so a hit there means the grid is drawn.
        assertFalse(grid(Gui.paintBg(), MainFrame.xOrigin + 25, MainFrame.yOrigin));
        Gui.click("Show grid");
        assertTrue(MainFrame.gridEnableCheckBox.isSelected());
        assertTrue(grid(Gui.paintBg(), MainFrame.xOrigin + 25, MainFrame.yOrigin));
        Gui.onEdt(() -> MainFrame.gridEnableCheckBox.doClick());
        assertFalse(MainFrame.gridEnabled);
        Gui.onEdt(() -> MainFrame.gridEnableCheckBox.doClick());
        assertTrue(MainFrame.gridEnabled);
    }

    @Test
    public void everyGridStyleAndNoGrid() throws Exception {
        String[] labels = {"Full Grid", "Small Crosshairs", "Full Crosshairs", "Telrad without grid",
            "Telrad with grid", "Dual Crosshairs"};
        MainFrame.gridStyles[] styles = {MainFrame.gridStyles.FULL_GRID, MainFrame.gridStyles.SMALL_CROSSHAIRS,
            MainFrame.gridStyles.FULL_CROSSHAIRS, MainFrame.gridStyles.TELRAD,
            MainFrame.gridStyles.TELRAD_WITH_GRID, MainFrame.gridStyles.DUAL_CROSSHAIRS};
        // Walked backwards so that Full Grid, the first label, is the style left in place for the
        // painting check.
        for (int i = labels.length - 1; i >= 0; i--) {
            Gui.choose("Set grid style", labels[i]);
            assertEquals(styles[i], MainFrame.gridStyle);
        }
        // Full grid: a line one spacing below the origin.
        assertTrue(grid(Gui.paintBg(), MainFrame.xOrigin + 25, MainFrame.yOrigin + 50));
        // Choosing No Grid turns the grid off and clears the checkbox; choosing a style afterwards
        // turns it back on.
        Gui.choose("Set grid style", "No Grid");
        assertFalse(MainFrame.gridEnabled);
        assertFalse(MainFrame.gridEnableCheckBox.isSelected());
        Gui.choose("Set grid style", "Full Grid");
        assertTrue(MainFrame.gridEnabled);
    }

    @Test
    public void gridColor() throws Exception {
        Gui.choose("Set grid color", "Blue");
        // Compared exactly, as the grid pixel at that point is drawn in the new colour.
        assertEquals(Color.blue.getRGB(), Gui.paintBg().getRGB(MainFrame.xOrigin + 25, MainFrame.yOrigin));
    }

    @Test
    public void gridSizeFromDialogAndSlider() throws Exception {
        Gui.choose("Set grid size in pixels", "100");
        assertEquals(100, MainFrame.gridSizeSlider.getValue());
        // The size is offered in the units used for lines, as it is read.
        Gui.onEdt(() -> MainFrame.lineScale = 2.0);
        // With lineScale 2.0 the dialog offers the size in units; returning that offer unchanged
        // must leave the slider at 100 pixels.
        Gui.click("Set grid size in pixels");
        Gui.answer(Gui.dialog().getInitialSelectionValue().toString());
        assertEquals(100, MainFrame.gridSizeSlider.getValue());
        BufferedImage painted = Gui.paintBg();
        int x = MainFrame.xOrigin + 50;
        assertTrue(grid(painted, x, MainFrame.yOrigin + 100));
        assertFalse(grid(painted, x, MainFrame.yOrigin + 50));
        assertFalse(grid(painted, MainFrame.xOrigin + 50, MainFrame.yOrigin + 25));

        Gui.onEdt(() -> MainFrame.gridSizeSlider.setValue(40));
        assertEquals(40.0, MainFrame.gridScaleInfo.getValue(), 0.0);
        assertTrue(grid(Gui.paintBg(), x, MainFrame.yOrigin + 40));
    }

    @Test
    public void gridRotationFromDialogAndSlider() throws Exception {
        Gui.choose("Set grid rotation", "30");
        assertEquals(30.0, MainFrame.gridRotationInfo.getValue(), 0.0);
        assertEquals(30, MainFrame.gridRotationSlider.getValue());
        // Counter-clockwise: right of the origin the line rises.
        double c = Math.cos(Math.toRadians(30));
        double s = Math.sin(Math.toRadians(30));
        assertTrue(grid(Gui.paintBg(), MainFrame.xOrigin + 100 * c, MainFrame.yOrigin - 100 * s));

        Gui.choose("Set grid rotation", "60");
        // 60 lies outside the ±45 rotation range and leaves the rotation at 30.
        assertEquals(30.0, MainFrame.gridRotationInfo.getValue(), 0.0);

        Gui.onEdt(() -> MainFrame.gridRotationSlider.setValue(-10));
        assertEquals(-10.0, MainFrame.gridRotationInfo.getValue(), 0.0);
    }

    @Test
    public void cancelledGridDialogsLeaveTheSlidersWorking() throws Exception {
        for (String command : new String[] {"Set grid size in pixels", "Set grid rotation"}) {
            // Each dialog is cancelled once and then answered with text that is not a number;
            // afterwards the sliders must still move the infos, which the dialogs disable while
            // they run.
            Gui.click(command);
            JOptionPane pane = Gui.dialog();
            Gui.onEdt(() -> pane.setValue(JOptionPane.CANCEL_OPTION));
            Gui.choose(command, "abc");
            assertEquals("Please enter a valid number!", Gui.error());
        }
        Gui.onEdt(() -> {
            MainFrame.gridSizeSlider.setValue(70);
            MainFrame.gridRotationSlider.setValue(12);
        });
        assertEquals(70.0, MainFrame.gridScaleInfo.getValue(), 0.0);
        assertEquals(12.0, MainFrame.gridRotationInfo.getValue(), 0.0);
    }

    @Test
    public void setOriginToTheRightClick() throws Exception {
        // A right-click at (200,150) opens the popup there; the new origin is that point, and grid
        // lines pass 30 pixels to its right and 20 pixels above it.
        Gui.rightClick(200, 150);
        Gui.click("Set origin to here");
        assertEquals(200, MainFrame.xOrigin);
        assertEquals(150, MainFrame.yOrigin);
        BufferedImage painted = Gui.paintBg();
        assertTrue(grid(painted, 230, 150));
        assertTrue(grid(painted, 200, 130));
    }

    @Test
    public void alignGridToLastLine() throws Exception {
        // A line at 60 degrees: the grid turns by -30 so that its other lines run along it.
        Gui.drag(100, 300, 200, 127);
        // The drag from (100,300) to (200,127) rises 173 pixels over 100, about 60 degrees, which
        // adjustAngleForRotation turns into -30.
        Gui.click("Align grid to last line");
        assertEquals(-30.0, MainFrame.gridRotationInfo.getValue(), 0.0);
        double c = Math.cos(Math.toRadians(60));
        double s = Math.sin(Math.toRadians(60));
        // A grid line must then lie 100 pixels from the origin along 60 degrees.
        assertTrue(grid(Gui.paintBg(), MainFrame.xOrigin + 100 * c, MainFrame.yOrigin - 100 * s));
    }

    @Test(timeout = 120000)
    public void windowAnswersAtEverySliderPosition() throws Exception {
        // Sweeps rotation from -45 to 45 in steps of 5 and size from the slider's minimum to 500
        // in steps of 15, painting each time; the timeout fails the test if the sweep runs too
        // long, and the last paint uses the extreme 45 with the smallest size.
        for (int rotation = -45; rotation <= 45; rotation += 5) {
            int r = rotation;
            Gui.onEdt(() -> MainFrame.gridRotationSlider.setValue(r));
            for (int size = MainFrame.gridSizeSlider.getMinimum(); size <= 500; size += 15) {
                int v = size;
                Gui.onEdt(() -> MainFrame.gridSizeSlider.setValue(v));
                Gui.paintBg();
            }
        }
        Gui.onEdt(() -> MainFrame.gridRotationSlider.setValue(45));
        Gui.onEdt(() -> MainFrame.gridSizeSlider.setValue(MainFrame.gridSizeSlider.getMinimum()));
        Gui.paintBg();
    }
}
