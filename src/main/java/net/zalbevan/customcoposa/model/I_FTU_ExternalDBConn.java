/*
 * Column-name constants and the accessor contract for the external database connection table.
 * Table_ID is looked up by table name through MTable when the interface is first initialised.
 * MFTUExternalDBConn combines the type, host, port and instance columns into its JDBC URL.
 */
package net.zalbevan.customcoposa.model;

import java.math.BigDecimal;

import org.compiere.model.MTable;

/** Generated Interface for FTU_ExternalDBConn
 */
@SuppressWarnings("all")
public interface I_FTU_ExternalDBConn 
{

    /** TableName=FTU_ExternalDBConn */
    public static final String Table_Name = "FTU_ExternalDBConn";

    /** AD_Table_ID */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    /** AccessLevel = 3 - Client - Org 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

    /** Column name DBInstance */
    public static final String COLUMNNAME_DBInstance = "DBInstance";

	/**
	 * getJDBC_URL uses this as the database name after the slash for PostgreSQL, and after the
	 * last colon for Oracle.
	 */
	public void setDBInstance (String DBInstance);

	public String getDBInstance();

    /** Column name DBType */
    public static final String COLUMNNAME_DBType = "DBType";

	/**
	 * Compared with the DBTYPE_Postgres and DBTYPE_Oracle constants; any other value gives no JDBC
	 * URL.
	 */
	public void setDBType (String DBType);

	public String getDBType();

    /** Column name Description */
    public static final String COLUMNNAME_Description = "Description";

	public void setDescription (String Description);

	public String getDescription();

    /** Column name FTU_ExternalDBConn_ID */
    public static final String COLUMNNAME_FTU_ExternalDBConn_ID = "FTU_ExternalDBConn_ID";

	public void setFTU_ExternalDBConn_ID (int FTU_ExternalDBConn_ID);

	public int getFTU_ExternalDBConn_ID();

    /** Column name FTU_ExternalDBConn_UU */
    public static final String COLUMNNAME_FTU_ExternalDBConn_UU = "FTU_ExternalDBConn_UU";

	public void setFTU_ExternalDBConn_UU (String FTU_ExternalDBConn_UU);

	public String getFTU_ExternalDBConn_UU();

    /** Column name Host */
    public static final String COLUMNNAME_Host = "Host";

	public void setHost (String Host);

	public String getHost();

    /** Column name Name */
    public static final String COLUMNNAME_Name = "Name";

	public void setName (String Name);

	public String getName();

    /** Column name Password */
    public static final String COLUMNNAME_Password = "Password";

	public void setPassword (String Password);

	public String getPassword();

    /** Column name Port */
    public static final String COLUMNNAME_Port = "Port";

	/**
	 * An int that is written into the URL as a plain number.
	 */
	public void setPort (int Port);

	public int getPort();

    /** Column name UserName */
    public static final String COLUMNNAME_UserName = "UserName";

	public void setUserName (String UserName);

	public String getUserName();
}
