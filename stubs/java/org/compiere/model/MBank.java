/* Stand-in for the host server's MBank (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MBank extends PO {

	public static final String Table_Name = "C_Bank";

	public MBank(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public String getName() { return (String) get_Value("Name"); }
}
