/* Stand-in for the host server's X_C_ElementValue (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

public class X_C_ElementValue extends PO {

	public static final String Table_Name = "C_ElementValue";

	public X_C_ElementValue(Properties ctx, ResultSet rs, String trxName) { super(ctx, rs, trxName); }
}
