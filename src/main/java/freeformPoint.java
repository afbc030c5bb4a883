import java.awt.Point;

// Point needs more info for Free Form gestures than when the pen is drawing
// a simple straight line only from one end point and the other end point.
class freeformPoint {
  Point p;
  
  // Whether the mouse button was held down at this point
  boolean mouseDown;

  public freeformPoint(int x, int y, boolean mouseDown) {
    p = new Point(x,y);
    this.mouseDown = mouseDown;
  }
}
