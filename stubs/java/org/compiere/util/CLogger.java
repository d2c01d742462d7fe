/* Stand-in for the host server's logger (stubs/): a java.util.logging logger under the root one. */
package org.compiere.util;

import java.util.logging.Logger;

public class CLogger extends Logger {

	private CLogger(String name) {
		super(name, null);
		setParent(Logger.getLogger(""));
	}

	public static CLogger getCLogger(Class<?> clazz) {
		return new CLogger(clazz.getName());
	}
}
