/*
 * Registers eight process classes with registerProcess, each passed only as a class object, with
 * no table, column or name key.
 */
package net.zalbevan.customcoposa.component;

import net.zalbevan.customcoposa.base.COPProcessFactory;
import net.zalbevan.customcoposa.process.COP_ChangeLotStatus;
import net.zalbevan.customcoposa.process.ChangeOrderDeliveryAddress;
import net.zalbevan.customcoposa.process.ChangeUserStatus;
import net.zalbevan.customcoposa.process.FTU_InvoiceGenerate;
import net.zalbevan.customcoposa.process.ImportBPartner;
import net.zalbevan.customcoposa.process.RequisitionSetUserPreference;
import net.zalbevan.customcoposa.process.ResetPassword;
import net.zalbevan.customcoposa.process.SIAEmployeeSync;

public class ProcessFactory extends COPProcessFactory {
	
	@Override
	protected void initialize() {
		// Unlike the callout and model factories, which also pass a table name, each registration
		// here takes nothing but the class.
		registerProcess(ResetPassword.class);
		registerProcess(FTU_InvoiceGenerate.class);
		registerProcess(ImportBPartner.class);
		registerProcess(RequisitionSetUserPreference.class);
		registerProcess(ChangeOrderDeliveryAddress.class);
		registerProcess(SIAEmployeeSync.class);
		registerProcess(COP_ChangeLotStatus.class);
		registerProcess(ChangeUserStatus.class);
		
	}
}
