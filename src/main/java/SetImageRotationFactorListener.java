import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetImageRotationFactorListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    Icon icon = null;
    // Compute the default value
    String defaultValue = String.format("%7.2f", MainFrame.imageRotationInfo.getValue());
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
      Float f = new Float(s);
      double newValue = f.doubleValue() * -1.0;
      MainFrame.imageRotationInfo.setFineMode(false);
      if (!MainFrame.imageRotationInfo.setNewValue(newValue))
      {
        return;
      }
      MainFrame.imageRotationInfo.setNewValue(newValue);
      MainFrame.imageRotationSlider.setValue(MainFrame.imageRotationInfo.getCourseSetting());
    }
  }
}
