/*
 * Builds and shows a codon table window. It is a GridBagLayout grid with header labels for the
 * first, second and third nucleotide, 64 green codon buttons and 24 blue amino acid buttons. Each
 * amino acid button is as tall as the codon rows it covers. show() creates every component, places
 * it through setLabel or setButton, and keeps the buttons in the button array so a caller can
 * attach listeners after show() returns. setLabel and setButton depend on the static layout and
 * gbc that show() assigns, so they only work once show() has started.
 */
package velrolor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

class CodonTable {
	/**
	 * Filled by show(); entries stay null until then, so listeners can only be attached after
	 * show() has run.
	 */
	JGradientButton[] button = new JGradientButton[88];
	/**
	 * Shared by every CodonTable instance and replaced by each show() call; setConstraints copies
	 * gbc, so changing it for the next cell does not alter cells already placed.
	 */
	static GridBagLayout layout;
	static GridBagConstraints gbc;

	void show(){

		WinL wl = new WinL();
		JFrame frame = new JFrame("コドン表");
		frame.setSize(500,500);
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	    frame.addWindowListener(wl);

		JPanel panel = new JPanel();
		layout = new GridBagLayout();
		gbc = new GridBagConstraints();
		panel.setLayout(layout);

		String[] nucleotide = {"U","C","A","G"};

		// 27 labels: the corner header, four first-nucleotide labels, the second-nucleotide header
		// and its four labels, and the third-nucleotide header with 16 labels (1+4+1+4+1+16).
		JLabel[] label = new JLabel[27];

		// Labels are added before their constraints are set; GridBagLayout reads constraints when
		// it lays out, so the later setLabel calls still position them.
		for(int i = 0; i < 27; i++){
			label[i] = new JLabel("");
			label[i].setHorizontalAlignment(JLabel.CENTER);
			label[i].setBorder(new LineBorder(Color.GRAY,1,false));
			label[i].setOpaque(true);
			label[i].setBackground(Color.WHITE);
			panel.add(label[i]);
		}

		label[0].setText("<HTML><Center>1文字目<BR>5'末端</Center></HTML>");
		label[0].setMinimumSize(new Dimension(60, 40));
		setLabel(label[0], 0, 0, 1, 2);

		// First-nucleotide labels sit in column 0, each 4 rows tall from row 2, so U covers rows
		// 2-5, C 6-9, A 10-13 and G 14-17.
		for(int i = 0; i < 4; i++){
			label[i+1].setText(nucleotide[i]);
			label[i+1].setFont(new Font("Arial",Font.PLAIN,20));
			setLabel(label[i+1], 0,(i*4)+2,1,4);
		}

		label[5].setText("2文字目");
		label[5].setMinimumSize(new Dimension(60, 20));
		setLabel(label[5], 1, 0, 8, 1);

		// Each second-nucleotide label spans two columns, the codon column and the amino acid
		// column beside it: U covers columns 1-2, C 3-4, A 5-6 and G 7-8.
		for(int i = 0; i < 4; i++){
			label[i+6].setText(nucleotide[i]);
			label[i+6].setFont(new Font("Arial",Font.PLAIN,20));
			setLabel(label[i+6], i*2+1, 1, 2, 1);
		}

		label[10].setText("<HTML><Center>3文字目<BR>3'末端</Center></HTML>");
		label[10].setMinimumSize(new Dimension(60, 40));
		setLabel(label[10], 11, 0, 1, 2);

		// All four branches do the same thing: label i+11 goes to column 11, row i+2, with
		// nucleotide[i % 4], so U,C,A,G repeats once for each first-nucleotide block.
		for(int i = 0; i < 16; i++){
			if(0 <= i && i < 4){
				label[i+11].setText(nucleotide[i]);
				setLabel(label[i+11], 11, i+2, 1, 1);
			}
			else if(4 <= i && i < 8){
				label[i+11].setText(nucleotide[i-4]);
				setLabel(label[i+11], 11, i+2, 1, 1);
			}
			else if(8 <= i && i < 12){
				label[i+11].setText(nucleotide[i-8]);
				setLabel(label[i+11], 11, i+2, 1, 1);
			}
			else if(12 <= i && i < 16){
				label[i+11].setText(nucleotide[i-12]);
				setLabel(label[i+11], 11, i+2, 1, 1);
			}
		}

		for(int i = 0; i < 88; i++){
			button[i] = new JGradientButton("");
			button[i].setBorder(new LineBorder(Color.GRAY,1,false));
		}

		// buttons 0-63: codons, buttons 64-87: amino acids
		for(int i = 0; i < 64; i++){
			button[i].setColor(new Color(0x99FF99));
		}

		// Running index into button and ColorAndPatternData.codon across all four blocks, giving
		// index = block*16 + column*4 + row within block; the first cell of the second block (x=1,
		// y=6) gets index 16.
		int temp = 0;

		// one block of 4 rows per first nucleotide, one column per second nucleotide
		for(int x = 1; x < 2*4+1; x+=2){
			for(int y = 2; y < 2*3; y++){
				button[temp].setText( ColorAndPatternData.codon[temp].trim());
				setButton(button[temp], x, y, 1, 1);
				panel.add(button[temp]);
				temp++;
			}
		}

		// Second block, rows 6-9; temp continues from 16.
		for(int x = 1; x < 2*4+1; x+=2){
			for(int y = 6; y < 2*5; y++){
				button[temp].setText( ColorAndPatternData.codon[temp].trim());
				setButton(button[temp], x, y, 1, 1);
				panel.add(button[temp]);
				temp++;
			}
		}

		for(int x = 1; x < 2*4+1; x+=2){
			for(int y = 10; y < 2*7; y++){
				button[temp].setText( ColorAndPatternData.codon[temp].trim());
				setButton(button[temp], x, y, 1, 1);
				panel.add(button[temp]);
				temp++;
			}
		}

		// Last block, rows 14-17; temp ends at 64, the first amino acid button.
		for(int x = 1; x < 2*4+1; x+=2){
			for(int y = 14; y < 2*9; y++){
				button[temp].setText( ColorAndPatternData.codon[temp].trim());
				setButton(button[temp], x, y, 1, 1);
				panel.add(button[temp]);
				temp++;
			}
		}

		for(int i = 64; i < 88; i++){
			button[i].setColor(new Color(0x99CCFF));
		}

		// Each amino acid button sits in the column right of its codons (2, 4, 6, 8), and its
		// height is the number of codon rows it covers. The amino index is chosen per cell, not by
		// a loop. Button 65 is 6 rows tall (rows 4-9), so it crosses from the first block into the
		// second.
		button[64].setText(ColorAndPatternData.amino[13]);
		setButton(button[64], 2, 2, 1, 2);
		panel.add(button[64]);
		button[65].setText(ColorAndPatternData.amino[10]);
		setButton(button[65], 2, 4, 1, 6);
		panel.add(button[65]);
		button[66].setText(ColorAndPatternData.amino[15]);
		setButton(button[66], 4, 2, 1, 4);
		panel.add(button[66]);
		button[67].setText(ColorAndPatternData.amino[18]);
		setButton(button[67], 6, 2, 1, 2);
		panel.add(button[67]);
		button[68].setText(ColorAndPatternData.amino[20]);
		setButton(button[68], 6, 4, 1, 2);
		panel.add(button[68]);
		button[69].setText(ColorAndPatternData.amino[4]);
		setButton(button[69], 8, 2, 1, 2);
		panel.add(button[69]);
		button[70].setText(ColorAndPatternData.amino[20]);
		setButton(button[70], 8, 4, 1, 1);
		panel.add(button[70]);
		button[71].setText(ColorAndPatternData.amino[17]);
		setButton(button[71], 8, 5, 1, 1);
		panel.add(button[71]);
		button[72].setText(ColorAndPatternData.amino[14]);
		setButton(button[72], 4, 6, 1, 4);
		panel.add(button[72]);
		button[73].setText(ColorAndPatternData.amino[8]);
		setButton(button[73], 6, 6, 1, 2);
		panel.add(button[73]);
		button[74].setText(ColorAndPatternData.amino[5]);
		setButton(button[74], 6, 8, 1, 2);
		panel.add(button[74]);
		button[75].setText(ColorAndPatternData.amino[1]);
		setButton(button[75], 8, 6, 1, 4);
		panel.add(button[75]);
		button[76].setText(ColorAndPatternData.amino[9]);
		setButton(button[76], 2, 10, 1, 3);
		panel.add(button[76]);
		button[77].setText(ColorAndPatternData.amino[12]);
		setButton(button[77], 2, 13, 1, 1);
		panel.add(button[77]);
		button[78].setText(ColorAndPatternData.amino[16]);
		setButton(button[78], 4, 10, 1, 4);
		panel.add(button[78]);
		button[79].setText(ColorAndPatternData.amino[2]);
		setButton(button[79], 6, 10, 1, 2);
		panel.add(button[79]);
		button[80].setText(ColorAndPatternData.amino[11]);
		setButton(button[80], 6, 12, 1, 2);
		panel.add(button[80]);
		button[81].setText(ColorAndPatternData.amino[15]);
		setButton(button[81], 8, 10, 1, 2);
		panel.add(button[81]);
		button[82].setText(ColorAndPatternData.amino[1]);
		setButton(button[82], 8, 12, 1, 2);
		panel.add(button[82]);
		button[83].setText(ColorAndPatternData.amino[19]);
		setButton(button[83], 2, 14, 1, 4);
		panel.add(button[83]);
		button[84].setText(ColorAndPatternData.amino[0]);
		setButton(button[84], 4, 14, 1, 4);
		panel.add(button[84]);
		button[85].setText(ColorAndPatternData.amino[3]);
		setButton(button[85], 6, 14, 1, 2);
		panel.add(button[85]);
		button[86].setText(ColorAndPatternData.amino[6]);
		setButton(button[86], 6, 16, 1, 2);
		panel.add(button[86]);
		button[87].setText(ColorAndPatternData.amino[7]);
		setButton(button[87], 8, 14, 1, 4);
		panel.add(button[87]);

		frame.add(panel);
		frame.setVisible(true);
	}
	/**
	 * Zero weights keep header labels at their minimum size while the buttons take any extra
	 * space; with no insets, adjacent header borders touch.
	 */
	static void setLabel(JLabel label, int x, int y, int w, int h){
		gbc.gridx =x; gbc.gridy = y;
		gbc.gridwidth=w; gbc.gridheight =h;
		gbc.weightx = 0.0; gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0,0,0,0);
		layout.setConstraints(label, gbc);
	}
	/**
	 * Weight 1.0 makes all buttons share extra width and height equally, and the 1-pixel inset
	 * leaves a gap so each border stays visible.
	 */
	static void setButton(JButton button, int x, int y, int w, int h){
		gbc.gridx =x; gbc.gridy = y;
		gbc.gridwidth=w; gbc.gridheight =h;
		gbc.weightx = 1.0; gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(1,1,1,1);
		layout.setConstraints(button, gbc);
	}
	/**
	 * Paints a vertical gradient behind a normal button: the top third fades from color to white,
	 * and the rest fades from white back to color.
	 */
	static final class JGradientButton extends JButton {

		Color color;

		private JGradientButton(String text) {
			super(text);
			// Without this, the look and feel would paint its own background over the gradient
			// drawn in paintComponent.
			setContentAreaFilled(false);
		}

		/**
		 * Must be called before the button is painted, because GradientPaint rejects a null color;
		 * show() sets a color on all 88 buttons before the frame becomes visible.
		 */
		void setColor(Color color){
			this.color = color;
		}

		@Override protected void paintComponent(Graphics g) {
			// Draws on a copy of the graphics so the paint setting does not carry into
			// super.paintComponent, which then draws text and border over the gradient.
			Graphics2D g2 = (Graphics2D) g.create();

			g2.setPaint(new GradientPaint(new Point(0, 0), color, new Point(0, getHeight()/3), Color.WHITE));
			g2.fillRect(0, 0, getWidth(), getHeight()/3);
			g2.setPaint(new GradientPaint(new Point(0, getHeight()/3), Color.WHITE, new Point(0, getHeight()), color));
			g2.fillRect(0, getHeight()/3, getWidth(), getHeight());
			g2.dispose();

			super.paintComponent(g);
		}
	}
	/**
	 * Registered on the frame, but every handler is empty, so window events do nothing beyond the
	 * frame's dispose-on-close.
	 */
	static class WinL implements WindowListener{
	    @Override public void windowOpened(WindowEvent e){}
	    @Override public void windowClosing(WindowEvent e){}
	    @Override public void windowClosed(WindowEvent e){}
	    @Override public void windowIconified(WindowEvent e){}
	    @Override public void windowDeiconified(WindowEvent e){}
	    @Override public void windowActivated(WindowEvent e){}
	    @Override public void windowDeactivated(WindowEvent e){}
	}
}
