/* Stand-in for the host server's process parameter (stubs/). */
package org.compiere.process;

public class ProcessInfoParameter {

	private final String name;
	private final Object parameter;

	public ProcessInfoParameter(String parameterName, Object parameter) {
		this.name = parameterName;
		this.parameter = parameter;
	}

	public String getParameterName() {
		return name;
	}

	public Object getParameter() {
		return parameter;
	}

	public int getParameterAsInt() {
		// A null or non-numeric value throws here; the host gives 0.
		return parameter instanceof Number ? ((Number) parameter).intValue() : Integer.parseInt(parameter.toString());
	}
}
