/*
 * Drags a map in its scroll pane, the one piece of drag code of both maps: a press keeps the
 * pointer's place in the viewport, and each drag moves the view by as much as the pointer moved,
 * the other way. The map listeners of FreqMapPanel and BlsomMapPanel add their clicks to it.
 */
package velrolor;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

abstract class MouseActionOnMapListener extends MouseAdapter {

	private final Point start = new Point();	//直前のマウスの位置(ビューポート上)

	@Override public void mousePressed(MouseEvent e){
		JViewport vport = (JViewport)SwingUtilities.getAncestorOfClass(JViewport.class, e.getComponent());
		if(vport != null){
			start.setLocation(SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), vport));
		}
	}

	@Override public void mouseDragged(MouseEvent e){
		JViewport vport = (JViewport)SwingUtilities.getAncestorOfClass(JViewport.class, e.getComponent());
		if(vport != null){
			Point pt = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), vport);
			Point vp = vport.getViewPosition();
			vp.translate(start.x - pt.x, start.y - pt.y);
			((JComponent)e.getComponent()).scrollRectToVisible(new Rectangle(vp, vport.getSize()));
			start.setLocation(pt);
		}
	}
}
