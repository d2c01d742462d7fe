/*
 * When QtyOrdered changes on an inventory line, copies the tab's QtyOrdered value into MovementQty
 * so both quantities match. An empty QtyOrdered leaves MovementQty unchanged, and null is returned
 * either way.
 */
package net.zalbevan.customcoposa.callout;

import java.math.BigDecimal;

import net.zalbevan.customcoposa.base.COPCallout;

import org.compiere.model.MInventoryLine;

/**
 * Inventory Callout
 */
public class FTU_CalloutInventory extends COPCallout {


	@Override
	protected String start() {

		String column = getColumnName();

		if (column.equalsIgnoreCase("QtyOrdered")) {
			BigDecimal qty = (BigDecimal) getTab().getValue("QtyOrdered");

			if (qty != null) {
				getTab().setValue(MInventoryLine.COLUMNNAME_MovementQty, qty);
			}

		}

		return null;
	}
}
