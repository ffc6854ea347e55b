/*
 * Tests for the client form and the client search window, driven through the shared main window.
 * addClient opens the untitled form from the Add menu, types its values into the text fields in
 * screen order and presses the form's button without waiting, so the caller can answer any dialog
 * with answer(). Each test connects first because other tests may have disconnected or changed the
 * login. Client IDs grow from RUN (RUN, RUN + 1, RUN + 3, and RUN + 2 in PackageTest), so they do
 * not clash with each other or with rows left by earlier runs.
 */
package garnerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** Jobs 10 and 11: Add > new Client and Search > Search Client. */
class ClientTest extends GuiTest {
	/**
	 * Title of the search window; tab() and search() look up the frame by this exact text.
	 */
	static final String SEARCH = "Search Client";

	/**
	 * Fills a new "new Client" form (it has no title) with the nine values and presses its button
	 * without waiting, as a refused client opens a dialog.
	 */
	static void addClient(String... values) throws Exception {
		click(menu("new Client"));
		// frame("") returns the newest showing untitled frame, so a form left open by an earlier
		// call is passed over.
		JFrame f = frame("");
		List<JTextField> fields = find(f, JTextField.class);
		for (int i = 0; i < values.length; i++)
			type(fields.get(i), values[i]);
		// A plain click would block inside invokeAndWait until a refusal dialog was dismissed.
		clickLater(button(f, "Add new Client"));
	}

	@Test
	void newClientIsFoundByEachSearchTab() throws Exception {
		connect();
		addClient("" + RUN, "4", "Ewa" + RUN, "Zych" + RUN, "Radom", "Krótka", "5", "00-950", "123456789");
		// The exact text the ID and name tabs print for this client, with a leading newline.
		String ewa = "\nID Klienta: " + RUN + "\nID Oddziału : 4\nImię :Ewa" + RUN + "\nNazwisko: Zych" + RUN
				+ "\nMiasto :Radom\nUlica :Krótka\nNumer domu :5\nkod pocztowy :00-950\ntelefon :123456789";
		click(menu("Search Client"));
		assertEquals(ewa, search(SEARCH, 0, "" + RUN));
		// Tab 1 searches by department name and prints "Oddział: Warszawa" before the record for
		// department 4. contains is used because other clients in that department print too.
		assertTrue(search(SEARCH, 1, "Warszawa").contains("\nOddział: Warszawa" + ewa));
		assertFalse(search(SEARCH, 1, "Kraków").contains(ewa));
		assertEquals(ewa, search(SEARCH, 2, "Ewa" + RUN, "Zych" + RUN));
	}

	@Test
	void clientOfMissingDepartmentIsRefused() throws Exception {
		connect();
		// Department 999 is used as one that does not exist, so the insert must be refused.
		addClient("" + (RUN + 1), "999", "Ola", "Bez" + RUN, "Radom", "Polna", "1", "00-001", "1");
		// The count that follows checks that the refused client left no row behind.
		assertEquals("SQL Error1", answer(null));
		assertEquals(0, count("SELECT count(*) FROM klient WHERE id_klient = ?", RUN + 1));
	}

	@Test
	void noConnectionOrWrongIdShowsDialog() throws Exception {
		connect();
		click(button(win, "Disconnect"));
		addClient("" + (RUN + 3), "4", "Ola", "Nowa", "Radom", "Polna", "1", "00-001", "1");
		assertEquals("Nie jeste\u015b po\u0142\u0105czony!", answer(null));
		click(menu("Search Client"));
		// The name tab's button is pressed with nothing typed, so only the connection check can
		// answer.
		clickLater(find(tab(SEARCH, 2), JButton.class).get(0));
		assertEquals("Nie jeste\u015b po\u0142\u0105czony!", answer(null));
		// Reconnecting lets the next two cases get past the connection check and reach the ID
		// parsing.
		connect();
		addClient("x", "4", "Ola", "Nowa", "Radom", "Polna", "1", "00-001", "1");
		assertEquals("ID must be a number", answer(null));
		type(find(tab(SEARCH, 0), JTextField.class).get(0), "x");
		clickLater(find(tab(SEARCH, 0), JButton.class).get(0));
		assertEquals("ID must be a number", answer(null));
	}
}
