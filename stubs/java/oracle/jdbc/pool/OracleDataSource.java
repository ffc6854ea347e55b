/*
 * Stand-in for Oracle's oracle.jdbc.pool.OracleDataSource (no Oracle server can be had here).
 * getConnection takes the thin URL jdbc:oracle:thin:@HOST:PORT/SERVICE and opens a PostgreSQL
 * connection through pgjdbc to HOST:PORT, database SERVICE, as the user and password set apart.
 * Its prepareCall gives an OracleCallableStatement that runs each call as Oracle's driver does:
 * in a transaction of its own that is committed (a refcursor lives only inside one), and
 * executeQuery on a call gives back an empty result set.
 */
package oracle.jdbc.pool;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.rowset.RowSetProvider;

import oracle.jdbc.OracleCallableStatement;

public class OracleDataSource {
	private String url, user, password;

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public Connection getConnection() throws SQLException {
		Properties p = new Properties();
		p.setProperty("user", String.valueOf(user));
		p.setProperty("password", String.valueOf(password));
		p.setProperty("escapeSyntaxCallMode", "callIfNoReturn");
		p.setProperty("stringtype", "unspecified");
		Connection conn = DriverManager.getConnection(
				"jdbc:postgresql://" + url.substring("jdbc:oracle:thin:@".length()), p);
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
				new Class<?>[] { Connection.class }, (proxy, m, args) -> m.getName().equals("prepareCall")
						? oracleCall(conn, (CallableStatement) invoke(m, conn, args)) : invoke(m, conn, args));
	}

	private static Object oracleCall(Connection conn, CallableStatement cs) {
		return Proxy.newProxyInstance(OracleCallableStatement.class.getClassLoader(),
				new Class<?>[] { OracleCallableStatement.class }, (proxy, m, args) -> {
					String name = m.getName();
					if (name.equals("getCursor"))
						return cs.getObject((Integer) args[0]);
					if (args != null || !(name.equals("execute") || name.equals("executeQuery")))
						return invoke(m, cs, args);
					conn.setAutoCommit(false);
					try {
						boolean rows = cs.execute();
						conn.commit();
						if (name.equals("execute"))
							return rows;
						ResultSet rset = cs.getResultSet();
						return rset != null ? rset : RowSetProvider.newFactory().createCachedRowSet();
					} catch (SQLException e) {
						conn.rollback();
						throw e;
					} finally {
						conn.setAutoCommit(true);
					}
				});
	}

	private static Object invoke(Method m, Object target, Object[] args) throws Throwable {
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
