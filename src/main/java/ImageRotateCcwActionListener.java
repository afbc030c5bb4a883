/*
 * Rotates the shared background image 90 degrees counter-clockwise about a center derived from
 * MainFrame's origin and the image offset, then refreshes the GUI; with no image it reports a
 * command error.
 */
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImageRotateCcwActionListener implements ActionListener {

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    // Make sure an image has been previously grabbed.
    if (ImageWindow.imageBackground == null) {
      MainFrame.CommandError(actionEvent.getActionCommand(), "No image has been grabbed yet!");
      return;
    }

    System.out.println(actionEvent.getActionCommand());

    ImageLib ilib = new ImageLib();

    // The frame location cancels out, so the center reduces to (xOrigin + offset.x, yOrigin +
    // offset.y); with xOrigin 400 and offset.x -100 its x is 300. getLocationOnScreen throws
    // IllegalComponentStateException if the frame is not showing.
    Point frameLocation = MainFrame.bg.getLocationOnScreen();

    // The image's grab location is the negated background offset.
    Point grabLocation = new Point(-ImageWindow.imageBackgroundOffset.x, -ImageWindow.imageBackgroundOffset.y);

    // Rotate around the screen origin, expressed in image coordinates.
    Point rotationCenter = new Point(
        (int) (frameLocation.getX() + MainFrame.xOrigin
            - (grabLocation.getX() + frameLocation.getX())),
        (int) (frameLocation.getY() + MainFrame.yOrigin
            - (grabLocation.getY() + frameLocation.getY())));

    // rotateImage keeps the width and height, so on a non-square image the parts rotated past the
    // frame are clipped.
    ImageWindow.imageBackground = ilib.rotateImage(ImageWindow.imageBackground, -90,
                                                   rotationCenter);

    MainFrame.bg.refreshGui(true, false);
  }
}
