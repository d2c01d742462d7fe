/* Stand-in for the host server's MOrg (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MOrg extends PO {

	public static final String Table_Name = "AD_Org";

	public MOrg(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	/**
	 * Loads anew each call; iDempiere caches.
	 */
	public static MOrg get(Properties ctx, int AD_Org_ID) { return new MOrg(ctx, AD_Org_ID, null); }
	public String getName() { return (String) get_Value("Name"); }
}
