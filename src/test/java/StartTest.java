/*
 * Starts the GUI once, then checks the main frame's size, menus and panels, that the origin sits
 * at the centre of the image area, and how the painted background shows the desktop and the grid.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

    @BeforeClass
    public static void start() throws Exception {
        // Runs once before any test, so all tests share the same shown frame.
        Gui.start();
    }

    @Test
    public void startsWithScreenshotGridMenusAndPanels() throws Exception {
        assertTrue(MainFrame.frame.isShowing());
        assertEquals(800, MainFrame.frame.getWidth());
        assertEquals(600, MainFrame.frame.getHeight());
        assertEquals(6, MainFrame.frameMenuBar.getMenuCount());
        assertTrue(MainFrame.controlPanel.isShowing());
        assertTrue(MainFrame.statusPanel.isShowing());
        assertEquals(MainFrame.bg.getWidth() / 2, MainFrame.xOrigin);
        assertEquals(MainFrame.bg.getHeight() / 2, MainFrame.yOrigin);

        BufferedImage painted = Gui.paintBg();
        // Between the grid lines the image area shows the desktop below it.
        Point screen = MainFrame.bg.getLocationOnScreen();
        int x = MainFrame.xOrigin + 25;
        int y = MainFrame.yOrigin + 25;
        // Adding the image area's on-screen offset maps image coordinates to the matching desktop
        // pixel.
        assertEquals(Gui.desktop(screen.x + x, screen.y + y), painted.getRGB(x, y));
        // The grid's horizontal line through the origin, in the grid colour.
        for (x = 0; x < painted.getWidth(); x++) {
            // Checking every column of the origin row requires the line to span the full painted
            // width.
            assertEquals(MainFrame.gridColor.getRGB(), painted.getRGB(x, MainFrame.yOrigin));
        }
    }
}
