/*
 * Holds per-node layout bookkeeping for one LayoutTreeNode: flags, two pass delegates, constraints
 * and two counters. Each counter rises when one of its node's two marks turns on while the other
 * is off, and falls when both end up off. A counter that crosses between zero and non-zero moves
 * its parent's counter by one. The change therefore climbs the tree until some ancestor's zero
 * status stays the same or there is no parent. When counts change only through these setters, each
 * count is the node's own marked bit plus the number of children whose count is non-zero.
 * updateParentData copies fresh parent data into the primary delegate, and into the secondary one
 * when it exists, and then asks the parent node to redo its work.
 */
package app.core;

public final class NestedCounter {
    public boolean dirty;
    public boolean stale;
    public boolean queued;
    public boolean scheduled;
    public boolean requested;
    public boolean suspended;
    public boolean flagged;
    public int order;
    public int secondaryOrder;
    public boolean primaryAltMark;
    public boolean primaryMark;
    public int primaryCount;
    public boolean secondaryAltMark;
    public boolean secondaryMark;
    public int secondaryCount;
    public SecondaryPassDelegate secondaryPass;
    public final LayoutTreeNode node;
    public int state;
    public final PrimaryPassDelegate primaryPass;
    public long constraints;
    public final CaseLambda callback;

    public NestedCounter(LayoutTreeNode node) {
        this.node = node;
        this.state = 5;
        this.primaryPass = new PrimaryPassDelegate(this);
        this.constraints = CoroutineUtils.makeConstraints(0, 0, 15);
        this.callback = new CaseLambda(17, this);
    }

    /**
     * Casts the node's outermost entry to NodeOwner; an entry of any other type fails with
     * ClassCastException.
     */
    public final NodeOwner outerNode() {
        return (NodeOwner) this.node.nodes.outerNode;
    }

    // Propagates the change between zero and non-zero to the parent's counter
    public final void setPrimaryCount(int count) {
        int previous = this.primaryCount;
        this.primaryCount = count;
        LayoutTreeNode layoutNode = this.node;
        // Only a crossing of zero reaches the parent: 2 to 3 or 3 to 2 returns here, 0 to 1 adds
        // one to the parent, and 1 to 0 subtracts one.
        if ((previous == 0) == (count == 0)) {
            return;
        }
        LayoutTreeNode parent = layoutNode.parent();
        NestedCounter parentCounter = parent != null ? parent.delegate : null;
        if (parentCounter == null) {
            return;
        }
        // The parent's own setter runs the same zero test, so the change goes higher only while
        // each ancestor's count also crosses zero.
        if (count == 0) {
            parentCounter.setPrimaryCount(parentCounter.primaryCount - 1);
        } else {
            parentCounter.setPrimaryCount(parentCounter.primaryCount + 1);
        }
    }

    // Propagates the change between zero and non-zero to the parent's counter
    public final void setSecondaryCount(int count) {
        int previous = this.secondaryCount;
        this.secondaryCount = count;
        LayoutTreeNode layoutNode = this.node;
        // This is the same zero-crossing rule as the primary counter: 1 to 0 lowers the parent by
        // one, and 1 to 2 sends nothing upward.
        if ((previous == 0) == (count == 0)) {
            return;
        }
        LayoutTreeNode parent = layoutNode.parent();
        NestedCounter parentCounter = parent != null ? parent.delegate : null;
        if (parentCounter == null) {
            return;
        }
        if (count == 0) {
            parentCounter.setSecondaryCount(parentCounter.secondaryCount - 1);
        } else {
            parentCounter.setSecondaryCount(parentCounter.secondaryCount + 1);
        }
    }

    /**
     * The two primary marks share one unit of the count. Turning primaryMark on adds one only if
     * the alt mark is off, and turning it off removes one only if the alt mark is also off, so a
     * node with both marks set counts once.
     */
    public final void setPrimaryMark(boolean mark) {
        // Setting the current value again must change nothing, or repeated calls would make the
        // count drift.
        if (this.primaryMark != mark) {
            this.primaryMark = mark;
            if (mark && !this.primaryAltMark) {
                setPrimaryCount(this.primaryCount + 1);
            } else if (!mark && !this.primaryAltMark) {
                setPrimaryCount(this.primaryCount - 1);
            }
        }
    }

    /**
     * Mirrors setPrimaryMark with the roles swapped; for example, turning the alt mark on while
     * primaryMark is already on leaves the count unchanged.
     */
    public final void setPrimaryAltMark(boolean mark) {
        if (this.primaryAltMark != mark) {
            this.primaryAltMark = mark;
            if (mark && !this.primaryMark) {
                setPrimaryCount(this.primaryCount + 1);
            } else if (!mark && !this.primaryMark) {
                setPrimaryCount(this.primaryCount - 1);
            }
        }
    }

    /**
     * Secondary counterpart of the primary mark pair, using the same count-once rule for
     * secondaryMark and secondaryAltMark.
     */
    public final void setSecondaryMark(boolean mark) {
        if (this.secondaryMark != mark) {
            this.secondaryMark = mark;
            if (mark && !this.secondaryAltMark) {
                setSecondaryCount(this.secondaryCount + 1);
            } else if (!mark && !this.secondaryAltMark) {
                setSecondaryCount(this.secondaryCount - 1);
            }
        }
    }

    public final void setSecondaryAltMark(boolean mark) {
        if (this.secondaryAltMark != mark) {
            this.secondaryAltMark = mark;
            if (mark && !this.secondaryMark) {
                setSecondaryCount(this.secondaryCount + 1);
            } else if (!mark && !this.secondaryMark) {
                setSecondaryCount(this.secondaryCount - 1);
            }
        }
    }

    /**
     * Refreshes the cached parent data in each pass delegate whose dirty flag is set, then asks
     * the parent to redo its work.
     */
    public final void updateParentData() {
        PrimaryPassDelegate primary = this.primaryPass;
        Object parentData = primary.parentData;
        LayoutTreeNode layoutNode = this.node;
        NestedCounter primaryOwner = primary.owner;
        // Proceeds only when the dirty flag is set and there is something to refresh: a cached
        // value to replace, or non-null parent data on the outer node. The cached value may become
        // null here.
        if ((parentData != null || primaryOwner.outerNode().getParentData() != null) && primary.parentDataDirty) {
            primary.parentDataDirty = false;
            primary.parentData = primaryOwner.outerNode().getParentData();
            LayoutTreeNode parent = layoutNode.parent();
            if (parent != null) {
                // A refresh of the primary pass always asks the parent to remeasure.
                LayoutTreeNode.requestRemeasure(parent, false, 7);
            }
        }
        SecondaryPassDelegate secondary = this.secondaryPass;
        // Without a secondary delegate there is nothing more to refresh.
        if (secondary == null) {
            return;
        }
        Object secondaryData = secondary.parentData;
        NestedCounter secondaryOwner = secondary.owner;
        // If nothing is cached and the wrapper's node has no parent data, the method stops early.
        // A null wrapper throws from checkNotNull.
        if (secondaryData == null) {
            LayoutNodeWrapper wrapper = secondaryOwner.outerNode().getWrapper();
            Intrinsics.checkNotNull(wrapper);
            if (wrapper.node.getParentData() == null) {
                return;
            }
        }
        if (secondary.parentDataDirty) {
            secondary.parentDataDirty = false;
            LayoutNodeWrapper wrapper2 = secondaryOwner.outerNode().getWrapper();
            Intrinsics.checkNotNull(wrapper2);
            secondary.parentData = wrapper2.node.getParentData();
            // If hasLookahead holds for this node, the parent is remeasured; otherwise the parent
            // only gets a relayout.
            if (CoroutineBuilders.hasLookahead(layoutNode)) {
                LayoutTreeNode parent2 = layoutNode.parent();
                if (parent2 != null) {
                    LayoutTreeNode.requestRemeasure(parent2, false, 7);
                }
            } else {
                LayoutTreeNode parent3 = layoutNode.parent();
                if (parent3 != null) {
                    LayoutTreeNode.requestRelayout(parent3, false, 7);
                }
            }
        }
    }
}
