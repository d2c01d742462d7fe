/* Stand-in for the host server's Msg (stubs/): AD_Message texts filled with their arguments. */
package org.compiere.util;

import java.text.MessageFormat;
import java.util.Properties;

public class Msg {

	public static String getMsg(Properties ctx, String AD_Message, Object[] args) {
		String text = DB.getSQLValueString(null, "SELECT MsgText FROM AD_Message WHERE Value=?", AD_Message);
		return text == null ? AD_Message : MessageFormat.format(text, args);
	}
}
