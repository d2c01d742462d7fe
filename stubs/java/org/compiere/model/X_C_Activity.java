/* Stand-in for the host server's X_C_Activity (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

public class X_C_Activity extends PO {

	public static final String Table_Name = "C_Activity";

	public X_C_Activity(Properties ctx, ResultSet rs, String trxName) { super(ctx, rs, trxName); }
}
