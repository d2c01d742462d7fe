/*
 * Walks the unimported I_BPartner rows of the login client in ID order. Each row updates the
 * partner with the same search key, or creates one, and is then marked as imported or in error.
 * All writes share the process transaction, and the counts of created, updated and failed rows
 * form the result message.
 */
package net.zalbevan.customcoposa.process;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import net.zalbevan.customcoposa.base.COPProcess;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.model.MBPartner;
import org.compiere.model.Query;
import org.compiere.util.DB;
import org.compiere.util.Env;

/**
 * 	Proceso que importa los socios de negocio de I_BPartner:
 * 	actualiza el socio con la misma clave de búsqueda o lo crea
 * 
 * */
public class ImportBPartner extends COPProcess {

	@Override
	protected void prepare() {
	}

	@Override
	protected String doIt() throws Exception {
		int AD_Client_ID = Env.getContextAsInt(getCtx(), "#AD_Client_ID");
		String sql = "SELECT I_BPartner_ID, Value, Name, TaxID FROM I_BPartner "
				+ "WHERE I_IsImported = 'N' AND AD_Client_ID = ? ORDER BY I_BPartner_ID";

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int created = 0;
		int updated = 0;
		int failed = 0;
		try {
			pstmt = DB.prepareStatement(sql, get_TrxName());
			pstmt.setInt(1, AD_Client_ID);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				int I_BPartner_ID = rs.getInt("I_BPartner_ID");
				String value = rs.getString("Value");
				String name = rs.getString("Name");
				// A row without search key or name is marked as failed
				if (value == null || value.trim().isEmpty() || name == null || name.trim().isEmpty()) {
					// A row in state E no longer matches I_IsImported = 'N', so later runs skip
					// it.
					DB.executeUpdateEx("UPDATE I_BPartner SET I_IsImported = 'E', I_ErrorMsg = ? WHERE I_BPartner_ID = ?",
							new Object[] { "Falta la clave de búsqueda o el nombre", I_BPartner_ID }, get_TrxName());
					failed++;
					continue;
				}

				// Lookup is by exact Value within the client and runs in the same transaction. Two
				// rows with the same new key therefore create the partner once and then update it,
				// counting 1 created and 1 updated.
				MBPartner bp = (MBPartner) new Query(getCtx(), MBPartner.Table_Name, "Value=? AND AD_Client_ID=?", get_TrxName())
						.setParameters(value, AD_Client_ID).firstOnly();
				if (bp == null) {
					bp = new MBPartner(getCtx(), 0, get_TrxName());
					bp.setValue(value);
					created++;
				} else
					updated++;
				bp.setName(name);
				// TaxID is overwritten even when the import row has none.
				bp.setTaxID(rs.getString("TaxID"));
				bp.saveEx(get_TrxName());

				DB.executeUpdateEx("UPDATE I_BPartner SET C_BPartner_ID = ?, I_IsImported = 'Y', Processed = 'Y' WHERE I_BPartner_ID = ?",
						new Object[] { bp.getC_BPartner_ID(), I_BPartner_ID }, get_TrxName());
			}
		} catch (Exception e) {
			// Any failure, including a single row's save, ends the whole run, and only its message
			// is kept.
			throw new AdempiereException(e.getMessage());
		} finally {
			DB.close(rs, pstmt);
		}

		return "Socios de negocio creados: " + created + " / actualizados: " + updated + " / con error: " + failed;
	}

}
