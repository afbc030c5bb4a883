/*
 * Makes a window look see-through by drawing, behind its own content, the part of a screen capture
 * that lies under it; it can also blend in a stored, masked, rotated and scaled background image.
 * On top of that it paints a grid, user lines, an aspect guide box and a zoom inset. A background
 * thread started by the constructor polls static flags shared through MainFrame every
 * rebuildRobotDelayMsec. On each pass it applies pending resizes after a holdoff countdown and
 * advances a refresh state machine that hides the frame, captures the screen, then shows the frame
 * again. Listeners feed this: resizes set reBuildFrame and focus gains call refreshGui, which may
 * start the refresh at state 1. When isAppExecuting goes false the loop ends and the process
 * exits.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsDevice;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowStateListener;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;
import java.util.Date;
import java.util.ListIterator;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Serves as the frame's drawing surface, its component, focus and state listener, and the Runnable
 * for the polling thread, so all of these share the same frame and capture fields.
 */
class ImageWindow extends JComponent implements ComponentListener, WindowFocusListener, WindowStateListener, Runnable {

    /**
     * The window this component draws into; it is hidden and shown during a background refresh and
     * gives the device bounds used to map screen coordinates into the capture.
     */
    private JFrame frame;
    public MainFrame mainFrame;

    private MouseActions mouseActions;
    private Logger log;

    /**
     * Shared reference to the image chosen in useImageBackground; it is the same object as the
     * capture at that moment, not a copy.
     */
    public static BufferedImage imageBackground = null;
    /**
     * Result of the transparency mask in the last blended paint, or imageBackground itself when
     * the mask colour is white.
     */
    public static BufferedImage maskedBackground = null;
    /**
     * On-screen position of this component when imageBackground was chosen, measured from the
     * origin of the frame's screen device.
     */
    public static Point imageBackgroundOffset;

    /**
     * Latest capture of one whole screen device; it is replaced on each successful grab and keeps
     * its old value when a grab fails.
     */
    private BufferedImage screenBackground = null;
    /**
     * Composite drawn in the last blended paint; the zoom inset reads from it in component
     * coordinates.
     */
    private BufferedImage blendedBackground = null;
    private BufferedImage rotatedBackground = null;
    private BufferedImage scaledBackground = null;
    private BufferedImage zoomWindowImage = null;

    protected boolean imageBeingGrabbed = false;
    /**
     * Set in refresh state 1 to the component's on-screen position just before the frame is
     * hidden.
     */
    protected Point frameBackgroundOffset;

    /**
     * Compared against MainFrame.backgroundRefreshStartupDelay in refreshGui so no background
     * refresh starts too soon after launch.
     */
    private long programStartTime = new Date().getTime();
    /**
     * Stamped by refreshGui when it starts a refresh; state 1 waits until this is more than 1000
     * ms old before hiding the frame.
     */
    private long lastUpdateTime = new Date().getTime();

    @Override
    public void run() {
        // Both exception paths leave the loop and fall through to System.exit, so any uncaught
        // failure here ends the whole application.
        try {
            // The loop stops once windowClosing clears isAppExecuting; the loop notices this only
            // after its current sleep ends.
            while (MainFrame.isAppExecuting) {
                // Non-busy loop with long rebuild delay times.
                Thread.sleep(MainFrame.rebuildRobotDelayMsec);

                // The holdoff counts down one per tick after each rebuild, so further rebuild
                // requests wait rebuildHoldoffCounts ticks and resize feedback is damped.
                if (MainFrame.rebuildHoldoff >= 1) {
                    // The counter equals the full count only on the first tick after a rebuild
                    // sets it, so this message is logged once per holdoff.
                    if (MainFrame.rebuildHoldoff == MainFrame.rebuildHoldoffCounts) {
                        log.info(MainFrame.productName + ": Recognized start of frame rebuild holdoff");
                    }

                    // For example, with rebuildHoldoffCounts 3 the value goes 3, 2, 1, 0 over
                    // three ticks, and a new rebuild can run on the tick where it reaches 0.
                    MainFrame.rebuildHoldoff--;

                    // The clamp keeps the counter at exactly zero so the rebuild test and the next
                    // holdoff start from a known value.
                    if (MainFrame.rebuildHoldoff <= 0) {
                        log.info(MainFrame.productName + ": Ending of frame rebuild holdoff");
                        MainFrame.rebuildHoldoff = 0;
                    }
                }

                // If we need to rebuild then
                if (MainFrame.rebuildHoldoff <= 0 && MainFrame.reBuildFrame && !MainFrame.reBuilding) {

                    // Avoid extended feedback loops to maybe allow other stuff to settle.
                    MainFrame.rebuildHoldoff = MainFrame.rebuildHoldoffCounts;

                    // Reset the rebuild trigger right away and flag the rebuild as in progress.
                    MainFrame.reBuildFrame = false;
                    // While reBuilding is true, componentResized does not raise reBuildFrame
                    // again, so the setSize below cannot queue another rebuild of its own.
                    MainFrame.reBuilding = true;

                    // Remove menu bar height to size from dimension for ImageWindow Resizing.
                    Dimension newSize = new Dimension( MainFrame.frameDimension.width,
                                                 (MainFrame.frameDimension.height - MainFrame.frameOverhead) );

                    log.info(MainFrame.productName + ": Rebuild ImageWindow to size " + newSize.getWidth() + "," + newSize.getHeight() );
                    System.out.printf("Transparent window resizing to %d x %d.\n", newSize.width, newSize.height);

                    // frameDimension holds the outer frame size, so subtracting frameOverhead can
                    // leave zero or less for a tiny window; in that case the size is left
                    // unchanged.
                    if( newSize.height > 0 ) {
                        setSize(newSize.width, newSize.height);
                    }

                    // The frame is shown after every rebuild, which also restores it if it was
                    // hidden.
                    frame.setVisible(true);
                    MainFrame.reBuilding = false;
                }

                // Hide the frame only if enough time has elapsed since the last update, so the background is captured only when ready.
                long now = new Date().getTime();

                // If the state is not zero, then we have initiated a refresh sequence of some sort
                switch (MainFrame.backgroundRefreshState) {
                    case 0:
                        break;
                    case 1:
                        log.info(MainFrame.productName + ": Rebuild ImageWindow. Hiding App Frame");

                        // The position is stored before the frame is hidden, since
                        // getLocationOnScreen needs a showing component.
                        frameBackgroundOffset = getLocationOnScreen();

                        Rectangle deviceBounds = (frame.getGraphicsConfiguration()).getBounds();

                        // lastUpdateTime was just set by refreshGui, so the first ticks after a
                        // request log a skip and leave the state at 1; the hide happens on a later
                        // tick, at least a second after the request.
                        if (now - lastUpdateTime > 1000) {
                            // We can only hide the visible frame we are sure to not toggle to invisible and then have nothing to turn back on again later.
                            if (frame.isVisible()) {
                                // If the frame is not visible, the state stays at 1 and is retried
                                // each tick, so the frame is never hidden twice without being
                                // shown again.
                                Point frameLocationOnScreen = frame.getLocationOnScreen();
                                Point frameLocation = frame.getLocation();
                                System.out.printf("Refresh state 1: frameLocation [%d,%d]  deviceBounds [%d, %d] frameLocationOnScreen [%d, %d] frameBackgroundOffset [%d, %d]\n",
                                    frameLocation.x, frameLocation.y, deviceBounds.x, deviceBounds.y, frameLocationOnScreen.x, frameLocationOnScreen.y, frameBackgroundOffset.x, frameBackgroundOffset.y);
                                // The frame is hidden on this tick and captured on the next one,
                                // so the window system has a full sleep interval to remove the
                                // window from the screen before the capture.
                                frame.setVisible(false);
                                MainFrame.backgroundRefreshState = 2;
                            }

                        } else {
                            log.info(MainFrame.productName + ": Rebuild ImageWindow skipped due to lastUpdateTime was too recent. ");
                        }
                        break;
                    case 2:
                        System.out.println("Refresh state 2: Grab background.");
                        log.info(MainFrame.productName + ": Rebuild ImageWindow. Refresh state 2: Grab background");
                        // Captures while the frame is hidden, so the new screenBackground shows
                        // what lies behind the window rather than the window itself.
                        grabScreenBackground();
                        log.info(MainFrame.productName + ": Rebuild ImageWindow. Refresh state 2: Screen background grabbed.");
                        MainFrame.backgroundRefreshState = 3;
                        // Making the frame visible again fires componentShown, which repaints with
                        // the new capture.
                        frame.setVisible(true);
                        break;
                    case 3:
                        System.out.println("Refresh state 3: Clear backgroundRefreshState.");
                        log.info(MainFrame.productName + ": Rebuild ImageWindow. Refresh state 3: Clear backgroundRefreshState.");
                        // Returning to 0 lets refreshGui and windowGainedFocus start the next
                        // refresh; they only act at state 0.
                        MainFrame.backgroundRefreshState = 0; // Clear the state so that the next background request can be dealt with.
                        MainFrame.refreshWouldBeNiceNow = false;
                        MainFrame.refreshKeyActiveBackgroundColor = MainFrame.refreshKeyBackgroundColor;
                        break;

                    // Any unknown state resets to 0 and shows the frame, so the window cannot stay
                    // hidden.
                    default:
                        System.out.println("Refresh state ILLEGAL: Programming error!  Clear backgroundRefreshState.");
                        log.info(MainFrame.productName + ": Rebuild ImageWindow. Illegal refresh state Programming error!  Clear backgroundRefreshState.");
                        MainFrame.backgroundRefreshState = 0;
                        frame.setVisible(true);
                        break;
                }
            }
        } catch (InterruptedException e) {
            // An interrupt during the sleep ends the loop the same way as a closed window.
            log.info(MainFrame.productName + "run thread Interupted Exception");
        } catch (Exception ex) {
            p(ex.toString());
            ex.printStackTrace();
        }

        // Exit the application once the loop ends.
        System.exit(0);
    }

    /**
     * copyData(null) gives a new raster with copied pixels, so the result shares the colour model
     * and premultiplied flag but not the pixel storage. Later edits to either image do not affect
     * the other; image properties are not carried over.
     */
    static BufferedImage imageDeepCopy(BufferedImage bi) {
        ColorModel cm = bi.getColorModel();
        boolean isAlphaPremultiplied = cm.isAlphaPremultiplied();
        WritableRaster raster = bi.copyData(null);
        return new BufferedImage(cm, raster, isAlphaPremultiplied, null);
    }

    /**
     * The first capture is taken before the listeners are added and before the thread starts, so
     * paintComponent and the refresh states always find a screenBackground from a grab attempt.
     */
    public ImageWindow(Logger log, JFrame frame, MainFrame mainFrameTop, MouseActions mouseActions) {

        this.log = log;
        this.frame = frame;
        mainFrame = mainFrameTop;
        this.mouseActions = mouseActions;

        System.out.println("TransparentBackground: Get current screenBackground.");

        log.info(MainFrame.productName + ": Grab screen background in ImageWindow method. ");
        grabScreenBackground();

        frame.addComponentListener(this);
        frame.addWindowFocusListener(this);
        frame.addWindowStateListener(this);

        log.info(MainFrame.productName + ":  Background screen has been grabbed in ImageWindow method. ");

        // EXIT_ON_CLOSE ends the process on close, and the listener below also clears
        // isAppExecuting so the polling thread stops its loop.
        frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                MainFrame.isAppExecuting = false;
            }
        });

        // The thread is started last, after every field it reads has been set.
        new Thread(this).start();

        log.info(MainFrame.productName + ":  ImageWindow new thread start has completed. ");
    }

    /**
     * Keeps the current capture as the image to blend and records where this component sat on its
     * device at that moment. For example, with the device at x 1920 and the component at 2020,150
     * on screen, the stored offset is 100,150. paintComponent later negates this offset to place
     * the stored image.
     */
    public void useImageBackground() {
        try {
            imageBackgroundOffset = getLocationOnScreen();

            Rectangle deviceBounds = (frame.getGraphicsConfiguration()).getBounds();

            // The subtraction makes the offset relative to the device, matching the capture, which
            // starts at its device's origin.
            imageBackgroundOffset.x = imageBackgroundOffset.x - deviceBounds.x;
            imageBackgroundOffset.y = imageBackgroundOffset.y - deviceBounds.y;

            System.out.printf("useImageBackground: New imageBackground offset [%d, %d] from deviceBounds [%d, %d] \n", imageBackgroundOffset.x, imageBackgroundOffset.y, deviceBounds.x, deviceBounds.y);

            log.info(MainFrame.productName + ":  New image background has been set from screen background. ");
            imageBackground = screenBackground;
            repaint();
        } catch (Exception ex) {
            p(ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Captures the whole bounds of the screen device under the mouse pointer, which can differ
     * from the frame's device. Any failure, such as a Robot that cannot be created, is printed,
     * and screenBackground keeps its previous image.
     */
    public void grabScreenBackground() {
        System.out.println("Grab screen background.");
        log.info(MainFrame.productName + ": grabScreenBackground()  Grab screen background.");

        try {
            System.out.println("Screenshot to a file test next. ");

            Robot robot = new Robot();

            GraphicsDevice currentDevice = MouseInfo.getPointerInfo().getDevice();
            Point mouseLocation = MouseInfo.getPointerInfo().getLocation();

            // Capture the screen device the mouse is currently on.
            screenBackground = robot.createScreenCapture(currentDevice.getDefaultConfiguration().getBounds());

            log.info(MainFrame.productName + ": grabScreenBackground()  Screenshot captured with mouseLocation " + mouseLocation.x + "," + mouseLocation.y);
        } catch (Exception ex) {
            p( ex.toString() );
            ex.printStackTrace();
        }

    }

    /**
     * Builds each frame of output in layers: background (plain capture or blended image), then
     * grid, lines, aspect box and finally the zoom inset, so later layers draw over earlier ones.
     */
    public void paintComponent(Graphics g) {

        // Needs the component to be on screen; every background offset below is derived from this
        // position.
        Point frameLocation = getLocationOnScreen();

        super.paintComponent(g);

        ImageLib ilib = new ImageLib();

        if (MainFrame.useGrabbedBackgroundImage) {

            // grabLocation negates the stored offset, and backgroundLocation negates the current
            // screen position and adds the device origin. For example, a frame at 2020,150 on a
            // device at 1920,0 gives a backgroundLocation of -100,-150.
            Point grabLocation = new Point(-imageBackgroundOffset.x, -imageBackgroundOffset.y);
            Point backgroundLocation = new Point(-frameLocation.x, -frameLocation.y);

            // re-add the device bounds offset so the background location is right.
            Rectangle deviceBounds = (frame.getGraphicsConfiguration()).getBounds();
            backgroundLocation.x += deviceBounds.x;
            backgroundLocation.y += deviceBounds.y;

            System.out.printf("paintComponent: New backgroundLocation offset [%d, %d] from deviceBounds [%d, %d] \n", backgroundLocation.x, backgroundLocation.y, deviceBounds.x, deviceBounds.y);

            log.info(MainFrame.productName + ":  New backgroundLocation offset [" + backgroundLocation.x + "," + backgroundLocation.y + "] "
                    + "from deviceBounds [" + deviceBounds.x + "," + deviceBounds.y);

            // A white mask is treated as transparency off, so the original image is used directly
            // without any per-pixel masking work.
            if (MainFrame.imageTransparencyMask.equals(Color.white))
                // Allow access of the original image data, if transparency is effectively off
                maskedBackground = imageBackground;
            else
                if (MainFrame.imageTransparencyMaskMode == MainFrame.imageTransparencyMode.BELOW)
                    maskedBackground = ilib.maskDarkerColorsToTransparent(imageBackground, MainFrame.imageTransparencyMask);
                else // default is above.
                    maskedBackground = ilib.maskLighterColorsToTransparent(imageBackground, MainFrame.imageTransparencyMask);

            System.out.printf("Blend grabbed screen from %d,%d with current frameLoc at %d,%d using transparency %f.\n", grabLocation.x, grabLocation.y, frameLocation.x, frameLocation.y, MainFrame.imageTransparency);

            // Consider background image modifications
            if (MainFrame.imageRotationInfo.getValue() != 0.0) {
                MainFrame.lastImageRotation = MainFrame.imageRotationInfo.getValue();
                // The frameLocation terms cancel, leaving xOrigin - grabLocation.x = xOrigin +
                // imageBackgroundOffset.x; with xOrigin 400 and offset 100 the rotation centre x
                // is 500 (y likewise).
                Point rotationCenter = new Point((int) (frameLocation.getX() + MainFrame.xOrigin
                        - (grabLocation.getX() + frameLocation.getX())), (int) (frameLocation.getY() + MainFrame.yOrigin
                        - (grabLocation.getY() + frameLocation.getY())));
                rotatedBackground = ilib.rotateImage(maskedBackground, MainFrame.imageRotationInfo.getValue(), rotationCenter);
                System.out.printf("Rotating image by %5.2f deg with rotationCenter %d,%d\n", MainFrame.imageRotationInfo.getValue(), rotationCenter.x, rotationCenter.y);
                MainFrame.lastImageScale = MainFrame.imageScaleInfo.getValue();
                MainFrame.lastImageScale = MainFrame.imageScaleInfo.getValue() + 1.0;
            } else {
                MainFrame.lastImageRotation = MainFrame.imageRotationInfo.getValue();
                MainFrame.lastImageScale = MainFrame.imageScaleInfo.getValue() + 1.0; // Convert to true scale factor.
                rotatedBackground = maskedBackground;
            }

            // With scale 1.0 the stored image keeps grabLocation; otherwise its corner is moved so
            // the scaling is centred on the frame.
            Point scaledLocation = new Point(grabLocation.x, grabLocation.y);
            if (MainFrame.imageScaleInfo.getValue() != 1.0) {
                MainFrame.lastImageScale = MainFrame.imageScaleInfo.getValue();
                scaledBackground = ilib.scaleImage(rotatedBackground, MainFrame.imageScaleInfo.getValue());
                // Scales the distance from the frame centre. For example, with frame width 800,
                // grabLocation.x -100 and scale 2, the result is (-100 - 400) * 2 + 400 = -600.
                scaledLocation.x = (int) ((1.0 * (grabLocation.getX() - MainFrame.frameSize.getWidth() / 2.0)
                        * MainFrame.imageScaleInfo.getValue() + MainFrame.frameSize.getWidth() / 2.0));
                scaledLocation.y = (int) ((1.0 * (grabLocation.getY() - MainFrame.frameSize.getHeight() / 2.0)
                        * MainFrame.imageScaleInfo.getValue() + MainFrame.frameSize.getHeight() / 2.0));
                System.out.printf("Scaling with frameSize %5.2f,%5.2f, imageScale %5.2f, scaleLoc %d,%d\n",
                        MainFrame.frameSize.getWidth(), MainFrame.frameSize.getHeight(),
                        MainFrame.imageScaleInfo.getValue(), scaledLocation.x, scaledLocation.y);
            } else {
                MainFrame.lastImageScale = MainFrame.imageScaleInfo.getValue();
                scaledBackground = rotatedBackground;
            }

            // The capture and the transformed image each get their own placement and are combined
            // using MainFrame.imageTransparency; the result is kept for the zoom inset.
            blendedBackground = ilib.blendImages(screenBackground, backgroundLocation, scaledBackground, scaledLocation, MainFrame.imageTransparency);

            log.info(MainFrame.productName + ":  Drawing blended background in frame width " + MainFrame.frameSize.getWidth() + " and frame height " + MainFrame.frameSize.getHeight() + ".");
            g.drawImage(blendedBackground, 0, 0, null);
        } else {
            if (MainFrame.dbgMode) {
                log.info(MainFrame.productName + ":  Drawing non-blended background using frame offset [" + -frameLocation.x + "," + -frameLocation.y);
            }

            // The capture covers one screen device, so the offset counts from that device's origin.
            Rectangle deviceBounds = (frame.getGraphicsConfiguration()).getBounds();
            // The capture starts at the device origin, so the offset is the device origin minus
            // the frame position; for a frame at 2020,150 on a device at 1920,0 the capture is
            // drawn at -100,-150.
            Point offset = new Point(-frameLocation.x + deviceBounds.x, -frameLocation.y + deviceBounds.y);
            g.drawImage(screenBackground, offset.x, offset.y, null);
        }

        // Grid rotation as sine and cosine (degrees to radians).
        double rotSin = Math.sin(0.0174532925 * MainFrame.gridRotationInfo.getValue());
        double rotCos = Math.cos(0.0174532925 * MainFrame.gridRotationInfo.getValue());
        // The cast truncates the grid scale to whole pixels, so 12.9 gives a spacing of 12.
        int gridSize = (int) (MainFrame.gridScaleInfo.getValue());
        LinePainting lp = new LinePainting();

        if (MainFrame.dbgPrint) {
            System.out.printf("Draw grid with spacing %d and rotation %4.2f\n", gridSize, MainFrame.gridRotationInfo.getValue());
        }

        if (MainFrame.gridEnabled == true) {
            g.setColor(MainFrame.gridColor);
            lp.paintGrid(g, getBounds(), MainFrame.gridStyle, MainFrame.xOrigin, MainFrame.yOrigin, gridSize, gridSize, rotSin, rotCos);
        }

        // draw lines
        if (MainFrame.lineMode == MainFrame.lineModes.STRAIGHT) {
            // This is a straight line, ready to be drawn.
            g.setColor(MainFrame.lineColor);

            // The line in progress is drawn only while the mouse is held down, giving a
            // rubber-band preview.
            if (MainFrame.mouseActions.isMouseDown()) {
                g.drawLine(MainFrame.currentLine.getStart().x, MainFrame.currentLine.getStart().y, MainFrame.currentLine.getEnd().x, MainFrame.currentLine.getEnd().y);
            }
        }

        g.setColor(MainFrame.lineColor);
        if (MainFrame.lineMode == MainFrame.lineModes.STRAIGHT) {
            // Stored straight lines are redrawn on each paint because the background below them is
            // fully repainted each time.
            for (int i = 0; i < MainFrame.userLines.size(); i++) {
                UserLine uLine = MainFrame.userLines.get(i);
                g.drawLine(uLine.getStart().x, uLine.getStart().y, uLine.getEnd().x, uLine.getEnd().y);
            }
        } else {
            if (MainFrame.dbgMode) {
                System.out.printf("Draw the Freeform line with %4d points\n", MainFrame.lineDrawingPoints.size());
            }

            // Points are taken in consecutive pairs. A segment is drawn only when both of its ends
            // were recorded with the mouse down, so releasing the mouse splits the path into
            // separate strokes. An empty or one-point list draws nothing.
            int segNum = 0;

            // Draw the freeform line segments
            freeformPoint ptA = new freeformPoint(0, 0, false);
            freeformPoint ptB = new freeformPoint(0, 0, false);
            ListIterator<freeformPoint> iter = MainFrame.lineDrawingPoints.listIterator();

            if (iter.hasNext()) {
                ptA = iter.next();
            }

            while (iter.hasNext()) {
                ptB = iter.next();
                segNum++;
                if (MainFrame.dbgMode) {
                    System.out.printf("Freeform segment %4d: [%4d,%4d] -> [%4d,%4d]\n", segNum, ptA.p.x, ptA.p.y, ptB.p.x, ptB.p.y);
                }

                if (ptA.mouseDown && ptB.mouseDown) {
                    g.drawLine(ptA.p.x, ptA.p.y, ptB.p.x, ptB.p.y);
                }

                // Each end point becomes the start of the next segment, so n points make n - 1
                // candidate segments.
                ptA = ptB;
            }
        }
        //
        // Now we need to draw the optional aspect Box to act as a guide for the most likely grid size that we want to show.

        // First figure out whether it will fit by percent and ratio into the current window frame area, then draw it.
        if (MainFrame.aspectBoxSide2Units != 0.0 && MainFrame.aspectBoxSide1Units != 0.0) {

            // The box is skipped when either side is zero, which also avoids dividing by zero in
            // the ratios below.
            g.setColor(MainFrame.lineColor);

            double boxHeightUnits = MainFrame.aspectBoxSide1Units;
            double boxWidthUnits = MainFrame.aspectBoxSide2Units;

            String aspectBoxOrientation = "LANDSCAPE";

            // Portrait swaps the two sides, so side2 becomes the height and side1 the width.
            if (MainFrame.aspectBoxOrientation == MainFrame.frameOrientations.PORTRAIT) {
                boxHeightUnits = MainFrame.aspectBoxSide2Units;
                boxWidthUnits = MainFrame.aspectBoxSide1Units;

                aspectBoxOrientation = "PORTRAIT";
            }

            // If this is a horizontal then scale it to fit into the longest windows dimension.
            int xUL, xUR, yUL, yLL;
            double xSide, ySide;
            // The previous scale and box size are kept to detect a change and to report the old
            // scale.
            double lastLineScale = MainFrame.lineScale;
            double lastAspectBoxWidth = MainFrame.aspectBoxWidth;
            double lastAspectBoxHeight = MainFrame.aspectBoxHeight;

            // We can hit this one of two ways. If the frame is taller than the ratio of box dimensions, then just stamp on the x dimension.
            if ((double) (MainFrame.frameDimension.height - MainFrame.frameOverhead) / MainFrame.frameDimension.width
                    >= boxHeightUnits / boxWidthUnits) {
                // The x ratio is equal to the total percentage of the x width for the box
                xSide = MainFrame.frameDimension.width * (MainFrame.aspectBoxPercent / 100.0);

                // Integer division centres the box, so for an odd leftover pixel the extra pixel
                // goes to the right or bottom margin.
                xUL = (MainFrame.frameDimension.width - (int) (xSide)) / 2;
                xUR = xUL + (int) (xSide);
                ySide = xSide * (boxHeightUnits / boxWidthUnits);
                yUL = ((MainFrame.frameDimension.height - MainFrame.frameOverhead) - (int) (ySide)) / 2;
                yLL = yUL + (int) (ySide);
            } else { // The window is wider than it is tall so slant by the dimension's y
                // Uses the height minus the frame overhead, matching the drawable area used in the
                // ratio test.
                ySide = (MainFrame.frameDimension.height - MainFrame.frameOverhead) * (MainFrame.aspectBoxPercent / 100.0);
                yUL = ((MainFrame.frameDimension.height - MainFrame.frameOverhead) - (int) (ySide)) / 2;
                yLL = yUL + (int) (ySide);
                xSide = ySide * (boxWidthUnits / boxHeightUnits);
                xUL = (MainFrame.frameDimension.width - (int) (xSide)) / 2;
                xUR = xUL + (int) (xSide);
            }

            // Avoid spamming for no reason if the box dimensions did not change.
            if (lastAspectBoxWidth != xSide || lastAspectBoxHeight != ySide) {
                log.info(MainFrame.productName + ": Aspect Box in orientation " + aspectBoxOrientation
                        + " with ratio [" + MainFrame.aspectBoxSide1Units + "x" + MainFrame.aspectBoxSide2Units
                        + "]  to cover " + (MainFrame.aspectBoxPercent / 100.0) + " percent of frame size "
                        + MainFrame.frameDimension.width + ", " + (MainFrame.frameDimension.height - MainFrame.frameOverhead) );

                // Box width units per pixel; in the example above, 4 / 746.67 is about 0.00536,
                // which converts pixel lengths into box units.
                MainFrame.lineScale = boxWidthUnits / xSide;

                // Re-reports the last line using the new scale, so its length is shown in current
                // units.
                MainFrame.updateLastLineStats(MainFrame.lastLine.getLength() * MainFrame.lineScale,
                        MainFrame.lastLine.getAngleInDegrees());

                System.out.printf(MainFrame.productName + ": Linescale changed from %5f to %5f with new x side of %d and aspect box width units %4f\n", lastLineScale, MainFrame.lineScale, (int) xSide, boxWidthUnits);

                MainFrame.aspectBoxWidth = xSide;
                MainFrame.aspectBoxHeight = ySide;
            }

            // The four sides are drawn clockwise from the upper-left corner as a closed outline.
            g.drawLine(xUL, yUL, xUR, yUL);
            g.drawLine(xUR, yUL, xUR, yLL);
            g.drawLine(xUR, yLL, xUL, yLL);
            g.drawLine(xUL, yLL, xUL, yUL);
        }

        // The inset side is a fraction of the smaller drawable dimension, and the source square is
        // that side divided by the magnification. For example, a 1000x700 area with fraction 0.25
        // and magnification 2 gives a 175-pixel inset taken from an 87-pixel source.
        if (MainFrame.zoomWindowEnabled) {

            // Get the currently captured screen image to the (whatever size it is drawn at).
            double zoomWindowSize = 0;

            double frameHeight = (MainFrame.frameDimension.height - MainFrame.frameOverhead);
            double frameWidth = (MainFrame.frameDimension.width);

            if (frameWidth < frameHeight) {
                zoomWindowSize = frameWidth * MainFrame.zoomWindowFractionSize;
            } else {
                zoomWindowSize = frameHeight * MainFrame.zoomWindowFractionSize;
            }

            // Source size before magnification
            MainFrame.zoomWindowSourceSize = (int) (zoomWindowSize / MainFrame.zoomWindowScale);

            // Square source area for the zoom window
            int width = (int)(MainFrame.zoomWindowSourceSize) ;
            // The source area is square, so the magnified inset is square too.
            int height = width;

            Point currentMousePosition = MainFrame.mouseActions.getMouseCurrentPosition();

            System.out.printf(MainFrame.productName + ": Paint Zoom window of size %d as %4.3f fraction of frame using mag %4.2f with source size %d into window of %d,%d\n",
                    width,
                    MainFrame.zoomWindowFractionSize,
                    MainFrame.zoomWindowScale,
                    (int) MainFrame.zoomWindowSourceSize,
                    (int) frameWidth,
                    (int) frameHeight
            );

            // Add check here to deal with background image blending if enabled since we then have to hit the last blend results.
            if (!MainFrame.useGrabbedBackgroundImage || MainFrame.imageTransparency == 1.0) {
                // How should this image be sub-ed into the new image?
                Rectangle deviceBounds = (frame.getGraphicsConfiguration()).getBounds();
                // Converts the mouse position into capture coordinates by adding the frame
                // position and removing the device origin, then moves back half the source size so
                // the square is centred on the pointer.
                int x = currentMousePosition.x + frameLocation.x - deviceBounds.x - width / 2;
                int y = currentMousePosition.y + frameLocation.y - deviceBounds.y - height / 2;

                // Boundary check on the start of the subimage in the full screen image
                if (x < 0) {
                    x = 0;
                }

                if (y < 0) {
                    y = 0;
                }

                // Otherwise, we can just compute our subimage directly
                zoomWindowImage = ilib.getSubImage(screenBackground, x, y, width, height);
            } else {
                // Here the source is the last composite, which was drawn at the component's
                // origin, so the mouse position is used without the screen or device offsets.
                int x = currentMousePosition.x - width / 2;
                int y = currentMousePosition.y - height / 2;

                // Boundary check on the start of the subimage in the full screen image
                if (x < 0) {
                    x = 0;
                }
                if (y < 0) {
                    y = 0;
                }

                // Extract the previously composited image the way the user actually saw.
                zoomWindowImage = ilib.getSubImage(blendedBackground, x, y, width, height);
            }

            // Scale it to show the desired magnification.
            zoomWindowImage = ilib.scaleImage(zoomWindowImage, MainFrame.zoomWindowScale);
            // The magnified inset is drawn at the top-left corner, over every earlier layer.
            g.drawImage(zoomWindowImage, 0, 0, null);

            // Draw a box around the zoom border
            g.setColor(MainFrame.lineColor);

            // Subtracting 1 puts the border on the last row and column inside the magnified image.
            // Only the bottom and right edges are drawn, since the top and left lie on the
            // component's own edge.
            int wZ = (int) (width * MainFrame.zoomWindowScale) - 1;
            int hZ = (int) (height * MainFrame.zoomWindowScale) - 1;

            g.drawLine(0, hZ, wZ, hZ);
            g.drawLine(wZ, hZ, wZ, 0);
        }
    }

    /**
     * A showing frame repaints, which after refresh state 2 puts the new capture on screen.
     */
    public void componentShown(ComponentEvent evt) {
        repaint();
    }

    public void componentChanged(ComponentEvent evt) {
        repaint();
    }

    /**
     * Moving the frame changes which part of the capture lies behind it, so it must be repainted.
     */
    public void componentMoved(ComponentEvent evt) {
        repaint();
    }

    public void componentHidden(ComponentEvent evt) {
    }

    /**
     * The listener is on the JFrame, so this size includes the title and menu overhead, which run
     * subtracts before resizing this component.
     */
    public void componentResized(ComponentEvent evt) {
        Component c = (Component) evt.getSource();
        Dimension newSize = c.getSize();

        System.out.printf("Window resized to %d x %d.\n", newSize.width, newSize.height);
        log.info(MainFrame.productName + ":  Window resized to width " + newSize.width + " and height " + newSize.height);

        // Just collect the sizes for the rebuild rate checker to deal with at a proper time to avoid feedback loop problems.
        MainFrame.frameDimension.width = newSize.width;
        MainFrame.frameDimension.height = newSize.height;

        // Request a frame rebuild unless a rebuild is already in progress.
        if (!MainFrame.reBuilding) {
            MainFrame.reBuildFrame = true;
        }

        repaint();
    }

    /**
     * Ignored while a refresh is already under way, so a focus change caused by hiding and showing
     * the frame does not restart the sequence.
     */
    public void windowGainedFocus(WindowEvent evt) {

        // If we are already in a background refresh state, then let whatever this was complete to actually draw the line.
        if (MainFrame.backgroundRefreshState == 0) {
            // Automatic mode recaptures the background on each focus gain; other modes only
            // repaint.
            if (MainFrame.refreshMode == MainFrame.refreshModes.REFRESH_AUTOMATIC) {
                log.info(MainFrame.productName + "Window focus is going to force a refresh.");
                refreshGui(true, true);
            } else {
                log.info(MainFrame.productName + "Window gained focus but only a redraw will be done.");
                refreshGui(true, false);
            }

        }
    }

    public void windowLostFocus(WindowEvent evt) {
    }

    public void windowStateChanged(WindowEvent e) {
        System.out.println("windowStateChanged.");
    }

    /**
     * Acts only when the frame is visible. It may repaint, and it may start a background refresh
     * by moving the state from 0 to 1, which the polling thread then advances.
     */
    public void refreshGui(boolean repaint, boolean refreshBackground) {

        if (MainFrame.dbgMode) {
            log.info(MainFrame.productName + " Setting a refreshGui now with repaint as " + repaint + " and refreshBackground as " + refreshBackground);
        }

        if (MainFrame.dbgRedraws) {
            System.out.printf("In Refresh: repaint = %d refreshBackground = %d isVisible = %d useBgImage = %d BgRefState %d\n",
                    repaint ? 1 : 0, refreshBackground ? 1 : 0, frame.isVisible() ? 1 : 0,
                    MainFrame.useGrabbedBackgroundImage ? 1 : 0, MainFrame.backgroundRefreshState);
        }

        if (frame.isVisible()) {
            if (repaint) {
                repaint();
            }

            long now = new Date().getTime();

            // Don't start a background refresh until the startup delay has passed.
            if (refreshBackground == true
                    && MainFrame.backgroundRefreshState == 0
                    && now - programStartTime > MainFrame.backgroundRefreshStartupDelay) {

                MainFrame.backgroundRefreshState = 1;
                // The stamp makes state 1 wait a further second before hiding the frame.
                lastUpdateTime = new Date().getTime();
            }
        }
    }

    /**
     * Prints to standard output; used for exception text in the catch blocks.
     */
    public static void p(String str) {
        System.out.println(str);
    }

}
