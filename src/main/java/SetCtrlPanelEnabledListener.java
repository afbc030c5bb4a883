import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the control panel at the BOTTOM location, then flags the frame for rebuilding and redraws.
 */
class SetCtrlPanelEnabledListener implements ActionListener {
	public void actionPerformed(ActionEvent actionEvent) {
		System.out.println( actionEvent.getActionCommand() );
			MainFrame.ctrlPanelLocation = MainFrame.ctrlPanelLocations.BOTTOM;
			MainFrame.controlPanel.setVisible(true);
			// Overhead is recalculated after the panel becomes visible, so its space is counted.
			MainFrame.recalcFrameOverhead();
			MainFrame.reBuildFrame=true;
			MainFrame.bg.refreshGui(true, false);
	}
}
