package QuavaTec;

final class ProxyHostEntry extends NamedEntry
{
    private String hostName;
    private int port;
    private final NamedEntry parent;
    
    public ProxyHostEntry(final String name, final NamedEntry parent) {
        super(name, null);
        this.parent = parent;
    }
    
    public void setHostName(final String hostName) {
        this.hostName = hostName;
    }
    
    public void setPort(final int port) {
        this.port = port;
    }
    
    @Override
    public void setPriority(final int priority) {
    }
    
    @Override
    public void visit(final EntryContext context) {
    }
    
    @Override
    public boolean matchesParent(final EntryContext context) throws Exception {
        return this.parent.matchesParent(context);
    }
    
    @Override
    public NamedEntry unwrap() {
        return this;
    }
    
    @Override
    public String toString() {
        return this.getName() + "@" + this.hostName + ":" + this.port;
    }
    
    public String getHostPort() {
        return this.hostName + ":" + this.port;
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.unwrap();
    }
}
