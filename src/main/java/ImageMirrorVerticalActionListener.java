/*
 * Flips the shared background image top to bottom and shifts its y offset to keep its placement
 * around the frame's center, then refreshes the GUI; with no image it reports a command error.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImageMirrorVerticalActionListener implements ActionListener {

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    // Make sure an image has been previously grabbed.
    if (ImageWindow.imageBackground == null) {
      MainFrame.CommandError(actionEvent.getActionCommand(), "No image has been grabbed yet!");
      return;
    }

    System.out.println(actionEvent.getActionCommand());

    // Example: offset.y -50, frame height 600 and image height 700 give imageCenter 250, a
    // distance of 100, and a new offset of 150.
    int imageCenter = ImageWindow.imageBackgroundOffset.y + MainFrame.bg.getHeight() / 2;

    // Determine the distance the center of the image is to the center of the
    // screen.
    int imageCenterToCenter = (ImageWindow.imageBackground.getHeight() / 2) - imageCenter;

    // Move image twice that distance and toward the center of the screen.
    // to keep image centered on screen.
    ImageWindow.imageBackgroundOffset.y += 2 * imageCenterToCenter;

    ImageLib ilib = new ImageLib();

    ImageWindow.imageBackground = ilib.mirrorVertical(ImageWindow.imageBackground);

    MainFrame.bg.refreshGui(true, false);
  }
}
