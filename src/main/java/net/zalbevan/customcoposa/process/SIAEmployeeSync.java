/*
 * Copies employee data from an external database into HR employee records and their business
 * partners. The process first takes the external connection record ID from its parameters. It then
 * opens a driver connection from that record, reads the rows with estatus 1 from the external
 * view, and matches each row to a business partner by Value. Matched rows update that partner's
 * active HR employee, or create one if there is none. Payroll, department, job, activity and cost
 * centre are resolved by local lookups.
 */
package net.zalbevan.customcoposa.process;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import net.zalbevan.customcoposa.base.COPProcess;
import net.zalbevan.customcoposa.model.MFTUExternalDBConn;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.model.MBPartner;
import org.compiere.model.Query;
import org.compiere.model.X_C_Activity;
import org.compiere.model.X_C_ElementValue;
import org.compiere.process.ProcessInfoParameter;
import org.compiere.util.DB;
import org.eevolution.model.X_HR_Department;
import org.eevolution.model.X_HR_Employee;
import org.eevolution.model.X_HR_Job;
import org.eevolution.model.X_HR_Payroll;

/**
 * 	Clase para sincronizar información de empleados con otra BD
 * 
 * */
public class SIAEmployeeSync extends COPProcess {

	/**
	 * Set only from the FTU_ExternalDBConn_ID parameter; if it is absent it stays 0 and the record
	 * built from it is a new, empty one.
	 */
	private int		p_FTU_ExternalDBConn_ID = 0;
	/**
	 * Opened in doIt and closed on both the error and the normal exit of its read loop.
	 */
	private Connection externalConn;

	/**
	 * Parameters with a null value are ignored, and unlike other processes unknown names are not
	 * logged.
	 */
	@Override
	protected void prepare() {
		ProcessInfoParameter[] para = getParameter();
		for (int i = 0; i < para.length; i++) {
			String name = para[i].getParameterName();
			if (para[i].getParameter() == null)
				;
			else if (name.equals("FTU_ExternalDBConn_ID"))
				p_FTU_ExternalDBConn_ID = para[i].getParameterAsInt();
		}

	}

	@Override
	protected String doIt() throws Exception {
		String jdbc = null;
		MFTUExternalDBConn edbconn = new MFTUExternalDBConn(getCtx(), p_FTU_ExternalDBConn_ID, get_TrxName());
		// When the connection record yields no JDBC URL for its DBType, the process stops before
		// any connection is tried.
		if (edbconn.getJDBC_URL() == null)
			throw new AdempiereException("Error JDBC Not Support for: " + edbconn.getDBType());

		jdbc = edbconn.getJDBC_URL();
		// The URL picks the database adapter whose driver connection is used, with the record's
		// user name and password.
		externalConn = DB.getDatabase(jdbc).getDriverConnection(jdbc, edbconn.getUserName(), edbconn.getPassword());

		// Value joins nationality and ID number so it can match C_BPartner.Value. The CASE maps
		// account type 'AHORRO' to 'S', 'CORRIENTE' to 'C' and anything else to 'B'.
		String sql = "SELECT nacionalidad||cedula as Value,riftra as TaxID,ficha as Code,nombre||' '||apellido as BPName,tiponomina as PayrollValue,tipogasto as ActivityValue,cc as CostCenterValue,"
				+ "fechaingreso as StartDate,fechaegreso as EndDate,sexo as Gender,cargo as JobValue,fechanacimiento as BirthDate,nombre_departamento as DepartmentName,"
				+ "email1 as Email,cuenta_banco as BankAccountNo,case tipocuenta when 'AHORRO' then 'S' when 'CORRIENTE' then 'C' else 'B' end as BankAccountType,banco as BankName,"
				+ "nro_seguro_social as A_Ident_SSN,direccion as Address,ciudad as City,telefono1 as Phone,celular as Phone2, Status_ID"
				+ " FROM XCOP_NOMINA_IDEMPIERE_STATUS WHERE estatus = 1 ORDER BY 1 ASC";

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int updcount = 0;
		int instcount = 0;
		try {
			pstmt = externalConn.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			rs = pstmt.executeQuery();

			while (rs.next()) {


				// Rows whose Value matches no business partner are skipped and counted in neither
				// total.
				MBPartner bp = (MBPartner) new Query(getCtx(), MBPartner.Table_Name, "Value=?", get_TrxName())
						.setParameters(rs.getString("Value")).firstOnly();

				if (bp != null) {
					// Only an active employee linked to the partner counts; if only inactive ones
					// exist, a new employee is created.
					X_HR_Employee e = (X_HR_Employee) new Query(getCtx(), X_HR_Employee.Table_Name,
							X_HR_Employee.COLUMNNAME_C_BPartner_ID + " = ?", get_TrxName())
									.setParameters(bp.getC_BPartner_ID()).setOnlyActiveRecords(true).firstOnly();

					if (e != null) {
						e.setNationalCode(rs.getString("Code"));
						e.setName(rs.getString("BPName"));
						e.setStartDate(rs.getTimestamp("StartDate"));
						e.setEndDate(rs.getTimestamp("EndDate"));
						e.set_ValueOfColumn("Gender", rs.getString("Gender"));
						e.setSSCode(rs.getString("A_Ident_SSN"));

						// Each lookup takes the first active match. A miss leaves the field as it
						// was on update, or unset on create.
						X_HR_Payroll p = (X_HR_Payroll) new Query(getCtx(), X_HR_Payroll.Table_Name, "Value=?",
								get_TrxName()).setParameters(rs.getString("PayrollValue")).setOnlyActiveRecords(true)
										.firstOnly();
						if (p != null)
							e.setHR_Payroll_ID(p.get_ID());

						X_HR_Department d = (X_HR_Department) new Query(getCtx(), X_HR_Department.Table_Name, "Name=?",
								get_TrxName()).setParameters(rs.getString("DepartmentName")).setOnlyActiveRecords(true)
										.firstOnly();

						if (d != null)
							e.setHR_Department_ID(d.get_ID());

						X_HR_Job j = (X_HR_Job) new Query(getCtx(), X_HR_Job.Table_Name, "Value=?", get_TrxName())
								.setParameters(rs.getString("JobValue")).setOnlyActiveRecords(true).firstOnly();

						if (j != null)
							e.setHR_Job_ID(j.get_ID());

						X_C_Activity a = (X_C_Activity) new Query(getCtx(), X_C_Activity.Table_Name, "Value=?",
								get_TrxName()).setParameters(rs.getString("ActivityValue")).setOnlyActiveRecords(true)
										.firstOnly();

						if (a != null)
							e.setC_Activity_ID(a.get_ID());

						X_C_ElementValue cc  = (X_C_ElementValue) new Query(getCtx(), X_C_ElementValue.Table_Name, "Value=?", get_TrxName())
								.setParameters(rs.getString("CostCenterValue")).setOnlyActiveRecords(true).firstOnly();
						
						// The cost centre goes into the generic User1_ID column, since
						// X_HR_Employee is given it by column name.
						if(cc != null)
							e.set_ValueOfColumn("User1_ID", cc.get_ID());

						e.saveEx(get_TrxName());
						
						// The partner status is copied as given; ChangeUserStatus later locks or
						// unlocks users depending on whether it equals "AC".
						bp.set_ValueOfColumn("EmployeeStatus", rs.getString("Status_ID"));
						bp.saveEx(get_TrxName());

						updcount++;
					} else {
						// The new employee gets the same field mapping as the update branch, plus
						// the link to the matched partner.
						e = new X_HR_Employee(getCtx(), 0, get_TrxName());

						e.setC_BPartner_ID(bp.get_ID());
						e.setNationalCode(rs.getString("Code"));
						e.setName(rs.getString("BPName"));
						e.setStartDate(rs.getTimestamp("StartDate"));
						e.setEndDate(rs.getTimestamp("EndDate"));
						e.set_ValueOfColumn("Gender", rs.getString("Gender"));
						e.setSSCode(rs.getString("A_Ident_SSN"));

						X_HR_Payroll p = (X_HR_Payroll) new Query(getCtx(), X_HR_Payroll.Table_Name, "Value=?",
								get_TrxName()).setParameters(rs.getString("PayrollValue")).setOnlyActiveRecords(true)
										.firstOnly();
						if (p != null)
							e.setHR_Payroll_ID(p.get_ID());

						X_HR_Department d = (X_HR_Department) new Query(getCtx(), X_HR_Department.Table_Name, "Name=?",
								get_TrxName()).setParameters(rs.getString("DepartmentName")).setOnlyActiveRecords(true)
										.firstOnly();

						if (d != null)
							e.setHR_Department_ID(d.get_ID());

						X_HR_Job j = (X_HR_Job) new Query(getCtx(), X_HR_Job.Table_Name, "Value=?", get_TrxName())
								.setParameters(rs.getString("JobValue")).setOnlyActiveRecords(true).firstOnly();

						if (j != null)
							e.setHR_Job_ID(j.get_ID());

						X_C_Activity a = (X_C_Activity) new Query(getCtx(), X_C_Activity.Table_Name, "Value=?",
								get_TrxName()).setParameters(rs.getString("ActivityValue")).setOnlyActiveRecords(true)
										.firstOnly();

						if (a != null)
							e.setC_Activity_ID(a.get_ID());

						X_C_ElementValue cc  = (X_C_ElementValue) new Query(getCtx(), X_C_ElementValue.Table_Name, "Value=?", get_TrxName())
								.setParameters(rs.getString("CostCenterValue")).setOnlyActiveRecords(true).firstOnly();
						
						if(cc != null)
							e.set_ValueOfColumn("User1_ID", cc.get_ID());
						
						e.saveEx(get_TrxName());
						
						bp.set_ValueOfColumn("EmployeeStatus", rs.getString("Status_ID"));
						bp.saveEx(get_TrxName());
						
						instcount++;
					}
				}
			}
		} catch (Exception ex) {
			// Any failure, including a lookup or save error, is rethrown as an AdempiereException
			// whose text includes the original exception.
			if (externalConn != null)
				externalConn.close();

			throw new AdempiereException("Error: " + ex);
		} finally {
			DB.close(rs, pstmt);
			if (externalConn != null)
				externalConn.close();
		}

		// For example, 3 updated and 2 created rows give "@HR_Employee_ID@ @Updated@: 3/@Created@:
		// 2".
		return "@HR_Employee_ID@ @Updated@: " + updcount + "/" + "@Created@: " + instcount;
	}

}
