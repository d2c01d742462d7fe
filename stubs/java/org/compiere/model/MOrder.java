/* Stand-in for the host server's MOrder (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

public class MOrder extends PO implements I_C_Order {

	public MOrder(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public MOrder(Properties ctx, ResultSet rs, String trxName) { super(ctx, rs, trxName); }
	public boolean isSOTrx() { return get_ValueAsBoolean("IsSOTrx"); }
	public MDocType getC_DocTypeTarget() { return MDocType.get(getCtx(), get_ValueAsInt("C_DocTypeTarget_ID")); }
	public int getC_DocType_ID() { return get_ValueAsInt("C_DocType_ID"); }
	public int getC_BPartner_ID() { return get_ValueAsInt("C_BPartner_ID"); }
	public void setC_BPartner_Location_ID(int C_BPartner_Location_ID) { set_Value("C_BPartner_Location_ID", C_BPartner_Location_ID); }
	public String getDocStatus() { return (String) get_Value("DocStatus"); }

	public MOrderLine[] getLines() {
		// Reads anew and unsorted; iDempiere's getLines orders by Line and may return cached
		// lines.
		return new Query(getCtx(), MOrderLine.Table_Name, "C_Order_ID=?", get_TrxName()).setParameters(get_ID())
				.list().toArray(new MOrderLine[0]);
	}
}
