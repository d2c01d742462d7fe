/* Stand-in for the host server's MWFNode (stubs/): only what the plug-in calls. */
package org.compiere.wf;

import java.sql.ResultSet;
import java.util.Properties;
import org.compiere.model.PO;

public class MWFNode extends PO {

	public static final String Table_Name = "AD_WF_Node";

	public MWFNode(Properties ctx, ResultSet rs, String trxName) { super(ctx, rs, trxName); }
	public MWFResponsible getAD_WF_Responsible() { return new MWFResponsible(getCtx(), get_ValueAsInt("AD_WF_Responsible_ID"), get_TrxName()); }
	public int getAD_Column_ID() { return get_ValueAsInt("AD_Column_ID"); }
}
