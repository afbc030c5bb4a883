/*
 * Lets the user pick one of seven grid styles when the command contains "Set", storing it in
 * MainFrame.gridStyle. It keeps gridEnabled and its checkbox in step. Every choice except "No
 * Grid" sets the style and turns the grid on. "No Grid" leaves the style as it was and turns the
 * grid off. The dialog always preselects "Full Grid", not the current style.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetGridStyleListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    if (selectedAction.getActionCommand().contains(("Set")))
    {
      String defaultValue = "Full Grid";
      Object [] possibilities = {"Full Grid", "Small Crosshairs", "Full Crosshairs", "Telrad without grid",
      "Telrad with grid", "Dual Crosshairs", "No Grid"};
      Icon icon = null;
      String s = (String) JOptionPane.showInputDialog(null,
      "Select a grid style.\n",
      "Grid Style",
      JOptionPane.PLAIN_MESSAGE,
      icon,
      possibilities,
      defaultValue);
      if ( (s != null) && (s.length() > 0))
      {
        // Stays true for every style choice; only the "No Grid" branch clears it, which skips the
        // enabling step below.
        boolean setGridEnabled = true;
        // matches treats its argument as a regular expression over the whole string. These labels
        // hold no special characters, so each test is an exact comparison and the order of tests
        // does not matter.
        if (s.matches("Full Grid"))
        {
          MainFrame.gridStyle = MainFrame.gridStyles.FULL_GRID;
        }
        else if (s.matches("Small Crosshairs"))
        {
          MainFrame.gridStyle = MainFrame.gridStyles.SMALL_CROSSHAIRS;
        }
        else if (s.matches("Full Crosshairs"))
        {
          MainFrame.gridStyle = MainFrame.gridStyles.FULL_CROSSHAIRS;
        }
        else if (s.matches("Dual Crosshairs"))
        {
          MainFrame.gridStyle = MainFrame.gridStyles.DUAL_CROSSHAIRS;
        }
        else if (s.matches("Telrad without grid"))
        {
          MainFrame.gridStyle = MainFrame.gridStyles.TELRAD;
        }
        else if (s.matches("Telrad with grid"))
        {
          MainFrame.gridStyle = MainFrame.gridStyles.TELRAD_WITH_GRID;
        }
        else if (s.matches("No Grid"))
        {
          setGridEnabled = false;
          MainFrame.gridEnabled = false;
          MainFrame.gridEnableCheckBox.setSelected(MainFrame.gridEnabled);
        }
        if (setGridEnabled)
        {
          MainFrame.gridEnabled = true;
          MainFrame.gridEnableCheckBox.setSelected(MainFrame.gridEnabled);
        }
      }
    }
  }
}
