/*
 * Holds colour grids, a string grid and a 200-slot legend array, and offers two helpers that
 * append text to the end of a JTextPane's document. The classification method always throws an
 * Error.
 */
package velrolor;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class test_BlsomMap_1 {

	static Color color[][];
	Color new_color[][];

	String str[][];

	static Color color_leg[];

	test_BlsomMap_1() {

		// The legend array is static, so each new instance replaces the one shared by all
		// instances with 200 null slots.
		color_leg = new Color[200];

	}

	/**
	 * Always throws an Error, so no caller gets past it.
	 */
	void AlzClassification(final int block2) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tCHIKUWA は解決できないか、フィールドではありません\n"
				+ "\tCHIKUWA は解決できないか、フィールドではありません\n"
				+ "\tCHIKUWA は解決できないか、フィールドではありません\n"
				+ "\tCHIKUWA は解決できないか、フィールドではありません\n");
	}

	/**
	 * Appends with an empty attribute set, so the text takes the document's default style.
	 */
	static void append2(JTextPane text, String str) {
		SimpleAttributeSet attr = new SimpleAttributeSet();
		Document doc = text.getDocument();

		if (doc != null) {
			try {
				// Inserting at getLength() is always a valid offset, so the empty catch is not
				// expected to run.
				doc.insertString(doc.getLength(), str, attr);

			} catch (BadLocationException e) {
			}
		}
	}

	static void append(JTextPane text, String str, Color fg) {
		SimpleAttributeSet attr = new SimpleAttributeSet();
		// Only the foreground colour is set; every other attribute keeps its default.
		StyleConstants.setForeground(attr, fg);

		Document doc = text.getDocument();

		if (doc != null) {
			try {
				doc.insertString(doc.getLength(), str, attr);

			} catch (BadLocationException e) {
			}
		}

	}
}
