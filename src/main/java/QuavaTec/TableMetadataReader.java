package QuavaTec;

public class TableMetadataReader extends OdooMetadataReader implements ResultConsumer, HttpCallback
{
    private MetadataPhase phase;
    private PermissionsCache permissionsCache;
    private String baseCatalog;
    private String baseSchema;
    private AccessMode accessMode;
    private String groupField;
    private boolean showParameterized;
    private final String[] excludedTables;
    
    public TableMetadataReader() {
        this.showParameterized = false;
        this.excludedTables = new String[] { "calendar_alarm__manager", "forum_post", "ir_actions_act__window", "website_seo_metadata", "publisher__warranty_contract", "board_board", "hr_leave_report_calendar", "report_stock_quantity", "res_users_apikeys_show", "account_aged_payable", "account_aged_receivable", "account_multicurrency_revaluation", "account_code_mapping", "bank_rec_widget", "bank_rec_widget_line" };
    }
    
    @Override
    public String getDescription() {
        return "";
    }
    
    private PermissionsCache getPermissionsCache(final ResultFactory resultFactory) throws OdooClientException {
        final OdooConnection connection = (OdooConnection)resultFactory.get("connection");
        if (connection.getAttribute("_permissions_cache") == null) {
            connection.setAttribute("_permissions_cache", new PermissionsCache());
        }
        return (PermissionsCache)connection.getAttribute("_permissions_cache");
    }
    
    private String getServerVersion(final ResultFactory resultFactory) throws OdooClientException {
        final MetadataCache cache = MetadataHelper.getCache(resultFactory);
        String version = (String)MetadataHelper.getCached(cache, "version");
        if (ConfigUtils.isNullOrEmpty(version)) {
            final VersionRequest versionRequest = new VersionRequest();
            final OdooXmlRpcCall odooXmlRpcCall = new OdooXmlRpcCall(versionRequest, versionRequest, "/xmlrpc/2/common");
            try {
                resultFactory.execute(odooXmlRpcCall, this.session, this);
            }
            catch (OdooClientException ex) {
                throw ErrorConverter.wrap(ex, ErrorCategory.METADATA).setRecoverable(false);
            }
            version = versionRequest.getVersion();
            MetadataHelper.putCached(cache, "version", version);
        }
        return version;
    }
    
    private void readModelsWithChecks(final ResultFactory resultFactory) throws OdooClientException {
        if (this.permissionsCache.needsLoading()) {
            final Domain domainFilter = new Domain();
            domainFilter.add("login", "=", this.session.get("user"));
            domainFilter.apply(this.session);
            this.phase = MetadataPhase.READ_USER_GROUPS;
            this.groupField = (ConfigUtils.parseVersion(this.getServerVersion(resultFactory), 18.2f, ((OdooConnection)resultFactory.get("connection")).getConfig().getVersion()) >= 18.2f) ? "group_ids" : "groups_id";
            final SearchReadXmlBuilder groupsRequest = new SearchReadXmlBuilder("res.users", new String[] { this.groupField });
            final ReadRequest groupsReader = new ReadRequest(this.nameConverter.toTableName("res.users"), 0, false);
            groupsReader.addField(this.groupField, "many2many");
            this.session.put("expandreferences", "false");
            final OdooXmlRpcCall groupsCall = new OdooXmlRpcCall(groupsRequest, groupsReader, "/xmlrpc/2/object");
            try {
                resultFactory.execute(groupsCall, this.session, this);
            }
            catch (OdooClientException ex) {
                throw ErrorConverter.wrap(ex, ErrorCategory.METADATA).setRecoverable(false);
            }
            this.session.remove("querypaths");
            this.session.remove("queryvalues");
            this.phase = MetadataPhase.READ_ACLS;
            final SearchReadXmlBuilder aclRequest = new SearchReadXmlBuilder("ir.model.access", new String[] { "model_id", "group_id", "perm_read", "perm_write", "perm_unlink", "perm_create" });
            final ReadRequest aclReader = new ReadRequest(this.nameConverter.toTableName("ir.model.access"), 0, false);
            aclReader.addField("model_id", "many2one");
            aclReader.addField("group_id", "many2one");
            aclReader.addField("perm_read", "boolean");
            aclReader.addField("perm_write", "boolean");
            aclReader.addField("perm_unlink", "boolean");
            aclReader.addField("perm_delete", "boolean");
            aclReader.addField("perm_create", "boolean");
            this.session.put("expandreferences", "false");
            final OdooXmlRpcCall aclCall = new OdooXmlRpcCall(aclRequest, aclReader, "/xmlrpc/2/object");
            try {
                resultFactory.execute(aclCall, this.session, this);
            }
            catch (OdooClientException ex) {
                throw ErrorConverter.wrap(ex, ErrorCategory.METADATA).setRecoverable(false);
            }
        }
        this.phase = MetadataPhase.READ_SYSTEM_MODELS;
        final SearchRequestBuilder searchRequestBuilder = new SearchRequestBuilder("ir.model");
        final SearchRequest idReader = new SearchRequest(0, false);
        final OdooXmlRpcCall searchCall = new OdooXmlRpcCall(searchRequestBuilder, idReader, "/xmlrpc/2/object");
        int[] ids;
        try {
            ids = this.getIds(resultFactory.executeForResult(searchCall, this.session));
        }
        catch (OdooClientException ex) {
            throw ErrorConverter.wrap(ex, ErrorCategory.METADATA).setRecoverable(false);
        }
        final ReadXmlBuilder readByIdsRequest = new ReadXmlBuilder("ir.model", ids, new String[] { "name", "model" });
        final ReadRequest modelReader = new ReadRequest(this.nameConverter.toTableName("ir.model"), 0, false);
        modelReader.addField("id", "integer");
        modelReader.addField("name", "char");
        modelReader.addField("model", "char");
        this.session.put("expandreferences", "false");
        final OdooXmlRpcCall readCall = new OdooXmlRpcCall(readByIdsRequest, modelReader, "/xmlrpc/2/object");
        try {
            resultFactory.execute(readCall, this.session, this);
        }
        catch (OdooClientException ex) {
            throw ErrorConverter.wrap(ex, ErrorCategory.METADATA).setRecoverable(false);
        }
    }
    
    private void readModelsUnchecked(final ResultFactory resultFactory) throws OdooClientException {
        if (this.accessMode == AccessMode.READONLY) {
            return;
        }
        this.phase = MetadataPhase.READ_MODELS_UNCHECKED;
        final SearchRequestBuilder searchRequestBuilder = new SearchRequestBuilder("ir.model");
        final SearchRequest idReader = new SearchRequest(0, false);
        final OdooXmlRpcCall searchCall = new OdooXmlRpcCall(searchRequestBuilder, idReader, "/xmlrpc/2/object");
        int[] ids;
        try {
            ids = this.getIds(resultFactory.executeForResult(searchCall, this.session));
        }
        catch (OdooClientException ex) {
            throw ErrorConverter.wrap(ex, ErrorCategory.METADATA).setRecoverable(false);
        }
        final ReadXmlBuilder readByIdsRequest = new ReadXmlBuilder("ir.model", ids, new String[] { "name", "model" });
        final ReadRequest reader = new ReadRequest(this.nameConverter.toTableName("ir.model"), 0, false);
        reader.addField("id", "integer");
        reader.addField("name", "char");
        reader.addField("model", "char");
        this.session.put("expandreferences", "false");
        final OdooXmlRpcCall readCall = new OdooXmlRpcCall(readByIdsRequest, reader, "/xmlrpc/2/object");
        try {
            resultFactory.execute(readCall, this.session, this);
        }
        catch (OdooClientException ex) {
            throw ErrorConverter.wrap(ex, ErrorCategory.METADATA).setRecoverable(false);
        }
    }
    
    private void readModels(final ResultFactory resultFactory) throws OdooClientException {
        if (ConfigUtils.toBoolean(this.session.get("checkpermissions"), true)) {
            this.readModelsWithChecks(resultFactory);
        }
        else {
            this.readModelsUnchecked(resultFactory);
        }
    }
    
    @Override
    public void readMetadata(final ResultFactory resultFactory) throws OdooClientException {
        this.initialize(resultFactory);
        final OdooConnection connection = (OdooConnection)resultFactory.get("connection");
        this.baseCatalog = connection.getCatalog();
        this.baseSchema = connection.getSchema();
        this.permissionsCache = this.getPermissionsCache(resultFactory);
        this.showParameterized = connection.getBooleanProperty("ShowParameterizedTables", false);
        final boolean includeTables = MetadataHelper.includeTables(resultFactory);
        final boolean includeViews = MetadataHelper.includeViews(resultFactory);
        if (!includeTables && !includeViews) {
            return;
        }
        if (includeTables) {
            this.accessMode = AccessMode.READWRITE;
            this.readModels(resultFactory);
        }
        if (includeViews) {
            this.accessMode = AccessMode.READONLY;
            this.readModels(resultFactory);
        }
    }
    
    @Override
    public void accept(final JsonObject row) throws OdooClientException {
        this.processRow(ResultRow.of(row));
    }
    
    @Override
    public void processRow(final ResultRow row) throws OdooClientException {
        switch (this.phase) {
            case READ_USER_GROUPS: {
                final String[] groups = ConfigUtils.split(row.get(this.groupField), ",");
                for (int i = 0; i < groups.length; ++i) {
                    this.permissionsCache.addGroup(groups[i]);
                }
                break;
            }
            case READ_ACLS: {
                final String modelId = row.get("model_id");
                final String groupId = ConfigUtils.defaultIfNull(row.get("group_id"), "");
                final boolean canRead = ConfigUtils.toBoolean(row.get("perm_read"), false);
                final boolean canCreate = ConfigUtils.toBoolean(row.get("perm_create"), false);
                final boolean canWrite = ConfigUtils.toBoolean(row.get("perm_write"), false);
                final boolean canUnlink = ConfigUtils.toBoolean(row.get("perm_unlink"), false);
                final boolean hasWriteAccess = canCreate || canWrite || canUnlink;
                final boolean inGroup = this.permissionsCache.hasGroup(groupId);
                if (inGroup && canRead && hasWriteAccess) {
                    this.permissionsCache.setPermissions(modelId, canCreate, canWrite, canUnlink);
                    break;
                }
                if (inGroup && canRead && !hasWriteAccess) {
                    this.permissionsCache.setReadOnly(modelId);
                }
                break;
            }
            case READ_SYSTEM_MODELS: {
                final String id = row.get("id");
                final boolean visible = (this.permissionsCache.isReadOnly(id) && this.accessMode == AccessMode.READONLY) || (this.permissionsCache.isWritable(id) && this.accessMode == AccessMode.READWRITE);
                if (row.get("model").equals("_unknown")) {
                    return;
                }
                if (visible) {
                    final String tableName = this.nameConverter.toTableName(row.get("model"));
                    if (!this.showParameterized && ConfigUtils.contains(this.excludedTables, tableName, true)) {
                        return;
                    }
                    this.context.setValue("Id", row.get("id"));
                    this.context.setValue("Description", row.get("name"));
                    this.context.setValue("TableName", tableName);
                    this.context.setValue("InternalTableName", row.get("model"));
                    if (this.accessMode == AccessMode.READWRITE) {
                        this.context.setValue("TableType", "TABLE");
                        this.context.setValue("IsInsertable", ConfigUtils.booleanToString(this.permissionsCache.canInsert(id)));
                        this.context.setValue("IsUpdateable", ConfigUtils.booleanToString(this.permissionsCache.canUpdate(id)));
                        this.context.setValue("IsDeletable", ConfigUtils.booleanToString(this.permissionsCache.canDelete(id)));
                    }
                    else {
                        this.context.setValue("TableType", "VIEW");
                    }
                    this.context.addRow();
                }
                break;
            }
            case READ_MODELS_UNCHECKED: {
                if (row.get("model").equals("_unknown")) {
                    return;
                }
                final String tableName = this.nameConverter.toTableName(row.get("model"));
                if (!this.showParameterized && ConfigUtils.contains(this.excludedTables, tableName, true)) {
                    return;
                }
                this.context.setValue("Id", row.get("id"));
                this.context.setValue("Description", row.get("name"));
                this.context.setValue("TableName", tableName);
                this.context.setValue("InternalTableName", row.get("model"));
                this.context.setValue("BaseCatalogName", this.baseCatalog);
                this.context.setValue("BaseSchemaName", this.baseSchema);
                if (this.accessMode == AccessMode.READWRITE) {
                    this.context.setValue("TableType", "TABLE");
                }
                else {
                    this.context.setValue("TableType", "VIEW");
                }
                this.context.addRow();
                break;
            }
            default:
                break;
        }
    }
}
