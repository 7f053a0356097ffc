/*
 * Key-value entry that also keeps a Binding, given at construction.
 */
package QuavaTec;

class BoundEntry extends KeyValueEntry {
    private Binding binding;

    public BoundEntry(Object key, Object value, Binding binding) {
        super(key, value);
        this.binding = binding;
    }
}
