/*
 * Binds callout classes to table and column pairs. Four invoice line columns share
 * FTU_CalloutInvoiceLine, and one column each on the invoice, inventory line and order line gets
 * its own class. Columns without an interface constant are given as string literals.
 */
package net.zalbevan.customcoposa.component;

import net.zalbevan.customcoposa.base.COPCalloutFactory;
import net.zalbevan.customcoposa.callout.FTU_CalloutInventory;
import net.zalbevan.customcoposa.callout.FTU_CalloutInvoice;
import net.zalbevan.customcoposa.callout.FTU_CalloutInvoiceLine;
import net.zalbevan.customcoposa.callout.FTU_CalloutOrderLine;

import org.compiere.model.I_C_Invoice;
import org.compiere.model.I_C_InvoiceLine;
import org.compiere.model.I_M_InventoryLine;
import org.compiere.model.MOrderLine;

/**
 * CalloutFactory: Callout Factory
 * Ej.
 * registerCallout("C_InvoiceLine", "M_Product_ID", FTU_CalloutInvoiceLine.class);
 */
public class CalloutFactory extends COPCalloutFactory {

	@Override
	protected void initialize() {
			// FTU_CalloutInvoiceLine checks the column name itself, so any column registered here
			// must also be one it tests; otherwise the registration has no effect.
			registerCallout(I_C_InvoiceLine.Table_Name, I_C_InvoiceLine.COLUMNNAME_M_Product_ID, 	FTU_CalloutInvoiceLine.class);
			registerCallout(I_C_InvoiceLine.Table_Name, I_C_InvoiceLine.COLUMNNAME_C_UOM_ID, 		FTU_CalloutInvoiceLine.class);
			registerCallout(I_C_InvoiceLine.Table_Name, I_C_InvoiceLine.COLUMNNAME_QtyEntered, 		FTU_CalloutInvoiceLine.class);
			registerCallout(I_C_InvoiceLine.Table_Name, I_C_InvoiceLine.COLUMNNAME_QtyInvoiced, 	FTU_CalloutInvoiceLine.class);
			
			registerCallout(I_C_Invoice.Table_Name, "LVE_invoiceAffected_ID",
					FTU_CalloutInvoice.class);
			////////////////////////////////////////////////////
			//Inventory
			registerCallout(I_M_InventoryLine.Table_Name, "QtyOrdered", FTU_CalloutInventory.class);
			////////////////////////////////////////////////////
			//Order Line
			registerCallout(MOrderLine.Table_Name, MOrderLine.COLUMNNAME_M_Product_ID, FTU_CalloutOrderLine.class);
	}
}
