/* Stand-in for the host server's callout factory service (stubs/). */
package org.adempiere.base;

public interface IColumnCalloutFactory {

	IColumnCallout[] getColumnCallouts(String tableName, String columnName);
}
