/*
 * Adapts a delegate that measures children in groups to the single-list measure policy interface.
 * Every entry point ignores the passed child list and rebuilds the groups from the scope with
 * Updater.childrenOf. A real measure hands those groups straight to the delegate. Each intrinsic
 * query instead wraps every child in an IntrinsicMeasurableWrapper, builds constraints from the
 * one given dimension, runs the delegate's full measure through a MeasureScopeAdapter, and reads
 * back the height or width. Equality and hashing depend only on the delegate.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class MultiContentMeasurePolicy implements MeasurePolicy {
    public final MeasureDelegate measurePolicy;

    public MultiContentMeasurePolicy(MeasureDelegate measureDelegate) {
        this.measurePolicy = measureDelegate;
    }

    @Override
    public final MeasureResult measure(ParamsFactory parentParams, List children, long availableSize) {
        // Groups come from the scope, not from children; availableSize is forwarded unchanged.
        ArrayList childGroups = Updater.childrenOf(parentParams);
        return this.measurePolicy.measure(parentParams, childGroups, availableSize);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, List parentChildren, int availableWidth) {
        ArrayList childGroups = Updater.childrenOf(scope);
        MeasureDelegate measurePolicy = this.measurePolicy;
        // Builds one wrapped list per group, keeping group order and sizes; for example, groups of
        // sizes 3 and 1 become two lists of 3 and 1 wrappers.
        ArrayList wrappedGroups = new ArrayList<>(childGroups.size());
        int groupCount = childGroups.size();
        for (int i = 0; i < groupCount; i++) {
            List group = (List) childGroups.get(i);
            ArrayList wrapped = new ArrayList<>(group.size());
            int groupSize = group.size();
            for (int j = 0; j < groupSize; j++) {
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) group.get(j);
                // The wrapper flags differ across the four intrinsic methods: the first is 1 here
                // and in minIntrinsicWidth and 2 in both max variants; the second is 2 for height
                // queries and 1 for width queries.
                wrapped.add(new IntrinsicMeasurableWrapper(measurable, 1, 2, 0));
            }
            wrappedGroups.add(wrapped);
        }
        // For a height query the known width is the first argument and the height slot is 0; the
        // width queries swap these and pass 7 instead of 13.
        long constraints = CoroutineUtils.constraintsOf(availableWidth, 0, 13);
        // The measure result is used only for its height; its placement step and alignment lines
        // are not touched.
        return measurePolicy.measure(new MeasureScopeAdapter(scope, scope.getLayoutDirection()), wrappedGroups, constraints).getHeight();
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, List parentChildren, int availableWidth) {
        ArrayList childGroups = Updater.childrenOf(scope);
        MeasureDelegate measurePolicy = this.measurePolicy;
        ArrayList wrappedGroups = new ArrayList<>(childGroups.size());
        int groupCount = childGroups.size();
        for (int i = 0; i < groupCount; i++) {
            List group = (List) childGroups.get(i);
            ArrayList wrapped = new ArrayList<>(group.size());
            int groupSize = group.size();
            for (int j = 0; j < groupSize; j++) {
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) group.get(j);
                // Same as minIntrinsicHeight except that the first wrapper flag is 2.
                wrapped.add(new IntrinsicMeasurableWrapper(measurable, 2, 2, 0));
            }
            wrappedGroups.add(wrapped);
        }
        long constraints = CoroutineUtils.constraintsOf(availableWidth, 0, 13);
        return measurePolicy.measure(new MeasureScopeAdapter(scope, scope.getLayoutDirection()), wrappedGroups, constraints).getHeight();
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, List parentChildren, int availableHeight) {
        ArrayList childGroups = Updater.childrenOf(scope);
        MeasureDelegate measurePolicy = this.measurePolicy;
        ArrayList wrappedGroups = new ArrayList<>(childGroups.size());
        int groupCount = childGroups.size();
        for (int i = 0; i < groupCount; i++) {
            List group = (List) childGroups.get(i);
            ArrayList wrapped = new ArrayList<>(group.size());
            int groupSize = group.size();
            for (int j = 0; j < groupSize; j++) {
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) group.get(j);
                // Width queries mirror the height ones, with the known height as input and the
                // measured width as output.
                wrapped.add(new IntrinsicMeasurableWrapper(measurable, 1, 1, 0));
            }
            wrappedGroups.add(wrapped);
        }
        long constraints = CoroutineUtils.constraintsOf(0, availableHeight, 7);
        return measurePolicy.measure(new MeasureScopeAdapter(scope, scope.getLayoutDirection()), wrappedGroups, constraints).getWidth();
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, List parentChildren, int availableHeight) {
        ArrayList childGroups = Updater.childrenOf(scope);
        MeasureDelegate measurePolicy = this.measurePolicy;
        ArrayList wrappedGroups = new ArrayList<>(childGroups.size());
        int groupCount = childGroups.size();
        for (int i = 0; i < groupCount; i++) {
            List group = (List) childGroups.get(i);
            ArrayList wrapped = new ArrayList<>(group.size());
            int groupSize = group.size();
            for (int j = 0; j < groupSize; j++) {
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) group.get(j);
                // Uses flags 2 and 1, pairing the max-variant flag with the width-query flag.
                wrapped.add(new IntrinsicMeasurableWrapper(measurable, 2, 1, 0));
            }
            wrappedGroups.add(wrapped);
        }
        long constraints = CoroutineUtils.constraintsOf(0, availableHeight, 7);
        return measurePolicy.measure(new MeasureScopeAdapter(scope, scope.getLayoutDirection()), wrappedGroups, constraints).getWidth();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MultiContentMeasurePolicy)) {
            return false;
        }
        // Two policies are equal when their delegates are equal, which matches hashCode, since it
        // also uses only the delegate.
        return Intrinsics.areEqual(this.measurePolicy, ((MultiContentMeasurePolicy) other).measurePolicy);
    }

    @Override
    public final int hashCode() {
        return this.measurePolicy.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("MultiContentMeasurePolicyImpl(measurePolicy=").append(this.measurePolicy).append(')').toString();
    }
}
