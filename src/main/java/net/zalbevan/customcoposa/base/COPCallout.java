/*
 * Base for column callouts. The host's six-argument start stores the context, window number, tab,
 * field and new value in fields, then calls the subclass's no-argument start, whose return is
 * handed back as the callout result. Subclasses read that state through the protected getters and
 * write other columns through setValue. Every call overwrites the fields, so each instance serves
 * one call, and COPCalloutFactory creates a fresh instance for each lookup.
 */
package net.zalbevan.customcoposa.base;

import java.util.Properties;

import org.adempiere.base.IColumnCallout;
import org.compiere.model.GridField;
import org.compiere.model.GridTab;

/**
 * COPCallout: base of the callouts, keeps what the host hands to start
 */
public abstract class COPCallout implements IColumnCallout {
	/** Context */
	private Properties ctx;
	/** Window No */
	private int windowNo;
	/** Tab */
	private GridTab tab;
	/** Field */
	private GridField field;
	/** New value */
	private Object value;

	@Override
	public String start(Properties ctx, int WindowNo, GridTab mTab, GridField mField, Object value, Object oldValue) {
		this.ctx = ctx;
		this.windowNo = WindowNo;
		this.tab = mTab;
		this.field = mField;
		this.value = value;
		// oldValue is not kept, so subclasses cannot see the previous value.
		return start();
	}

	/**
	 * Callout logic
	 * @return error message or null
	 */
	protected abstract String start();

	protected Properties getCtx() {
		return ctx;
	}

	protected int getWindowNo() {
		return windowNo;
	}

	protected GridTab getTab() {
		return tab;
	}

	protected String getColumnName() {
		return field.getColumnName();
	}

	protected Object getValue() {
		return value;
	}

	/**
	 * Set a value in the tab
	 * @param columnName column
	 * @param value value
	 */
	protected void setValue(String columnName, Object value) {
		tab.setValue(columnName, value);
	}
}
