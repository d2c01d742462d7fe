/* Stand-in for the host server's X_HR_Payroll (stubs/): only what the plug-in calls. */
package org.eevolution.model;

import java.sql.ResultSet;
import java.util.Properties;
import org.compiere.model.PO;

public class X_HR_Payroll extends PO {

	public static final String Table_Name = "HR_Payroll";

	public X_HR_Payroll(Properties ctx, ResultSet rs, String trxName) { super(ctx, rs, trxName); }
}
