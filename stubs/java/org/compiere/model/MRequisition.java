/* Stand-in for the host server's MRequisition (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MRequisition extends PO {

	public static final String Table_Name = "M_Requisition";

	public MRequisition(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public String getDocStatus() { return (String) get_Value("DocStatus"); }
	public int getM_Requisition_ID() { return get_ID(); }
}
