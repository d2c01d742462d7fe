/* Stand-in for the host server's X_HR_Department (stubs/): only what the plug-in calls. */
package org.eevolution.model;

import java.sql.ResultSet;
import java.util.Properties;
import org.compiere.model.PO;

public class X_HR_Department extends PO {

	public static final String Table_Name = "HR_Department";

	public X_HR_Department(Properties ctx, ResultSet rs, String trxName) { super(ctx, rs, trxName); }
}
