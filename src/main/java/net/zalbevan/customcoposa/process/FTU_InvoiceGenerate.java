/*
 * Builds a sales invoice for the pending quantities of a completed sales order. prepare takes the
 * order from a parameter or the current record and defaults the invoice date. doIt copies the
 * header columns and saves the invoice so its ID exists, then adds one line for each order line
 * that still has quantity to invoice. It returns the new invoice's document number.
 */
package net.zalbevan.customcoposa.process;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.logging.Level;

import net.zalbevan.customcoposa.base.COPProcess;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.model.MDocType;
import org.compiere.model.MInvoice;
import org.compiere.model.MInvoiceLine;
import org.compiere.model.MOrder;
import org.compiere.model.MOrderLine;
import org.compiere.process.ProcessInfoParameter;

/**
 * 	Proceso que genera la factura de una orden de venta completada,
 * 	con las cantidades pendientes por facturar
 * 
 * */
public class FTU_InvoiceGenerate extends COPProcess {

	/** Columns copied from the order to the invoice */
	private static final String[] ORDER_COLUMNS = { "AD_Org_ID", "C_BPartner_ID", "C_BPartner_Location_ID",
			"M_PriceList_ID", "C_Currency_ID", "C_ConversionType_ID", "C_PaymentTerm_ID", "IsSOTrx" };
	/** Columns copied from the order line to the invoice line */
	private static final String[] LINE_COLUMNS = { "AD_Org_ID", "M_Product_ID", "C_UOM_ID",
			"PriceActual", "PriceEntered", "PriceList", "PriceLimit" };

	private int p_C_Order_ID = 0;
	private Timestamp p_DateInvoiced = null;

	@Override
	protected void prepare() {
		ProcessInfoParameter[] para = getParameter();
		for (int i = 0; i < para.length; i++) {
			String name = para[i].getParameterName();
			if (para[i].getParameter() == null)
				;
			else if (name.equals("C_Order_ID"))
				p_C_Order_ID = para[i].getParameterAsInt();
			else if (name.equals("DateInvoiced"))
				p_DateInvoiced = (Timestamp) para[i].getParameter();
			else
				log.log(Level.SEVERE, "Unknown Parameter: " + name);
		}
		if (p_C_Order_ID == 0)
			p_C_Order_ID = getRecord_ID();
		// The current time, taken when prepare runs, is used only when no DateInvoiced parameter
		// is given.
		if (p_DateInvoiced == null)
			p_DateInvoiced = new Timestamp(System.currentTimeMillis());
	}

	@Override
	protected String doIt() throws Exception {
		MOrder order = new MOrder(getCtx(), p_C_Order_ID, get_TrxName());
		if (order.get_ID() == 0 || !order.isSOTrx() || !"CO".equals(order.getDocStatus()))
			throw new AdempiereException("La orden debe ser una orden de venta completada");

		// The plug-in's event handler sets credit approval and currency, and converts the lines, as
		// for an invoice entered by hand
		MInvoice invoice = new MInvoice(getCtx(), 0, get_TrxName());
		for (String column : ORDER_COLUMNS)
			invoice.set_Value(column, order.get_Value(column));
		invoice.set_Value("C_Order_ID", order.get_ID());
		invoice.set_Value("DateInvoiced", p_DateInvoiced);
		// The target document type is the invoice type configured on the order's document type.
		invoice.set_Value("C_DocTypeTarget_ID", MDocType.get(getCtx(), order.getC_DocType_ID()).getC_DocTypeInvoice_ID());
		invoice.saveEx(get_TrxName());

		// The invoice header stays saved even when no line has a pending quantity.
		for (MOrderLine orderLine : order.getLines()) {
			// Pending quantity is ordered minus invoiced: 10 ordered and 4 invoiced gives 6. Lines
			// at 0 or below are skipped.
			BigDecimal qty = orderLine.getQtyOrdered().subtract(orderLine.getQtyInvoiced());
			if (qty.signum() <= 0)
				continue;
			MInvoiceLine line = new MInvoiceLine(getCtx(), 0, get_TrxName());
			for (String column : LINE_COLUMNS)
				line.set_Value(column, orderLine.get_Value(column));
			line.set_Value("C_Invoice_ID", invoice.get_ID());
			line.set_Value("C_OrderLine_ID", orderLine.get_ID());
			line.set_Value("QtyEntered", qty);
			line.set_Value("QtyInvoiced", qty);
			// The net amount is quantity times actual price, for example 6 × 2.50 = 15.00, and it
			// is set before the save.
			line.setLineNetAmt(qty.multiply(line.getPriceActual()));
			line.saveEx(get_TrxName());
		}

		return invoice.getDocumentNo();
	}

}
