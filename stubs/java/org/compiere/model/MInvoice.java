/* Stand-in for the host server's MInvoice (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.sql.Timestamp;
import java.util.Properties;

public class MInvoice extends PO implements I_C_Invoice {

	public static final String COLUMNNAME_C_Currency_ID = "C_Currency_ID";

	public MInvoice(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public int getC_Currency_ID() { return get_ValueAsInt("C_Currency_ID"); }
	public void setC_Currency_ID(int C_Currency_ID) { set_Value("C_Currency_ID", C_Currency_ID); }
	public int getC_DocTypeTarget_ID() { return get_ValueAsInt("C_DocTypeTarget_ID"); }
	public MDocType getC_DocTypeTarget() { return MDocType.get(getCtx(), getC_DocTypeTarget_ID()); }
	public int getC_BPartner_ID() { return get_ValueAsInt("C_BPartner_ID"); }
	public boolean isReversal() { return get_ValueAsInt("Reversal_ID") > 0; }
	public int getM_PriceList_ID() { return get_ValueAsInt("M_PriceList_ID"); }
	public MPriceList getM_PriceList() { return new MPriceList(getCtx(), getM_PriceList_ID(), get_TrxName()); }
	public int getC_ConversionType_ID() { return get_ValueAsInt("C_ConversionType_ID"); }
	public Timestamp getDateInvoiced() { return (Timestamp) get_Value("DateInvoiced"); }
	public boolean isSOTrx() { return get_ValueAsBoolean("IsSOTrx"); }
	public String getDocumentNo() { return (String) get_Value("DocumentNo"); }
	public void setDocumentNo(String DocumentNo) { set_Value("DocumentNo", DocumentNo); }

	public void addDescription(String description) {
		String desc = (String) get_Value("Description");
		set_Value("Description", desc == null ? description : desc + " | " + description);
	}

	public MInvoiceLine[] getLines(boolean requery) {
		// Ignores requery and reads unsorted each time; iDempiere's getLines orders by Line and
		// keeps the lines until requery is true.
		return new Query(getCtx(), MInvoiceLine.Table_Name, "C_Invoice_ID=?", get_TrxName()).setParameters(get_ID())
				.list().toArray(new MInvoiceLine[0]);
	}
}
