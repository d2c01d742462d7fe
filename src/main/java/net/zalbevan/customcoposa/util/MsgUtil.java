package net.zalbevan.customcoposa.util;

import java.sql.Timestamp;
import java.util.Optional;
import java.util.Properties;

import org.compiere.model.MClient;
import org.compiere.model.MConversionType;
import org.compiere.model.MCurrency;
import org.compiere.model.MOrg;
import org.compiere.util.Msg;

/**
 * 	@see org.compiere.util.Msg
 */
public class MsgUtil {
	/**
	 *	Get Translated Invalid Message for Currency Conversion
	 *  
	 *	@param ctx
	 *	@param C_Currency_ID from currency
	 *	@param C_CurrencyTo_ID to currency
	 *	@param C_ConversionType_ID conversion type
	 *	@param date date
	 *	@param AD_Client_ID client
	 *	@param AD_Org_ID organization
	 *	@return message
	 */
	public static String getMsgInvalidConversion (Properties ctx, int C_Currency_ID, int C_CurrencyTo_ID, 
			int C_ConversionType_ID, Timestamp date, int AD_Client_ID, int AD_Org_ID ) {
		MCurrency curr 		= MCurrency.get(ctx, C_Currency_ID);
		MCurrency currTo	= MCurrency.get(ctx, C_CurrencyTo_ID);
		// Loaded with a null transaction name, so it is read outside any open transaction.
		MConversionType conv= new MConversionType(ctx, C_ConversionType_ID, null);
		MClient client 		= MClient.get(ctx, AD_Client_ID);
		MOrg org 			= MOrg.get(ctx, AD_Org_ID);
		//
		String currVal 	= Optional.ofNullable(curr.getCurSymbol()).orElse("") + " "
				+ Optional.ofNullable(curr.getDescription()).orElse("");
		// A missing symbol or description becomes empty and the trim below drops the stray space,
		// e.g. null symbol with description "Euro" gives "Euro".
		String currValTo= Optional.ofNullable(currTo.getCurSymbol()).orElse("") + " "
				+ Optional.ofNullable(currTo.getDescription()).orElse("");
		// An organization without a name is shown as "*".
		String orgName 	= Optional.ofNullable(org.getName()).orElse("*");
		String clientName= Optional.ofNullable(client.getName()).orElse("");
		// Falls back to the search key when the conversion type has no name.
		String convName = Optional.ofNullable(conv.getName()).orElse(conv.getValue());

		// Arguments go in this order: from currency, to currency, conversion type, date,
		// organization, client.
		return Msg.getMsg(ctx, "InvalidConversion", new Object[] {
			currVal.trim (), currValTo.trim (),
			convName.trim (), date, orgName.trim (),
			clientName.trim()});
	}
}
