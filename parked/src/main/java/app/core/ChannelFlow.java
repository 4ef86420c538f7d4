/*
 * Base for channel-backed flows that hold an execution context, a buffer capacity and an overflow
 * policy. fuse merges a downstream request into these three settings and returns either this
 * instance or a copy built by the subclass's create. collect runs collection inside a coroutine
 * scope through CollectFlowCoroutine, and subclasses feed a ChannelProducer through collectTo.
 */
package app.core;

import java.util.ArrayList;

public abstract class ChannelFlow implements FusibleDataFlow {
    public final int capacity;
    public final OverflowPolicy onBufferOverflow;
    public final ExecutionContext context;

    public ChannelFlow(ExecutionContext context, int capacity, OverflowPolicy onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    @Override
    public final DataFlow fuse(ExecutionContext otherContext, int newCapacity, OverflowPolicy newOverflow) {
        // Keep the operand order here: the incoming context is the receiver of plus, and this
        // flow's context is its argument.
        ExecutionContext fusedContext = otherContext.plus(this.context);
        OverflowPolicy suspend = OverflowPolicy.SUSPEND;
        OverflowPolicy ownOverflow = this.onBufferOverflow;
        int ownCapacity = this.capacity;
        // With a suspending policy the capacities are combined (-3 and -2 are special values) and this flow's policy is kept
        if (newOverflow == suspend) {
            // If this flow holds -3, the requested capacity is kept. Otherwise a requested -3
            // becomes this flow's capacity. If this flow holds -2, any other request is kept; if
            // not, a requested -2 becomes this flow's capacity.
            if (ownCapacity != -3) {
                if (newCapacity == -3) {
                    newCapacity = ownCapacity;
                } else if (ownCapacity != -2) {
                    if (newCapacity == -2) {
                        newCapacity = ownCapacity;
                    } else {
                        // Example: own 5 plus requested 3 gives 8. A sum that wraps negative is
                        // clamped to Integer.MAX_VALUE.
                        newCapacity += ownCapacity;
                        if (newCapacity < 0) {
                            newCapacity = Integer.MAX_VALUE;
                        }
                    }
                }
            }
            newOverflow = ownOverflow;
        }
        // A non-SUSPEND request skips the merge and goes to create as given. If context, capacity
        // and policy all end up unchanged, no new flow is made.
        return (Intrinsics.areEqual(fusedContext, this.context) && newCapacity == ownCapacity && newOverflow == ownOverflow) ? this : create(fusedContext, newCapacity, newOverflow);
    }

    public abstract Object collectTo(ChannelProducer producer, SuspendContinuation continuation);

    public abstract ChannelFlow create(ExecutionContext context, int capacity, OverflowPolicy onBufferOverflow);

    public DataFlow fuseOrNull() {
        return null;
    }

    @Override
    public Object collect(CoroutineScope2 collector, SuspendContinuation continuation) {
        Object result = ScopeBuilders.coroutineScope(new CollectFlowCoroutine(collector, this, null), continuation);
        // Only the COROUTINE_SUSPENDED marker passes through; any finished result of the scope
        // becomes Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public String toString() {
        // Only settings other than the empty context, capacity -3 and SUSPEND are listed. So
        // capacity 64 with the other two at those values gives just "capacity=64".
        ArrayList arrayList = new ArrayList(4);
        EmptyExecutionContext emptyContext = EmptyExecutionContext.INSTANCE;
        ExecutionContext currentContext = this.context;
        if (currentContext != emptyContext) {
            arrayList.add("context=" + currentContext);
        }
        int currentCapacity = this.capacity;
        if (currentCapacity != -3) {
            arrayList.add("capacity=" + currentCapacity);
        }
        OverflowPolicy suspend = OverflowPolicy.SUSPEND;
        OverflowPolicy currentOverflow = this.onBufferOverflow;
        if (currentOverflow != suspend) {
            arrayList.add("onBufferOverflow=" + currentOverflow);
        }
        String joined = CollectionUtils.joinToString(arrayList, ", ", null, null, null, 62);
        return StringBuilderUtils.finish(new StringBuilder().append(getClass().getSimpleName()).append('['), joined, ']');
    }
}
