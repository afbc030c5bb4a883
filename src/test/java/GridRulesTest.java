/*
 * Checks grid painting without any window: each test paints a style with LinePainting.paintGrid in
 * red onto a 400x300 image and, through Gui.near, looks for red within one pixel of chosen points.
 * paint also writes MainFrame.xOrigin and yOrigin, static state that the window tests share. The
 * last test checks adjustAngleForRotation on its own.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class GridRulesTest {

    // Paints a style at origin (200,150) with spacing 40 on a 400x300 image.
    private static BufferedImage paint(MainFrame.gridStyles style, double degrees) {
        return paint(style, degrees, 200, 150);
    }

    /**
     * The tilt is passed as the sine and cosine of the angle in degrees.
     */
    private static BufferedImage paint(MainFrame.gridStyles style, double degrees, int x, int y) {
        MainFrame.xOrigin = x;
        MainFrame.yOrigin = y;
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.red);
        new LinePainting().paintGrid(g, new Rectangle(0, 0, 400, 300), style, x, y, 40, 40,
            Math.sin(Math.toRadians(degrees)), Math.cos(Math.toRadians(degrees)));
        g.dispose();
        return image;
    }

    private static boolean near(BufferedImage image, double x, double y) {
        return Gui.near(image, x, y, Color.red);
    }

    /**
     * Cosine of 45 degrees: 200 + 20*R45, 149 - 20*R45 is the point about 45 degrees up and to the
     * right on a circle of radius 20 round the origin.
     */
    private static final double R45 = Math.sqrt(0.5);

    @Test
    public void stylesDrawGridCrosshairsAndCircles() {
        BufferedImage full = paint(MainFrame.gridStyles.FULL_GRID, 0);
        assertTrue(near(full, 220, 190));                        // full grid
        assertTrue(near(full, 240, 170));
        assertTrue(near(full, 200 + 20 * R45, 149 - 20 * R45));  // centre circle

        BufferedImage cross = paint(MainFrame.gridStyles.FULL_CROSSHAIRS, 0);
        assertTrue(near(cross, 20, 150));
        assertTrue(near(cross, 200, 20));
        assertTrue(near(cross, 200 + 20 * R45, 149 - 20 * R45));
        assertFalse(near(cross, 220, 190));

        BufferedImage small = paint(MainFrame.gridStyles.SMALL_CROSSHAIRS, 0);
        // The small crosshair arm reaches x=225 but is absent within one pixel of 204 and of 245,
        // so it begins clear of the origin and ends before 45 pixels out.
        assertTrue(near(small, 225, 150));
        assertFalse(near(small, 204, 150));
        assertFalse(near(small, 245, 150));

        BufferedImage telrad = paint(MainFrame.gridStyles.TELRAD, 0);
        assertTrue(near(telrad, 209, 149));                      // circles 20, 80 and 160 wide
        assertTrue(near(telrad, 240, 149));
        assertTrue(near(telrad, 279, 149));
        assertFalse(near(telrad, 225, 150));
        assertFalse(near(telrad, 200 + 20 * R45, 149 - 20 * R45));

        BufferedImage telradGrid = paint(MainFrame.gridStyles.TELRAD_WITH_GRID, 0);
        assertTrue(near(telradGrid, 279, 149));
        assertTrue(near(telradGrid, 220, 190));
        assertTrue(near(telradGrid, 225, 150));

        BufferedImage dual = paint(MainFrame.gridStyles.DUAL_CROSSHAIRS, 0);
        // Each axis is drawn twice, five pixels to either side of it.
        assertTrue(near(dual, 20, 145) && near(dual, 20, 155));
        assertTrue(near(dual, 195, 20) && near(dual, 205, 20));
        assertTrue(near(dual, 220, 190));
    }

    /**
     * Counts exactly red pixels over the whole image.
     */
    private static int gridPixels(BufferedImage image) {
        int count = 0;
        for (int rgb : image.getRGB(0, 0, 400, 300, null, 0, 400)) {
            count += rgb == Color.red.getRGB() ? 1 : 0;
        }
        return count;
    }

    /**
     * The timeout fails the test if painting takes more than ten seconds.
     */
    @Test(timeout = 10000)
    public void gridLinesKeepSpacingAndTilt() {
        // A quarter or a half turn draws the level grid again.
        for (int degrees : new int[] {0, 90, 180}) {
            BufferedImage level = paint(MainFrame.gridStyles.FULL_GRID, degrees);
            // With origin y 150 and spacing 40, lines lie at 30, 70, ... 270, and the half-way
            // rows 50, 90, ... stay empty.
            for (int y = 30; y <= 270; y += 40) {
                assertTrue(near(level, 30, y));
                assertFalse(near(level, 30, y + 20));
            }
        }
        BufferedImage tilted = paint(MainFrame.gridStyles.FULL_GRID, 30);
        double c = Math.cos(Math.toRadians(30));
        double s = Math.sin(Math.toRadians(30));
        assertTrue(near(tilted, 200 + 100 * c, 150 - 100 * s));  // through the origin, counter-clockwise
        assertTrue(near(tilted, 200 - 100 * s, 150 - 100 * c));  // the perpendicular line
        // Moving 40 along the perpendicular reaches the next grid line; moving 20 along it lands
        // between two lines.
        assertTrue(near(tilted, 200 - 40 * s + 60 * c, 150 - 40 * c - 60 * s));  // one spacing away
        assertFalse(near(tilted, 200 - 20 * s + 60 * c, 150 - 20 * c - 60 * s));
    }

    @Test
    public void tiltedGridFillsTheImageFromAnOriginNearItsCorner() {
        // From an origin at (20,20) near the corner, the tilted grid must still cover the image:
        // its red pixel count may differ from the centred one by at most five percent.
        int centred = gridPixels(paint(MainFrame.gridStyles.FULL_GRID, -30));
        assertEquals(centred, gridPixels(paint(MainFrame.gridStyles.FULL_GRID, -30, 20, 20)), centred * 0.05);
    }

    @Test
    public void rotationForLinesInEachQuadrant() {
        // 60 % 90 = 60, above 45, gives -30; 135 gives 45 because 45 is not above 45; 350 % 90 =
        // 80 gives -10.
        assertEquals(-30.0, MainFrame.adjustAngleForRotation(60), 1e-9);
        assertEquals(45.0, MainFrame.adjustAngleForRotation(135), 1e-9);
        assertEquals(20.0, MainFrame.adjustAngleForRotation(200), 1e-9);
        assertEquals(-10.0, MainFrame.adjustAngleForRotation(350), 1e-9);
        assertEquals(0.0, MainFrame.adjustAngleForRotation(90), 1e-9);
    }
}
