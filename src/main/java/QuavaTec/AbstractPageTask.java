package QuavaTec;

/**
 * Generic page task from which specific types of page reader 
 * are derived. 
 *
 */
abstract class AbstractPageTask {
    
    protected static final Registry registry = Registry.getInstance();
    
    protected final ConfigMap config;

    // Data mode
    protected final DataMode mode = DataMode.ROWS;
    
    // The query
    protected Query query;
    
    // Query columns
    protected Column[] columns;
    
    // Name of the configuration entry to restrict the configuration to
    protected String lookupName;
    
    // ID alias
    protected String alias;
    
    protected ValueFormatter formatter;
    
    // Value to place between adjacent name/value pairs on a row
    protected String separator;

    protected AbstractPageTask(ConfigMap config, Column[] columns) {
        this.config = config;
        this.columns = columns;
    }
    
    public abstract void execute();
    
    public void setQuery(Query query) {
        this.query = query;
    }
    
    public void setLookupName(String lookupName) {
        this.lookupName = lookupName;
    }
    
    public void setAlias(String alias) {
        this.alias = alias;
    }
    
    public void setFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }
    
    public void setSeparator(String separator) {
        this.separator = separator;
    }
    
    /**
     * Get a copy of the configuration, limited to the entry named by the
     * lookup name if one is set.
     * 
     * @return The filtered configuration, empty if there is none
     */
    protected ConfigMap buildFilteredConfig() {
        if (config == null) {
            return new ConfigMap();
        }
        
        ConfigMap retval = new ConfigMap();
        if (lookupName != null && lookupName.length() > 0) {
            // Build a list that only has one key/value pair
            ConfigEntry entry = config.find(lookupName);
            if (entry != null) {
                retval.put(entry.key, entry.value);
            }
        } else {        
            // Copy all entries
            retval.entries.addAll(config.entries);
        }

        return retval;
    }

    /**
     * Create the return object of the appropriate type.
     * 
     * @return A task-specific return object
     * @throws Exception on error.
     */
    public abstract TaskResult createResult() 
    throws Exception;
}
