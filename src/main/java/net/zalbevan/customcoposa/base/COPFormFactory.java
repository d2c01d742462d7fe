/*
 * Runs the subclass's initialize at construction, but newFormInstance returns null for every form
 * name, whatever initialize registers.
 */
package net.zalbevan.customcoposa.base;

import org.adempiere.webui.factory.IFormFactory;
import org.adempiere.webui.panel.ADForm;

/**
 * COPFormFactory: gives the registered forms; none is registered
 */
public abstract class COPFormFactory implements IFormFactory {

	public COPFormFactory() {
		initialize();
	}

	/**
	 * Register the forms
	 */
	protected abstract void initialize();

	@Override
	public ADForm newFormInstance(String formName) {
		return null;
	}
}
