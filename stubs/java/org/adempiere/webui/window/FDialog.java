/* Stand-in for the host server's dialogs (stubs/): a warning goes to the log, as no window is shown. */
package org.adempiere.webui.window;

import org.compiere.util.CLogger;

public class FDialog {

	public static void warn(int WindowNo, String message, String title) {
		CLogger.getCLogger(FDialog.class).warning(title + ": " + message);
	}
}
