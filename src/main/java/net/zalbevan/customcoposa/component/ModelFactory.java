/*
 * Registers model classes by table name. Two custom tables are given as string literals, and the
 * standard C_Order table is bound to MCOPOrder instead of a stock class.
 */
package net.zalbevan.customcoposa.component;

import net.zalbevan.customcoposa.base.COPModelFactory;
import net.zalbevan.customcoposa.model.MCOPOrder;
import net.zalbevan.customcoposa.model.MCOP_BPartnerTypeRelation;
import net.zalbevan.customcoposa.model.MFTUExternalDBConn;

import org.compiere.model.I_C_Order;

/**
 * ModelFactory: Model Factory
 * Ex. registerModel(TableName, Class);
 */
public class ModelFactory extends COPModelFactory {

	@Override
	protected void initialize() {
		registerModel("COP_BPartnerTypeRelation", 	MCOP_BPartnerTypeRelation.class);
		registerModel(I_C_Order.Table_Name, 					MCOPOrder.class);
		registerModel("FTU_ExternalDBConn", 			MFTUExternalDBConn.class);
		
	}
}
