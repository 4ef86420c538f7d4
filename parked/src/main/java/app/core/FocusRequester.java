/*
 * Finds and acts on a focusable target for a requester: tryRequestFocus walks the modifier tree
 * below each registered FocusRequesterNode in order, depth first, and hands each focus target it
 * meets to a callback until one accepts. Two shared sentinels, Default and Cancel, reject the call
 * outright. The call also requires at least one node in focusRequesterNodes, and fails with
 * guidance text otherwise.
 */
package app.core;

public final class FocusRequester {
    public static final FocusRequester Default = new FocusRequester();
    public static final FocusRequester Cancel = new FocusRequester();
    /**
     * Starts with room for 16 nodes; the search visits them in stored order.
     */
    public final ObjectVector focusRequesterNodes = new ObjectVector(new FocusRequesterNode[16]);

    public final boolean tryRequestFocus(Callback2 onFound) {
        if (this == Default) {
            throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
        }
        if (this == Cancel) {
            throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
        }
        ObjectVector requesterNodes = this.focusRequesterNodes;
        if (!requesterNodes.isNotEmpty()) {
            throw new IllegalStateException("\n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
        }
        // size and content are read once, so the search covers the nodes registered at this
        // moment.
        int size = requesterNodes.size;
        boolean found = false;
        if (size > 0) {
            Object[] content = requesterNodes.content;
            int index = 0;
            do {
                ModifierNode requesterNode = ((FocusRequesterNode) content[index]).node;
                if (requesterNode.isAttached) {
                    // An explicit stack replaces recursion; nodes are taken from the end, so the
                    // most recently pushed branch is searched first.
                    ObjectVector stack = new ObjectVector(new ModifierNode[16]);
                    ModifierNode firstChild = requesterNode.child;
                    // With no first child in its chain, the requester node's children are pushed
                    // instead; otherwise the search starts from that chain.
                    if (firstChild == null) {
                        ComposableLambdaFactory.addChildren(stack, requesterNode);
                    } else {
                        stack.add(firstChild);
                    }
                    loop1:
                    while (true) {
                        if (!stack.isNotEmpty()) {
                            break;
                        }
                        ModifierNode branch = (ModifierNode) stack.removeAt(stack.size - 1);
                        // If no node in this branch's chain carries bit 1024, the chain is skipped
                        // and its children are pushed for later.
                        if ((branch.aggregateChildKindSet & 1024) == 0) {
                            ComposableLambdaFactory.addChildren(stack, branch);
                        } else {
                            ModifierNode current = branch;
                            while (current != null) {
                                if ((current.kindSet & 1024) != 0) {
                                    ObjectVector pending = null;
                                    while (current != null) {
                                        if (current instanceof FocusTarget) {
                                            FocusTarget target = (FocusTarget) current;
                                            // A target that can take focus is offered to onFound
                                            // directly; one that cannot has its descendants
                                            // searched through FlowBuilder.searchDescendants with
                                            // the same callback.
                                            if (target.fetchFocusProperties().canFocus ? ((Boolean) onFound.invoke(target)).booleanValue() : FlowBuilder.searchDescendants(target, 7, onFound)) {
                                                found = true;
                                                // A true result ends the search below this requester
                                                // node.
                                                break loop1;
                                            }
                                        } else if ((current.kindSet & 1024) != 0 && (current instanceof DelegatingModifierNode)) {
                                            ModifierNode delegate = ((DelegatingModifierNode) current).delegate;
                                            int matchCount = 0;
                                            // Walks the delegate chain counting those with bit
                                            // 1024: the first becomes current, and from the second
                                            // on both the held node and each further match go onto
                                            // pending. With delegates A and C matching and B not,
                                            // current ends as null and pending holds A then C.
                                            while (delegate != null) {
                                                if ((delegate.kindSet & 1024) != 0) {
                                                    matchCount++;
                                                    if (matchCount == 1) {
                                                        current = delegate;
                                                    } else {
                                                        if (pending == null) {
                                                            pending = new ObjectVector(new ModifierNode[16]);
                                                        }
                                                        if (current != null) {
                                                            pending.add(current);
                                                            current = null;
                                                        }
                                                        pending.add(delegate);
                                                    }
                                                }
                                                delegate = delegate.child;
                                            }
                                            // A single matching delegate is visited directly.
                                            if (matchCount == 1) {
                                                continue;
                                            }
                                        }
                                        // Otherwise the next node comes from pending, which is
                                        // null when no delegate matched or the node was neither a
                                        // target nor a delegating node.
                                        current = ComposableLambdaFactory.pop(pending);
                                    }
                                } else {
                                    // Nodes in the chain without bit 1024 are passed over by
                                    // following child links.
                                    current = current.child;
                                }
                            }
                        }
                    }
                } else {
                    // Every registered node must be attached, or the whole call fails.
                    throw new IllegalStateException("visitChildren called on an unattached node");
                }
            } while (++index < size);
            return found;
        }
        return found;
    }
}
