/*
 * Opens a three-tab client search that calls stored procedures instead of building SQL. Each
 * handler first calls connected(), which shows a dialog and stops the handler when OracleConn
 * reports no connection. The handler then prepares a call and binds the tab's input into the
 * leading parameters. It registers the last parameter as a cursor and reads it through the Oracle
 * driver's getCursor. Each row becomes a block of labelled lines passed to
 * MainWin.appendSQLResult, and SQL or number failures become error dialogs.
 */
package garnerex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

@SuppressWarnings("serial")
public class SearchClient extends JFrame {
	private JTabbedPane tb = new JTabbedPane();
	private JPanel p1 = new JPanel();
	private JLabel IDClient_ = new JLabel("ClientID");
	private JTextField IDClient = new JTextField(4);
	private JButton SearchByClientID = new JButton("Search by Client ID");

	private JPanel p2 = new JPanel();
	private JLabel Depname_ = new JLabel("Department ID");
	private JTextField Depname = new JTextField(15);
	private JButton SearchbyDepname = new JButton("Search Clients in Department");

	private JPanel p3 = new JPanel();
	private JLabel imie_ = new JLabel("Name");
	private JTextField imie = new JTextField(15);
	private JTextField nazwisko = new JTextField(15);
	private JLabel nazwisko_ = new JLabel("Last name");
	private JButton SearchbyName = new JButton("Search by name");

	/**
	 * Set once in the constructor and read by connected() and by every handler.
	 */
	private OracleConn or;

	/**
	 * s supplies the connection used by every handler. MainWin opens a new window each time, so
	 * this one is disposed on close.
	 */
	public SearchClient(OracleConn s) {
		or = s;
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Search Client");
		setSize(270, 150);
		add(tb);
		tb.addTab("Client ID", p1);
		p1.add(IDClient_);
		p1.add(IDClient);
		p1.add(SearchByClientID);
		SearchByClientID.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The check runs before or._conn is touched. With no connection, only the dialog
				// appears and no statement is prepared.
				if (!connected())
					return;
				try {
					CallableStatement cstmt = or._conn
							.prepareCall("{ call ZNAJDZ_KLIENTA(?,?)}");
					// Parameter 1 is registered for output and also given an input value, so the
					// procedure receives it as IN OUT. Its output value is never read here.
					cstmt.registerOutParameter(1, OracleTypes.INTEGER);
					// Empty or non-numeric text makes parseInt throw NumberFormatException, which
					// has a handler of its own below.
					cstmt.setInt(1, Integer.parseInt(IDClient.getText()));
					cstmt.registerOutParameter(2, OracleTypes.CURSOR);
					cstmt.execute();
					// getCursor belongs to the Oracle driver's interface, so this cast needs
					// or._conn to return Oracle callable statements; otherwise it throws
					// ClassCastException.
					ResultSet rset = ((OracleCallableStatement) cstmt).getCursor(2);
					StringBuilder x = new StringBuilder();
					// Each row contributes nine columns, printed in order 1 to 9. An empty cursor
					// yields an empty string, which is still appended.
					while (rset.next()) {
						x.append("\nID Klienta: " + rset.getString(1));
						x.append("\nID Oddziału : " + rset.getString(2));
						x.append("\nImię :" + rset.getString(3));
						x.append("\nNazwisko: " + rset.getString(4));
						x.append("\nMiasto :" + rset.getString(5));
						x.append("\nUlica :" + rset.getString(6));
						x.append("\nNumer domu :" + rset.getString(7));
						x.append("\nkod pocztowy :" + rset.getString(8));
						x.append("\ntelefon :" + rset.getString(9));
					}
					MainWin.appendSQLResult(x.toString());
					rset.close();
					cstmt.close();
				}

				catch (SQLException ex) {
					JOptionPane.showMessageDialog(null,
							"Couldn't _connect to database\n"
									+ " SQLException was thrown", "Error occured",
							JOptionPane.ERROR_MESSAGE);
				} catch (NumberFormatException ex) {
					JOptionPane.showMessageDialog(null, "ID must be a number", "Error occured",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		tb.addTab("Department city", p2);
		p2.add(Depname_);
		p2.add(Depname);
		p2.add(SearchbyDepname);
		SearchbyDepname.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (!connected())
					return;
				try {
					CallableStatement cstmt = or._conn
							.prepareCall("{ call wypisz_klienta_dep_miasto(?, ?)}");
					cstmt.registerOutParameter(1, OracleTypes.VARCHAR);
					// The text is passed as given, including empty text. There is no numeric
					// parsing, so unlike the ID tab there is no NumberFormatException handler.
					cstmt.setString(1, Depname.getText());
					cstmt.registerOutParameter(2, OracleTypes.CURSOR);
					cstmt.execute();
					ResultSet rset = ((OracleCallableStatement) cstmt).getCursor(2);
					StringBuilder x = new StringBuilder();
					// Rows here carry ten columns. Column 1 is printed as the department, and
					// columns 2 to 10 use the same labels as columns 1 to 9 of the ID search.
					while (rset.next()) {
						x.append("\nOddział: " + rset.getString(1));
						x.append("\nID Klienta: " + rset.getString(2));
						x.append("\nID Oddziału : " + rset.getString(3));
						x.append("\nImię :" + rset.getString(4));
						x.append("\nNazwisko: " + rset.getString(5));
						x.append("\nMiasto :" + rset.getString(6));
						x.append("\nUlica :" + rset.getString(7));
						x.append("\nNumer domu :" + rset.getString(8));
						x.append("\nkod pocztowy :" + rset.getString(9));
						x.append("\ntelefon :" + rset.getString(10));
					}
					MainWin.appendSQLResult(x.toString());
					rset.close();
					cstmt.close();
				}

				catch (SQLException ex) {
					JOptionPane.showMessageDialog(null,
							"Couldn't _connect to database\n"
									+ " SQLException was thrown", "Error occured",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		tb.addTab("Name", p3);
		p3.add(imie_);
		p3.add(imie);
		p3.add(nazwisko_);
		p3.add(nazwisko);
		p3.add(SearchbyName);
		SearchbyName.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (!connected())
					return;
				try {
					CallableStatement cstmt = or._conn
							.prepareCall("{ call WYPISZ_KLIENTA_NAME(?, ?, ?)}");
					cstmt.registerOutParameter(1, OracleTypes.VARCHAR);
					// The surname goes into parameter 1 and the first name into parameter 2, the
					// reverse of the tab's field order. Both may be empty and are sent unchecked,
					// and the cursor comes back in parameter 3.
					cstmt.setString(1, nazwisko.getText());
					cstmt.registerOutParameter(2, OracleTypes.VARCHAR);
					cstmt.setString(2, imie.getText());
					cstmt.registerOutParameter(3, OracleTypes.CURSOR);
					cstmt.execute();
					ResultSet rset = ((OracleCallableStatement) cstmt).getCursor(3);
					StringBuilder x = new StringBuilder();
					while (rset.next()) {
						x.append("\nID Klienta: " + rset.getString(1));
						x.append("\nID Oddziału : " + rset.getString(2));
						x.append("\nImię :" + rset.getString(3));
						x.append("\nNazwisko: " + rset.getString(4));
						x.append("\nMiasto :" + rset.getString(5));
						x.append("\nUlica :" + rset.getString(6));
						x.append("\nNumer domu :" + rset.getString(7));
						x.append("\nkod pocztowy :" + rset.getString(8));
						x.append("\ntelefon :" + rset.getString(9));
					}
					MainWin.appendSQLResult(x.toString());
					rset.close();
					cstmt.close();
				}

				catch (SQLException ex) {
					JOptionPane.showMessageDialog(null,
							"Couldn't _connect to database\n"
									+ " SQLException was thrown", "Error occured",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});

	}

	/** Shows a dialog and answers false when there is no connection to search through. */
	private boolean connected() {
		boolean c = or.isConnected();
		if (!c)
			JOptionPane.showMessageDialog(null, "Nie jeste\u015b po\u0142\u0105czony!", "Error occured",
					JOptionPane.ERROR_MESSAGE);
		return c;
	}
}
