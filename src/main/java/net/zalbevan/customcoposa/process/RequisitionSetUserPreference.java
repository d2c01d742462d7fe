package net.zalbevan.customcoposa.process;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;

import net.zalbevan.customcoposa.base.COPProcess;

import org.compiere.model.MRequisition;
import org.compiere.util.DB;

/**
 * Proceso que se utiliza en una ventana de informacion de requisiciones
 * para establecer la preferencia de usuario de todas las requisiciones
 * seleccionadas.
 *
 */
public class RequisitionSetUserPreference extends COPProcess {

	@Override
	protected void prepare() {
	}

	@Override
	protected String doIt() throws Exception {
		String msg = null;
		// Only the selection rows of the AD_UserPreference_ID column are read.
		String sql = "SELECT r.M_Requisition_ID,ts.AD_UserPreference_ID FROM M_Requisition r "
				+ "JOIN (SELECT T_Selection_ID,(CASE WHEN ColumnName = 'AD_UserPreference_ID' THEN Value_Number ELSE 0 END) AS AD_UserPreference_ID "
				+ "FROM T_Selection_InfoWindow WHERE T_Selection_InfoWindow.AD_PInstance_ID=? AND ColumnName = 'AD_UserPreference_ID' ) ts "
				+ "ON ts.T_Selection_ID=r.M_Requisition_ID ";

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = DB.prepareStatement(sql, get_TrxName());
			pstmt.setInt(1, this.getAD_PInstance_ID());
			rs = pstmt.executeQuery();

			while (rs.next()) {
				MRequisition r = new MRequisition(getCtx(), rs.getInt(1), get_TrxName());
				r.set_ValueOfColumn("AD_UserPreference_ID", rs.getInt(2));
				r.saveEx(get_TrxName());
			}
			msg = "OK";
		} catch (SQLException ex) {
			log.log(Level.SEVERE, sql, ex);
			throw ex;
		} finally {
			DB.close(rs, pstmt);
		}
		return msg;
	}

}
