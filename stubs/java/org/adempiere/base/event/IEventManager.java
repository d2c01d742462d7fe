/* Stand-in for the host server's event manager service (stubs/). */
package org.adempiere.base.event;

import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

public interface IEventManager {

	/** Event property that carries the record */
	String EVENT_DATA = "event.data";

	boolean register(String topic, String filter, EventHandler eventHandler);

	boolean sendEvent(Event event);
}
