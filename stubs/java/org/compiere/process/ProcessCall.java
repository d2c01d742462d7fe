/* Stand-in for the host server's process interface (stubs/). */
package org.compiere.process;

import java.util.Properties;

public interface ProcessCall {

	boolean startProcess(Properties ctx, ProcessInfo pi, String trxName);
}
