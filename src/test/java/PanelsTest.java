/*
 * Drives the window through Gui to check the aspect-ratio box, the zoom window, hiding and showing
 * the control panel and status bar, and refreshing the background by hand and on focus. The window
 * is started once with the grid off, and the tests share its static MainFrame state. Tests
 * therefore put it back before they end: the box goes back to Freeform, the frame to 800 by 600,
 * the panels are shown again and refresh returns to manual.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.image.BufferedImage;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.Test;

public class PanelsTest {

    @BeforeClass
    public static void start() throws Exception {
        Gui.start();
        Gui.onEdt(() -> MainFrame.gridEnabled = false);
    }

    /**
     * Painting once after choosing brings the box sizes up to date before a test reads them.
     */
    private static void aspectBox(String ratio) throws Exception {
        Gui.popup("Set aspect ratio box and new line scale");
        Gui.answer(ratio);
        Gui.paintBg();
    }

    /**
     * Draws a line through the given points, then sizes the box from it.
     */
    private static void sizeFromLine(int... line) throws Exception {
        Gui.drag(line);
        Gui.click("Set aspect box size from last line");
        Gui.paintBg();
    }

    private static void assertAreaOverhead() throws Exception {
        // After each layout change, the frame height less the area's height must settle back to
        // frameOverhead; waitFor gives the relayout time to finish.
        Gui.waitFor(() -> MainFrame.frame.getHeight() - MainFrame.bg.getHeight() == MainFrame.frameOverhead);
    }

    @Test
    public void aspectBoxSetsLineScaleAndTurns() throws Exception {
        int width = MainFrame.frameDimension.width;
        // The image area's height is the frame's height less frameOverhead.
        int height = MainFrame.frameDimension.height - MainFrame.frameOverhead;
        aspectBox("8x10 Inch");
        // A wide image area: the box is 80% of its height, 10:8 across.
        assertEquals(height * 0.8, MainFrame.aspectBoxHeight, 1e-9);
        assertEquals(height * 0.8 * 10 / 8, MainFrame.aspectBoxWidth, 1e-9);
        // The box is centred, so its left and top edges lie half the spare room in from the sides.
        int left = (width - (int) MainFrame.aspectBoxWidth) / 2;
        int top = (height - (int) MainFrame.aspectBoxHeight) / 2;
        BufferedImage painted = Gui.paintBg();
        // Pixels on the box's left and top edges carry the line colour.
        assertEquals(MainFrame.lineColor.getRGB(), painted.getRGB(left, top + 100));
        assertEquals(MainFrame.lineColor.getRGB(), painted.getRGB(left + 100, top));
        // A line across the box's full width reads 10.00, the long side in inches, so choosing the
        // box also sets the line scale.
        Gui.drag(left, 300, left + (int) MainFrame.aspectBoxWidth, 300);
        assertTrue(Gui.status(), Gui.status().contains("length 10.00"));

        // Portrait turns the box: the height stays 0.8 of the area, the width becomes 8/10 of
        // that, and the line scale becomes 8 units over the new width.
        Gui.choose("Set aspect box orientation", "Portrait");
        Gui.paintBg();
        assertEquals(height * 0.8, MainFrame.aspectBoxHeight, 1e-9);
        assertEquals(height * 0.8 * 8 / 10, MainFrame.aspectBoxWidth, 1e-9);
        assertEquals(8 / MainFrame.aspectBoxWidth, MainFrame.lineScale, 1e-9);

        // A tall image area: the box is 80% of its width.
        Gui.onEdt(() -> MainFrame.frame.setSize(400, 900));
        // Waits until the new size has reached frameDimension before painting.
        Gui.waitFor(() -> MainFrame.frameDimension.height == 900);
        Gui.paintBg();
        // In a 400 by 900 frame the width is 0.8 * 400 = 320 and the portrait height is 320 * 10/8
        // = 400.
        assertEquals(320, MainFrame.aspectBoxWidth, 1e-9);
        assertEquals(400, MainFrame.aspectBoxHeight, 1e-9);
        Gui.choose("Set aspect box orientation", "Landscape");
        Gui.paintBg();
        // Landscape keeps the width of 320 and gives a height of 320 * 8/10 = 256.
        assertEquals(256, MainFrame.aspectBoxHeight, 1e-9);
        Gui.onEdt(() -> MainFrame.frame.setSize(800, 600));
        Gui.waitFor(() -> MainFrame.frameDimension.height == 600);

        aspectBox("Desktop size");
        // Desktop size is expected to give the ratio 1280:1024.
        assertEquals(1280.0 / 1024, MainFrame.aspectBoxWidth / MainFrame.aspectBoxHeight, 1e-9);
        aspectBox("Freeform");
        // Freeform clears the side units, and the box edges are no longer painted.
        assertEquals(0.0, MainFrame.aspectBoxSide1Units, 0.0);
        assertNotEquals(MainFrame.lineColor.getRGB(), Gui.paintBg().getRGB(left, top + 100));
    }

    @Test
    public void aspectBoxSizeFromLastLine() throws Exception {
        aspectBox("4x6 Inch");
        // A horizontal 200-pixel line sets the width; a vertical 300-pixel line then sets the
        // height.
        sizeFromLine(100, 200, 300, 200);
        assertEquals(200, MainFrame.aspectBoxWidth, 1e-6);
        sizeFromLine(100, 100, 100, 400);
        assertEquals(300, MainFrame.aspectBoxHeight, 1e-6);
        // A 45-degree line is refused and the height stays at 300.
        Gui.drag(100, 100, 200, 200);
        Gui.click("Set aspect box size from last line");
        assertEquals("The line must be close to horizontal or vertical!", Gui.error());
        assertEquals(300, MainFrame.aspectBoxHeight, 1e-6);
        aspectBox("Freeform");
    }

    @Test
    public void zoomWindowShowsTheAreaAroundTheMouse() throws Exception {
        Gui.click("Show zoom window");
        assertTrue(MainFrame.zoomWindowCheckBox.isSelected());
        // The drag leaves the mouse at (300,200), the point the zoom window shows.
        Gui.drag(250, 250, 300, 200);
        Point screen = MainFrame.bg.getLocationOnScreen();
        // Side of the square of screen that is copied into the zoom window.
        int source = (int) MainFrame.zoomWindowSourceSize;
        BufferedImage painted = Gui.paintBg();
        // Magnified 4X: the pixel 5 right and below the source's corner shows at (22, 22).
        Color zoomed = new Color(painted.getRGB(22, 22));
        // The source's corner is the mouse position less half the source size in screen
        // coordinates; the backdrop's red and green give back screen x and y.
        assertEquals((screen.x + 300 - source / 2 + 5) & 255, zoomed.getRed(), 2);
        assertEquals((screen.y + 200 - source / 2 + 5) & 255, zoomed.getGreen(), 2);

        double area = MainFrame.frameDimension.height - MainFrame.frameOverhead;
        Gui.choose("Set zoom window magnification", "8X");
        assertEquals(8.0, MainFrame.zoomWindowScale, 0.0);
        String[] sizes = {"Tiny", "Small", "Medium", "Large", "Maximum"};
        double[] fractions = {0.1, 0.2, 0.3, 0.5, 1.0};
        for (int i = 0; i < sizes.length; i++) {
            Gui.choose("Set zoom window size", sizes[i]);
            assertEquals(fractions[i], MainFrame.zoomWindowFractionSize, 0.0);
            // The zoom window's side is the area height times the fraction, and the source is that
            // side divided by the magnification 8, to within one pixel.
            assertEquals(area * fractions[i] / 8, MainFrame.zoomWindowSourceSize, 1.0);
        }
        Gui.paintBg();

        Gui.click("Hide zoom window");
        assertFalse(MainFrame.zoomWindowCheckBox.isSelected());
        // The check box sets the same zoomWindowEnabled flag that the show and hide items change.
        Gui.onEdt(() -> MainFrame.zoomWindowCheckBox.doClick());
        assertTrue(MainFrame.zoomWindowEnabled);
        Gui.onEdt(() -> MainFrame.zoomWindowCheckBox.doClick());
        assertFalse(MainFrame.zoomWindowEnabled);
    }

    @Test
    public void panelsShowAndHide() throws Exception {
        // Makes sure no relayout is pending before sizes are read.
        assertAreaOverhead();
        int area = MainFrame.bg.getHeight();
        int control = MainFrame.controlPanel.getHeight();
        int status = MainFrame.statusPanel.getHeight();
        Gui.click("Hide control panel");
        assertAreaOverhead();
        // Hiding the control panel gives its height to the painted area, and hiding the status bar
        // does the same for its height.
        assertEquals(area + control, MainFrame.bg.getHeight());
        Gui.click("Hide status bar");
        assertAreaOverhead();
        assertEquals(area + control + status, MainFrame.bg.getHeight());
        Gui.click("Show status bar");
        Gui.click("Show control panel");
        assertAreaOverhead();
        assertEquals(area, MainFrame.bg.getHeight());

        Gui.choose("View control panel", "Hidden");
        assertFalse(MainFrame.controlPanel.isVisible());
        Gui.click("View control panel");
        // The dialog offers Viewable first, even while the panel is hidden.
        assertEquals("Viewable", Gui.dialog().getInitialSelectionValue());
        Gui.answer("Viewable");
        assertTrue(MainFrame.controlPanel.isVisible());
        // Showing the panel and checking the overhead leaves the window laid out as it was at the
        // start.
        Gui.click("Show control panel");
        assertAreaOverhead();
    }

    @Test
    public void backgroundRefreshManualAndAutomatic() throws Exception {
        // Looks up the Refresh button by its text inside the control panel.
        JButton refresh = (JButton) Gui.find(MainFrame.controlPanel, "Refresh");
        Point screen = MainFrame.bg.getLocationOnScreen();
        Gui.setBackdrop(32);
        // Until a refresh the area still shows the earlier backdrop with blue 128; the RGB's low
        // byte is blue.
        assertEquals(128, Gui.paintBg().getRGB(420, 60) & 255);
        Gui.refresh();
        // After the refresh, the painted pixel equals the desktop pixel underneath it.
        assertEquals(Gui.desktop(screen.x + 420, screen.y + 60), Gui.paintBg().getRGB(420, 60));

        // Manual mode: a moved window turns the Refresh button yellow until the next refresh.
        Gui.onEdt(() -> MainFrame.frame.setLocation(MainFrame.frame.getX() + 10, MainFrame.frame.getY()));
        // Waits for the button to turn yellow; after the refresh its background goes back to
        // refreshKeyBackgroundColor.
        Gui.waitFor(() -> Color.yellow.equals(refresh.getBackground()));
        assertTrue(MainFrame.refreshWouldBeNiceNow);
        Gui.refresh();
        Gui.waitFor(() -> MainFrame.refreshKeyBackgroundColor.equals(refresh.getBackground()));
        Gui.onEdt(() -> MainFrame.frame.setLocation(MainFrame.frame.getX() - 10, MainFrame.frame.getY()));

        // Automatic mode: gaining focus takes a new background. The focus manager drops a posted
        // focus event for a window that holds the focus already, so the frame's listeners get it.
        Gui.choose("Set refresh mode", "Automatic");
        Gui.setBackdrop(128);
        WindowEvent focus = new WindowEvent(MainFrame.frame, WindowEvent.WINDOW_GAINED_FOCUS);
        Gui.onEdt(() -> {
            for (WindowFocusListener listener : MainFrame.frame.getWindowFocusListeners()) {
                listener.windowGainedFocus(focus);
            }
        });
        // The refresh state is non-zero while a refresh runs, so waiting for it to rise and then
        // fall ensures the new refresh has finished.
        Gui.waitFor(() -> MainFrame.backgroundRefreshState != 0);
        Gui.waitFor(() -> MainFrame.backgroundRefreshState == 0);
        // Manual mode again, so later tests are not refreshed on focus.
        Gui.onEdt(() -> MainFrame.refreshMode = MainFrame.refreshModes.REFRESH_MANUAL);
        assertEquals(Gui.desktop(screen.x + 420, screen.y + 60), Gui.paintBg().getRGB(420, 60));
    }
}
