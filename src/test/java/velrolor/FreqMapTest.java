/*
 * Drives the frequency maps end to end with synthetic weight files. weight(dim) writes a 4x3 map,
 * and each test opens it from the main window and clicks list rows, lattice points or codon-table
 * cells. It then checks FreqMap's static state, its legends and the files saved from its menus.
 * Every value in weight() follows one formula, so most expected levels, values and codons below
 * can be traced by hand. The per-dimension files go under ./temp_velroLor, and windows are closed
 * after each test.
 */
package velrolor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FreqMapTest {

	@TempDir
	File dir;

	/** A 4x3 weight file; the value of dimension d at (x, y) is ((x + 4y + d) mod 12) / 12. */
	static String weight(int dim) {
		// The header "4 3" is followed, row by row, by a line "x y" and a line of dim values for
		// each point; at d = 0 point (1,2) gets (1+8) mod 12 = 9, so 0.75.
		StringBuilder s = new StringBuilder("4 3\n");
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 4; x++) {
				s.append(x).append(' ').append(y).append('\n');
				for (int d = 0; d < dim; d++) {
					// Values run over 0..11/12, and within one dimension all 12 points differ.
					s.append(d > 0 ? " " : "").append((x + 4 * y + d) % 12 / 12.0);
				}
				s.append('\n');
			}
		}
		return s.toString();
	}

	File wei16;

	@BeforeEach
	void start() throws IOException {
		Gui.start();
		// The 16 dimensions are the 16 dinucleotides, AA to TT.
		wei16 = Gui.write(dir, "wei16.txt", weight(16));
	}

	@AfterEach
	void close() {
		Gui.closeAll();
	}

	@Test
	void openWeightFileDividesItAndShowsMapWithDefaultPatterns() {
		JFrame map = Gui.openWei(wei16, 1);
		assertTrue(map.isShowing());
		assertEquals(wei16.toString(), VelroLor.fileNameOfWei.getText());
		assertEquals(Color.BLACK, VelroLor.fileNameOfWei.getForeground());
		assertEquals(1, FreqMap.fileType);
		assertEquals(16, FreqMap.list_dim.getModel().getSize());
		assertEquals("AA", FreqMap.list_dim.getModel().getElementAt(0));
		assertEquals("TT", FreqMap.list_dim.getModel().getElementAt(15));
		// Each dimension is split into its own file, numbered from 1, inside the working folder
		// main creates.
		for (int d = 1; d <= 16; d++) {
			assertTrue(new File("./temp_velroLor/temp_wei16.txt_frequencyData/temp_wei16.txt_dim" + d + ".txt").isFile());
		}

		// another weight file is asked for and cancelled: the open map still draws its patterns
		Gui.menu(map, "開く(weightファイル)(W)...");
		Gui.cancel();
		// After the cancelled open, row 1 (AC) still opens its legend.
		Gui.clickRow(FreqMap.list_dim, 1);
		Gui.frame("頻度と配色の対応(AC)");
	}

	@Test
	void patternFileIsConfirmedAndFilledUpWithNumbers() throws IOException {
		Gui.press(VelroLor.openWei);
		Gui.choose(wei16);
		Gui.click("OK");
		Gui.click("ファイルを選択");
		// A blank or missing line is filled with its 1-based dimension number: first, 2, third, 4,
		// ..., 16.
		Gui.choose(Gui.write(dir, "patterns.txt", "first\n\nthird\n"));
		Gui.click("OK");
		Gui.click("分割する(推奨)");
		Gui.frame(wei16.getName());
		assertArrayEquals(new String[] {"first", "2", "third", "4"}, java.util.Arrays.copyOf(FreqMap.patternData, 4));
		assertEquals("16", FreqMap.patternData[15]);
	}

	@Test
	void badWeightFileHeadersAreRefused() throws IOException {
		// Three numbers in the header, or a non-number, gets [01]; BlsomMapTest's out file gets
		// [02].
		assertTrue(Gui.refusal(VelroLor.openWei, Gui.write(dir, "bad1.txt", "4 3 2\n0 0\n1 2 3 4 5 6\n")).contains("[01]"));
		assertTrue(Gui.refusal(VelroLor.openWei, Gui.write(dir, "bad3.txt", "4 x3\n0 0\n1 2 3 4 5 6\n")).contains("[01]"));
		assertTrue(Gui.refusal(VelroLor.openWei, Gui.write(dir, "bad2.txt", BlsomMapTest.OUT)).contains("[02]"));
	}

	@Test
	void clickOnLatticePointShowsLevelRangeAndValueOrTheLargestCodon() throws IOException {
		Gui.openWei(wei16, 1);
		Gui.clickRow(FreqMap.list_dim, 0);
		// Row 0 is AA, and point (1,2) holds 9/12 = 0.75, level 9, whose bounds sit at index 8
		// because the threshold arrays are indexed by level - 1.
		Gui.clickAt(Gui.find(FreqMapPanel.class, p -> true), 1, 2);
		String text = FreqMap.area_detail.getText();
		String low = FreqMap.threshold_low[0][8];
		assertTrue(text.contains("段階 : 9,  範囲 :" + low + " -" + FreqMap.threshold_up[0][8] + ",  値 : 0.75000"), text);
		// The legend shows the same lower bound.
		Gui.find(JLabel.class, l -> (" : " + low + "   <= Frequency <").equals(l.getText()));
		Gui.closeAll();

		// Point (0,0) holds d/12 for dimension d, and Ala's codons GCU..GCG are 52..55, holding
		// 4/12..7/12, so GCG, codon 55, has the largest share.
		Gui.openWei(Gui.write(dir, "wei64.txt", weight(64)), 3);
		Gui.clickRow(FreqMap.list_dim, 0);
		Gui.clickAt(Gui.find(FreqMapPanel.class, p -> true), 0, 0);
		text = FreqMap.area_detail.getText();
		assertTrue(text.contains("使用頻度が最大の同義コドン : GCG,  値 : 0.14583,  段階 : 1"), text);
	}

	@Test
	void fileTypeIsTheTypeTheComboShows() throws IOException {
		// With -1, 20 dimensions give fileType 4 with patterns numbered " 1" onward, and 400 give
		// fileType 6 named by residue pairs, AA, AR and so on.
		Gui.openWei(Gui.write(dir, "wei20.txt", weight(20)), -1);
		assertEquals(4, FreqMap.fileType);
		assertEquals(" 1", FreqMap.list_dim.getModel().getElementAt(0));
		Gui.clickRow(FreqMap.list_dim, 0);
		// Type 4 draws a count legend (度数).
		assertEquals("度数と配色の対応(1)", FreqMap.frame_legF.getTitle());
		assertTrue(FreqMap.area_detail.getText().contains("次元の切り替え"));
		Gui.closeAll();
		Gui.openWei(Gui.write(dir, "wei400.txt", weight(400)), -1);
		assertEquals(6, FreqMap.fileType);
		assertEquals("AR", FreqMap.list_dim.getModel().getElementAt(1));
	}

	@Test
	void patternFileMayHoldAsManyNamesAsThereArePatternsButNoMore() throws IOException {
		StringBuilder names = new StringBuilder();
		for (int i = 1; i <= 16; i++) names.append('p').append(i).append('\n');
		// Sixteen names fill the 16 patterns, and a seventeenth is refused with [03].
		for (String text : new String[] {names.toString(), names + "p17\n"}) {
			Gui.press(VelroLor.openWei);
			Gui.choose(wei16);
			Gui.click("OK");
			Gui.click("ファイルを選択");
			Gui.choose(Gui.write(dir, "patterns.txt", text));
			if (text.contains("p17")) {
				assertTrue(Gui.message().contains("[03]"));
			} else {
				Gui.click("OK");
				Gui.click("分割する(推奨)");
				Gui.frame(wei16.getName());
				assertEquals("p16", FreqMap.list_dim.getModel().getElementAt(15));
			}
		}
	}

	@Test
	void countAndFrequencyMapsAreDrawnWithTheirLegends() {
		// Passing 0 draws counts over 11 levels: (0,0), holding 0, is level 1, and (3,2), holding
		// 11/12, is level 11, whose upper bound is 0.91667.
		Gui.openWei(wei16, 0);
		Gui.clickRow(FreqMap.list_dim, 0);
		Gui.frame("度数と配色の対応(AA)");
		// 12 points in 11 levels: one point a level and two at the top, the smallest (0 at (0,0)) in level 1
		assertEquals(1, FreqMap.graLevel[0][0]);
		assertEquals("   0.00000", FreqMap.threshold_low[0][0]);
		assertEquals(11, FreqMap.graLevel[2][3]);
		assertEquals("   0.91667", FreqMap.threshold_up[0][10]);
		Gui.closeAll();
		Gui.openWei(wei16, 1);
		Gui.clickRow(FreqMap.list_dim, 1);
		Gui.frame("頻度と配色の対応(AC)");
		// value of AC at (0,0) is 1/12: level 1 of 11 equal steps from 0 to 1
		assertEquals(1, FreqMap.graLevel[0][0]);
		// (2,2) holds (2+8+1)/12 = 11/12, above 10/11 = 0.90909, so it is level 11, drawn in
		// gradation entry 10.
		assertEquals(11, FreqMap.graLevel[2][2]);
		assertEquals(FreqMap.createGradationColor()[10], FreqMap.defaultColor[2][2]);
		// The first step's upper bound is 1/11.
		assertEquals("   0.09091", FreqMap.threshold_up[1][0]);
	}

	@Test
	void codonAndAminoAcidCellsOfTheCodonTablesDrawTheirMaps() throws IOException {
		// Codon-table cells draw without a list row, and the arrays are indexed [y][x], so point
		// (1,0) is frequencyByCodon[0][1].
		JFrame map = Gui.openWei(Gui.write(dir, "wei64.txt", weight(64)), 3);
		JFrame table = Gui.frame("コドン表");
		Gui.click("UUU");
		Gui.waitFor(() -> FreqMap.frame_legF.getTitle().equals("頻度と配色の対応(UUU)"));
		// UUU is one of two Phe codons: its value at (1,0), 1/12, counts as 1/24
		assertEquals(1 / 24.0, FreqMap.frequencyByCodon[0][1], 1e-9);
		// saved with no pattern of the list selected
		assertEquals(4, ImageIO.read(Gui.save(FreqMap.menuItem3, new File(dir, "uuu.png"))).getWidth());
		Gui.click("Ala");
		Gui.waitFor(() -> FreqMap.frame_legA.getTitle().equals("配色の凡例(Ala)"));
		// Ala's largest codon at (0,0) is GCG, 55, as traced above.
		assertEquals(55, AminoData.maxCodonNum[0][0]);
		// Once closed, the table reopens from the menu and its cells still draw.
		Gui.edt(table::dispose);
		Gui.menu(map, "コドン表を表示(C)");
		Gui.frame("コドン表");
		Gui.click("GGG");
		Gui.waitFor(() -> FreqMap.frame_legF.getTitle().equals("頻度と配色の対応(GGG)"));
	}

	@Test
	void weightMapIsPointedAtFoldersOfDividedFiles() {
		File divided = new File("./temp_velroLor/temp_wei16.txt_frequencyData");
		// With dir holding no dimension files, a row click raises a message to check the folder,
		// then a chooser; choosing the real folder draws AC again.
		JFrame map = Gui.openWei(wei16, 1);
		Gui.menu(map, "開く(分割ファイル)(F)...");
		Gui.choose(dir);
		assertEquals(dir.toString(), FreqMap.dirContainingDividedFile);
		// The click runs off the test thread so the test can read the message it raises.
		new Thread(() -> Gui.clickRow(FreqMap.list_dim, 0)).start();
		assertTrue(Gui.message().contains("分割ファイルの参照先を確認して下さい"));
		Gui.choose(divided);
		assertEquals(divided.toString(), FreqMap.dirContainingDividedFile);
		Gui.clickRow(FreqMap.list_dim, 1);
		assertEquals(11, FreqMap.graLevel[2][2]);
		Gui.closeAll();

		// A new map can be pointed at the same folder from the start through "初期設定を使用する" and
		// "分割ファイルを選択".
		Gui.press(VelroLor.openWei);
		Gui.choose(wei16);
		Gui.click("OK");
		Gui.click("初期設定を使用する");
		Gui.click("分割ファイルを選択");
		Gui.choose(divided);
		Gui.frame(wei16.getName());
		assertEquals(divided.toString(), FreqMap.dirContainingDividedFile);
	}

	@Test
	void mapsAreSavedOneByOneAllTogetherAndSideBySide() throws IOException {
		Gui.openWei(wei16, 1);
		Gui.clickRow(FreqMap.list_dim, 0);
		// The list file holds one pattern name per line, AA first and TT last.
		File list = Gui.save(FreqMap.menuItem2, new File(dir, "list.txt"));
		assertTrue(Gui.read(list).startsWith("AA\nAC\nAG\n") && Gui.read(list).endsWith("TT\n"));
		assertEquals(4, ImageIO.read(Gui.save(FreqMap.menuItem3, new File(dir, "map.png"))).getWidth());

		FreqMapPanel panel = Gui.find(FreqMapPanel.class, p -> true);
		// Two notches up reach x4, and a rotation of 0 changes nothing.
		Gui.wheel(panel, -1, 2);
		Gui.wheel(panel, 0, 1);
		assertEquals(4.0, FreqMapPanel.magnification);
		assertEquals(16, panel.getPreferredSize().width);
		// menuItem4 saves at x4, so the 3 rows give 12 pixels.
		assertEquals(12, ImageIO.read(Gui.save(FreqMap.menuItem4, new File(dir, "mag.png"))).getHeight());
		// more notches in one event than there are levels, then two notches
		Gui.wheel(panel, 9, 1);
		// Nine notches down from level 2 give -7, clamped to 0; two notches up then give level 2,
		// x4, again.
		assertEquals(1.0, FreqMapPanel.magnification);
		assertEquals(4, panel.getPreferredSize().width);
		Gui.wheel(panel, -2, 1);
		assertEquals(4.0, FreqMapPanel.magnification);
		assertEquals(16, panel.getPreferredSize().width);

		File all = new File(dir, "all");
		all.mkdir();
		Gui.press(FreqMap.menuItem11);
		Gui.choose(all);
		Gui.waitFor(() -> all.list().length == 16);
		assertEquals(16, ImageIO.read(new File(all, "wei16.txt_freqMap_TT.png")).getWidth());

		File some = new File(dir, "some");
		some.mkdir();
		// Rows 0 and 2 (AA and AG) are selected, and the popup saves only those.
		Gui.edt(() -> FreqMap.list_dim.setSelectedIndices(new int[] {0, 2}));
		Gui.rightClickRow(FreqMap.list_dim, 0);
		Gui.click("名前をつけて複数選択した画像を個別に保存(元の拡大倍率)(Q)...");
		Gui.choose(some);
		Gui.waitFor(() -> some.list().length == 2);
		assertTrue(new File(some, "wei16.txt_freqMap_AG.png").isFile());

		Gui.rightClickRow(FreqMap.list_dim, 0);
		Gui.click("名前をつけて複数選択した画像を横に連ねて保存(元の拡大倍率)(E)...");
		JTextField margin = Gui.find(JTextField.class, f -> "30".equals(f.getText()));
		JTextField border = Gui.find(JTextField.class, f -> "0".equals(f.getText()));
		// A margin of 1001 is refused and the field shows "Error"; with 10 and 2 the two maps are
		// saved in one row at x1.
		Gui.edt(() -> margin.setText("1001"));
		Gui.click("OK");
		Gui.waitFor(() -> "Error".equals(margin.getText()));
		Gui.edt(() -> {
			margin.setText("10");
			border.setText("2");
		});
		Gui.click("OK");
		File row = new File(dir, "row.png");
		Gui.choose(row);
		Gui.waitFor(row::isFile);
		BufferedImage image = ImageIO.read(row);
		// two 4x3 maps, each with a 2-pixel border, 10 pixels apart
		assertEquals(4 * 2 + 2 * 2 * 2 + 10, image.getWidth());
		// Height is one map's 3 rows plus 2 border pixels above and below.
		assertEquals(3 + 2 * 2, image.getHeight());
	}

	@Test
	void frequencyAndAminoAcidLegendsAreSavedAsTextAndHtml() throws IOException {
		Gui.openWei(wei16, 1);
		Gui.clickRow(FreqMap.list_dim, 0);
		File txt = Gui.save(FreqMap.menuItem5, new File(dir, "freq.txt"));
		// The text legend starts with the top level, 11, red, from 0.90909 to 1.00000; the HTML
		// one ends with level 1, blue, from 0 to 0.09091.
		assertTrue(Gui.read(txt).startsWith("11\tRGB\t255\t0\t0\t0xFF0000\t   0.90909\t   1.00000\n"), Gui.read(txt));
		File html = Gui.save(FreqMap.menuItem7, new File(dir, "freq.html"));
		assertTrue(Gui.read(html).contains("<BR>1&#009;<font color = \"#0000FF\">&#x25a0;</font>&#009;   0.00000&#009;   0.09091<BR></HTML>"));
		Gui.closeAll();

		Gui.openWei(Gui.write(dir, "wei64.txt", weight(64)), 3);
		Gui.clickRow(FreqMap.list_dim, 0);
		File aminoTxt = Gui.save(FreqMap.menuItem6, new File(dir, "amino.txt"));
		// Each codon name is followed by its bands: GCU, the first Ala codon, takes aminoColor row
		// 0, dark band 0xDF0101 above 0.54545, and GCG, the fourth, takes row 3, 0xDF7401.
		assertTrue(Gui.read(aminoTxt).startsWith("GCU\n3\tRGB\t223\t1\t1\t0xDF0101\t0.54545 \t1.00000\n"), Gui.read(aminoTxt));
		assertTrue(Gui.read(aminoTxt).contains("GCG\n3\tRGB\t223\t116\t1\t0xDF7401\t"));
		File aminoHtml = Gui.save(FreqMap.menuItem8, new File(dir, "amino.html"));
		// The HTML header row has a leading dash, the four codons, then dashes up to six codon
		// columns, as many as aminoColor has rows.
		assertTrue(Gui.read(aminoHtml).contains("-&#009;GCU&#009;GCC&#009;GCA&#009;GCG&#009;-&#009;-<BR>"));
		Gui.closeAll();

		// codon view: the amino acid legend of the codon UUU is that of Phe
		Gui.openWei(new File(dir, "wei64.txt"), 2);
		Gui.clickRow(FreqMap.list_dim, 0);
		// Phe has two codons, UUU and UUC, each followed by three band lines, one per aminoColor
		// column.
		assertTrue(Gui.read(Gui.save(FreqMap.menuItem6, new File(dir, "phe.txt"))).matches("UUU\n(.*\n){3}UUC\n(.*\n){3}"));
	}
}
