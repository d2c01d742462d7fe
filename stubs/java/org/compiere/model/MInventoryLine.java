/* Stand-in for the host server's MInventoryLine (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.math.BigDecimal;
import java.util.Properties;

public class MInventoryLine extends PO implements I_M_InventoryLine {

	public static final String COLUMNNAME_MovementQty = "MovementQty";

	public MInventoryLine(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public int getReversalLine_ID() { return get_ValueAsInt("ReversalLine_ID"); }
	public MInventory getM_Inventory() { return new MInventory(getCtx(), get_ValueAsInt("M_Inventory_ID"), get_TrxName()); }
	public BigDecimal getMovementQty() { return get_ValueAsBigDecimal("MovementQty"); }
}
