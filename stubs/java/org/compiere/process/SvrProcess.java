/* Stand-in for the host server's process base (stubs/): prepare(), then doIt(); the text or the error's message
 * becomes the summary. */
package org.compiere.process;

import java.util.Properties;

import org.compiere.util.CLogger;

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
		try {
			prepare();
			pi.setSummary(doIt(), false);
		} catch (Exception e) {
			pi.setSummary(e.getMessage(), true);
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
