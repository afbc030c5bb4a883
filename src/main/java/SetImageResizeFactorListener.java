/*
 * Prompts for the captured image's scale, prefilled with imageScaleInfo's current value, and
 * applies a parsed number to imageScaleInfo and its slider. Fine mode is switched off before the
 * value is set. Cancel, empty text, a null parse or a rejected value leave the slider as it was.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetImageResizeFactorListener implements ActionListener
{
  public void actionPerformed(ActionEvent selectedAction)
  {
    System.out.println(selectedAction.getActionCommand());
    Icon icon = null;
    // Compute the default value
    String defaultValue = String.format(Locale.ROOT, "%7.2f", MainFrame.imageScaleInfo.getValue());
    String s = (String) JOptionPane.showInputDialog(null,
    "Enter the scale for the \ncaptured image. ",
    "Image Scaling",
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
      MainFrame.imageScaleInfo.setFineMode(false);
      if (!MainFrame.imageScaleInfo.setNewValue(newValue))
      {
        return;
      }
      MainFrame.imageScaleInfo.setNewValue(newValue);
      // The slider is set from the coarse setting computed for the accepted value.
      MainFrame.imageScaleSlider.setValue(MainFrame.imageScaleInfo.getCoarseSetting());
    }
  }
}
