/* Stand-in for the host server's process base (stubs/): prepare(), then doIt(), in one transaction on the stand-in
 * DB's connection, committed when doIt returns and rolled back when it throws; the text or the error's message
 * becomes the summary. */
package org.compiere.process;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.util.CLogger;
import org.compiere.util.DB;

public abstract class SvrProcess implements ProcessCall {

	protected CLogger log = CLogger.getCLogger(getClass());
	private Properties ctx;
	private ProcessInfo pi;
	private String trxName;

	@Override
	public boolean startProcess(Properties ctx, ProcessInfo pi, String trxName) {
		this.ctx = ctx;
		this.pi = pi;
		this.trxName = trxName;
		// The trxName is only stored, and the transaction is the one shared connection; the host
		// runs the process in its own named transaction.
		Connection conn = DB.getConnection();
		try {
			conn.setAutoCommit(false);
			try {
				prepare();
				pi.setSummary(doIt(), false);
				conn.commit();
			} catch (Exception e) {
				pi.setSummary(e.getMessage(), true);
				conn.rollback();
			} finally {
				conn.setAutoCommit(true);
			}
		} catch (SQLException e) {
			throw new AdempiereException(e);
		}
		return !pi.isError();
	}

	protected abstract void prepare();

	protected abstract String doIt() throws Exception;

	protected ProcessInfoParameter[] getParameter() {
		return pi.getParameter();
	}

	public Properties getCtx() {
		return ctx;
	}

	protected String get_TrxName() {
		return trxName;
	}

	protected int getAD_PInstance_ID() {
		return pi.getAD_PInstance_ID();
	}

	protected int getRecord_ID() {
		return pi.getRecord_ID();
	}
}
