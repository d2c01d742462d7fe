/* Stand-in for the host server's MMovementLine (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MMovementLine extends PO {

	public static final String Table_Name = "M_MovementLine";

	public MMovementLine(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public int getM_Movement_ID() { return get_ValueAsInt("M_Movement_ID"); }
	public MMovement getM_Movement() { return new MMovement(getCtx(), getM_Movement_ID(), get_TrxName()); }
	public int getReversalLine_ID() { return get_ValueAsInt("ReversalLine_ID"); }
	public int getM_AttributeSetInstance_ID() { return get_ValueAsInt("M_AttributeSetInstance_ID"); }
	public int getM_MovementLine_ID() { return get_ID(); }
}
