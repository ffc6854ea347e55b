/*
 * Checks the main window's title, label, buttons and menus, the File menu's login and server
 * dialogs, and the Connect, Disconnect and Clear buttons. The tests share one MainWin and its pol
 * object, so none relies on state left by another: each sets the login or connects itself. Several
 * tests press Clear first so that log() holds only what the next action prints. When the login is
 * empty, Connect asks for it in a dialog, and cancelling that dialog makes the connection fail.
 */
package garnerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** Jobs 1 to 6: the main window, the File menu's settings, Connect, Disconnect and Clear. */
class MainWinTest extends GuiTest {

	@Test
	void startShowsWindowWithButtonsAndMenus() {
		assertTrue(win.isShowing());
		assertEquals("Firma kurierska 1.0 beta", win.getTitle());
		assertEquals("Firma kurierska XYZ", find(win, JLabel.class).get(0).getText());
		List<String> buttons = new ArrayList<>();
		// Only the content pane is searched, so menu items are not counted.
		for (JButton b : find(win.getContentPane(), JButton.class))
			if (!b.getText().isEmpty()) // the text area's scroll bars have buttons too
				buttons.add(b.getText());
		assertEquals(List.of("Connect", "Disconnect", "Clear", "Exit"), buttons);
		List<String> menus = new ArrayList<>();
		JMenuBar bar = win.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			menus.add(bar.getMenu(i).getText() + ":");
			for (Component c : bar.getMenu(i).getMenuComponents())
				menus.add(((JMenuItem) c).getText());
		}
		// Each menu's name is followed by ":" to mark where its items begin, and item texts are
		// matched exactly as shown.
		assertEquals(List.of("File:", "Connect", "Disconnect", "Set login prameters", "Set Oracle serwer name",
				"Exit", "Add:", "new Worker", "new Client", "new Package", "Search:", "Search Worker",
				"Search Client", "Search Package"), menus);
	}

	@Test
	void fileMenuSetsLoginAndServer() throws Exception {
		login("ktos", "haslo");
		assertEquals("ktos", win.pol.getUser());
		assertEquals("haslo", win.pol.getPasswd());
		assertEquals(SERVER, win.pol.getSerwerName());
		clickLater(menu("Set Oracle serwer name"));
		// The server dialog opens filled with the current server name.
		assertEquals(SERVER, find(dialog(), JTextField.class).get(0).getText());
		answer("localhost:1521/inna");
		assertEquals("localhost:1521/inna", win.pol.getSerwerName());
	}

	@Test
	void connectPrintsLoggedAs() throws Exception {
		click(button(win, "Clear"));
		connect();
		assertEquals("logged as kurier\n", log());
		// isValid waits up to 5 seconds for the database to answer.
		assertTrue(win.pol._conn.isValid(5));
	}

	@Test
	void disconnectPrintsDisconnectedNow() throws Exception {
		connect();
		click(button(win, "Clear"));
		click(button(win, "Disconnect"));
		assertEquals("Disconnected now\n", log());
		assertEquals(false, win.pol.isConnected());
	}

	@Test
	void clearEmptiesTextArea() throws Exception {
		MainWin.appendSQLResult("tekst\n");
		click(button(win, "Clear"));
		assertEquals("", log());
	}

	@Test
	void wrongPasswordShowsDialog() throws Exception {
		login(USER, "zle haslo");
		// A failed connection opens a modal dialog, so the click must not wait.
		clickLater(button(win, "Connect"));
		assertTrue(answer(null).startsWith("Couldn't _connect to database"));
	}

	@Test
	void emptyLoginIsAskedForAtConnect() throws Exception {
		login("", PASSWORD);
		click(button(win, "Clear"));
		clickLater(button(win, "Connect"));
		assertEquals("Enter your login:", answer(USER));
		assertEquals("logged as kurier\n", log());
	}

	@Test
	void cancelledLoginKeepsOldOneOrIsAskedForAgain() throws Exception {
		login(USER, PASSWORD);
		clickLater(menu("Set login prameters"));
		// The first Cancel closes the login prompt and the second closes the password prompt. Both
		// old values stay, so the next Connect succeeds.
		cancel();
		cancel();
		click(button(win, "Clear"));
		click(button(win, "Connect"));
		assertEquals("logged as kurier\n", log());
		login("", PASSWORD);
		clickLater(button(win, "Connect"));
		// Cancelling the login prompt leaves the login empty, so the connection fails and the next
		// Connect asks again.
		cancel();
		assertTrue(answer(null).startsWith("Couldn't _connect to database"));
		clickLater(button(win, "Connect"));
		assertEquals("Enter your login:", answer(USER));
	}

	@Test
	void newWorkerAfterDisconnectIsRefused() throws Exception {
		connect();
		click(button(win, "Disconnect"));
		click(button(win, "Clear"));
		click(menu("new Worker"));
		// This refusal is written to the text area rather than shown in a dialog.
		assertEquals("Nie jeste\u015b po\u0142\u0105czony!\n", log());
	}
}
