/* Stand-in for the host server's Query (stubs/): records of a table that match a where clause, as model objects. */
package org.compiere.model;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.util.DB;

public class Query {

	private final Properties ctx;
	private final String tableName;
	private final String whereClause;
	private final String trxName;
	private Object[] parameters = {};
	private boolean onlyActiveRecords;

	public Query(Properties ctx, String tableName, String whereClause, String trxName) {
		this.ctx = ctx;
		this.tableName = tableName;
		this.whereClause = whereClause;
		this.trxName = trxName;
	}

	public Query setParameters(Object... parameters) {
		this.parameters = parameters;
		return this;
	}

	public Query setOnlyActiveRecords(boolean onlyActiveRecords) {
		this.onlyActiveRecords = onlyActiveRecords;
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T extends PO> List<T> list() {
		// Rows are always sorted by the _ID column; the host adds an ORDER BY only when one is
		// set.
		String sql = "SELECT * FROM " + tableName + " WHERE (" + whereClause + ")"
				+ (onlyActiveRecords ? " AND IsActive='Y'" : "") + " ORDER BY " + tableName + "_ID";
		List<T> list = new ArrayList<>();
		try (PreparedStatement pstmt = DB.prepareStatement(sql, trxName)) {
			for (int i = 0; i < parameters.length; i++)
				pstmt.setObject(i + 1, parameters[i]);
			ResultSet rs = pstmt.executeQuery();
			while (rs.next())
				list.add((T) MTable.getPO(ctx, tableName, rs, trxName));
		} catch (SQLException e) {
			throw new AdempiereException(e);
		}
		return list;
	}

	/**
	 * Several matches give the first row here; the host throws.
	 */
	public <T extends PO> T firstOnly() {
		List<T> list = list();
		return list.isEmpty() ? null : list.get(0);
	}
}
