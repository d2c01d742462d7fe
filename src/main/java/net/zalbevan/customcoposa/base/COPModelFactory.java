/*
 * Maps table names to PO subclasses registered in initialize, which the constructor runs, and
 * builds models by reflection for the host's two lookups, one by record ID and one by ResultSet
 * row. An unregistered table gives null from getClass and from both getPO methods.
 */
package net.zalbevan.customcoposa.base;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.adempiere.base.IModelFactory;
import org.adempiere.exceptions.AdempiereException;
import org.compiere.model.PO;
import org.compiere.util.Env;

/**
 * COPModelFactory: gives the registered model classes by table name
 */
public abstract class COPModelFactory implements IModelFactory {
	/** Registered models by table name */
	private Map<String, Class<? extends PO>> models = new HashMap<String, Class<? extends PO>>();

	public COPModelFactory() {
		initialize();
	}

	/**
	 * Register the models
	 */
	protected abstract void initialize();

	/**
	 * Register a model
	 * @param tableName table
	 * @param model model class
	 */
	protected void registerModel(String tableName, Class<? extends PO> model) {
		// Keys match in exact case, and registering a table again replaces the earlier class.
		models.put(tableName, model);
	}

	@Override
	public Class<?> getClass(String tableName) {
		return models.get(tableName);
	}

	@Override
	public PO getPO(String tableName, int Record_ID, String trxName) {
		return newInstance(tableName, int.class, Record_ID, trxName);
	}

	@Override
	public PO getPO(String tableName, ResultSet rs, String trxName) {
		return newInstance(tableName, ResultSet.class, rs, trxName);
	}

	/**
	 * New model from its constructor (ctx, id or ResultSet, trxName)
	 */
	private PO newInstance(String tableName, Class<?> type, Object value, String trxName) {
		Class<? extends PO> model = models.get(tableName);
		if (model == null)
			return null;
		try {
			// Needs a public constructor of exactly (Properties, int or ResultSet, String). The
			// int is primitive, so an Integer parameter would not match. The context comes from
			// Env.getCtx(), not from the caller.
			return model.getConstructor(Properties.class, type, String.class).newInstance(Env.getCtx(), value, trxName);
		} catch (ReflectiveOperationException e) {
			throw new AdempiereException(e);
		}
	}
}
