/*
 * Reaches the plug-in's event handler only through the host's save, delete and document-action
 * calls, then checks stored columns or refusals. Covered are credit approval of new orders and
 * invoices, and currency setting and price conversion on sales invoices. Also covered are document
 * number overwriting on reversal, duplicate payments, lot checks on movements and production,
 * requisition prepare flags, internal use quantities and request actions created from notes.
 */
package net.zalbevan.customcoposa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.adempiere.base.Host;
import org.adempiere.base.event.IEventTopics;
import org.compiere.model.MInventoryLine;
import org.compiere.model.MInvoice;
import org.compiere.model.MInvoiceLine;
import org.compiere.model.MMovement;
import org.compiere.model.MMovementLine;
import org.compiere.model.MMovementLineMA;
import org.compiere.model.MNote;
import org.compiere.model.MOrder;
import org.compiere.model.MPayment;
import org.compiere.model.MProduction;
import org.compiere.model.MRequest;
import org.compiere.model.MRequisition;
import org.compiere.util.DB;
import org.junit.jupiter.api.Test;

/** The event handler, reached through the host's save, delete and document actions */
class EventTest extends HostTestCase {

	/** A partner with a completed sales invoice still open 60 days after its date, on a 30 days term */
	private int overduePartner() {
		// 60 days after the invoice date on a 30-day term leaves the invoice 30 days overdue. The
		// 60L keeps the millisecond product, 5,184,000,000, from overflowing int.
		int partner = insert("C_BPartner");
		insert("C_Invoice", "C_BPartner_ID", partner, "DocStatus", "CO", "GrandTotal", bd("100"),
				"C_PaymentTerm_ID", insert("C_PaymentTerm", "NetDays", 30),
				"DateInvoiced", new Timestamp(System.currentTimeMillis() - 60L * 86400000));
		return partner;
	}

	/**
	 * Sales invoice on the given Conversion's price list, c.from() currency and conversion type,
	 * dated DATE, with a new partner; pairs are passed on to save.
	 */
	private MInvoice invoice(Conversion c, int docType, Object... pairs) {
		return save(set(new MInvoice(ctx, 0, null), "C_DocTypeTarget_ID", docType, "M_PriceList_ID", c.priceList(), "C_Currency_ID", c.from(),
				"C_ConversionType_ID", c.type(), "DateInvoiced", DATE, "IsSOTrx", "Y", "C_BPartner_ID", insert("C_BPartner")), pairs);
	}

	/**
	 * Line priced 2.345 actual and entered, 3 list, RRAmt 1 and quantity 3, so conversion results
	 * can be traced.
	 */
	private MInvoiceLine line(MInvoice invoice, Object... pairs) {
		return save(set(new MInvoiceLine(ctx, 0, null), "C_Invoice_ID", invoice.get_ID(), "PriceActual", bd("2.345"),
				"PriceEntered", bd("2.345"), "PriceList", bd("3"), "RRAmt", bd("1"), "QtyInvoiced", bd("3")), pairs);
	}

	@Test
	void newSalesOrderGetsCreditApproval() {
		int docType = insert("C_DocType");
		// An overdue partner gives N and a partner with no invoices gives Y. A document type with
		// IsExcludeApprovalCheck gives Y despite overdue invoices, as read back from the table.
		MOrder order = save(new MOrder(ctx, 0, null), "IsSOTrx", "Y", "C_DocTypeTarget_ID", docType, "C_BPartner_ID", overduePartner());
		assertEquals("N", order.get_Value("IsCreditApproved"));
		order = save(new MOrder(ctx, 0, null), "IsSOTrx", "Y", "C_DocTypeTarget_ID", docType, "C_BPartner_ID", insert("C_BPartner"));
		assertEquals("Y", order.get_Value("IsCreditApproved"));
		order = save(new MOrder(ctx, 0, null), "IsSOTrx", "Y", "C_DocTypeTarget_ID", insert("C_DocType", "IsExcludeApprovalCheck", "Y"),
				"C_BPartner_ID", overduePartner());
		assertEquals("Y", sql("SELECT IsCreditApproved FROM C_Order WHERE C_Order_ID=?", order.get_ID()));
	}

	@Test
	void newInvoiceGetsCreditApprovalAndDocTypeCurrency() {
		Conversion c = conversion();
		MInvoice invoice = save(new MInvoice(ctx, 0, null), "C_DocTypeTarget_ID", c.docType(), "C_BPartner_ID", overduePartner());
		assertEquals("N", invoice.get_Value("IsCreditApproved"));
		// The currency comes from the converting document type, c.to(), not from the price list.
		assertEquals(c.to(), invoice.getC_Currency_ID());
		// ENABLED_INVOICE_CLEX set to N turns the invoice credit check off. The row is deleted
		// straight after the save, so later saves run with the check on again.
		int sysConfig = insert("AD_SysConfig", "Name", "ENABLED_INVOICE_CLEX", "Value", "N");
		invoice = save(new MInvoice(ctx, 0, null), "C_DocTypeTarget_ID", c.docType(), "C_BPartner_ID", overduePartner());
		DB.executeUpdateEx("DELETE FROM AD_SysConfig WHERE AD_SysConfig_ID=?", new Object[] { sysConfig }, null);
		assertEquals("Y", invoice.get_Value("IsCreditApproved"));
		invoice = save(new MInvoice(ctx, 0, null), "C_DocTypeTarget_ID", insert("C_DocType", "DocBaseType", "ARI",
				"IsExcludeApprovalCheck", "Y"), "C_BPartner_ID", overduePartner());
		assertEquals("Y", invoice.get_Value("IsCreditApproved"));
	}

	@Test
	void invoiceDocTypeChangeConvertsLinesAndPriceListChangeResetsCurrency() {
		Conversion c = conversion();
		MInvoice invoice = invoice(c, insert("C_DocType", "DocBaseType", "ARI"));
		MInvoiceLine line = line(invoice);
		// The line was saved under a non-converting ARI type, so it is converted only when the
		// header switches type: 2.345 becomes 83.25 and LineNetAmt becomes 83.25 × 3 = 249.75.
		save(invoice, "C_DocTypeTarget_ID", c.docType());
		assertEquals(c.to(), invoice.getC_Currency_ID());
		assertEquals("83.25", sql("SELECT PriceActual FROM C_InvoiceLine WHERE C_InvoiceLine_ID=?", line.get_ID()));
		assertEquals("249.75", sql("SELECT LineNetAmt FROM C_InvoiceLine WHERE C_InvoiceLine_ID=?", line.get_ID()));
		// Putting the invoice back on c.from() with a matching price list still leaves the
		// currency at c.to() after the save.
		save(invoice, "C_Currency_ID", c.from(), "M_PriceList_ID", insert("M_PriceList", "C_Currency_ID", c.from()));
		assertEquals(c.to(), invoice.getC_Currency_ID());
	}

	@Test
	void reversalOverwritesDocumentNo() {
		int docType = insert("C_DocType", "DocBaseType", "ARI", "IsOverWriteDocNoWhenReverse", "Y");
		MInvoice invoice = save(new MInvoice(ctx, 0, null), "C_DocTypeTarget_ID", docType, "DocumentNo", "F-1");
		// Before reverse-correct, the original's DocumentNo is replaced by its own record ID, and
		// the old number moves into Description.
		Host.processDocAction(invoice, IEventTopics.DOC_BEFORE_REVERSECORRECT);
		assertEquals(String.valueOf(invoice.get_ID()), sql("SELECT DocumentNo FROM C_Invoice WHERE C_Invoice_ID=?", invoice.get_ID()));
		assertEquals("Nro Documento Anterior: F-1", invoice.get_Value("Description"));
		MInvoice reversal = save(new MInvoice(ctx, 0, null), "C_DocTypeTarget_ID", docType, "DocumentNo", "F-2", "Reversal_ID", invoice.get_ID());
		// A reversal, marked by Reversal_ID, gets its ID as its number on complete, while a plain
		// invoice of the same type keeps its number.
		Host.processDocAction(reversal, IEventTopics.DOC_BEFORE_COMPLETE);
		assertEquals(String.valueOf(reversal.get_ID()), reversal.getDocumentNo());
		invoice = save(new MInvoice(ctx, 0, null), "C_DocTypeTarget_ID", docType, "DocumentNo", "F-3");
		Host.processDocAction(invoice, IEventTopics.DOC_BEFORE_COMPLETE);
		assertEquals("F-3", invoice.getDocumentNo());
	}

	@Test
	void duplicatePaymentWarnsAndSameDateIsRefused() {
		List<String> warnings = new ArrayList<>();
		// A root-logger handler that collects messages, because the duplicate warning is only
		// logged and the save still succeeds.
		Handler handler = new Handler() {
			public void publish(LogRecord record) { warnings.add(record.getMessage()); }
			public void flush() {}
			public void close() {}
		};
		Logger.getLogger("").addHandler(handler);
		Object[] payment = { "C_BankAccount_ID", insert("C_BankAccount", "AccountNo", "0102", "C_Bank_ID", insert("C_Bank", "Name", "Banco")),
				"DocumentNo", "P-1", "PayAmt", bd("50"), "C_Currency_ID", insert("C_Currency", "ISO_Code", "VES"), "DateTrx", DATE };
		// The first payment is moved one day later, so the second one, saved with the original
		// data, differs only in date and gets only a warning.
		save(save(new MPayment(ctx, 0, null), payment), "DateTrx", Timestamp.valueOf("2026-06-02 00:00:00"));
		// Saving and then updating a single payment logs nothing.
		assertTrue(warnings.isEmpty());
		save(new MPayment(ctx, 0, null), payment);
		// The handler is removed before the third save, whose refusal is checked through its
		// exception.
		Logger.getLogger("").removeHandler(handler);
		assertTrue(warnings.get(0).startsWith("Registro Duplicado: Ya existe un Pago/Recaudo con la siguiente informacion: [Cuenta Bancaria: Banco 0102"), warnings.get(0));
		// The third payment equals the second in every field including the date, so its save is
		// refused.
		assertRefused("FechaTrx: 2026-06-01", () -> save(new MPayment(ctx, 0, null), payment));
	}

	@Test
	void newSalesInvoiceLineIsConverted() {
		Conversion c = conversion();
		MInvoice invoice = invoice(c, c.docType());
		MInvoiceLine line = line(invoice);
		// At rate 35.5, 2.345 becomes 83.25 after rounding, RRAmt 1 becomes 35.5, and the net
		// amount is 83.25 × 3 = 249.75.
		assertEquals(bd("83.25"), line.getPriceActual());
		assertEquals(bd("35.5"), line.getRRAmt());
		assertEquals(bd("249.75"), line.get_Value("LineNetAmt"));
		assertEquals("Y", sql("SELECT IsConverted FROM C_InvoiceLine WHERE C_InvoiceLine_ID=?", line.get_ID()));
		// A line already flagged IsConverted keeps its price and is not converted again.
		assertEquals(bd("2.345"), line(invoice, "IsConverted", "Y").getPriceActual());
	}

	@Test
	void invoiceLineOfEqualCurrenciesOrWithoutRate() {
		Conversion c = conversion();
		// A document type that converts to the invoice's own currency leaves prices unchanged.
		MInvoice invoice = invoice(c, insert("C_DocType", "DocBaseType", "ARI", "IsConvertToCurrency", "Y", "C_Currency_ID", c.from()));
		assertEquals(bd("2.345"), line(invoice).getPriceActual());
		MInvoice noRate = invoice(c, c.docType(), "C_ConversionType_ID", insert("C_ConversionType", "Name", "Banco"));
		// With no rate for this conversion type, saving a line on a converting document type is
		// refused.
		assertRefused("No existe tasa de conversión de $ Dolar a Bs Bolivar (Banco)", () -> line(noRate));
	}

	@Test
	void movementOnlyDeletedWhileDrafted() {
		MMovement completed = new MMovement(ctx, insert("M_Movement", "DocStatus", "CO"), null);
		MMovementLine line = new MMovementLine(ctx, insert("M_MovementLine", "M_Movement_ID", completed.get_ID()), null);
		// Neither a line nor the header of a completed movement can be deleted; the message asks
		// for the Borrador status.
		assertRefused("estado Borrador", () -> line.deleteEx(true));
		assertRefused("estado Borrador", () -> completed.deleteEx(true));
		int drafted = insert("M_Movement", "DocStatus", "DR");
		// In a drafted movement the line is deleted first, then the header, which is then gone
		// from the table.
		new MMovementLine(ctx, insert("M_MovementLine", "M_Movement_ID", drafted), null).deleteEx(true);
		new MMovement(ctx, drafted, null).deleteEx(true);
		assertNull(sql("SELECT M_Movement_ID FROM M_Movement WHERE M_Movement_ID=?", drafted));
	}

	@Test
	void movementOfLotInObservationIsRefused() {
		int lot = insert("M_AttributeSetInstance", "Description", "L1_Observacion");
		int movement = insert("M_Movement", "C_DocType_ID", insert("C_DocType"));
		// L1_Observacion follows the token format that COP_ChangeLotStatus writes, and a new
		// movement line for that lot is refused.
		assertRefused("observación", () -> save(new MMovementLine(ctx, 0, null), "M_Movement_ID", movement, "M_AttributeSetInstance_ID", lot));
		// Reversal lines, marked by ReversalLine_ID, pass the lot check.
		save(new MMovementLine(ctx, 0, null), "M_Movement_ID", movement, "M_AttributeSetInstance_ID", lot, "ReversalLine_ID", 1);
		int changeLot = insert("M_Movement", "C_DocType_ID", insert("C_DocType", "isChangeLotStatus", "Y"));
		// A movement whose document type has isChangeLotStatus set to Y may move the lot.
		save(new MMovementLine(ctx, 0, null), "M_Movement_ID", changeLot, "M_AttributeSetInstance_ID", lot);
		MMovementLine line = save(new MMovementLine(ctx, 0, null), "M_Movement_ID", movement);
		assertRefused("observación", () -> save(new MMovementLineMA(ctx, 0, null), "M_MovementLine_ID", line.get_ID(), "M_AttributeSetInstance_ID", lot));
		// Inserted directly, without save events, so that re-saving the parent line is refused
		// because of its MA lot.
		insert("M_MovementLineMA", "M_MovementLine_ID", line.get_ID(), "M_AttributeSetInstance_ID", lot);
		assertRefused("observación", () -> save(line, "IsActive", "Y", "AD_Org_ID", 1));
	}

	@Test
	void requisitionPrepareSetsFlagsOfItsRole() {
		// Role 700 answers for two nodes, one tied to IsValid3, while IsApproved belongs to a node
		// of role 701.
		int role = insert("AD_WF_Responsible", "AD_Role_ID", 700);
		int workflow = insert("AD_Workflow");
		insert("AD_WF_Node", "AD_Workflow_ID", workflow, "AD_WF_Responsible_ID", role);
		insert("AD_WF_Node", "AD_Workflow_ID", workflow, "AD_WF_Responsible_ID", role, "AD_Column_ID", insert("AD_Column", "ColumnName", "IsValid3"));
		insert("AD_WF_Node", "AD_Workflow_ID", workflow, "AD_WF_Responsible_ID", insert("AD_WF_Responsible", "AD_Role_ID", 701),
				"AD_Column_ID", insert("AD_Column", "ColumnName", "IsApproved"));
		MRequisition requisition = new MRequisition(ctx, insert("M_Requisition", "AD_Role_ID", 700, "IsValid4", "Y"), null);
		insert("AD_WF_Process", "AD_Table_ID", 702, "Record_ID", requisition.get_ID(), "AD_Workflow_ID", workflow);
		Host.processDocAction(requisition, IEventTopics.DOC_BEFORE_PREPARE);
		// After prepare, the role 700 requisition has IsValid through IsValid4 set to Y, while
		// IsApproved, owned by role 701, stays N.
		assertEquals("YYYYN", sql("SELECT IsValid||IsValid2||IsValid3||IsValid4||IsApproved FROM M_Requisition WHERE M_Requisition_ID=?", requisition.get_ID()));
		requisition = new MRequisition(ctx, insert("M_Requisition", "DocStatus", "IN", "IsValid", "Y", "IsApproved", "Y"), null);
		// For a requisition in DocStatus IN with IsValid and IsApproved set to Y, prepare resets
		// both to N.
		Host.processDocAction(requisition, IEventTopics.DOC_BEFORE_PREPARE);
		assertEquals("NN", requisition.get_Value("IsValid").toString() + requisition.get_Value("IsApproved"));
	}

	@Test
	void internalUseLineAboveQtyOrderedIsRefused() {
		int inventory = insert("M_Inventory", "C_DocType_ID", insert("C_DocType", "DocSubTypeInv", "IU", "IsSOTrx", "Y"));
		// Internal use quantities are negative. MovementQty -12 exceeds QtyOrdered 10 in size and
		// is refused, while -10 equals it and is saved.
		assertRefused("mayor a la ordenada", () -> save(new MInventoryLine(ctx, 0, null), "M_Inventory_ID", inventory,
				"MovementQty", bd("-12"), "QtyOrdered", bd("10")));
		save(new MInventoryLine(ctx, 0, null), "M_Inventory_ID", inventory, "MovementQty", bd("-10"), "QtyOrdered", bd("10"));
	}

	@Test
	void productionOfApprovedOrRejectedLotIsRefused() {
		int production = insert("M_Production");
		insert("M_ProductionLine", "M_Production_ID", production, "IsEndProduct", "Y", "M_AttributeSetInstance_ID",
				insert("M_AttributeSetInstance", "Description", "L2_Observacion"));
		// An end-product lot in observation does not block completion.
		Host.processDocAction(new MProduction(ctx, production, null), IEventTopics.DOC_BEFORE_COMPLETE);
		int line = insert("M_ProductionLine", "M_Production_ID", production, "IsEndProduct", "Y");
		insert("M_ProductionLineMA", "M_ProductionLine_ID", line, "M_AttributeSetInstance_ID", insert("M_AttributeSetInstance", "Description", "L2_Rechazado"));
		// A Rechazado lot reached through an M_ProductionLineMA record blocks completion.
		assertRefused("producción", () -> Host.processDocAction(new MProduction(ctx, production, null), IEventTopics.DOC_BEFORE_COMPLETE));
	}

	@Test
	void processedNoteOfRequestSavesAction() {
		int request = insert("R_Request", "Summary", "Falla de red");
		MNote note = new MNote(ctx, insert("AD_Note", "AD_Table_ID", MRequest.Table_ID, "Record_ID", request,
				"AD_User_ID", insert("AD_User", "Name", "Ana")), null);
		// Marking the note processed records a request action whose summary is the request
		// summary, then the fixed received-by text, then the user's name.
		save(note, "Processed", true);
		assertEquals("Falla de red Petición marcada como recibida por Ana", sql("SELECT Summary FROM R_RequestAction WHERE R_Request_ID=?", request));
	}
}
