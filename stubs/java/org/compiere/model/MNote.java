/* Stand-in for the host server's MNote (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MNote extends PO {

	public static final String Table_Name = "AD_Note";

	public MNote(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public int getAD_Table_ID() { return get_ValueAsInt("AD_Table_ID"); }
	public int getRecord_ID() { return get_ValueAsInt("Record_ID"); }
	public boolean isProcessed() { return get_ValueAsBoolean("Processed"); }
	public MUser getAD_User() { return new MUser(getCtx(), get_ValueAsInt("AD_User_ID"), get_TrxName()); }
}
