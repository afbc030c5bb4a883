/*
 * Deletes all drawn user lines and the lineDrawingPoints list by clearing both, then refreshes the
 * GUI.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetLineClearListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    MainFrame.userLines.clear();
    MainFrame.lineDrawingPoints.clear();
    MainFrame.bg.refreshGui(true, false);
  }
}
