/*
 * Displays a map image that the mouse wheel zooms in powers of two, and reports which lattice cell
 * is under the pointer. The wheel handler scales zoomTransform, which paintComponent and
 * getPreferredSize both use, and stores the factor in the static magnification. A 10 ms timer runs
 * only while the panel is displayable; it converts the pointer position back to a cell with that
 * factor and writes it to FreqMap.label_mouseLoc. Clicks and drags go to
 * MouseActionOnMapListener_F, installed in updateUI.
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
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.AffineTransform;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

class FreqMapPanel extends JPanel implements ActionListener, HierarchyListener {

	protected final AffineTransform zoomTransform;
	protected final transient Image img;
	protected final Rectangle imgrect;

    protected transient ZoomHandler handler;
    protected transient MouseActionOnMapListener_F listener;

    /**
     * Shared by all instances and reset to 1 by each constructor, matching the identity
     * zoomTransform a new panel starts with.
     */
    static double magnification;

    protected FreqMapPanel(Image img){
        super();
        zoomTransform = new AffineTransform();
        this.img = img;
        this.imgrect = new Rectangle(img.getWidth(this), img.getHeight(this));

        magnification = 1;
        timer = new Timer(10, this);
		addHierarchyListener(this);

    }
    @Override protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g.create();
        g2.drawImage(img, zoomTransform, this);
        g2.dispose();
    }

    /**
     * Scaling the image bounds lets an enclosing scroll pane resize its scrollbars with the zoom;
     * a 100x80 image at x4 asks for 400x320.
     */
    @Override public Dimension getPreferredSize() {
        Rectangle r = zoomTransform.createTransformedShape(imgrect).getBounds();
        return new Dimension(r.width, r.height);
    }

	/**
	 * JPanel's constructor calls this before this class sets anything, so the first removals
	 * receive null, which the remove methods ignore. Later look-and-feel changes swap the
	 * listeners instead of adding duplicates.
	 */
	@Override public void updateUI() {
		removeMouseListener(listener);
		removeMouseMotionListener(listener);
		removeMouseWheelListener(handler);
		super.updateUI();
		listener = new MouseActionOnMapListener_F();
		addMouseListener(listener);
		addMouseMotionListener(listener);
		handler = new ZoomHandler();
	    addMouseWheelListener(handler);
	}

    protected class ZoomHandler extends MouseAdapter {
        private static final double ZOOM_MULTIPLICATION_FACTOR = 2.0;
        private static final int MIN_ZOOM = 0;
        private static final int MAX_ZOOM = 8;
        static final int EXTENT = 1;
        int numOfWheelRotation = 0;
        double temp = 0;

        /**
         * Value 0-8 with extent 1 (maximum 9), so setValue clamps at both ends, and an unchanged
         * value means the zoom level did not change.
         */
        private final BoundedRangeModel zoomRange = new DefaultBoundedRangeModel(0, EXTENT, MIN_ZOOM, MAX_ZOOM+EXTENT);
        @Override public void mouseWheelMoved(MouseWheelEvent e) {

        	// zoom level is kept between 0 and 8 (magnification x1 to x256): each notch of positive
        	// rotation zooms out one level and each notch of negative rotation zooms in one, and a
        	// rotation of 0 leaves the level as it is.
        	numOfWheelRotation = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, numOfWheelRotation - e.getWheelRotation()));

        	// 2 to the zoom level, e.g. level 3 gives x8; the range check keeps the factor between
        	// x1 and x256.
        	temp = Math.pow(ZOOM_MULTIPLICATION_FACTOR, numOfWheelRotation);
            if( 1 <=temp && temp <=256){
	        	magnification = temp;
	            int z = zoomRange.getValue();
	            zoomRange.setValue(numOfWheelRotation);
	            // Scales only when the range value really moved, so wheel steps at the limits
	            // change nothing on screen.
	            if(z != zoomRange.getValue()) {
	                Component c = e.getComponent();
	                Container p = SwingUtilities.getAncestorOfClass(JViewport.class, c);
	                if (p instanceof JViewport) {
	                    JViewport vport = (JViewport) p;
	                    Rectangle ovr = vport.getViewRect();
	                    double s = Math.pow(ZOOM_MULTIPLICATION_FACTOR, zoomRange.getValue() - z);
	                    zoomTransform.scale(s, s);
	                    // Scales the visible rectangle and shifts it by half the growth so the
	                    // same map point stays centered. A 200x200 view at (100,100) zoomed by 2
	                    // becomes 400x400 at (200,200), then moves by (100,100) to (300,300); its
	                    // center (400,400) is the old center doubled.
	                    Rectangle nvr = AffineTransform.getScaleInstance(s, s).createTransformedShape(ovr).getBounds();
	                    Point vp = nvr.getLocation();
	                    vp.translate((nvr.width-ovr.width)/2, (nvr.height-ovr.height)/2);
	                    vport.setViewPosition(vp);
	                    // revalidate applies the new preferred size so the viewport can keep the
	                    // new position.
	                    c.revalidate();
	                    c.repaint();
	                }
	            }
            }
        }
    }

    private final Timer timer;
	/**
	 * Keeps the 10 ms timer running only while the panel is displayable, so it stops once its
	 * window is disposed.
	 */
	@Override public void hierarchyChanged(HierarchyEvent e) {
		if ((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED)!=0) {
			if(e.getComponent().isDisplayable()) {
				timer.start();
			}else{
				timer.stop();
			}
		}
	}

    // Shows the lattice point under the mouse pointer
    @Override public void actionPerformed(ActionEvent e) {

    	PointerInfo pi = MouseInfo.getPointerInfo();
        Point pt = pi.getLocation();
        SwingUtilities.convertPointFromScreen(pt, this);

        // Panel pixels divided by the magnification give a 0-based cell. Floor, unlike a cast,
        // makes a point just left of or above the image give -1 instead of 0. At x4, pixel 37 maps
        // to cell 9, shown as 10.
        int x = (int)Math.floor(pt.x/magnification);
        int y = (int)Math.floor(pt.y/magnification);

        // Each axis outside the map shows "-" on its own, so the four branches cover both in
        // range, only x out, only y out, and both out.
        if(0<=x && x<FreqMap.array_x && 0<=y && y<FreqMap.array_y){

        	FreqMap.label_mouseLoc.setText(" Map size X : " + FreqMap.array_x + ", Y : " + FreqMap.array_y + ",  " +
        			"Selected lattice point X : "+Integer.toString(x+1)+", Y : "+Integer.toString(y+1)+",  "+
        			"Magnification : x" + magnification);
        }
        else if((x<0 || x>=FreqMap.array_x) && 0<=y && y<FreqMap.array_y){
        	FreqMap.label_mouseLoc.setText(" Map size X : " + FreqMap.array_x + ", Y : " + FreqMap.array_y + ",  " +
        			"Selected lattice point X : "+ "- " +", Y : "+ Integer.toString(y+1)+",  "+ "Magnification : x" + magnification);
        }
        else if(0<=x && x<FreqMap.array_x && (y<0 || y>=FreqMap.array_y)){
        	FreqMap.label_mouseLoc.setText(" Map size X : " + FreqMap.array_x + ", Y : " + FreqMap.array_y + ",  " +
        			"Selected lattice point X : "+Integer.toString(x+1)+", Y : "+"- "+",  "+ "Magnification : x" + magnification);
        }
        else
        {
        	FreqMap.label_mouseLoc.setText(" Map size X : " + FreqMap.array_x + ", Y : " + FreqMap.array_y + ",  " +
        			"Selected lattice point X : "+ "- " +", Y : " + "- " + ",  " + "Magnification : x" + magnification);
        }

        repaint();
    }


}
