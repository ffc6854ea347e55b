/*
 * Builds a window where the user enters a package's sender, size, send date, priority, weight,
 * recipient address, cost and status. It saves them by calling the stored procedure
 * dodaj_przesylke through the OracleConn passed in. The constructor places every label and input
 * on one panel in pairs and attaches the button handler. The handler checks the connection, binds
 * thirteen positional parameters and runs the call. Inputs are read only when the button is
 * pressed, so the form keeps no state besides the current contents of its widgets.
 */
package garnerex;

import com.toedter.calendar.JCalendar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.CallableStatement;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Every widget is an instance field, so each window built with this constructor has its own form,
 * and all of them share the connection they were given.
 */
public class addPackage extends JFrame {

 /**
  * Connection given by the caller; it is only checked and used inside the button handler.
  */
 private OracleConn or;

     /**
      * Field initializers run before this body, so content and every widget declared below already
      * exist when they are added here.
      */
     public addPackage(OracleConn s){
         
        or=s;
        
        this.setSize(730,500);
        // MainWin opens a new frame each time, so closing disposes this one.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Add new Package");
        // The panel keeps JPanel's default FlowLayout, so the label and field pairs wrap left to
        // right in the order of the add calls below, and reordering those calls reorders the form.
        this.getContentPane().add(content);
        
        content.add(ImieNadawcy_);
        content.add(ImieNadawcy);
        
        content.add(NazwiskoNadawcy_);
        content.add(NazwiskoNadawcy);
        
        content.add(Rozmiar_);
        content.add(Rozmiar);
        
        content.add(DataNadania_);
        content.add(DataNadania);
        // The padding keeps the calendar apart from its neighbours in the flowing layout.
        DataNadania.setBorder(new EmptyBorder(10,10,10,10));
        
        content.add(priorytet_);
        // Index 3 in priors is "Normal", so the form starts at normal priority; the index, not the
        // text, is what gets sent.
        priorytet.setSelectedIndex(3);
        content.add(priorytet);
        
        content.add(Waga_);
        content.add(Waga);
        
        content.add(Adresat_);
        content.add(Adresat);
        
        content.add(AdresatMiasto_);
        content.add(AdresatMiasto);
        
        content.add(AdresatUlica_);
        content.add(AdresatUlica);
        
        content.add(Adresatlokal_);
        content.add(Adresatlokal);
        
        content.add(Adresatkod_);
        content.add(Adresatkod);
        
        content.add(Koszt_);
        content.add(Koszt);
        
        content.add(Stan_);
        content.add(Stan);
        
        content.add(addPack);
        addPack.addActionListener(new ActionListener(){
        @Override
public void actionPerformed(ActionEvent e) {
         //adres nadawcy, not implemented yet.
          if (!or.isConnected()) {
              // Returning here means no statement is prepared unless isConnected reports true.
              JOptionPane.showMessageDialog(content, "Nie jeste\u015b po\u0142\u0105czony!");
              return;
          }
          try {
              // The thirteen placeholders are bound by position below, so each index must follow
              // the procedure's parameter order, not the order of the form.
              CallableStatement cstmt = or._conn.prepareCall( "{ call dodaj_przesylke(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
              
              //imie nadawcy
              cstmt.registerOutParameter( 1, java.sql.Types.VARCHAR);//(imie)
              cstmt.setString(1, ImieNadawcy.getText());
              
              //nazwisko nadawcy
              cstmt.registerOutParameter( 2, java.sql.Types.VARCHAR);//(nazwisko)
              cstmt.setString(2, NazwiskoNadawcy.getText());
              
              //rozmiar paczki
              cstmt.registerOutParameter( 3, java.sql.Types.VARCHAR);//(rozmiar)
              cstmt.setString(3, Rozmiar.getText());
              
              //data nadania
              cstmt.registerOutParameter( 4, java.sql.Types.DATE);//(data_nadania)
              
              // The day and year come straight from their choosers; only the month needs the shift
              // on the next line.
              int dzien = DataNadania.getDayChooser().getDay();
              // miesiac w JMonthChooser liczony od 0
              int miesiac = DataNadania.getMonthChooser().getMonth() + 1;
              int rok = DataNadania.getYearChooser().getYear();
              
              // valueOf reads year-month-day, so with the month chooser at index 0 the +1 above
              // gives month 1 and the string becomes rok-1-dzien, without zero padding.
              java.sql.Date d = java.sql.Date.valueOf(Integer.toString(rok)+"-"+Integer.toString(miesiac)+"-"+Integer.toString(dzien));
              cstmt.setDate(4, d);
              
              //priorytet
              cstmt.registerOutParameter( 5, java.sql.Types.INTEGER);
              // Sends the combo index from 0 to 4, so "Buissness" is stored as 0 and "Low" as 4;
              // reordering priors changes the stored numbers.
              cstmt.setInt(5, priorytet.getSelectedIndex());
              
              //waga
              cstmt.registerOutParameter( 6, java.sql.Types.FLOAT);
              // An empty or non-numeric weight throws NumberFormatException, so nothing is sent.
              cstmt.setDouble(6, Double.parseDouble(Waga.getText()));
              
              //adres odbiorcy..
              //adresatmiasto
              cstmt.registerOutParameter( 7, java.sql.Types.VARCHAR);//(miasto_adr)
              // Parameters 7 to 10 carry the recipient's address in the order city, street, local
              // number, postal code, which differs from the on-screen order.
              cstmt.setString(7, AdresatMiasto.getText());
              
              //adresatulica
              cstmt.registerOutParameter( 8, java.sql.Types.VARCHAR);//(ulica_adr)
              cstmt.setString(8, AdresatUlica.getText());
              
              //adresatlokal
              cstmt.registerOutParameter( 9, java.sql.Types.VARCHAR);//(lokal_n)
              cstmt.setString(9, Adresatlokal.getText());
              
              //adresatkod
              cstmt.registerOutParameter( 10, java.sql.Types.VARCHAR);//(nr_kod)
              cstmt.setString(10, Adresatkod.getText());
              
              //koszt
              cstmt.registerOutParameter( 11, java.sql.Types.FLOAT);
              // Same rule as the weight: a non-numeric cost lands in the NumberFormatException
              // handler before executeQuery runs.
              cstmt.setDouble(11, Double.parseDouble(Koszt.getText()));
              
              //stan paczki
              cstmt.registerOutParameter( 12, java.sql.Types.VARCHAR);
              // Sends the status text itself, so the stored value is one of the four strings in
              // states.
              cstmt.setString(12, (String) Stan.getSelectedItem());

              //odbiorca
              cstmt.registerOutParameter( 13, java.sql.Types.VARCHAR);
              // The recipient name goes last as parameter 13 even though its field sits above the
              // address fields on the form.
              cstmt.setString(13, Adresat.getText());
              
              java.sql.ResultSet rset = cstmt.executeQuery();

              
              // The result set and the statement are closed only on success. Any SQLException
              // above goes to the catch, which shows it.
              rset.close();
              cstmt.close();
            
          } catch (SQLException ex) {
              // The stack trace goes to standard error, while the user sees only a generic
              // message.
              ex.printStackTrace();
              JOptionPane.showMessageDialog(content, "SQL Error");
          } catch (NumberFormatException ex) {
              // Either parseDouble call can end up here, and both run before executeQuery, so
              // nothing reaches the database.
              JOptionPane.showMessageDialog(content, "Weight and carriage must be numbers");
          } 
      }
    
});
     }  
  
     /**
      * Holds every form row and is also the parent component of the message dialogs.
      */
     private JPanel content  =   new JPanel();
     
     private JLabel ImieNadawcy_ = new JLabel("Consigner's name");
     private JTextField ImieNadawcy = new JTextField(20);
     
     private JLabel NazwiskoNadawcy_ = new JLabel("Consigner's Last name");
     private JTextField NazwiskoNadawcy = new JTextField(20);
     
     private JLabel Rozmiar_ = new JLabel("Size");
     private JTextField Rozmiar = new JTextField(6);
     
     private JLabel DataNadania_ = new JLabel("send date");
     private JCalendar DataNadania = new JCalendar();
     
     private JLabel priorytet_ = new JLabel("Priority");
     private String[] priors = {"Buissness", "Very Important", "Hight", "Normal", "Low"};
     private JComboBox priorytet = new JComboBox(priors);
     
     private JLabel Waga_ = new JLabel("Weight");
     private JTextField Waga = new JTextField(6);
     
     private JLabel Adresat_ = new JLabel("Adressee");
     private JTextField Adresat = new JTextField(56);
     
     private JLabel AdresatMiasto_ = new JLabel("A. city");
     private JTextField AdresatMiasto = new JTextField(15);
     
     private JLabel AdresatUlica_ = new JLabel("A. street");
     private JTextField AdresatUlica = new JTextField(15);
     
     private JLabel Adresatkod_ = new JLabel("Postalcode");
     private JTextField Adresatkod = new JTextField(6);
     
     private JLabel Adresatlokal_ = new JLabel("No. Local");
     private JTextField Adresatlokal = new JTextField(4);
     
     private  JLabel Koszt_ = new JLabel("Carriage");
     private JTextField Koszt = new JTextField(6);
     
     private JLabel Stan_ = new JLabel("Status");
     /**
      * The Polish status labels are what gets stored, so changing their text changes the saved
      * values.
      */
     private String[] states = {"Zrealizowano", "W trakcie", "Przyjęto zgłoszenie","Niezrealizowane"};
     private JComboBox Stan= new JComboBox(states); 
     
     /**
      * Its listener, attached in the constructor, does the whole save.
      */
     private JButton addPack = new JButton("Add new Package");
     
}
