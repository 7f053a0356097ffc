/*
 * Holds one parameter's label and value, fixed by the constructor, plus a name and an enabled flag
 * that can change later.
 */
package QuavaTec;

class ParamEntry
{
    /**
     * The constructor leaves this unset, so it stays null until setName is called.
     */
    private String name; 
    
    private String label;
    private String value;
    
    /**
     * Entries start disabled until setEnabled(true).
     */
    private boolean enabled = false;  
    
    public String getLabel()
    {
        return this.label;
    }
    
    public String getValue()
    {
        return this.value;
    }
    
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public ParamEntry(String label, String value)
    {
        this.label = label;
        this.value = value;
    }
}
