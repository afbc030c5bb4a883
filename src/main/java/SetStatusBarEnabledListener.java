/*
 * Shows the status panel and records it as enabled, then recalculates the frame overhead and flags
 * a frame rebuild before calling refreshGui(true, false).
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetStatusBarEnabledListener implements ActionListener {

  public void actionPerformed(ActionEvent actionEvent) {
    System.out.println(actionEvent.getActionCommand());
    MainFrame.statusBarEnabled = true;
    MainFrame.statusPanel.setVisible(MainFrame.statusBarEnabled);
    MainFrame.recalcFrameOverhead();
    MainFrame.reBuildFrame = true;
    MainFrame.bg.refreshGui(true, false);
  }
}
