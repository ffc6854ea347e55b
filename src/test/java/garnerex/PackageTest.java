/*
 * Tests the package form and the package search window. addPackage fills the form's text fields
 * and its two combo boxes after dropping those that belong to the calendar. It sets the date and
 * choices on the event thread and presses the button without waiting. The success test first
 * stores client RUN + 2, whose name the package then names. The refusal test names a client that
 * does not exist.
 */
package garnerex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.toedter.calendar.JCalendar;

/** Jobs 12 and 13: Add > new Package and Search > Search Package. */
class PackageTest extends GuiTest {
	static final String SEARCH = "Search Package";

	/** Fills the "Add new Package" form: 7 March 2026 in the calendar, priority "Hight", status "W trakcie". */
	static void addPackage(String imie, String nazwisko, String adresat) throws Exception {
		click(menu("new Package"));
		JFrame f = frame("Add new Package");
		JCalendar calendar = find(f, JCalendar.class).get(0);
		List<JTextField> fields = find(f, JTextField.class);
		// JCalendar holds text fields and combo boxes of its own. Removing them keeps the indexes
		// counting only the form's own fields.
		fields.removeIf(t -> SwingUtilities.isDescendingFrom(t, calendar));
		String[] values = { imie, nazwisko, "M", "2.5", adresat, "Radom", "Polna", "5", "00-950", "12.5" };
		for (int i = 0; i < values.length; i++)
			type(fields.get(i), values[i]);
		List<JComboBox> combos = find(f, JComboBox.class);
		combos.removeIf(c -> SwingUtilities.isDescendingFrom(c, calendar));
		SwingUtilities.invokeAndWait(() -> {
			// GregorianCalendar months start at 0, so 2 is March.
			calendar.setCalendar(new GregorianCalendar(2026, 2, 7));
			combos.get(0).setSelectedItem("Hight");
			combos.get(1).setSelectedItem("W trakcie");
		});
		clickLater(button(f, "Add new Package"));
	}

	@Test
	void newPackageIsStoredAndFoundByBothSearchTabs() throws Exception {
		connect();
		ClientTest.addClient("" + (RUN + 2), "2", "Piotr" + RUN, "Mak" + RUN, "Kraków", "Długa", "1", "30-001", "1");
		addPackage("Piotr" + RUN, "Mak" + RUN, "Jan Adresat");
		click(menu("Search Package"));
		String byClient = search(SEARCH, 1, "Piotr" + RUN, "Mak" + RUN);
		// The package ID is assigned by the database, so it is cut from the printed text between
		// the first label and "\nID ID".
		String id = byClient.substring("\nID Przesyłka: ".length(), byClient.indexOf("\nID ID"));
		// Priority "Hight" prints as 2, the city line holds the postal code, a tab and the city,
		// and the house number gets a line of its own.
		assertEquals("\nID Przesyłka: " + id + "\nID ID Klienta : " + (RUN + 2) + "\nRozmar : M"
				+ "\nData nadania: 2026-03-07\nPriorytet :2\nWaga :2.5\nAdresat :Jan Adresat"
				+ "\nMiasto :00-950\tRadom\nUlica :Polna\n 5\nKoszt :12.5\nStan :W trakcie", byClient);
		// Searching the ID tab for that ID prints the same block.
		assertEquals(byClient, search(SEARCH, 0, id));
	}

	@Test
	void refusedPackageOrSearchShowsDialog() throws Exception {
		connect();
		addPackage("Nikt", "Obcy" + RUN, "Adresat" + RUN);
		assertEquals("SQL Error", answer(null));
		// No package ID is known after a refusal, so the row is looked for by its unique
		// addressee.
		assertEquals(0, count("SELECT count(*) FROM przesylka WHERE adresat = ?", "Adresat" + RUN));
		click(menu("Search Package"));
		type(find(tab(SEARCH, 0), JTextField.class).get(0), "x");
		clickLater(find(tab(SEARCH, 0), JButton.class).get(0));
		assertEquals("ID must be a number", answer(null));
		click(button(win, "Disconnect"));
		addPackage("Nikt", "Obcy", "Adresat");
		assertEquals("Nie jeste\u015b po\u0142\u0105czony!", answer(null));
	}
}
