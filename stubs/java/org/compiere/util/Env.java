/* Stand-in for the host server's Env (stubs/): the session context, with a window's values under "WindowNo|Name". */
package org.compiere.util;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Properties;

public class Env {

	public static final BigDecimal ZERO = BigDecimal.ZERO;

	private static final Properties ctx = new Properties();

	public static Properties getCtx() {
		return ctx;
	}

	public static void setContext(Properties ctx, String context, String value) {
		ctx.setProperty(context, value);
	}

	public static void setContext(Properties ctx, int WindowNo, String context, String value) {
		ctx.setProperty(WindowNo + "|" + context, value);
	}

	public static String getContext(Properties ctx, String context) {
		return ctx.getProperty(context, "");
	}

	public static String getContext(Properties ctx, int WindowNo, String context) {
		return ctx.getProperty(WindowNo + "|" + context, getContext(ctx, context));
	}

	public static int getContextAsInt(Properties ctx, String context) {
		String value = getContext(ctx, context);
		// A value that is not a whole number throws here; the host logs it and gives 0.
		return value.isEmpty() ? 0 : Integer.parseInt(value);
	}

	public static int getContextAsInt(Properties ctx, int WindowNo, String context) {
		String value = getContext(ctx, WindowNo, context);
		return value.isEmpty() ? 0 : Integer.parseInt(value);
	}

	public static Timestamp getContextAsDate(Properties ctx, int WindowNo, String context) {
		String value = getContext(ctx, WindowNo, context);
		return value.isEmpty() ? null : Timestamp.valueOf(value);
	}
}
