/* Stand-in for the host server's X_HR_Employee (stubs/): only what the plug-in calls. */
package org.eevolution.model;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;
import org.compiere.model.PO;

public class X_HR_Employee extends PO {

	public static final String Table_Name = "HR_Employee";

	public static final String COLUMNNAME_C_BPartner_ID = "C_BPartner_ID";

	public X_HR_Employee(Properties ctx, int ID, String trxName) { super(ctx, ID, trxName); }
	public X_HR_Employee(Properties ctx, ResultSet rs, String trxName) { super(ctx, rs, trxName); }
	/**
	 * These ID setters store the int as given, so 0 stays 0; iDempiere's generated setters store
	 * null for an ID below 1.
	 */
	public void setC_BPartner_ID(int C_BPartner_ID) { set_Value("C_BPartner_ID", C_BPartner_ID); }
	public void setNationalCode(String NationalCode) { set_Value("NationalCode", NationalCode); }
	public void setName(String Name) { set_Value("Name", Name); }
	public void setStartDate(Timestamp StartDate) { set_Value("StartDate", StartDate); }
	public void setEndDate(Timestamp EndDate) { set_Value("EndDate", EndDate); }
	public void setSSCode(String SSCode) { set_Value("SSCode", SSCode); }
	public void setHR_Payroll_ID(int HR_Payroll_ID) { set_Value("HR_Payroll_ID", HR_Payroll_ID); }
	public void setHR_Department_ID(int HR_Department_ID) { set_Value("HR_Department_ID", HR_Department_ID); }
	public void setHR_Job_ID(int HR_Job_ID) { set_Value("HR_Job_ID", HR_Job_ID); }
	public void setC_Activity_ID(int C_Activity_ID) { set_Value("C_Activity_ID", C_Activity_ID); }
}
