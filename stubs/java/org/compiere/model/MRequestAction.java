/* Stand-in for the host server's MRequestAction (stubs/): only what the plug-in calls. */
package org.compiere.model;

public class MRequestAction extends PO {

	public static final String Table_Name = "R_RequestAction";

	public MRequestAction(MRequest request, boolean newRecord) {
		super(request.getCtx(), 0, request.get_TrxName());
		set_Value("R_Request_ID", request.get_ID());
		set_Value("AD_Client_ID", request.getAD_Client_ID());
		set_Value("AD_Org_ID", request.getAD_Org_ID());
	}

	public void setSummary(String Summary) { set_Value("Summary", Summary); }
}
