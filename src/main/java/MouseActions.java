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
		Point position = new Point(currentPos.x, currentPos.y);
		return(position);
	}	

	public Point getMouseLastPosition() {
		Point position = new Point (currentPos.x, currentPos.y);
		return(position);
	}
	
	public Point getMouseLastClick() {
		Point position = new Point (lastClickPos.x, lastClickPos.y);
		return(position);
	}
	
	public Point getMouseLastRelease() {
		Point position = new Point (lastReleasePos.x, lastReleasePos.y);
		return(position);
	}
	
	public boolean isMouseDown(){
		return(mouse_down);
	}
}
