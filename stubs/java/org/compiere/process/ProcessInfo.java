/* Stand-in for the host server's process info (stubs/): the process's class, record, parameters and instance id,
 * and the summary that comes back. */
package org.compiere.process;

import org.compiere.util.DB;

public class ProcessInfo {

	private final String className;
	private final int recordId;
	private final ProcessInfoParameter[] parameters;
	/**
	 * The id is taken from a sequence when the object is built; the host sets it from the
	 * AD_PInstance record it creates.
	 */
	private final int AD_PInstance_ID = DB.getSQLValue(null, "SELECT nextval('ad_seq')");
	private String summary;
	private boolean error;

	public ProcessInfo(String className, int Record_ID, ProcessInfoParameter... parameters) {
		this.className = className;
		this.recordId = Record_ID;
		this.parameters = parameters;
	}

	public String getClassName() {
		return className;
	}

	public int getRecord_ID() {
		return recordId;
	}

	public ProcessInfoParameter[] getParameter() {
		return parameters;
	}

	public int getAD_PInstance_ID() {
		return AD_PInstance_ID;
	}

	public String getSummary() {
		return summary;
	}

	public boolean isError() {
		return error;
	}

	public void setSummary(String summary, boolean error) {
		this.summary = summary;
		this.error = error;
	}
}
