/*
 * Sets whether, and in which direction, a gray threshold makes parts of the captured image
 * transparent, when the command contains "Set". Each option writes two MainFrame fields together:
 * the threshold color in imageTransparencyMask and the direction in imageTransparencyMaskMode,
 * ABOVE or BELOW. "Disable" sets the mode to OFF and the color to white. Cancel leaves both fields
 * unchanged.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetImageTransparentMaskListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    if (selectedAction.getActionCommand().contains(("Set")))
    {
      Object [] possibilities = {"Disable", "AboveDarkGray", "AboveGray", "AboveLightGray",
      "BelowDarkGray", "BelowGray", "BelowLightGray"};
      Icon icon = null;
      // The dialog always preselects "Disable", whatever the current mode.
      String s = (String) JOptionPane.showInputDialog(null,
      "Select level to mask colors below as transparent.\n",
      "Transparency Mask Level",
      JOptionPane.PLAIN_MESSAGE,
      icon,
      possibilities,
      "Disable");
      if ( (s != null) && (s.length() > 0))
      {
        // Labels are matched whole, because matches needs the entire string and these labels hold
        // no regex characters. So "AboveGray" never triggers "AboveLightGray", and the test order
        // does not matter.
        if (s.matches("Disable"))
        {
          // Each branch writes the color and the mode as a pair, so a later choice fully replaces
          // an earlier one.
          MainFrame.imageTransparencyMask = Color.white;
          MainFrame.imageTransparencyMaskMode = MainFrame.imageTransparencyMode.OFF;
        }
        else if (s.matches("AboveLightGray"))
        {
          MainFrame.imageTransparencyMask = Color.lightGray;
          MainFrame.imageTransparencyMaskMode = MainFrame.imageTransparencyMode.ABOVE;
        }
        else if (s.matches("AboveGray"))
        {
          MainFrame.imageTransparencyMask = Color.gray;
          MainFrame.imageTransparencyMaskMode = MainFrame.imageTransparencyMode.ABOVE;
        }
        else if (s.matches("AboveDarkGray"))
        {
          MainFrame.imageTransparencyMask = Color.darkGray;
          MainFrame.imageTransparencyMaskMode = MainFrame.imageTransparencyMode.ABOVE;
        }
        else if (s.matches("BelowLightGray"))
        {
          MainFrame.imageTransparencyMask = Color.lightGray;
          MainFrame.imageTransparencyMaskMode = MainFrame.imageTransparencyMode.BELOW;
        }
        else if (s.matches("BelowGray"))
        {
          MainFrame.imageTransparencyMask = Color.gray;
          MainFrame.imageTransparencyMaskMode = MainFrame.imageTransparencyMode.BELOW;
        }
        else if (s.matches("BelowDarkGray"))
        {
          MainFrame.imageTransparencyMask = Color.darkGray;
          MainFrame.imageTransparencyMaskMode = MainFrame.imageTransparencyMode.BELOW;
        }
      }
    }
  }
}
