import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Point;

import org.junit.Test;

public class LineRulesTest {

    @Test
    public void distanceFromPointToSegment() {
        // Foot of the perpendicular inside the segment.
        assertEquals(5.0, MainFrame.findDistanceFromPointToALineSegment(50, 105, 0, 100, 100, 100), 1e-9);
        // Beyond A and beyond B: the distance to the nearer end.
        assertEquals(5.0, MainFrame.findDistanceFromPointToALineSegment(-3, 104, 0, 100, 100, 100), 1e-9);
        assertEquals(5.0, MainFrame.findDistanceFromPointToALineSegment(103, 96, 0, 100, 100, 100), 1e-9);
        // A zero-length segment: the distance to A.
        assertEquals(5.0, MainFrame.findDistanceFromPointToALineSegment(13, 24, 10, 20, 10, 20), 1e-9);
    }

    private static double angle(int x1, int y1, int x2, int y2) {
        return new UserLine(new Point(x1, y1), new Point(x2, y2), Color.green).getAngleInDegrees();
    }

    @Test
    public void lineAngleInEachQuadrant() {
        // Counter-clockwise from the right, with screen y pointing down.
        assertEquals(45.0, angle(100, 100, 200, 0), 1e-9);
        assertEquals(135.0, angle(100, 100, 0, 0), 1e-9);
        assertEquals(225.0, angle(100, 100, 0, 200), 1e-9);
        assertEquals(315.0, angle(100, 100, 200, 200), 1e-9);
        assertEquals(90.0, angle(100, 100, 100, 0), 1e-9);
        assertEquals(180.0, angle(100, 100, 0, 100), 1e-9);
        assertEquals(270.0, angle(100, 100, 100, 200), 1e-9);
    }
}
