/*
 * Asks the user to pick portrait or landscape for the aspect ratio box. Only when the orientation
 * actually changes does it reset the box percentage to its default and redraw through
 * MainFrame.bg.refreshGui.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class SetAspectBoxOrientationListener implements ActionListener {
	private static String ASPECT_BOX_ORIENTATION_LANDSCAPE = "Landscape  ";
	private static String ASPECT_BOX_ORIENTATION_PORTRAIT  = "Portrait   ";
	public void actionPerformed(ActionEvent actionEvent) {
		System.out.println( actionEvent.getActionCommand() );
		// Acts only when the action command, which by default is the menu item's text, contains
		// "Set".
		if ( actionEvent.getActionCommand().contains("Set")) {
			String defaultValue = ASPECT_BOX_ORIENTATION_LANDSCAPE;
			Object[] possibilities = { 
				ASPECT_BOX_ORIENTATION_PORTRAIT,
				ASPECT_BOX_ORIENTATION_LANDSCAPE,
			};
			Icon icon = null;
			String s = (String) JOptionPane.showInputDialog(
					null,
					"Select the aspect ratio box orientation",
					"Aspect Box Orientation", JOptionPane.PLAIN_MESSAGE, icon,
					possibilities, defaultValue);
			if (s == null) {
				return; // dialog cancelled
			}
			// The previous value is kept so the reset and redraw below run only on a real change;
			// choosing the current orientation again does nothing.
			MainFrame.frameOrientations lastOrientation = MainFrame.aspectBoxOrientation;
		
			if (s.contains(ASPECT_BOX_ORIENTATION_LANDSCAPE)) {
				MainFrame.aspectBoxOrientation = MainFrame.frameOrientations.LANDSCAPE;
			} else if (s.contains(ASPECT_BOX_ORIENTATION_PORTRAIT)) {
				MainFrame.aspectBoxOrientation = MainFrame.frameOrientations.PORTRAIT;
			} else {
					return;
			}
			
			if ( lastOrientation != MainFrame.aspectBoxOrientation) {
				MainFrame.aspectBoxPercent = MainFrame.aspectBoxDefaultPercent;
				MainFrame.bg.refreshGui(true, false);
			}
		}
	}
}
