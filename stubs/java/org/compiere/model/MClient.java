/* Stand-in for the host server's MClient (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MClient extends PO {

	public static final String Table_Name = "AD_Client";

	public MClient(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	/**
	 * Loads anew each call; iDempiere caches.
	 */
	public static MClient get(Properties ctx, int AD_Client_ID) { return new MClient(ctx, AD_Client_ID, null); }
	public String getName() { return (String) get_Value("Name"); }
}
