/*
 * Holds colour grids and a 200-slot legend array, and offers two helpers that append text to a
 * JTextPane's document. The classification method always throws an Error.
 */
package velrolor;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class test_BlsomMap_1_arrayTest {

	static Color color[][];
	Color new_color[][];

	String str[][];

	static Color color_leg[];

	test_BlsomMap_1_arrayTest() {

		// Static and therefore shared, so every new instance resets the legend to 200 null slots.
		color_leg = new Color[200];

	}

	/**
	 * Always throws an Error.
	 */
	void AlzClassification(final int block2) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tCHIKUWA は解決できないか、フィールドではありません\n");
	}

	/**
	 * Appends at the end with an empty attribute set, so the text takes the default style.
	 */
	static void append2(JTextPane text, String str) {
		SimpleAttributeSet attr = new SimpleAttributeSet();
		Document doc = text.getDocument();

		if (doc != null) {
			try {
				doc.insertString(doc.getLength(), str, attr);

			} catch (BadLocationException e) {
			}
		}
	}

	static void append(JTextPane text, String str, Color fg) {
		SimpleAttributeSet attr = new SimpleAttributeSet();
		// Sets only the foreground colour; every other attribute stays at its default.
		StyleConstants.setForeground(attr, fg);

		Document doc = text.getDocument();

		if (doc != null) {
			try {
				// getLength() is always a valid insert offset, so the empty catch is not expected
				// to run.
				doc.insertString(doc.getLength(), str, attr);

			} catch (BadLocationException e) {
			}
		}

	}
}
