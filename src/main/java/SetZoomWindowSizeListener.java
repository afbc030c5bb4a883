/*
 * For commands containing "Set", asks for a zoom window size, maps the choice to one of
 * MainFrame's size fractions, and turns the zoom window on. The window's side is that fraction of
 * the smaller of the frame width and the usable height. The source size is that side divided by
 * the current magnification, so the magnified output fills the window. Cancelling changes nothing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetZoomWindowSizeListener implements ActionListener {
  private static String ZOOM_WINDOW_TINY   = "Tiny";
  private static String ZOOM_WINDOW_SMALL  = "Small";
  private static String ZOOM_WINDOW_MEDIUM = "Medium";
  private static String ZOOM_WINDOW_LARGE  = "Large";
  private static String ZOOM_WINDOW_MAX    = "Maximum";

  public void actionPerformed(ActionEvent actionEvent) {
    System.out.println(actionEvent.getActionCommand());
    if (actionEvent.getActionCommand().contains("Set")) {
      String defaultValue = ZOOM_WINDOW_SMALL;
      Object[] possibilities = {
        ZOOM_WINDOW_TINY,
        ZOOM_WINDOW_SMALL,
        ZOOM_WINDOW_MEDIUM,
        ZOOM_WINDOW_LARGE,
        ZOOM_WINDOW_MAX
      };
      Icon icon = null;
      String s = (String)JOptionPane.showInputDialog(
          null,
          "Select the size for the Zoom window when enabled",
          "Zoom window size",
          JOptionPane.PLAIN_MESSAGE,
          icon,
          possibilities,
          defaultValue);
      // Dialog was cancelled
      if (s == null) {
        return;
      }
      // The final else catches Maximum, the only label left.
      double newZoomWindowFraction = 0;
      // Set the zoom window fraction based on the pull-down selection for size
      if (s.contains(ZOOM_WINDOW_TINY)) {
        newZoomWindowFraction = MainFrame.zoomWindowFractionTiny;
      } else if (s.contains(ZOOM_WINDOW_SMALL)) {
        newZoomWindowFraction = MainFrame.zoomWindowFractionSmall;
      } else if (s.contains(ZOOM_WINDOW_MEDIUM)) {
        newZoomWindowFraction = MainFrame.zoomWindowFractionMedium;
      } else if (s.contains(ZOOM_WINDOW_LARGE)) {
        newZoomWindowFraction = MainFrame.zoomWindowFractionLarge;
      } else {
        newZoomWindowFraction = MainFrame.zoomWindowFractionMax;
      }
      // Choosing a size also enables the zoom window and ticks its checkbox.
      MainFrame.zoomWindowEnabled = true;
      MainFrame.zoomWindowCheckBox.setSelected(MainFrame.zoomWindowEnabled);
      double zoomWindowSize = 0;
      // Set the zoom window size as a fraction of the frame width or height
      double frameHeight = (MainFrame.frameDimension.height - MainFrame.frameOverhead);
      double frameWidth = MainFrame.frameDimension.width;
      if (frameWidth < frameHeight) {
        zoomWindowSize = frameWidth * newZoomWindowFraction;
      } else {
        zoomWindowSize = frameHeight * newZoomWindowFraction;
      }
      MainFrame.zoomWindowFractionSize = newZoomWindowFraction;
      // Set source size for Zoom based on the magnification so destination remains constant
      MainFrame.zoomWindowSourceSize = zoomWindowSize / MainFrame.zoomWindowScale;
      // The integer casts truncate, so the example above logs a source size of 43.
      System.out.printf(
          MainFrame.productName + ": Set Zoom window of size %d as %4.3f fraction of frame using mag %4.2f with source size %d into window of %d,%d\n",
          (int)zoomWindowSize, MainFrame.zoomWindowFractionSize, MainFrame.zoomWindowScale, (int)MainFrame.zoomWindowSourceSize, (int)frameWidth, (int)frameHeight);
      MainFrame.bg.refreshGui(true, false);
    }
  }
}
