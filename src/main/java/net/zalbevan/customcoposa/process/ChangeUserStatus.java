package net.zalbevan.customcoposa.process;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.logging.Level;

import net.zalbevan.customcoposa.base.COPProcess;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.model.MUser;
import org.compiere.process.ProcessInfoParameter;
import org.compiere.util.DB;

/**
 * 	Clase que permite bloquear o desbloquear los usuarios que tienen relación con empleados,
 * 	según el estado del empleado
 * 
 * */
public class ChangeUserStatus extends COPProcess {
	
	private int p_HR_Department_ID =0;
	private int p_HR_Job_ID = 0;
	private int p_HR_Employee_ID = 0;
	
	@Override
	protected void prepare() {
		ProcessInfoParameter[] para = getParameter();
		for (int i = 0; i < para.length; i++) {
			String name = para[i].getParameterName();
			// A null parameter is skipped and leaves its filter at 0, which means that filter is
			// not applied.
			if (para[i].getParameter() == null)
				;
			else if (name.equals("HR_Department_ID"))
				p_HR_Department_ID = para[i].getParameterAsInt();
			else if(name.equals("HR_Job_ID"))
				p_HR_Job_ID = para[i].getParameterAsInt();
			else if(name.equals("HR_Employee_ID"))
				p_HR_Employee_ID = para[i].getParameterAsInt();
			else
				log.log(Level.SEVERE, "Unknown Parameter: " + name);
		}
		
	}

	@Override
	protected String doIt() throws Exception {
		
		// A user with several active roles gives one row.
		String sql = "SELECT DISTINCT u.AD_User_ID,u.IsActive,bp.EmployeeStatus from C_BPartner bp " + 
				"JOIN HR_Employee e ON (bp.C_BPartner_ID = e.C_BPartner_ID) " +
				"JOIN AD_User u ON (bp.C_BPartner_ID = u.C_BPartner_ID) " +
				"JOIN AD_User_Roles ur ON (u.AD_User_ID = ur.AD_User_ID) " +
				"WHERE ur.IsActive = 'Y' AND e.IsActive = 'Y' ";
		
		// A filter is appended only when it is positive; the values are ints, so each becomes a
		// plain numeric literal.
		if(p_HR_Department_ID > 0) {
			sql += " AND e.HR_Department_ID = "+p_HR_Department_ID;
		}
		
		if(p_HR_Job_ID > 0) {
			sql += " AND e.HR_Job_ID = "+p_HR_Job_ID;
		}
		
		if(p_HR_Employee_ID > 0) {
			sql += " AND e.HR_Employee_ID = "+p_HR_Employee_ID;
		}
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		int countActive = 0;
		int countInactive = 0;
		int rows = 0;
		try {
			pstmt = DB.prepareStatement(sql,get_TrxName());
			rs = pstmt.executeQuery();
			
			while(rs.next()) {
				// A user with IsActive 'N' whose partner status is "AC" is unlocked and counted in
				// countActive; an active user with any other status is locked and counted in
				// countInactive. A user whose partner has no EmployeeStatus is left as it is.
				if(!rs.getBoolean("IsActive") && "AC".equals(rs.getString("EmployeeStatus"))) {
					MUser u = new MUser(getCtx(), rs.getInt("AD_User_ID"), get_TrxName());
					u.setIsLocked(false);
					u.saveEx();
					countActive++;
				}else if(rs.getBoolean("IsActive") && rs.getString("EmployeeStatus") != null && !rs.getString("EmployeeStatus").equals("AC")) {
					MUser u = new MUser(getCtx(), rs.getInt("AD_User_ID"), get_TrxName());
					u.setIsLocked(true);
					u.saveEx();
					countInactive++;
				}
				rows++;
			}
			
			
		}catch(Exception e) {
			// Any failure, including a save error, aborts the whole run, and only its message is
			// kept.
			throw new AdempiereException(e.getMessage());
		}finally {
			DB.close(rs, pstmt);
			pstmt = null;
		}
		
		return "Registros procesados: "+ rows+" / "+"Registros activados: "+countActive+" / "+"Registros inactivados: "+countInactive;
	}

}
