/* Stand-in for the host server's MUser (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MUser extends PO {

	public static final String Table_Name = "AD_User";

	public MUser(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public String getName() { return (String) get_Value("Name"); }
	public void setIsLocked(boolean IsLocked) { set_Value("IsLocked", IsLocked); }
	public void setPassword(String Password) { set_Value("Password", Password); }
}
