/*
 * Flips the shared background image left to right and shifts its x offset to keep its placement
 * around the frame's center, then refreshes the GUI; with no image it reports a command error.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImageMirrorHorizontalActionListener implements ActionListener {

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    // Make sure an image has been previously grabbed.
    if (ImageWindow.imageBackground == null) {
      MainFrame.CommandError(actionEvent.getActionCommand(), "No image has been grabbed yet!");
      return;
    }

    System.out.println(actionEvent.getActionCommand());

    // Example: offset.x -100, frame width 800 and image width 1000 give imageCenter 300, a
    // distance of 200, and a new offset of 300.
    int imageCenter = ImageWindow.imageBackgroundOffset.x + MainFrame.bg.getWidth() / 2;

    // Determine the distance the center of the image is to the center of the
    // screen.
    int imageCenterToCenter = (ImageWindow.imageBackground.getWidth() / 2) - imageCenter;

    // Move image twice that distance and toward the center of the screen.
    // to keep image centered on screen.
    ImageWindow.imageBackgroundOffset.x += 2 * imageCenterToCenter;

    ImageLib ilib = new ImageLib();

    ImageWindow.imageBackground = ilib.mirrorHorizontal(ImageWindow.imageBackground);

    MainFrame.bg.refreshGui(true, false);
  }
}
