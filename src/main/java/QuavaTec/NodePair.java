/*
 * Holds two DataSet references set once at construction; no setters change them afterwards.
 */
package QuavaTec;

class NodePair {
    private DataSet first;
    private DataSet second;

    public NodePair(DataSet first, DataSet second) {
        this.first = first;
        this.second = second;
    }

    public DataSet getFirst() {
        return first;
    }

    public DataSet getSecond() {
        return second;
    }

}
