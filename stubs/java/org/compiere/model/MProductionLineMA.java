/* Stand-in for the host server's MProductionLineMA (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

public class MProductionLineMA extends PO {

	public static final String Table_Name = "M_ProductionLineMA";

	public MProductionLineMA(Properties ctx, ResultSet rs, String trxName) { super(ctx, rs, trxName); }
	public int getM_AttributeSetInstance_ID() { return get_ValueAsInt("M_AttributeSetInstance_ID"); }

	public static MProductionLineMA[] get(Properties ctx, int M_ProductionLine_ID, String trxName) {
		return new Query(ctx, Table_Name, "M_ProductionLine_ID=?", trxName).setParameters(M_ProductionLine_ID).list()
				.toArray(new MProductionLineMA[0]);
	}
}
