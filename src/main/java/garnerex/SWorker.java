/*
 * Builds a four-tab search window over the pracownik table, by worker ID, supervisor ID, first
 * name and/or surname, and the umowa column. Each Search button has its own listener. The listener
 * reads its tab's fields and binds them into a PreparedStatement on the shared OracleConn. It
 * formats every returned row into the x builder and passes the text to MainWin.appendSQLResult.
 * Empty input and SQLException lead to an error dialog instead. The listeners read or only when a
 * button is clicked, so assigning it at the end of the constructor is enough.
 */
package garnerex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class SWorker extends JFrame {
	/**
	 * The tabbed pane is the frame's only content. Each panel below becomes one tab when the tabs
	 * are added near the end of the constructor.
	 */
	private JTabbedPane tp = new JTabbedPane();
	private JPanel p1 = new JPanel();
	private JLabel p1_label = new JLabel("Worker ID");
	private JButton search1 = new JButton("Search");
	private JTextField IDWorker = new JTextField(4);

	private JPanel p2 = new JPanel();
	private JLabel p2_label = new JLabel("Supervisor ID: ");
	private JTextField IDSupervisor = new JTextField(4);
	private JButton search2 = new JButton("Search");

	private JPanel p3 = new JPanel();
	private JLabel imie_ = new JLabel("Name: ");
	private JTextField imie = new JTextField(15);
	private JLabel nazwisko_ = new JLabel("Surname: ");
	private JTextField nazwisko = new JTextField(15);
	private JButton search3 = new JButton("Search");

	private JPanel p4 = new JPanel();
	private JLabel contractID_ = new JLabel("Contract SSN: ");
	private JTextField contract = new JTextField(7);
	private JButton search4 = new JButton("Search");

	/**
	 * All four listeners share this builder. Each search replaces it with a new one before
	 * appending, so the text of one search never carries over into the next.
	 */
	StringBuilder x = new StringBuilder();
	Statement st;
	/**
	 * Assigned from the constructor's argument as its last step and read by every listener at
	 * click time.
	 */
	OracleConn or;

	public SWorker(final OracleConn o) {
		getContentPane().add(tp);
		p1.add(IDWorker);
		p1.add(p1_label);
		p1.add(search1);

		p2.add(p2_label);
		p2.add(IDSupervisor);
		p2.add(search2);

		p3.add(search3);
		p3.add(imie_);
		p3.add(imie);
		p3.add(nazwisko_);
		p3.add(nazwisko);
		p3.add(search3);

		p4.add(contractID_);
		p4.add(contract);
		p4.add(search4);

		search1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the empty string is refused. Any other text, including spaces or letters,
				// is bound as a string and sent to the database unchanged.
				if (IDWorker.getText().isEmpty() == false) {
					try {

						String query = "SELECT * FROM pracownik where id_pracownik=?";
						PreparedStatement ps = or._conn.prepareStatement(query);
						// The ID is bound as text rather than parsed, so this handler has no
						// NumberFormatException case.
						ps.setString(1, IDWorker.getText());
						ResultSet rset = ps.executeQuery();
						x = new StringBuilder();
						// Each row adds one block that starts with a blank line, printing column 4
						// as the surname before column 3 as the first name. With no matching rows
						// x stays empty, and an empty string is still appended.
						while (rset.next()) {
							x.append("\nID: " + rset.getString(1));
							x.append("\nID przełożonego : " + rset.getString(2));
							x.append("\nNazwisko : " + rset.getString(4));
							x.append("\nimię :" + rset.getString(3) + "\n");
						}
						MainWin.appendSQLResult(x.toString());
						rset.close();
						ps.close();
					}

					catch (SQLException ex) {
						JOptionPane.showMessageDialog(null,
								"Couldn't _connect to database\n"
										+ " SQLException was thrown", "Error occured",
								JOptionPane.ERROR_MESSAGE);
					}
				} else {
					JOptionPane.showMessageDialog(null, "Pole ID nie może być puste!",
							"Error occured", JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		search2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (IDSupervisor.getText().isEmpty() == false) {
					try {

						// Uses the same display as the worker-ID tab but matches id_przelozony, so
						// one entered ID can yield several blocks, one per row holding that value.
						String query = "SELECT * FROM pracownik where id_przelozony=?";
						PreparedStatement ps = or._conn.prepareStatement(query);
						ps.setString(1, IDSupervisor.getText());
						ResultSet rset = ps.executeQuery();
						x = new StringBuilder();
						while (rset.next()) {
							x.append("\nID: " + rset.getString(1));
							x.append("\nID przełożonego : " + rset.getString(2));
							x.append("\nNazwisko : " + rset.getString(4));
							x.append("\nimię :" + rset.getString(3) + "\n");
						}
						MainWin.appendSQLResult(x.toString());
						rset.close();
						ps.close();
					}

					catch (SQLException ex) {
						JOptionPane.showMessageDialog(null,
								"Couldn't _connect to database\n"
										+ " SQLException was thrown", "Error occured",
								JOptionPane.ERROR_MESSAGE);
					}
				} else {
					JOptionPane.showMessageDialog(null, "Pole ID nie może być puste!",
							"Error occured", JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		search3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The search is refused only when both fields are empty; otherwise the fields that
				// are filled pick the columns to match.
				if (nazwisko.getText().isEmpty() == true && imie.getText().isEmpty() == true) {
					JOptionPane.showMessageDialog(null, "Pole ID nie może być puste!",
							"Error occured", JOptionPane.ERROR_MESSAGE);
				} else {
					try {

						String query;
						String param;
						String param2 = null;
						// An empty first name searches by surname alone; an empty surname searches
						// by first name alone; both names search by the two together.
						if (imie.getText().isEmpty() == true) {
							query = "SELECT * FROM pracownik where nazwisko=?";
							param = nazwisko.getText();
						} else if (nazwisko.getText().isEmpty() == true) {
							query = "SELECT * FROM pracownik where imie=?";
							param = imie.getText();
						} else {
							query = "SELECT * FROM pracownik where imie=? and nazwisko=?";
							param = imie.getText();
							param2 = nazwisko.getText();
						}
						// The two-name query is the only one with a second placeholder, so
						// parameter 2 is bound only when param2 was set. Binding it for a
						// one-placeholder query would raise SQLException. For example, imie "Jan"
						// with an empty surname selects the imie query and binds only index 1.
						PreparedStatement ps = or._conn.prepareStatement(query);
						ps.setString(1, param);
						if (param2 != null)
							ps.setString(2, param2);
						ResultSet rset = ps.executeQuery();
						x = new StringBuilder();
						while (rset.next()) {
							x.append("\nID: " + rset.getString(1));
							x.append("\nID przełożonego : " + rset.getString(2));
							x.append("\nNazwisko : " + rset.getString(4));
							x.append("\nimię :" + rset.getString(3) + "\n");
						}
						MainWin.appendSQLResult(x.toString());
						rset.close();
						ps.close();
					}

					catch (SQLException ex) {
						JOptionPane.showMessageDialog(null,
								"Couldn't _connect to database\n"
										+ " SQLException was thrown", "Error occured",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		});

		search4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (contract.getText().isEmpty() == false) {
					try {

						// This tab matches umowa and is the only one that also prints columns 5 to
						// 7 (city, street, contract).
						String query = "SELECT * FROM pracownik where umowa=?";
						PreparedStatement ps = or._conn.prepareStatement(query);
						ps.setString(1, contract.getText());
						ResultSet rset = ps.executeQuery();
						x = new StringBuilder();
						while (rset.next()) {
							x.append("\nID: " + rset.getString(1));
							x.append("\nID przełożonego : " + rset.getString(2));
							x.append("\nNazwisko : " + rset.getString(4));
							x.append("\nimię :" + rset.getString(3));
							x.append("\nmiasto: " + rset.getString(5));
							x.append("\nulica: " + rset.getString(6));
							x.append("\numowa: " + rset.getString(7) + "\n");
						}
						MainWin.appendSQLResult(x.toString());
						rset.close();
						ps.close();
					}

					catch (SQLException ex) {
						JOptionPane.showMessageDialog(null,
								"Couldn't _connect to database\n"
										+ " SQLException was thrown", "Error occured",
								JOptionPane.ERROR_MESSAGE);
					}
				} else {
					JOptionPane.showMessageDialog(null, "Pole ID nie może być puste!",
							"Error occured", JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		// The order of these calls fixes the tab indexes: 0 worker ID, 1 supervisor ID, 2 name, 3
		// contract. JTabbedPane.add(String, Component) also creates a tab, using the string as its
		// title.
		tp.addTab("Worker ID", p1);
		tp.addTab("Supervisor ID", p2);
		tp.addTab("Name", p3);
		tp.add("contract", p4);

		setTitle("Search worker");
		setSize(400, 200);
		// MainWin opens a new window each time, so closing disposes this one, and the application
		// keeps running.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		or = o;

	}
}
