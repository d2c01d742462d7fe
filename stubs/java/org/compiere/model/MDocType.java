/* Stand-in for the host server's MDocType (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MDocType extends PO {

	public static final String Table_Name = "C_DocType";

	public MDocType(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	/**
	 * Reads the row on every call; iDempiere's get caches it.
	 */
	public static MDocType get(Properties ctx, int C_DocType_ID) { return new MDocType(ctx, C_DocType_ID, null); }
	public String getDocBaseType() { return (String) get_Value("DocBaseType"); }
	public String getDocSubTypeInv() { return (String) get_Value("DocSubTypeInv"); }
	public boolean isSOTrx() { return get_ValueAsBoolean("IsSOTrx"); }
	public int getC_DocTypeInvoice_ID() { return get_ValueAsInt("C_DocTypeInvoice_ID"); }
}
