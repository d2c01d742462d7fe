/* Stand-in for the host server's MInventory (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MInventory extends PO {

	public static final String Table_Name = "M_Inventory";

	public MInventory(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public MDocType getC_DocType() { return MDocType.get(getCtx(), get_ValueAsInt("C_DocType_ID")); }
}
