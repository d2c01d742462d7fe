/* Stand-in for the host server's MConversionType (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.util.Properties;

public class MConversionType extends PO {

	public static final String Table_Name = "C_ConversionType";

	public MConversionType(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public String getName() { return (String) get_Value("Name"); }
	public String getValue() { return (String) get_Value("Value"); }
}
