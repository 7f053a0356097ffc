package QuavaTec;

/**
 * Data task that reads query rows from Odoo a page at a time.
 *
 */
public class PagedRecordReader extends BaseDataTask implements HttpCallback {
    
    // Page provider
    private PageProvider pageProvider;

    // Iterator is non-null when a query is already running
    private IteratorState iterator = null;
    
    // Call state
    private TaskState state = null;
    
    // Page size
    private int pageSize = 1000;
    
    // Alias of the count column
    private String countAlias;

    // Page number
    private int pageNumber = 0;
    
    // Next token
    private String nextToken;
    
    // True if there is another page to process
    private boolean hasMorePages = false;
    
    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void process(ResultFactory factory) throws OdooClientException {

        // Initialize
        initialize(factory);
        
        // Get the page provider
        pageProvider = (PageProvider) factory.getAttribute("pageprovider");

        // Get the per-task state and extract the iterator 
        state = ConfigParser.getState(factory);
        iterator = (IteratorState) state.get("iterator");
        
        // Grab the page size 
        pageSize = ConfigUtils.toInt(session.get("pagesize"), 1000);
         
        // See if we are resuming from a page token
        String token = factory.getString("rows@next");
        // Resuming restores the page number and row token saved by readPages. A token of "none"
        // means no further page is expected.
        if (!ConfigUtils.isEmpty(token)) {
            String[] tokens = ConfigUtils.split(token, '|');
            pageNumber = ConfigUtils.toInt(tokens[0], 0);            
            nextToken = tokens[1];
            hasMorePages = !"none".equals(nextToken);
        }
        
        // Start a new query if required
        boolean newQuery = iterator == null;
        if (newQuery) {
            startQuery();
        }
        
        // Fetch the next page or pages 
        fetchPage(newQuery);
    }

    /**
     * Initialize and start an Odoo query.
     * @throws OdooClientException 
     */
    private void startQuery() 
    throws OdooClientException {
        
        // The row token defaults to -1
        int pageTokenMin = ConfigUtils.toInt(nextToken, -1);
        
        Query query = (Query) context.getAttribute("query");
        SelectStatement select = query.getSelect();
        String model = select.getModelName();
        String remoteModel = nameConverter.toModelName(model);

        OdooConnection connection = (OdooConnection) context.getAttribute("connection");
        
        // Derive the row limits
        SearchParams params = new SearchParams();
        try {
            params.init(query, connection, pageTokenMin, pageSize, useLocalTime, dateFormats);
        } catch (Exception e) {
            throw ErrorConverter.convert(e);
        }
        // With invalid parameters no iterator is created, so fetchPage does nothing for this call.
        if (!params.isValid()) {
            return;
        }
        
        // The row offset into the query
        int offset = params.getOffset();
        
        // Write out any session vars we can
        params.writeFlags(session);
        
        SearchDomain domain = params.getDomain();
        
        ColumnList columns = select.getColumns();
        
        boolean isElementCountNeeded = false;
        
        if (select.getElementCount() != null)
            isElementCountNeeded = true;
        
        // The element count is not used when the select has joins.
        if (select.getJoins().size() != 0 )
            isElementCountNeeded = false;

        // True if only record ids are requested
        boolean useIdSearch = false;
        // A wildcard first column, a lone "id" column, or "id" paired with "id:multi" needs only
        // record ids.
        if (columns.size() > 0 && columns.get(0) instanceof WildcardExpression) {
            useIdSearch = true;
        } else if (columns.size() == 1) {
            useIdSearch = ConfigUtils.equalsIgnoreCase(((FieldColumn) columns.get(0)).getName(), "id")
                    || expandReferences
                        && ConfigUtils.equalsIgnoreCase(((FieldColumn) columns.get(0)).getName(), "id:multi");
        } else if (columns.size() == 2 && expandReferences) {
            useIdSearch = ConfigUtils.equalsIgnoreCase(((FieldColumn) columns.get(0)).getName(), "id")
                        && ConfigUtils.equalsIgnoreCase(((FieldColumn) columns.get(1)).getName(), "id:multi")
                    || ConfigUtils.equalsIgnoreCase(((FieldColumn) columns.get(1)).getName(), "id")
                        && ConfigUtils.equalsIgnoreCase(((FieldColumn) columns.get(0)).getName(), "id:multi");
        }

        OdooXmlRpcCall rpc = null;
        // The count call is used only when references are not expanded.
        if (!expandReferences && isCountQuery(query)) {
            // Construct a query that returns Odoo's row count
        	query.getSelect().prepareForCount(); 
            SearchCountXmlBuilder builder = new SearchCountXmlBuilder(remoteModel);
            CountRequest body = new CountRequest(offset, false, countAlias);
            if (domain != null) domain.apply(session);
            rpc = new OdooXmlRpcCall(builder, body, "/xmlrpc/2/object");
        }
        else if (useIdSearch && isElementCountNeeded)
        {
        	// Only the ids are needed, so use the search method
        	SearchRequestBuilder builder = new SearchRequestBuilder(remoteModel);
        	SearchRequest body = new SearchRequest(offset, true);
        	
        	if (domain != null)
        		domain.apply(session);
        	
        	hasMorePages = true;
        	
        	rpc = new OdooXmlRpcCall(builder, body, "/xmlrpc/2/object");
        	
        }
        else {
            // Construct a generic field query
        	
        	// If the domain selects ids, only fetch those records
        	Object[] idQuery = null;
        	if (params.getDomain() != null)
        	{
        		idQuery = params.getDomain().getValues("id");
        		if ((idQuery == null) && expandReferences)
        		{
        			// Take the leading id from each "id:multi" value
        			idQuery = params.getDomain().getValues("id:multi");
        			// Each "id:multi" value keeps only the part before the first ':', so "42:x"
        			// becomes 42. A non-numeric leading part becomes 0.
        			for (int x = 0;x < (idQuery != null ? idQuery.length : 0); x++)
        			{
        				idQuery[x] = ConfigUtils.toInt(ConfigUtils.splitOn(idQuery[x].toString(),":")[0],0);
        			}
        		}
        	}

        	ReadRequest body = new ReadRequest(model, offset, true);
        	String[] fieldNames = new String[columns.size()];
        	FieldMetadata datatypes = 
        			ConfigParser.getFieldDictionary(context, model);

        	for (int i = 0; i < columns.size(); i++) {
        		FieldColumn column = (FieldColumn) columns.get(i);
        		String fName = column.getName();
        		fieldNames[i] = datatypes.getProperty(fName, "internalcolumnname");
        		String fType = datatypes.getProperty(fName, "DataSourceDataType");
        		body.addField(fieldNames[i], fType);
        	}

        	if (idQuery != null)
        	{
        		// Read the selected records by id
        		int[] ids = new int[idQuery.length];
        		// Each id value must be an Integer, otherwise the cast throws.
        		for (int x = 0; x < ids.length; x++) ids[x] = (Integer)idQuery[x]; 
        		// Explicit ids are read in a single call without paging, so no further page is
        		// expected.
        		body.setPaging(false);
        		ReadXmlBuilder builder = new ReadXmlBuilder(remoteModel, ids, fieldNames);

        		hasMorePages = false;
        		rpc = new OdooXmlRpcCall(builder, body, "/xmlrpc/2/object");
        	}
        	else
        	{
        		SearchReadXmlBuilder builder = new SearchReadXmlBuilder(remoteModel, fieldNames);
        		if (domain != null) domain.apply(session);
        		hasMorePages = true;

        		rpc = new OdooXmlRpcCall(builder, body, "/xmlrpc/2/object");
        	}

        }
        RowIterator iterator = context.iterate(rpc, session);
        iterator.setPageSize(pageSize);
        // The connection's Timeout property defaults to 120.
        iterator.setTimeout(((ConnectionProperties)connection).getInt("Timeout", 120));

        this.iterator = new IteratorState(iterator);
        // Keeping the iterator in the per-task state lets the next process call continue this
        // query instead of starting another.
        ConfigParser.getState(context).put("iterator", this.iterator);
	}


	/** Check if the query is a "count(*)" query.
     * @param query The query
     * @return True or false
     * @throws OdooClientException 
     */
	private boolean isCountQuery(Query query) 
	throws OdooClientException {
	    SelectStatement select = query.getSelect();
		try {
	        // countAlias is set before the count checks run. A first column that is not a
	        // function, or an empty column list, throws and lands in the catch, so the query is
	        // treated as a non-count query.
	        FunctionColumn col = (FunctionColumn) select.getColumns().get(0);

	        // Remember the column alias
	        countAlias = col.getAlias();
			if (select.getColumns().size() == 1 
	                && col.getArguments().size() == 1
	                && col.getArguments().get(0) instanceof WildcardExpression
	                && col.getName().toUpperCase().equals("COUNT")
	                && select.getJoins().size() == 0
	                && select.getGroupBy().size() == 0
	                && select.getHaving() == null
	                && !select.isDistinct()
	                && select.getLimit() == null) {
	            // Count query. Use Odoo's row count call.
	            return true;
	        }
		} catch (Exception e) {
			// Ignore and construct a real query
		}
			
		return false;
	}
		           
	/** Read a page of data from Odoo. 
	 * @param newQuery True if a new Odoo query was started
	 * @throws OdooClientException on error 
	 */
    private void fetchPage(boolean newQuery) 
    throws OdooClientException {
        
        // The iterator is null when startQuery returned early on invalid parameters.
        if (iterator != null) {
        	try {
        		readPages(iterator.rows, newQuery);
        	} catch (OdooClientException e) {
	            // Query error
	            iterator.rows.close();
	            // The iterator is dropped from the state so that a later call starts a fresh query
	            // rather than reusing the failed one.
	            state.remove("iterator");
	            throw e;				
        	}
        }
	}

	/** Iterate through the returned Odoo data and package into a row stream.
	 * @param iterator The row data iterator
	 * @param newQuery True if a new Odoo query was started
	 * @throws OdooClientException on error
	 */
	private void readPages(RowIterator iterator, boolean newQuery) 
	    throws OdooClientException {
		int rowCount = 0;
		
        // Get a row return object
        if (iterator.hasNext()) {
            do {
                ResultRow row = iterator.next();

                // Save the next row token
                String nextToken = row.getAttribute("rowPageToken");
                if (!ConfigUtils.isEmpty(nextToken)) {
                    this.nextToken = nextToken;
                }
                
                rowCount++;

                // Get the current row
                ResultRow target = context.currentRow();

                // Deal with error rows
                if (row.isError()) {
                	target.setError(true);
                	target.setErrorMessage(row.getErrorMessage());

                	// retain the row offset of the error.
                	target.setRowOffset(row.getRowOffset());
                } else {
                    // Copy the contents of the row
                	ConfigUtils.copyRow(row, target, true);
                }
                context.nextRow();
                
                // Stop when the page is full
            } while (iterator.hasNext() && rowCount < pageSize );
            
            // Increment the page number
            pageNumber++;
            
            // Update the token
            pageProvider.setNextToken(pageNumber + "|" + ConfigUtils.valueOr(nextToken, "none"));
        } else {
            // An exhausted iterator on a resumed call with more pages starts a follow-on query
            // from the saved nextToken. Passing true to fetchPage stops the recursion if that
            // query also returns nothing.
            if (!newQuery && hasMorePages) {
                // Close and discard the iterator so that we can start a new query
                iterator.close();
                
                // Fetch a new query
                startQuery();
                
                // Try to fill the buffer from the new query result
                fetchPage(true);
            }
        }
	}
}
