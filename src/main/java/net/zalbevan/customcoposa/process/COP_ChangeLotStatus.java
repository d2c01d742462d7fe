/*
 * Writes a lot status into an attribute set instance's description, where the status is kept as
 * one underscore-separated token. prepare reads the instance and status, taking the instance from
 * the current record when no parameter is given. doIt validates the status, rewrites the
 * description, saves it in the process transaction and returns the new text.
 */
package net.zalbevan.customcoposa.process;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import net.zalbevan.customcoposa.base.COPProcess;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.model.MAttributeSetInstance;
import org.compiere.process.ProcessInfoParameter;

/**
 * 	Proceso que cambia el estado del lote (Observacion, Aprobado o Rechazado)
 * 	en la descripción de la instancia de atributos
 * 
 * */
public class COP_ChangeLotStatus extends COPProcess {

	/** Lot states, as the event handler reads them from the description */
	private static final List<String> LOT_STATUS = Arrays.asList("Observacion", "Aprobado", "Rechazado");

	private int p_M_AttributeSetInstance_ID = 0;
	private String p_LotStatus = null;

	@Override
	protected void prepare() {
		ProcessInfoParameter[] para = getParameter();
		for (int i = 0; i < para.length; i++) {
			String name = para[i].getParameterName();
			// Parameters with a null value are skipped, so they keep their defaults.
			if (para[i].getParameter() == null)
				;
			else if (name.equals("M_AttributeSetInstance_ID"))
				p_M_AttributeSetInstance_ID = para[i].getParameterAsInt();
			else if (name.equals("LotStatus"))
				p_LotStatus = (String) para[i].getParameter();
			else
				log.log(Level.SEVERE, "Unknown Parameter: " + name);
		}
		if (p_M_AttributeSetInstance_ID == 0)
			p_M_AttributeSetInstance_ID = getRecord_ID();
	}

	@Override
	protected String doIt() throws Exception {
		// The status must be one of the three exact spellings; a null status is refused too.
		if (!LOT_STATUS.contains(p_LotStatus))
			throw new AdempiereException("Estado de lote no válido: " + p_LotStatus);
		MAttributeSetInstance asi = new MAttributeSetInstance(getCtx(), p_M_AttributeSetInstance_ID, get_TrxName());
		if (asi.get_ID() == 0)
			throw new AdempiereException("Lote no encontrado");

		// The status token in the "_"-separated description is replaced, or appended when there is none
		String description = asi.getDescription() == null ? "" : asi.getDescription();
		// split drops trailing empty tokens, so L1_ ends as L1_Aprobado. Every status token is
		// replaced whatever its case, so L1_observacion with Aprobado gives L1_Aprobado. A
		// description with no status, such as L1, gets _Aprobado appended.
		String[] tokens = description.split("_");
		boolean found = false;
		for (int i = 0; i < tokens.length; i++) {
			for (String status : LOT_STATUS) {
				if (tokens[i].equalsIgnoreCase(status)) {
					tokens[i] = p_LotStatus;
					found = true;
				}
			}
		}
		description = String.join("_", tokens);
		if (!found)
			description = description.isEmpty() ? p_LotStatus : description + "_" + p_LotStatus;

		asi.setDescription(description);
		asi.saveEx(get_TrxName());
		return description;
	}

}
