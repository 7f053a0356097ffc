package QuavaTec;

/**
 * A named entry of an entry tree.
 */
public abstract class NamedEntry {
    private final String name;

    /**
     * @param name  the entry name
     * @param owner the entry this one belongs to, or null; not kept, as no entry reads it
     */
    public NamedEntry(String name, NamedEntry owner) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract void setPriority(int priority);

    public abstract void visit(EntryContext context);

    /**
     * @return true if the entry's parent accepts the context
     */
    public abstract boolean matchesParent(EntryContext context) throws Exception;

    /**
     * @return the entry this one stands for
     */
    public abstract NamedEntry unwrap();
}
