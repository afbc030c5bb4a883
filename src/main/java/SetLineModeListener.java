/*
 * Switches between straight and curved line drawing when the command contains "Set". The mode is
 * stored in MainFrame.lineMode and mirrored on linesModeCheckBox, which is selected for curves.
 * The GUI is refreshed after any non-empty choice; cancel does nothing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetLineModeListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    if (selectedAction.getActionCommand().contains(("Set")))
    {
      Object [] possibilities = {"Straight", "Curves"};
      Icon icon = null;
      // The dialog always preselects "Straight", whatever the current mode.
      String s = (String) JOptionPane.showInputDialog(null,
      "Select straight or curved line mode.\n",
      "Line Mode",
      JOptionPane.PLAIN_MESSAGE,
      icon,
      possibilities,
      "Straight");
      if ( (s != null) && (s.length() > 0))
      {
        if (s.matches("Straight"))
        {
          MainFrame.lineMode = MainFrame.lineModes.STRAIGHT;
          MainFrame.linesModeCheckBox.setSelected(false);
        }
        else if (s.matches("Curves"))
        {
          MainFrame.lineMode = MainFrame.lineModes.CURVES;
          MainFrame.linesModeCheckBox.setSelected(true);
        }
        MainFrame.bg.refreshGui(true, false);
      }
    }
  }
}
