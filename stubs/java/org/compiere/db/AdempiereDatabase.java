/* Stand-in for the host server's database driver (stubs/): opens a JDBC connection. */
package org.compiere.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class AdempiereDatabase {

	public Connection getDriverConnection(String dbUrl, String user, String passwd) throws SQLException {
		return DriverManager.getConnection(dbUrl, user, passwd);
	}
}
