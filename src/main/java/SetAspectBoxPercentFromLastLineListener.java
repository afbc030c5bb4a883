import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetAspectBoxPercentFromLastLineListener implements ActionListener {
	public void actionPerformed(ActionEvent actionEvent) {
		System.out.println( actionEvent.getActionCommand() );
		// Method: Adjust the aspect ratio box so that either the horizontal or vertical aspect length will
		//    scale to the measured length
		
		if ( MainFrame.userLines.size() == 0 ) {
			MainFrame.CommandError(actionEvent.getActionCommand(),"No lines drawn at this time!");
			return;
		}
		
		double lastLineLen  = MainFrame.lastLine.getLength();
		double lineDegrees  = MainFrame.lastLine.getAngleInDegrees();
		double boxHeight    = MainFrame.aspectBoxHeight;
		double boxWidth     = MainFrame.aspectBoxWidth;
		double lastAspectBoxPercent = MainFrame.aspectBoxPercent;
		double angleError   = 10.0; // degrees of error allowed 
		           
		if ( ((Math.abs(lineDegrees - 0) ) < angleError ) ||
		     ((Math.abs(lineDegrees - 180)) < angleError ) || 
		     ((Math.abs(lineDegrees - 360)) < angleError ) ) {         // within angle range to call horizontal line
			// Adjust so that horizontal line length is what was measured
			MainFrame.aspectBoxPercent = lastAspectBoxPercent * (lastLineLen/boxWidth);			
		}
		else if ( ((Math.abs(lineDegrees - 90) ) < angleError ) ||
			      ((Math.abs(lineDegrees - 270)) < angleError )) {         // within angle range to call vertical line
			// Adjust so that vertical line length is what was measured
			MainFrame.aspectBoxPercent = lastAspectBoxPercent * (lastLineLen/boxHeight);	
		}
		else {
			// More than 10 degrees off either toward horizontal or vertical, which is the reference ...
			MainFrame.CommandError(actionEvent.getActionCommand(), "The line must be close to horizontal or vertical!");
			return;
		}
		System.out.printf(MainFrame.productName + 
				": Aspect Box percentage changed from %4.1f to %4.1f with lineScale %6.3f and last Line Len %5f\n", 
				lastAspectBoxPercent, MainFrame.aspectBoxPercent, MainFrame.lineScale, lastLineLen);
		
		MainFrame.bg.refreshGui(true, false);	
		return;
	}
}
