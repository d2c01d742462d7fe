package net.zalbevan.customcoposa.callout;

import net.zalbevan.customcoposa.base.COPCallout;

import org.compiere.model.MOrderLine;
import org.compiere.util.DB;
import org.compiere.util.Env;

/**
 * FTU_CalloutOrderLine: Callout for Order Line
 */
public class FTU_CalloutOrderLine extends COPCallout {
	

	@Override
	protected String start() {

		//If Sales Order
		String IsSOTrx = Env.getContext(getCtx(),getWindowNo(),"IsSOTrx");
		
		// Only sales orders block duplicates, and the Integer check guards the cast below.
		if (getColumnName().equals(MOrderLine.COLUMNNAME_M_Product_ID) && IsSOTrx.equals("Y")
				&& getValue() != null && getValue() instanceof Integer) {
			
			//get new Product ID
			int pID = (int) getValue();
			//get the Order ID
			int oID = (int) getTab().getValue("C_Order_ID");
			
			//Search if Product exists in another line
			String sql = "SELECT Line FROM C_OrderLine WHERE C_Order_ID = ? AND M_Product_ID = ?";
			// Returns the line number of an existing line with this product; no match gives -1.
			int line = DB.getSQLValue(null, sql, oID, pID);
			
			// Clearing the product rejects the choice, and the returned text is shown as the
			// error.
			if (line > 0) {
				//Leave field without the changes.
				setValue(MOrderLine.COLUMNNAME_M_Product_ID, null);
				
				return "Producto ya registrado en la Linea No: "+line;
			}
		}

		return null;
	}
}
