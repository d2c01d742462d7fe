/*
 * Subscribes FTUCoposaEvents to 21 pairs of event topic and table. These cover before-new,
 * before-change and before-delete model events, the before-complete, before-prepare, before-void
 * and before-reversal document events, and an after-change event on notes. Every pair names that
 * same handler class.
 */
package net.zalbevan.customcoposa.component;

import net.zalbevan.customcoposa.base.COPEventFactory;
import net.zalbevan.customcoposa.model.FTUCoposaEvents;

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
import org.compiere.model.MRequisition;

/**
 * EventFactory: Event Factory
 * Ej.
 * 	registerEvent(Steps for Execute {PO_AFTER_NEW, PO_BEFORE_DELETE}, TABLE, Class);
 */
public class EventFactory extends COPEventFactory {

	protected void initialize() {
		// Before-new events fire before a record is first written; here they apply to invoices,
		// orders and invoice lines.
		registerEvent(IEventTopics.PO_BEFORE_NEW, 			MInvoice.Table_Name, 		FTUCoposaEvents.class);
		registerEvent(IEventTopics.PO_BEFORE_NEW, 			MOrder.Table_Name, 			FTUCoposaEvents.class);
		registerEvent(IEventTopics.PO_BEFORE_NEW, 			MInvoiceLine.Table_Name, 	FTUCoposaEvents.class);
		// Invoice headers and payments are also caught before later edits are saved.
		registerEvent(IEventTopics.PO_BEFORE_CHANGE, 		MInvoice.Table_Name, 		FTUCoposaEvents.class);
		registerEvent(IEventTopics.PO_BEFORE_NEW, 			MPayment.Table_Name, 		FTUCoposaEvents.class);
		registerEvent(IEventTopics.PO_BEFORE_CHANGE, 		MPayment.Table_Name, 		FTUCoposaEvents.class);
		// Invoice document actions are caught before they run: completion, both reversal kinds and
		// void.
		registerEvent(IEventTopics.DOC_BEFORE_COMPLETE, 	MInvoice.Table_Name, 		FTUCoposaEvents.class);
		registerEvent(IEventTopics.DOC_BEFORE_REVERSEACCRUAL,  MInvoice.Table_Name, 	FTUCoposaEvents.class);		
		registerEvent(IEventTopics.DOC_BEFORE_REVERSECORRECT,  MInvoice.Table_Name, 	FTUCoposaEvents.class);		
		registerEvent(IEventTopics.DOC_BEFORE_VOID, 		MInvoice.Table_Name, 		FTUCoposaEvents.class);
		// Movement lines and movement headers are caught before deletion.
		registerEvent(IEventTopics.PO_BEFORE_DELETE,		MMovementLine.Table_Name,	FTUCoposaEvents.class);
		registerEvent(IEventTopics.PO_BEFORE_DELETE,		MMovement.Table_Name,		FTUCoposaEvents.class);
		// Requisitions are caught at prepare, which comes before completion in the document flow.
		registerEvent(IEventTopics.DOC_BEFORE_PREPARE,		MRequisition.Table_Name,	FTUCoposaEvents.class);
		// Movement lines and MMovementLineMA records are caught on both insert and update.
		registerEvent(IEventTopics.PO_BEFORE_NEW,			MMovementLine.Table_Name,	FTUCoposaEvents.class);
		registerEvent(IEventTopics.PO_BEFORE_CHANGE,		MMovementLine.Table_Name,	FTUCoposaEvents.class);
		registerEvent(IEventTopics.PO_BEFORE_NEW,			MMovementLineMA.Table_Name,	FTUCoposaEvents.class);
		registerEvent(IEventTopics.PO_BEFORE_CHANGE,		MMovementLineMA.Table_Name,	FTUCoposaEvents.class);
		registerEvent(IEventTopics.DOC_BEFORE_COMPLETE,	MProduction.Table_Name,		FTUCoposaEvents.class);
		// Inventory lines are caught on both insert and update.
		registerEvent(IEventTopics.PO_BEFORE_NEW,			MInventoryLine.Table_Name,	FTUCoposaEvents.class);
		registerEvent(IEventTopics.PO_BEFORE_CHANGE,		MInventoryLine.Table_Name, FTUCoposaEvents.class);
		// This is the only after-event: notes are handled once a change has been saved.
		registerEvent(IEventTopics.PO_AFTER_CHANGE, 		MNote.Table_Name,  FTUCoposaEvents.class);
	}

}
