/*
 * Replaces the shared ImageWindow.imageBackground with a grayscale copy and refreshes the GUI;
 * when no image is loaded it reports a command error instead and changes nothing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertToGrayActionListener implements ActionListener {

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    // Make sure an image has been previously grabbed.
    if (ImageWindow.imageBackground == null) {
      MainFrame.CommandError(actionEvent.getActionCommand(), "No image has been grabbed yet!");
      return;
    }

    System.out.println(actionEvent.getActionCommand());

    ImageLib ilib = new ImageLib();

    // The result is a new image in the gray color space, stored over the old reference.
    ImageWindow.imageBackground = ilib.convertImageToGray(ImageWindow.imageBackground);

    MainFrame.bg.refreshGui(true, false);
  }
}
