/* Stand-in for the host server's process factory service (stubs/). */
package org.adempiere.base;

import org.compiere.process.ProcessCall;

public interface IProcessFactory {

	ProcessCall newProcessInstance(String className);
}
