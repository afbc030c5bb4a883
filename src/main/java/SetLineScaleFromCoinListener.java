/*
 * Calibrates the drawing scale from a coin of known size. When the triggering command contains
 * "Set", the user picks from a list the coin that the most recently drawn line spans. The code
 * looks up the millimetre value tied to that coin, and MainFrame.lineScale becomes that value
 * divided by the line's length. If no lines exist or the last line has zero length, nothing is
 * asked and MainFrame.CommandError reports the problem instead. After rescaling, the status panel
 * is refreshed with the last line's scaled length and its angle.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetLineScaleFromCoinListener implements ActionListener {

  /**
   * Each label is both a dialog entry and the key that the lookup chain in actionPerformed
   * compares against, so renaming one changes both together.
   */
  private static String COIN_NAME_PENNY                = "1c  Penny         (USA or CAN)";
  private static String COIN_NAME_USA_NICKEL           = "5c  Nickel        (USA)       ";
  private static String COIN_NAME_USA_DIME             = "10c Dime          (USA)       ";
  private static String COIN_NAME_USA_QUARTER          = "25c               (USA or CAN)";
  private static String COIN_NAME_EURO_001             = "1c  Euro          (Europe)    ";
  private static String COIN_NAME_EURO_010             = "10c Euro          (Europe)    ";
  private static String COIN_NAME_EURO_100             = "1   Euro          (Europe)    ";
  private static String COIN_NAME_GB_1_SHILLING        = "1   Shilling      (British)   ";
  private static String COIN_NAME_GB_10_NEW_PENCE_1992 = "10  NewPence 1992 (British)   ";
  private static String COIN_NAME_AUS_2_DOLLAR         = "$2                (AUS)       ";
  private static String COIN_NAME_AUS_20_CENT          = "20c               (AUS)       ";
  private static String COIN_NAME_PESO_1               = "1    Peso         (Mexico)    ";
  private static String COIN_NAME_PESO_10              = "10   Peso         (Mexico)    ";
  private static String COIN_NAME_RUS_1_RUBLE          = "1    Ruble        (Russia)    ";

  public void actionPerformed(ActionEvent actionEvent) {
    System.out.println(actionEvent.getActionCommand());
    // No line has been drawn, so there is nothing to calibrate against.
    if (MainFrame.userLines.size() == 0) { 
      MainFrame.CommandError(actionEvent.getActionCommand(),
        "No lines drawn at this time!");
    } else {
      // The length comes from the line's Point coordinates, in the same units the segment was
      // drawn in.
      double lastLineLen = MainFrame.lastLine.getLength();
      // A zero length would make the scale division below produce infinity, so it is rejected
      // here.
      if (lastLineLen == 0) {
        MainFrame.CommandError(actionEvent.getActionCommand(), "The line is too short or not drawn yet!");
      } else {
        // Ask user for parameters
        if (actionEvent.getActionCommand().contains("Set")) {
          String defaultValue = COIN_NAME_PENNY;
          Object[] possibilities = {
              COIN_NAME_PENNY,
              COIN_NAME_USA_NICKEL,
              COIN_NAME_USA_DIME,
              COIN_NAME_USA_QUARTER,
              COIN_NAME_EURO_100,
              COIN_NAME_EURO_010,
              COIN_NAME_EURO_001,
              COIN_NAME_GB_1_SHILLING,
              COIN_NAME_GB_10_NEW_PENCE_1992,
              COIN_NAME_AUS_2_DOLLAR,
              COIN_NAME_AUS_20_CENT,
              COIN_NAME_PESO_1,
              COIN_NAME_PESO_10,
              COIN_NAME_RUS_1_RUBLE,
          };
          Icon icon = null;
          // Passing the array makes the dialog offer a fixed choice list; it returns the chosen
          // label, or null if the user cancels.
          String s = (String) JOptionPane.showInputDialog(
              null,
              "Select the type of coin that the last line was just drawn through for mm units",
              "Type of coin", JOptionPane.PLAIN_MESSAGE, icon, possibilities, defaultValue);
          // Dialog was cancelled
          if (s == null) {
            return;
          }

          // Example: a 100-unit line calibrated as a penny gives lineScale 19.05 / 100 = 0.1905,
          // so the status panel then shows 100 * 0.1905 = 19.05. The starting value of 1 is kept
          // only if no branch matches.
          double mmLength = 1;  
          if (s.contains(COIN_NAME_PENNY)) {
            mmLength = 19.05; 
          } else if (s.contains(COIN_NAME_USA_NICKEL)) {
            mmLength = 21.21; 
          } else if (s.contains(COIN_NAME_USA_DIME)) {
            mmLength = 17.91; 
          } else if (s.contains(COIN_NAME_USA_QUARTER)) {
            mmLength = 24.26; 
          } else if (s.contains(COIN_NAME_EURO_001)) {
            mmLength = 16.25; 
          } else if (s.contains(COIN_NAME_EURO_010)) {
            mmLength = 19.75; 
          } else if (s.contains(COIN_NAME_EURO_100)) {
            mmLength = 23.25; 
          } else if (s.contains(COIN_NAME_GB_1_SHILLING)) {
            mmLength = 23.6; 
          } else if (s.contains(COIN_NAME_GB_10_NEW_PENCE_1992)) {
            mmLength = 24.5; 
          } else if (s.contains(COIN_NAME_AUS_2_DOLLAR)) {
            mmLength = 20.5; 
          } else if (s.contains(COIN_NAME_AUS_20_CENT)) {
            mmLength = 28.65; 
          } else if (s.contains(COIN_NAME_PESO_1)) {
            mmLength = 21.0; 
          } else if (s.contains(COIN_NAME_PESO_10)) {
            mmLength = 28.0; 
          } else if (s.contains(COIN_NAME_RUS_1_RUBLE)) {
            mmLength = 20.5; 
          }
          // UPDATE THE TOTALS
          MainFrame.lineScale = mmLength / lastLineLen; 
          // Update the statusPanel display with the new last line measurements
          MainFrame.updateLastLineStats(lastLineLen * MainFrame.lineScale, 
              MainFrame.lastLine.getAngleInDegrees());
        }
      }
    }
  }
}
