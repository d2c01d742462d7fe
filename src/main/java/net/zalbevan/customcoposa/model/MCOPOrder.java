/*
 * Order model that adds nothing to MOrder. Its two constructors have the (Properties, int, String)
 * and (Properties, ResultSet, String) shapes that COPModelFactory looks up by reflection.
 */
package net.zalbevan.customcoposa.model;

import java.sql.ResultSet;
import java.util.Properties;

import org.compiere.model.MOrder;

/**
 * 	Orden del plug-in, servida por ModelFactory para C_Order
 */
public class MCOPOrder extends MOrder {

	private static final long serialVersionUID = 1L;

	public MCOPOrder(Properties ctx, int C_Order_ID, String trxName) {
		super(ctx, C_Order_ID, trxName);
	}

	public MCOPOrder(Properties ctx, ResultSet rs, String trxName) {
		super(ctx, rs, trxName);
	}
}
