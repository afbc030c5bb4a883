/*
 * Lets the user show or hide the control panel, but only for action commands containing "View".
 * The choice sets MainFrame's panel location, frame overhead and saved panel bounds. It then flags
 * the frame for rebuilding and asks bg to refresh the GUI. Cancel returns null, so nothing
 * changes.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetCtrlPanelLocationListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    if (selectedAction.getActionCommand().contains(("View")))
    {
      Object [] possibilities = {"Viewable", "Hidden"};
      Icon icon = null;
      String s = (String) JOptionPane.showInputDialog(null,
      "View or hide the control panel",
      "View Control Panel",
      JOptionPane.PLAIN_MESSAGE,
      icon,
      possibilities,
      "Viewable");
      if ( (s != null) && (s.length() > 0))
      {
        if (s.matches("Viewable"))
        {
          MainFrame.ctrlPanelLocation = MainFrame.ctrlPanelLocations.BOTTOM;
          // Overhead is 40 plus the panel and menu bar heights; for example, a 60-pixel panel and
          // a 20-pixel menu bar give 120.
          MainFrame.frameOverhead = 40 + MainFrame.controlPanel.getHeight()
            + MainFrame.frameMenuBar.getHeight();
          MainFrame.controlPanelBounds=MainFrame.controlPanel.getBounds();
          MainFrame.controlPanel.setVisible(true);
        }
        else if (s.matches("Hidden"))
        {
          MainFrame.ctrlPanelLocation = MainFrame.ctrlPanelLocations.HIDDEN;
          MainFrame.frameOverhead = 0;
          // Width and height are zeroed on the stored Rectangle itself, which keeps its x and y.
          MainFrame.controlPanelBounds.width = 0;
          MainFrame.controlPanelBounds.height = 0;
          MainFrame.controlPanel.setVisible(false);
        }
        // Set for either choice and only after the state above, so the rebuild sees the new
        // overhead and bounds.
        MainFrame.reBuildFrame = true;
        MainFrame.bg.refreshGui(true, false);
      }
    }
  }
}
