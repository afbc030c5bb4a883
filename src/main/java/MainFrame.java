/*
 * Builds the program's window on the Swing event thread and keeps its settings in public static
 * fields that the listeners here write and that bg and other classes read. The constructor creates
 * bg before showing the frame, takes part of the menu bar from a PopUpBgContextMenu, and lays out
 * checkboxes, a Refresh button, five sliders and a status line. Each checkbox and slider writes
 * its field and then calls bg.refreshGui(true, false). Left-button drags on mouseActions build
 * currentLine: straight releases store it in userLines and report it, while curve mode collects
 * freeformPoints. A 100 ms timer turns repaintFrame into bg repaints and recolours Refresh.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/*
 * The program's start: builds the overlay window (ImageWindow inside mouseActions, with the
 * control panel and status bar below and the menu bar above), and holds the state that every
 * other class reads and writes.
 */
public class MainFrame {

    public enum gridStyles { FULL_GRID, FULL_CROSSHAIRS, SMALL_CROSSHAIRS, DUAL_CROSSHAIRS, TELRAD, TELRAD_WITH_GRID }
    public enum lineModes { STRAIGHT, CURVES }
    public enum angleUnits { DEGREES, RADIANS, POSITION_ANGLE }
    public enum frameOrientations { LANDSCAPE, PORTRAIT }
    public enum imageTransparencyMode { OFF, ABOVE, BELOW }
    public enum refreshModes { REFRESH_MANUAL, REFRESH_AUTOMATIC }
    public enum ctrlPanelLocations { BOTTOM, HIDDEN }

    public static String productName = "Overlay Grid";
    public static final boolean MOUSE_THROUGH_ENABLED = false;
    public static boolean dbgMode = false;
    public static boolean dbgPrint = false;
    public static boolean dbgRedraws = false;
    public static boolean isAppExecuting = true;

    /**
     * Each is set once by the constructor and left public so other classes and the tests reach the
     * window's parts directly.
     */
    public static JFrame frame;
    public static JMenuBar frameMenuBar;
    public static JPanel controlPanel;
    public static JPanel statusPanel;
    public static Rectangle controlPanelBounds = new Rectangle();
    public static ImageWindow bg;
    public static MouseActions mouseActions;

    /**
     * The frame's starting size, passed to setSize after the layout is built; frameDimension
     * starts as its own copy, so changing one Dimension's fields leaves the other as it was.
     */
    public static Dimension frameSize = new Dimension(800, 600);
    public static Dimension frameDimension = new Dimension(frameSize);
    /**
     * Height taken by the insets, menu bar, control panel and status bar, as worked out by
     * recalcFrameOverhead; zero until the frame has been shown.
     */
    public static int frameOverhead = 0;

    public static int rebuildHoldoff = 0;
    public static int rebuildHoldoffCounts = 4;
    public static int rebuildRobotDelayMsec = 250;
    public static boolean reBuildFrame = false;
    public static boolean reBuilding = false;
    public static boolean repaintFrame = false;

    /**
     * Zero while no background refresh is running; Gui.refresh waits for it to leave zero and then
     * return to it.
     */
    public static int backgroundRefreshState = 0;
    /**
     * Milliseconds after startup in which Gui.refresh expects Refresh to have no effect, so it
     * waits this long plus 500 before pressing it.
     */
    public static int backgroundRefreshStartupDelay = 2000;
    public static refreshModes refreshMode = refreshModes.REFRESH_AUTOMATIC;
    /**
     * The move listener in the constructor sets it in manual refresh mode.
     */
    public static boolean refreshWouldBeNiceNow = false;
    public static Color refreshKeyBackgroundColor;
    /**
     * Colour the timer puts on the Refresh button every tick: at first the button's own default
     * colour, and yellow once the frame moves in manual mode.
     */
    public static Color refreshKeyActiveBackgroundColor;

    // Grid
    public static boolean gridEnabled = true;
    public static gridStyles gridStyle = gridStyles.FULL_GRID;
    public static Color gridColor = Color.red;
    /**
     * Grid origin in bg's coordinates; the constructor puts it at bg's centre once the frame is
     * shown.
     */
    public static int xOrigin;
    public static int yOrigin;
    /**
     * Backs gridSizeSlider: addSlider takes the slider's range and starting value from this info's
     * coarse low, high and setting.
     */
    public static DualModeControlInfo gridScaleInfo = new DualModeControlInfo(50, 5, 500, 1.0, 0, -10, 10, 0.1);
    // A square grid repeats every 90 degrees, so the rotation stays within +-45.
    public static DualModeControlInfo gridRotationInfo = new DualModeControlInfo(0, -45, 45, 1.0, 0, -10, 10, 0.1);

    // Lines
    public static lineModes lineMode = lineModes.STRAIGHT;
    public static Color lineColor = Color.green;
    public static double lineScale = 1.0; // units per pixel
    public static angleUnits angleUnit = angleUnits.DEGREES;
    /**
     * Finished straight lines, oldest first; each straight release appends the same line it stores
     * in lastLine.
     */
    public static List<UserLine> userLines = new ArrayList<UserLine>();
    /**
     * Curve points from every stroke share this one list: presses and drags add points flagged
     * true, and the release adds one flagged false.
     */
    public static List<freeformPoint> lineDrawingPoints = new ArrayList<freeformPoint>();
    /**
     * Replaced on each left press with a line from the press point to itself; its end then follows
     * the drags and the release.
     */
    public static UserLine currentLine = new UserLine();
    public static UserLine lastLine = new UserLine();

    // Aspect box
    public static double aspectBoxSide1Units = 0.0;
    public static double aspectBoxSide2Units = 0.0;
    public static double aspectBoxDefaultPercent = 80.0;
    public static double aspectBoxPercent = aspectBoxDefaultPercent;
    public static double aspectBoxWidth = 0.0;
    public static double aspectBoxHeight = 0.0;
    public static frameOrientations aspectBoxOrientation = frameOrientations.LANDSCAPE;

    // Grabbed image
    public static boolean useGrabbedBackgroundImage = false;
    public static DualModeControlInfo imageScaleInfo = new DualModeControlInfo(100, 10, 400, 0.01, 0, -10, 10, 0.001);
    public static DualModeControlInfo imageRotationInfo = new DualModeControlInfo(0, -180, 180, 1.0, 0, -10, 10, 0.1);
    public static DualModeControlInfo imageTransparencyInfo = new DualModeControlInfo(50, 0, 100, 0.01, 0, -10, 10, 0.001);
    /**
     * Copy of imageTransparencyInfo's value taken at class load; in this class only the slider
     * listener brings it up to date.
     */
    public static double imageTransparency = imageTransparencyInfo.getValue();
    public static Color imageTransparencyMask = Color.white;
    public static imageTransparencyMode imageTransparencyMaskMode = imageTransparencyMode.OFF;
    public static double lastImageRotation = 0.0;
    public static double lastImageScale = 1.0;

    // Zoom window
    public static boolean zoomWindowEnabled = false;
    public static double zoomWindowScale = 4.0;
    public static double zoomWindowFractionTiny = 0.1;
    public static double zoomWindowFractionSmall = 0.2;
    public static double zoomWindowFractionMedium = 0.3;
    public static double zoomWindowFractionLarge = 0.5;
    public static double zoomWindowFractionMax = 1.0;
    public static double zoomWindowFractionSize = zoomWindowFractionSmall;
    public static double zoomWindowSourceSize = 0.0;

    public static ctrlPanelLocations ctrlPanelLocation = ctrlPanelLocations.BOTTOM;
    public static boolean statusBarEnabled = true;

    public static JCheckBox gridEnableCheckBox;
    public static JCheckBox zoomWindowCheckBox;
    public static JCheckBox linesModeCheckBox;
    public static JSlider gridSizeSlider;
    public static JSlider gridRotationSlider;
    public static JSlider imageScaleSlider;
    public static JSlider imageRotationSlider;
    public static JSlider imageTransparencySlider;

    /**
     * Created by the constructor, so updateLastLineStats may only run after a MainFrame exists.
     */
    private static JLabel statusLabel;

    public MainFrame(Logger log) {
        frame = new JFrame(productName);
        mouseActions = new MouseActions();
        // BorderLayout lets bg, added at CENTER, take all of mouseActions' space.
        mouseActions.setLayout(new BorderLayout());

        // Created before the frame is shown, so its first screenshot is of the desktop alone.
        bg = new ImageWindow(log, frame, this, mouseActions);
        mouseActions.add(bg, BorderLayout.CENTER);

        PopUpBgContextMenu popup = new PopUpBgContextMenu();
        buildMenuBar(popup);

        // Control panel: switches and the Refresh button, then the five sliders.
        gridEnableCheckBox = new JCheckBox("Grid", gridEnabled);
        // Each checkbox writes its flag before refreshGui runs; GridTest checks that doClick flips
        // gridEnabled.
        gridEnableCheckBox.addActionListener(e -> {
            gridEnabled = gridEnableCheckBox.isSelected();
            bg.refreshGui(true, false);
        });
        zoomWindowCheckBox = new JCheckBox("Zoom", zoomWindowEnabled);
        zoomWindowCheckBox.addActionListener(e -> {
            zoomWindowEnabled = zoomWindowCheckBox.isSelected();
            bg.refreshGui(true, false);
        });
        linesModeCheckBox = new JCheckBox("Curves", lineMode == lineModes.CURVES);
        linesModeCheckBox.addActionListener(e -> {
            lineMode = linesModeCheckBox.isSelected() ? lineModes.CURVES : lineModes.STRAIGHT;
            bg.refreshGui(true, false);
        });
        JButton refreshButton = new JButton("Refresh");
        refreshButton.addActionListener(new SetRefreshBackgroundListener());
        // The button's look-and-feel background, saved before anything changes it; the active
        // colour starts out equal to it, so the timer leaves the button looking unchanged until a
        // move in manual mode.
        refreshKeyBackgroundColor = refreshButton.getBackground();
        refreshKeyActiveBackgroundColor = refreshKeyBackgroundColor;

        // Two by two, filled row by row: Grid and Zoom above, Curves and Refresh below.
        JPanel switches = new JPanel(new GridLayout(2, 2));
        switches.add(gridEnableCheckBox);
        switches.add(zoomWindowCheckBox);
        switches.add(linesModeCheckBox);
        switches.add(refreshButton);
        // One row with as many columns as there are sliders, each of equal width.
        JPanel sliders = new JPanel(new GridLayout(1, 0));
        gridSizeSlider = addSlider(sliders, "Grid size", gridScaleInfo);
        gridRotationSlider = addSlider(sliders, "Grid rotation", gridRotationInfo);
        imageScaleSlider = addSlider(sliders, "Image scale", imageScaleInfo);
        imageRotationSlider = addSlider(sliders, "Image rotation", imageRotationInfo);
        imageTransparencySlider = addSlider(sliders, "Transparency", imageTransparencyInfo);
        controlPanel = new JPanel(new BorderLayout());
        controlPanel.add(switches, BorderLayout.WEST);
        controlPanel.add(sliders, BorderLayout.CENTER);

        statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // A single space gives the label one text line's height before the first stats arrive;
        // Gui.status reads it as the status panel's first component, so it must stay first.
        statusLabel = new JLabel(" ");
        statusPanel.add(statusLabel);

        JPanel bottomPanel = new JPanel(new BorderLayout());
        bottomPanel.add(controlPanel, BorderLayout.NORTH);
        bottomPanel.add(statusPanel, BorderLayout.SOUTH);
        frame.getContentPane().add(mouseActions, BorderLayout.CENTER);
        frame.getContentPane().add(bottomPanel, BorderLayout.SOUTH);

        // Line drawing and the popup, after MouseActions' own listeners have tracked the mouse.
        MouseAdapter mouseAdapter = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Popup triggers come on the press on some platforms and on the release on others,
                // so both handlers check; Gui.rightClick sends the press form.
                if (e.isPopupTrigger()) {
                    mouseActions.mouse_down = false; // the popup takes this press's release
                    popup.show(mouseActions, e.getX(), e.getY());
                } else if (SwingUtilities.isLeftMouseButton(e)) {
                    // Start and end both sit at the press point, so in straight mode a click
                    // without a drag stores a zero-length line.
                    currentLine = new UserLine(e.getPoint(), e.getPoint(), lineColor);
                    if (lineMode == lineModes.CURVES) {
                        lineDrawingPoints.add(new freeformPoint(e.getX(), e.getY(), true));
                    }
                }
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                if (SwingUtilities.isLeftMouseButton(e)) {
                    currentLine.setEnd(e.getPoint());
                    if (lineMode == lineModes.CURVES) {
                        lineDrawingPoints.add(new freeformPoint(e.getX(), e.getY(), true));
                    }
                    bg.repaint();
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    popup.show(mouseActions, e.getX(), e.getY());
                } else if (SwingUtilities.isLeftMouseButton(e)) {
                    currentLine.setEnd(e.getPoint());
                    // Straight mode: a copy of currentLine becomes lastLine and joins userLines,
                    // and its pixel length is scaled to units; for example, 100 pixels at
                    // lineScale 2.0 shows as 200.00.
                    if (lineMode == lineModes.STRAIGHT) {
                        lastLine = new UserLine(currentLine);
                        userLines.add(lastLine);
                        updateLastLineStats(lastLine.getLength() * lineScale, lastLine.getAngleInDegrees());
                    } else {
                        // Curve mode ends the stroke with a point flagged false and leaves
                        // lastLine and the status line as they were.
                        lineDrawingPoints.add(new freeformPoint(e.getX(), e.getY(), false));
                    }
                    bg.repaint();
                }
            }
        };
        // Registered as both kinds of listener: without the motion registration, mouseDragged
        // would never be called and lines would not follow the drag.
        mouseActions.addMouseListener(mouseAdapter);
        mouseActions.addMouseMotionListener(mouseAdapter);

        // In manual refresh mode a moved window shows a stale background: flag the Refresh button.
        frame.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentMoved(ComponentEvent e) {
                // Automatic mode ignores moves; in manual mode the button turns yellow at the
                // timer's next tick.
                if (refreshMode == refreshModes.REFRESH_MANUAL) {
                    refreshWouldBeNiceNow = true;
                    refreshKeyActiveBackgroundColor = Color.yellow;
                }
            }
        });

        // Runs every 100 ms on the event thread: however often repaintFrame was set since the last
        // tick, bg gets one repaint, and the Refresh button takes whatever colour
        // refreshKeyActiveBackgroundColor holds.
        new Timer(100, e -> {
            if (repaintFrame) {
                repaintFrame = false;
                bg.repaint();
            }
            refreshButton.setBackground(refreshKeyActiveBackgroundColor);
        }).start();

        // Size first, then show: the overhead and the origin need the shown frame's insets and
        // bg's laid-out size, and before that bg would report a width and height of zero, putting
        // the origin at 0,0. Gui.start waits for xOrigin above zero to know this has run.
        frame.setSize(frameSize);
        frame.setVisible(true);
        recalcFrameOverhead();
        xOrigin = bg.getWidth() / 2;
        yOrigin = bg.getHeight() / 2;
    }

    /**
     * Menu labels double as lookup keys: Gui.click searches this menu bar by text before any other
     * window, so renaming an item breaks the tests that click it, and an item here wins over a
     * popup item with the same text.
     */
    private void buildMenuBar(PopUpBgContextMenu popup) {
        frameMenuBar = new JMenuBar();

        JMenu viewMenu = new JMenu("View");
        addItem(viewMenu, "View control panel", new SetCtrlPanelLocationListener());
        addItem(viewMenu, "Show control panel", new SetCtrlPanelEnabledListener());
        addItem(viewMenu, "Hide control panel", new SetCtrlPanelDisabledListener());
        addItem(viewMenu, "Show status bar", new SetStatusBarEnabledListener());
        addItem(viewMenu, "Hide status bar", new SetStatusBarDisabledListener());
        viewMenu.add(popup.setRefreshMode);
        frameMenuBar.add(viewMenu);

        JMenu gridMenu = new JMenu("Grid");
        addItem(gridMenu, "Show grid", new SetGridEnabledListener());
        addItem(gridMenu, "Hide grid", new SetGridDisabledListener());
        gridMenu.add(popup.setGridStyle);
        gridMenu.add(popup.setGridColor);
        gridMenu.add(popup.setGridSize);
        gridMenu.add(popup.setGridRotation);
        gridMenu.add(popup.setGridAlignToLine);
        frameMenuBar.add(gridMenu);

        JMenu linesMenu = new JMenu("Lines");
        addItem(linesMenu, "Set line mode", new SetLineModeListener());
        linesMenu.add(popup.setLineColor);
        linesMenu.add(popup.setAngleUnit);
        frameMenuBar.add(linesMenu);

        JMenu aspectBoxMenu = new JMenu("Aspect Box");
        addItem(aspectBoxMenu, "Set aspect box orientation", new SetAspectBoxOrientationListener());
        addItem(aspectBoxMenu, "Set aspect box size from last line", new SetAspectBoxPercentFromLastLineListener());
        frameMenuBar.add(aspectBoxMenu);

        JMenu imageMenu = new JMenu("Image");
        imageMenu.add(popup.setImageScale);
        addItem(imageMenu, "Set image scale from last two lines", new SetImageResizeFromLinesListener());
        imageMenu.add(popup.setImageRotation);
        addItem(imageMenu, "Set image rotation from last line", new SetImageRotationFromLineListener());
        imageMenu.add(popup.setImageTransparency);
        addItem(imageMenu, "Rotate image clockwise", new ImageRotateCwActionListener());
        addItem(imageMenu, "Rotate image counter-clockwise", new ImageRotateCcwActionListener());
        addItem(imageMenu, "Mirror image horizontally", new ImageMirrorHorizontalActionListener());
        addItem(imageMenu, "Mirror image vertically", new ImageMirrorVerticalActionListener());
        addItem(imageMenu, "Convert image to gray", new ConvertToGrayActionListener());
        addItem(imageMenu, "Invert image colors", new InvertColorsActionListener());
        frameMenuBar.add(imageMenu);

        JMenu zoomMenu = new JMenu("Zoom");
        addItem(zoomMenu, "Show zoom window", new SetZoomWindowEnabledListener());
        addItem(zoomMenu, "Hide zoom window", new SetZoomWindowDisabledListener());
        addItem(zoomMenu, "Set zoom window magnification", new SetZoomWindowMagnificationListener());
        addItem(zoomMenu, "Set zoom window size", new SetZoomWindowSizeListener());
        frameMenuBar.add(zoomMenu);

        frame.setJMenuBar(frameMenuBar);
    }

    private static void addItem(JMenu menu, String label, ActionListener listener) {
        JMenuItem item = new JMenuItem(label);
        item.addActionListener(listener);
        menu.add(item);
    }

    // A slider spans its info's coarse range; the grid dialogs disable the info while they set it.
    private static JSlider addSlider(JPanel sliders, String caption, DualModeControlInfo info) {
        JSlider slider = new JSlider(info.getCoarseLow(), info.getCoarseHi(), info.getCoarseSetting());
        slider.addChangeListener(e -> {
            // While a dialog has the info disabled, moving the slider does not feed the value
            // back, yet bg is still refreshed.
            if (info.isEnabled()) {
                info.setNewSetting(slider.getValue());
            }
            // Compared by identity with the static info; imageTransparency is a separate copy and
            // would otherwise keep its load-time value.
            if (info == imageTransparencyInfo) {
                imageTransparency = info.getValue();
            }
            bg.refreshGui(true, false);
        });
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel(caption, SwingConstants.CENTER), BorderLayout.NORTH);
        panel.add(slider, BorderLayout.CENTER);
        sliders.add(panel);
        return slider;
    }

    /**
     * Prints to standard output, then shows a modal error dialog with no parent window, which
     * returns only when the user closes it; Gui.error reads and closes that dialog.
     */
    public static void CommandError(String command, String message) {
        System.out.println(command + ": " + message);
        JOptionPane.showMessageDialog(null, message, command, JOptionPane.ERROR_MESSAGE);
    }

    // The number typed in a dialog, or null once the user is told that the text is none.
    public static Float parseNumber(String command, String text) {
        try {
            // Float.valueOf also accepts forms such as 1e2 or surrounding spaces; for "abc" the
            // user sees the error dialog and null comes back, as GridTest checks.
            return Float.valueOf(text);
        } catch (NumberFormatException e) {
            CommandError(command, "Please enter a valid number!");
            return null;
        }
    }

    // Shows the line's length (already in units) and its angle in the chosen unit.
    public static void updateLastLineStats(double length, double angleDegrees) {
        // angleDegrees is counter-clockwise from the right; as a position angle, 90 (straight up)
        // becomes 0, 180 becomes 90 and 0 becomes 270, while in radians 90 becomes 1.57.
        double angle = angleDegrees;
        String unit = "degrees";
        if (angleUnit == angleUnits.RADIANS) {
            angle = Math.toRadians(angleDegrees);
            unit = "radians";
        } else if (angleUnit == angleUnits.POSITION_ANGLE) {
            // Measured from up, counter-clockwise: north through east on a north-up sky image.
            angle = (angleDegrees + 270.0) % 360.0;
            unit = "degrees position angle";
        }
        // Two decimals each, for example "Last line: length 141.42  angle 45.00 degrees".
        statusLabel.setText(String.format("Last line: length %.2f  angle %.2f %s", length, angle, unit));
    }

    // Turns a line angle (0..360, counter-clockwise from the right) into a grid rotation in -45..45.
    public static double adjustAngleForRotation(double fullCircleAngle) {
        // Examples: 60 leaves 60, which is above 45, so the result is -30; 135 leaves 45, which is
        // kept because only values above 45 wrap; 350 leaves 80, so the result is -10.
        double angle = fullCircleAngle % 90.0;
        if (angle > 45.0) {
            angle -= 90.0;
        }
        return angle;
    }

    /**
     * Distance from point C to segment AB. For C (15,3) and AB from (0,0) to (10,0), t = 150/100 =
     * 1.5 is held to 1, the nearest point is B and the result is hypot(5,3), about 5.83; C at
     * (5,5) gives t 0.5 and a distance of 5.
     */
    public static double findDistanceFromPointToALineSegment(int cx, int cy, int ax, int ay, int bx, int by) {
        double dx = bx - ax;
        double dy = by - ay;
        double lengthSquared = dx * dx + dy * dy;
        // t stays 0 for a zero-length segment, so the distance is then measured to A and no
        // division by zero happens.
        double t = 0.0;
        // Foot of the perpendicular along AB, held to the segment's ends.
        if (lengthSquared > 0) {
            t = Math.max(0.0, Math.min(1.0, ((cx - ax) * dx + (cy - ay) * dy) / lengthSquared));
        }
        return Math.hypot(cx - (ax + t * dx), cy - (ay + t * dy));
    }

    // The frame's height less the image area's.
    public static void recalcFrameOverhead() {
        // Read after setVisible, since only then do the insets include the frame's decorations.
        Insets insets = frame.getInsets();
        frameOverhead = insets.top + insets.bottom + frameMenuBar.getPreferredSize().height;
        // Hidden panels add nothing; call this again after showing or hiding one to keep the
        // figure current.
        if (controlPanel.isVisible()) {
            frameOverhead += controlPanel.getPreferredSize().height;
        }
        if (statusPanel.isVisible()) {
            frameOverhead += statusPanel.getPreferredSize().height;
        }
    }

    public static void main(String[] args) {
        // The constructor is queued on the event thread, where Swing components are meant to be
        // built; main returns at once.
        Logger log = Logger.getLogger(productName);
        SwingUtilities.invokeLater(() -> new MainFrame(log));
    }
}
