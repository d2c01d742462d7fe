/* Stand-in for the host server's MPayment (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Properties;

public class MPayment extends PO {

	public static final String Table_Name = "C_Payment";

	public MPayment(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public int getC_BankAccount_ID() { return get_ValueAsInt("C_BankAccount_ID"); }
	public String getDocumentNo() { return (String) get_Value("DocumentNo"); }
	public BigDecimal getPayAmt() { return get_ValueAsBigDecimal("PayAmt"); }
	public int getC_Currency_ID() { return get_ValueAsInt("C_Currency_ID"); }
	public MCurrency getC_Currency() { return MCurrency.get(getCtx(), getC_Currency_ID()); }
	public Timestamp getDateTrx() { return (Timestamp) get_Value("DateTrx"); }
}
