import java.awt.Point;

import javax.swing.JPanel;

/*
 * Panel that tracks the mouse position, clicks, releases and drags.
 */
class MouseActions extends JPanel { 
	// Mouse Actions
	protected Point currentPos;       // Updated on drags and releases
	protected Point lastClickPos; 	  // Where the mouse was last clicked
	protected Point lastReleasePos;   // Where the mouse was last release after a drag
	protected boolean mouse_down;	  // TRUE while the mouse button is down
	
	public MouseActions() {

		addMouseListener (new MouseClickAdapter(this));
		addMouseMotionListener (new MouseDragAdapter(this));
		
	    mouse_down = false;
	    currentPos = new Point(0,0);
	    lastClickPos = new Point(0,0);
	    lastReleasePos = new Point(0,0);
	}

	
	public Point getMouseCurrentPosition() {
		return new Point(currentPos.x, currentPos.y);
	}	

	public Point getMouseLastPosition() {
		return new Point (currentPos.x, currentPos.y);
	}
	
	public Point getMouseLastClick() {
		return new Point (lastClickPos.x, lastClickPos.y);
	}
	
	public Point getMouseLastRelease() {
		return new Point (lastReleasePos.x, lastReleasePos.y);
	}
	
	public boolean isMouseDown(){
		return(mouse_down);
	}
}
