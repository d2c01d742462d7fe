/* Stand-in for the host server (stubs/): it activates the bundle's components from Service-Component in
 * META-INF/MANIFEST.MF and their OSGI-INF files as the OSGi container does, and runs what the host runs: processes,
 * document actions and the info window's selection. Its main starts it and runs one process:
 *   Host <process class> [Record_ID=<id>] [Name=Value ...]  */
package org.adempiere.base;

import java.io.InputStream;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.adempiere.base.event.EventManager;
import org.adempiere.base.event.IEventManager;
import org.compiere.model.PO;
import org.compiere.process.ProcessCall;
import org.compiere.process.ProcessInfo;
import org.compiere.process.ProcessInfoParameter;
import org.compiere.util.DB;
import org.compiere.util.Env;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Host {

	/** Activated components by the interface that they provide */
	private static final Map<String, List<Object>> services = new HashMap<>();

	private static boolean started;

	public static synchronized void start() throws Exception {
		if (started)
			return;
		started = true;
		Env.setContext(Env.getCtx(), "#AD_Client_ID", DB.getSetting("AD_CLIENT_ID", "1000000"));
		Env.setContext(Env.getCtx(), "#AD_Org_ID", DB.getSetting("AD_ORG_ID", "1000000"));
		ClassLoader loader = Host.class.getClassLoader();
		for (URL url : Collections.list(loader.getResources("META-INF/MANIFEST.MF"))) {
			String components;
			try (InputStream in = url.openStream()) {
				components = new Manifest(in).getMainAttributes().getValue("Service-Component");
			}
			for (String file : components == null ? new String[0] : components.split(",")) {
				Document xml;
				try (InputStream in = new URL(url, "../" + file.trim()).openStream()) {
					xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
				}
				Element implementation = (Element) xml.getElementsByTagName("implementation").item(0);
				// Components are built with their no-argument constructor, and only the first
				// implementation element is read. Of the declared references, only IEventManager
				// is bound, through its bind method; any other reference stays unbound, unlike the
				// OSGi container, which binds every declared reference.
				Object component = Class.forName(implementation.getAttribute("class")).getDeclaredConstructor().newInstance();
				NodeList references = xml.getElementsByTagName("reference");
				for (int i = 0; i < references.getLength(); i++) {
					Element reference = (Element) references.item(i);
					if (IEventManager.class.getName().equals(reference.getAttribute("interface")))
						component.getClass().getMethod(reference.getAttribute("bind"), IEventManager.class)
								.invoke(component, EventManager.getInstance());
				}
				NodeList provides = xml.getElementsByTagName("provide");
				for (int i = 0; i < provides.getLength(); i++)
					services.computeIfAbsent(((Element) provides.item(i)).getAttribute("interface"), k -> new ArrayList<>())
							.add(component);
				System.out.println("Activated " + xml.getDocumentElement().getAttribute("name"));
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> locate(Class<T> type) {
		return (List<T>) services.getOrDefault(type.getName(), List.of());
	}

	/** Runs the process that a process factory gives for the class name, and returns its summary */
	public static String runProcess(ProcessInfo pi) {
		for (IProcessFactory factory : locate(IProcessFactory.class)) {
			ProcessCall process = factory.newProcessInstance(pi.getClassName());
			if (process != null) {
				process.startProcess(Env.getCtx(), pi, null);
				return pi.getSummary();
			}
		}
		pi.setSummary("No process: " + pi.getClassName(), true);
		return pi.getSummary();
	}

	/** A document action: its DOC_BEFORE_ event is sent, then the document is saved */
	public static void processDocAction(PO po, String topic) {
		EventManager.getInstance().sendEvent(EventManager.newEvent(topic, po));
		po.saveEx();
	}

	/** What an info window saves before it runs its process: the chosen records, with a column's value */
	public static void saveSelection(ProcessInfo pi, String columnName, int value, int... recordIds) {
		for (int recordId : recordIds)
			DB.executeUpdateEx("INSERT INTO T_Selection_InfoWindow (AD_PInstance_ID, T_Selection_ID, ColumnName, Value_Number)"
					+ " VALUES (?,?,?,?)", new Object[] { pi.getAD_PInstance_ID(), recordId, columnName, value }, null);
	}

	public static void main(String[] args) throws Exception {
		start();
		int recordId = 0;
		List<ProcessInfoParameter> parameters = new ArrayList<>();
		for (int i = 1; i < args.length; i++) {
			String name = args[i].substring(0, args[i].indexOf('='));
			String text = args[i].substring(name.length() + 1);
			// Typed by name, as the process's definition does: a key is a number, a Date... a date, else text
			Object value = name.endsWith("_ID") ? Integer.valueOf(text)
					: name.startsWith("Date") ? Timestamp.valueOf(text + " 00:00:00") : text;
			if (name.equals("Record_ID"))
				recordId = (Integer) value;
			else
				parameters.add(new ProcessInfoParameter(name, value));
		}
		ProcessInfo pi = new ProcessInfo(args[0], recordId, parameters.toArray(new ProcessInfoParameter[0]));
		System.out.println(runProcess(pi));
		System.exit(pi.isError() ? 1 : 0);
	}
}
