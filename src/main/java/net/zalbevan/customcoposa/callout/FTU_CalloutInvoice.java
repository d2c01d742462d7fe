/*
 * When LVE_invoiceAffected_ID changes on an invoice, loads the referenced invoice and copies its
 * currency into C_Currency_ID of the record being edited, so the new document takes the affected
 * invoice's currency. Changes to any other column do nothing, and null is returned.
 */
package net.zalbevan.customcoposa.callout;

import java.util.Optional;

import net.zalbevan.customcoposa.base.COPCallout;

import org.compiere.model.MInvoice;

public class FTU_CalloutInvoice extends COPCallout {

	private static String 	COLUMNNAME_LVE_invoiceAffected_ID 	= "LVE_invoiceAffected_ID";
	@Override
	protected String start() {
		if (COLUMNNAME_LVE_invoiceAffected_ID.equals(getColumnName())) {
			// An empty selection becomes 0 and leaves the currency as it is.
			int LVE_invoiceAffected_ID = Optional.ofNullable((Integer) getValue()).orElse(0);
			MInvoice docAffected = new MInvoice(getCtx(), LVE_invoiceAffected_ID, null);
			if (LVE_invoiceAffected_ID > 0)
				setValue(MInvoice.COLUMNNAME_C_Currency_ID, docAffected.getC_Currency_ID());
		}
		
		return null;
	}


}
