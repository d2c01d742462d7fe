/* Stand-in for the host server's form controller (stubs/). */
package org.adempiere.webui.panel;

public interface IFormController {

	ADForm getForm();
}
