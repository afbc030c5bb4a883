import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetGridSpacingListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    Icon icon = null;
    // Compute the default value
    String defaultValue = String.format("%7.2f", MainFrame.gridScaleInfo.getValue());
    String s = (String) JOptionPane.showInputDialog(null,
    "Enter the grid spacing in \nthe units used for lines. ",
    "Grid Spacing",
    JOptionPane.PLAIN_MESSAGE,
    icon,
    null,
    defaultValue);
    if ( (s != null) && (s.length() > 0))
    {
      Float f = new Float(s);
      double newValue = f.doubleValue();
      // adjust gridScaleFactor
      newValue = newValue / MainFrame.lineScale;
      MainFrame.gridScaleInfo.setIsEnabled(false);
      MainFrame.gridRotationInfo.setIsEnabled(false);
      MainFrame.gridScaleInfo.setFineMode(false);
      if (!MainFrame.gridScaleInfo.setNewValue(newValue))
      {
        MainFrame.gridScaleInfo.setIsEnabled(true);
        MainFrame.gridRotationInfo.setIsEnabled(true);
        return;
      }
      MainFrame.gridScaleInfo.setNewValue(newValue);
      MainFrame.gridSizeSlider.setValue(MainFrame.gridScaleInfo.getCourseSetting());
      MainFrame.gridScaleInfo.setIsEnabled(true);
      MainFrame.gridRotationInfo.setIsEnabled(true);
    }
  }
}
