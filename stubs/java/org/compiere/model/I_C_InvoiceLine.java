/* Stand-in for the host server's I_C_InvoiceLine (stubs/): only what the plug-in calls. */
package org.compiere.model;

public interface I_C_InvoiceLine {

	String Table_Name = "C_InvoiceLine";
	String COLUMNNAME_M_Product_ID = "M_Product_ID";
	String COLUMNNAME_C_UOM_ID = "C_UOM_ID";
	String COLUMNNAME_QtyEntered = "QtyEntered";
	String COLUMNNAME_QtyInvoiced = "QtyInvoiced";
}
