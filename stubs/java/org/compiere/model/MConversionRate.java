/* Stand-in for the host server's MConversionRate (stubs/): only what the plug-in calls. */
package org.compiere.model;

import java.math.BigDecimal;
import java.sql.Timestamp;
import org.compiere.util.DB;

public class MConversionRate {

	/** The multiply rate valid on the date, the client's or organization's before the system's; null when none */
	public static BigDecimal getRate(int CurFrom_ID, int CurTo_ID, Timestamp ConvDate, int ConversionType_ID,
			int AD_Client_ID, int AD_Org_ID) {
		if (CurFrom_ID == CurTo_ID)
			return BigDecimal.ONE;
		// A zero type or null date finds no rate here, where iDempiere uses the default type and
		// today.
		String rate = DB.getSQLValueString(null, "SELECT MultiplyRate FROM C_Conversion_Rate WHERE C_Currency_ID=?"
				+ " AND C_Currency_ID_To=? AND C_ConversionType_ID=? AND ? BETWEEN ValidFrom AND ValidTo"
				+ " AND AD_Client_ID IN (0,?) AND AD_Org_ID IN (0,?) AND IsActive='Y'"
				+ " ORDER BY AD_Client_ID DESC, AD_Org_ID DESC, ValidFrom DESC",
				CurFrom_ID, CurTo_ID, ConversionType_ID, ConvDate, AD_Client_ID, AD_Org_ID);
		return rate == null ? null : new BigDecimal(rate);
	}
}
