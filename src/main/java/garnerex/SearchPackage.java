/*
 * Opens a two-tab package search, by numeric package ID or by client first and last name. Both
 * handlers call a stored procedure through the shared OracleConn and receive the rows through an
 * Oracle cursor out parameter. Each row is formatted into a block of labelled lines, and the text
 * goes to MainWin.appendSQLResult. Failures are shown as error dialogs.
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
public class SearchPackage extends JFrame {
	/**
	 * Replaced by the constructor's argument and read by both handlers at click time.
	 */
	private OracleConn or = null;

	private JTabbedPane tb = new JTabbedPane();
	private JPanel p1 = new JPanel();
	private JLabel ID_ = new JLabel("Package ID");
	private JTextField ID = new JTextField(4);
	private JButton SearchByID = new JButton("Search package");

	private JPanel p2 = new JPanel();
	private JLabel Name_ = new JLabel("Name");
	private JTextField Name = new JTextField(20);
	private JLabel LastName_ = new JLabel("Last Name");
	private JTextField LastName = new JTextField(20);
	private JButton SearchName = new JButton("Search");

	public SearchPackage(OracleConn s) {
		or = s;
		setTitle("Search Package");
		setSize(300, 300);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		add(tb);
		tb.addTab("Package ID", p1);
		p1.add(ID_);
		p1.add(ID);
		p1.add(SearchByID);
		SearchByID.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				try {
					CallableStatement cstmt = or._conn
							.prepareCall("{ call wyszukaj_paczke_id(? , ?)}");
					// Parameter 1 is registered for output and also given the parsed ID, so it
					// acts as IN OUT. Its output is not read.
					cstmt.registerOutParameter(1, OracleTypes.INTEGER);
					// Empty or non-numeric text makes parseInt throw NumberFormatException, which
					// has a handler of its own below.
					cstmt.setInt(1, Integer.parseInt(ID.getText()));
					cstmt.registerOutParameter(2, OracleTypes.CURSOR);
					cstmt.execute();
					// The cast to the Oracle interface is what makes getCursor available. The rows
					// come from out parameter 2, not from the statement's own result.
					ResultSet rset = ((OracleCallableStatement) cstmt).getCursor(2);
					StringBuilder x = new StringBuilder();
					// Thirteen columns are read out of order: 13 right after 6, then 10 and 7 on
					// one line split by a tab, then 8 and 9 on two lines, then 11 and 12. An empty
					// cursor appends an empty string.
					while (rset.next()) {
						x.append("\nID Przesyłka: " + rset.getString(1));
						x.append("\nID ID Klienta : " + rset.getString(2));
						x.append("\nRozmar : " + rset.getString(3));
						x.append("\nData nadania: " + rset.getString(4));
						x.append("\nPriorytet :" + rset.getString(5));
						x.append("\nWaga :" + rset.getString(6));
						x.append("\nAdresat :" + rset.getString(13));
						x.append("\nMiasto :" + rset.getString(10) + "\t" + rset.getString(7));
						x.append("\nUlica :" + rset.getString(8) + "\n " + rset.getString(9));
						x.append("\nKoszt :" + rset.getString(11));
						x.append("\nStan :" + rset.getString(12));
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

		tb.addTab("Client", p2);
		p2.add(Name_);
		p2.add(Name);
		p2.add(LastName_);
		p2.add(LastName);
		p2.add(SearchName);
		SearchName.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				try {
					CallableStatement cstmt = or._conn
							.prepareCall("{ call znajdz_paczke_client(? ,? , ?)}");
					cstmt.registerOutParameter(1, OracleTypes.VARCHAR);
					// The last name is bound to parameter 1 and the first name to parameter 2, the
					// opposite of the on-screen order. Empty fields are sent as empty strings.
					cstmt.setString(1, LastName.getText());
					cstmt.registerOutParameter(2, OracleTypes.VARCHAR);
					cstmt.setString(2, Name.getText());
					cstmt.registerOutParameter(3, OracleTypes.CURSOR);
					cstmt.execute();
					ResultSet rset = ((OracleCallableStatement) cstmt).getCursor(3);
					StringBuilder x = new StringBuilder();
					// Uses the same thirteen-column layout as the ID search, so any change to one
					// block needs the same change in the other.
					while (rset.next()) {
						x.append("\nID Przesyłka: " + rset.getString(1));
						x.append("\nID ID Klienta : " + rset.getString(2));
						x.append("\nRozmar : " + rset.getString(3));
						x.append("\nData nadania: " + rset.getString(4));
						x.append("\nPriorytet :" + rset.getString(5));
						x.append("\nWaga :" + rset.getString(6));
						x.append("\nAdresat :" + rset.getString(13));
						x.append("\nMiasto :" + rset.getString(10) + "\t" + rset.getString(7));
						x.append("\nUlica :" + rset.getString(8) + "\n " + rset.getString(9));
						x.append("\nKoszt :" + rset.getString(11));
						x.append("\nStan :" + rset.getString(12));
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

}
