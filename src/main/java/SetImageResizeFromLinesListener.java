/*
 * Sets the image scale to the ratio of the lengths of the two most recently drawn user lines,
 * later over earlier, and moves the scale slider to match. With fewer than two lines, or a
 * zero-length line, nothing changes.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetImageResizeFromLinesListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    // Find the last two lines
    int numLines = MainFrame.userLines.size();
    if (numLines >= 2)
    {
      UserLine firstLine = MainFrame.userLines.get(numLines - 2);
      UserLine secondLine = MainFrame.userLines.get(numLines - 1);
      // Don't divide by zero
      if ( (firstLine.getLength() > 0) && (secondLine.getLength() > 0))
      {
        // Work back to a scale factor
        double newValue = secondLine.getLength() / firstLine.getLength();
        // A first line of length 50 and a second of 100 give a scale of 2.0.
        MainFrame.imageScaleInfo.setFineMode(false);
        if (!MainFrame.imageScaleInfo.setNewValue(newValue))
        {
          return;
        }
        MainFrame.imageScaleInfo.setNewValue(newValue);
        MainFrame.imageScaleSlider.setValue(MainFrame.imageScaleInfo.getCoarseSetting());
      }
    }
  }
}
