/* Stand-in for the host server's MMovementLineMA (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

public class MMovementLineMA extends PO {

	public static final String Table_Name = "M_MovementLineMA";

	public MMovementLineMA(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public MMovementLineMA(Properties ctx, ResultSet rs, String trxName) { super(ctx, rs, trxName); }
	public int getM_AttributeSetInstance_ID() { return get_ValueAsInt("M_AttributeSetInstance_ID"); }
	public MMovementLine getM_MovementLine() { return new MMovementLine(getCtx(), get_ValueAsInt("M_MovementLine_ID"), get_TrxName()); }

	public static MMovementLineMA[] get(Properties ctx, int M_MovementLine_ID, String trxName) {
		return new Query(ctx, Table_Name, "M_MovementLine_ID=?", trxName).setParameters(M_MovementLine_ID).list()
				.toArray(new MMovementLineMA[0]);
	}
}
