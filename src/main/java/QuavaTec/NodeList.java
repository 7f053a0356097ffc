package QuavaTec;

import java.util.Vector;

/**
 * Doubly linked list that keeps references to its head and tail, so that a node can be added or removed in constant
 * time.
 */
class NodeList {
    private Node head = null;

    private Node tail = null;

    /**
     * Public getter for the head of the list, may be null
     *
     * @return Node or null
     */
    public Node getHead() {
        return head;
    }

    /**
     * Public getter for the tail of the list, may be null
     *
     * @return Node or null
     */
    public Node getTail() {
        return tail;
    }

    /**
     * Is the list empty
     *
     * @return true if empty
     */
    public boolean isEmpty() {
        return head == null;
    }

    /**
     * Add an object to the end of the list
     *
     * @param obj The object to be added
     * @return Reference to the holder object
     */
    public Node add(Object obj) {
        // An empty list has a null tail; the first node becomes both head and tail.
        if (tail == null) {
            head = new Node(obj);
            tail = head;
            return head;
        }
        return insertAfter(tail, obj);
    }

    /**
     * Insert the supplied object just before an existing node
     *
     * @param existing Pointer to an existing holder object in the list
     * @param obj      The object to insert
     * @return Reference to the holder object
     */
    public Node insertBefore(Node existing, Object obj) {
        Node node = new Node(obj);

        if (existing == head) {
            // A single-node list: the new node becomes head and the old node stays as tail.
            if (head == tail) {
                head = node;
                head.next = tail;
                tail.prev = head;
            } else {
                // existing is the head, so existing.prev == null
                head.prev = node;
                node.next = head;
                head = node;
            }
        } else {
            // existing node in middle of list
            Node prv = existing.prev;
            node.next = existing;
            existing.prev = node;
            prv.next = node;
            node.prev = prv;
        }
        return node;
    }

    /**
     * Insert the supplied object just after an existing node
     *
     * @param existing Pointer to an existing holder object in the list
     * @param obj      The object to insert
     * @return Reference to the holder object
     */
    public Node insertAfter(Node existing, Object obj) {
        Node node = new Node(obj);

        if (existing == tail) {
            // A single-node list: the new node becomes tail and the old node stays as head.
            if (head == tail) {
                tail = node;
                head.next = tail;
                tail.prev = head;
            } else {
                // existing is the tail, so existing.next == null
                tail.next = node;
                node.prev = tail;
                tail = node;
            }
        } else {
            // existing node in middle of list
            Node nxt = existing.next;
            existing.next = node;
            node.prev = existing;
            node.next = nxt;
            nxt.prev = node;
        }
        return node;
    }

    /**
     * Remove the supplied object from the list.
     *
     * @param node The object to be removed.
     * @return Just the object held as contained in the holder that was removed.
     */
    public Object remove(Node node) {
        // If the removed node was the only one, head becomes null and tail is cleared with it.
        if (node == head) {
            head = head.next;
            if (head == null) {
                tail = null;
            } else {
                head.prev = null;
            }
        } else if (node == tail) {
            // Here node is the tail but not the head, so node.prev is non-null and tail never
            // becomes null in practice.
            tail = node.prev;
            if (tail == null) {
                head = null;
            } else {
                tail.next = null;
            }
        } else {
            Node prv = node.prev;
            Node nxt = node.next;
            prv.next = nxt;
            nxt.prev = prv;
        }
        // The removed node's links are cleared, so it no longer reaches the list. Membership in
        // this list is not checked.
        node.next = null;
        node.prev = null;
        return node.value;
    }

    /**
     * Removes objects from the head of the list until reaches supplied node
     *
     * @param node The object where removal should stop.
     */
    public void removeUntil(Node node) {
        // Stops with node as the head; if node is not in the list, every node is removed.
        while (head != null && head != node) {
            remove(head);
        }
    }

    /**
     * Unlink the run of nodes from first to last out of the list. The links of the removed nodes are left untouched.
     *
     * @param first First node of the run
     * @param last  Last node of the run
     */
    public void removeRange(Node first, Node last) {
        // first must not come after last and both must be in this list. The run keeps its inner
        // and outer links, so first.prev and last.next still point into the list.
        if (head == first) {
            head = last.next;
        }

        if (tail == last) {
            tail = first.prev;
        }

        if (first.prev != null) {
            first.prev.next = last.next;
        }

        if (last.next != null) {
            last.next.prev = first.prev;
        }
    }

    /**
     * Exchange the places of two nodes in the list. A node that is not in the list takes the place of the other one,
     * which leaves the list.
     *
     * @param node1 A node
     * @param node2 Another node
     */
    public void replaceNode(Node node1, Node node2) {
        // Same node: there is nothing to exchange.
        if (node1 == node2) {
            return;
        }
        // mark holds node1's place while node1 moves into node2's place, then node2 takes the
        // place held by mark. Example: swapping A and C in A-B-C gives C-B-A.
        Node mark = new Node(null);
        putInPlace(node1, mark);
        putInPlace(node2, node1);
        putInPlace(mark, node2);
    }

    /**
     * node takes over old's neighbours and old ends up unlinked. Head or tail only changes when
     * old has no neighbour on that side.
     */
    private void putInPlace(Node old, Node node) {
        node.prev = old.prev;
        node.next = old.next;
        if (old.prev != null) {
            old.prev.next = node;
        } else if (head == old) {
            head = node;
        }
        if (old.next != null) {
            old.next.prev = node;
        } else if (tail == old) {
            tail = node;
        }
        old.prev = null;
        old.next = null;
    }

    /**
     * Clear the list
     */
    public void clear() {
        // Only the ends are dropped; nodes keep their links, so Node references held elsewhere
        // still point at each other.
        head = null;
        tail = null;
    }

    /**
     * Return the held objects as vector
     * 
     * @return A Vector
     */
    public Vector toVector() {
        // Walks from head to tail into a new Vector, which is empty for an empty list.
        Vector<Object> values = new Vector<>();
        Node node = this.head;
        while (node != null) {
            values.add(node.value);
            node = node.next;
        }
        return values;
    }

    /**
     * The list holder object. Note: This is not an object wrapper but is a doubly linked list entry and exists only
     * within the list.
     */
    class Node {
        /**
         * Create an instance of Node
         *
         * @param obj The object to be held
         */
        public Node(Object obj) {
            // The links start null and are set by the list on insertion; extra is never touched by
            // the list.
            this.value = obj;
        }

        /**
         * This points to the previous entry in the list or null if at head
         */
        public Node prev = null;

        /**
         * This points to the next entry in the list or null if at tail
         */
        public Node next = null;

        /**
         * This is the actual object held in the cell
         */
        public Object value = null;

        /**
         * Extra value, may be null
         */
        public Object extra = null;
    }
}
