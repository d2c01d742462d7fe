/* Stand-in for the host server's MRequest (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MRequest extends PO {

	public static final String Table_Name = "R_Request";

	public static final int Table_ID = 417;

	public MRequest(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public String getSummary() { return (String) get_Value("Summary"); }
}
