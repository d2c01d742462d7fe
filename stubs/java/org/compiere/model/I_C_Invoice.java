/* Stand-in for the host server's I_C_Invoice (stubs/): only what the plug-in calls. */
package org.compiere.model;

public interface I_C_Invoice {

	String Table_Name = "C_Invoice";
}
