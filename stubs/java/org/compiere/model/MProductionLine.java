/* Stand-in for the host server's MProductionLine (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

public class MProductionLine extends PO {

	public static final String Table_Name = "M_ProductionLine";

	public MProductionLine(Properties ctx, ResultSet rs, String trxName) { super(ctx, rs, trxName); }
	public boolean isEndProduct() { return get_ValueAsBoolean("IsEndProduct"); }
	public int getM_AttributeSetInstance_ID() { return get_ValueAsInt("M_AttributeSetInstance_ID"); }
	public int getM_ProductionLine_ID() { return get_ID(); }
}
