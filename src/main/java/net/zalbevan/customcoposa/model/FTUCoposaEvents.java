/*
 * Applies business rules to model and document events that the COPEvent base supplies through
 * getPO() and getEventType(). It branches on the record's class or table name and on the event
 * topic. The rules cover credit approval for sales orders and invoices, and converting invoice
 * line prices into a document type's currency. They also reject duplicate payments and lots in a
 * given state on movements and productions, set cumulative requisition approval flags from a
 * workflow, and log request actions when notes are processed. Separate if-blocks follow the first
 * chain, and an early return anywhere skips every later block for that event.
 */
package net.zalbevan.customcoposa.model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.util.Optional;

import net.zalbevan.customcoposa.base.COPEvent;
import net.zalbevan.customcoposa.util.MsgUtil;

import org.adempiere.base.event.IEventTopics;
import org.adempiere.exceptions.AdempiereException;
import org.adempiere.webui.window.FDialog;
import org.compiere.model.MAttributeSetInstance;
import org.compiere.model.MBankAccount;
import org.compiere.model.MConversionRate;
import org.compiere.model.MCurrency;
import org.compiere.model.MDocType;
import org.compiere.model.MInventoryLine;
import org.compiere.model.MInvoice;
import org.compiere.model.MInvoiceLine;
import org.compiere.model.MMovement;
import org.compiere.model.MMovementLine;
import org.compiere.model.MMovementLineMA;
import org.compiere.model.MNote;
import org.compiere.model.MOrder;
import org.compiere.model.MPayment;
import org.compiere.model.MPriceList;
import org.compiere.model.MProduction;
import org.compiere.model.MProductionLine;
import org.compiere.model.MProductionLineMA;
import org.compiere.model.MRequest;
import org.compiere.model.MRequestAction;
import org.compiere.model.MRequisition;
import org.compiere.model.MSysConfig;
import org.compiere.model.PO;
import org.compiere.util.CLogger;
import org.compiere.util.DB;
import org.compiere.wf.MWFNode;
import org.compiere.wf.MWorkflow;

public class FTUCoposaEvents extends COPEvent {

	CLogger log = CLogger.getCLogger(FTUCoposaEvents.class);

	/**
	 * Line-level flag set to "Y" after convertInvoiceLine has run; convertPriceForInvoiceLine
	 * reads it and skips lines already converted.
	 */
	private final static String COLUMNNAME_IsConverted = "IsConverted";
	/**
	 * Document type flag; when set, the invoice takes the currency stored in the document type's
	 * C_Currency_ID column.
	 */
	private final static String COLUMNNAME_IsConvertToCurrency = "IsConvertToCurrency";


	@Override
	protected void doHandleEvent() {

		PO po = getPO();
		String type = getEventType();
		if (po instanceof MOrder)
		{
			MOrder order = (MOrder) po;
			// Only new sales orders are checked; any failure in the credit check is rethrown
			// wrapped in an AdempiereException, which aborts the save.
			if (type.equalsIgnoreCase(IEventTopics.PO_BEFORE_NEW)) {
				try {
					if (order.isSOTrx()) {

						MDocType oDT = (MDocType) order.getC_DocTypeTarget();

						// Document types marked IsExcludeApprovalCheck skip the credit queries and
						// are approved outright with "Y".
						if(!oDT.get_ValueAsBoolean("IsExcludeApprovalCheck"))
						 	order.set_ValueOfColumn("IsCreditApproved", checkCreditBPartner(po.get_TrxName(), order.getC_BPartner_ID()));
						else
							order.set_ValueOfColumn("IsCreditApproved", "Y");

					}

				} catch (Exception e) {
					throw new AdempiereException(e);
				}
			}
		}
		if (po instanceof MInvoice) {
			MInvoice invoice = ((MInvoice) po);
			if (type.equalsIgnoreCase(IEventTopics.PO_BEFORE_NEW)) {
				try {
					MDocType docType = (MDocType) invoice.getC_DocTypeTarget();
					// The credit check runs only when all three hold: base type ARI, no exclusion
					// on the document type, and the ENABLED_INVOICE_CLEX setting (default true) on
					// for the client and organization. Otherwise IsCreditApproved is set to "Y".
					if(docType.getDocBaseType().equalsIgnoreCase("ARI") && !docType.get_ValueAsBoolean("IsExcludeApprovalCheck") && MSysConfig.getBooleanValue("ENABLED_INVOICE_CLEX", true, invoice.getAD_Client_ID(), invoice.getAD_Org_ID()))
					 	invoice.set_ValueOfColumn("IsCreditApproved", checkCreditBPartner(po.get_TrxName(), invoice.getC_BPartner_ID()));
				else
					invoice.set_ValueOfColumn("IsCreditApproved", "Y");


					// Only the header currency is switched here; line prices are converted later,
					// line by line, as each line is created (see convertPriceForInvoiceLine).
					boolean isConvertToCurrency = docType
							.get_ValueAsBoolean(COLUMNNAME_IsConvertToCurrency);

					if (isConvertToCurrency) {
						int C_Currency_ID = docType.get_ValueAsInt("C_Currency_ID");
						invoice.setC_Currency_ID(C_Currency_ID);
					}
				} catch (Exception e) {
					throw new AdempiereException(e);
				}
			}

			// These two branches are exclusive: if one save changes both the target document type
			// and the price list, only the document type path runs, and that path also converts
			// the lines.
			if (type.equalsIgnoreCase(IEventTopics.PO_BEFORE_CHANGE)
					&& po.is_ValueChanged("C_DocTypeTarget_ID")) {
				changeDocTypeForInvoice();
			} else if (type.equalsIgnoreCase(IEventTopics.PO_BEFORE_CHANGE)
					&& po.is_ValueChanged("M_PriceList_ID")) {
				changePriceListId();
			}
			 // Both reversal events give the invoice a new document number when its target
			 // document type asks for it.
			 if (type.contentEquals(IEventTopics.DOC_BEFORE_REVERSEACCRUAL) || type.contentEquals(IEventTopics.DOC_BEFORE_REVERSECORRECT))
			 {
		         setDefiniteDocumentNo(false);
			 }
			 
			 // Completing an invoice that is itself a reversal applies the same renumbering.
			 if( IEventTopics.DOC_BEFORE_COMPLETE.equals(type)
				     && invoice.isReversal())
			 {
			    setDefiniteDocumentNo(false);
			 }
		}

		else if (po instanceof MPayment) {
			MPayment payment = (MPayment) po;
			if (type.equalsIgnoreCase(IEventTopics.PO_BEFORE_NEW)
					|| type.equalsIgnoreCase(IEventTopics.PO_BEFORE_CHANGE)) {

				String sql = "SELECT COUNT(C_Payment_ID) FROM C_Payment WHERE DocStatus NOT IN ('RE','VO') "
						+ "AND C_BankAccount_ID = ? AND DocumentNo = ? AND DateTrx = ? "
						+ "AND PayAmt = ? AND C_Currency_ID = ?";

				// This is the same match as sql but without DateTrx. A match on account, number,
				// amount and currency only raises a warning, while the full match below aborts
				// the save. An exact duplicate therefore shows the warning first and then fails.
				String sqlWarn = "SELECT COUNT(C_Payment_ID) FROM C_Payment WHERE DocStatus NOT IN ('RE','VO') "
						+ "AND C_BankAccount_ID = ? AND DocumentNo = ? "
						+ "AND PayAmt = ? AND C_Currency_ID = ?";

				if (type.equalsIgnoreCase(IEventTopics.PO_BEFORE_CHANGE)) {
					// On change, the payment's own ID is excluded so that a saved payment is not
					// counted as its own duplicate.
					sql += " AND C_Payment_ID <> " + payment.get_ID();
					sqlWarn += " AND C_Payment_ID <> " + payment.get_ID();
				}
				// New payments are always checked. Changed payments are checked only when none of
				// the listed status or processing columns changed, so that completing, allocating,
				// approving or reconciling an existing payment does not trip the duplicate check.
				if ((!po.is_ValueChanged("IsAllocated") && !po
						.is_ValueChanged("IsReconciled")
						&& !po.is_ValueChanged("DocStatus")
						&& !po.is_ValueChanged("IsApproved")
						&& !po.is_ValueChanged("Processed")
						&& !po.is_ValueChanged("DocAction") && !po
						.is_ValueChanged("ProcessedOn") && type
						.equalsIgnoreCase(IEventTopics.PO_BEFORE_CHANGE))
						|| type.equalsIgnoreCase(IEventTopics.PO_BEFORE_NEW)) {

					int cntWarn = DB.getSQLValue(payment.get_TrxName(),
							sqlWarn, new Object[] {
									payment.getC_BankAccount_ID(),
									payment.getDocumentNo(),
									payment.getPayAmt(),
									payment.getC_Currency_ID() });

					if (cntWarn >= 1) {
						MBankAccount b = new MBankAccount(payment.getCtx(),
								payment.getC_BankAccount_ID(),
								payment.get_TrxName());
						// The warning is shown, but the save continues unless the stricter query
						// below also finds a match.
						FDialog.warn(
								0,
								"Ya existe un Pago/Recaudo con la siguiente informacion: ["
										+ "Cuenta Bancaria: "
										+ b.getC_Bank().getName() + " "
										+ b.getAccountNo() + ", " + "NoDocumento: "
										+ payment.getDocumentNo() + ","
										+ "Moneda: "
										+ payment.getC_Currency().getISO_Code()
										+ ", " + "Monto: "
										+ payment.getPayAmt() + "]",
								"Registro Duplicado");
					}

					int cnt = DB.getSQLValue(
							payment.get_TrxName(),
							sql,
							new Object[] { payment.getC_BankAccount_ID(),
									payment.getDocumentNo(),
									payment.getDateTrx(), payment.getPayAmt(),
									payment.getC_Currency_ID() });

					if (cnt >= 1) {
						MBankAccount b = new MBankAccount(payment.getCtx(),
								payment.getC_BankAccount_ID(),
								payment.get_TrxName());
						throw new AdempiereException(
								"Ya existe un Pago/Recaudo con la siguiente informacion: ["
										+ "Cuenta Bancaria: "
										+ b.getC_Bank().getName() + " "
										+ b.getAccountNo() + ", " + "NoDocumento: "
										+ payment.getDocumentNo() + ","
										+ "FechaTrx: "
										+ payment.getDateTrx() + ","
										+ "Moneda: "
										+ payment.getC_Currency().getISO_Code()
										+ ", " + "Monto: "
										+ payment.getPayAmt() + "]");
					}
				}
			}
		}

		else if ("C_InvoiceLine".equals(po.get_TableName())
				&& IEventTopics.PO_BEFORE_NEW.equals(getEventType())) {
			// Runs only when a line is first created; later edits to the line are not converted
			// here.
			MInvoiceLine invLine = (MInvoiceLine) po;
			convertPriceForInvoiceLine(invLine);
		}

		//Valida que no se pueda eliminar una linea si el movimiento
		 //ya no esta en estado de Borrador
		else if (po instanceof MMovementLine)
		{
			// Lines can be deleted only while the movement is drafted; the header rule follows.
			if (type.equalsIgnoreCase(IEventTopics.PO_BEFORE_DELETE)){
				MMovementLine line = (MMovementLine)po;
				MMovement mov = new MMovement(line.getCtx(), line.getM_Movement_ID(), line.get_TrxName());
				if (!mov.getDocStatus().equalsIgnoreCase(MMovement.DOCSTATUS_Drafted))
					throw new AdempiereException("No se pueden borrar las líneas porque el movimiento no se encuentra en estado Borrador");
			}
		}
		else if (po instanceof MMovement)
		{
			// A movement header can be deleted only while drafted, the same rule its lines follow
			// above.
			MMovement mov = (MMovement)po;
			if (type.equalsIgnoreCase(IEventTopics.PO_BEFORE_DELETE)
					&& !mov.getDocStatus().equalsIgnoreCase(MMovement.DOCSTATUS_Drafted))
				throw new AdempiereException("No se pueden borrar las líneas porque el movimiento no se encuentra en estado Borrador");
		}


		//Movimiento de inventario
		if (po instanceof MMovementLine
				&& (type.equals(IEventTopics.PO_BEFORE_NEW) || type
				.equalsIgnoreCase(IEventTopics.PO_BEFORE_CHANGE))) {

			MMovementLine line = (MMovementLine) po;
			// Reversal lines are exempt. Because this is a return, the handler stops here for this
			// event.
			if(line.getReversalLine_ID() > 0)
				return;

			MMovement mov = (MMovement) line.getM_Movement();
			MDocType DT = (MDocType) mov.getC_DocType();

			// Document types flagged isChangeLotStatus may move lots in any state.
			if(DT.get_ValueAsBoolean("isChangeLotStatus"))
				return;

			if (line.getM_AttributeSetInstance_ID() > 0) {

				MAttributeSetInstance attrSetInst = new MAttributeSetInstance(
						mov.getCtx(), line.getM_AttributeSetInstance_ID(),
						line.get_TrxName());

				if (attrSetInst.getDescription() == null)
					return;

				// The lot description is split on "_" and each segment is compared, ignoring case.
				// For example, "L001_Observacion" gives the segments "L001" and "Observacion", and
				// the second one rejects the line.
				String[] attrVal = attrSetInst.getDescription().split("_");
				for (String attrValue : attrVal) {
					if (attrValue.equalsIgnoreCase("Observacion")){
						throw new AdempiereException(" No puede cambiar el "
								+ "estado de un lote que está en observación");
					}
				}
			} else {
				// Without its own attribute set instance, the line is checked through its material
				// allocation records. The count query keeps MMovementLineMA.get from running when
				// no records exist.
				int count = DB
						.getSQLValue(
								line.get_TrxName(),
								"SELECT COUNT(*) FROM M_MovementLineMA WHERE M_MovementLine_ID=?",
								line.get_ID());
				if (count > 0) {
					MMovementLineMA[] mas = MMovementLineMA.get(
							line.getCtx(), line.getM_MovementLine_ID(),
							line.get_TrxName());
					if (mas.length > 0) {
						for (MMovementLineMA ma : mas) {
							MAttributeSetInstance attrSetInst = new MAttributeSetInstance(
									mov.getCtx(),
									ma.getM_AttributeSetInstance_ID(),
									line.get_TrxName());
							if (attrSetInst.getDescription() != null) {
								String[] attrVal = attrSetInst
										.getDescription().split("_");
								for (String attrValue : attrVal) {
									if (attrValue
											.equalsIgnoreCase("Observacion")) {
										throw new AdempiereException(
												" No puede cambiar el estado"
														+ " de un lote que está en observación");
									}
								}
							}
						}
					}
				}
			}
		}

		if (po instanceof MMovementLineMA) {

			if (type.equals(IEventTopics.PO_BEFORE_NEW)
					|| type.equalsIgnoreCase(IEventTopics.PO_BEFORE_CHANGE)) {

				MMovementLineMA maline = (MMovementLineMA) po;
				// Allocation records are judged by the document type of the movement that owns
				// their line, so the isChangeLotStatus exemption applies to them too.
				MMovementLine line = (MMovementLine) maline.getM_MovementLine();
				MMovement mov = (MMovement) line.getM_Movement();
				MDocType DT = (MDocType) mov.getC_DocType();

				if(DT.get_ValueAsBoolean("isChangeLotStatus"))
					return;

				if (maline.getM_AttributeSetInstance_ID() > 0) {

					MAttributeSetInstance attrSetInst = new MAttributeSetInstance(
							mov.getCtx(), maline.getM_AttributeSetInstance_ID(),
							maline.get_TrxName());

					// A lot without a description can't carry the blocking segment, so the handler
					// returns and the save goes ahead.
					if (attrSetInst.getDescription() == null)
					{
						return;
					}

					String[] attrVal = attrSetInst.getDescription().split("_");
					for (String attrValue : attrVal) {
						if (attrValue.equalsIgnoreCase("Observacion")){
							throw new AdempiereException(
									" No puede cambiar el estado de un lote que está en observación");
						}
					}
				}
			}
		}

		else if (po instanceof MRequisition)
		{
			MRequisition requisition = (MRequisition) po;
			// This reset runs on every event for a requisition in either status, not only on
			// prepare, and clears all approval flags.
			if (requisition.getDocStatus().equalsIgnoreCase("IN")
					|| requisition.getDocStatus().equalsIgnoreCase("NA")) {
				requisition.set_ValueOfColumn("IsValid", false);
				requisition.set_ValueOfColumn("IsValid2", false);
				requisition.set_ValueOfColumn("IsValid3", false);
				requisition.set_ValueOfColumn("IsValid4", false);
				requisition.set_ValueOfColumn("IsApproved", false);
			}
			if (type.equals(IEventTopics.DOC_BEFORE_PREPARE))
			{

				// Looks up the workflow that a workflow process row has recorded for this
				// requisition. The node loop below then depends on that row existing.
				String sql = "select ad_workflow_id from ad_wf_process where ad_table_id = 702 and record_id = "+requisition.getM_Requisition_ID();
				int wfID = DB.getSQLValue(requisition.get_TrxName(), sql);
				MWorkflow wf = MWorkflow.get(requisition.getCtx(),wfID);

				// For each node whose responsible role matches the requisition's AD_Role_ID, the
				// node's column decides which flags are set. The flags build up: a node on
				// IsValid3 sets IsValid, IsValid2 and IsValid3, and a node on IsApproved sets all
				// five.
				for (MWFNode node : wf.getNodesInOrder(requisition.getAD_Client_ID())) {
					if (node.getAD_WF_Responsible().getAD_Role_ID() == requisition.get_ValueAsInt("AD_Role_ID")) {

						String columnName = DB.getSQLValueString(requisition.get_TrxName(),
								"SELECT ColumnName FROM AD_Column WHERE AD_Column_ID = "+node.getAD_Column_ID());
						if("IsValid".equals(columnName))
							requisition.set_ValueOfColumn("IsValid", true);
						else if("IsValid2".equals(columnName))
							{
								requisition.set_ValueOfColumn("IsValid", true);
								requisition.set_ValueOfColumn("IsValid2", true);
							}
						else if("IsValid3".equals(columnName))
							{
								requisition.set_ValueOfColumn("IsValid", true);
								requisition.set_ValueOfColumn("IsValid2", true);
								requisition.set_ValueOfColumn("IsValid3", true);
							}
						else if("IsValid4".equals(columnName))
							{
								requisition.set_ValueOfColumn("IsValid", true);
								requisition.set_ValueOfColumn("IsValid2", true);
								requisition.set_ValueOfColumn("IsValid3", true);
								requisition.set_ValueOfColumn("IsValid4", true);
							}
						else if("IsApproved".equals(columnName))
						{
							requisition.set_ValueOfColumn("IsValid", true);
							requisition.set_ValueOfColumn("IsValid2", true);
							requisition.set_ValueOfColumn("IsValid3", true);
							requisition.set_ValueOfColumn("IsValid4", true);
							requisition.set_ValueOfColumn("IsApproved", true);
						}
					}
				}
			}
		}

		//Embarque
		if (po.get_TableName().equals("M_InventoryLine") &&
				(type.equals(IEventTopics.PO_BEFORE_NEW) ||
						type.equals(IEventTopics.PO_BEFORE_CHANGE))) {

			// Reversal lines skip the quantity limit; the return also ends the handler for this
			// event.
			MInventoryLine line = (MInventoryLine) po;
			if (line.getReversalLine_ID() != 0)
				return;

			MDocType doctype = (MDocType)line.getM_Inventory().getC_DocType();

			// Applies only to document types with inventory subtype "IU" that are sales
			// transactions.
			if (doctype.getDocSubTypeInv().equals("IU") && doctype.isSOTrx()) {
				BigDecimal qtyOrdered = (BigDecimal) line.get_Value("QtyOrdered");

				if (qtyOrdered == null)
					qtyOrdered = BigDecimal.ZERO;

				// The sign of the movement quantity is ignored. For example, a quantity of -5
				// against 3 ordered gives 5 > 3, so the save is rejected. A null QtyOrdered counts
				// as zero, so any nonzero movement is then rejected.
				if (line.getMovementQty().abs().compareTo(qtyOrdered) > 0)
					throw new AdempiereException("La cantidad del Movimiento no puede ser mayor a la ordenada");
			}
		}

		// On completion, each end product line's lot must not carry the segment "Aprobado" or
		// "Rechazado". The lot is found either on the line itself or, if the line has none,
		// through its allocation records.
		if (po instanceof MProduction
				&& type.equalsIgnoreCase(IEventTopics.DOC_BEFORE_COMPLETE)) {

			MProduction prod = (MProduction) po;
			for (MProductionLine line : prod.getLines()) {
				if (line.isEndProduct()) {
					if (line.getM_AttributeSetInstance_ID() > 0) {
						MAttributeSetInstance attrSetInst = new MAttributeSetInstance(
								line.getCtx(),
								line.getM_AttributeSetInstance_ID(),
								line.get_TrxName());
						if (attrSetInst.getDescription() != null) {
							String[] attrVal = attrSetInst.getDescription().split("_");
							for (String attrValue : attrVal) {
								if (attrValue.equalsIgnoreCase("Aprobado")
										|| attrValue.equalsIgnoreCase("Rechazado")) {
									throw new AdempiereException(
											" No puede crear una producción en un estado que no sea en observación");
								}
							}
						}
					} else {
						int count = DB
								.getSQLValue(
										line.get_TrxName(),
										"SELECT COUNT(*) FROM M_ProductionLineMA WHERE M_ProductionLine_ID=?",
										line.get_ID());
						if (count > 0) {
							MProductionLineMA[] mas = MProductionLineMA.get(
									line.getCtx(),
									line.getM_ProductionLine_ID(),
									line.get_TrxName());
							if (mas.length > 0) {
								for (MProductionLineMA ma : mas) {
									MAttributeSetInstance attrSetInst = new MAttributeSetInstance(
											line.getCtx(),
											ma.getM_AttributeSetInstance_ID(),
											line.get_TrxName());
									if (attrSetInst.getDescription() != null) {
										String[] attrVal = attrSetInst
												.getDescription().split("_");
										for (String attrValue : attrVal) {
											if (attrValue
													.equalsIgnoreCase("Aprobado")
													|| attrValue
													.equalsIgnoreCase("Rechazado")) {
												throw new AdempiereException(
														" No puede crear una producción en un estado que no sea en observación");
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		if (po.get_TableName().equalsIgnoreCase("AD_Note") ) {
			MNote note = (MNote)po;
			// Acts only after a note tied to a request record is changed and becomes processed. It
			// then saves a request action in the note's transaction, whose summary adds who
			// received the request.
			if (type.equalsIgnoreCase(IEventTopics.PO_AFTER_CHANGE) &&
					note.is_ValueChanged("Processed") && note.getAD_Table_ID() == MRequest.Table_ID && note.isProcessed()) {
				MRequest req = new MRequest (note.getCtx(), note.getRecord_ID(), note.get_TrxName());
				MRequestAction action = new MRequestAction(req, true);
				String msg = req.getSummary() + " Petición marcada como recibida por " + note.getAD_User().getName();
				action.setSummary(msg);
				action.saveEx();
			}
		}
	}
	
	


	/**
	 * Called when an invoice's price list changes. If the target document type is set to convert
	 * currency, it puts back that type's currency. Lines are not recalculated.
	 */
	private void changePriceListId() {
		MInvoice inv = (MInvoice) getPO();

		MDocType dtTarget = new MDocType(inv.getCtx(),
				inv.getC_DocTypeTarget_ID(), inv.get_TrxName());
		if (!dtTarget.get_ValueAsBoolean(COLUMNNAME_IsConvertToCurrency))
			return;

		int C_Currency_ID = dtTarget.get_ValueAsInt("C_Currency_ID");
		inv.setC_Currency_ID(C_Currency_ID);

	}

	/**
	 * Re-prices every existing line when the target document type changes. The source currency is
	 * the old type's currency if the old type converted, otherwise the price list's currency. The
	 * target currency comes from the new type in the same way. For example, moving from a
	 * non-converting type to one set to currency X converts from the price list currency to X.
	 * Each line is saved inside the invoice's transaction before the header currency is updated.
	 */
	private void changeDocTypeForInvoice() {
		MInvoice inv = (MInvoice) getPO();

		int oldC_DocTypeTarget_ID = inv.get_ValueOldAsInt("C_DocTypeTarget_ID");
		int C_DocTypeTarget_ID = inv.getC_DocTypeTarget_ID();

		MDocType docTypeTarget = new MDocType(inv.getCtx(), C_DocTypeTarget_ID,
				inv.get_TrxName());
		MDocType oldDocTypeTarget = new MDocType(inv.getCtx(),
				oldC_DocTypeTarget_ID, inv.get_TrxName());

		boolean docTypeTargetConvertToCurrency = docTypeTarget
				.get_ValueAsBoolean(COLUMNNAME_IsConvertToCurrency);
		boolean docTypeOldTargetConvertToCurrency = oldDocTypeTarget
				.get_ValueAsBoolean(COLUMNNAME_IsConvertToCurrency);

		// If neither the old nor the new type converts, prices and currency stay as they are.
		if (!docTypeOldTargetConvertToCurrency
				&& !docTypeTargetConvertToCurrency)
			return;

		MPriceList priceList = new MPriceList(inv.getCtx(),
				inv.getM_PriceList_ID(), inv.get_TrxName());

		int C_CurrencyFrom_ID = docTypeOldTargetConvertToCurrency ? oldDocTypeTarget
				.get_ValueAsInt("C_Currency_ID") : priceList
				.getC_Currency_ID();
		int C_CurrencyTo_ID = docTypeTargetConvertToCurrency ? docTypeTarget
				.get_ValueAsInt("C_Currency_ID") : priceList
				.getC_Currency_ID();
		int C_ConversionType_ID = inv.getC_ConversionType_ID();
		Timestamp dateInvoiced = inv.getDateInvoiced();

		for (MInvoiceLine invLine : inv.getLines(true)) {
			convertInvoiceLine(invLine, C_CurrencyFrom_ID, C_CurrencyTo_ID,
					C_ConversionType_ID, dateInvoiced, inv.getAD_Client_ID(),
					inv.getAD_Org_ID());
			invLine.saveEx();
		}

		inv.setC_Currency_ID(C_CurrencyTo_ID);
	}

	/**
	 * Converts a new line from the price list currency to the header currency. It applies only to
	 * sales invoices whose target type converts, that are not reversals, and whose line is not
	 * already marked converted.
	 */
	private void convertPriceForInvoiceLine(MInvoiceLine invLine) {
		MInvoice inv = (MInvoice) invLine.getParent();
		MDocType docType = (MDocType) inv.getC_DocTypeTarget();

		boolean isConverted = invLine.get_ValueAsBoolean(COLUMNNAME_IsConverted);

		if (!docType.get_ValueAsBoolean(COLUMNNAME_IsConvertToCurrency)
				|| !inv.isSOTrx() || inv.isReversal() || isConverted)
			return;

		MPriceList priceList = (MPriceList) inv.getM_PriceList();

		int C_CurrencyFrom_ID = priceList.getC_Currency_ID();
		int C_CurrencyTo_ID = inv.getC_Currency_ID();
		int C_ConversionType_ID = inv.getC_ConversionType_ID();

		// When the currencies are equal there is nothing to convert, and the line is left
		// unmarked.
		if (C_CurrencyFrom_ID == C_CurrencyTo_ID)
			return;

		Timestamp dateInvoiced = inv.getDateInvoiced();
		int AD_Client_ID = inv.getAD_Client_ID();
		int AD_Org_ID = inv.getAD_Org_ID();

		convertInvoiceLine(invLine, C_CurrencyFrom_ID, C_CurrencyTo_ID,
				C_ConversionType_ID, dateInvoiced, AD_Client_ID, AD_Org_ID);
	}

	/**
	 * Multiplies each price field and RRAmt by the conversion rate and rounds them to the target
	 * currency's standard precision. It then recomputes the line net as converted PriceActual ×
	 * QtyInvoiced and marks the line converted. Fields are changed on the line only; callers
	 * decide when to save it.
	 */
	private void convertInvoiceLine(MInvoiceLine invLine,
			int C_CurrencyFrom_ID, int C_CurrencyTo_ID,
			int C_ConversionType_ID, Timestamp dateInvoiced, int AD_Client_ID,
			int AD_Org_ID) {

		BigDecimal rate = MConversionRate.getRate(C_CurrencyFrom_ID,
				C_CurrencyTo_ID, dateInvoiced, C_ConversionType_ID,
				AD_Client_ID, AD_Org_ID);

		// No rate for the currencies, date, conversion type, client and organization is fatal, so
		// no line is left half converted.
		if (rate == null) {

			String msg = MsgUtil.getMsgInvalidConversion(invLine.getCtx(),
					C_CurrencyFrom_ID, C_CurrencyTo_ID, C_ConversionType_ID,
					dateInvoiced, AD_Client_ID, AD_Org_ID);
			throw new AdempiereException(msg);
		}

		MCurrency currTo = new MCurrency(invLine.getCtx(), C_CurrencyTo_ID,
				invLine.get_TrxName());
		int stdPrecision = currTo.getStdPrecision();

		// Null prices count as zero, so the multiplications below cannot fail on a missing value.
		BigDecimal priceActual = Optional.ofNullable(invLine.getPriceActual())
				.orElse(BigDecimal.ZERO);
		BigDecimal priceEntered = Optional.ofNullable(invLine.getPriceEntered())
				.orElse(BigDecimal.ZERO);
		BigDecimal priceLimit = Optional.ofNullable(invLine.getPriceLimit())
				.orElse(BigDecimal.ZERO);
		BigDecimal priceList = Optional.ofNullable(invLine.getPriceList()).orElse(BigDecimal.ZERO);
		BigDecimal RRAmt = Optional.ofNullable(invLine.getRRAmt()).orElse(BigDecimal.ZERO);

		priceActual = rate.multiply(priceActual);
		priceEntered = rate.multiply(priceEntered);
		priceLimit = rate.multiply(priceLimit);
		priceList = rate.multiply(priceList);
		RRAmt = rate.multiply(RRAmt);

		// set scale for each result
		if (priceActual.scale() > stdPrecision)
			priceActual = priceActual
					.setScale(stdPrecision, RoundingMode.HALF_UP);

		if (priceEntered.scale() > stdPrecision)
			priceEntered = priceEntered.setScale(stdPrecision,
					RoundingMode.HALF_UP);

		if (priceLimit.scale() > stdPrecision)
			priceLimit = priceLimit
					.setScale(stdPrecision, RoundingMode.HALF_UP);

		if (priceList.scale() > stdPrecision)
			priceList = priceList
					.setScale(stdPrecision, RoundingMode.HALF_UP);

		if (RRAmt.scale() > stdPrecision)
			RRAmt = RRAmt
					.setScale(stdPrecision, RoundingMode.HALF_UP);

		BigDecimal qtyInvoiced = invLine.getQtyInvoiced();

		// The net amount uses the already rounded PriceActual, so it matches the stored price
		// times the quantity.
		BigDecimal lineNetAmt = (priceActual.multiply(qtyInvoiced));

		if (lineNetAmt.scale() > stdPrecision)
			lineNetAmt = lineNetAmt.setScale(stdPrecision,
					RoundingMode.HALF_UP);

		invLine.setPriceActual(priceActual);
		invLine.setPriceEntered(priceEntered);
		invLine.setPriceLimit(priceLimit);
		invLine.setPriceList(priceList);
		invLine.setLineNetAmt(lineNetAmt);
		invLine.setRRAmt(RRAmt);

		invLine.set_ValueOfColumn(COLUMNNAME_IsConverted, "Y");
	}
	
	/**
	 * Returns false, which refuses credit, in two cases. The first is when the partner has any
	 * completed or closed sales invoice that invoiceopen reports as open and that
	 * paymenttermduedays reports above zero. The second is when the year part of the age of the
	 * partner's latest such invoice is greater than 1.
	 */
	private boolean checkCreditBPartner(String trxName, int C_BPartner_ID)
	{
		boolean success = true;
		String sql= "SELECT COUNT(*) "
				+ " FROM C_Invoice i WHERE i.DocStatus IN ('CO','CL') "
				+ " AND invoiceopen(i.c_invoice_id,null) > 0 AND i.IsSoTrx = 'Y' "
				+ " AND i.C_BPartner_ID = "+C_BPartner_ID+" AND paymenttermduedays(i.C_PaymentTerm_ID,i.DateInvoiced,NOW()) > 0";

		int count = DB.getSQLValue(trxName, sql);
		
		if (count > 0)
			return false;
		 // si la factura de venta más reciente tiene más de un año completo de antigüedad tampoco se aprueba el crédito
		sql = "SELECT CASE WHEN date_part('year',age(NOW(),MAX(i.dateinvoiced))) > 1 THEN 1 ELSE 0 END "
				+ " FROM C_Invoice i "
				+ " WHERE i.DocStatus IN ('CO','CL') AND i.IsSoTrx = 'Y' AND i.C_BPartner_ID = "+C_BPartner_ID;

		count = DB.getSQLValue(trxName, sql);
		if(count > 0)
			success = false;
		
		return success;
	}


	/**
	 * When the target document type has IsOverWriteDocNoWhenReverse, the current document number
	 * is added to the description. The number is then replaced by the record's ID as a string, and
	 * the invoice is saved at once.
	 */
	private void setDefiniteDocumentNo (boolean fromC_DocTypeTarget_ID)
	{
		MInvoice invoice = (MInvoice)this.getPO();
		
		MDocType docType = MDocType.get(invoice.getCtx(), invoice.getC_DocTypeTarget_ID());
		
		if (docType.get_ValueAsBoolean("IsOverWriteDocNoWhenReverse"))
		{
			String docNo = String.valueOf(invoice.get_ID());
			if (docNo != null)
			{
				invoice.addDescription("Nro Documento Anterior: "+invoice.getDocumentNo());
				invoice.setDocumentNo(docNo);
				invoice.saveEx();
			}
		}
	}
}
