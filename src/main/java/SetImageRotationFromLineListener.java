import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetImageRotationFromLineListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    // Find the angle of the last line
    double fullCircleAngle = MainFrame.currentLine.getAngleInDegrees();
    // Adjust angle for zero being horizontal on the right hand side
    double newAngle = MainFrame.adjustAngleForRotation(fullCircleAngle);
    newAngle = newAngle * -1.0;
    if ( !((newAngle <= +90) && (newAngle >= -90)))
    {
      return;
    }
    MainFrame.imageRotationInfo.setFineMode(false);
    if (!MainFrame.imageRotationInfo.setNewValue(newAngle))
    {
      return;
    }
    MainFrame.imageRotationInfo.setNewValue(newAngle);
    MainFrame.imageRotationSlider.setValue(MainFrame.imageRotationInfo.getCoarseSetting());
  }
}
