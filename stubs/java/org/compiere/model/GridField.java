/* Stand-in for the host server's GridField (stubs/): one column's value in a window's tab. */
package org.compiere.model;

public class GridField {

	private final String columnName;
	private Object value;

	public GridField(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnName() {
		return columnName;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
