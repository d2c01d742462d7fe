/* Stand-in for the host server's MSysConfig (stubs/): only what the plug-in calls. */
package org.compiere.model;

import org.compiere.util.DB;

public class MSysConfig {

	/** The client's or organization's value before the system's; the default when none is set */
	public static boolean getBooleanValue(String Name, boolean defaultValue, int AD_Client_ID, int AD_Org_ID) {
		String value = DB.getSQLValueString(null, "SELECT Value FROM AD_SysConfig WHERE Name=? AND IsActive='Y'"
				+ " AND AD_Client_ID IN (0,?) AND AD_Org_ID IN (0,?) ORDER BY AD_Client_ID DESC, AD_Org_ID DESC",
				Name, AD_Client_ID, AD_Org_ID);
		return value == null ? defaultValue : "Y".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value);
	}
}
