/*
 * Prompts for the image transparency, prefilled from MainFrame.imageTransparency. An accepted
 * number is written both there and, through setNewValue, into imageTransparencyInfo, then the
 * slider moves. Cancel, empty text, a null parse or a rejected value leave both untouched.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetImageTransparencyListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    Icon icon = null;
    // Compute the default value
    String defaultValue = String.format(Locale.ROOT, "%7.2f", MainFrame.imageTransparency);
    String s = (String) JOptionPane.showInputDialog(null,
    "Enter the transparency for the \ncaptured image. is meant to represent.",
    "Image Transparency",
    JOptionPane.PLAIN_MESSAGE,
    icon,
    null,
    defaultValue);
    // Cancel
    if ( (s != null) && (s.length() > 0))
    {
      Float f = MainFrame.parseNumber(selectedAction.getActionCommand(), s);
      if (f == null)
      {
        return;
      }
      double newValue = f.doubleValue();
      MainFrame.imageTransparencyInfo.setFineMode(false);
      if (!MainFrame.imageTransparencyInfo.setNewValue(newValue))
      {
        return;
      }
      // Assigned only after imageTransparencyInfo takes the value, so the field and the info
      // agree.
      MainFrame.imageTransparency = newValue;
      MainFrame.imageTransparencySlider.setValue(MainFrame.imageTransparencyInfo.getCoarseSetting());
    }
  }
}
