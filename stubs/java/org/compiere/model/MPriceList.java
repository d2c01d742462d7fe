/* Stand-in for the host server's MPriceList (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MPriceList extends PO {

	public static final String Table_Name = "M_PriceList";

	public MPriceList(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public int getC_Currency_ID() { return get_ValueAsInt("C_Currency_ID"); }
}
