/*
 * Serves registered process classes by fully qualified class name and creates a new instance on
 * each request. Subclasses register in initialize, which the constructor runs.
 */
package net.zalbevan.customcoposa.base;

import java.util.ArrayList;
import java.util.List;

import org.adempiere.base.IProcessFactory;
import org.adempiere.exceptions.AdempiereException;
import org.compiere.process.ProcessCall;

/**
 * COPProcessFactory: gives a new instance of the registered process by class name
 */
public abstract class COPProcessFactory implements IProcessFactory {
	/** Registered processes */
	private List<Class<? extends COPProcess>> processes = new ArrayList<Class<? extends COPProcess>>();

	public COPProcessFactory() {
		initialize();
	}

	/**
	 * Register the processes
	 */
	protected abstract void initialize();

	/**
	 * Register a process
	 * @param process process class
	 */
	protected void registerProcess(Class<? extends COPProcess> process) {
		processes.add(process);
	}

	@Override
	public ProcessCall newProcessInstance(String className) {
		for (Class<? extends COPProcess> process : processes) {
			// Matches Class.getName() exactly and case-sensitively, for example
			// net.zalbevan.customcoposa.process.ResetPassword. The first registered match wins,
			// and an unknown name gives null.
			if (process.getName().equals(className)) {
				try {
					return process.getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					throw new AdempiereException(e);
				}
			}
		}
		return null;
	}
}
