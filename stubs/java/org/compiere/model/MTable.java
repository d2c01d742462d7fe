/* Stand-in for the host server's MTable (stubs/): a table's id, and the model class for a table, asked of the
 * activated model factories first, then found among the stand-in's own classes. */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

import org.adempiere.base.Host;
import org.adempiere.base.IModelFactory;
import org.adempiere.exceptions.AdempiereException;
import org.compiere.util.DB;

public class MTable {

	public static int getTable_ID(String tableName) {
		return DB.getSQLValue(null, "SELECT AD_Table_ID FROM AD_Table WHERE TableName=?", tableName);
	}

	public static Class<?> getClass(String tableName) {
		for (IModelFactory factory : Host.locate(IModelFactory.class)) {
			Class<?> clazz = factory.getClass(tableName);
			if (clazz != null)
				return clazz;
		}
		String name = tableName.substring(tableName.indexOf('_') + 1).replace("_", "");
		for (String className : new String[] { "org.compiere.model.M" + name, "org.compiere.wf.M" + name,
				"org.compiere.model.X_" + tableName, "org.eevolution.model.X_" + tableName })
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
			}
		return null;
	}

	public static PO getPO(Properties ctx, String tableName, ResultSet rs, String trxName) {
		for (IModelFactory factory : Host.locate(IModelFactory.class)) {
			PO po = factory.getPO(tableName, rs, trxName);
			if (po != null)
				return po;
		}
		try {
			return (PO) getClass(tableName).getConstructor(Properties.class, ResultSet.class, String.class)
					.newInstance(ctx, rs, trxName);
		} catch (ReflectiveOperationException e) {
			throw new AdempiereException(e);
		}
	}
}
