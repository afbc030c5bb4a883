/*
 * Provides stateless BufferedImage transforms (blending, cropping, rotating, scaling, alpha
 * masking, grayscale, inversion and mirroring), each building a result image instead of drawing
 * into its argument. The action listeners call one method and store the returned image back into
 * ImageWindow.imageBackground. Most methods allocate a TYPE_INT_ARGB destination, so areas that no
 * source pixel reaches stay transparent.
 */
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.awt.image.RescaleOp;

public class ImageLib {

  /**
   * Output takes bi1's size and each image is drawn at its own offset, so parts outside that frame
   * are cropped. bi2 is painted over with opacity 1 - weight, so weight 0.25 shows bi2 at 75%.
   * AlphaComposite rejects an alpha outside 0..1, so weight must lie in that range, and both
   * Points must be non-null.
   */
  public BufferedImage blendImages(BufferedImage bi1, Point bo1, BufferedImage bi2, Point bo2,
                                   double weight) {
    // Ensure bi1 and bi2 are valid.
    if (bi1 == null) {
      throw new NullPointerException("bi1 is null");
    }

    if (bi2 == null) {
      throw new NullPointerException("bi2 is null");
    }

    int width = bi1.getWidth();
    int height = bi1.getHeight();

    // Create the buffered image.
    BufferedImage bi3 = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);

    // Get its graphics.
    Graphics2D g2d = bi3.createGraphics();

    // Paint/composite image1.
    g2d.drawImage(bi1, bo1.x, bo1.y, null);

    // Set composite mode to transparent for image two.
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 - weight)));

    // Paint image two.
    g2d.drawImage(bi2, bo2.x, bo2.y, null);

    g2d.dispose();

    return bi3;
  }

  /**
   * BufferedImage.getSubimage shares pixel data with src_bi, so edits to the result show in the
   * source; it throws RasterFormatException when the rectangle leaves the source bounds.
   */
  public BufferedImage getSubImage(BufferedImage src_bi, int x, int y, int width, int height) {
    // Fetch a subimage of the source image.
    return src_bi.getSubimage(x, y, width, height);
  }

  /**
   * Keeps the source's width and height, so corners turned past the frame are lost and uncovered
   * areas are transparent. With y pointing down, positive degrees turn clockwise on screen; 90
   * becomes PI/2 radians.
   */
  public BufferedImage rotateImage(BufferedImage src_bi, double degrees, Point origin) {
    double radianRotation = 0;

    // Convert degrees to radians for the transform.
    radianRotation = (degrees / 360.0) * 2.0 * Math.PI;

    AffineTransform tx = new AffineTransform();

    // Rotate the image 'degrees' at origin...
    tx.rotate(radianRotation, origin.getX(), origin.getY());

    AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_BILINEAR);

    int width = src_bi.getWidth();
    int height = src_bi.getHeight();

    // Create temporary destination buffered image.
    BufferedImage dst_bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);

    op.filter(src_bi, dst_bi);

    return dst_bi;
  }

  public BufferedImage scaleImage(BufferedImage src_bi, double scale) {
    double xScale = scale;
    double yScale = scale;

    AffineTransform tx = new AffineTransform();

    // Resize
    tx.scale(xScale, yScale);
    AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_BILINEAR);

    // Sizes are truncated: scale 0.5 on a 101-pixel width gives 50. A scale that yields a zero
    // size makes the BufferedImage constructor throw IllegalArgumentException.
    int width = (int) (src_bi.getWidth() * xScale);
    int height = (int) (src_bi.getHeight() * yScale);

    // Create temporary destination buffered image.
    BufferedImage dst_bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);

    op.filter(src_bi, dst_bi);

    return dst_bi;
  }

  /**
   * A pixel becomes transparent only if all three channels are at or below level's; for level
   * (40,40,40), (30,20,40) is masked but (30,20,41) is kept. The filtered producer is painted into
   * a new ARGB image of the same size.
   */
  public BufferedImage maskDarkerColorsToTransparent(BufferedImage src_bi, Color level) {

    final int r1 = level.getRed();
    final int g1 = level.getGreen();
    final int b1 = level.getBlue();

    ImageFilter filter = new RGBImageFilter() {
      @Override
      public final int filterRGB(int x, int y, int rgb) {
        int r = (rgb & 0xFF0000) >> 16;
        int g = (rgb & 0xFF00) >> 8;
        int b = rgb & 0xFF;

        if (r <= r1 && g <= g1 && b <= b1) {
          // Set fully transparent but keep color
          return rgb & 0xFFFFFF;
        }

        return rgb;
      }
    };

    int width = src_bi.getWidth();
    int height = src_bi.getHeight();

    // applying the image filter
    ImageProducer ip = new FilteredImageSource(src_bi.getSource(), filter);
    BufferedImage dst_bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g3 = dst_bi.createGraphics();

    Image image = Toolkit.getDefaultToolkit().createImage(ip);
    g3.drawImage(image, 0, 0, null);
    g3.dispose();

    return dst_bi;
  }

  /**
   * Same as maskDarkerColorsToTransparent, except that a pixel is masked only when every channel
   * is at or above level's.
   */
  public BufferedImage maskLighterColorsToTransparent(BufferedImage src_bi, Color level) {

    final int r1 = level.getRed();
    final int g1 = level.getGreen();
    final int b1 = level.getBlue();

    ImageFilter filter = new RGBImageFilter() {
      @Override
      public final int filterRGB(int x, int y, int rgb) {
        int r = (rgb & 0xFF0000) >> 16;
        int g = (rgb & 0xFF00) >> 8;
        int b = rgb & 0xFF;

        if (r >= r1 && g >= g1 && b >= b1) {
          // Set fully transparent but keep color
          return rgb & 0xFFFFFF;
        }

        return rgb;
      }
    };

    int width = src_bi.getWidth();
    int height = src_bi.getHeight();

    // applying the image filter
    ImageProducer ip = new FilteredImageSource(src_bi.getSource(), filter);
    BufferedImage dst_bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g3 = dst_bi.createGraphics();

    Image image = Toolkit.getDefaultToolkit().createImage(ip);
    g3.drawImage(image, 0, 0, null);
    g3.dispose();

    return dst_bi;
  }

  public BufferedImage convertImageToGray(BufferedImage src_bi) {
    // Passing null as the destination lets filter allocate a compatible gray image; the source is
    // not altered.
    ColorConvertOp op = new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null);

    return op.filter(src_bi, null);
  }

  public BufferedImage invertImageColors(BufferedImage src_bi) {
    // Scale -1 and offset 255 map each color channel v to 255 - v, so 200 becomes 55.
    RescaleOp op = new RescaleOp(-1.0f, 255f, null);

    return op.filter(src_bi, null);
  }

  public BufferedImage mirrorHorizontal(BufferedImage src_bi) {
    int w = src_bi.getWidth();
    int h = src_bi.getHeight();

    BufferedImage dimg = new BufferedImage(w, h, src_bi.getType() == BufferedImage.TYPE_CUSTOM
        ? BufferedImage.TYPE_INT_ARGB : src_bi.getType());
    Graphics2D g = dimg.createGraphics();

    // The source x range runs from w back to 0 while the destination runs from 0 to w, which flips
    // left to right; the result keeps the source's image type, or is ARGB for a custom one.
    g.drawImage(src_bi, 0, 0, w, h, w, 0, 0, h, null);
    g.dispose();

    return dimg;
  }

  public BufferedImage mirrorVertical(BufferedImage src_bi) {
    int w = src_bi.getWidth();
    int h = src_bi.getHeight();

    // The transparency constant doubles as the destination image type.
    BufferedImage dimg = new BufferedImage(w, h, src_bi.getColorModel().getTransparency());
    Graphics2D g = dimg.createGraphics();

    // Same technique with the source y range reversed (h to 0), flipping top to bottom.
    g.drawImage(src_bi, 0, 0, w, h, 0, h, w, 0, null);
    g.dispose();

    return dimg;
  }
}
