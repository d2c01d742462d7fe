/*
 * Run from an order, this replaces the order's business partner location. A direct query first
 * checks that the new location belongs to the order's partner, then the order is saved in the
 * process transaction.
 */
package net.zalbevan.customcoposa.process;

import java.util.logging.Level;

import net.zalbevan.customcoposa.base.COPProcess;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.model.MOrder;
import org.compiere.process.ProcessInfoParameter;
import org.compiere.util.DB;

/**
 * 	Proceso que cambia la dirección de entrega de la orden,
 * 	sin importar su estado
 * 
 * */
public class ChangeOrderDeliveryAddress extends COPProcess {

	private int p_C_BPartner_Location_ID = 0;

	@Override
	protected void prepare() {
		ProcessInfoParameter[] para = getParameter();
		for (int i = 0; i < para.length; i++) {
			String name = para[i].getParameterName();
			// A null parameter is skipped, which leaves the location ID at 0.
			if (para[i].getParameter() == null)
				;
			else if (name.equals("C_BPartner_Location_ID"))
				p_C_BPartner_Location_ID = para[i].getParameterAsInt();
			else
				log.log(Level.SEVERE, "Unknown Parameter: " + name);
		}
	}

	@Override
	protected String doIt() throws Exception {
		MOrder order = new MOrder(getCtx(), getRecord_ID(), get_TrxName());
		// The location must belong to the order's business partner
		int C_BPartner_ID = DB.getSQLValue(get_TrxName(),
				"SELECT C_BPartner_ID FROM C_BPartner_Location WHERE C_BPartner_Location_ID = ?", p_C_BPartner_Location_ID);
		// A missing order, or a location of another partner, aborts before anything changes. The
		// document status is not checked.
		if (order.get_ID() == 0 || C_BPartner_ID != order.getC_BPartner_ID())
			throw new AdempiereException("La dirección no pertenece al socio de negocio de la orden");

		order.setC_BPartner_Location_ID(p_C_BPartner_Location_ID);
		order.saveEx(get_TrxName());
		return "Dirección de entrega actualizada";
	}

}
