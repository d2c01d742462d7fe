/*
 * Shared base for the plug-in's tests. It starts the host once, before any test class runs. Its
 * helpers write rows straight to the database by SQL, save models through the host so that their
 * events fire, read one value back, run a process by its short class name and check refusals by
 * message text. insert reads the client and organization from the context that Host.start fills,
 * so start must run before any helper.
 */
package net.zalbevan.customcoposa;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.adempiere.base.Host;
import org.adempiere.exceptions.AdempiereException;
import org.compiere.model.PO;
import org.compiere.process.ProcessInfo;
import org.compiere.process.ProcessInfoParameter;
import org.compiere.util.DB;
import org.compiere.util.Env;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.function.Executable;

/** Starts the stand-in host with the plug-in, and makes records in its database */
abstract class HostTestCase {

	/**
	 * The host's global context. Host.start puts #AD_Client_ID and #AD_Org_ID here, and insert
	 * reads them for every row it writes.
	 */
	static final Properties ctx = Env.getCtx();
	/**
	 * Falls inside the ValidFrom to ValidTo range that conversion gives its rate, so rate lookups
	 * at DATE find that rate.
	 */
	static final Timestamp DATE = Timestamp.valueOf("2026-06-01 00:00:00");

	/** Currencies, rate, price list and a doc type converting from the price list's currency to the other */
	record Conversion(int from, int to, int type, int priceList, int docType) {}

	/**
	 * JUnit runs this once per test class. Host.start returns at once after its first call, so
	 * components are activated only once per JVM even though several classes extend this one.
	 */
	@BeforeAll
	static void startHost() throws Exception {
		Host.start();
	}

	static BigDecimal bd(String value) {
		return new BigDecimal(value);
	}

	/** Inserts a record from column and value pairs, bypassing the events */
	static int insert(String table, Object... pairs) {
		// Every table draws its key from the one sequence ad_seq, so ids never collide across
		// tables and rise in insertion order.
		int id = DB.getSQLValue(null, "SELECT nextval('ad_seq')");
		// The first three values here match the first three column names built on the next line,
		// and each pair appends its column and its value in the same order. An odd number of pair
		// arguments throws at pairs[i + 1].
		List<Object> params = new ArrayList<>(List.of(id, Env.getContextAsInt(ctx, "#AD_Client_ID"), Env.getContextAsInt(ctx, "#AD_Org_ID")));
		StringBuilder columns = new StringBuilder(table + "_ID,AD_Client_ID,AD_Org_ID");
		for (int i = 0; i < pairs.length; i += 2) {
			columns.append(",").append(pairs[i]);
			params.add(pairs[i + 1]);
		}
		// One placeholder is written per value. For example, insert("C_Currency", "ISO_Code",
		// "USD") gives columns C_Currency_ID,AD_Client_ID,AD_Org_ID,ISO_Code, and "?,".repeat(3) +
		// "?" gives four placeholders.
		DB.executeUpdateEx("INSERT INTO " + table + " (" + columns + ") VALUES (" + "?,".repeat(params.size() - 1) + "?)", params.toArray(), null);
		return id;
	}

	/**
	 * Only assigns the values on the model and does not save it. Pairs alternate column name and
	 * value, and a name that is not a String throws ClassCastException.
	 */
	static <T extends PO> T set(T po, Object... pairs) {
		for (int i = 0; i < pairs.length; i += 2)
			po.set_Value((String) pairs[i], pairs[i + 1]);
		return po;
	}

	/** Sets the values and saves through the host, so that the events run */
	static <T extends PO> T save(T po, Object... pairs) {
		set(po, pairs).saveEx();
		return po;
	}

	/**
	 * Returns the first column of the first row as text. Tests join several columns into one
	 * string so that one assertEquals checks them all.
	 */
	static String sql(String sql, Object... params) {
		return DB.getSQLValueString(null, sql, params);
	}

	/**
	 * The short name is prefixed with the plug-in's process package. Parameter values keep the
	 * Java types the caller passes, unlike Host.main, which converts them from text. The
	 * ProcessInfo is returned so the caller can read its summary and error flag.
	 */
	static ProcessInfo run(String process, int recordId, Object... pairs) {
		List<ProcessInfoParameter> params = new ArrayList<>();
		for (int i = 0; i < pairs.length; i += 2)
			params.add(new ProcessInfoParameter((String) pairs[i], pairs[i + 1]));
		ProcessInfo pi = new ProcessInfo("net.zalbevan.customcoposa.process." + process, recordId, params.toArray(new ProcessInfoParameter[0]));
		Host.runProcess(pi);
		return pi;
	}

	/**
	 * Passes only if the code throws an AdempiereException, or a subclass, whose message contains
	 * the given text. The full message is shown when the check fails.
	 */
	static void assertRefused(String message, Executable executable) {
		String error = assertThrows(AdempiereException.class, executable).getMessage();
		assertTrue(error.contains(message), error);
	}

	/**
	 * Builds a USD to VES spot rate of 35.5, a price list in USD and a sales invoice doc type that
	 * converts to VES. With these, a USD price of 2 becomes 2 × 35.5 = 71.0 in VES.
	 */
	static Conversion conversion() {
		int from = insert("C_Currency", "ISO_Code", "USD", "CurSymbol", "$", "Description", "Dolar", "StdPrecision", 2);
		int to = insert("C_Currency", "ISO_Code", "VES", "CurSymbol", "Bs", "Description", "Bolivar", "StdPrecision", 2);
		int type = insert("C_ConversionType", "Value", "S", "Name", "Spot");
		insert("C_Conversion_Rate", "C_Currency_ID", from, "C_Currency_ID_To", to, "C_ConversionType_ID", type,
				"ValidFrom", Timestamp.valueOf("2026-01-01 00:00:00"), "ValidTo", Timestamp.valueOf("2026-12-31 00:00:00"), "MultiplyRate", bd("35.5"));
		return new Conversion(from, to, type, insert("M_PriceList", "C_Currency_ID", from),
				insert("C_DocType", "DocBaseType", "ARI", "IsSOTrx", "Y", "IsConvertToCurrency", "Y", "C_Currency_ID", to));
	}
}
