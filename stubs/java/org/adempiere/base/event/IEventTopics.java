/* Stand-in for the host server's event topics (stubs/): the topics the plug-in uses. */
package org.adempiere.base.event;

public interface IEventTopics {

	String PO_BEFORE_NEW = "adempiere/po/beforeNew";
	String PO_AFTER_NEW = "adempiere/po/afterNew";
	String PO_BEFORE_CHANGE = "adempiere/po/beforeChange";
	String PO_AFTER_CHANGE = "adempiere/po/afterChange";
	String PO_BEFORE_DELETE = "adempiere/po/beforeDelete";
	String DOC_BEFORE_PREPARE = "adempiere/doc/beforePrepare";
	String DOC_BEFORE_COMPLETE = "adempiere/doc/beforeComplete";
	String DOC_BEFORE_VOID = "adempiere/doc/beforeVoid";
	String DOC_BEFORE_REVERSECORRECT = "adempiere/doc/beforeReverseCorrect";
	String DOC_BEFORE_REVERSEACCRUAL = "adempiere/doc/beforeReverseAccrual";
}
