/*
 * Sets a new password on the user given by the AD_User_ID parameter, or else on the record the
 * process runs from, and saves the user in the process transaction.
 */
package net.zalbevan.customcoposa.process;

import java.util.logging.Level;

import net.zalbevan.customcoposa.base.COPProcess;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.model.MUser;
import org.compiere.process.ProcessInfoParameter;

/**
 * 	Proceso que establece una nueva contraseña al usuario indicado,
 * 	o al registro desde el que se ejecuta
 * 
 * */
public class ResetPassword extends COPProcess {

	private int p_AD_User_ID = 0;
	private String p_NewPassword = null;

	@Override
	protected void prepare() {
		ProcessInfoParameter[] para = getParameter();
		for (int i = 0; i < para.length; i++) {
			String name = para[i].getParameterName();
			if (para[i].getParameter() == null)
				;
			else if (name.equals("AD_User_ID"))
				p_AD_User_ID = para[i].getParameterAsInt();
			else if (name.equals("NewPassword"))
				p_NewPassword = (String) para[i].getParameter();
			else
				log.log(Level.SEVERE, "Unknown Parameter: " + name);
		}
		if (p_AD_User_ID == 0)
			p_AD_User_ID = getRecord_ID();
	}

	@Override
	protected String doIt() throws Exception {
		MUser user = new MUser(getCtx(), p_AD_User_ID, get_TrxName());
		// The user is checked before the password, so an unknown user is reported even when the
		// password is also blank.
		if (user.get_ID() == 0)
			throw new AdempiereException("Usuario no encontrado");
		// Whitespace-only passwords are refused, but a non-blank one is stored as given,
		// surrounding spaces included.
		if (p_NewPassword == null || p_NewPassword.trim().isEmpty())
			throw new AdempiereException("La nueva contraseña no puede estar vacía");

		user.setPassword(p_NewPassword);
		user.saveEx(get_TrxName());
		return "Contraseña cambiada para el usuario: " + user.getName();
	}

}
