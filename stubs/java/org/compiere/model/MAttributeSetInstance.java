/* Stand-in for the host server's MAttributeSetInstance (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MAttributeSetInstance extends PO {

	public static final String Table_Name = "M_AttributeSetInstance";

	public MAttributeSetInstance(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public String getDescription() { return (String) get_Value("Description"); }
	public void setDescription(String Description) { set_Value("Description", Description); }
}
