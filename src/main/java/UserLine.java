import java.awt.Color;
import java.awt.Point;

/*
 * Basic line with a start point, end point, and color.
 * Angle and length of the line are calculated from the two end points.
 */
class UserLine {
  private Point start;
  private Point end;
  private Color color;

  // Constructors
  public UserLine() {
    this.start = new Point(0, 0);
    this.end = new Point(0, 0);
    this.color = Color.black;
  }

  public UserLine (UserLine uLine) {
    this.start = new Point(uLine.getStart());
    this.end = new Point(uLine.getEnd());
    this.color = uLine.getColor();
  }
  
  public UserLine(Point start, Point end, Color color) {
    this.start = new Point(start);
    this.end = new Point(end);
    this.color = color;
  }
  
  public double calcLineAngleInDegrees(Point start, Point end) {
    double lineAngleRadians = 0;
    double lineAngleDegrees = 0;

    // Angle stays zero when both points coincide
    if (!start.equals(end)) {
      Point leftEnd, rightEnd;

      // Find which point is leftmost to start processing from
      leftEnd = start;
      rightEnd = end;
      if (start.x > end.x) {
        rightEnd = start;
        leftEnd = end;
      }
      if (rightEnd.x == leftEnd.x) {
        lineAngleRadians = Math.PI/2;
      } else {
        // Calculate angle from right end to horizontal left as measured
        // below the horizontal...any vertical difference below has to be
        // flipped 
        double aTanVal = (leftEnd.y - rightEnd.y)
                        / 
        // so the left-to-right slope goes from zero counter-clockwise
                         (double)(rightEnd.x - leftEnd.x);
        // Calculate angle in Radians
        lineAngleRadians = Math.atan(aTanVal);
      }
      lineAngleDegrees = Math.toDegrees(lineAngleRadians);
      // Adjust into the 0-360 range based on the direction from start to end
      if ((start.x > end.x) && (start.y >= end.y)) {
        lineAngleDegrees += 180;
      } else if ((start.x >= end.x) && (start.y < end.y)) {
        lineAngleDegrees += 180;
      } else if ((start.x < end.x) && (start.y < end.y)) {
        lineAngleDegrees += 360;
      } 
    }
    return lineAngleDegrees;
  }


  // Get length of line from first point to last point using formula = SQRT((x1 - x2)^2 + (y1 - y2)^2)
  
  public double calcLineLength(Point start, Point end) {
    double distSq = (start.x - end.x) * (start.x - end.x)
             +
             (end.y - start.y) * (end.y - start.y);
    return Math.sqrt(distSq);
  }
  
  // Get/Set section
  public void setStart(Point start) {
    this.start = start;
  }
  
  public Point getStart() {
    return start;
  }
  
  public void setEnd(Point end) {
    this.end = end;
  }
  
  public Point getEnd() {
    return end;
  }
 
  public void setColor(Color color) {
    this.color = color;
  }
  
  public Color getColor() {
    return color;
  }
  
  public double getAngleInDegrees() {
    return calcLineAngleInDegrees(start, end);
  }
  
  public double getLength() {
    return calcLineLength(start, end);
  }
}
