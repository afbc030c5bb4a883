/*
 * Moves the grid origin to the point of the last mouse click, then sets the repaintFrame flag
 * instead of calling refreshGui.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetGridOriginActionListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    MainFrame.xOrigin = MainFrame.mouseActions.getMouseLastClick().x;
    MainFrame.yOrigin = MainFrame.mouseActions.getMouseLastClick().y;
    MainFrame.repaintFrame = true;
    System.out.println(selectedAction.getActionCommand());
  }
}
