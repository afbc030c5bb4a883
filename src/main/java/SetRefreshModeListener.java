/*
 * For commands containing "Set", asks the user whether the background refresh is manual or
 * automatic and stores the choice in MainFrame.refreshMode.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetRefreshModeListener implements ActionListener {

  public void actionPerformed(ActionEvent actionEvent) {
    System.out.println(actionEvent.getActionCommand());
    if (actionEvent.getActionCommand().contains("Set")) {
      Object[] possibilities = {
        "Manual",
        "Automatic"
      };
      Icon icon = null;
      String s = (String)JOptionPane.showInputDialog(
          null,
          "Select how background gets refreshed.\n",
          "Refresh Mode",
          JOptionPane.PLAIN_MESSAGE,
          icon,
          possibilities,
          "Automatic");
      if ((s != null) && (s.length() > 0)) {
        // matches treats the literal as a whole-string pattern; neither label has regex
        // metacharacters, so this is exact equality, and cancelling leaves the mode unchanged.
        if (s.matches("Manual")) {
          MainFrame.refreshMode = MainFrame.refreshModes.REFRESH_MANUAL;
        } else if (s.matches("Automatic")) {
          MainFrame.refreshMode = MainFrame.refreshModes.REFRESH_AUTOMATIC;
        }
      }
    }
  }
}
