package net.zalbevan.customcoposa.base;

import org.compiere.process.SvrProcess;

/**
 * COPProcess: base of the plug-in's processes
 */
public abstract class COPProcess extends SvrProcess {
}
