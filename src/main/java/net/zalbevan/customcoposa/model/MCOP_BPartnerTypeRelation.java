/*
 * Thin model for the COP_BPartnerTypeRelation table. Both constructors pass straight to PO, and
 * their signatures are the two that COPModelFactory requires when it builds models by reflection.
 */
package net.zalbevan.customcoposa.model;

import java.sql.ResultSet;
import java.util.Properties;

import org.compiere.model.PO;

/**
 * 	Relación entre socio de negocio y tipo
 */
public class MCOP_BPartnerTypeRelation extends PO {

	private static final long serialVersionUID = 1L;

	/** TableName=COP_BPartnerTypeRelation */
	public static final String Table_Name = "COP_BPartnerTypeRelation";

	public MCOP_BPartnerTypeRelation(Properties ctx, int COP_BPartnerTypeRelation_ID, String trxName) {
		super(ctx, COP_BPartnerTypeRelation_ID, trxName);
	}

	public MCOP_BPartnerTypeRelation(Properties ctx, ResultSet rs, String trxName) {
		super(ctx, rs, trxName);
	}
}
