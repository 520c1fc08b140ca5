package velrolor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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
		out = Gui.write(dir, "blsom.out", OUT);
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
		assertEquals(out.toString(), VelroLor.fileNameOfOut.getText());
		assertEquals(Color.BLACK, VelroLor.fileNameOfOut.getForeground());
		assertEquals(3, BlsomMap.groupCount);
		assertEquals("GroupC", BlsomMap.groupName[2]);
		assertSame(Color.BLACK, BlsomMap.defaultColor[5][5]);
		assertEquals(ColorAndPatternData.color_classification[1], BlsomMap.defaultColor[1][7]);
		assertTrue(BlsomMap.textPane_leg.getText().contains("系統 3 ■ : GroupC"));
		assertTrue(new File("./temp_velroLor/temp_blsom.out_pic/blsomMap.png").isFile());
	}

	@Test
	void badOutFileHeadersAreRefused() throws IOException {
		Gui.press(VelroLor.openOut);
		Gui.choose(Gui.write(dir, "bad1.out", "10\nGroupA 1\na1 1 1 0.1\n"));
		assertTrue(Gui.message().contains("[01]"));
		Gui.press(VelroLor.openOut);
		Gui.choose(Gui.write(dir, "bad2.out", "4 3\n0 0\n1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16\n"));
		assertTrue(Gui.message().contains("[02]"));
	}

	@Test
	void colourFileInAllThreeFormatsIsConfirmedAndUsed() throws IOException {
		Gui.press(VelroLor.openOut);
		Gui.choose(out);
		Gui.click("ファイルを選択");
		Gui.choose(Gui.write(dir, "colours.txt", "#FF0000\n0x00FF00\n0x0000FF,\n"));
		Gui.click("OK");
		Gui.click("そのまま読み込む(推奨)");
		Gui.frame(out.getName());
		assertEquals(3, BlsomMap.numColor);
		assertEquals(new Color(0x0000FF), BlsomMap.defaultColor[6][8]);
		assertEquals(new Color(0x00FF00), BlsomMap.defaultColor[1][7]);
	}

	@Test
	void badColourFilesAreRefused() throws IOException {
		Gui.press(VelroLor.openOut);
		Gui.choose(out);
		Gui.click("ファイルを選択");
		Gui.choose(Gui.write(dir, "colours3.txt", "#FF0000\nFF00FF\n"));
		assertTrue(Gui.message().contains("[03]"));
		Gui.press(VelroLor.openOut);
		Gui.choose(out);
		Gui.click("ファイルを選択");
		Gui.choose(Gui.write(dir, "colours4.txt", "#FF0000\n\n"));
		assertTrue(Gui.message().contains("[04]"));
	}

	@Test
	void clickOnLatticePointListsItsDataReadAsIsAndDivided() {
		for (String option : new String[] {"そのまま読み込む(推奨)", "分割する"}) {
			Gui.openOut(out, option);
			assertEquals(option.equals("分割する"), BlsomMap.dirContainingDividedFile != null);
			BlsomMapPanel panel = Gui.find(BlsomMapPanel.class, p -> true);
			Gui.clickAt(panel, 5, 5);
			String text = BlsomMap.area_detail.getText();
			assertTrue(text.startsWith("格子点 X : 6, Y : 6 に分類されたデータ (3件)"), text);
			assertTrue(text.contains("a1\t系統 1 : GroupA\nb1\t系統 2 : GroupB\nc1\t系統 3 : GroupC"), text);
			Gui.clickAt(panel, 300, 300);
			assertEquals(text, BlsomMap.area_detail.getText());
			Gui.clickAt(panel, 0, 7);
			assertTrue(BlsomMap.area_detail.getText().contains("ありません"));
			Gui.closeAll();
		}
	}
}
