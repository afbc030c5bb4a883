/*
 * Rotates the grid to match the angle of MainFrame.currentLine, passing that angle through
 * adjustAngleForRotation before storing it in gridRotationInfo and refreshing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetGridAlignToLineListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    double fullCircleAngle = MainFrame.currentLine.getAngleInDegrees();
    double newAngle = MainFrame.adjustAngleForRotation(fullCircleAngle);
    MainFrame.gridRotationInfo.setNewValue(newAngle);
    // The int casts truncate only for this log line, so 37.8 prints as 37.
    System.out.printf("Align the grid to the last user line drawn to angle " + (int) fullCircleAngle +
    " to rotation angle of " + (int) newAngle + "\n");
    MainFrame.bg.refreshGui(true, false);
  }
}
