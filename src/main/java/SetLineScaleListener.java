/*
 * Lets the user set the drawing scale by typing how many units the last drawn line stands for.
 * MainFrame.lineScale becomes that number divided by the line's raw length, and the status panel
 * is redrawn. As in coin calibration, the code rejects the case where no lines exist or the last
 * line has zero length.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetLineScaleListener implements ActionListener {

  public void actionPerformed(ActionEvent actionEvent) {
    System.out.println(actionEvent.getActionCommand());
    if (MainFrame.userLines.size() == 0) { 
      MainFrame.CommandError(actionEvent.getActionCommand(),
        "No lines drawn at this time!");
    } else {
      double lastLineLen = MainFrame.lastLine.getLength();
      if (lastLineLen == 0) {
        MainFrame.CommandError(actionEvent.getActionCommand(), "The line is too short or not drawn yet!");
      } else {
        // Ask user for parameters
        double scaledLineLen = lastLineLen * MainFrame.lineScale;
        Icon icon = null;
        // Locale.ROOT keeps a dot as the decimal separator whatever the user's locale; for
        // example, a current scaled length of 123.456 is prefilled as " 123.46".
        String defaultValue = String.format(Locale.ROOT, "%7.2f", scaledLineLen);
        String s = (String)JOptionPane.showInputDialog(
            null, 
            "Enter the number of units \nthat the last line drawn is meant to represent.", 
            "Custom Line Scaling", JOptionPane.PLAIN_MESSAGE, icon, null, 
            defaultValue);
        // A null result from parseNumber ends the handler with the scale left unchanged.
        if ((s != null) && (s.length() > 0)) {
          Float f = MainFrame.parseNumber(actionEvent.getActionCommand(), s);
          if (f == null) {
            return;
          }
          // Example: entering 25 for a 100-unit line sets lineScale to 25 / 100 = 0.25.
          double newLen = f.doubleValue();
          // UPDATE THE TOTALS
          MainFrame.lineScale = newLen / lastLineLen; 
          // Update the statusPanel display with the new last line measurements
          MainFrame.updateLastLineStats(lastLineLen * MainFrame.lineScale, 
              MainFrame.lastLine.getAngleInDegrees());
        } else {
          // Reached on cancel (null) as well as on empty input.
          MainFrame.CommandError(actionEvent.getActionCommand(), "Please enter a valid number!");
        }
      }
    }
  }
}
