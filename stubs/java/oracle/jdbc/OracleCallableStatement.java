/*
 * Stand-in for Oracle's oracle.jdbc.OracleCallableStatement (no Oracle driver or server can be
 * had here). The stand-in OracleDataSource hands out statements of this type.
 */
package oracle.jdbc;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface OracleCallableStatement extends CallableStatement {
	/** The rows of the cursor parameter registered as OracleTypes.CURSOR at parameterIndex. */
	ResultSet getCursor(int parameterIndex) throws SQLException;
}
