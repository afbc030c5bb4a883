/*
 * For commands containing "Set", asks for a zoom window magnification from a fixed list, stores it
 * in MainFrame.zoomWindowScale as 1, 2, 4 or 8, and refreshes the GUI; cancelling returns without
 * any change.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetZoomWindowMagnificationListener implements ActionListener {
  /**
   * These dialog labels double as lookup keys below; none contains another, so each contains test
   * matches only its own label.
   */
  private static String ZOOM_WINDOW_1X  = "1X";
  private static String ZOOM_WINDOW_2X  = "2X";
  private static String ZOOM_WINDOW_4X  = "4X";
  private static String ZOOM_WINDOW_8X  = "8X";

  public void actionPerformed(ActionEvent actionEvent) {
    System.out.println(actionEvent.getActionCommand());
    if (actionEvent.getActionCommand().contains("Set")) {
      // 4X is preselected when the dialog opens.
      String defaultValue = ZOOM_WINDOW_4X;
      Object[] possibilities = {
        ZOOM_WINDOW_1X,
        ZOOM_WINDOW_2X,
        ZOOM_WINDOW_4X,
        ZOOM_WINDOW_8X
      };
      Icon icon = null;
      String s = (String)JOptionPane.showInputDialog(
          null, 
          "Select the magnification for the Zoom window when enabled",
          "Zoom window magnification", 
          JOptionPane.PLAIN_MESSAGE, 
          icon, 
          possibilities,
          defaultValue);
      // Dialog was cancelled
      if (s == null) {
        return;
      }

      if (s.contains(ZOOM_WINDOW_1X)) {
        MainFrame.zoomWindowScale = 1.0;
      } else if (s.contains(ZOOM_WINDOW_2X)) {
        MainFrame.zoomWindowScale = 2.0;
      } else if (s.contains(ZOOM_WINDOW_4X)) {
        MainFrame.zoomWindowScale = 4.0;
      } else if (s.contains(ZOOM_WINDOW_8X)) {
        MainFrame.zoomWindowScale = 8.0;
      }
      // Runs only after a choice that was not cancelled.
      MainFrame.bg.refreshGui(true, false);
    }
  }
}
