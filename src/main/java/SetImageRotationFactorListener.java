/*
 * Prompts for the captured image's rotation in degrees and stores it in imageRotationInfo with the
 * sign flipped. The dialog therefore shows and accepts the negative of the stored value. The
 * slider follows the new coarse setting. Cancel, empty text, a null parse or a rejected value
 * change nothing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetImageRotationFactorListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    Icon icon = null;
    // Compute the default value: the dialog takes the negative of the stored rotation.
    String defaultValue = String.format(Locale.ROOT, "%7.2f", 0.0 - MainFrame.imageRotationInfo.getValue());
    String s = (String) JOptionPane.showInputDialog(null,
    "Enter the rotation in degrees for the \ncaptured image. ",
    "Image Rotation",
    JOptionPane.PLAIN_MESSAGE,
    icon,
    null,
    defaultValue);
    // Cancel
    if ( (s != null) && (s.length() > 0))
    {
      Float f = MainFrame.parseNumber(selectedAction.getActionCommand(), s);
      if (f == null)
      {
        return;
      }
      // Undoes the sign flip of the default: a stored -15 is shown as "  15.00", and entering 30
      // stores -30.
      double newValue = f.doubleValue() * -1.0;
      MainFrame.imageRotationInfo.setFineMode(false);
      if (!MainFrame.imageRotationInfo.setNewValue(newValue))
      {
        return;
      }
      MainFrame.imageRotationInfo.setNewValue(newValue);
      MainFrame.imageRotationSlider.setValue(MainFrame.imageRotationInfo.getCoarseSetting());
    }
  }
}
