/*
 * Subscribes to table events and dispatches them to handler classes. registerEvent records the
 * topic, table and class and subscribes the topic for that table, and doHandleEvent creates a new
 * COPEvent for every registration that matches the event's topic and the PO's table.
 */
package net.zalbevan.customcoposa.base;

import java.util.ArrayList;
import java.util.List;

import org.adempiere.base.event.AbstractEventHandler;
import org.adempiere.exceptions.AdempiereException;
import org.compiere.model.PO;
import org.osgi.service.event.Event;

/**
 * COPEventFactory: registers the events with the host and hands each one to a new instance of its class
 */
public abstract class COPEventFactory extends AbstractEventHandler {
	/** Registered events: topic, table, class */
	private List<Object[]> events = new ArrayList<Object[]>();

	/**
	 * Register an event
	 * @param topic event topic
	 * @param tableName table
	 * @param event event class
	 */
	protected void registerEvent(String topic, String tableName, Class<? extends COPEvent> event) {
		events.add(new Object[] { topic, tableName, event });
		registerTableEvent(topic, tableName);
	}

	@Override
	protected void doHandleEvent(Event event) {
		PO po = getPO(event);
		for (Object[] registered : events) {
			// The topic must match exactly and the table name may differ in case. A duplicate
			// registration runs its handler once per entry.
			if (registered[0].equals(event.getTopic()) && ((String) registered[1]).equalsIgnoreCase(po.get_TableName())) {
				try {
					COPEvent handler = (COPEvent) ((Class<?>) registered[2]).getDeclaredConstructor().newInstance();
					handler.doHandleEvent(po, event);
				} catch (ReflectiveOperationException e) {
					throw new AdempiereException(e);
				}
			}
		}
	}
}
