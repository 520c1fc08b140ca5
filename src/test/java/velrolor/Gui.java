package velrolor;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Drives the program's windows as a user does, from the test thread. */
class Gui {

	/** Starts the program once through its main method and waits for the main window. */
	static void start() {
		if (VelroLor.mainFrame == null) {
			VelroLor.main(new String[0]);
		}
		waitFor(() -> VelroLor.mainFrame != null && VelroLor.mainFrame.isShowing());
	}

	/** Closes every window but the main one; the map code's static state stays. */
	static void closeAll() {
		edt(() -> {
			for (Window w : Window.getWindows()) {
				if (w != VelroLor.mainFrame) w.dispose();
			}
		});
	}

	static void edt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			sleep(50);
		}
		edt(() -> {});
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** The first showing component of that type that passes the test, waiting for it. */
	static <T extends Component> T find(Class<T> type, Predicate<T> test) {
		Object[] found = new Object[1];
		waitFor(() -> {
			edt(() -> {
				for (Window w : Window.getWindows()) {
					if (found[0] == null && w.isShowing()) found[0] = search(w, type, test);
				}
			});
			return found[0] != null;
		});
		return type.cast(found[0]);
	}

	private static Object search(Component c, Class<?> type, Predicate<?> test) {
		@SuppressWarnings("unchecked")
		Predicate<Object> t = (Predicate<Object>) test;
		if (type.isInstance(c) && c.isShowing() && t.test(c)) return c;
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				Object o = search(child, type, test);
				if (o != null) return o;
			}
		}
		return null;
	}

	static JFrame frame(String title) {
		return find(JFrame.class, f -> f.getTitle().equals(title));
	}

	/** Presses the button later on the event thread, so a modal dialog it opens does not block. */
	static void press(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	static void click(String text) {
		press(find(AbstractButton.class, b -> text.equals(b.getText())));
	}

	/** Answers the showing file chooser with this file. */
	static void choose(File file) {
		JFileChooser chooser = find(JFileChooser.class, c -> true);
		SwingUtilities.invokeLater(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		waitFor(() -> !chooser.isShowing());
	}

	/** Cancels the showing file chooser. */
	static void cancel() {
		JFileChooser chooser = find(JFileChooser.class, c -> true);
		SwingUtilities.invokeLater(chooser::cancelSelection);
		waitFor(() -> !chooser.isShowing());
	}

	/** Saves through the menu item's file chooser into this file, and waits for it. */
	static File save(AbstractButton menuItem, File file) {
		press(menuItem);
		choose(file);
		waitFor(file::exists);
		return file;
	}

	/** The message of the showing option pane, closed with its first button. */
	static String message() {
		JOptionPane pane = find(JOptionPane.class, p -> true);
		String text = String.valueOf(pane.getMessage());
		press(find(AbstractButton.class, b -> SwingUtilities.isDescendingFrom(b, pane)));
		return text;
	}

	/** A left click at this point of the component: press, release and click. */
	static void clickAt(Component c, int x, int y) {
		edt(() -> {
			for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
				c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** Mouse wheel steps on the component: a negative rotation zooms in. */
	static void wheel(Component c, int rotation, int times) {
		for (int i = 0; i < times; i++) {
			edt(() -> c.dispatchEvent(new MouseWheelEvent(c, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 5, 5, 0, false,
					MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation)));
		}
	}

	/** A right-button press on a row of the list, which opens the list's popup menu. */
	static void rightClickRow(JList<?> list, int row) {
		Rectangle r = list.getCellBounds(row, row);
		edt(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
				r.x + 2, r.y + r.height / 2, 1, true, MouseEvent.BUTTON3)));
	}

	/** Presses the item of the frame's menu bar with this text. */
	static void menu(JFrame frame, String text) {
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			for (Component c : frame.getJMenuBar().getMenu(i).getMenuComponents()) {
				if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
					press((JMenuItem) c);
					return;
				}
			}
		}
		fail("no menu item " + text);
	}

	/** A left click on a row of the list, as the mouse selects it. */
	static void clickRow(JList<?> list, int row) {
		Rectangle r = list.getCellBounds(row, row);
		clickAt(list, r.x + 2, r.y + r.height / 2);
	}

	/** Opens this file with the main window's button and returns the error it is refused with. */
	static String refusal(AbstractButton open, File file) {
		press(open);
		choose(file);
		return message();
	}

	static File write(File dir, String name, String text) throws IOException {
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** Opens an out file from the main window with the default colours, read as is or divided. */
	static JFrame openOut(File out, String divideOption) {
		press(VelroLor.openOut);
		choose(out);
		click("初期設定を使用する");
		click(divideOption);
		return frame(out.getName());
	}

	/**
	 * Opens a weight file from the main window: the file type at this index of the type combo (or
	 * the one shown first, for -1), the default patterns, and a new division.
	 */
	static JFrame openWei(File wei, int typeIndex) {
		press(VelroLor.openWei);
		choose(wei);
		JComboBox<?> type = find(JComboBox.class, c -> c.getItemAt(0).toString().endsWith("学習データ"));
		if (typeIndex >= 0) edt(() -> type.setSelectedIndex(typeIndex));
		click("OK");
		click("初期設定を使用する");
		click("分割する(推奨)");
		return frame(wei.getName());
	}
}
