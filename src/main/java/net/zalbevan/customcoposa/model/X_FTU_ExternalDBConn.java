package net.zalbevan.customcoposa.model;

import java.sql.ResultSet;
import java.util.Properties;

import org.compiere.model.I_Persistent;
import org.compiere.model.PO;
import org.compiere.model.POInfo;

/** Generated Model for FTU_ExternalDBConn
 */
@SuppressWarnings("all")
public class X_FTU_ExternalDBConn extends PO implements I_FTU_ExternalDBConn, I_Persistent 
{

	/**
	 * Serialization version of this persistent object; change it only when the stored field layout
	 * changes.
	 */
	private static final long serialVersionUID = 20211116L;

    /** Standard Constructor */
    public X_FTU_ExternalDBConn (Properties ctx, int FTU_ExternalDBConn_ID, String trxName)
    {
      super (ctx, FTU_ExternalDBConn_ID, trxName);
    }

    /** Load Constructor */
    public X_FTU_ExternalDBConn (Properties ctx, ResultSet rs, String trxName)
    {
      super (ctx, rs, trxName);
    }

    /** AccessLevel
      */
    protected int get_AccessLevel()
    {
      return accessLevel.intValue();
    }

    /** Load Meta Data */
    protected POInfo initPO (Properties ctx)
    {
      // Column metadata is looked up by Table_ID inside the current transaction, so get_Value and
      // set_Value resolve column names against it.
      POInfo poi = POInfo.getPOInfo (ctx, Table_ID, get_TrxName());
      return poi;
    }

    public String toString()
    {
      StringBuffer sb = new StringBuffer ("X_FTU_ExternalDBConn[").append(get_ID()).append("]");
      return sb.toString();
    }

	/** Set Database Instance.
		@param DBInstance Instance of Database
	*/
	public void setDBInstance (String DBInstance)
	{
		set_Value (COLUMNNAME_DBInstance, DBInstance);
	}

	/** Get Database Instance.
		@return Instance of Database
	  */
	public String getDBInstance () 
	{
		return (String)get_Value(COLUMNNAME_DBInstance);
	}

	/** DBType AD_Reference_ID=50003 */
	public static final int DBTYPE_AD_Reference_ID=50003;
	/** All database Types = ALL */
	public static final String DBTYPE_AllDatabaseTypes = "ALL";
	/** SQL Server = SQL */
	public static final String DBTYPE_SQLServer = "SQL";
	/** Oracle = Oracle */
	public static final String DBTYPE_Oracle = "Oracle";
	/** IBM DB2 = DB2 */
	public static final String DBTYPE_DB2 = "DB2";
	/** Firebird = Firebird */
	public static final String DBTYPE_Firebird = "Firebird";
	/** MySQL = MySQL */
	public static final String DBTYPE_MySQL = "MySQL";
	/** Postgres = Postgres */
	public static final String DBTYPE_Postgres = "Postgres";
	/** Sybase = Sybase */
	public static final String DBTYPE_Sybase = "Sybase";
	/** Set Database Type.
		@param DBType Type of Database
	*/
	public void setDBType (String DBType)
	{

		// Expected values are the DBTYPE_ constants above, which belong to list reference 50003.
		set_Value (COLUMNNAME_DBType, DBType);
	}

	/** Get Database Type.
		@return Type of Database
	  */
	public String getDBType () 
	{
		return (String)get_Value(COLUMNNAME_DBType);
	}

	/** Set Description.
		@param Description Optional short description of the record
	*/
	public void setDescription (String Description)
	{
		set_Value (COLUMNNAME_Description, Description);
	}

	/** Get Description.
		@return Optional short description of the record
	  */
	public String getDescription () 
	{
		return (String)get_Value(COLUMNNAME_Description);
	}

	/** Set DB Connection.
		@param FTU_ExternalDBConn_ID DB Connection
	*/
	public void setFTU_ExternalDBConn_ID (int FTU_ExternalDBConn_ID)
	{
		// IDs below 1 are stored as null, so 0 or a negative value clears the key; the no-check
		// setter is used because key columns are not updateable through set_Value.
		if (FTU_ExternalDBConn_ID < 1) 
			set_ValueNoCheck (COLUMNNAME_FTU_ExternalDBConn_ID, null);
		else 
			set_ValueNoCheck (COLUMNNAME_FTU_ExternalDBConn_ID, Integer.valueOf(FTU_ExternalDBConn_ID));
	}

	/** Get DB Connection.
		@return DB Connection	  */
	public int getFTU_ExternalDBConn_ID () 
	{
		// A null key reads back as 0, matching how the setter clears it.
		Integer ii = (Integer)get_Value(COLUMNNAME_FTU_ExternalDBConn_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set FTU_ExternalDBConn_UU.
		@param FTU_ExternalDBConn_UU FTU_ExternalDBConn_UU
	*/
	public void setFTU_ExternalDBConn_UU (String FTU_ExternalDBConn_UU)
	{
		set_Value (COLUMNNAME_FTU_ExternalDBConn_UU, FTU_ExternalDBConn_UU);
	}

	/** Get FTU_ExternalDBConn_UU.
		@return FTU_ExternalDBConn_UU	  */
	public String getFTU_ExternalDBConn_UU () 
	{
		return (String)get_Value(COLUMNNAME_FTU_ExternalDBConn_UU);
	}

	/** Set Host.
		@param Host Name of the Host main machine
	*/
	public void setHost (String Host)
	{
		set_Value (COLUMNNAME_Host, Host);
	}

	/** Get Host.
		@return Name of the Host main machine
	  */
	public String getHost () 
	{
		return (String)get_Value(COLUMNNAME_Host);
	}

	/** Set Name.
		@param Name Alphanumeric identifier of the entity
	*/
	public void setName (String Name)
	{
		set_Value (COLUMNNAME_Name, Name);
	}

	/** Get Name.
		@return Alphanumeric identifier of the entity
	  */
	public String getName () 
	{
		return (String)get_Value(COLUMNNAME_Name);
	}

	/** Set Password.
		@param Password Password of any length (case sensitive)
	*/
	public void setPassword (String Password)
	{
		set_Value (COLUMNNAME_Password, Password);
	}

	/** Get Password.
		@return Password of any length (case sensitive)
	  */
	public String getPassword () 
	{
		return (String)get_Value(COLUMNNAME_Password);
	}

	/** Set Port.
		@param Port Numeric port of service
	*/
	public void setPort (int Port)
	{
		// The port is always boxed, so 0 is stored as 0 rather than cleared, unlike the ID setter.
		set_Value (COLUMNNAME_Port, Integer.valueOf(Port));
	}

	/** Get Port.
		@return Numeric port of service
	  */
	public int getPort () 
	{
		// An unset port also reads as 0, so a stored 0 cannot be told apart from a missing value.
		Integer ii = (Integer)get_Value(COLUMNNAME_Port);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set User Name.
		@param UserName User Name
	*/
	public void setUserName (String UserName)
	{
		set_Value (COLUMNNAME_UserName, UserName);
	}

	/** Get User Name.
		@return User Name
	  */
	public String getUserName () 
	{
		return (String)get_Value(COLUMNNAME_UserName);
	}
}
