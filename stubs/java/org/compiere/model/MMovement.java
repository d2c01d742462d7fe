/* Stand-in for the host server's MMovement (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MMovement extends PO {

	public static final String Table_Name = "M_Movement";

	public static final String DOCSTATUS_Drafted = "DR";

	public MMovement(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public String getDocStatus() { return (String) get_Value("DocStatus"); }
	public MDocType getC_DocType() { return MDocType.get(getCtx(), get_ValueAsInt("C_DocType_ID")); }
}
