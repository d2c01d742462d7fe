/* Stand-in for the host server's MBPartner (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

public class MBPartner extends PO {

	public static final String Table_Name = "C_BPartner";

	public MBPartner(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public MBPartner(Properties ctx, ResultSet rs, String trxName) { super(ctx, rs, trxName); }
	public int getC_BPartner_ID() { return get_ID(); }
	public void setValue(String Value) { set_Value("Value", Value); }
	public void setName(String Name) { set_Value("Name", Name); }
	public void setTaxID(String TaxID) { set_Value("TaxID", TaxID); }
}
