/*
 * Walks a doubly linked chain of IterNode from next to last, inclusive. It follows backward links
 * when direction is 0 and forward links otherwise. nodeRemoved keeps both ends valid when a node
 * leaves the chain during iteration.
 */
package app.core;

import java.util.Iterator;

public final class NodeIterator extends NodeIteratorBase implements Iterator {
    public final int direction;
    /**
     * Last node to return, inclusive; it becomes null when nodeRemoved ends the iteration.
     */
    public IterNode last;
    public IterNode next;

    public NodeIterator(IterNode iterNode, IterNode iterNode2, int i) {
        super();
        this.direction = i;
        this.last = iterNode2;
        this.next = iterNode;
    }

    public final IterNode nextNode(IterNode iterNode) {
        switch (this.direction) {
            case 0:
                return iterNode.backward;
            default:
                return iterNode.forward;
        }
    }

    @Override
    public final void nodeRemoved(IterNode iterNode) {
        if (this.last == iterNode && iterNode == this.next) {
            this.next = null;
            this.last = null;
        }
        IterNode iterNode2 = this.last;
        // Removing the end node moves the end one step back toward the start.
        if (iterNode2 == iterNode) {
            // the end marker moves against the iteration direction
            IterNode previous;
            switch (this.direction) {
                case 0:
                    previous = iterNode2.forward;
                    break;
                default:
                    previous = iterNode2.backward;
                    break;
            }
            this.last = previous;
        }
        IterNode iterNode3 = this.next;
        if (iterNode3 == iterNode) {
            IterNode iterNode4 = this.last;
            // Removing the pending node advances to its neighbour, or ends the iteration if that
            // node was also the end.
            this.next = (iterNode3 == iterNode4 || iterNode4 == null) ? null : nextNode(iterNode3);
        }
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        IterNode iterNode = this.next;
        IterNode iterNode2 = this.last;
        // Walking forward over A, B, C with next at A and last at C yields A, B and C, after which
        // next becomes null.
        this.next = (iterNode == iterNode2 || iterNode2 == null) ? null : nextNode(iterNode);
        return iterNode;
    }
}
