/*
 * Offers a list of box shapes (freeform, the screen's own proportions, or common print sizes in
 * inches) and turns the choice into two side lengths. When either side differs from the stored
 * values, it writes both to MainFrame and redraws. Freeform and Desktop also reset the box
 * percentage to its default. The print sizes leave the current percentage unchanged.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetAspectBoxRatioListener implements ActionListener {
    /**
     * The dialog returns the selected object from this list, so each contains test below finds its
     * own padded label.
     */
    private static String ASPECT_BOX_FREEFORM   = "   Freeform ";
    private static String ASPECT_BOX_DESKTOP    = "Desktop size";
    private static String ASPECT_BOX_INCH_4x6   = "   4x6 Inch ";
    private static String ASPECT_BOX_INCH_5x7   = "   5x7 Inch ";
    private static String ASPECT_BOX_INCH_8x10  = "  8x10 Inch ";
    private static String ASPECT_BOX_INCH_8p5x11= "8.5x11 Inch ";
    private static String ASPECT_BOX_INCH_10x20 = " 10x20 Inch  ";
    private static String ASPECT_BOX_INCH_11x14 = " 11x14 Inch  ";
    private static String ASPECT_BOX_INCH_12x18 = " 12x18 Inch  ";
    private static String ASPECT_BOX_INCH_13x19 = " 13x19 Inch  ";
    private static String ASPECT_BOX_INCH_16x20 = " 16x20 Inch  ";
    private static String ASPECT_BOX_INCH_24x30 = " 24x30 Inch  ";
    private static String ASPECT_BOX_INCH_30x40 = " 30x40 Inch  ";
    private static String ASPECT_BOX_INCH_40x50 = " 40x50 Inch  ";
	public void actionPerformed(ActionEvent actionEvent) {
		System.out.println( actionEvent.getActionCommand() );
		// As with the other dialogs, the action command must contain "Set"; the menu label "Set
		// aspect ratio box and new line scale" does.
		if ( actionEvent.getActionCommand().contains("Set")) {
			String defaultValue = ASPECT_BOX_FREEFORM;
			Object[] possibilities = { 
					ASPECT_BOX_FREEFORM,
					ASPECT_BOX_DESKTOP,
					ASPECT_BOX_INCH_4x6, 
					ASPECT_BOX_INCH_5x7,
					ASPECT_BOX_INCH_8x10, 
					ASPECT_BOX_INCH_8p5x11,
					ASPECT_BOX_INCH_10x20,
					ASPECT_BOX_INCH_11x14,
					ASPECT_BOX_INCH_12x18,
					ASPECT_BOX_INCH_13x19,
					ASPECT_BOX_INCH_16x20,
					ASPECT_BOX_INCH_24x30,
					ASPECT_BOX_INCH_30x40,
					ASPECT_BOX_INCH_40x50,
			};
			Icon icon = null;
			String s = (String) JOptionPane
					.showInputDialog(
							null,
							"Select the aspect ratio for drawing an outline and re-scaling line dimensions",
							"Aspect Box Ratio", JOptionPane.PLAIN_MESSAGE, icon,
							possibilities, defaultValue);
			if (s == null) {
				return; // dialog cancelled
			}
			// The prior sides are captured so the update further down runs only when the shape
			// really changes.
			double aspectBoxPriorSide1Units = MainFrame.aspectBoxSide1Units;
			double aspectBoxPriorSide2Units = MainFrame.aspectBoxSide2Units;
			double aspectBoxSide1Units = 0.0;
			double aspectBoxSide2Units = 0.0;
			// Freeform stores both sides as zero. A returned string that matches no branch also
			// leaves both at zero, but without resetting the percentage.
			if (s.contains(ASPECT_BOX_FREEFORM)) {
				aspectBoxSide1Units = 0.0;
				aspectBoxSide2Units = 0.0;
				MainFrame.aspectBoxPercent = MainFrame.aspectBoxDefaultPercent;
			} else if (s.contains(ASPECT_BOX_DESKTOP)) {
				// Side1 takes the screen height and side2 the width, in pixels. For example, a
				// 1920x1080 screen gives 1080 and 1920.
				Toolkit toolkit =  Toolkit.getDefaultToolkit ();
				Dimension screenSize = toolkit.getScreenSize();
				aspectBoxSide1Units = screenSize.getHeight();
				aspectBoxSide2Units = screenSize.getWidth();
				MainFrame.aspectBoxPercent = MainFrame.aspectBoxDefaultPercent;
			} else if (s.contains(ASPECT_BOX_INCH_4x6)) {
				// Print sizes put the shorter side first. For example, 8.5x11 gives side1 8.5 and
				// side2 11.
				aspectBoxSide1Units = 4;
				aspectBoxSide2Units = 6;
			} else if (s.contains(ASPECT_BOX_INCH_5x7)) {
				aspectBoxSide1Units = 5;
				aspectBoxSide2Units = 7;
			} else if (s.contains(ASPECT_BOX_INCH_8x10)) {
				aspectBoxSide1Units = 8;
				aspectBoxSide2Units = 10;
			} else if (s.contains(ASPECT_BOX_INCH_8p5x11)) {
				aspectBoxSide1Units = 8.5;
				aspectBoxSide2Units = 11;
			} else if (s.contains(ASPECT_BOX_INCH_10x20)) {
				aspectBoxSide1Units = 10;
				aspectBoxSide2Units = 20;
			}else if (s.contains(ASPECT_BOX_INCH_11x14)) {
				aspectBoxSide1Units = 11;
				aspectBoxSide2Units = 14;
			}else if (s.contains(ASPECT_BOX_INCH_12x18)) {
				aspectBoxSide1Units = 12;
				aspectBoxSide2Units = 18;
			}else if (s.contains(ASPECT_BOX_INCH_13x19)) {
				aspectBoxSide1Units = 13;
				aspectBoxSide2Units = 19;
			}else if (s.contains(ASPECT_BOX_INCH_16x20)) {
				aspectBoxSide1Units = 16;
				aspectBoxSide2Units = 20;
			}else if (s.contains(ASPECT_BOX_INCH_24x30)) {
				aspectBoxSide1Units = 24;
				aspectBoxSide2Units = 30;
			}else if (s.contains(ASPECT_BOX_INCH_30x40)) {
				aspectBoxSide1Units = 30;
				aspectBoxSide2Units = 40;
			}else if (s.contains(ASPECT_BOX_INCH_40x50)) {
				aspectBoxSide1Units = 40;
				aspectBoxSide2Units = 50;
			}

			// Set the global box ratio values if they have changed
			if ( aspectBoxSide1Units != aspectBoxPriorSide1Units || aspectBoxSide2Units != aspectBoxPriorSide2Units ) {
				MainFrame.aspectBoxSide1Units = aspectBoxSide1Units;
				MainFrame.aspectBoxSide2Units = aspectBoxSide2Units;
				MainFrame.bg.refreshGui(true, false);
			}
		}
	}
}
