/* Stand-in for the host server's MBankAccount (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MBankAccount extends PO {

	public static final String Table_Name = "C_BankAccount";

	public MBankAccount(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public MBank getC_Bank() { return new MBank(getCtx(), get_ValueAsInt("C_Bank_ID"), get_TrxName()); }
	public String getAccountNo() { return (String) get_Value("AccountNo"); }
}
