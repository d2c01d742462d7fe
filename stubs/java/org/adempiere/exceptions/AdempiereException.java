/* Stand-in for the host server's exception (stubs/): only what the plug-in calls. */
package org.adempiere.exceptions;

public class AdempiereException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AdempiereException(String message) {
		super(message);
	}

	public AdempiereException(Throwable cause) {
		super(cause);
	}
}
