/* Stand-in for the host server's GridTab (stubs/): the fields of one table in one window; a field changed by the
 * user runs the callouts that the activated callout factories give for the table and column. */
package org.compiere.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.adempiere.base.Host;
import org.adempiere.base.IColumnCallout;
import org.adempiere.base.IColumnCalloutFactory;
import org.compiere.util.Env;

public class GridTab {

	private final int windowNo;
	private final String tableName;
	private final Map<String, GridField> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final List<String> activeCallouts = new ArrayList<>();

	public GridTab(int windowNo, String tableName) {
		this.windowNo = windowNo;
		this.tableName = tableName;
	}

	public GridField getField(String columnName) {
		// An unknown column gets a new empty field here, unlike iDempiere's GridTab, which returns
		// null.
		return fields.computeIfAbsent(columnName, GridField::new);
	}

	public Object getValue(String columnName) {
		return getField(columnName).getValue();
	}

	public String setValue(String columnName, Object value) {
		getField(columnName).setValue(value);
		return "";
	}

	public String[] getActiveCallouts() {
		return activeCallouts.toArray(new String[0]);
	}

	/** The user sets the field: its callouts run, and the first message that one returns comes back */
	public String processFieldChange(String columnName, Object value) {
		GridField field = getField(columnName);
		Object oldValue = field.getValue();
		field.setValue(value);
		for (IColumnCalloutFactory factory : Host.locate(IColumnCalloutFactory.class))
			for (IColumnCallout callout : factory.getColumnCallouts(tableName, columnName)) {
				activeCallouts.add(callout.getClass().getName());
				try {
					String msg = callout.start(Env.getCtx(), windowNo, this, field, value, oldValue);
					if (msg != null && !msg.isEmpty())
						return msg;
				} finally {
					activeCallouts.remove(activeCallouts.size() - 1);
				}
			}
		return "";
	}
}
