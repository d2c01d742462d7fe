/*
 * Registers no forms; initialize is empty, so this factory adds nothing.
 */
package net.zalbevan.customcoposa.component;

import net.zalbevan.customcoposa.base.COPFormFactory;

/**
 * FormFactory: Form Factory
 */
public class FormFactory extends COPFormFactory {

	@Override
	protected void initialize() {
	}

}
