import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides the control panel and records HIDDEN as its location, then flags the frame for rebuilding
 * and redraws.
 */
class SetCtrlPanelDisabledListener implements ActionListener {
	public void actionPerformed(ActionEvent actionEvent) {
		System.out.println( actionEvent.getActionCommand() );
			MainFrame.ctrlPanelLocation = MainFrame.ctrlPanelLocations.HIDDEN;
			MainFrame.controlPanel.setVisible(false);
			// Overhead is recalculated after the visibility change, so the hidden panel is left
			// out of it.
			MainFrame.recalcFrameOverhead();
			MainFrame.reBuildFrame=true;
			MainFrame.bg.refreshGui(true, false);
	}
}
