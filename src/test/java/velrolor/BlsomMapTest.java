/*
 * Drives the classification map end to end from the main window. Each test writes OUT into a fresh
 * temporary folder and opens it through the dialogs, found by their button and title texts. It
 * then checks BlsomMap's static state, the text a click leaves in the detail area and the files
 * saved from the menu items. Windows are closed after each test. Changes that show up only later,
 * such as a recolour or the label the timer writes, are polled with Gui.waitFor.
 */
package velrolor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JTextPane;
import javax.swing.JViewport;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * In OUT each group header gives a name and a count, and each datum line gives a name, 0-based x
 * and y, and a value; the map arrays are indexed [y][x], so b2 at x 7, y 1 is defaultColor[1][7],
 * and (5,5), holding three groups, is black.
 */
class BlsomMapTest {

	/** A 10x8 map; point (5,5) holds one datum of each of the three groups. */
	static final String OUT = "10 8\n"
			+ "GroupA 3\n" + "a1 5 5 0.12\n" + "a2 2 2 0.3\n" + "a3 3 1 0.2\n"
			+ "GroupB 2\n" + "b1 5 5 0.1\n" + "b2 7 1 0.1\n"
			+ "GroupC 2\n" + "c1 5 5 0.3\n" + "c2 8 6 0.1\n";

	@TempDir
	File dir;
	File out;

	@BeforeEach
	void start() throws IOException {
		Gui.start();
		// Written anew into each test's temporary folder, while the map's own image still goes
		// under ./temp_velroLor, named after the file.
		out = Gui.write(dir, "blsom.out", OUT);
	}

	/** Opens the out file from the main window up to the colour file's chooser. */
	void openWithColourFile() {
		// Callers then choose the colour file and confirm it with OK.
		Gui.press(VelroLor.openOut);
		Gui.choose(out);
		Gui.click("ファイルを選択");
	}

	@AfterEach
	void close() {
		Gui.closeAll();
	}

	@Test
	void openOutFileShowsMapAndLegend() {
		JFrame map = Gui.openOut(out, "そのまま読み込む(推奨)");
		Gui.frame("系統と配色の凡例");
		assertTrue(map.isShowing());
		// The label holds the full path and turns from the grey set at start to black once a file
		// is read.
		assertEquals(out.toString(), VelroLor.fileNameOfOut.getText());
		assertEquals(Color.BLACK, VelroLor.fileNameOfOut.getForeground());
		assertEquals(3, BlsomMap.groupCount);
		assertEquals("GroupC", BlsomMap.groupName[2]);
		// assertSame: a point several groups share is painted with the Color.BLACK constant
		// itself.
		assertSame(Color.BLACK, BlsomMap.defaultColor[5][5]);
		assertEquals(ColorAndPatternData.color_classification[1], BlsomMap.defaultColor[1][7]);
		assertTrue(BlsomMap.textPane_leg.getText().contains("系統 3 ■ : GroupC"));
		assertTrue(new File("./temp_velroLor/temp_blsom.out_pic/blsomMap.png").isFile());

		// another out file is asked for and cancelled: the open map keeps its groups
		Gui.menu(map, "開く(outファイル)(O)...");
		// Cancelling the second open leaves the open map's static group data as they were, and its
		// recolour dialog still lists group 3.
		Gui.cancel();
		assertEquals(3, BlsomMap.groupCount);
		Gui.menu(map, "配色の変更(系統別)(C)");
		Gui.find(JCheckBox.class, b -> " 系統 3".equals(b.getText()));
	}

	@Test
	void badOutFileHeadersAreRefused() throws IOException {
		// One number in the header, or a non-number, gets [01]; a "0 0" coordinate line followed
		// by a row of 16 values, the layout of FreqMapTest.weight, gets [02], the same code
		// FreqMapTest expects for this class's out file.
		assertTrue(Gui.refusal(VelroLor.openOut, Gui.write(dir, "bad1.out", "10\nGroupA 1\na1 1 1 0.1\n")).contains("[01]"));
		assertTrue(Gui.refusal(VelroLor.openOut, Gui.write(dir, "bad3.out", "10 x8\nGroupA 1\na1 1 1 0.1\n")).contains("[01]"));
		assertTrue(Gui.refusal(VelroLor.openOut, Gui.write(dir, "bad2.out", "4 3\n0 0\n1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16\n")).contains("[02]"));
	}

	@Test
	void colourFileInAllThreeFormatsIsConfirmedAndUsed() throws IOException {
		openWithColourFile();
		// One code per line in each accepted form: with "#", with "0x", and with "0x" and a
		// trailing comma, the form menuItem11 writes.
		Gui.choose(Gui.write(dir, "colours.txt", "#FF0000\n0x00FF00\n0x0000FF,\n"));
		Gui.click("OK");
		Gui.click("そのまま読み込む(推奨)");
		Gui.frame(out.getName());
		// numColor counts the colours read.
		assertEquals(3, BlsomMap.numColor);
		// c2 at (8,6) is GroupC's only point, so it takes the third colour; b2 at (7,1) takes the
		// second.
		assertEquals(new Color(0x0000FF), BlsomMap.defaultColor[6][8]);
		assertEquals(new Color(0x00FF00), BlsomMap.defaultColor[1][7]);
		Gui.closeAll();

		// two colours for three groups: the third group is white, as past the default colours
		openWithColourFile();
		Gui.choose(Gui.write(dir, "colours2.txt", "#FF0000\n#00FF00\n"));
		Gui.click("OK");
		Gui.click("そのまま読み込む(推奨)");
		Gui.frame(out.getName());
		// A group past the colours read is white.
		assertEquals(Color.WHITE, BlsomMap.groupColor[2]);
		assertEquals(Color.WHITE, BlsomMap.defaultColor[6][8]);
	}

	@Test
	void badColourFilesAreRefused() throws IOException {
		openWithColourFile();
		// A code with neither "#" nor "0x" gets [03]; an empty line gets [04].
		Gui.choose(Gui.write(dir, "colours3.txt", "#FF0000\nFF00FF\n"));
		assertTrue(Gui.message().contains("[03]"));
		openWithColourFile();
		Gui.choose(Gui.write(dir, "colours4.txt", "#FF0000\n\n"));
		assertTrue(Gui.message().contains("[04]"));
	}

	@Test
	void clickOnLatticePointListsItsDataReadAsIsAndDivided() {
		// Both reading modes; only the divided one sets dirContainingDividedFile, and the click is
		// then answered from the row file of y = 5.
		for (String option : new String[] {"そのまま読み込む(推奨)", "分割する"}) {
			Gui.openOut(out, option);
			assertEquals(option.equals("分割する"), BlsomMap.dirContainingDividedFile != null);
			BlsomMapPanel panel = Gui.find(BlsomMapPanel.class, p -> true);
			// At x1 pixel (5,5) is point (5,5), shown 1-based, and its data follow the file's
			// order, one per group.
			Gui.clickAt(panel, 5, 5);
			String text = BlsomMap.area_detail.getText();
			assertTrue(text.startsWith("格子点 X : 6, Y : 6 に分類されたデータ (3件)"), text);
			assertTrue(text.contains("a1\t系統 1 : GroupA\nb1\t系統 2 : GroupB\nc1\t系統 3 : GroupC"), text);
			// (300,300) lies outside the 10x8 map, so the click leaves the earlier text.
			Gui.clickAt(panel, 300, 300);
			assertEquals(text, BlsomMap.area_detail.getText());
			// (0,7) is inside the map but holds no datum.
			Gui.clickAt(panel, 0, 7);
			assertTrue(BlsomMap.area_detail.getText().contains("ありません"));
			Gui.closeAll();
		}
	}

	@Test
	void wheelZoomsTheMapAndItsSavedImageAndDragMovesTheView() throws IOException {
		Gui.openOut(out, "そのまま読み込む(推奨)");
		BlsomMapPanel panel = Gui.find(BlsomMapPanel.class, p -> true);
		// Three notches up reach level 3, 2^3 = 8.
		Gui.wheel(panel, -1, 3);
		assertEquals(8.0, BlsomMapPanel.magnification);
		// The label is rewritten by the panel's 10 ms timer, so the test waits for it.
		Gui.waitFor(() -> BlsomMap.label_mouseLoc.getText().endsWith("Magnification : x8.0"));
		BufferedImage image = ImageIO.read(Gui.save(BlsomMap.menuItem3, new File(dir, "mag.png")));
		// menuItem3 saves at the current magnification: 10x8 times 8 is 80x64, and pixel (47,40)
		// lies in the block 40..47 of point (5,5), which is black.
		assertEquals(80, image.getWidth());
		assertEquals(64, image.getHeight());
		assertEquals(Color.BLACK.getRGB(), image.getRGB(5 * 8 + 7, 5 * 8));

		// Six more notches would give level 9; the clamp stops at 8, x256.
		Gui.wheel(panel, -1, 6);
		assertEquals(256.0, BlsomMapPanel.magnification);
		JViewport vport = (JViewport) panel.getParent();
		Point before = vport.getViewPosition();
		Gui.edt(() -> {
			// Pressing at view offset 300 and dragging to 200, 250 moves the pointer by
			// (-100,-50), so the view moves by (100,50); the map, now 2560x2048, has room for it.
			panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, before.x + 300, before.y + 300, 1, false, MouseEvent.BUTTON1));
			panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, before.x + 200, before.y + 250, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals(new Point(before.x + 100, before.y + 50), vport.getViewPosition());
	}

	@Test
	void mapIsSavedAsPngInItsOriginalSize() throws IOException {
		Gui.openOut(out, "そのまま読み込む(推奨)");
		// menuItem2 saves one pixel per lattice point.
		BufferedImage image = ImageIO.read(Gui.save(BlsomMap.menuItem2, new File(dir, "map.png")));
		assertEquals(10, image.getWidth());
		assertEquals(8, image.getHeight());
		assertEquals(Color.BLACK.getRGB(), image.getRGB(5, 5));
		// (2,2) holds only GroupA, and (0,0) holds nothing and stays white.
		assertEquals(ColorAndPatternData.color_classification[0].getRGB(), image.getRGB(2, 2));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(0, 0));
	}

	@Test
	void legendsAndColourCodesAreSavedAndTheCodesReadBack() throws IOException {
		Gui.openOut(out, "そのまま読み込む(推奨)");
		Color c = ColorAndPatternData.color_classification[2];
		// GroupC's default colour as six hex digits, as the legend files write it.
		String hex = String.format("%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue());
		File txt = Gui.save(BlsomMap.menuItem4, new File(dir, "legend.txt"));
		// Each legend line holds the group number, "RGB", the three components, the 0x code and
		// the group name, and GroupC's line comes last.
		assertTrue(Gui.read(txt).endsWith("3\tRGB\t" + c.getRed() + "\t" + c.getGreen() + "\t" + c.getBlue() + "\t0x" + hex + "\tGroupC\n"));
		File html = Gui.save(BlsomMap.menuItem7, new File(dir, "legend.html"));
		assertTrue(Gui.read(html).contains("GroupC(<font color = \"#" + hex + "\">&#x25a0;</font>)</HTML>"));
		File codes = Gui.save(BlsomMap.menuItem11, new File(dir, "codes.txt"));
		// The mask drops the alpha byte, and each code line ends with a comma.
		assertTrue(Gui.read(codes).startsWith("0x" + String.format("%06X", ColorAndPatternData.color_classification[0].getRGB() & 0xFFFFFF) + ",\n"));
		Gui.closeAll();

		// Reading the codes file back gives the 105 default colours in order.
		openWithColourFile();
		Gui.choose(codes);
		Gui.click("OK");
		Gui.click("そのまま読み込む(推奨)");
		Gui.frame(out.getName());
		assertEquals(106, BlsomMap.numColor);
		for (int i = 0; i < 105; i++) {
			assertEquals(ColorAndPatternData.color_classification[i], BlsomMap.groupColor[i]);
		}
	}

	@Test
	void recolourTheThirdGroupAndTheWholeMap() {
		JFrame map = Gui.openOut(out, "そのまま読み込む(推奨)");
		Gui.menu(map, "配色の変更(系統別)(C)");
		Gui.click(" 系統 3");
		JColorChooser chooser = Gui.find(JColorChooser.class, c -> true);
		Gui.edt(() -> chooser.setColor(Color.ORANGE));
		Gui.click("OK");
		Gui.waitFor(() -> Color.ORANGE.equals(BlsomMap.groupColor[2]));
		// point (5,5) is black and holds the third group too
		assertEquals(Color.ORANGE, BlsomMap.changedColor[5][5]);
		assertEquals(Color.ORANGE, BlsomMap.changedColor[6][8]);
		// (2,2), of GroupA only, keeps its default colour.
		assertEquals(ColorAndPatternData.color_classification[0], BlsomMap.changedColor[2][2]);
		// the same group recoloured again
		Gui.edt(() -> chooser.setColor(Color.PINK));
		Gui.click("OK");
		Gui.waitFor(() -> Color.PINK.equals(BlsomMap.groupColor[2]));
		// The new colour replaces orange at every point of the group, the black point included.
		assertEquals(Color.PINK, BlsomMap.changedColor[6][8]);
		assertEquals(Color.PINK, BlsomMap.changedColor[5][5]);

		Gui.menu(map, "配色の変更(全体)(S)");
		// "All White" whitens every point, "Only Black" then blackens only the shared points, and
		// "Default Color" brings the group colours back.
		Gui.click("All White");
		Gui.waitFor(() -> Color.WHITE.equals(BlsomMap.changedColor[2][2]));
		assertEquals(Color.WHITE, BlsomMap.changedColor[5][5]);
		Gui.click("Only Black");
		Gui.waitFor(() -> Color.BLACK.equals(BlsomMap.changedColor[5][5]));
		assertEquals(Color.WHITE, BlsomMap.changedColor[2][2]);
		Gui.click("Default Color");
		Gui.waitFor(() -> ColorAndPatternData.color_classification[0].equals(BlsomMap.changedColor[2][2]));
	}

	@Test
	void blackPointsHoldingTheThirdGroupAreAnalysedFromOutFileAndDividedFiles() {
		// Only (5,5) is black and holds group 3, and its three data belong to three groups, so
		// each share is 1/3, 33.33 %, in both reading modes.
		for (String option : new String[] {"そのまま読み込む(推奨)", "分割する"}) {
			JFrame map = Gui.openOut(out, option);
			Gui.menu(map, "特定の系統を含む黒色の格子点の分析(B)");
			Gui.click(" 系統 3");
			Gui.click("OK");
			Gui.frame("系統3を含む黒色の格子点に分類されたデータの系統の分析");
			String text = Gui.find(JTextPane.class, p -> p.getText().contains("%")).getText();
			assertTrue(text.contains("系統 1 ■ : 33.33 % (  1/  3) GroupA"), text);
			assertTrue(text.contains("系統 3 ■ : 33.33 % (  1/  3) GroupC"), text);
			Gui.closeAll();
		}
	}

	@Test
	void mapIsPointedAtFoldersOfDividedFiles() throws IOException {
		// The folder a divided open made is handed to a new map through "初期設定を使用する" and
		// "分割ファイルを選択" and kept as dirContainingDividedFile.
		Gui.openOut(out, "分割する");
		String divided = BlsomMap.dirContainingDividedFile;
		Gui.closeAll();
		Gui.press(VelroLor.openOut);
		Gui.choose(out);
		Gui.click("初期設定を使用する");
		Gui.click("分割ファイルを選択");
		Gui.choose(new File(divided));
		JFrame map = Gui.frame(out.getName());
		assertEquals(divided, BlsomMap.dirContainingDividedFile);

		// The row file for y index 5 is named _y6, 1-based; its line gives x 5, name z9 and group
		// index 1, listed as 系統 2 : GroupB once the menu points the map at dir.
		Gui.write(dir, "temp_blsom.out_y6.txt", "5\tz9\t1\n");
		Gui.menu(map, "開く(分割ファイル)(F)...");
		Gui.choose(dir);
		assertEquals(dir.toString(), BlsomMap.dirContainingDividedFile);
		Gui.clickAt(Gui.find(BlsomMapPanel.class, p -> true), 5, 5);
		assertTrue(BlsomMap.area_detail.getText().endsWith("(1件)\nz9\t系統 2 : GroupB\n"), BlsomMap.area_detail.getText());
	}
}
