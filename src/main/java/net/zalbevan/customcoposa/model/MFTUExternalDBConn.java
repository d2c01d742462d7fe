/*
 * External database connection model whose only logic builds a JDBC URL from the record's type,
 * host, port and instance.
 */
package net.zalbevan.customcoposa.model;

import java.sql.ResultSet;
import java.util.Properties;

/**
 * 	Conexión a una base de datos externa
 */
public class MFTUExternalDBConn extends X_FTU_ExternalDBConn {

	private static final long serialVersionUID = 1L;

	public MFTUExternalDBConn(Properties ctx, int FTU_ExternalDBConn_ID, String trxName) {
		super(ctx, FTU_ExternalDBConn_ID, trxName);
	}

	public MFTUExternalDBConn(Properties ctx, ResultSet rs, String trxName) {
		super(ctx, rs, trxName);
	}

	/**
	 * JDBC URL from the database type, host, port and instance
	 * @return URL, null when the host has no driver for the type
	 */
	public String getJDBC_URL() {
		if (DBTYPE_Postgres.equals(getDBType()))
			return "jdbc:postgresql://" + getHost() + ":" + getPort() + "/" + getDBInstance();
		if (DBTYPE_Oracle.equals(getDBType()))
			return "jdbc:oracle:thin:@" + getHost() + ":" + getPort() + ":" + getDBInstance();
		return null;
	}
}
