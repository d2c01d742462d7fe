Factura ${documentNo} de ${client}
