/*
 * Drives the window through Gui to check drawing and measuring lines: the length and angle on the
 * status bar, curves, the nearest line's info, scales from a line or a coin, angle units, line
 * colour and clearing, and the errors given without a usable line. One window is started for the
 * class; before each test the lines are cleared and the grid, line scale and angle units are set
 * back, so lengths read in pixels and angles in degrees unless a test changes them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class LinesTest {

    @BeforeClass
    public static void start() throws Exception {
        Gui.start();
    }

    @Before
    public void clearLines() throws Exception {
        // Clearing goes first so the last line in each test is one that test drew itself.
        Gui.popup("Clear user lines");
        Gui.onEdt(() -> {
            MainFrame.gridEnabled = false;
            MainFrame.lineScale = 1.0;
            MainFrame.angleUnit = MainFrame.angleUnits.DEGREES;
        });
    }

    @Test
    public void straightLineShowsItsLengthAndAngle() throws Exception {
        // The reported length of 200 runs from the drag's start to its end, and the pixel at
        // (200,100) must carry the line colour.
        Gui.drag(100, 100, 200, 100, 300, 100);
        assertTrue(Gui.status(), Gui.status().contains("length 200.00  angle 0.00 degrees"));
        assertTrue(Gui.near(Gui.paintBg(), 200, 100, MainFrame.lineColor));
    }

    @Test
    public void curvesDrawEachStrokeApart() throws Exception {
        // Choosing Curves ticks the lines-mode check box; clicking that box again later goes back
        // to STRAIGHT.
        Gui.choose("Set line mode", "Curves");
        assertTrue(MainFrame.linesModeCheckBox.isSelected());
        Gui.drag(100, 300, 150, 325, 200, 350);
        Gui.drag(300, 300, 350, 325, 400, 350);
        BufferedImage painted = Gui.paintBg();
        // Points near the middle of each stroke's first segment, such as (124, 312) between
        // (100,300) and (150,325), must be painted.
        assertTrue(Gui.near(painted, 124, 312, MainFrame.lineColor));
        assertTrue(Gui.near(painted, 374, 337, MainFrame.lineColor));
        // The release of one stroke is not joined to the press of the next.
        assertFalse(Gui.near(painted, 250, 325, MainFrame.lineColor));

        Gui.onEdt(() -> MainFrame.linesModeCheckBox.doClick());
        assertEquals(MainFrame.lineModes.STRAIGHT, MainFrame.lineMode);
    }

    @Test
    public void nearestLinesInfoLeavesTheGridWhereItIs() throws Exception {
        // The right-click at (150,110) is 10 from the first line and 90 from the second, so the
        // info must report the first line's length, 200.
        Gui.drag(100, 100, 300, 100);
        Gui.drag(100, 200, 200, 200);
        int yOrigin = MainFrame.yOrigin;
        Gui.rightClick(150, 110);
        Gui.click("Show nearest line's info");
        assertTrue(Gui.status(), Gui.status().contains("length 200.00"));
        // Showing the info must leave the grid origin where it was.
        assertEquals(yOrigin, MainFrame.yOrigin);
    }

    @Test
    public void scaleFromLastLineMeasuresLaterLinesInUnits() throws Exception {
        Gui.drag(100, 100, 300, 100);
        Gui.popup("Set scale from last line");
        Gui.answer("10");
        Gui.drag(100, 200, 200, 200);
        assertTrue(Gui.status(), Gui.status().contains("length 5.00"));
    }

    @Test
    public void errorMessageOutlastsABackgroundRefresh() throws Exception {
        Gui.drag(100, 100, 300, 100);
        Gui.popup("Set scale from last line");
        // An empty answer is not a number, so an error opens and the scale stays at 1.0.
        Gui.answer("");
        // Fetching the dialog makes sure the message is on screen before the refresh.
        Gui.dialog();
        // The refresh hides and shows the frame while the message is open.
        Gui.refresh();
        assertEquals("Please enter a valid number!", Gui.error());
        assertEquals(1.0, MainFrame.lineScale, 0.0);
    }

    @Test
    public void scaleDialogReadsItsDefaultAndRefusesText() throws Exception {
        Locale locale = Locale.getDefault();
        // Under a comma-decimal locale, the offered length must still be text that Float.valueOf
        // reads, which accepts only a dot; finally puts the locale back so other tests are not
        // affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            Gui.drag(100, 100, 300, 100);
            Gui.popup("Set scale from last line");
            String offered = Gui.dialog().getInitialSelectionValue().toString();
            assertEquals(200.0, Float.valueOf(offered), 0.0);
            Gui.answer(offered);
            Gui.popup("Set scale from last line");
            // Text such as "ten" is refused with the same message as an empty answer.
            Gui.answer("ten");
            assertEquals("Please enter a valid number!", Gui.error());
            assertEquals(1.0, MainFrame.lineScale, 0.0);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void scaleFromCoinMeasuresInMillimetres() throws Exception {
        // A 100-pixel line taken as a quarter's diameter makes later lines read in millimetres:
        // 24.26 here, and a 200-pixel line twice that, 48.52.
        Gui.drag(100, 100, 200, 100);
        Gui.popup("Set scale from last line over a coin");
        Gui.answer("25c               (USA or CAN)");
        assertTrue(Gui.status(), Gui.status().contains("length 24.26"));
        Gui.drag(100, 200, 300, 200);
        assertTrue(Gui.status(), Gui.status().contains("length 48.52"));
        Gui.popup("Set scale from last line over a coin");
        // Another coin rescales the last line, now the 200-pixel one, so it reads that coin's
        // diameter, 20.50.
        Gui.answer("1    Ruble        (Russia)");
        assertTrue(Gui.status(), Gui.status().contains("length 20.50"));
    }

    @Test
    public void angleUnitsShowTheNextLinesAngle() throws Exception {
        Gui.choose("Set angle units", "Radians");
        Gui.drag(100, 300, 100, 100);
        // A line straight up is pi / 2, so it reads 1.57 radians.
        assertTrue(Gui.status(), Gui.status().contains("angle 1.57 radians"));

        Gui.choose("Set angle units", "Position Angle");
        // Up is position angle 0, up and left 45 (towards east on a north-up sky image), right 270.
        Gui.drag(100, 300, 100, 100);
        assertTrue(Gui.status(), Gui.status().contains("angle 0.00"));
        Gui.drag(300, 300, 200, 200);
        assertTrue(Gui.status(), Gui.status().contains("angle 45.00"));
        Gui.drag(100, 300, 300, 300);
        assertTrue(Gui.status(), Gui.status().contains("angle 270.00"));
    }

    @Test
    public void lineColorAndClearUserLines() throws Exception {
        // Blue then applies both to the curve and to the straight line drawn after it.
        Gui.choose("Set line color", "Blue");
        assertEquals(Color.blue, MainFrame.lineColor);
        Gui.onEdt(() -> MainFrame.linesModeCheckBox.doClick());
        Gui.drag(100, 300, 150, 325, 200, 350);
        Gui.onEdt(() -> MainFrame.linesModeCheckBox.doClick());
        Gui.drag(100, 100, 300, 100);
        // An exact match at (200,100), the middle of the straight line.
        assertEquals(Color.blue.getRGB(), Gui.paintBg().getRGB(200, 100));

        Gui.popup("Clear user lines");
        // Clearing empties both the straight lines and the curve points.
        assertTrue(MainFrame.userLines.isEmpty());
        assertTrue(MainFrame.lineDrawingPoints.isEmpty());
        // The last drawn straight line is not painted again as a drag in progress.
        assertFalse(Gui.near(Gui.paintBg(), 200, 100, MainFrame.lineColor));
        // Switching to curves and back checks that the cleared curve is not painted either.
        Gui.onEdt(() -> MainFrame.linesModeCheckBox.doClick());
        assertFalse(Gui.near(Gui.paintBg(), 124, 312, MainFrame.lineColor));
        Gui.onEdt(() -> MainFrame.linesModeCheckBox.doClick());
        // Puts the colour back to green so later tests in the shared window do not draw in blue.
        Gui.onEdt(() -> MainFrame.lineColor = Color.green);
    }

    @Test
    public void scaleAndInfoCommandsRefuseWithoutALine() throws Exception {
        // With no lines at all, each of the three commands refuses with the same message.
        for (String command : new String[] {"Set scale from last line", "Set scale from last line over a coin",
                "Show nearest line's info"}) {
            Gui.popup(command);
            assertEquals("No lines drawn at this time!", Gui.error());
        }
        // A click without a drag draws a zero-length line.
        Gui.drag(100, 100);
        // Only the two scale commands check the length; a zero-length line gives them a different
        // message from the no-lines case.
        for (String command : new String[] {"Set scale from last line", "Set scale from last line over a coin"}) {
            Gui.popup(command);
            assertEquals("The line is too short or not drawn yet!", Gui.error());
        }
    }
}
