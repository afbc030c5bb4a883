/*
 * Switches the background to a captured screen image and records that it is in use; the flag is
 * set only if useImageBackground returns without throwing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetGrabbedImageListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    try
    {
      System.out.println(selectedAction.getActionCommand());
      MainFrame.bg.useImageBackground();
      MainFrame.useGrabbedBackgroundImage = true;
    }
    catch (Exception e)
    {
      System.out.printf("Failed to capture screen: " + e.getMessage() + "\n");
    }
    // Runs even after a failed capture.
    MainFrame.bg.refreshGui(true, false);
  }
}
