package net.zalbevan.customcoposa.base;

import org.compiere.model.PO;
import org.osgi.service.event.Event;

public abstract class COPEvent {
	/**
	 * PO
	 */
	private PO po;
	/**
	 * Event
	 */
	private Event event;

	//Getters
	
	/**
	 * Get PO
	 * @return PO
	 */
	protected PO getPO() {
		return po;
	}
	
	/**
	 * @return Event
	 */
	protected Event getEvent() {
		return event;
	}
	
	/**
	 * @return event type
	 */
	protected String getEventType() {
		if(event == null)
			return null;
				
		return event.getTopic();
	}
	
	//Utils
	
	protected void doHandleEvent(PO po, Event event) {
		// Store the record and event before calling the subclass hook, because the hook reads them
		// only through the getters.
		this.po = po;
		this.event = event;
		
		doHandleEvent();
	}
	
	protected abstract void doHandleEvent();
}
