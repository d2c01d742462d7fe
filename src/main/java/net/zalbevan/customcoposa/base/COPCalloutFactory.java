/*
 * Maps table and column pairs to callout classes and creates instances on demand. Subclasses
 * register in initialize, which the constructor runs, and each lookup returns a new instance of
 * every match, in registration order.
 */
package net.zalbevan.customcoposa.base;

import java.util.ArrayList;
import java.util.List;

import org.adempiere.base.IColumnCallout;
import org.adempiere.base.IColumnCalloutFactory;
import org.adempiere.exceptions.AdempiereException;

/**
 * COPCalloutFactory: gives the registered callouts by table and column, a new instance each call
 */
public abstract class COPCalloutFactory implements IColumnCalloutFactory {
	/** Registered callouts: table, column, class */
	private List<Object[]> callouts = new ArrayList<Object[]>();

	public COPCalloutFactory() {
		initialize();
	}

	/**
	 * Register the callouts
	 */
	protected abstract void initialize();

	/**
	 * Register a callout
	 * @param tableName table
	 * @param columnName column
	 * @param callout callout class
	 */
	protected void registerCallout(String tableName, String columnName, Class<? extends COPCallout> callout) {
		callouts.add(new Object[] { tableName, columnName, callout });
	}

	@Override
	public IColumnCallout[] getColumnCallouts(String tableName, String columnName) {
		List<IColumnCallout> list = new ArrayList<IColumnCallout>();
		for (Object[] callout : callouts) {
			// Both names match case-insensitively. A pair registered twice yields two instances,
			// and no match yields an empty array.
			if (((String) callout[0]).equalsIgnoreCase(tableName) && ((String) callout[1]).equalsIgnoreCase(columnName)) {
				try {
					// Needs an accessible no-argument constructor. A missing one, or one that
					// throws, surfaces as an AdempiereException.
					list.add((IColumnCallout) ((Class<?>) callout[2]).getDeclaredConstructor().newInstance());
				} catch (ReflectiveOperationException e) {
					throw new AdempiereException(e);
				}
			}
		}
		return list.toArray(new IColumnCallout[list.size()]);
	}
}
