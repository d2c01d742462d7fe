/* Stand-in for the host server's DB (stubs/): one connection to the local PostgreSQL, set by PGHOST, PGPORT,
 * PGDATABASE, PGUSER and PGPASSWORD; every trxName is ignored, and only a process runs in a transaction. */
package org.compiere.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.db.AdempiereDatabase;

public class DB {

	private static Connection connection;

	public static String getSetting(String name, String defaultValue) {
		String value = System.getenv(name);
		return value == null || value.isEmpty() ? defaultValue : value;
	}

	public static synchronized Connection getConnection() {
		try {
			if (connection == null || connection.isClosed())
				connection = DriverManager.getConnection("jdbc:postgresql://" + getSetting("PGHOST", "localhost") + ":"
						+ getSetting("PGPORT", "5432") + "/" + getSetting("PGDATABASE", "coposa"),
						getSetting("PGUSER", "coposa"), getSetting("PGPASSWORD", "coposa"));
			return connection;
		} catch (SQLException e) {
			throw new AdempiereException(e);
		}
	}

	public static PreparedStatement prepareStatement(String sql, String trxName) {
		try {
			// The SQL goes to the driver unchanged; the host converts it for its database first.
			return getConnection().prepareStatement(sql);
		} catch (SQLException e) {
			throw new AdempiereException(e);
		}
	}

	private static PreparedStatement prepareStatement(String sql, Object[] params) throws SQLException {
		PreparedStatement pstmt = getConnection().prepareStatement(sql);
		for (int i = 0; params != null && i < params.length; i++)
			pstmt.setObject(i + 1, params[i]);
		return pstmt;
	}

	/** @return the first column of the first row, -1 when there is none */
	public static int getSQLValue(String trxName, String sql, Object... params) {
		String value = getSQLValueString(trxName, sql, params);
		// A row whose first column is null also gives -1 here, where the host reads it with getInt
		// and gives 0.
		return value == null ? -1 : new java.math.BigDecimal(value).intValue();
	}

	public static String getSQLValueString(String trxName, String sql, Object... params) {
		try (PreparedStatement pstmt = prepareStatement(sql, params); ResultSet rs = pstmt.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		} catch (SQLException e) {
			throw new AdempiereException(e);
		}
	}

	public static int executeUpdateEx(String sql, Object[] params, String trxName) {
		try (PreparedStatement pstmt = prepareStatement(sql, params)) {
			return pstmt.executeUpdate();
		} catch (SQLException e) {
			throw new AdempiereException(e);
		}
	}

	public static void close(ResultSet rs, Statement stmt) {
		try {
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		} catch (SQLException e) {
		}
	}

	/** @return the driver for the URL's database, null for one the host does not serve */
	public static AdempiereDatabase getDatabase(String url) {
		return url.startsWith("jdbc:postgresql:") || url.startsWith("jdbc:oracle:") ? new AdempiereDatabase() : null;
	}
}
