/*
 * Builds a fixed-size window for entering a new worker's name, last name, worker and boss IDs,
 * city, contract ID and street. It saves them through the stored procedure dodaj_pracownika on the
 * OracleConn passed in. The inputs sit in a flowing centre panel and the Dodaj button sits in a
 * footer panel. One caret listener on both name fields keeps the button disabled until both hold
 * text. Pressing the button binds seven parameters in order, runs the call, and closes whatever
 * statement and result set were created.
 */
package garnerex;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class newWorker extends javax.swing.JFrame {

    
   /**
    * Connection given by the caller; it is package-private and used only when Dodaj is pressed.
    */
   OracleConn or;
    
    //Konstruktor
    public newWorker(OracleConn s) {
        
         or=s;
        //Okienko
        this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        this.setTitle("Add new Worker");
        this.setResizable(false);
        // The window has a fixed 400 by 200 size with resizing turned off, so the flowing rows
        // always wrap at this width.
        this.setSize(400, 200);
        
        //Layout 
        
        this.setLayout(new BorderLayout());
        
        this.add(Stopka, BorderLayout.SOUTH);
        // Added with no constraint, so Content fills BorderLayout's centre above the footer.
        this.add(Content);
            
        Content.setLayout(manager);
        manager.setHgap(10);
        manager.setVgap(3);
        
        //1
        Content.add(Name_);
        Content.add(Name);
            
        //2
        Content.add(LastName_);
        Content.add(LastName);
        
        //3
        Content.add(IDPrac_);
        Content.add(IDPrac);
        
        //4
        Content.add(IDSzef_);
        Content.add(IDSzef);
        
        // The checkbox starts unchecked, so the ID field starts editable.
        Content.add(autoId);
        autoId.setEnabled(true);
        autoId.addItemListener(new ItemListener(){
          @Override
          public void itemStateChanged(ItemEvent event){
              if(event.getStateChange() == ItemEvent.SELECTED){
                  // This only makes the ID field read-only; the click handler still reads and
                  // parses whatever text it holds.
                  IDPrac.setEditable(false);
              } else {
                  IDPrac.setEditable(true);
              }
          }
        
        });
        
        // The same listener is added to LastName below, so an edit in either field re-checks both.
        Name.addCaretListener(l);
            
        //5
        Content.add(City_);
        Content.add(City);
        
        Content.add(contract_);
        Content.add(contract);
        
        Content.add(street_);
        Content.add(street);
        
        LastName.addCaretListener(l);
        
        
        // Replaces the TRAILING alignment given in the field initializer, so the rows line up on
        // the left.
        manager.setAlignment(FlowLayout.LEFT); 
        
        Stopka.setLayout(new FlowLayout());
        Stopka.add(Dodaj);
        // Starts disabled; only listener l turns it on.
        Dodaj.setEnabled(false);
       
        
        Dodaj.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                try {
                    // Stay null when preparing or executing the call fails, so the closes below are
                    // skipped.
                    java.sql.ResultSet rset = null;
                    CallableStatement cstmt = null;
                    
                    try {
                        cstmt = or._conn.prepareCall( 
                                "{ call dodaj_pracownika(?,?,?,?,?,?,?)}");
                        cstmt.registerOutParameter( 1, java.sql.Types.INTEGER ); //id_prac
                        // An empty or non-numeric ID throws NumberFormatException.
                        cstmt.setInt(1, Integer.parseInt(IDPrac.getText()));
 
                        cstmt.registerOutParameter( 2, java.sql.Types.INTEGER); //id_szef
                        // The boss ID follows the same rule, so both ID fields must hold integers
                        // before anything is sent.
                        cstmt.setInt(2, Integer.parseInt(IDSzef.getText()));

                        cstmt.registerOutParameter( 3, java.sql.Types.VARCHAR); //imie
                        cstmt.setString(3, Name.getText());

                        cstmt.registerOutParameter( 4, java.sql.Types.VARCHAR); //nazwisko
                        cstmt.setString(4, LastName.getText());

                        cstmt.registerOutParameter( 5, java.sql.Types.VARCHAR); //miasto
                        cstmt.setString(5, City.getText());
                        
                        cstmt.registerOutParameter( 6, java.sql.Types.VARCHAR); //ulica
                        cstmt.setString(6, street.getText());
                        
                        cstmt.registerOutParameter( 7, java.sql.Types.VARCHAR); //umowa
                        cstmt.setString(7, contract.getText());

                        // After the inner catch, the closes below run whether or not the call
                        // succeeded, but only for the objects that were actually created.
                        rset = cstmt.executeQuery();
                        
                    } catch (SQLException ex) {
                        // Only a generic message is shown here; this SQLException is neither
                        // logged nor rethrown.
                        JOptionPane.showMessageDialog(Content, "SQL Error");
                    } catch (NumberFormatException ex) {
                        JOptionPane.showMessageDialog(Content, "ID must be a number");
                    }
                   
                    if (rset != null) {
                        rset.close();
                    }
                    if (cstmt != null) {
                        cstmt.close();
                    }
                    
                } catch (SQLException ex) {
                    // Reached only if closing the result set or the statement throws.
                    Logger.getLogger(newWorker.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }
    
    //Stopka
    private JPanel Stopka = new JPanel();
    
    /**
     * The centre panel holding all input rows, laid out by manager; it is also the parent of the
     * message dialogs.
     */
    private JPanel Content = new JPanel();
    
    //Pola tekstowe
    private JTextField Name = new JTextField(25);
    private JTextField LastName = new JTextField(25);
    private JTextField IDPrac = new JTextField(3);
    private JTextField IDSzef = new JTextField(3);
    private JTextField City = new JTextField(15);
    
    private JLabel IDPrac_ = new JLabel("Worker ID");
    private JLabel IDSzef_ = new JLabel("Boss ID");
    private JLabel Name_ = new JLabel("Name: ", SwingConstants.RIGHT);
    private JLabel LastName_ = new JLabel("Last name: ", SwingConstants.RIGHT);
    
    /**
     * The TRAILING alignment here is replaced by LEFT in the constructor; the gaps are also set
     * there.
     */
    private FlowLayout manager = new FlowLayout(FlowLayout.TRAILING);
    
    private JCheckBox autoId = new JCheckBox("Auto"); 
    private JLabel City_ = new JLabel("City: ");
    private JLabel contract_ = new JLabel("Contract ID: ");
    private JTextField contract = new JTextField(5);
    
    private JTextField street =  new JTextField(25);
    private JLabel street_ = new JLabel("Street: ");
    
    /**
     * Package-private, unlike the other widgets; it stays disabled until both name fields hold
     * text.
     */
    JButton Dodaj = new JButton("Dodaj");
    
    /**
     * Caret events fire on every edit and caret move, so the button state follows the text as it
     * is typed or deleted.
     */
    private CaretListener l = new CaretListener(){
        public void caretUpdate(CaretEvent event){
            // Enables the button while both names are non-empty, and disables it when one is
            // cleared.
            if(!LastName.getText().isEmpty() && !Name.getText().isEmpty()){
                Dodaj.setEnabled(true);
            } else {
                Dodaj.setEnabled(false);
            }
        }
    };

}
