/* Stand-in for the host server's event manager (stubs/): handlers kept by topic and table filter, events sent
 * at once in the caller's thread, so that a handler's exception stops what sent it. */
package org.adempiere.base.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.compiere.model.PO;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

public class EventManager implements IEventManager {

	private static final EventManager instance = new EventManager();

	private record Registration(String topic, String filter, EventHandler handler) {}

	private final List<Registration> registrations = new ArrayList<>();

	public static EventManager getInstance() {
		return instance;
	}

	public static Event newEvent(String topic, PO po) {
		return new Event(topic, Map.of("tableName", po.get_TableName(), EVENT_DATA, po));
	}

	@Override
	public synchronized boolean register(String topic, String filter, EventHandler eventHandler) {
		return registrations.add(new Registration(topic, filter, eventHandler));
	}

	@Override
	public boolean sendEvent(Event event) {
		String filter = "(tableName=" + event.getProperty("tableName") + ")";
		for (Registration registration : List.copyOf(registrations))
			if (registration.topic().equals(event.getTopic()) && registration.filter().equalsIgnoreCase(filter))
				registration.handler().handleEvent(event);
		return true;
	}
}
