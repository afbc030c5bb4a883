/*
 * Checks the window-free rules of ImageLib and DualModeControlInfo: blend weights and clipping to
 * the first image, mask levels, truncated sizes after scaling, mirroring across the image types
 * the commands return, and coarse and fine control ranges. Each test builds its own small images
 * with filled and compares pixels directly, allowing an error of one in blended channels through
 * assertNear.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ImageRulesTest {

    /**
     * JUnit makes a new instance for each test method, so no ImageLib state carries from one test
     * to the next.
     */
    private final ImageLib lib = new ImageLib();

    /**
     * Sets every pixel through setRGB, so the stored value depends on how the given image type
     * converts the colour.
     */
    private static BufferedImage filled(int type, int w, int h, Color color) {
        BufferedImage image = new BufferedImage(w, h, type);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        return image;
    }

    /**
     * Allows a difference of one, since blending by a fractional weight can round either way.
     */
    private static void assertNear(int expected, int actual) {
        assertTrue(expected + " vs " + actual, Math.abs(expected - actual) <= 1);
    }

    @Test
    public void blendShowsTheSecondImageAtOneLessWeight() {
        BufferedImage under = filled(BufferedImage.TYPE_INT_RGB, 10, 10, new Color(0, 0, 200));
        BufferedImage over = filled(BufferedImage.TYPE_INT_RGB, 20, 20, new Color(200, 0, 0));
        // The over image sits 5 to the right, so only x 5 to 9 overlap, and the result keeps the
        // first image's width of 10; at weight 0.25 the overlap is expected at red 0.75 * 200 =
        // 150 from the second image and blue 0.25 * 200 = 50 from the first.
        BufferedImage blended = lib.blendImages(under, new Point(0, 0), over, new Point(5, 0), 0.25);
        assertEquals(10, blended.getWidth());
        Color mixed = new Color(blended.getRGB(7, 5));
        assertNear(150, mixed.getRed());
        assertNear(50, mixed.getBlue());
        // Left of the overlap, at x 2, the first image's pixel must come through unchanged.
        assertEquals(new Color(0, 0, 200).getRGB(), blended.getRGB(2, 5));
    }

    @Test
    public void masksIncludeTheLevelItself() {
        BufferedImage image = new BufferedImage(3, 1, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, new Color(30, 20, 40).getRGB());
        image.setRGB(1, 0, new Color(30, 20, 41).getRGB());
        image.setRGB(2, 0, new Color(40, 40, 40).getRGB());
        Color level = new Color(40, 40, 40);
        // Against level (40,40,40), darker masking clears a pixel only when every channel is at or
        // below the level: (30,20,40) and the level itself turn transparent, while (30,20,41)
        // stays because its blue of 41 is above 40.
        BufferedImage darker = lib.maskDarkerColorsToTransparent(image, level);
        // Shifting with >>> 24 reads the alpha byte unsigned: 0 is fully transparent and 255
        // opaque.
        assertEquals(0, darker.getRGB(0, 0) >>> 24);
        assertEquals(255, darker.getRGB(1, 0) >>> 24);
        assertEquals(0, darker.getRGB(2, 0) >>> 24);
        // Lighter masking clears only the level itself here, because the other two pixels each
        // have a channel below 40.
        BufferedImage lighter = lib.maskLighterColorsToTransparent(image, level);
        assertEquals(255, lighter.getRGB(0, 0) >>> 24);
        assertEquals(255, lighter.getRGB(1, 0) >>> 24);
        assertEquals(0, lighter.getRGB(2, 0) >>> 24);
    }

    @Test
    public void scaledSizesTruncate() {
        // Sizes truncate: 101 * 0.5 = 50.5 becomes 50, and 60 * 0.5 becomes 30.
        BufferedImage half = lib.scaleImage(filled(BufferedImage.TYPE_INT_RGB, 101, 60, Color.red), 0.5);
        assertEquals(50, half.getWidth());
        assertEquals(30, half.getHeight());
        // 50 * 4.04 must come out as 202 after truncation, not 201, even though 4.04 has no exact
        // binary form.
        assertEquals(202, lib.scaleImage(half, 4.04).getWidth());
    }

    @Test
    public void mirrorsEveryImageTypeTheCommandsProduce() {
        // A black image with only a white top-left corner, so mirroring can be traced:
        // horizontally the corner lands at (3,0), vertically at (0,2).
        BufferedImage screen = filled(BufferedImage.TYPE_INT_RGB, 4, 3, Color.black);
        screen.setRGB(0, 0, Color.white.getRGB());
        // The set covers the plain RGB image, a rotation by 0, gray copies of both and an inverted
        // copy; the gray copy of the rotated image is expected to be TYPE_CUSTOM, so mirroring
        // must cope with that type too.
        BufferedImage[] images = {screen, lib.rotateImage(screen, 0, new Point(0, 0)), lib.convertImageToGray(screen),
            lib.convertImageToGray(lib.rotateImage(screen, 0, new Point(0, 0))), lib.invertImageColors(screen)};
        assertEquals(BufferedImage.TYPE_CUSTOM, images[3].getType());
        for (BufferedImage image : images) {
            int corner = image.getRGB(0, 0);
            // Without this check a corner equal to its mirrored position would let the mirror
            // assertions pass trivially.
            assertFalse(corner == image.getRGB(3, 0));
            assertEquals(corner, lib.mirrorHorizontal(image).getRGB(3, 0));
            assertEquals(corner, lib.mirrorVertical(image).getRGB(0, 2));
        }
    }

    @Test
    public void controlInfoRangesAndClamping() {
        // As the assertions below bear out, coarse settings run up to 10 at step 1.0, fine
        // settings run from -10 to 10 at step 0.1, and reset returns 10.
        DualModeControlInfo info = new DualModeControlInfo(10, 0, 10, 1.0, 0, -10, 10, 0.1);
        // Out-of-range requests return false and leave the coarse setting at 10.
        assertFalse(info.setCoarseSetting(11));
        assertFalse(info.setNewValue(-0.5));
        assertEquals(10, info.getCoarseSetting());
        // Coarse 10 plus fine 5 would be 10.5: clamped to the coarse range.
        assertTrue(info.setFineSetting(5));
        assertEquals(10.0, info.getValue(), 1e-9);
        // A value of 7.9 takes coarse setting 7, its whole-step part.
        assertTrue(info.setNewValue(7.9));
        assertEquals(7, info.getCoarseSetting());

        info.setFineMode(true);
        // In fine mode setNewSetting addresses the fine setting, so 11 is above the fine maximum
        // of 10 and is refused.
        assertFalse(info.setNewSetting(11));
        // In fine mode only the fine part changes: -0.57 / 0.1 = -5.7 becomes -5, so the value is
        // 7 + (-5 * 0.1) = 6.5 while coarse stays 7.
        assertTrue(info.setNewValue(-0.57));
        assertEquals(-5, info.getFineSetting());
        assertEquals(7, info.getCoarseSetting());
        assertEquals(6.5, info.getValue(), 1e-9);

        // Reset must restore the value 10 and also return the control to enabled and coarse mode,
        // even after it was disabled and switched to fine mode.
        info.setIsEnabled(false);
        assertEquals(10.0, info.reset(), 1e-9);
        assertTrue(info.isEnabled() && info.isCoarseMode());
    }
}
