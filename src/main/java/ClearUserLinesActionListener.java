/*
 * Handles the clear command by emptying the shared MainFrame.userLines list and setting the
 * MainFrame.repaintFrame flag.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearUserLinesActionListener implements ActionListener {

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    System.out.println(actionEvent.getActionCommand());

    MainFrame.userLines.clear();
    MainFrame.repaintFrame = true;
  }
}
