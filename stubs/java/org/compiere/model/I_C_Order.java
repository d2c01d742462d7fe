/* Stand-in for the host server's I_C_Order (stubs/): only what the plug-in calls. */
package org.compiere.model;

public interface I_C_Order {

	String Table_Name = "C_Order";
}
