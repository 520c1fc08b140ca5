/*
 * The classification map's panel, written as FreqMapPanel is for the frequency maps: the mouse
 * wheel zooms the image x1 to x256 and keeps the factor in this class's own static
 * magnification, which BlsomMap.menuItem3 reads; a 10 ms timer, running while the panel is
 * displayable, writes the lattice point under the pointer to BlsomMap.label_mouseLoc. Clicks and
 * drags go to MouseActionOnMapListener_B, installed in updateUI.
 */
package velrolor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.AffineTransform;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The panel listens to its own timer and to its own hierarchy changes, so polling the pointer
 * lasts as long as the panel is displayable.
 */
class BlsomMapPanel extends JPanel implements ActionListener, HierarchyListener {

	/**
	 * Only ever multiplied by powers of two and never reset, so its scale follows the wheel steps
	 * taken on this panel.
	 */
	protected final AffineTransform zoomTransform;
	protected final transient Image img;
	protected final Rectangle imgrect;

	protected transient ZoomHandler handler;
	protected transient MouseActionOnMapListener_B listener;

	/**
	 * Static, so the click listener reads the same value the wheel wrote, and each new panel's
	 * constructor sets it back to 1.
	 */
	static double magnification;	//拡大倍率 新しいパネルごとに1に戻る

	private final Timer timer;

	protected BlsomMapPanel(Image img){
		super();
		zoomTransform = new AffineTransform();
		this.img = img;
		this.imgrect = new Rectangle(img.getWidth(this), img.getHeight(this));

		magnification = 1;
		// Created stopped; hierarchyChanged starts it once the panel becomes displayable.
		timer = new Timer(10, this);
		addHierarchyListener(this);
	}

	@Override protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Drawing goes through a disposed copy of the Graphics, so the caller's context is left as
		// it was.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.drawImage(img, zoomTransform, this);
		g2.dispose();
	}

	//拡大後の大きさ(スクロールバーに反映される)
	@Override public Dimension getPreferredSize() {
		// The image bounds pass through the zoom, so a 10x8 map at x8 asks for 80x64, and the
		// scroll pane sizes its bars from that.
		Rectangle r = zoomTransform.createTransformedShape(imgrect).getBounds();
		return new Dimension(r.width, r.height);
	}

	@Override public void updateUI() {
		// JPanel's constructor calls updateUI while listener and handler are still null, and Swing
		// ignores removing a null listener; later calls swap the old listeners for new ones
		// instead of stacking them.
		removeMouseListener(listener);
		removeMouseMotionListener(listener);
		removeMouseWheelListener(handler);
		super.updateUI();
		listener = new MouseActionOnMapListener_B();
		addMouseListener(listener);
		addMouseMotionListener(listener);
		handler = new ZoomHandler();
		addMouseWheelListener(handler);
	}

	//ホイールで拡大・縮小(x1～x256)
	protected class ZoomHandler extends MouseAdapter {
		private static final double ZOOM_MULTIPLICATION_FACTOR = 2.0;
		private static final int MAX_ZOOM = 8;
		int zoomLevel = 0;	//拡大段階(0～8)

		@Override public void mouseWheelMoved(MouseWheelEvent e) {
			int dir = e.getWheelRotation();
			// A negative rotation (wheel up) raises the level, and one event may carry several
			// notches; the clamp to 0..8 turns a rotation of -9 at level 3 into 8 and one of 9
			// into 0.
			int level = Math.max(0, Math.min(MAX_ZOOM, zoomLevel - dir));
			if(level != zoomLevel){
				// Relative step for the transform: from level 3 to 5 it is 4, from 5 to 0 it is
				// 1/32, while magnification takes the absolute 2^level.
				double s = Math.pow(ZOOM_MULTIPLICATION_FACTOR, level - zoomLevel);
				zoomLevel = level;
				magnification = Math.pow(ZOOM_MULTIPLICATION_FACTOR, level);
				Component c = e.getComponent();
				Container p = SwingUtilities.getAncestorOfClass(JViewport.class, c);
				// The transform, view position and layout change only when the panel sits in a
				// JViewport.
				if (p instanceof JViewport) {
					JViewport vport = (JViewport) p;
					Rectangle ovr = vport.getViewRect();
					zoomTransform.scale(s, s);
					// Keeps the same map point at the centre of the view.
					Rectangle nvr = AffineTransform.getScaleInstance(s, s).createTransformedShape(ovr).getBounds();
					// Example: an old view at (100,100) sized 200x200 with s = 2 becomes (200,200)
					// sized 400x400; shifting by half the growth, (100,100), gives (300,300),
					// whose centre (400,400) is the old centre scaled.
					Point vp = nvr.getLocation();
					vp.translate((nvr.width-ovr.width)/2, (nvr.height-ovr.height)/2);
					vport.setViewPosition(vp);
					// Revalidation makes the viewport read the new preferred size.
					c.revalidate();
					c.repaint();
				}
			}
		}
	}

	//表示中のみタイマーを動かす
	@Override public void hierarchyChanged(HierarchyEvent e) {
		// Only displayability changes matter, so the timer stops polling once the window is
		// disposed.
		if ((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED)!=0) {
			if(e.getComponent().isDisplayable()) {
				timer.start();
			}else{
				timer.stop();
			}
		}
	}

	//マウスポインタの格子点を表示
	@Override public void actionPerformed(ActionEvent e) {
		Point pt = MouseInfo.getPointerInfo().getLocation();
		// The pointer is read every tick even outside the panel; such positions fall off the map
		// and show as "- ".
		SwingUtilities.convertPointFromScreen(pt, this);

		// Floor rather than a bare cast, so pixel -3 at x8 gives -1 and counts as outside; pixel
		// 43 at x8 gives point 5, shown 1-based as 6.
		int x = (int)Math.floor(pt.x/magnification);
		int y = (int)Math.floor(pt.y/magnification);
		String locX = (0<=x && x<BlsomMap.array_x) ? Integer.toString(x+1) : "- ";
		String locY = (0<=y && y<BlsomMap.array_y) ? Integer.toString(y+1) : "- ";
		BlsomMap.label_mouseLoc.setText(" Map size X : " + BlsomMap.array_x + ", Y : " + BlsomMap.array_y + ",  " +
				"Selected lattice point X : " + locX + ", Y : " + locY + ",  " + "Magnification : x" + magnification);
		repaint();
	}
}
