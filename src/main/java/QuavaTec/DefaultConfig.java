package QuavaTec;

/*
 * Default configuration, with a limit of 10.
 */
class DefaultConfig extends ConfigBase
{

    
    public DefaultConfig()
    {
        
        setLimit(10);
    }
    
}
