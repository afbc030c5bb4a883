/*
 * Draws alignment overlays on a Graphics. paintXline and paintYline each draw one full-screen line
 * through a given point, tilted by tiltTan, and paintGrid chooses a gridStyles case that combines
 * those lines with fixed crosshairs and circles. For the full grid it steps the line anchor away
 * from the origin in both directions along each axis, one grid spacing per step, drawing one line
 * per step until the anchor leaves a bounded area. Tilt arrives as sine and cosine, and paintGrid
 * derives the tangent the line painters need.
 */
import java.awt.Graphics;
import java.awt.Rectangle;

public class LinePainting {
    // A collection of routines to paint grid lines on the main screen.

    // Paint a line on the screen through the given origin
    //   with the slope of (xline) at RA 00h.
    public void paintXline(Graphics g, Rectangle bounds,
            int xOrigin, int yOrigin, double tiltTan) {
        // The center, lower and left chain reduces to yLower = yOrigin, xLeft = xOrigin and xRight
        // = width - xOrigin.
        double xCenter = bounds.getWidth() - xOrigin;
        double yCenter = bounds.getHeight() - yOrigin;

        // Configure line endpoints to be from the edges of
        // the screen.
        double yLower = bounds.getHeight() - yCenter;
        double yUpper = bounds.getHeight() - yLower;
        double xLeft = bounds.getWidth() - xCenter;
        double xRight = bounds.getWidth() - xLeft;

        double xOffset = 0.0;
        double xStart;
        double xEnd;
        double yStart;
        double yEnd;

        // Calculate the offset from the screen's Y origin, then add or subtract
        // it to the origins Y location to get the line's actual Y endpoint.
        xOffset = xLeft * tiltTan;
        // The line spans x = 0 to x = width. Example: 800x600 bounds, origin (400,300), tiltTan
        // 0.1: yStart = 300 + 40 = 340 and yEnd = 300 - 40 = 260, so the line passes through the
        // origin.
        yStart = yLower + xOffset;
        xStart = 0.0;
        xOffset = xRight * tiltTan;
        yEnd = yLower - xOffset;
        xEnd = bounds.getWidth();
        g.drawLine((int) xStart, (int) yStart, (int) xEnd, (int) yEnd);
    }

    // Only computes the line bounds; nothing is drawn.
    public void paintOpenCrosshairs(Graphics g, Rectangle bounds,
            int originGap, int segmentLength, int xOrigin, int yOrigin, double tiltTan) {
        double xCenter = bounds.getWidth() - xOrigin;
        double yCenter = bounds.getHeight() - yOrigin;

        double yLower = bounds.getHeight() - yCenter;
        double yUpper = bounds.getHeight() - yLower;
        double xLeft = bounds.getWidth() - xCenter;
        double xRight = bounds.getWidth() - xLeft;
    }

    // Paint a line on the screen through the given origin
    //   with the slope of (yline) at RA 06h.
    public void paintYline(Graphics g, Rectangle bounds,
            int xOrigin, int yOrigin, double tiltTan) {
        // Same reduction as paintXline: yLower = yOrigin, yUpper = height - yOrigin, xLeft =
        // xOrigin.
        double xCenter = bounds.getWidth() - xOrigin;
        double yCenter = bounds.getHeight() - yOrigin;

        // Configure line endpoints to be from the edges of
        // the screen.
        double yLower = bounds.getHeight() - yCenter;
        double yUpper = bounds.getHeight() - yLower;
        double xLeft = bounds.getWidth() - xCenter;
        double xRight = bounds.getWidth() - xLeft;
        double xOffset = 0.0;
        double xStart;
        double xEnd;
        double yStart;
        double yEnd;

        // The line spans y = 0 to y = height, moving right as it goes down. Example: 800x600
        // bounds, origin (400,300), tiltTan 0.1: xStart = 400 - 30 = 370 and xEnd = 400 + 30 =
        // 430.
        xOffset = yLower * tiltTan;
        xStart = xLeft - xOffset;
        yStart = 0.0;
        xOffset = yUpper * tiltTan;
        xEnd = xLeft + xOffset;
        yEnd = bounds.getHeight();
        g.drawLine((int) xStart, (int) yStart, (int) xEnd, (int) yEnd);
    }

    /**
     * Lines use the xOrigin and yOrigin arguments, while the circles are placed at
     * MainFrame.xOrigin and MainFrame.yOrigin.
     */
    public void paintGrid(Graphics g, Rectangle bounds,
            MainFrame.gridStyles style, int xOrigin, int yOrigin,
            int xGridSpace, int yGridSpace, double tiltSin, double tiltCos) {
        // A quarter turn with the spacings swapped draws the same grid, so bring the tilt into
        // -45..45 degrees, where the cosine is at least 0.7 and every step below moves its anchor.
        while (Math.abs(tiltSin) > tiltCos) {
            double quarterTurnSin = -tiltCos;
            tiltCos = tiltSin;
            tiltSin = quarterTurnSin;
            int quarterTurnSpace = xGridSpace;
            xGridSpace = yGridSpace;
            yGridSpace = quarterTurnSpace;
        }

        // Draw the RA and DEC lines using the origin offsets.
        double xDelta = xGridSpace * tiltSin;
        // Step between successive X lines, perpendicular to them and one xGridSpace long; at zero
        // tilt (sin 0, cos 1) the lines are xGridSpace pixels apart vertically.
        double yDelta = xGridSpace * tiltCos;
        double tiltTan = 0.0;

        // Any cosine below 0.001, negative ones included, gives the fixed tangent 9999.9, so the
        // division never runs with a zero or tiny denominator.
        if (tiltCos < .001) {
            tiltTan = 9999.9;
        } else {
            tiltTan = tiltSin / tiltCos;
        }

        // These are ints, so each later compound step by a double delta is truncated toward zero:
        // 400 minus 2.7 becomes 397.
        int xCenter = xOrigin;
        int yCenter = yOrigin;

        boolean drawSingleCenterCircle = false;
        boolean drawFullGrid = false;

        boolean drawTelrad = false;

        switch (style) {
        case FULL_GRID:
            // No break here, so FULL_GRID falls through and also draws the crosshair lines and
            // center circle of FULL_CROSSHAIRS.
            drawFullGrid = true;
        case FULL_CROSSHAIRS:
            // Horizontal and/or Vertical lines (RA 00 hour and RA 06
            // hour)
            paintXline(g, bounds, xCenter, yCenter, tiltTan);
            paintYline(g, bounds, xCenter, yCenter, tiltTan);
            drawSingleCenterCircle = true;
            break;
        case SMALL_CROSSHAIRS: {
            // Untilted arms that start gap pixels from the center: with xGridSpace 40 the gap is
            // 10 and each arm is 30 long, so the right arm spans center+10 to center+40.
            int gap = xGridSpace / 4;
            int hairLength = (int) (xGridSpace * 0.75f);

            g.drawLine(xCenter + gap, yCenter,
                    xCenter + gap + hairLength, yCenter);
            g.drawLine(xCenter - gap, yCenter,
                    xCenter - gap - hairLength, yCenter);

            g.drawLine(xCenter, yCenter + gap,
                    xCenter, yCenter + gap + hairLength);
            g.drawLine(xCenter, yCenter - gap,
                    xCenter, yCenter - gap - hairLength);
        }
            break;
        case DUAL_CROSSHAIRS: // Draw the outer crosshairs.
            paintXline(g, bounds, xCenter, yCenter - 5, tiltTan);
            paintXline(g, bounds, xCenter, yCenter + 5, tiltTan);
            paintYline(g, bounds, xCenter - 5, yCenter, tiltTan);
            paintYline(g, bounds, xCenter + 5, yCenter, tiltTan);
            drawSingleCenterCircle = true;
            drawFullGrid = true;
            break;
        case TELRAD:
            drawTelrad = true;
            break;
        case TELRAD_WITH_GRID:
            // Crosshair lines, Telrad circles and the full grid together.
            paintXline(g, bounds, xCenter, yCenter, tiltTan);
            paintYline(g, bounds, xCenter, yCenter, tiltTan);
            drawTelrad = true;
            drawFullGrid = true;
            break;
        default:
            break;
        }

        // =========================================
        // Draw a single center circle.
        if (drawSingleCenterCircle) {
            // Draw a small circle at the center of the screen, to denote the
            // center of RA and DEC
            g.drawOval(MainFrame.xOrigin - (xGridSpace / 2),
                    MainFrame.yOrigin - (yGridSpace / 2) - 1,
                    xGridSpace, yGridSpace);
        } else
        // =========================================
        // Draw the Telrad circles.
        if (drawTelrad) {
            // Because of the else, Telrad circles are drawn only when no center circle was
            // requested. Their widths are half, twice and four times the grid spacing, so 20, 80
            // and 160 pixels for xGridSpace 40.
            g.drawOval(MainFrame.xOrigin - (xGridSpace / 4) - 1,
                    MainFrame.yOrigin - (yGridSpace / 4) - 1,
                    (xGridSpace / 2), (yGridSpace / 2));

            g.drawOval(MainFrame.xOrigin - xGridSpace,
                    MainFrame.yOrigin - yGridSpace - 1,
                    (xGridSpace * 2), (yGridSpace * 2));

            g.drawOval(MainFrame.xOrigin - (xGridSpace * 2) - 1,
                    MainFrame.yOrigin - (yGridSpace * 2) - 1,
                    (xGridSpace * 4), (yGridSpace * 4));

        }

        // Each loop steps before it paints, so the line through the origin itself comes only from
        // the style's crosshairs, never from these loops.
        if (drawFullGrid) {
            // Draw the DEC meridian.

            // Paint upwards (or downwards if flipped, towards the
            // positive end of the DEC meridian.
            while (yCenter > -1000) {
                // The upward loop stops only when yCenter reaches -1000 or below.
                xCenter -= xDelta;
                yCenter -= yDelta;

                paintXline(g, bounds, xCenter, yCenter, tiltTan);
            }

            // Return the anchor to the origin before stepping the other way.
            xCenter = xOrigin;
            yCenter = yOrigin;

            // Paint downwards (or upwards if flipped,
            // towards the negative end of the
            // DEC meridian.
            while (yCenter < bounds.getHeight() * 2 && xCenter < bounds.getWidth() * 2
                    && xCenter > bounds.getWidth() * -2 && yCenter >= 0) {
                // The downward loop runs only while the anchor lies in (-2*width, 2*width) by [0,
                // 2*height); the test comes before the step, so the last line drawn may sit just
                // outside that box.
                xCenter += xDelta;
                yCenter += yDelta;

                paintXline(g, bounds, xCenter, yCenter, tiltTan);
            }

            // Draw the Right Ascension lines.
            // Use the origin as the center to paint lines on
            // both sides of the X line, opposite of the
            // DEC line.
            xDelta = yGridSpace * tiltCos;
            // Y lines step along the X-line direction, one yGridSpace apart; at zero tilt xDelta
            // equals yGridSpace and yDelta is 0, so the lines are spaced horizontally.
            yDelta = yGridSpace * tiltSin;

            // Paint left first.
            xCenter = xOrigin;
            yCenter = yOrigin;
            // The leftward loop ends once xCenter falls to -2 * width or below; y grows as x
            // shrinks, following the tilted X line through the origin.
            while (xCenter > bounds.getWidth() * -2) {
                xCenter -= xDelta;
                yCenter += yDelta;

                // This one draws lines opposite of the paintXline (xline) method.
                paintYline(g, bounds, xCenter, yCenter, tiltTan);
            }

            // Paint right /after/ the left.
            xCenter = xOrigin;
            yCenter = yOrigin;

            // Rightward stepping is bounded by x in [0, 2*width) and y in [-2*height, 2*height).
            while (xCenter < bounds.getWidth() * 2 && yCenter < bounds.getHeight() * 2
                    && xCenter >= 0 && yCenter >= bounds.getHeight() * -2) {
                xCenter += xDelta;
                yCenter -= yDelta;

                paintYline(g, bounds, xCenter, yCenter, tiltTan);
            }
        }
    }
}
