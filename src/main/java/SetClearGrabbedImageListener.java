import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stops using the grabbed desktop image as the background and returns transparency, rotation and
 * scale to their reset settings. Each slider is moved to match, then the view is redrawn.
 */
class SetClearGrabbedImageListener implements ActionListener {
	public void actionPerformed(ActionEvent actionEvent) {
		System.out.println( actionEvent.getActionCommand() );
			MainFrame.useGrabbedBackgroundImage=false;
			// The value returned by reset also becomes MainFrame.imageTransparency. Each slider is
			// set after its reset, so it shows the new setting.
			MainFrame.imageTransparency = MainFrame.imageTransparencyInfo.reset();
			MainFrame.imageTransparencySlider.setValue(MainFrame.imageTransparencyInfo.getSetting());
		    MainFrame.imageRotationInfo.reset(); 
		    MainFrame.imageRotationSlider.setValue(MainFrame.imageRotationInfo.getSetting());
		    MainFrame.imageScaleInfo.reset(); 
		    MainFrame.imageScaleSlider.setValue(MainFrame.imageScaleInfo.getSetting());
		    MainFrame.bg.refreshGui(true, false);
	}
}
