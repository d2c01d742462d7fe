/* Stand-in for the host server's form factory service (stubs/). */
package org.adempiere.webui.factory;

import org.adempiere.webui.panel.ADForm;

public interface IFormFactory {

	ADForm newFormInstance(String formName);
}
