/* Stand-in for the host server's MCurrency (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MCurrency extends PO {

	public static final String Table_Name = "C_Currency";

	public MCurrency(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	/**
	 * Reads the row on every call; iDempiere's get caches it.
	 */
	public static MCurrency get(Properties ctx, int C_Currency_ID) { return new MCurrency(ctx, C_Currency_ID, null); }
	public int getStdPrecision() { return get_ValueAsInt("StdPrecision"); }
	public String getCurSymbol() { return (String) get_Value("CurSymbol"); }
	public String getDescription() { return (String) get_Value("Description"); }
	public String getISO_Code() { return (String) get_Value("ISO_Code"); }
}
