/*
 * Measures a layout node by handing every intrinsic-size query and the measure pass to the node's
 * own MeasurePolicy. Each call reads outer.measurePolicy and the owner's inner wrapper fresh, so
 * the node must already have an owner when any of them run. The measure method also stores the
 * policy's result as this wrapper's placeable and returns the wrapper itself.
 */
package app.core;

public final class MeasureWrapper extends LayoutNodeWrapper {
    /**
     * The node whose policy and owner are consulted on every call. The same node is also passed to
     * the superclass.
     */
    public final LayoutNode outer;

    public MeasureWrapper(LayoutNode layoutNode) {
        super(layoutNode);
        this.outer = layoutNode;
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        // The policy receives this wrapper, the owner's inner wrapper and i unchanged. The min/max
        // width/height methods differ only in which policy method they call.
        MeasurePolicy measurePolicy = this.outer.measurePolicy;
        NodeOwner nodeOwner = this.outer.owner;
        Intrinsics.checkNotNull(nodeOwner);
        LayoutNodeWrapper layoutNodeWrapperInnerWrapper = nodeOwner.innerWrapper();
        Intrinsics.checkNotNull(layoutNodeWrapperInnerWrapper);
        return measurePolicy.minIntrinsicWidth(this, layoutNodeWrapperInnerWrapper, i);
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        MeasurePolicy measurePolicy = this.outer.measurePolicy;
        NodeOwner nodeOwner = this.outer.owner;
        Intrinsics.checkNotNull(nodeOwner);
        LayoutNodeWrapper layoutNodeWrapperInnerWrapper = nodeOwner.innerWrapper();
        Intrinsics.checkNotNull(layoutNodeWrapperInnerWrapper);
        return measurePolicy.maxIntrinsicWidth(this, layoutNodeWrapperInnerWrapper, i);
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        MeasurePolicy measurePolicy = this.outer.measurePolicy;
        NodeOwner nodeOwner = this.outer.owner;
        Intrinsics.checkNotNull(nodeOwner);
        LayoutNodeWrapper layoutNodeWrapperInnerWrapper = nodeOwner.innerWrapper();
        Intrinsics.checkNotNull(layoutNodeWrapperInnerWrapper);
        return measurePolicy.minIntrinsicHeight(this, layoutNodeWrapperInnerWrapper, i);
    }

    @Override
    public final PlaceableResult measure(long j) {
        // validateConstraints runs on j before the policy sees it.
        validateConstraints(j);
        new LayoutConstraints(j);
        MeasurePolicy measurePolicy = this.outer.measurePolicy;
        NodeOwner nodeOwner = this.outer.owner;
        Intrinsics.checkNotNull(nodeOwner);
        LayoutNodeWrapper layoutNodeWrapperInnerWrapper = nodeOwner.innerWrapper();
        Intrinsics.checkNotNull(layoutNodeWrapperInnerWrapper);
        // The policy's result is recorded through setPlaceable. Returning this hands callers the
        // wrapper rather than the raw policy result.
        LayoutNodeWrapper.setPlaceable(this, measurePolicy.measure(this, layoutNodeWrapperInnerWrapper, j));
        return this;
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        MeasurePolicy measurePolicy = this.outer.measurePolicy;
        NodeOwner nodeOwner = this.outer.owner;
        Intrinsics.checkNotNull(nodeOwner);
        LayoutNodeWrapper layoutNodeWrapperInnerWrapper = nodeOwner.innerWrapper();
        Intrinsics.checkNotNull(layoutNodeWrapperInnerWrapper);
        return measurePolicy.maxIntrinsicHeight(this, layoutNodeWrapperInnerWrapper, i);
    }

    @Override
    public final int calculateAlignmentLine(AlignmentLine alignmentLine) {
        // The position is computed from this wrapper and cached in alignmentLines under the same
        // line key, replacing any earlier entry, before it is returned.
        Integer num = AnimationSpecs.alignmentLinePosition(this, alignmentLine);
        this.alignmentLines.put(alignmentLine, num);
        return num;
    }
}
