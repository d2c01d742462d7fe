/* Stand-in for the host server's MProduction (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MProduction extends PO {

	public static final String Table_Name = "M_Production";

	public MProduction(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }

	public MProductionLine[] getLines() {
		return new Query(getCtx(), MProductionLine.Table_Name, "M_Production_ID=?", get_TrxName()).setParameters(get_ID())
				.list().toArray(new MProductionLine[0]);
	}
}
