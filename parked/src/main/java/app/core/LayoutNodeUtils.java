/*
 * Shares one empty NodeRoot built at class load, and returns a layout node's owner, raising an
 * illegal-state error when the node has none.
 */
package app.core;

public abstract class LayoutNodeUtils {

    public static final NodeRoot EmptyRoot = NodeRootFactory.create();

    public static final NodeOwner getOwnerOrThrow(LayoutNode layoutNode) {
        NodeOwnerView owner = layoutNode.owner;
        if (owner != null) {
            return owner;
        }
        Updater.throwIllegalState("LayoutNode should be attached to an owner");
        throw null;
    }
}
