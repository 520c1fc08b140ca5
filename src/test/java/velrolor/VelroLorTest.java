/*
 * Checks what the main window shows right after start, before any file is opened; Gui.start runs
 * main only when no main frame exists yet, then waits up to twenty seconds for it to show.
 */
package velrolor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/** Runs first, so the main window is seen as it starts. */
@Order(1)
class VelroLorTest {

	@Test
	void startShowsBothOpenButtonsWithGreyFileNamesAndStatusLine() {
		Gui.start();
		// The relative path resolves against the directory the tests run in.
		assertTrue(new File("./temp_velroLor").isDirectory());
		assertTrue(VelroLor.openOut.isShowing() && VelroLor.openWei.isShowing());
		assertEquals(Color.GRAY, VelroLor.fileNameOfOut.getForeground());
		assertEquals(Color.GRAY, VelroLor.fileNameOfWei.getForeground());
		assertTrue(VelroLor.statusBar.isShowing());
	}
}
