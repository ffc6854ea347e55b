package garnerex;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import oracle.jdbc.pool.OracleDataSource;

/**
 * 
 *<h2>OracleConn</h2>
 *<p>Klasa zawiera metody łączenia z bazą danych Oracle.</p> 
 *
 */
public class OracleConn implements Runnable{

	/**Zmienna określająca użytkownika ("login"). */
	private static String user = "YOUR_DB_USER";
	/**Zmienna określająca hasło ("hasło").*/
	private static String passwd = "YOUR_DB_PASSWORD";
	/**Zmienna określająca adres serwera bazy danych.*/
	private static String serwer="dbhost.example:1521/service.example";	
	/**Zmienna określająca Oracle DataSource.*/
	OracleDataSource _ods;
	/**Zmienna określająca połączenie.*/
	Connection _conn;
	/**Zmienna określająca metadane.*/
	DatabaseMetaData _meta;
	/**Zmienna określająca wyrażenie typu Statement.*/
	Statement _stmt;
	
	/**
	 * Metoda zamyka połączenie z bazą danych.
	 * @throws SQLException
     */
	public void disconnect() throws SQLException
	{   
		// Closes only when both objects exist and are still open. The references are cleared
		// afterwards, so isConnected answers false.
		if(_stmt!=null && _conn!=null && !_stmt.isClosed()&&!_conn.isClosed())
		{
		_stmt.close();
		_conn.close();
		}
		_stmt=null;
		_conn=null;
	}
		
	/**Metoda tworzy połączenie z bazą danych. Gdy brak loginu lub hasła, pyta o nie w oknach dialogowych.
	 */
	public void run()
	{
		try {
		_ods = new OracleDataSource();
		// Prompts only for an empty value, or a null one that a cancelled prompt left.
		if(user == null || user.isEmpty() == true){
		user=JOptionPane.showInputDialog(null, "Enter your login:","Login",JOptionPane.PLAIN_MESSAGE);}
		if(passwd == null || passwd.isEmpty() == true){
		passwd=JOptionPane.showInputDialog(null, "Enter your password (Not safe mode!):",
							   "Password",JOptionPane.PLAIN_MESSAGE);}
		// Credentials are set apart from the URL, so an '@' or '/' in them can't split it;
		// server h:1521/s gives jdbc:oracle:thin:@h:1521/s.
		_ods.setUser(user);
		_ods.setPassword(passwd);
		_ods.setURL("jdbc:oracle:thin:@"+serwer);
		_conn = _ods.getConnection();
		_stmt = _conn.createStatement();
		// Set only on success. After a failure, poj keeps whatever the caller left in it.
		Pojemnik.poj="logged as "+user+"\n";	
		
		}
		catch (SQLException e) {
			JOptionPane.showMessageDialog(null, "Couldn't _connect to database\n SQLException was thrown","Error occured",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
	
	/**Zwraca użytkownika Oracle.
	 * @return user - String - użytkownik
	 */
	public String getUser() {
		return user;
	}

	/**Zwraca hasło użytkownika Oracle.
	 * @return passwd - String - hasło
	 */
	public String getPasswd() {
		return passwd;
	}
	
	/**Ustawia nazwę użytkownika.
	 * @param user_
	 */
	public void setUser(String user_) {
		// user, passwd and serwer are static, so setting them on one instance changes every
		// OracleConn.
		user = user_;
	}

	/**Ustawia hasło użytkownika.
	 * @param passwd_
	 */
	public void setPasswd(String passwd_) {
		passwd = passwd_;
	}
	
	/**Zwraca nazwę serwera.
	 * @return serwer
	 */
	public String getSerwerName()
	{
		return serwer;
	}
	
	/**
	 * Ustawia serwer, z którym się łączymy.
	 * @param s String
	 */
	public void setSerwerName(String s)
	{
		serwer=s;
	}
	
	/**Zwraca wyrażenie typu Statement bieżącego połączenia.
     * @return _stmt - Statement
     */
	public Statement getStatement()
	{ 
		return _stmt; 
	}
	/**Sprawdza, czy połączenie zostało utworzone.
	 * @return true, gdy istnieją połączenie i wyrażenie Statement
     */
	public boolean isConnected ()
	{
		// Checks only for non-null references. disconnect clears them after closing the objects.
		if(_stmt!=null && _conn != null) 
		return(true);
		else 
		return(false);
				
	}	
}
