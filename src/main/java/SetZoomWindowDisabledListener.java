/*
 * Turns the zoom window off, keeps its checkbox in step with the flag, and refreshes the GUI via
 * refreshGui(true, false).
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetZoomWindowDisabledListener implements ActionListener {

  public void actionPerformed(ActionEvent actionEvent) {
    System.out.println(actionEvent.getActionCommand());
    MainFrame.zoomWindowEnabled = false;
    MainFrame.zoomWindowCheckBox.setSelected(MainFrame.zoomWindowEnabled);
    MainFrame.bg.refreshGui(true, false);
  }
}
