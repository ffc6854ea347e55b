/*
 * A window for entering one client: nine labelled text fields and a button that sends their values
 * to the DODAJ_KLIENTA stored procedure. The constructor lays out the fields and wires the button.
 * The button's listener checks the shared OracleConn for a live connection, parses the two ID
 * fields, binds all nine values, runs the call on that connection and closes what it opened.
 * Failures are reported only as message dialogs over the form.
 */
package garnerex;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class  AddClient extends JFrame
{
 
  public AddClient(OracleConn oracle)
  {

	  
	  or=oracle;
	  getContentPane().add(content);
	  // With the row count fixed at 18, GridLayout works out the columns from the component count:
	  // the 18 components added below give (18 + 17) / 18 = 1 column, so each label sits above its
	  // field.
	  content.setLayout(new GridLayout(18,2));
	  // Closing disposes only this window. MainWin builds a fresh AddClient on each menu click.
	  setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	  this.setSize(400,500);
	 
      this.add(contentMain);
      contentMain.setLayout(new BorderLayout());
      // A component has one parent, so adding content here takes it out of the content pane it was
      // put in earlier, leaving contentMain as that pane's only child.
      contentMain.add(content,BorderLayout.CENTER);
      content.add(IDClient_);
      content.add(IDClient);
      content.add(ID_Department_);
      content.add(ID_Department);
      content.add(imie_);
      content.add(imie);
      content.add(nazwisko_);
      content.add(nazwisko);
      content.add(miasto_);
      content.add(miasto);
      content.add(ulica_);
      content.add(ulica);
      content.add(Numerlok_);
      content.add(Numerlok);
      content.add(kodp_);
      content.add(kodp);
      content.add(tel_);
      content.add(tel);
	  
      // In BorderLayout the south button keeps its preferred height while the grid in the centre
      // takes the rest of the window.
      contentMain.add(addC,BorderLayout.SOUTH);
      
      addC.addActionListener(new ActionListener(){
    	  public void actionPerformed(ActionEvent e)
    	  {
		  // _conn stays null until OracleConn.run succeeds, so nothing is called without it.
		  if (!or.isConnected())
		  { JOptionPane.showMessageDialog(content, "Nie jeste\u015b po\u0142\u0105czony!"); return; }
		  try{ 
		  ResultSet rset=null;
		  CallableStatement cstmt=null;
		  try{ 
		     // Nine placeholders are bound in order: the two IDs as integers, then the seven text
		     // fields as strings in form order.
		     cstmt = or._conn.prepareCall("{ call DODAJ_KLIENTA(?,?,?,?,?,?,?,?,?)}"); 
		     // Every parameter is registered as OUT and also given an IN value, which binds it as
		     // IN OUT, so the declared types must match the procedure's.
		     cstmt.registerOutParameter(1,Types.INTEGER);
		     // Empty or non-numeric text makes parseInt throw NumberFormatException, so the call is
		     // never made.
		     cstmt.setInt(1, Integer.parseInt(IDClient.getText()));
		     cstmt.registerOutParameter(2,Types.INTEGER);
		     cstmt.setInt(2, Integer.parseInt(ID_Department.getText()));
		     cstmt.registerOutParameter(3,Types.VARCHAR);
		     cstmt.setString(3, imie.getText());
		     cstmt.registerOutParameter(4,Types.VARCHAR);
		     cstmt.setString(4, nazwisko.getText());
		     cstmt.registerOutParameter(5,Types.VARCHAR);
		     cstmt.setString(5, miasto.getText());
		     cstmt.registerOutParameter(6,Types.VARCHAR);
		     cstmt.setString(6, ulica.getText());
		     cstmt.registerOutParameter(7,Types.VARCHAR);
		     cstmt.setString(7, Numerlok.getText());
		     cstmt.registerOutParameter(8,Types.VARCHAR);
		     cstmt.setString(8, kodp.getText());
		     cstmt.registerOutParameter(9,Types.VARCHAR);
		     cstmt.setString(9, tel.getText());
		     // The result set is kept only so that it can be closed below. Neither it nor the OUT
		     // values are read.
		     rset=cstmt.executeQuery();
		     } catch (SQLException ex)
		     { JOptionPane.showMessageDialog(content, "SQL Error1");}
		     catch (NumberFormatException ex)
		     { JOptionPane.showMessageDialog(content, "ID must be a number");};
		     // rset is still null if the call failed. Closing rset and cstmt is the only source of
		     // the outer SQLException.
		     if (rset != null)
		     rset.close();
		     if (cstmt != null)
		     cstmt.close();
		  
		  } catch (SQLException ex)
		  { JOptionPane.showMessageDialog(content, "SQL Error2");};
    	  }
      });
}

/**
 * The shared connection holder passed in by MainWin. Its _conn field is read directly, which works
 * because both classes are in the same package.
 */
private OracleConn or;
private JPanel contentMain = new JPanel();
private JPanel content =new JPanel();
private JLabel IDClient_ = new JLabel("Client ID");
/**
 * The number is the preferred width in columns, not a limit on input length.
 */
private JTextField IDClient =new JTextField(4);
private JLabel ID_Department_ = new JLabel("Department ID");
private JTextField ID_Department =new JTextField(4);
private JLabel imie_ = new JLabel("Name");
private JTextField imie =new JTextField(15);
private JLabel nazwisko_ = new JLabel("Name");
private JTextField nazwisko =new JTextField(15);
private JLabel miasto_ = new JLabel("City");
private JTextField miasto =new JTextField(15);
private JLabel ulica_ = new JLabel("Street");
private JTextField ulica =new JTextField(15);
private JLabel Numerlok_ = new JLabel("Local number");
private JTextField Numerlok =new JTextField(4);
private JLabel kodp_ = new JLabel("Postal code");
private JTextField kodp =new JTextField(6);
private JLabel tel_ = new JLabel("Telephone number");
private JTextField tel =new JTextField(15);
private JButton addC = new JButton("Add new Client");

}
