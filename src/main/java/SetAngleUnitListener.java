import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Lets the user choose the angle display unit from a three-option dialog and stores it in
 * MainFrame.angleUnit.
 */
class SetAngleUnitListener implements ActionListener {
  public void actionPerformed(ActionEvent actionEvent) { 
		System.out.println( actionEvent.getActionCommand() );
		
		//Create an array of the text and components to be displayed.
	  Object[] possibilities = {"Degrees", "Radians","Position Angle"};
	  Icon icon = null;
	  String s = (String)JOptionPane.showInputDialog(null, "Select angle display units.\n",
	      "Angle Units", JOptionPane.PLAIN_MESSAGE, icon, possibilities, "Degrees");

	  //If a string was returned, apply it.
	  if ((s != null) && (s.length() > 0)) {
	    // matches applies a regular expression to the whole string. These labels contain no
	    // special characters, so each test works as an exact comparison. A cancelled dialog
	    // returns null, which leaves the unit unchanged.
	    if (s.matches("Degrees")) {
	    	MainFrame.angleUnit = MainFrame.angleUnits.DEGREES;
	    }
	    else if (s.matches("Radians")) {
	    	MainFrame.angleUnit = MainFrame.angleUnits.RADIANS;
	    }
	    else if (s.matches("Position Angle")) {
	    	MainFrame.angleUnit = MainFrame.angleUnits.POSITION_ANGLE;
	    }
	    return;
	  }
	  return;
	}
}
