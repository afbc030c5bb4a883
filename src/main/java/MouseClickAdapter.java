import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class MouseClickAdapter extends MouseAdapter {
	MouseActions ma; 
	
	public MouseClickAdapter(MouseActions ma) {
			this.ma = ma;
	}
		
	public void mousePressed(MouseEvent e) {
		if (MainFrame.MOUSE_THROUGH_ENABLED && MainFrame.gridEnabled) {
			redispatchMouseEvent (e);
		}

		ma.lastClickPos.x = e.getX();
		ma.lastClickPos.y = e.getY();
		ma.mouse_down = true;
	}
		
    public void mouseReleased(MouseEvent e) {
		
		if (MainFrame.MOUSE_THROUGH_ENABLED && MainFrame.gridEnabled) {
			redispatchMouseEvent (e);
		}

    	ma.lastReleasePos.x = ma.currentPos.x = e.getX();
    	ma.lastReleasePos.y = ma.currentPos.y = e.getY();
    	ma.mouse_down = false;
    }
    
    
    /**
     * The following method is invoked when the MouseListener is 
     * added to the glass pane or when the MouseMotionListener is 
     * added to the glass pane.
     *
     * We simply capture the MouseEvent detected on the glass pane,
     * convert it to a MouseEvent appropriate for the component on the
     * frame and redispatch it.
     */
    private void redispatchMouseEvent(MouseEvent e)
    {
      // Convert Point from Glass Pane to Content Pane

      Point glassPanePoint = e.getPoint();
      Container container = MainFrame.frame.getContentPane();
      Point containerPoint = SwingUtilities.convertPoint(ma, glassPanePoint,  container);

      //  Locate the receiving component

      if (containerPoint.y < 0)  // we are over the Top Level Container
      {
        return;
      }
      else
      {
          Container rootPane = MainFrame.frame.getRootPane();
          Component component = SwingUtilities.getDeepestComponentAt(rootPane, containerPoint.x, containerPoint.y);
          if (component == null)
          {
            return;
          }
          else
          {
            //	Post the converted event to the EventQueue

            Point componentPoint = SwingUtilities.convertPoint(ma,glassPanePoint, component);

            component.dispatchEvent(new MouseEvent(
               component, e.getID(), e.getWhen(), e.getModifiers(),
               componentPoint.x, componentPoint.y, e.getClickCount(),
               e.isPopupTrigger())
            );
          }
       }

    }
}
