/*
 * Prompts for a grid rotation as free text, prefilled with the current value. The text is parsed
 * through MainFrame.parseNumber and applied to gridRotationInfo and its slider. Cancel, empty text
 * or a null parse result leave everything as it was.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetGridRotationListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    Icon icon = null;
    // Locale.ROOT keeps a dot as the decimal sign; 12.5 shows as "  12.50" in a field seven wide.
    String defaultValue = String.format(Locale.ROOT, "%7.2f", MainFrame.gridRotationInfo.getValue());
    String s = (String) JOptionPane.showInputDialog(null,
    "Enter the rotation for the \ngrid overlay. ",
    "Grid Rotation",
    JOptionPane.PLAIN_MESSAGE,
    icon,
    null,
    defaultValue);
    if ( (s != null) && (s.length() > 0))
    {
      Float f = MainFrame.parseNumber(selectedAction.getActionCommand(), s);
      if (f == null)
      {
        return;
      }
      double newValue = f.doubleValue();
      // Both grid infos are disabled while the value and slider change, and each path below
      // re-enables both.
      MainFrame.gridScaleInfo.setIsEnabled(false);
      MainFrame.gridRotationInfo.setIsEnabled(false);
      MainFrame.gridRotationInfo.setFineMode(false);
      // A false return means gridRotationInfo did not take the value, so the slider is left
      // untouched.
      if (!MainFrame.gridRotationInfo.setNewValue(newValue))
      {
         MainFrame.gridScaleInfo.setIsEnabled(true);
        MainFrame.gridRotationInfo.setIsEnabled(true);
        return;
      }
      MainFrame.gridRotationInfo.setNewValue(newValue);
      // The slider takes the coarse setting derived from the stored value, not the raw number.
      MainFrame.gridRotationSlider.setValue(MainFrame.gridRotationInfo.getCoarseSetting());
      MainFrame.gridScaleInfo.setIsEnabled(true);
      MainFrame.gridRotationInfo.setIsEnabled(true);
    }
  }
}
