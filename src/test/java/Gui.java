/*
 * Runs on the test thread while Swing works on the event thread: onEdt runs a task there and
 * waits, mouse dispatches synthetic events straight to mouseActions, click and answer find buttons
 * and option panes by walking the open windows, and paintBg renders bg into an image for pixel
 * checks. start must run before the rest, and everything else reads MainFrame's static fields
 * directly.
 */
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JWindow;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/*
 * Starts the program as main() does over a backdrop whose pixel (x, y) is (x & 255, y & 255,
 * backdropBlue), and drives it as a user does: mouse events, items clicked, dialogs answered.
 */
class Gui {
    static int backdropBlue = 128;
    static JWindow backdrop;
    static long started;

    /**
     * Opaque ARGB with red x&255, green y&255 and blue backdropBlue, so (300,10) gives red 44 and
     * green 10; positions repeat every 256 pixels.
     */
    static int desktop(int x, int y) {
        return 0xFF000000 | (x & 255) << 16 | (y & 255) << 8 | backdropBlue;
    }

    /**
     * The backdrop is shown and given a second to paint before the program starts, since bg takes
     * its first screenshot while being built; xOrigin above zero marks the end of MainFrame's
     * constructor. Refresh mode becomes manual only after startup, and started records when
     * startup finished, for use by refresh.
     */
    static void start() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            backdrop = new JWindow();
            backdrop.setContentPane(new JComponent() {
                @Override
                protected void paintComponent(Graphics g) {
                    // Builds the pattern pixel by pixel on every paint.
                    BufferedImage image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
                    for (int y = 0; y < getHeight(); y++) {
                        for (int x = 0; x < getWidth(); x++) {
                            image.setRGB(x, y, desktop(x, y));
                        }
                    }
                    g.drawImage(image, 0, 0, null);
                }
            });
            backdrop.setBounds(0, 0, 1280, 1024);
            backdrop.setVisible(true);
        });
        Thread.sleep(1000);
        MainFrame.main(new String[0]);
        waitFor(() -> MainFrame.frame != null && MainFrame.frame.isShowing() && MainFrame.xOrigin > 0);
        started = System.currentTimeMillis();
        MainFrame.refreshMode = MainFrame.refreshModes.REFRESH_MANUAL;
        Thread.sleep(500);
    }

    static void setBackdrop(int blue) throws Exception {
        backdropBlue = blue;
        // repaint only queues the paint, so the sleep gives the new backdrop time to reach the
        // screen.
        SwingUtilities.invokeAndWait(() -> backdrop.repaint());
        Thread.sleep(500);
    }

    static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static void popup(String label) throws Exception {
        rightClick(600, 450);
        click(label);
    }

    static void choose(String command, String answer) throws Exception {
        click(command);
        answer(answer);
    }

    /**
     * Polls every 50 ms for up to 15 seconds, then fails with an AssertionError.
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }

    static void mouse(int id, int modifiers, int button, boolean popup, int x, int y) throws Exception {
        // Dispatched straight to mouseActions with a click count of 1, so its listeners run as for
        // real input without moving the pointer.
        onEdt(() -> MainFrame.mouseActions.dispatchEvent(new MouseEvent(MainFrame.mouseActions, id,
                System.currentTimeMillis(), modifiers, x, y, 1, popup, button)));
    }

    /**
     * Points come as x, y pairs: the first is pressed, each later one is dragged to, and the
     * release happens at the last; drag(100,300,200,127) presses at (100,300), drags to (200,127)
     * and releases there.
     */
    static void drag(int... points) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK, 1, false, points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            mouse(MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_DOWN_MASK, 0, false, points[i], points[i + 1]);
        }
        int last = points.length - 2;
        // The release carries no button-down modifier, since the button is up by then.
        mouse(MouseEvent.MOUSE_RELEASED, 0, 1, false, points[last], points[last + 1]);
    }

    static void rightClick(int x, int y) throws Exception {
        // The popup opens on the press and takes the release, as on X11.
        mouse(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON3_DOWN_MASK, 3, true, x, y);
    }

    /**
     * Depth-first search by exact text; a JMenu's items are reached through getMenuComponents, as
     * its own children do not include them.
     */
    static AbstractButton find(Component c, String label) {
        if (c instanceof AbstractButton && label.equals(((AbstractButton) c).getText())) {
            return (AbstractButton) c;
        }
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
                : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (Component child : children) {
            AbstractButton found = find(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Clicks a button, a menu bar item, or an item of the popup that a right-click has shown.
    static void click(String label) throws Exception {
        // The menu bar is searched first; otherwise the first showing match in any window is
        // taken, which is how popup items are reached.
        AbstractButton button = find(MainFrame.frameMenuBar, label);
        for (Window w : Window.getWindows()) {
            AbstractButton found = find(w, label);
            if (button == null && found != null && found.isShowing()) {
                button = found;
            }
        }
        assertNotNull(label, button);
        // doClick is queued rather than waited for, because a click that opens a modal dialog
        // would not return until the dialog closes; the next queued task then closes any open
        // menu.
        SwingUtilities.invokeLater(button::doClick);
        onEdt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
    }

    static JOptionPane dialog() throws Exception {
        JOptionPane[] pane = new JOptionPane[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // Relies on the dialog's content pane holding the JOptionPane as its first
                    // component.
                    pane[0] = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    return true;
                }
            }
            return false;
        });
        return pane[0];
    }

    // Answers the open dialog with a typed value or the choice whose trimmed text is the answer.
    static void answer(String answer) throws Exception {
        JOptionPane pane = dialog();
        Object value = answer;
        // Choice dialogs have selection values; when several trim to the answer the last one wins,
        // and with no match the typed text itself is used.
        if (pane.getSelectionValues() != null) {
            for (Object choice : pane.getSelectionValues()) {
                if (choice.toString().trim().equals(answer)) {
                    value = choice;
                }
            }
        }
        Object chosen = value;
        onEdt(() -> {
            pane.setInputValue(chosen);
            pane.setValue(JOptionPane.OK_OPTION);
        });
        // An empty task on the event thread lets the closed dialog's caller carry on before the
        // test continues.
        onEdt(() -> { });
    }

    // Closes the open error dialog and returns its message.
    static String error() throws Exception {
        JOptionPane pane = dialog();
        onEdt(() -> pane.setValue(JOptionPane.OK_OPTION));
        onEdt(() -> { });
        return pane.getMessage().toString();
    }

    static BufferedImage paintBg() throws Exception {
        // Paints bg straight into an image of bg's size on the event thread, so results do not
        // depend on what is on screen.
        BufferedImage image = new BufferedImage(MainFrame.bg.getWidth(), MainFrame.bg.getHeight(), BufferedImage.TYPE_INT_RGB);
        onEdt(() -> {
            Graphics g = image.getGraphics();
            MainFrame.bg.paint(g);
            g.dispose();
        });
        return image;
    }

    // Whether the colour lies at (x, y) or one pixel beside it.
    static boolean near(BufferedImage image, double x, double y, Color color) {
        // d from 0 to 8 walks the 3x3 block: d % 3 - 1 and d / 3 - 1 give offsets of -1, 0 and 1,
        // and the coordinates are truncated to int first.
        for (int d = 0; d < 9; d++) {
            if (image.getRGB((int) x + d % 3 - 1, (int) y + d / 3 - 1) == color.getRGB()) {
                return true;
            }
        }
        return false;
    }

    static String status() {
        return ((JLabel) MainFrame.statusPanel.getComponent(0)).getText();
    }

    // Presses Refresh (which does nothing in the program's first two seconds) and waits it out.
    static void refresh() throws Exception {
        // Sleeps until 500 ms after the startup delay has passed since started, then waits for
        // backgroundRefreshState to leave zero and come back with the frame showing.
        Thread.sleep(Math.max(0, started + MainFrame.backgroundRefreshStartupDelay + 500 - System.currentTimeMillis()));
        click("Refresh");
        waitFor(() -> MainFrame.backgroundRefreshState != 0);
        waitFor(() -> MainFrame.backgroundRefreshState == 0 && MainFrame.frame.isShowing());
        Thread.sleep(300);
    }
}
