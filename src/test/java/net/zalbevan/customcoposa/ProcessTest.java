/*
 * Runs the plug-in's processes through Host.runProcess on rows built with insert, then checks the
 * summary text and the rows each process stored. It also checks that the host's model lookups
 * return the plug-in's model classes. Process outcomes are read from the ProcessInfo, through the
 * local assertResult and the assertRefused overload, rather than from a thrown exception.
 */
package net.zalbevan.customcoposa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;

import net.zalbevan.customcoposa.model.MCOPOrder;
import net.zalbevan.customcoposa.model.MCOP_BPartnerTypeRelation;
import net.zalbevan.customcoposa.model.MFTUExternalDBConn;

import org.adempiere.base.Host;
import org.adempiere.base.IModelFactory;
import org.compiere.model.MTable;
import org.compiere.model.Query;
import org.compiere.process.ProcessInfo;
import org.compiere.util.DB;
import org.junit.jupiter.api.Test;

/** Processes run through the process factory, and the model factory */
class ProcessTest extends HostTestCase {

	/**
	 * The summary must match exactly and the error flag must be off.
	 */
	private void assertResult(String expected, ProcessInfo pi) {
		assertEquals(expected, pi.getSummary());
		assertFalse(pi.isError());
	}

	/**
	 * Overloads the inherited assertRefused, which needs a thrown exception. This one needs the
	 * error flag set and the text somewhere in the summary.
	 */
	private void assertRefused(String message, ProcessInfo pi) {
		assertTrue(pi.isError());
		assertTrue(pi.getSummary().contains(message), pi.getSummary());
	}

	/** A partner in the status, its active employee in the department, and its user with a role */
	private int employeeUser(String status, String userActive, int department) {
		int partner = insert("C_BPartner", "EmployeeStatus", status);
		insert("HR_Employee", "C_BPartner_ID", partner, "HR_Department_ID", department, "IsActive", "Y");
		int user = insert("AD_User", "C_BPartner_ID", partner, "IsActive", userActive, "IsLocked", "Y".equals(userActive) ? "N" : "Y");
		insert("AD_User_Roles", "AD_User_ID", user, "IsActive", "Y");
		return user;
	}

	@Test
	void changeUserStatusUnlocksActiveAndLocksOthers() {
		int department = insert("HR_Department");
		int active = employeeUser("AC", "N", department);
		int retired = employeeUser("RE", "Y", department);
		int otherDepartment = employeeUser("RE", "Y", insert("HR_Department"));
		int withoutStatus = employeeUser(null, "Y", department);
		// Three users in the department are counted: active, retired and withoutStatus.
		// otherDepartment is left out. The "AC" user is activated and the "RE" user is
		// inactivated, while the user with no status is counted but not changed.
		assertResult("Registros procesados: 3 / Registros activados: 1 / Registros inactivados: 1", run("ChangeUserStatus", 0, "HR_Department_ID", department));
		// The ids rise in insertion order, so "NYNN" reads as follows: active is now unlocked,
		// retired is now locked, and the other two keep the N they started with.
		assertEquals("NYNN", sql("SELECT string_agg(IsLocked, '' ORDER BY AD_User_ID) FROM AD_User WHERE AD_User_ID IN (?,?,?,?)", active, retired, otherDepartment, withoutStatus));
	}

	@Test
	void requisitionSetUserPreferenceFromSelection() {
		int requisition = insert("M_Requisition"), other = insert("M_Requisition");
		ProcessInfo pi = new ProcessInfo("net.zalbevan.customcoposa.process.RequisitionSetUserPreference", 0);
		// Description rows are saved around the preference rows, each with the value 5. Only the
		// AD_UserPreference_ID rows, with 900, must reach the requisitions.
		Host.saveSelection(pi, "Description", 5, other);
		Host.saveSelection(pi, "AD_UserPreference_ID", 900, requisition, other);
		Host.saveSelection(pi, "Description", 5, requisition);
		Host.runProcess(pi);
		assertResult("OK", pi);
		// string_agg has no ORDER BY here, which does not matter because both values must be 900.
		assertEquals("900 900", sql("SELECT string_agg(AD_UserPreference_ID::text, ' ') FROM M_Requisition WHERE M_Requisition_ID IN (?,?)", requisition, other));
	}

	@Test
	void employeeSyncUpdatesAndCreatesEmployees() throws Exception {
		// The external database is the main database's name plus "_ext", on the same server with
		// the same credentials. Each setting falls back to the default given.
		String database = DB.getSetting("PGDATABASE", "coposa") + "_ext", user = DB.getSetting("PGUSER", "coposa"), password = DB.getSetting("PGPASSWORD", "coposa");
		int connection = insert("FTU_ExternalDBConn", "DBType", "Postgres", "Host", DB.getSetting("PGHOST", "localhost"),
				"Port", Integer.valueOf(DB.getSetting("PGPORT", "5432")), "DBInstance", database, "UserName", user, "Password", password);
		// The partner's Value is "V" followed by the connection id. It matches the external row
		// with nacionalidad 'V' and cedula equal to that id, and using the id keeps keys unique
		// across runs. The partner for connection + 1 has no employee yet, and cedula 0 matches no
		// partner.
		int updated = insert("C_BPartner", "Value", "V" + connection);
		int employee = insert("HR_Employee", "C_BPartner_ID", updated, "Name", "Viejo", "IsActive", "Y");
		int created = insert("C_BPartner", "Value", "V" + (connection + 1));
		int job = insert("HR_Job", "Value", "J" + connection);
		try (Connection external = DriverManager.getConnection(new MFTUExternalDBConn(ctx, connection, null).getJDBC_URL(), user, password)) {
			// The table is emptied first so that only these three rows are read. The expected
			// summary counts one update and one creation, so the third row, which has no partner,
			// is counted as neither.
			external.createStatement().execute("DELETE FROM XCOP_NOMINA_IDEMPIERE_STATUS; INSERT INTO XCOP_NOMINA_IDEMPIERE_STATUS (nacionalidad, cedula, ficha, nombre, apellido, cargo, sexo, Status_ID, estatus)"
					+ " VALUES ('V'," + connection + ",'F1','Ana','Diaz','J" + connection + "','F','AC',1), ('V'," + (connection + 1) + ",'F2','Luis','Paz',NULL,'M','RE',1), ('V',0,'F3','Sin','Socio',NULL,'M','AC',1)");
		}
		assertResult("@HR_Employee_ID@ @Updated@: 1/@Created@: 1", run("SIAEmployeeSync", 0, "FTU_ExternalDBConn_ID", connection));
		// The updated employee gets nombre and apellido as Name, ficha as NationalCode and sexo as
		// Gender. Its HR_Job_ID comes from the job whose Value equals cargo.
		assertEquals("Ana Diaz F1 F " + job, sql("SELECT Name||' '||NationalCode||' '||Gender||' '||HR_Job_ID FROM HR_Employee WHERE HR_Employee_ID=?", employee));
		// An employee is created for the partner that had none, and the partner's EmployeeStatus
		// takes the row's Status_ID "RE".
		assertEquals("Luis Paz RE", sql("SELECT e.Name||' '||bp.EmployeeStatus FROM HR_Employee e JOIN C_BPartner bp ON bp.C_BPartner_ID=e.C_BPartner_ID WHERE bp.C_BPartner_ID=?", created));

		int unsupported = insert("FTU_ExternalDBConn", "DBType", "MySQL");
		// Only the DBType is set on this connection, and MySQL is refused by name in the message.
		assertRefused("Error JDBC Not Support for: MySQL", run("SIAEmployeeSync", 0, "FTU_ExternalDBConn_ID", unsupported));
	}

	@Test
	void modelFactoryServesThePluginModels() {
		int order = insert("C_Order", "DocumentNo", "OV-1");
		// A C_Order row loaded by a plain Query comes back as MCOPOrder, which shows the host
		// resolves the table's class through the plug-in's factory.
		MCOPOrder loaded = (MCOPOrder) new Query(ctx, "C_Order", "C_Order_ID=?", null).setParameters(order).firstOnly();
		assertEquals("OV-1", loaded.get_Value("DocumentNo"));
		// The first model factory found is used; Host.locate lists them in activation order.
		IModelFactory factory = Host.locate(IModelFactory.class).get(0);
		int connection = insert("FTU_ExternalDBConn", "Name", "Nomina");
		assertEquals("Nomina", ((MFTUExternalDBConn) factory.getPO("FTU_ExternalDBConn", connection, null)).getName());
		assertEquals(MCOP_BPartnerTypeRelation.class, MTable.getClass("COP_BPartnerTypeRelation"));
		// For C_Order the factory gives a model carrying the same id that insert returned.
		assertEquals(order, factory.getPO("C_Order", order, null).get_ID());
	}

	@Test
	void resetPasswordOfUser() {
		int user = insert("AD_User", "Name", "Ana");
		// The user comes from the record id. The summary quotes the user's name, and the password
		// is stored as given.
		assertResult("Contraseña cambiada para el usuario: Ana", run("ResetPassword", user, "NewPassword", "s3creta"));
		assertEquals("s3creta", sql("SELECT Password FROM AD_User WHERE AD_User_ID=?", user));
		// A password of one space is refused even when the user is named by parameter.
		assertRefused("vacía", run("ResetPassword", 0, "AD_User_ID", user, "NewPassword", " "));
		// With neither a record id nor an AD_User_ID parameter, no user is found.
		assertRefused("Usuario no encontrado", run("ResetPassword", 0, "NewPassword", "s3creta"));
	}

	@Test
	void changeOrderDeliveryAddress() {
		int partner = insert("C_BPartner");
		int order = insert("C_Order", "C_BPartner_ID", partner, "DocStatus", "CO");
		int location = insert("C_BPartner_Location", "C_BPartner_ID", partner);
		// The location belongs to the order's own partner, so it is accepted on a completed order.
		assertResult("Dirección de entrega actualizada", run("ChangeOrderDeliveryAddress", order, "C_BPartner_Location_ID", location));
		assertEquals(String.valueOf(location), sql("SELECT C_BPartner_Location_ID FROM C_Order WHERE C_Order_ID=?", order));
		int other = insert("C_BPartner_Location", "C_BPartner_ID", insert("C_BPartner"));
		// A location of a different partner is refused.
		assertRefused("no pertenece", run("ChangeOrderDeliveryAddress", order, "C_BPartner_Location_ID", other));
	}

	@Test
	void changeLotStatus() {
		int lot = insert("M_AttributeSetInstance", "Description", "L7_Observacion_2026");
		// The status is the middle part of a description split by underscores.
		// "L7_Observacion_2026" becomes "L7_Aprobado_2026", and the new description is also the
		// summary.
		assertResult("L7_Aprobado_2026", run("COP_ChangeLotStatus", lot, "LotStatus", "Aprobado"));
		assertEquals("L7_Aprobado_2026", sql("SELECT Description FROM M_AttributeSetInstance WHERE M_AttributeSetInstance_ID=?", lot));
		int plain = insert("M_AttributeSetInstance", "Description", "L8");
		// A description without underscores gets the status appended, so "L8" becomes
		// "L8_Rechazado". The lot comes from the parameter here because the record id is 0.
		assertResult("L8_Rechazado", run("COP_ChangeLotStatus", 0, "M_AttributeSetInstance_ID", plain, "LotStatus", "Rechazado"));
		// A status outside the accepted ones is refused and named in the message.
		assertRefused("Estado de lote no válido: Vendido", run("COP_ChangeLotStatus", lot, "LotStatus", "Vendido"));
	}

	@Test
	void importBPartnerCreatesUpdatesAndMarksErrors() {
		int existing = insert("C_BPartner", "Name", "Viejo");
		// The partner's Value becomes its own id as text, so the import row can match it by Value.
		DB.executeUpdateEx("UPDATE C_BPartner SET Value=C_BPartner_ID WHERE C_BPartner_ID=?", new Object[] { existing }, null);
		int update = insert("I_BPartner", "Value", String.valueOf(existing), "Name", "Nuevo", "TaxID", "J-1");
		int create = insert("I_BPartner", "Value", "IMP" + existing, "Name", "Otro");
		int error = insert("I_BPartner", "Value", "IMP");
		// The first row matches the existing partner and updates it. The second row has a new
		// Value and creates a partner. The third row, which has only a Value, ends as the one
		// error.
		assertResult("Socios de negocio creados: 1 / actualizados: 1 / con error: 1", run("ImportBPartner", 0));
		// The updated row is linked to the existing partner and marked imported, and the partner
		// takes the row's Name and TaxID.
		assertEquals(existing + " Y Nuevo J-1", sql("SELECT i.C_BPartner_ID||' '||i.I_IsImported||' '||bp.Name||' '||bp.TaxID FROM I_BPartner i JOIN C_BPartner bp ON bp.C_BPartner_ID=i.C_BPartner_ID WHERE I_BPartner_ID=?", update));
		assertEquals("IMP" + existing + " Y", sql("SELECT bp.Value||' '||i.Processed FROM I_BPartner i JOIN C_BPartner bp ON bp.C_BPartner_ID=i.C_BPartner_ID WHERE I_BPartner_ID=?", create));
		// The failed row is marked E and keeps an error message.
		assertEquals("E", sql("SELECT I_IsImported FROM I_BPartner WHERE I_BPartner_ID=? AND I_ErrorMsg IS NOT NULL", error));
	}

	@Test
	void invoiceGenerateFromCompletedSalesOrder() {
		Conversion c = conversion();
		// The order's doc type points to the converting invoice doc type. Prices are in USD
		// through the price list and currency.
		int order = insert("C_Order", "DocStatus", "CO", "IsSOTrx", "Y", "C_DocType_ID", insert("C_DocType", "C_DocTypeInvoice_ID", c.docType()),
				"C_BPartner_ID", insert("C_BPartner"), "M_PriceList_ID", c.priceList(), "C_Currency_ID", c.from(), "C_ConversionType_ID", c.type());
		// 5 ordered with 2 already invoiced leaves 3 to invoice at a price of 2 USD.
		insert("C_OrderLine", "C_Order_ID", order, "QtyOrdered", bd("5"), "QtyInvoiced", bd("2"), "PriceActual", bd("2"), "PriceList", bd("2"));
		// Fully invoiced, 1 of 1, so this line gives no invoice line. That is why the aggregate on
		// the next checks holds only one entry.
		insert("C_OrderLine", "C_Order_ID", order, "QtyOrdered", bd("1"), "QtyInvoiced", bd("1"), "PriceActual", bd("9"));
		ProcessInfo pi = run("FTU_InvoiceGenerate", order, "DateInvoiced", DATE);
		assertFalse(pi.isError(), pi.getSummary());
		// The summary holds the new invoice's DocumentNo, which is used to find the invoice.
		int invoice = DB.getSQLValue(null, "SELECT C_Invoice_ID FROM C_Invoice WHERE C_Order_ID=? AND DocumentNo=?", order, pi.getSummary());
		assertEquals(c.to() + " " + c.docType() + " Y", sql("SELECT C_Currency_ID||' '||C_DocTypeTarget_ID||' '||IsCreditApproved FROM C_Invoice WHERE C_Invoice_ID=?", invoice));
		// The price is converted at the rate of 35.5: 2 × 35.5 = 71.0. The line net is 3 × 71.0 =
		// 213.0, and the line is flagged as converted.
		assertEquals("3 71.0 213.0 Y", sql("SELECT string_agg(QtyInvoiced||' '||PriceActual||' '||LineNetAmt||' '||IsConverted, ',') FROM C_InvoiceLine WHERE C_Invoice_ID=?", invoice));
		// A draft order is refused, and the message asks for a completed sales order.
		assertRefused("orden de venta completada", run("FTU_InvoiceGenerate", insert("C_Order", "DocStatus", "DR", "IsSOTrx", "Y")));
	}
}
