/* Stand-in for the host server's base of event handlers (stubs/). */
package org.adempiere.base.event;

import org.compiere.model.PO;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

public abstract class AbstractEventHandler implements EventHandler {

	protected IEventManager eventManager;

	public void bindEventManager(IEventManager eventManager) {
		this.eventManager = eventManager;
		initialize();
	}

	public void unbindEventManager(IEventManager eventManager) {
		this.eventManager = null;
	}

	protected abstract void initialize();

	protected void registerTableEvent(String topic, String tableName) {
		eventManager.register(topic, "(tableName=" + tableName + ")", this);
	}

	protected PO getPO(Event event) {
		return (PO) event.getProperty(IEventManager.EVENT_DATA);
	}

	/**
	 * Lets doHandleEvent's exceptions propagate; iDempiere catches them and records the message on
	 * the event.
	 */
	@Override
	public void handleEvent(Event event) {
		doHandleEvent(event);
	}

	protected abstract void doHandleEvent(Event event);
}
