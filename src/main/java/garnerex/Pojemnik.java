/*
 * Holds one shared string that OracleConn.run writes and MainWin clears and logs.
 */
package garnerex;

public class Pojemnik {

static public String poj;

public static void Clear()
{
	poj="";
}
	
}
