/*
 * Drives the plug-in's callouts through GridTab.processFieldChange, each time in a fresh window
 * number so context set by one test cannot leak into another. The invoice line tests seed the
 * window context with document type, price list, currency, conversion type and the DiscountSchema
 * flag. They start from known prices, so the converted values can be checked against an implied
 * rate of 35.5.
 */
package net.zalbevan.customcoposa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.compiere.model.GridTab;
import org.compiere.util.Env;
import org.junit.jupiter.api.Test;

/** Callouts, run by a field change in a window as the host runs them */
class CalloutTest extends HostTestCase {

	/**
	 * Static and only ever incremented, which gives every tab its own window context.
	 */
	private static int windowNo = 0;

	/** An invoice line tab in a new window whose invoice has the doc type, price list and conversion type */
	private GridTab invoiceLineTab(Conversion c, int docType, int conversionType, String discountSchema) {
		int w = ++windowNo;
		for (Object[] pair : new Object[][] { { "C_DocTypeTarget_ID", docType }, { "M_PriceList_ID", c.priceList() },
				{ "C_Currency_ID", c.to() }, { "C_ConversionType_ID", conversionType }, { "DateInvoiced", DATE },
				{ "AD_Client_ID", Env.getContext(ctx, "#AD_Client_ID") }, { "AD_Org_ID", Env.getContext(ctx, "#AD_Org_ID") }, { "DiscountSchema", discountSchema } })
			Env.setContext(ctx, w, (String) pair[0], pair[1].toString());
		GridTab tab = new GridTab(w, "C_InvoiceLine");
		tab.setValue("PriceActual", bd("2.345"));
		tab.setValue("PriceList", bd("3"));
		tab.setValue("PriceLimit", bd("2"));
		tab.setValue("PriceEntered", bd("2.345"));
		tab.setValue("QtyInvoiced", bd("3"));
		return tab;
	}

	@Test
	void invoiceLineProductConvertsPrices() {
		Conversion c = conversion();
		GridTab tab = invoiceLineTab(c, c.docType(), c.type(), "N");
		// With a rate of 35.5, 2.345 × 35.5 = 83.2475, stored as 83.25. List 3 gives 106.5 and
		// limit 2 gives 71.0. LineNetAmt is 83.25 × 3 = 249.75, computed from the rounded price.
		assertEquals("", tab.processFieldChange("M_Product_ID", 100));
		assertEquals(bd("83.25"), tab.getValue("PriceActual"));
		assertEquals(bd("83.25"), tab.getValue("PriceEntered"));
		assertEquals(bd("106.5"), tab.getValue("PriceList"));
		assertEquals(bd("71.0"), tab.getValue("PriceLimit"));
		assertEquals(bd("249.75"), tab.getValue("LineNetAmt"));
		assertEquals("Y", tab.getValue("IsConverted"));
	}

	@Test
	void invoiceLineWithoutRateOrConvertingDocTypeChangesNothing() {
		Conversion c = conversion();
		// A conversion type without a rate returns an error message and leaves the prices and
		// IsConverted untouched.
		GridTab tab = invoiceLineTab(c, c.docType(), insert("C_ConversionType", "Value", "P"), "N");
		String msg = tab.processFieldChange("M_Product_ID", 100);
		assertTrue(msg.startsWith("No existe tasa de conversión de $ Dolar a Bs Bolivar (P) para el 2026-06-01"), msg);
		assertEquals(bd("2.345"), tab.getValue("PriceActual"));
		assertNull(tab.getValue("IsConverted"));

		// A plain ARI document type returns no message and converts nothing.
		tab = invoiceLineTab(c, insert("C_DocType", "DocBaseType", "ARI"), c.type(), "N");
		assertEquals("", tab.processFieldChange("M_Product_ID", 100));
		assertEquals(bd("2.345"), tab.getValue("PriceActual"));
	}

	@Test
	void invoiceLineQuantityConvertsOnlyWithDiscountSchema() {
		Conversion c = conversion();
		GridTab tab = invoiceLineTab(c, c.docType(), c.type(), "N");
		// A quantity change converts prices only when the window's DiscountSchema context is Y.
		tab.processFieldChange("QtyEntered", bd("3"));
		assertEquals(bd("2.345"), tab.getValue("PriceActual"));

		tab = invoiceLineTab(c, c.docType(), c.type(), "Y");
		tab.processFieldChange("QtyEntered", bd("3"));
		assertEquals(bd("83.25"), tab.getValue("PriceActual"));
	}

	@Test
	void affectedInvoiceGivesItsCurrency() {
		int currency = insert("C_Currency", "ISO_Code", "EUR");
		GridTab tab = new GridTab(++windowNo, "C_Invoice");
		tab.processFieldChange("LVE_invoiceAffected_ID", insert("C_Invoice", "C_Currency_ID", currency));
		assertEquals(currency, tab.getValue("C_Currency_ID"));
		// Clearing the affected invoice keeps the currency already set.
		tab.processFieldChange("LVE_invoiceAffected_ID", null);
		assertEquals(currency, tab.getValue("C_Currency_ID"));
	}

	@Test
	void inventoryQtyOrderedGivesMovementQty() {
		GridTab tab = new GridTab(++windowNo, "M_InventoryLine");
		tab.processFieldChange("QtyOrdered", bd("7"));
		assertEquals(bd("7"), tab.getValue("MovementQty"));
	}

	@Test
	void salesOrderLineRefusesProductAlreadyOnOrder() {
		int w = ++windowNo;
		Env.setContext(ctx, w, "IsSOTrx", "Y");
		int order = insert("C_Order");
		insert("C_OrderLine", "C_Order_ID", order, "Line", 20, "M_Product_ID", 500);
		GridTab tab = new GridTab(w, "C_OrderLine");
		tab.setValue("C_Order_ID", order);
		assertEquals("", tab.processFieldChange("M_Product_ID", 501));
		assertEquals(501, tab.getValue("M_Product_ID"));
		assertEquals("Producto ya registrado en la Linea No: 20", tab.processFieldChange("M_Product_ID", 500));
		assertNull(tab.getValue("M_Product_ID"));
	}
}
