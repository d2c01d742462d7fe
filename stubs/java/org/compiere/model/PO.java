/* Stand-in for the host server's persistent object (stubs/): values by column name, loaded from and saved to the
 * local PostgreSQL (a new one takes client and organization from the context, and once inserted holds the row
 * with the database's defaults); saving and deleting send the record's events through the stand-in event manager. */
package org.compiere.model;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.TreeMap;

import org.adempiere.base.event.EventManager;
import org.adempiere.base.event.IEventTopics;
import org.adempiere.exceptions.AdempiereException;
import org.compiere.util.DB;
import org.compiere.util.Env;

public abstract class PO {

	private final Properties ctx;
	private final String trxName;
	protected final POInfo p_info;
	private final Map<String, Object> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, Object> oldValues = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	public PO(Properties ctx, int ID, String trxName) {
		this(ctx, trxName);
		if (ID <= 0) {
			set_Value("AD_Client_ID", Env.getContextAsInt(ctx, "#AD_Client_ID"));
			set_Value("AD_Org_ID", Env.getContextAsInt(ctx, "#AD_Org_ID"));
			set_Value("IsActive", true);
			return;
		}
		load(ID);
	}

	public PO(Properties ctx, ResultSet rs, String trxName) {
		this(ctx, trxName);
		try {
			load(rs);
		} catch (SQLException e) {
			throw new AdempiereException(e);
		}
	}

	private PO(Properties ctx, String trxName) {
		this.ctx = ctx;
		this.trxName = trxName;
		p_info = initPO(ctx);
	}

	/** Loads the record as the database holds it */
	private void load(int ID) {
		String sql = "SELECT * FROM " + get_TableName() + " WHERE " + get_TableName() + "_ID=?";
		try (PreparedStatement pstmt = DB.prepareStatement(sql, trxName)) {
			pstmt.setInt(1, ID);
			ResultSet rs = pstmt.executeQuery();
			if (rs.next())
				load(rs);
		} catch (SQLException e) {
			throw new AdempiereException(e);
		}
	}

	private void load(ResultSet rs) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		for (int i = 1; i <= meta.getColumnCount(); i++)
			values.put(meta.getColumnName(i), rs.getObject(i));
		oldValues.putAll(values);
	}

	/** Meta data of the table named by the class's Table_Name */
	protected POInfo initPO(Properties ctx) {
		try {
			return POInfo.getPOInfo(ctx, (String) getClass().getField("Table_Name").get(null));
		} catch (ReflectiveOperationException e) {
			throw new AdempiereException(e);
		}
	}

	protected int get_AccessLevel() {
		// Fixed at 3 for every table here; each generated iDempiere model returns its own table's
		// level.
		return 3;
	}

	public Properties getCtx() {
		return ctx;
	}

	public String get_TrxName() {
		return trxName;
	}

	public String get_TableName() {
		return p_info.getTableName();
	}

	public int get_ID() {
		return get_ValueAsInt(get_TableName() + "_ID");
	}

	public int getAD_Client_ID() {
		return get_ValueAsInt("AD_Client_ID");
	}

	public int getAD_Org_ID() {
		return get_ValueAsInt("AD_Org_ID");
	}

	public Object get_Value(String columnName) {
		return values.get(columnName);
	}

	public boolean get_ValueAsBoolean(String columnName) {
		Object value = get_Value(columnName);
		return Boolean.TRUE.equals(value) || "Y".equals(value);
	}

	public int get_ValueAsInt(String columnName) {
		Object value = get_Value(columnName);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public int get_ValueOldAsInt(String columnName) {
		Object value = oldValues.get(columnName);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean is_ValueChanged(String columnName) {
		return !Objects.equals(values.get(columnName), oldValues.get(columnName));
	}

	/** Booleans are kept as Y or N, as the database stores them */
	public void set_Value(String columnName, Object value) {
		// Takes any column and value unchecked; iDempiere's set_Value refuses unknown or
		// non-updateable columns and returns false.
		values.put(columnName, value instanceof Boolean ? ((Boolean) value ? "Y" : "N") : value);
	}

	public void set_ValueNoCheck(String columnName, Object value) {
		set_Value(columnName, value);
	}

	public void set_ValueOfColumn(String columnName, Object value) {
		set_Value(columnName, value);
	}

	public void saveEx(String trxName) {
		// Keeps the transaction from construction; iDempiere's saveEx(trxName) switches the record
		// to the given one.
		saveEx();
	}

	/** Inserts a new record or updates the changed columns, between the before and after events */
	public void saveEx() {
		boolean newRecord = get_ID() == 0;
		fireEvent(newRecord ? IEventTopics.PO_BEFORE_NEW : IEventTopics.PO_BEFORE_CHANGE);
		// One sequence serves every table here, and beforeSave and afterSave never run; iDempiere
		// uses each table's sequence and calls both hooks.
		int id = newRecord ? DB.getSQLValue(trxName, "SELECT nextval('ad_seq')") : get_ID();
		if (newRecord) {
			set_ValueNoCheck(get_TableName() + "_ID", id);
			if (p_info.hasColumn("DocumentNo"))
				values.putIfAbsent("DocumentNo", String.valueOf(id));
		}
		List<String> columns = new ArrayList<>();
		List<Object> params = new ArrayList<>();
		for (String column : values.keySet())
			if (p_info.hasColumn(column) && (newRecord || is_ValueChanged(column))) {
				columns.add(column);
				params.add(values.get(column));
			}
		if (newRecord) {
			DB.executeUpdateEx("INSERT INTO " + get_TableName() + " (" + String.join(",", columns) + ") VALUES ("
					+ "?,".repeat(columns.size() - 1) + "?)", params.toArray(), trxName);
			load(id);
		} else if (!columns.isEmpty()) {
			params.add(id);
			DB.executeUpdateEx("UPDATE " + get_TableName() + " SET " + String.join("=?,", columns) + "=? WHERE "
					+ get_TableName() + "_ID=?", params.toArray(), trxName);
		}
		fireEvent(newRecord ? IEventTopics.PO_AFTER_NEW : IEventTopics.PO_AFTER_CHANGE);
		oldValues.clear();
		oldValues.putAll(values);
	}

	public void deleteEx(boolean force) {
		// Only the before event fires and force is ignored; iDempiere also sends an after-delete
		// event and refuses processed records unless forced.
		fireEvent(IEventTopics.PO_BEFORE_DELETE);
		DB.executeUpdateEx("DELETE FROM " + get_TableName() + " WHERE " + get_TableName() + "_ID=?",
				new Object[] { get_ID() }, trxName);
	}

	private void fireEvent(String topic) {
		EventManager.getInstance().sendEvent(EventManager.newEvent(topic, this));
	}

	/** @return the value as a BigDecimal, zero when empty */
	protected BigDecimal get_ValueAsBigDecimal(String columnName) {
		Object value = get_Value(columnName);
		return value == null ? BigDecimal.ZERO : (BigDecimal) value;
	}
}
