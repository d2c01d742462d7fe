/*
 * Checks that FileTemplateBuilder fills, builds and exports a template, and checks the wording
 * MsgUtil gives when a conversion rate is missing.
 */
package net.zalbevan.customcoposa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import net.zalbevan.customcoposa.util.FileTemplateBuilder;
import net.zalbevan.customcoposa.util.MsgUtil;

import org.compiere.util.DB;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** FileTemplateBuilder and MsgUtil, called as their callers call them */
class LibraryTest extends HostTestCase {

	@Test
	void templateBuildsAndExportsInjectedValues(@TempDir Path dir) throws Exception {
		FileTemplateBuilder builder = FileTemplateBuilder.builder().file("templates/invoice.ftl")
				.inject("documentNo", "F-1").inject("client", "Coposa");
		// build returns the filled text. export returns the same text and also writes it to the
		// path, as the check after it confirms.
		assertEquals("Factura F-1 de Coposa\n", builder.build());
		Path file = dir.resolve("invoice.txt");
		assertEquals("Factura F-1 de Coposa\n", builder.export(file.toString()));
		assertEquals("Factura F-1 de Coposa\n", Files.readString(file));
		// A builder given no file builds an empty string instead of failing.
		assertEquals("", FileTemplateBuilder.builder().build());
		// A missing template is refused when file() is called, not at build, and the message names
		// the file.
		assertRefused("missing.ftl", () -> FileTemplateBuilder.builder().file("templates/missing.ftl"));
	}

	@Test
	void invalidConversionMessageWithoutSymbolOrOrganizationName() {
		// The source currency has a description but no symbol, so the expected message shows only
		// "Euro" where the target currency shows "Bs Bolivar".
		int from = insert("C_Currency", "Description", "Euro");
		int to = insert("C_Currency", "CurSymbol", "Bs", "Description", "Bolivar");
		// Raw SQL is needed here because insert would list AD_Org_ID, or AD_Client_ID on the next
		// line, twice: once as the key and once as the context column. The new organization has no
		// name, so the message shows "*" for it. The conversion type's Value "P" appears in
		// parentheses.
		int org = DB.getSQLValue(null, "INSERT INTO AD_Org (AD_Org_ID) VALUES (nextval('ad_seq')) RETURNING AD_Org_ID");
		int client = DB.getSQLValue(null, "INSERT INTO AD_Client (AD_Client_ID, Name) VALUES (nextval('ad_seq'), 'Coposa') RETURNING AD_Client_ID");
		assertEquals("No existe tasa de conversión de Euro a Bs Bolivar (P) para el 2026-06-01, organización *, compañía Coposa",
				MsgUtil.getMsgInvalidConversion(ctx, from, to, insert("C_ConversionType", "Value", "P"), DATE, client, org));
	}
}
