/*
 * Replaces the shared background image with a color-inverted copy and refreshes the GUI; with no
 * image it reports a command error instead.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvertColorsActionListener implements ActionListener {

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    // Make sure an image has been previously grabbed.
    if (ImageWindow.imageBackground == null) {
      MainFrame.CommandError(actionEvent.getActionCommand(), "No image has been grabbed yet!");
      return;
    }

    System.out.println(actionEvent.getActionCommand());

    ImageLib ilib = new ImageLib();

    // Each color channel v becomes 255 - v in a newly created image.
    ImageWindow.imageBackground = ilib.invertImageColors(ImageWindow.imageBackground);

    MainFrame.bg.refreshGui(true, false);
  }
}
