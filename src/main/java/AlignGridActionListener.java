/*
 * Handles the align-grid command by only printing its action command to standard output.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlignGridActionListener implements ActionListener {

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    System.out.println(actionEvent.getActionCommand());
  }
}
