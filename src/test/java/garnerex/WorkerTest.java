/*
 * Tests the worker form and the worker search window. newWorkerStoresWorkerWithBossId goes through
 * the form and then reads the stored row back through the program's own connection.
 * searchTabsPrintMatchingWorkers instead inserts rows directly with insert() and compares each
 * tab's output with the text insert() returns. IDs are RUN * 10 plus 1, 2, 3 or 9 (the boss), so
 * each test gets its own rows and no earlier run collides.
 */
package garnerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** Jobs 8 and 9: Add > new Worker and Search > Search Worker. */
class WorkerTest extends GuiTest {
	/**
	 * The search window's title is spelled with a lowercase "w", unlike its menu item.
	 */
	static final String SEARCH = "Search worker";
	/**
	 * RUN is below 100,000,000, so the largest ID is 99,999,999 * 10 + 9 = 999,999,999, which
	 * still fits in an int.
	 */
	final int id1 = RUN * 10 + 1, id2 = RUN * 10 + 2, id3 = RUN * 10 + 3, boss = RUN * 10 + 9;

	@Test
	void newWorkerStoresWorkerWithBossId() throws Exception {
		connect();
		click(menu("new Worker"));
		JFrame f = frame("Add new Worker");
		List<JTextField> fields = find(f, JTextField.class);
		JButton dodaj = button(f, "Dodaj");
		type(fields.get(0), "Adam");
		type(fields.get(1), "");
		// The Dodaj button stays disabled while the last name is empty and is enabled once it is
		// filled.
		assertFalse(dodaj.isEnabled());
		type(fields.get(1), "Lis" + RUN);
		assertTrue(dodaj.isEnabled());
		// Fields 2 to 6 take, in order, the ID, boss ID, city, contract and street.
		String[] rest = { "" + id1, "" + boss, "Opole", "U" + RUN, "Polna 1" };
		for (int i = 0; i < rest.length; i++)
			type(fields.get(i + 2), rest[i]);
		click(dodaj);
		PreparedStatement ps = win.pol._conn.prepareStatement("SELECT * FROM pracownik WHERE id_pracownik = ?");
		ps.setInt(1, id1);
		ResultSet r = ps.executeQuery();
		assertTrue(r.next());
		// The table's columns 2 to 7 run boss, first name, last name, city, street, contract,
		// which is a different order from the form's fields.
		assertEquals(List.of("" + boss, "Adam", "Lis" + RUN, "Opole", "Polna 1", "U" + RUN),
				List.of(r.getString(2), r.getString(3), r.getString(4), r.getString(5), r.getString(6), r.getString(7)));
	}

	@Test
	void searchTabsPrintMatchingWorkers() throws Exception {
		connect();
		String anna = insert(id2, "Anna" + RUN, "Nowak" + RUN, "A" + RUN);
		String jan = insert(id3, "Jan" + RUN, "Kowal" + RUN, "B" + RUN);
		click(menu("Search Worker"));
		assertEquals(anna, search(SEARCH, 0, "" + id2));
		// The supervisor tab prints every worker under boss, here both of them, Anna first.
		assertEquals(anna + jan, search(SEARCH, 1, "" + boss));
		// An empty first or last name on the name tab matches on the other name alone.
		assertEquals(jan, search(SEARCH, 2, "", "Kowal" + RUN));
		assertEquals(anna, search(SEARCH, 2, "Anna" + RUN, ""));
		assertEquals(jan, search(SEARCH, 2, "Jan" + RUN, "Kowal" + RUN));
		// The contract tab adds city, street and contract lines after the common block.
		assertEquals(anna + "miasto: Lodz\nulica: Lesna 2\numowa: A" + RUN + "\n", search(SEARCH, 3, "A" + RUN));
	}

	/** Stores a worker under boss and returns how the ID, supervisor and name tabs print it. */
	String insert(int id, String imie, String nazwisko, String umowa) throws Exception {
		// Column order is ID, boss, first name, last name, city, street, contract.
		PreparedStatement ps = win.pol._conn.prepareStatement("INSERT INTO pracownik VALUES (?, ?, ?, ?, 'Lodz', 'Lesna 2', ?)");
		ps.setInt(1, id);
		ps.setInt(2, boss);
		ps.setString(3, imie);
		ps.setString(4, nazwisko);
		ps.setString(5, umowa);
		ps.executeUpdate();
		return "\nID: " + id + "\nID przełożonego : " + boss + "\nNazwisko : " + nazwisko + "\nimię :" + imie + "\n";
	}

	@Test
	void emptyFieldsShowDialogs() throws Exception {
		connect();
		click(menu("new Worker"));
		JFrame f = frame("Add new Worker");
		type(find(f, JTextField.class).get(0), "Adam");
		type(find(f, JTextField.class).get(1), "Lis");
		type(find(f, JTextField.class).get(2), "");
		click(find(f, JCheckBox.class).get(0));
		clickLater(button(f, "Dodaj"));
		// An empty ID on the form is refused with a dialog before anything is stored.
		assertEquals("ID must be a number", answer(null));
		click(menu("Search Worker"));
		// All four search tabs, with every field emptied, show the same empty-ID dialog.
		for (int tab = 0; tab < 4; tab++) {
			Container panel = tab(SEARCH, tab);
			for (JTextField field : find(panel, JTextField.class))
				type(field, "");
			clickLater(find(panel, JButton.class).get(0));
			assertEquals("Pole ID nie może być puste!", answer(null));
		}
	}
}
