/*
 * Main window of the program: main builds it, and init lays out a log area on the left, a column
 * of buttons on the right and the File, Add and Search menus, then shows the frame. One
 * OracleConn, pol, is shared with every child window opened from here. Connecting and
 * disconnecting run pol's work directly on the event thread, so the window waits through any login
 * prompts and the connection attempt. Messages go to the static text area PoleText, which other
 * classes reach through appendSQLResult. Several menu actions first ask pol whether it is
 * connected and otherwise log a notice instead of opening a window.
 */
package garnerex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

import oracle.jdbc.pool.OracleDataSource;

public class MainWin extends JFrame
{
    private static final long serialVersionUID = 1L;
		
		
		/**
		 * The frame is built and shown from the thread that calls main, not through the Swing
		 * event queue.
		 */
		public static void main(String [] args)
		{
			new MainWin();
		}
		
		public MainWin()
		{init();}
		
	public void init()
	{
		setLocationByPlatform(true);
		setSize(500,600);
		setTitle("Firma kurierska 1.0 beta");
		setResizable(false);
		setLayout(layout);
		// Four buttons go in a 14-row, 1-column grid, so each gets one fourteenth of the panel
		// height less the gaps, and the lower ten cells stay empty.
		GridLayout lay = new GridLayout(14,1);
		lay.layoutContainer(cp);
		lay.setVgap(10);
		lay.setHgap(10);
		cp.setLayout(lay);
		add(cp,BorderLayout.EAST);
		JPanel polnoc=new JPanel();
		add(polnoc,BorderLayout.NORTH);
		PoleText.setDoubleBuffered(true); 
	    polnoc.add(etykieta,BorderLayout.CENTER);
		JConnect.setToolTipText("<html><b><i>Connect to database</i></b></html>");
		cp.add(JConnect);
		// The Connect button and the File > Connect item share this listener. The two disconnect
		// controls share rozlaczenie in the same way.
		JConnect.addActionListener(polaczenie);
		cp.add(JDisconnect);
		JDisconnect.addActionListener(rozlaczenie);
		cp.add(JClear);
		JClear.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                    PoleText.setText("");
                }
            });
		cp.add(JExit);
		JExit.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                    System.exit(0);
                }
            });
		// Closing this frame ends the whole program, unlike AddClient, which only disposes itself.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		PoleText.setAutoscrolls(true);
		PoleText.setWrapStyleWord(true);
		PoleText.setLineWrap(true);
		PoleText.setEditable(false);
		PoleText.setBounds(0,0,400,600);
		Manipulator = new JScrollPane(PoleText);
		Manipulator.setBorder(BorderFactory.createLineBorder(Color.black));
		add(Manipulator,BorderLayout.WEST);
		Manipulator.setOpaque(true);
		Manipulator.setWheelScrollingEnabled(true);
		setJMenuBar(MyMenu);
		MyMenu.add(MenuFile);
		MyMenu.add(Add);
		MyMenu.add(Search);
		Search.add(SearchWorker);
		Search.add(SearchClient);
		Search.add(SearchPack);
		SearchPack.addActionListener(SearchPackL);
		// Icons load from file names resolved against the working directory. A missing file leaves
		// the item without a visible icon rather than throwing.
		SearchPack.setIcon(new ImageIcon("przesylka.gif"));
		SearchClient.setIcon(new ImageIcon("worker.gif"));
		SearchClient.addActionListener(SearchClientL);
		Add.add(Worker);
		Add.add(Client);
		Add.add(Package);
		Package.setIcon(new ImageIcon("przesylka.gif"));
		Package.addActionListener(PackageL);
		Client.addActionListener(addClientL);
		Client.setIcon(new ImageIcon("worker.gif"));
		Worker.addActionListener(addWorker);
		KeyStroke ctrlW = KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.CTRL_MASK);
		Worker.setAccelerator(ctrlW);
		FileConnect.addActionListener(polaczenie);
		MenuFile.add(FileConnect);
		MenuFile.add(FileDisconnect);
		MenuFile.add(JsetUser);
		MenuFile.add(JSerwer);
		KeyStroke ctrlP = KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK);
		KeyStroke ctrlC = KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK);
		KeyStroke ctrlD = KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK);
		KeyStroke ctrlX = KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK);
		KeyStroke ctrlL = KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK);
		KeyStroke ctrlS = KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK);
		FileConnect.setAccelerator(ctrlC);
		FileConnect.setMnemonic('F');
		SearchWorker.setIcon(new ImageIcon("worker.gif"));
		SearchWorker.addActionListener(ActionSearchWorker);
		FileConnect.setIcon(new ImageIcon("oracle.gif"));
		ExitItem.setIcon(new ImageIcon("exit.png"));
		FileDisconnect.setIcon(new ImageIcon("disconect.gif"));
		JsetUser.setIcon(new ImageIcon("m5.gif"));
		JSerwer.setIcon(new ImageIcon("server.gif"));
		Worker.setIcon(new ImageIcon("worker.gif"));
		Worker.setMnemonic('W');
		SearchWorker.setAccelerator(ctrlS);
		SearchWorker.setMnemonic('S');
		JSerwer.setAccelerator(ctrlP);
		ExitItem.setAccelerator(ctrlX);
		JSerwer.addActionListener(SerwerName);
		JsetUser.addActionListener(logparam);
		JsetUser.setAccelerator(ctrlL);
		FileDisconnect.addActionListener(rozlaczenie);
		FileDisconnect.setAccelerator(ctrlD);
		MenuFile.add(ExitItem);
		ExitItem.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                    System.exit(0);
                }
            });
		// The frame is shown only after every component and menu is in place, so the first paint
		// has the full layout.
		setVisible(true);
	}

	/**
	 * Static, so any window can log here without a MainWin reference. Text is appended as given,
	 * so callers supply their own newline.
	 */
	public static void appendSQLResult(String str)
{
	PoleText.append(str);
}
	
	
//Oracle framework Variables	
	
	OracleConn pol = new OracleConn();
	/**
	 * pol is a Runnable whose run() connects. This Thread is never started: polaczenie calls its
	 * run() directly, so the connection is made on the caller's thread. Because start() is never
	 * used, the same Thread object can be run again on every click.
	 */
	Thread polaczenie1 = new Thread(pol);
	/**
	 * Only run() is ever called on this Thread as well, so disconnecting happens on the event
	 * thread and can be repeated any number of times.
	 */
	Thread rozlaczenie1 = new Thread()
	{@Override
	 public void run()
	{
		try {
			
		pol.disconnect();
		// Logged even when pol was not connected, because disconnect then only clears its null
		// references and does not throw.
		PoleText.append("Disconnected now\n");
	} catch (SQLException e) {
		e.printStackTrace();
		JOptionPane.showMessageDialog(null, "Couldn't disconnect\n SQLException was thrown","Error occured",JOptionPane.ERROR_MESSAGE);
	}
	}
	};
	OracleDataSource ods;
	Connection conn;
	DatabaseMetaData meta;
	Statement stmt; 
	
	
	
//klasy GUI
	
 private SWorker swork = new SWorker(pol);
 /**
  * Built once at startup and reused by the addWorker action. The search and add-package windows
  * are rebuilt on each click instead.
  */
 private newWorker nWorker = new newWorker(pol);
 private SearchClient sclient = new SearchClient(pol);
	
//Variables and all the others
	
private JPanel cp = new JPanel();
private JScrollPane Manipulator=new JScrollPane();
private BorderLayout layout = new BorderLayout();
private JMenuBar MyMenu = new JMenuBar();
private JMenuItem FileConnect=new JMenuItem("Connect");
private JMenuItem FileDisconnect=new JMenuItem("Disconnect");
private JMenu MenuFile=new JMenu("File");
private JMenu Add=new JMenu("Add");
private JMenuItem Worker=new JMenuItem("new Worker");
private JMenuItem Client=new JMenuItem("new Client");
private JMenuItem Package=new JMenuItem("new Package");
private JMenuItem ExitItem=new JMenuItem("Exit");
/**
 * Static, so every MainWin shares one log area and appendSQLResult can reach it.
 */
private static JTextArea PoleText=new JTextArea(10,34);
private JMenuItem JsetUser = new JMenuItem("Set login prameters");
private JMenuItem JSerwer = new JMenuItem("Set Oracle serwer name");
private JMenu Search = new JMenu ("Search");
private JMenuItem SearchWorker = new JMenuItem("Search Worker");
private JMenuItem SearchClient = new JMenuItem("Search Client");
private JMenuItem SearchPack = new JMenuItem("Search Package");
private JButton JConnect = new JButton("Connect");
private JButton JDisconnect = new JButton("Disconnect");
private JButton JClear=new JButton("Clear");
private JButton JExit=new JButton("Exit");
private JLabel etykieta = new JLabel("Firma kurierska XYZ");
private addPackage newPackage=new addPackage(pol);
/**
 * Stays null until the first Add > new Client click.
 */
private AddClient AddClientWin;
private SearchPackage SPackage = new SearchPackage(pol);
private ActionListener addClientL = new ActionListener()
	{
		public void actionPerformed(ActionEvent e) {
			// Each click opens a new window and earlier ones stay open. There is no connection
			// check here because AddClient checks when its own button is pressed.
			AddClientWin=new AddClient(pol);
			AddClientWin.setVisible(true);
		}
		
	};

private ActionListener PackageL =new ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		// Opened without a connection check, replacing the instance built at startup.
		newPackage = new addPackage(pol);
		newPackage.setVisible(true);
	}
};
private ActionListener addWorker = new ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		// Shows the window only when pol holds both a connection and a statement. Otherwise a
		// notice goes to the log.
		if(pol.isConnected()==true)
		{
		nWorker.setVisible(true);
		}
		else
		{
			PoleText.append("Nie jeste\u015b po\u0142\u0105czony!\n");
		}
	}
};

private ActionListener logparam = new ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		// Cancelling either dialog returns null, and then the value stored before is kept.
		String u=JOptionPane.showInputDialog(cp, "Enter your login:","Login",JOptionPane.PLAIN_MESSAGE);
		String p=JOptionPane.showInputDialog(cp, "Enter your password (Not safe mode!):","Password",JOptionPane.PLAIN_MESSAGE);
		if(u!=null)
		pol.setUser(u);
		if(p!=null)
		pol.setPasswd(p);
	}
};

private ActionListener ActionSearchWorker = new ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		if(pol.isConnected()==true)
		{
		 // A fresh SWorker replaces the previous one on each click.
		 swork = new SWorker(pol);
		 swork.setVisible(true);
		}
		else
		{
			PoleText.append("Nie jeste\u015b po\u0142\u0105czony!\n");
		}
	}
};

private ActionListener polaczenie = new ActionListener() {
	public void actionPerformed(ActionEvent e) 
   
	{	
		// The holder is cleared first so that a failed attempt appends nothing, since run sets
		// Pojemnik.poj only after getConnection and createStatement succeed. With user app,
		// success logs "logged as app" and a newline, while an SQLException leaves poj as the
		// empty string.
		Pojemnik.Clear();
	    polaczenie1.run();
	    PoleText.append(Pojemnik.poj);
	}
	 };
	 
private ActionListener rozlaczenie = new ActionListener() {
		public void actionPerformed(ActionEvent e) 
	{
			
			// Runs the disconnect on the event thread, so any error dialog appears from inside
			// this call.
			rozlaczenie1.run();
			
		}
		 };
private ActionListener SerwerName = new ActionListener()
{

	public void actionPerformed(ActionEvent e) {
		// The dialog is prefilled with the current address. Cancel keeps it.
		String s=JOptionPane.showInputDialog("Enter your Oracle database server address: ",pol.getSerwerName());
		if(s!=null)
		pol.setSerwerName(s);
	}
	
};

private ActionListener SearchClientL = new ActionListener() 
{
	public void actionPerformed(ActionEvent e) {
		// Not gated on the connection, unlike the worker and package searches.
		sclient = new SearchClient(pol);
		sclient.setVisible(true);
	}
};

private ActionListener SearchPackL = new ActionListener(){
	public void actionPerformed(ActionEvent e) {
		if(pol.isConnected()==true)
		{
		SPackage = new SearchPackage(pol);
		SPackage.setVisible(true);
		}
		else
		{
			// Same effect as appending to PoleText directly.
			appendSQLResult("Nie jeste\u015b po\u0142\u0105czony z baz\u0105 danych!\n");
		}
	}
};//koniec ActionListenera
}
