/* Stand-in for the host server's MOrderLine (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Properties;

public class MOrderLine extends PO {

	public static final String Table_Name = "C_OrderLine";
	public static final String COLUMNNAME_M_Product_ID = "M_Product_ID";

	public MOrderLine(Properties ctx, ResultSet rs, String trxName) { super(ctx, rs, trxName); }
	public BigDecimal getQtyOrdered() { return get_ValueAsBigDecimal("QtyOrdered"); }
	public BigDecimal getQtyInvoiced() { return get_ValueAsBigDecimal("QtyInvoiced"); }
}
