import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetThisLinesInfoListener implements ActionListener {

  public void actionPerformed(ActionEvent actionEvent) {
    System.out.println(actionEvent.getActionCommand());
    if (MainFrame.userLines.size() == 0) { 
      MainFrame.CommandError(actionEvent.getActionCommand(),
        "No lines drawn at this time!");
    } else {
      double distFromLine = 999999;
      // Get Point C:  Where the user right-clicked
      Point C = new Point(MainFrame.mouseActions.getMouseLastClick().x, 
                          MainFrame.mouseActions.getMouseLastClick().y);
      
      // Find the user-drawn line segment closest to the right-click
      if (MainFrame.lineMode == MainFrame.lineModes.STRAIGHT) {
        UserLine closestUserLine = new UserLine();
        for (int i=0; i < MainFrame.userLines.size(); i++) {
          // Get one line at a time to check if it is closer than the best so far
          UserLine uLine = MainFrame.userLines.get(i);
          Point A = uLine.getStart();
          Point B = uLine.getEnd();
          double dist = MainFrame.findDistanceFromPointToALineSegment(C.x, C.y, A.x, A.y, B.x, B.y);
          if (dist < distFromLine) {
            distFromLine = dist;
            closestUserLine = uLine;
          }
        }
        System.out.printf(
            "Selected closest line segment to %d,%d as line from from %d,%d to %d,%d\n",
            C.x, C.y, 
            closestUserLine.getStart().x, closestUserLine.getStart().y,
            closestUserLine.getEnd().x, closestUserLine.getEnd().y
          );
          // Update the statusPanel display with the new line measurements
        MainFrame.updateLastLineStats(closestUserLine.getLength() * MainFrame.lineScale, 
            closestUserLine.getAngleInDegrees());
        MainFrame.repaintFrame = true;
      }
    }
  }
}
