/* Stand-in for the host server's persistent marker (stubs/). */
package org.compiere.model;

public interface I_Persistent {
}
