/* Stand-in for the host server's MWorkflow (stubs/): only what the plug-in calls. */
package org.compiere.wf;

import java.util.Properties;
import org.compiere.model.PO;
import org.compiere.model.Query;

public class MWorkflow extends PO {

	public static final String Table_Name = "AD_Workflow";

	public MWorkflow(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public static MWorkflow get(Properties ctx, int AD_Workflow_ID) { return new MWorkflow(ctx, AD_Workflow_ID, null); }

	public MWFNode[] getNodesInOrder(int AD_Client_ID) {
		// Nodes are sorted by node id here; the host follows the transitions from the start node.
		return new Query(getCtx(), MWFNode.Table_Name, "AD_Workflow_ID=? AND AD_Client_ID IN (0,?)", get_TrxName())
				.setParameters(get_ID(), AD_Client_ID).setOnlyActiveRecords(true).list().toArray(new MWFNode[0]);
	}
}
