-- Stand-in for the host server's database (stubs/): only the tables and columns that the plug-in uses,
-- each with its key and, from AD_Std, AD_Client_ID, AD_Org_ID and IsActive. Every key takes its value from ad_seq.
CREATE SEQUENCE ad_seq START 1000001;
CREATE TABLE AD_Std (AD_Client_ID INTEGER, AD_Org_ID INTEGER, IsActive CHAR(1) DEFAULT 'Y');

CREATE TABLE AD_Table (AD_Table_ID INTEGER PRIMARY KEY, TableName VARCHAR(40)) INHERITS (AD_Std);
CREATE TABLE AD_Column (AD_Column_ID INTEGER PRIMARY KEY, ColumnName VARCHAR(30)) INHERITS (AD_Std);
CREATE TABLE AD_Message (AD_Message_ID INTEGER PRIMARY KEY, Value VARCHAR(255), MsgText VARCHAR(2000)) INHERITS (AD_Std);
CREATE TABLE AD_SysConfig (AD_SysConfig_ID INTEGER PRIMARY KEY, Name VARCHAR(50), Value VARCHAR(255)) INHERITS (AD_Std);
CREATE TABLE AD_Client (AD_Client_ID INTEGER PRIMARY KEY, AD_Org_ID INTEGER, IsActive CHAR(1) DEFAULT 'Y', Name VARCHAR(60));
CREATE TABLE AD_Org (AD_Org_ID INTEGER PRIMARY KEY, AD_Client_ID INTEGER, IsActive CHAR(1) DEFAULT 'Y', Name VARCHAR(60));
CREATE TABLE AD_User (AD_User_ID INTEGER PRIMARY KEY, Name VARCHAR(60), C_BPartner_ID INTEGER, IsLocked CHAR(1) DEFAULT 'N', Password VARCHAR(1024)) INHERITS (AD_Std);
CREATE TABLE AD_User_Roles (AD_User_Roles_ID INTEGER PRIMARY KEY, AD_User_ID INTEGER, AD_Role_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE AD_Note (AD_Note_ID INTEGER PRIMARY KEY, AD_Table_ID INTEGER, Record_ID INTEGER, AD_User_ID INTEGER, Processed CHAR(1) DEFAULT 'N') INHERITS (AD_Std);
CREATE TABLE AD_Workflow (AD_Workflow_ID INTEGER PRIMARY KEY, Name VARCHAR(60)) INHERITS (AD_Std);
CREATE TABLE AD_WF_Responsible (AD_WF_Responsible_ID INTEGER PRIMARY KEY, AD_Role_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE AD_WF_Node (AD_WF_Node_ID INTEGER PRIMARY KEY, AD_Workflow_ID INTEGER, AD_WF_Responsible_ID INTEGER, AD_Column_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE AD_WF_Process (AD_WF_Process_ID INTEGER PRIMARY KEY, AD_Workflow_ID INTEGER, AD_Table_ID INTEGER, Record_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE T_Selection_InfoWindow (AD_PInstance_ID INTEGER, T_Selection_ID INTEGER, ColumnName VARCHAR(30), Value_Number NUMERIC);

CREATE TABLE C_BPartner (C_BPartner_ID INTEGER PRIMARY KEY, Value VARCHAR(40), Name VARCHAR(120), TaxID VARCHAR(20)) INHERITS (AD_Std);
CREATE TABLE C_BPartner_Location (C_BPartner_Location_ID INTEGER PRIMARY KEY, C_BPartner_ID INTEGER, Name VARCHAR(60)) INHERITS (AD_Std);
CREATE TABLE I_BPartner (I_BPartner_ID INTEGER PRIMARY KEY, Value VARCHAR(40), Name VARCHAR(120), TaxID VARCHAR(20), C_BPartner_ID INTEGER, I_IsImported CHAR(1) DEFAULT 'N', I_ErrorMsg VARCHAR(2000), Processed CHAR(1) DEFAULT 'N') INHERITS (AD_Std);
CREATE TABLE C_Currency (C_Currency_ID INTEGER PRIMARY KEY, ISO_Code CHAR(3), CurSymbol VARCHAR(10), Description VARCHAR(255), StdPrecision INTEGER) INHERITS (AD_Std);
CREATE TABLE C_ConversionType (C_ConversionType_ID INTEGER PRIMARY KEY, Value VARCHAR(40), Name VARCHAR(60)) INHERITS (AD_Std);
CREATE TABLE C_Conversion_Rate (C_Conversion_Rate_ID INTEGER PRIMARY KEY, C_Currency_ID INTEGER, C_Currency_ID_To INTEGER, C_ConversionType_ID INTEGER, ValidFrom TIMESTAMP, ValidTo TIMESTAMP, MultiplyRate NUMERIC) INHERITS (AD_Std);
CREATE TABLE C_DocType (C_DocType_ID INTEGER PRIMARY KEY, Name VARCHAR(60), DocBaseType CHAR(3), DocSubTypeInv CHAR(2), IsSOTrx CHAR(1) DEFAULT 'N', C_DocTypeInvoice_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE M_PriceList (M_PriceList_ID INTEGER PRIMARY KEY, C_Currency_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE C_PaymentTerm (C_PaymentTerm_ID INTEGER PRIMARY KEY, NetDays INTEGER) INHERITS (AD_Std);
CREATE TABLE C_Order (C_Order_ID INTEGER PRIMARY KEY, DocumentNo VARCHAR(30), DocStatus CHAR(2) DEFAULT 'DR', C_DocType_ID INTEGER, C_DocTypeTarget_ID INTEGER, IsSOTrx CHAR(1) DEFAULT 'Y', C_BPartner_ID INTEGER, C_BPartner_Location_ID INTEGER, M_PriceList_ID INTEGER, C_Currency_ID INTEGER, C_ConversionType_ID INTEGER, C_PaymentTerm_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE C_OrderLine (C_OrderLine_ID INTEGER PRIMARY KEY, C_Order_ID INTEGER, Line INTEGER, M_Product_ID INTEGER, C_UOM_ID INTEGER, QtyOrdered NUMERIC DEFAULT 0, QtyInvoiced NUMERIC DEFAULT 0, PriceActual NUMERIC, PriceEntered NUMERIC, PriceList NUMERIC, PriceLimit NUMERIC) INHERITS (AD_Std);
CREATE TABLE C_Invoice (C_Invoice_ID INTEGER PRIMARY KEY, DocumentNo VARCHAR(30), Description VARCHAR(255), DocStatus CHAR(2) DEFAULT 'DR', C_DocTypeTarget_ID INTEGER, IsSOTrx CHAR(1) DEFAULT 'Y', C_BPartner_ID INTEGER, C_BPartner_Location_ID INTEGER, M_PriceList_ID INTEGER, C_Currency_ID INTEGER, C_ConversionType_ID INTEGER, C_PaymentTerm_ID INTEGER, C_Order_ID INTEGER, DateInvoiced TIMESTAMP, GrandTotal NUMERIC DEFAULT 0, Reversal_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE C_InvoiceLine (C_InvoiceLine_ID INTEGER PRIMARY KEY, C_Invoice_ID INTEGER, C_OrderLine_ID INTEGER, M_Product_ID INTEGER, C_UOM_ID INTEGER, QtyEntered NUMERIC DEFAULT 0, QtyInvoiced NUMERIC DEFAULT 0, PriceActual NUMERIC, PriceEntered NUMERIC, PriceList NUMERIC, PriceLimit NUMERIC, RRAmt NUMERIC, LineNetAmt NUMERIC) INHERITS (AD_Std);
CREATE TABLE C_AllocationLine (C_AllocationLine_ID INTEGER PRIMARY KEY, C_Invoice_ID INTEGER, Amount NUMERIC) INHERITS (AD_Std);
CREATE TABLE C_Bank (C_Bank_ID INTEGER PRIMARY KEY, Name VARCHAR(60)) INHERITS (AD_Std);
CREATE TABLE C_BankAccount (C_BankAccount_ID INTEGER PRIMARY KEY, C_Bank_ID INTEGER, AccountNo VARCHAR(20)) INHERITS (AD_Std);
CREATE TABLE C_Payment (C_Payment_ID INTEGER PRIMARY KEY, DocumentNo VARCHAR(30), DocStatus CHAR(2) DEFAULT 'DR', C_BankAccount_ID INTEGER, DateTrx TIMESTAMP, PayAmt NUMERIC, C_Currency_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE C_Activity (C_Activity_ID INTEGER PRIMARY KEY, Value VARCHAR(40)) INHERITS (AD_Std);
CREATE TABLE C_ElementValue (C_ElementValue_ID INTEGER PRIMARY KEY, Value VARCHAR(40)) INHERITS (AD_Std);

CREATE TABLE M_AttributeSetInstance (M_AttributeSetInstance_ID INTEGER PRIMARY KEY, Description VARCHAR(255)) INHERITS (AD_Std);
CREATE TABLE M_Movement (M_Movement_ID INTEGER PRIMARY KEY, DocStatus CHAR(2) DEFAULT 'DR', C_DocType_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE M_MovementLine (M_MovementLine_ID INTEGER PRIMARY KEY, M_Movement_ID INTEGER, M_AttributeSetInstance_ID INTEGER, ReversalLine_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE M_MovementLineMA (M_MovementLineMA_ID INTEGER PRIMARY KEY, M_MovementLine_ID INTEGER, M_AttributeSetInstance_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE M_Inventory (M_Inventory_ID INTEGER PRIMARY KEY, C_DocType_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE M_InventoryLine (M_InventoryLine_ID INTEGER PRIMARY KEY, M_Inventory_ID INTEGER, MovementQty NUMERIC DEFAULT 0, ReversalLine_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE M_Production (M_Production_ID INTEGER PRIMARY KEY, DocStatus CHAR(2) DEFAULT 'DR') INHERITS (AD_Std);
CREATE TABLE M_ProductionLine (M_ProductionLine_ID INTEGER PRIMARY KEY, M_Production_ID INTEGER, IsEndProduct CHAR(1) DEFAULT 'N', M_AttributeSetInstance_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE M_ProductionLineMA (M_ProductionLineMA_ID INTEGER PRIMARY KEY, M_ProductionLine_ID INTEGER, M_AttributeSetInstance_ID INTEGER) INHERITS (AD_Std);
CREATE TABLE M_Requisition (M_Requisition_ID INTEGER PRIMARY KEY, DocStatus CHAR(2) DEFAULT 'DR', IsApproved CHAR(1) DEFAULT 'N') INHERITS (AD_Std);
CREATE TABLE R_Request (R_Request_ID INTEGER PRIMARY KEY, Summary VARCHAR(2000)) INHERITS (AD_Std);
CREATE TABLE R_RequestAction (R_RequestAction_ID INTEGER PRIMARY KEY, R_Request_ID INTEGER, Summary VARCHAR(2000)) INHERITS (AD_Std);

CREATE TABLE HR_Department (HR_Department_ID INTEGER PRIMARY KEY, Name VARCHAR(60)) INHERITS (AD_Std);
CREATE TABLE HR_Job (HR_Job_ID INTEGER PRIMARY KEY, Value VARCHAR(40)) INHERITS (AD_Std);
CREATE TABLE HR_Payroll (HR_Payroll_ID INTEGER PRIMARY KEY, Value VARCHAR(40)) INHERITS (AD_Std);
CREATE TABLE HR_Employee (HR_Employee_ID INTEGER PRIMARY KEY, C_BPartner_ID INTEGER, NationalCode VARCHAR(60), Name VARCHAR(120), StartDate TIMESTAMP, EndDate TIMESTAMP, SSCode VARCHAR(60), HR_Payroll_ID INTEGER, HR_Department_ID INTEGER, HR_Job_ID INTEGER, C_Activity_ID INTEGER) INHERITS (AD_Std);

INSERT INTO AD_Table (AD_Table_ID, TableName) VALUES (417, 'R_Request'), (702, 'M_Requisition');
INSERT INTO AD_Client (AD_Client_ID, AD_Org_ID, Name) VALUES (1000000, 0, 'Coposa');
INSERT INTO AD_Org (AD_Org_ID, AD_Client_ID, Name) VALUES (1000000, 1000000, 'Coposa Central');
INSERT INTO AD_Message (AD_Message_ID, AD_Client_ID, AD_Org_ID, Value, MsgText) VALUES (nextval('ad_seq'), 0, 0, 'InvalidConversion',
	'No existe tasa de conversión de {0} a {1} ({2}) para el {3,date,yyyy-MM-dd}, organización {4}, compañía {5}');

-- What is still open of an invoice: its total less what is allocated to it
CREATE FUNCTION invoiceopen(p_C_Invoice_ID INTEGER, p_C_InvoicePaySchedule_ID INTEGER) RETURNS NUMERIC AS $$
	SELECT i.GrandTotal - COALESCE((SELECT SUM(a.Amount) FROM C_AllocationLine a WHERE a.C_Invoice_ID = i.C_Invoice_ID AND a.IsActive = 'Y'), 0)
	FROM C_Invoice i WHERE i.C_Invoice_ID = p_C_Invoice_ID
$$ LANGUAGE sql STABLE;

-- Days from the document date plus the term's net days to the pay date
CREATE FUNCTION paymenttermduedays(p_C_PaymentTerm_ID INTEGER, p_DocDate TIMESTAMPTZ, p_PayDate TIMESTAMPTZ) RETURNS INTEGER AS $$
	SELECT p_PayDate::date - (p_DocDate::date + COALESCE((SELECT NetDays FROM C_PaymentTerm WHERE C_PaymentTerm_ID = p_C_PaymentTerm_ID), 0))
$$ LANGUAGE sql STABLE;
