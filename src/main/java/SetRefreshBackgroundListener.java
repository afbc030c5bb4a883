/*
 * Menu handler that forces the shared background object to refresh and repaint the screen images
 * under the tool.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetRefreshBackgroundListener implements ActionListener {

  public void actionPerformed(ActionEvent actionEvent) {
    System.out.println(actionEvent.getActionCommand());
    System.out.printf("Refresh screen images below this tool.\n");
    MainFrame.bg.refreshGui(true, true);  // Just a shortcut for Refresh/Repaint
  }
}
