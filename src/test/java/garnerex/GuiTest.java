package garnerex;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;

/**
 * Drives one real MainWin as a user would, through its buttons, menus and dialogs, against the
 * stand-in database that stubs/kurier-db.sh starts.
 */
abstract class GuiTest {
	static final String USER = "kurier", PASSWORD = "kurier", SERVER = "localhost:1521/kurier";
	/** Differs from run to run, as the database keeps the rows of earlier runs. */
	static final int RUN = (int) (System.currentTimeMillis() / 1000 % 100_000_000);
	static MainWin win;

	@BeforeAll
	static void start() throws Exception {
		if (win == null)
			SwingUtilities.invokeAndWait(() -> win = new MainWin());
	}

	/** Clicks and waits until what the click does is done. */
	static void click(AbstractButton b) throws Exception {
		SwingUtilities.invokeAndWait(b::doClick);
	}

	/** Clicks without waiting, for a click that opens a modal dialog. */
	static void clickLater(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	static void type(JTextField field, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> field.setText(text));
	}

	/** Waits for the open message or input dialog. */
	static JDialog dialog() throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					return (JDialog) w;
			Thread.sleep(50);
		}
		return null;
	}

	/**
	 * Types input (when not null) into the open dialog, presses OK, waits until the code that
	 * opened the dialog has gone on, and returns the dialog's message.
	 */
	static String answer(String input) throws Exception {
		JDialog d = dialog();
		assertNotNull(d, "no dialog opened");
		if (input != null)
			type(find(d, JTextField.class).get(0), input);
		String message = String.valueOf(find(d, JOptionPane.class).get(0).getMessage());
		click(find(d, JButton.class).get(0));
		SwingUtilities.invokeAndWait(() -> {});
		return message;
	}

	/** Presses Cancel in the open dialog and waits until the code that opened it has gone on. */
	static void cancel() throws Exception {
		click(button(dialog(), "Cancel"));
		SwingUtilities.invokeAndWait(() -> {});
	}

	static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}

	static JButton button(Container c, String text) {
		return find(c, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	static JMenuItem menu(String text) {
		JMenuBar bar = win.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++)
			for (Component c : bar.getMenu(i).getMenuComponents())
				if (text.equals(((JMenuItem) c).getText()))
					return (JMenuItem) c;
		throw new AssertionError("no menu item " + text);
	}

	/** The newest showing window with that title, as a menu item opened it. */
	static JFrame frame(String title) {
		JFrame found = null;
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && title.equals(f.getTitle()))
				found = (JFrame) f;
		assertNotNull(found, "no window " + title);
		return found;
	}

	/** Selects the tab of a search window and returns its panel. */
	static Container tab(String window, int tab) throws Exception {
		JTabbedPane tp = find(frame(window), JTabbedPane.class).get(0);
		SwingUtilities.invokeAndWait(() -> tp.setSelectedIndex(tab));
		return (Container) tp.getComponentAt(tab);
	}

	/** Types the texts into the fields of the tab, presses its button and returns what it prints. */
	static String search(String window, int tab, String... texts) throws Exception {
		Container panel = tab(window, tab);
		for (int i = 0; i < texts.length; i++)
			type(find(panel, JTextField.class).get(i), texts[i]);
		click(button(win, "Clear"));
		click(find(panel, JButton.class).get(0));
		return log();
	}

	/** The main window's text area. */
	static String log() {
		return find(win, JTextArea.class).get(0).getText();
	}

	/** Runs a count query with one parameter through the program's own connection. */
	static int count(String sql, Object value) throws Exception {
		PreparedStatement ps = win.pol._conn.prepareStatement(sql);
		ps.setObject(1, value);
		ResultSet r = ps.executeQuery();
		r.next();
		return r.getInt(1);
	}

	/** Sets the login, the password and the stand-in server through the File menu's dialogs. */
	static void login(String user, String password) throws Exception {
		clickLater(menu("Set login prameters"));
		answer(user);
		answer(password);
		clickLater(menu("Set Oracle serwer name"));
		answer(SERVER);
	}

	/** Logs in as the README says: login, server, Connect. */
	static void connect() throws Exception {
		login(USER, PASSWORD);
		click(button(win, "Connect"));
	}
}
