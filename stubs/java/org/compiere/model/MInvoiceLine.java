/* Stand-in for the host server's MInvoiceLine (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Properties;

public class MInvoiceLine extends PO implements I_C_InvoiceLine {

	public static final String COLUMNNAME_PriceLimit = "PriceLimit";
	public static final String COLUMNNAME_PriceList = "PriceList";
	public static final String COLUMNNAME_PriceActual = "PriceActual";
	public static final String COLUMNNAME_PriceEntered = "PriceEntered";
	public static final String COLUMNNAME_LineNetAmt = "LineNetAmt";

	public MInvoiceLine(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public MInvoiceLine(Properties ctx, ResultSet rs, String trxName) { super(ctx, rs, trxName); }
	/**
	 * Makes a new MInvoice at each call; iDempiere's MInvoiceLine caches its parent and returns
	 * that one.
	 */
	public MInvoice getParent() { return new MInvoice(getCtx(), get_ValueAsInt("C_Invoice_ID"), get_TrxName()); }
	public BigDecimal getPriceActual() { return get_ValueAsBigDecimal("PriceActual"); }
	public void setPriceActual(BigDecimal PriceActual) { set_Value("PriceActual", PriceActual); }
	public BigDecimal getPriceEntered() { return get_ValueAsBigDecimal("PriceEntered"); }
	public void setPriceEntered(BigDecimal PriceEntered) { set_Value("PriceEntered", PriceEntered); }
	public BigDecimal getPriceLimit() { return get_ValueAsBigDecimal("PriceLimit"); }
	public void setPriceLimit(BigDecimal PriceLimit) { set_Value("PriceLimit", PriceLimit); }
	public BigDecimal getPriceList() { return get_ValueAsBigDecimal("PriceList"); }
	public void setPriceList(BigDecimal PriceList) { set_Value("PriceList", PriceList); }
	public BigDecimal getRRAmt() { return get_ValueAsBigDecimal("RRAmt"); }
	public void setRRAmt(BigDecimal RRAmt) { set_Value("RRAmt", RRAmt); }
	public BigDecimal getQtyInvoiced() { return get_ValueAsBigDecimal("QtyInvoiced"); }
	public void setLineNetAmt(BigDecimal LineNetAmt) { set_Value("LineNetAmt", LineNetAmt); }
}
