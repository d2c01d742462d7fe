/* Stand-in for the host server's I_M_InventoryLine (stubs/): only what the plug-in calls. */
package org.compiere.model;

public interface I_M_InventoryLine {

	String Table_Name = "M_InventoryLine";
}
