/* Stand-in for the host server's web form panel (stubs/): no user interface is rebuilt. */
package org.adempiere.webui.panel;

import java.io.Serializable;

public abstract class ADForm implements Serializable {

	private static final long serialVersionUID = 1L;
}
