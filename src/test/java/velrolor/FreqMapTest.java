package velrolor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FreqMapTest {

	@TempDir
	File dir;

	/** A 4x3 weight file; the value of dimension d at (x, y) is ((x + 4y + d) mod 12) / 12. */
	static String weight(int dim) {
		StringBuilder s = new StringBuilder("4 3\n");
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 4; x++) {
				s.append(x).append(' ').append(y).append('\n');
				for (int d = 0; d < dim; d++) {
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
		for (int d = 1; d <= 16; d++) {
			assertTrue(new File("./temp_velroLor/temp_wei16.txt_frequencyData/temp_wei16.txt_dim" + d + ".txt").isFile());
		}
	}

	@Test
	void patternFileIsConfirmedAndFilledUpWithNumbers() throws IOException {
		Gui.press(VelroLor.openWei);
		Gui.choose(wei16);
		Gui.click("OK");
		Gui.click("ファイルを選択");
		Gui.choose(Gui.write(dir, "patterns.txt", "first\n\nthird\n"));
		Gui.click("OK");
		Gui.click("分割する(推奨)");
		Gui.frame(wei16.getName());
		assertArrayEquals(new String[] {"first", "2", "third", "4"}, java.util.Arrays.copyOf(FreqMap.patternData, 4));
		assertEquals("16", FreqMap.patternData[15]);
	}

	@Test
	void badWeightFileHeadersAreRefused() throws IOException {
		Gui.press(VelroLor.openWei);
		Gui.choose(Gui.write(dir, "bad1.txt", "4 3 2\n0 0\n1 2 3 4 5 6\n"));
		assertTrue(Gui.message().contains("[01]"));
		Gui.press(VelroLor.openWei);
		Gui.choose(Gui.write(dir, "bad2.txt", BlsomMapTest.OUT));
		assertTrue(Gui.message().contains("[02]"));
	}

	@Test
	void clickOnLatticePointShowsLevelRangeAndValueOrTheLargestCodon() throws IOException {
		Gui.openWei(wei16, 1);
		Gui.clickRow(FreqMap.list_dim, 0);
		Gui.clickAt(Gui.find(FreqMapPanel.class, p -> true), 1, 2);
		String text = FreqMap.area_detail.getText();
		String low = FreqMap.threshold_low[0][8];
		assertTrue(text.contains("段階 : 9,  範囲 :" + low + " -" + FreqMap.threshold_up[0][8] + ",  値 : 0.75000"), text);
		Gui.find(JLabel.class, l -> (" : " + low + "   <= Frequency <").equals(l.getText()));
		Gui.closeAll();

		Gui.openWei(Gui.write(dir, "wei64.txt", weight(64)), 3);
		Gui.clickRow(FreqMap.list_dim, 0);
		Gui.clickAt(Gui.find(FreqMapPanel.class, p -> true), 0, 0);
		text = FreqMap.area_detail.getText();
		assertTrue(text.contains("使用頻度が最大の同義コドン : GCG,  値 : 0.14583,  段階 : 1"), text);
	}
}
