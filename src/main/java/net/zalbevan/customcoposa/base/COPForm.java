/*
 * Abstract base for ZK forms: an ADForm that is also its own form controller and ZK event
 * listener, so getForm simply returns the form itself.
 */
package net.zalbevan.customcoposa.base;

import org.adempiere.webui.panel.ADForm;
import org.adempiere.webui.panel.IFormController;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

public abstract class COPForm extends ADForm implements IFormController, EventListener<Event> {

	/**	Serial 	*/
	private static final long	serialVersionUID	= 1393259812994414770L;
	
	/**
	 * @return Form
	 */
	public ADForm getForm() {
		return this;
	}
}
