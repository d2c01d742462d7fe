-- Stand-in for the external payroll database that process/SIAEmployeeSync reads (stubs/): the one view it queries, as a table.
CREATE TABLE XCOP_NOMINA_IDEMPIERE_STATUS (nacionalidad VARCHAR(1), cedula VARCHAR(20), riftra VARCHAR(20), ficha VARCHAR(20),
	nombre VARCHAR(60), apellido VARCHAR(60), tiponomina VARCHAR(40), tipogasto VARCHAR(40), cc VARCHAR(40), fechaingreso TIMESTAMP,
	fechaegreso TIMESTAMP, sexo VARCHAR(10), cargo VARCHAR(40), fechanacimiento TIMESTAMP, nombre_departamento VARCHAR(60),
	email1 VARCHAR(60), cuenta_banco VARCHAR(30), tipocuenta VARCHAR(20), banco VARCHAR(60), nro_seguro_social VARCHAR(30),
	direccion VARCHAR(255), ciudad VARCHAR(60), telefono1 VARCHAR(30), celular VARCHAR(30), Status_ID VARCHAR(2), estatus INTEGER);
