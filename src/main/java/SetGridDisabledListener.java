/*
 * Turns the grid off and sets gridEnableCheckBox from MainFrame.gridEnabled so the two stay in
 * step, then refreshes the GUI.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetGridDisabledListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    MainFrame.gridEnabled = false;
    MainFrame.gridEnableCheckBox.setSelected(MainFrame.gridEnabled);
    MainFrame.bg.refreshGui(true, false);
  }
}
