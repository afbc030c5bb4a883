/*
 * Offers eight named colors for the grid when the action command contains "Set", with the current
 * gridColor preselected. The chosen Color is stored in MainFrame.gridColor. The label and color
 * arrays are parallel, so a color's index picks its label. Cancel yields null and leaves the color
 * alone.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetGridColorListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    if (selectedAction.getActionCommand().contains(("Set")))
    {
      Object [] possibilities = {"White", "LightGray", "Gray", "DarkGray", "Black", "Red", "Green", "Blue"};
      Color [] colors = {Color.white, Color.lightGray, Color.gray, Color.darkGray, Color.black, Color.red, Color.green, Color.blue};
      // Works purely by position: the label at index i names colors[i], so both arrays must keep
      // the same order.
      Object defaultValue = possibilities[Arrays.asList(colors).indexOf(MainFrame.gridColor)];
      Icon icon = null;
      String s = (String) JOptionPane.showInputDialog(null,
      "Select a color for the grid.\n",
      "Grid Colors",
      JOptionPane.PLAIN_MESSAGE,
      icon,
      possibilities,
      defaultValue);
      if ( (s != null) && (s.length() > 0))
      {
        // Branches test by substring in this order, and the first hit wins.
        if (s.contains("White"))
        {
          MainFrame.gridColor = Color.white;
        }
        else if (s.contains("LightGray"))
        {
          MainFrame.gridColor = Color.lightGray;
        }
        else if (s.equals("Gray"))
        {
          // Gray is tested with equals because "DarkGray" also contains "Gray"; since DarkGray is
          // checked later, a substring test here would catch it.
          MainFrame.gridColor = Color.gray;
        }
        else if (s.contains("DarkGray"))
        {
          MainFrame.gridColor = Color.darkGray;
        }
        else if (s.contains("Black"))
        {
          MainFrame.gridColor = Color.black;
        }
        else if (s.contains("Red"))
        {
          MainFrame.gridColor = Color.red;
        }
        else if (s.contains("Green"))
        {
          MainFrame.gridColor = Color.green;
        }
        else if (s.contains("Blue"))
        {
          MainFrame.gridColor = Color.blue;
        }
      }
    }
  }
}
