/*
 * Keeps objects in a linked NodeList sorted by ascending timestamp and stores each timestamp in
 * its node's extra field. insert scans from the tail, so adding items in time order stops after
 * one step. The other methods pass straight through to the list for removal, truncation and
 * copying.
 */
package QuavaTec;

import java.util.Vector;

class TimelineBuffer {

    private NodeList buffer;

    public TimelineBuffer() {
        buffer = new NodeList();
    }

    public NodeList.Node getFirst() {
        return buffer.getHead();
    }

    public boolean isEmpty() {
        return buffer.isEmpty();
    }

    /**
     * Inserts obj ordered by timestamp and stores the timestamp on its node.
     */
    public NodeList.Node insert(long timestamp, Object obj) {
        NodeList.Node node = buffer.getTail();
        while (node != null) {
            long time = ((Long) node.extra);
            // Equal timestamps don't stop the scan, so a new item goes before existing items with
            // the same time; inserting 7 into 5,7,7 gives 5, new 7, 7, 7.
            if (time < timestamp)
                break;
            node = node.prev;
        }
        // check for end of list
        NodeList.Node result = null;
        // When no earlier node exists, the item is the earliest and becomes the new head.
        if (node == null) {
            if (buffer.isEmpty()) {
                result = buffer.add(obj);
            } else {
                result = buffer.insertBefore(buffer.getHead(), obj);
            }
        } else {
            result = buffer.insertAfter(node, obj);
        }
        result.extra = timestamp;
        return result;
    }

    public Object take(NodeList.Node node) {
        return buffer.remove(node);
    }

    public void delete(NodeList.Node before) {
        buffer.removeUntil(before);
    }

    public void swap(NodeList.Node node1, NodeList.Node node2) {
        buffer.replaceNode(node1, node2);
    }

    public void clear() {
        buffer.clear();
    }

    public Vector toVector() {
        return buffer.toVector();
    }
}
