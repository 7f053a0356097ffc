/*
 * Builds column metadata rows for models by sending a field-listing XML-RPC request per model to
 * the /xmlrpc/2/object endpoint. loadColumns picks either the requested table or every table and
 * view the connection lists. It then adds one row per returned field record through addColumn,
 * which also serves accept. Each row is written by setting named values on the shared context and
 * then calling addRow, so all values for a row must be set before that call. host and database are
 * captured in loadColumns, so addColumn relies on loadColumns having run first.
 */
package QuavaTec;

import java.util.ArrayList;

public class OdooTableSchema extends OdooMetadataReader implements ResultConsumer, HttpCallback {
	private boolean allowComputedFields;
	private String host;
	private String database;

	@Override
	public String getDialectName() {
		return "";
	}

	@Override
	public void loadColumns(ResultFactory factory) throws OdooClientException {
		initialize(factory);
		// The TableName restriction is mapped to a model name; when it is absent, every table and
		// view is loaded.
		String mappedTableName = nameConverter.resolveModelName(context.getRestriction("TableName"));
		allowComputedFields = ConfigUtils.parseBoolean(session.getProperty("AllowComputedFields"),
				false);
		host = ((ConnectionInfo)factory.getObject("connection")).getHost();
		database = ((ConnectionInfo)factory.getObject("connection")).getDatabase();
		
		ArrayList tableNames = new ArrayList();
		if (ConfigUtils.isNullOrEmpty(mappedTableName)){
			MetadataConnection connection = (MetadataConnection)factory.getObject("connection");
			TableInfo[] tables = null;
			TableInfo[] views = null;
			try{
				// Lists tables and views from a fixed catalog and schema, and converts their names
				// back to model names below.
				tables = connection.getTables("CData", "Odoo", null);
				views = connection.getViews("CData", "Odoo", null);
			} catch (Exception ex){ 
				// Any listing failure is wrapped in OdooClientException, with the cause kept.
				throw new OdooClientException("OdooListColumns", ConfigUtils.getMessage(ex), ex);
			}
			for (TableInfo table : tables) {
				tableNames.add(nameConverter.toModelName(table.getName()));
			}
			for (TableInfo view : views) {
				tableNames.add(nameConverter.toModelName(view.getName()));
			}
		} else {
			tableNames.add(mappedTableName);
		}

		for (String tableName : (ArrayList<String>)tableNames){			
			FieldsXmlBuilder request = new FieldsXmlBuilder(tableName);
			
			// The request captures expandReferences before the session property is set to "false".
			FieldsRequest fieldsRequest = new FieldsRequest(tableName, this.expandReferences);
			session.setProperty("expandreferences", "false");
		    OdooXmlRpcCall call = new OdooXmlRpcCall(request,
                    fieldsRequest, "/xmlrpc/2/object");
			JsonObject[] records = null;
			try{
				records = factory.execute(call, session);
			} catch (OdooClientException ex){
				// Metadata errors are converted and marked non-retryable.
				throw ErrorConverter.convert(ex, ErrorCategory.METADATA).setRetryable(false);
			}
			// Orders the field records as FieldComparator defines before rows are added.
			ConfigUtils.sort(records, new FieldComparator());
			
			// With expandReferences on, one synthetic key column comes first for each model,
			// taking its model from the first record.
			if (expandReferences){
				addClientKeyColumn(records[0]);
			}
			for (JsonObject record : records) {
				addColumn(record);
			}
		}
	}

	/**
	 * Writes a read-only string key column named id:multi. In this mode it is the only row marked
	 * as key, because addColumn sets IsKey only when expandReferences is off.
	 */
	private void addClientKeyColumn(JsonObject record) throws OdooClientException {
		context.setValue("BaseCatalogName", host);
		context.setValue("BaseSchemaName", database);
		context.setValue("TableName", nameConverter.toTableName(record.getValue("model")));
		context.setValue("InternalTableName", record.getValue("model"));
		context.setValue("Description", "Client-side primary key generated when ExpandReferences is enabled");
		context.setValue("DataTypeName", "string");
		context.setValue("IsKey", "true");
		context.setValue("IsReadOnly", "true");
		context.setValue("ColumnName", "id:multi");
		context.setValue("internalcolumnname", "id:multi");
		context.setValue("DataSourceDataType", "char");
		context.addRow();
	}

	@Override
	public void accept(JsonObject record) throws OdooClientException {
		addColumn(record);
	}

	@Override
	public void addColumn(JsonObject record) throws OdooClientException {
		boolean hasReference = false;
		String store = record.getValue("store");
		String tableName = nameConverter.toTableName(record.getValue("model"));
		// The table type is looked up so that views can be forced read-only below.
		TableInfo schemaInfo = ConfigParser.findTable(context, tableName, true);
		// don't include non-stored fields if AllowComputedFields is false
		if (!allowComputedFields && !ConfigUtils.parseBoolean(store, true)){
			return;
		}
		context.setValue("BaseCatalogName", host);
		context.setValue("BaseSchemaName", database);
		context.setValue("TableName", tableName);
		context.setValue("InternalTableName", record.getValue("model"));
		context.setValue("Description", record.getValue("string"));
		context.setValue("DataTypeName", record.getValue("provider_type"));
		// Views are always read-only; for other tables the field's own readonly value is
		// normalised.
		String readOnlyFlag = (ConfigUtils.equalsIgnoreCase(schemaInfo.getTableType(), "VIEW"))? "true": 
				ConfigUtils.normalizeBoolean(record.getValue("readonly"));
		context.setValue("IsReadOnly", readOnlyFlag);
		if (!expandReferences) {
			// Only the field named id is marked as key.
			boolean isIdField = record.getValue("field").equals("id");
			context.setValue("IsKey", isIdField ? "true" : "false");
		}
		String fieldName = record.getValue("field");
		// write_date is flagged as the time-check column and as orderable.
		if (ConfigUtils.equalsIgnoreCase(fieldName, "write_date")) 
		{
			context.setValue("other:IsTimeCheckColumn", "true");
			context.setValue("other:CanOrderTimeCheckColumn", "true");
		}
		context.setValue("ColumnName", fieldName);
		context.setValue("internalcolumnname", fieldName);
		context.setValue("DataSourceDataType", record.getValue("odoo_type"));
		context.setValue("other:relation", record.getValue("relation"));
		if (!expandReferences) {
			String type = record.getValue("odoo_type");
			String relation = record.getValue("relation");
			// A many2one field with a relation references the id column of the related table, and
			// later gets a companion label column.
			if (!ConfigUtils.isNullOrEmpty(relation) && type.equals("many2one")) {
				String foreignColumnName = "[" + nameConverter.toTableName(relation) + "].id";
				context.setValue("References", foreignColumnName);
				hasReference = true;
			}
		}
		// A missing required value becomes "false".
		if (ConfigUtils.isNullOrEmpty(record.getValue("required"))) {
			context.setValue("IsRequired", "false");
		} else {
			context.setValue("IsRequired", record.getValue("required"));
		}
		context.addRow();
		// The label row follows the field's own row. It is named <field>_label, is a read-only
		// string, and keeps the original field as its internal column.
		if (hasReference) {
			String labelFieldName = record.getValue("field") + "_label";
			addColumnRow(tableName, record.getValue("model"), record.getValue("string"), "string", true,
					labelFieldName, record.getValue("field"), "string");
		}
	}

	/**
	 * Writes the same core values as addColumn, without key, required, reference or time-check
	 * settings.
	 */
	private void addColumnRow(String tableName, String modelName, String description, String dataType,
			boolean readOnly, String columnName, String internalColumnName, String sourceType)
			throws OdooClientException {
		context.setValue("BaseCatalogName", host);
		context.setValue("BaseSchemaName", database);
		context.setValue("TableName", tableName);
		context.setValue("InternalTableName", modelName);
		context.setValue("Description", description);
		context.setValue("DataTypeName", dataType);
		context.setValue("IsReadOnly", ConfigUtils.booleanToString(readOnly));
		context.setValue("ColumnName", columnName);
		context.setValue("internalcolumnname", internalColumnName);
		context.setValue("DataSourceDataType", sourceType);
		context.addRow();
	}


}
