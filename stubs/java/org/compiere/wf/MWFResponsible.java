/* Stand-in for the host server's MWFResponsible (stubs/): only what the plug-in calls. */
package org.compiere.wf;

import java.util.Properties;
import org.compiere.model.PO;

public class MWFResponsible extends PO {

	public static final String Table_Name = "AD_WF_Responsible";

	public MWFResponsible(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public int getAD_Role_ID() { return get_ValueAsInt("AD_Role_ID"); }
}
