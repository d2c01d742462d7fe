/*
 * Converts invoice line prices from the price list's currency into the invoice currency when the
 * target document type asks for it. Product changes always trigger it; UOM and quantity changes
 * trigger it only when the window's DiscountSchema context flag is Y. Header data comes from
 * window context and line prices from the tab. Each price is multiplied by the conversion rate,
 * rounded to the target currency's precision, and written back with a new LineNetAmt and
 * IsConverted set to Y. When no rate is found, an error message is returned and nothing changes.
 */
package net.zalbevan.customcoposa.callout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.util.Optional;

import net.zalbevan.customcoposa.base.COPCallout;
import net.zalbevan.customcoposa.util.MsgUtil;

import org.compiere.model.GridField;
import org.compiere.model.GridTab;
import org.compiere.model.MConversionRate;
import org.compiere.model.MCurrency;
import org.compiere.model.MDocType;
import org.compiere.model.MInvoiceLine;
import org.compiere.model.MPriceList;
import org.compiere.util.Env;

public class FTU_CalloutInvoiceLine extends COPCallout {
	private static final String COLUMNNAME_IsConverted = "IsConverted";
	private static final String COLUMNNAME_IsConvertToCurrency = "IsConvertToCurrency";

	/**
	 * Verifica si el callout se ejecuta desde otro callout
	 * @return true si hay mas de un callout activo en la pestaña
	 */
	private boolean isCalloutActive()
	{
		// The running callout is itself listed among the tab's active callouts, so a count above
		// one means this run was set off by another callout's setValue. Without a tab, the result
		// is false.
		GridTab tab = getTab();
		return tab!=null ? tab.getActiveCallouts().length > 1 : false;
	}

	@Override
	protected String start() {
		// Skip when triggered by another callout or when the value is empty
		if (isCalloutActive() ||  getValue() == null)
			return "";
		
		boolean isDiscountSchema = "Y".equals(Env.getContext(getCtx(),getWindowNo(),"DiscountSchema"));
		
		// Product changes always recompute; UOM, QtyEntered and QtyInvoiced changes recompute only
		// under a discount schema.
		if("M_Product_ID".equals(getColumnName()) || 
		   (("C_UOM_ID".equals(getColumnName()) || "QtyEntered".equals(getColumnName()) || "QtyInvoiced".equals(getColumnName())) && isDiscountSchema)) {
		
			GridTab tab = getTab();
			
			int C_DocTypeTarget_ID = Env.getContextAsInt(getCtx(),getWindowNo(), "C_DocTypeTarget_ID");
			MDocType docTypeTarget = new MDocType(getCtx(), C_DocTypeTarget_ID, null);
			// When the document type lacks the IsConvertToCurrency flag, line prices stay
			// untouched in price list currency.
			if (!docTypeTarget.get_ValueAsBoolean(COLUMNNAME_IsConvertToCurrency)) {
				return "";
			}
						
			int M_PriceList_ID 				= Env.getContextAsInt(getCtx(),getWindowNo(), "M_PriceList_ID");
			MPriceList mPriceList = new MPriceList(getCtx(), M_PriceList_ID, null);			
			// The source currency comes from the price list, and the target currency from the
			// invoice header's currency in window context.
			int C_CurrencyFrom_ID   		= mPriceList.getC_Currency_ID();
			int C_CurrencyTo_ID   			= Env.getContextAsInt(getCtx(),getWindowNo(), "C_Currency_ID");
			int C_ConversionType_ID   		= Env.getContextAsInt(getCtx(),getWindowNo(), "C_ConversionType_ID");
			Timestamp dateInvoiced          = Env.getContextAsDate(getCtx(), getWindowNo(), "DateInvoiced");
			int AD_Client_ID   				= Env.getContextAsInt(getCtx(),getWindowNo(), "AD_Client_ID");
			int AD_Org_ID   				= Env.getContextAsInt(getCtx(),getWindowNo(), "AD_Org_ID");
			GridField fieldPriceActual 		= tab.getField("PriceActual");
			GridField fieldPriceList 		= tab.getField("PriceList");
			GridField fieldPriceLimit 		= tab.getField("PriceLimit");
			GridField fieldPriceEntered 	= tab.getField("PriceEntered");
			GridField fieldQtyInvoiced 	= tab.getField("QtyInvoiced");
			
			// Empty price or quantity fields count as zero, so an unpriced line converts to zeros
			// instead of failing on null.
			BigDecimal priceActual			= Optional.ofNullable((BigDecimal)fieldPriceActual.getValue()).orElse(Env.ZERO);
			BigDecimal priceList			= Optional.ofNullable((BigDecimal)fieldPriceList.getValue()).orElse(Env.ZERO);
			BigDecimal priceLimit			= Optional.ofNullable((BigDecimal)fieldPriceLimit.getValue()).orElse(Env.ZERO);
			BigDecimal priceEntered			= Optional.ofNullable((BigDecimal)fieldPriceEntered.getValue()).orElse(Env.ZERO);
			BigDecimal qtyInvoiced		= Optional.ofNullable((BigDecimal)fieldQtyInvoiced.getValue()).orElse(Env.ZERO);
			
			BigDecimal rate = MConversionRate.getRate(C_CurrencyFrom_ID, C_CurrencyTo_ID, dateInvoiced, C_ConversionType_ID, AD_Client_ID, AD_Org_ID);
			BigDecimal lineNetAmt = BigDecimal.ZERO;
			// No rate exists for this currency pair, conversion type, date, client and org. The
			// message is returned, and every field keeps its old value.
			if (rate == null)
				return MsgUtil.getMsgInvalidConversion(getCtx(), C_CurrencyFrom_ID, C_CurrencyTo_ID, C_ConversionType_ID, dateInvoiced, AD_Client_ID, AD_Org_ID);
			
			MCurrency currencyTo = new MCurrency(getCtx(), C_CurrencyTo_ID, null);
			int stdPrecision = currencyTo.getStdPrecision();
			
			//	Convert
			priceActual = rate.multiply(priceActual);
			priceList = rate.multiply(priceList);
			priceLimit = rate.multiply(priceLimit);
			priceEntered = rate.multiply(priceEntered);
			
			//	StdPrecision
			if (priceActual.scale() > stdPrecision)
				priceActual = priceActual.setScale(stdPrecision, RoundingMode.HALF_UP);
			
			if (priceList.scale() > stdPrecision)
				priceList = priceList.setScale(stdPrecision, RoundingMode.HALF_UP);
			
			if (priceLimit.scale() > stdPrecision)
				priceLimit = priceLimit.setScale(stdPrecision, RoundingMode.HALF_UP);
			
			if (priceEntered.scale() > stdPrecision)
				priceEntered = priceEntered.setScale(stdPrecision, RoundingMode.HALF_UP);
			
			// The quantity is not converted, and the net amount uses the already rounded price,
			// e.g. 3 × 369.56 = 1108.68. It is rounded again only if it has too many decimals.
			lineNetAmt = qtyInvoiced.multiply(priceActual);
			if(lineNetAmt.scale() > stdPrecision) {
				lineNetAmt = lineNetAmt.setScale(stdPrecision, RoundingMode.HALF_UP);
			}
			
			setValue(MInvoiceLine.COLUMNNAME_PriceLimit, priceLimit);
			setValue(MInvoiceLine.COLUMNNAME_PriceList, priceList);
			setValue(MInvoiceLine.COLUMNNAME_PriceActual, priceActual);
			setValue(MInvoiceLine.COLUMNNAME_PriceEntered, priceEntered);
			setValue(MInvoiceLine.COLUMNNAME_LineNetAmt, lineNetAmt);
			// Flags the line as holding converted prices.
			setValue(COLUMNNAME_IsConverted, "Y");
			
		}
		return "";
	}

}
