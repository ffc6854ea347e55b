/*
 * Stand-in for Oracle's oracle.jdbc.OracleTypes (no Oracle driver or server can be had here).
 * It holds only the type codes the program registers, as the codes that the PostgreSQL driver
 * behind the stand-in OracleDataSource takes.
 */
package oracle.jdbc;

import java.sql.Types;

public class OracleTypes {
	public static final int INTEGER = Types.INTEGER;
	public static final int VARCHAR = Types.VARCHAR;
	/** A cursor parameter: a PostgreSQL refcursor. */
	public static final int CURSOR = Types.REF_CURSOR;
}
