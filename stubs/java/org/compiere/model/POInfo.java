/* Stand-in for the host server's POInfo (stubs/): a table's name and the columns that the database holds. */
package org.compiere.model;

import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.util.DB;

public class POInfo {

	private final String tableName;
	private final Set<String> columns = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

	/**
	 * Columns come from the live table's metadata and a new object is built on each call; the host
	 * reads AD_Column and caches.
	 */
	private POInfo(String tableName) {
		this.tableName = tableName;
		try (PreparedStatement pstmt = DB.prepareStatement("SELECT * FROM " + tableName + " WHERE 1=0", null)) {
			ResultSetMetaData meta = pstmt.executeQuery().getMetaData();
			for (int i = 1; i <= meta.getColumnCount(); i++)
				columns.add(meta.getColumnName(i));
		} catch (SQLException e) {
			throw new AdempiereException(e);
		}
	}

	public static POInfo getPOInfo(Properties ctx, int AD_Table_ID, String trxName) {
		return getPOInfo(ctx, DB.getSQLValueString(trxName, "SELECT TableName FROM AD_Table WHERE AD_Table_ID=?", AD_Table_ID));
	}

	public static POInfo getPOInfo(Properties ctx, String tableName) {
		return new POInfo(tableName);
	}

	public String getTableName() {
		return tableName;
	}

	public boolean hasColumn(String columnName) {
		return columns.contains(columnName);
	}
}
