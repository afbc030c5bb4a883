/*
 * Prompts for the grid spacing in line units and stores it in gridScaleInfo in grid units,
 * dividing by MainFrame.lineScale. The default shown is the current value converted the other way.
 * The slider then moves to the new coarse setting. Cancel, empty text or a null parse leave all
 * state alone.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetGridSpacingListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    Icon icon = null;
    // Compute the default value, in the units used for lines as the answer is
    String defaultValue = String.format(Locale.ROOT, "%7.2f", MainFrame.gridScaleInfo.getValue() * MainFrame.lineScale);
    String s = (String) JOptionPane.showInputDialog(null,
    "Enter the grid spacing in \nthe units used for lines. ",
    "Grid Spacing",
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
      // adjust gridScaleFactor
      newValue = newValue / MainFrame.lineScale;
      // Both infos stay disabled across the update; they are re-enabled on the rejected path and
      // on the success path alike.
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
      // The slider follows the coarse setting that gridScaleInfo computed from the stored value.
      MainFrame.gridSizeSlider.setValue(MainFrame.gridScaleInfo.getCoarseSetting());
      MainFrame.gridScaleInfo.setIsEnabled(true);
      MainFrame.gridRotationInfo.setIsEnabled(true);
    }
  }
}
