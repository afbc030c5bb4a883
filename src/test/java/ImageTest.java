/*
 * Drives the running window through Gui to check the grabbed-image features: blending the grab
 * over the live desktop, scale and rotation from dialogs, sliders and drawn lines, transparency
 * masks, and the rotate, mirror, gray and invert commands. Before each test the grab is cleared
 * and the grid turned off, a backdrop with blue 128 is grabbed, and then the backdrop is switched
 * to blue 32 and refreshed. A painted pixel's blue therefore tells which picture shows: 128 for
 * the grab, 32 for the desktop, 80 for an even mix. The backdrop's red and green follow screen x
 * and y modulo 256, which lets each test predict a pixel from its position.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ImageTest {

    @BeforeClass
    public static void start() throws Exception {
        // Runs once for the class, so every test shares one window and its static MainFrame state;
        // only what the @Before steps set is put back between tests.
        Gui.start();
    }

    // Grabs the desktop (blue 128 in the backdrop), then shows a changed desktop (blue 32) below it.
    @Before
    public void grabThenChangeDesktop() throws Exception {
        // Clearing first makes each grab start from the defaults the clear restores, such as
        // transparency 0.5.
        Gui.popup("Clear grabbed image");
        // Fields read by the window are changed through Gui.onEdt so the change happens on the
        // Swing event thread.
        Gui.onEdt(() -> MainFrame.gridEnabled = false);
        Gui.setBackdrop(128);
        Gui.refresh();
        Gui.popup("Grab image from desktop");
        // From here the grab holds blue 128 while the live desktop behind the window shows blue
        // 32.
        Gui.setBackdrop(32);
        Gui.refresh();
    }

    /**
     * Allows 2 per channel for rounding in blending and scaling.
     */
    private static void assertColor(int r, int g, int b, int rgb) {
        Color c = new Color(rgb);
        assertTrue(c.toString(), Math.abs(c.getRed() - r) <= 2 && Math.abs(c.getGreen() - g) <= 2
            && Math.abs(c.getBlue() - b) <= 2);
    }

    // The painted pixel (100, 100) against the backdrop's colours at that place on screen.
    private static void assertPixel(int rShift, int blue) throws Exception {
        // The backdrop colours are keyed to screen coordinates, so the area's screen position is
        // needed to predict them.
        Point p = MainFrame.bg.getLocationOnScreen();
        // Red and green are masked with & 255 because the backdrop repeats every 256 pixels;
        // rShift moves the expected red when the grab no longer lines up with the desktop.
        assertColor((p.x + 100 + rShift) & 255, (p.y + 100) & 255, blue, Gui.paintBg().getRGB(100, 100));
    }

    private static void transparent() throws Exception {
        // Transparency 0 shows the grab alone, so later checks read grabbed pixels with no desktop
        // mixed in.
        Gui.onEdt(() -> MainFrame.imageTransparencySlider.setValue(0));
    }

    @Test
    public void grabbedImageBlendsAndKeepsItsPlaceInTheWindow() throws Exception {
        assertTrue(MainFrame.useGrabbedBackgroundImage);
        // At the default transparency 0.5 the blue is (128 + 32) / 2 = 80.
        assertPixel(0, 80);
        // Moved 40 to the right, the window still shows the grabbed picture over the desktop now below.
        Gui.onEdt(() -> MainFrame.frame.setLocation(MainFrame.frame.getX() + 40, MainFrame.frame.getY()));
        Thread.sleep(300);
        // The grab still carries red from the old screen x, old x + 100, while the desktop below
        // gives old x + 140; mixed evenly they make old x + 120, which is the new screen x + 100 -
        // 20.
        assertPixel(-20, 80);
        // Moves the window back so the grab lines up with the desktop again for the checks that
        // follow.
        Gui.onEdt(() -> MainFrame.frame.setLocation(MainFrame.frame.getX() - 40, MainFrame.frame.getY()));

        // Transparency 0 shows only the grab, with blue 128.
        Gui.choose("Set image transparency", "0");
        assertEquals(0, MainFrame.imageTransparencySlider.getValue());
        assertPixel(0, 128);
        // Slider value 100 maps to transparency 1.0, which shows only the desktop, with blue 32.
        Gui.onEdt(() -> MainFrame.imageTransparencySlider.setValue(100));
        assertEquals(1.0, MainFrame.imageTransparency, 1e-9);
        assertPixel(0, 32);

        // Scale and rotation are changed first so the clear can be seen to put them back to 100
        // and 0.
        Gui.onEdt(() -> {
            MainFrame.imageScaleSlider.setValue(150);
            MainFrame.imageRotationSlider.setValue(20);
        });
        // Clearing turns the grab off and resets transparency to 0.5, so the pixel then shows the
        // desktop's blue 32 with no grab mixed in.
        Gui.popup("Clear grabbed image");
        assertFalse(MainFrame.useGrabbedBackgroundImage);
        assertEquals(0.5, MainFrame.imageTransparency, 1e-9);
        assertEquals(50, MainFrame.imageTransparencySlider.getValue());
        assertEquals(100, MainFrame.imageScaleSlider.getValue());
        assertEquals(0, MainFrame.imageRotationSlider.getValue());
        assertPixel(0, 32);
    }

    @Test
    public void imageScaleFromDialogSliderAndLastTwoLines() throws Exception {
        transparent();
        // The tolerance of 0.011 allows the stored scale to land near 2 rather than exactly on it.
        Gui.choose("Set image scale", "2");
        double scale = MainFrame.imageScaleInfo.getValue();
        assertEquals(2.0, scale, 0.011);
        // Scaled about the frame's centre: image pixel u shows at 2u plus the scaled grab location.
        Point grab = ImageWindow.imageBackgroundOffset;
        // Image pixel (300, 250) is mapped to the area by undoing the grab offset and the centre
        // (400, 300), scaling, shifting back and adding the pixel's own scaled position; with
        // scale 2 and offset (0, 0), x = -800 + 400 + 600 = 200.
        int x = (int) ((-grab.x - 400) * scale + 400 + 300 * scale);
        int y = (int) ((-grab.y - 300) * scale + 300 + 250 * scale);
        // At transparency 0 the pixel is pure grab, with red 300 & 255 = 44, green 250 and blue
        // 128.
        assertColor(300 & 255, 250, 128, Gui.paintBg().getRGB(x, y));

        // The scale slider counts in hundredths, so 50 means 0.5.
        Gui.onEdt(() -> MainFrame.imageScaleSlider.setValue(50));
        assertEquals(0.5, MainFrame.imageScaleInfo.getValue(), 1e-9);

        // The two lines are 100 and then 150 long, so the scale from them is 150 / 100 = 1.5, and
        // the slider follows to the control's coarse setting.
        Gui.drag(100, 100, 200, 100);
        Gui.drag(100, 200, 250, 200);
        Gui.click("Set image scale from last two lines");
        assertEquals(1.5, MainFrame.imageScaleInfo.getValue(), 0.011);
        assertEquals(MainFrame.imageScaleInfo.getCoarseSetting(), MainFrame.imageScaleSlider.getValue());
    }

    @Test
    public void imageRotationFromDialogSliderAndLastLine() throws Exception {
        transparent();
        Gui.choose("Set image rotation", "90");
        // Accepting the rotation the dialog offers keeps it.
        Gui.click("Set image rotation");
        // The offered text is read back as the angle, so it must parse to the same 90 degrees.
        Gui.answer(Gui.dialog().getInitialSelectionValue().toString());
        // Counter-clockwise about the grid origin: what lay right of it now lies above it.
        int cx = MainFrame.xOrigin + ImageWindow.imageBackgroundOffset.x;
        int cy = MainFrame.yOrigin + ImageWindow.imageBackgroundOffset.y;
        // After 90 degrees, the screen pixel 50 above the origin shows the grab pixel that lay 50
        // to its right, with red cx + 50 and green cy.
        assertColor((cx + 50) & 255, cy & 255, 128, Gui.paintBg().getRGB(MainFrame.xOrigin, MainFrame.yOrigin - 50));

        // The rotation slider maps one to one onto degrees.
        Gui.onEdt(() -> MainFrame.imageRotationSlider.setValue(45));
        assertEquals(45.0, MainFrame.imageRotationInfo.getValue(), 0.0);

        // The line rises about 30.03 degrees (dx 173, dy 100 upward); the rotation is expected to
        // be exactly -30, a whole degree with the sign turned.
        Gui.drag(100, 300, 273, 200);
        Gui.click("Set image rotation from last line");
        assertEquals(-30.0, MainFrame.imageRotationInfo.getValue(), 0.0);
        assertEquals(-30, MainFrame.imageRotationSlider.getValue());
    }

    @Test
    public void transparencyMaskLevels() throws Exception {
        transparent();
        // The first three names select mode ABOVE and the last three BELOW, each paired with the
        // gray at index i % 3.
        String[] levels = {"AboveDarkGray", "AboveGray", "AboveLightGray", "BelowDarkGray", "BelowGray", "BelowLightGray"};
        Color[] masks = {Color.darkGray, Color.gray, Color.lightGray};
        for (int i = 0; i < levels.length; i++) {
            Gui.popup("Set Transparency Mask Level");
            Gui.answer(levels[i]);
            assertEquals(masks[i % 3], MainFrame.imageTransparencyMask);
            assertEquals(i < 3 ? MainFrame.imageTransparencyMode.ABOVE : MainFrame.imageTransparencyMode.BELOW,
                MainFrame.imageTransparencyMaskMode);
        }
        // Below light gray (192): grabbed pixels darker in every channel let the desktop through.
        Point screen = MainFrame.bg.getLocationOnScreen();
        BufferedImage painted = Gui.paintBg();
        // Reading at area x 100 - screen.x and 220 - screen.x gives grab red 100 and then 220;
        // with red 220 above 192, the second pixel is not darker in every channel and keeps the
        // grab's blue 128.
        assertColor(100, (screen.y + 100) & 255, 32, painted.getRGB(100 - screen.x, 100));
        assertColor(220, (screen.y + 100) & 255, 128, painted.getRGB(220 - screen.x, 100));

        Gui.popup("Set Transparency Mask Level");
        // Disabling the mask shows the grab again where it let the desktop through before.
        Gui.answer("Disable");
        assertEquals(MainFrame.imageTransparencyMode.OFF, MainFrame.imageTransparencyMaskMode);
        assertColor(100, (screen.y + 100) & 255, 128, Gui.paintBg().getRGB(100 - screen.x, 100));
    }

    /**
     * Returns the image a command replaced; assertNotSame requires each command to produce a new
     * image object instead of changing the old one in place.
     */
    private static BufferedImage transform(String command) throws Exception {
        BufferedImage before = ImageWindow.imageBackground;
        Gui.click(command);
        assertNotSame(command, before, ImageWindow.imageBackground);
        return before;
    }

    @Test
    public void rotateMirrorGrayAndInvertTheImage() throws Exception {
        int cx = MainFrame.xOrigin + ImageWindow.imageBackgroundOffset.x;
        int cy = MainFrame.yOrigin + ImageWindow.imageBackgroundOffset.y;
        transform("Rotate image clockwise");
        // Turned clockwise about (cx, cy), the grab pixel that lay to the right now lies below.
        assertColor(cx + 50 & 255, cy & 255, 128, ImageWindow.imageBackground.getRGB(cx, cy + 50));
        BufferedImage before = transform("Rotate image counter-clockwise");
        // Counter-clockwise undoes it: the pixel to the right of the centre gets back the red the
        // clockwise image held below.
        assertColor(before.getRGB(cx, cy + 50) >> 16 & 255, cy & 255, 128, ImageWindow.imageBackground.getRGB(cx + 50, cy));
        transform("Invert image colors");
        // Inversion turns each channel c into 255 - c, so blue 128 becomes 127.
        assertColor(255 - (cx & 255), 255 - (cy & 255), 127, ImageWindow.imageBackground.getRGB(cx, cy));

        // Rotate, gray and mirror in a row: the gray image is of a custom type.
        transform("Rotate image clockwise");
        transform("Convert image to gray");
        Color gray = new Color(ImageWindow.imageBackground.getRGB(cx, cy));
        assertTrue(gray.getRed() == gray.getGreen() && gray.getGreen() == gray.getBlue());
        before = transform("Mirror image horizontally");
        // Horizontal mirroring sends x to width - 1 - x, so x 10 comes from width - 11.
        assertEquals(before.getRGB(before.getWidth() - 11, 20), ImageWindow.imageBackground.getRGB(10, 20));
        before = transform("Mirror image vertically");
        // Vertical mirroring likewise takes y 20 from height - 21.
        assertEquals(before.getRGB(10, before.getHeight() - 21), ImageWindow.imageBackground.getRGB(10, 20));
    }

    @Test
    public void transformsRefuseBeforeAGrab() throws Exception {
        // With both the flag and the image cleared there is nothing to transform, so every command
        // must report the same error.
        Gui.onEdt(() -> {
            MainFrame.useGrabbedBackgroundImage = false;
            ImageWindow.imageBackground = null;
        });
        for (String command : new String[] {"Rotate image clockwise", "Rotate image counter-clockwise",
                "Mirror image horizontally", "Mirror image vertically", "Convert image to gray", "Invert image colors"}) {
            Gui.click(command);
            assertEquals(command, "No image has been grabbed yet!", Gui.error());
        }
    }
}
