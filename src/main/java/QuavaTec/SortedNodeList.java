package QuavaTec;

/**
 * A doubly linked list of nodes kept sorted by their keys.
 */
class SortedNodeList
{
    /**
     * Removes the node with the associated key from the list.
     *
     * @param startNode The node from which to start the search for the
     * node with the matching key.
     *
     * @return the removed node, or null when no node has the key
     */
    public ListNode removeByKey(ListNode startNode, long key)
    {
        synchronized (lock) {
            // The search follows next from startNode, so nodes before it are not examined; only
            // the first match is removed.
            for (ListNode cur = startNode; cur != null; cur = cur.next) {
                if (cur.key() == key) {
                    unlink(cur);

                    return cur;
                }
            }

            return null;
        }
    }

    public int getSize()
    {
        // Read without the lock.
        return size;
    }

    public void reset()
    {
        synchronized (lock) {
            // A new dummy detaches all nodes at once; their own links are left as they were.
            dummy = new ListNode();
            head = null;
            size = 0;
        }
    }

    /**
     * Walks from the head towards the first node looking for
     * the first node whose key is not greater than the key of
     * the incoming node, and inserts the node after it. A node
     * whose positive id is already listed under the same key is
     * not inserted unless it is closed.
     */
    public void insertSorted(ListNode node)
    {
        synchronized (lock) {
            // dummy.next holds the smallest key and head the largest; head is null only when the
            // list is empty.
            if (head == null) {
                // This is the first node inserted in the list.
                dummy.next = node;
                node.prev = dummy;
                node.next = null;
                head = node;
                ++size;
                return;
            }

            ListNode candidate = null;

            for (ListNode cur = head; cur != null; cur = cur.prev) {
                // For an equal key, the run of equal keys behind cur is checked for the same
                // positive id; an id of 0 or less never counts as listed. Otherwise the node goes
                // after cur, so equal keys keep insertion order.
                if (cur.key() == node.key()) {
                    // Skip the insertion if a node with the same key
                    // and id is already in the list.

                    ListNode tmp = cur;

                    boolean match = false;

                    while (tmp != null && tmp.key() == node.key()) {
                        if (tmp.id() > 0 && tmp.id() == node.id() && !node.isClosed()) {
                            match = true;
                            break;
                        }

                        tmp = tmp.prev;
                    }

                    if (!match) {
                        candidate = cur;
                    }

                    break;
                }

                // Walking from the head, the keys decrease. The node is
                // inserted after the first node with a smaller key.

                if (cur.key() < node.key()) {
                    candidate = cur;
                    break;
                }
            }

            // With no candidate the node is not added and size is unchanged.
            if (candidate != null) {
                ++size;

                // Inserting after the head makes the node the new head.

                if (candidate == head) {
                    candidate.next = node;
                    node.prev = candidate;
                    node.next = null;
                    head = node;
                } else {
                    // Link the node between the candidate and its successor.
                    node.next = candidate.next;
                    node.next.prev = node;
                    candidate.next = node;
                    node.prev = candidate;
                }
            }
        }
    }

    public void unlink(ListNode node)
    {
        synchronized (lock) {
            // node must be in the list, since node.prev is dereferenced. Its own prev and next are
            // left set.
            if (node == head) {
                // Update the head pointer
                head = node.prev;

                // If the previous node is the dummy node, then the
                // list is empty and the head is reset back to null.

                if (head == dummy) {
                    head = null;
                }
            }

            node.prev.next = node.next;

            if (node.next != null) {
                node.next.prev = node.prev;
            }

            --size;
        }
    }

    public ListNode firstNode()
    {
        return dummy.next;
    }

    public ListNode pollFirst()
    {
        synchronized (lock) {
            // Removes the node with the smallest key; only next is cleared on the returned node.
            ListNode first = firstNode();

            if (first != null) {
                unlink(first);

                first.next = null;
            }

            return first;
        }
    }

    private ListNode dummy =
        new ListNode();
    private ListNode head =
        null;
    private int size =
        0;
    /**
     * Every change holds this lock; firstNode and getSize read without it.
     */
    private Object lock =
        new Object();
}
