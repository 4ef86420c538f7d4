/*
 * Adapts a one-argument call to a wrapped delegate, and kind decides how the argument is converted
 * before it is forwarded and what comes back. Kind 0 divides a number by a million before
 * forwarding it. Kind 1 forwards an event type and records the returned event's id in a shared set
 * under a lock. Kind 2 splits a pipeline frame into a state value and a handled value for a
 * two-argument delegate. Any other kind passes the number on as a long.
 */
package app.core;

public final class FunctionAdapter extends Base implements ActionFunction {
    public final int kind;
    public final Base delegate;

    public FunctionAdapter(int i, ActionFunction function) {
        super(1);
        this.kind = i;
        switch (i) {
            case 1:
                this.delegate = (Base) function;
                break;
            case 3:
                this.delegate = (Base) function;
                break;
            default:
                this.delegate = (Base) function;
                break;
        }
    }

    /**
     * Always sets kind 2, which is the only branch of invoke that treats the delegate as a
     * two-argument ApplyFunction.
     */
    public FunctionAdapter(ApplyFunction function) {
        super(1);
        this.kind = 2;
        DispatcherHandle scope = DispatcherHolder.instance;
        this.delegate = (Base) function;
    }

    @Override
    public final Object invoke(Object p1) {
        Object unit;
        switch (this.kind) {
            case 0:
                // Integer division truncates, so 2,999,999 becomes 2 and 3,000,000 becomes 3.
                long nanos = ((Number) p1).longValue();
                Long millis = Long.valueOf(nanos / 1000000L);
                unit = ((ActionFunction) this.delegate).invoke(millis);
                break;

            case 1:
                EventType eventType = (EventType) p1;
                ActionFunction downstreamListener = (ActionFunction) this.delegate;
                SafeEvent safeEvent = (SafeEvent) downstreamListener.invoke(eventType);
                // The read of active and the write of its plus result both happen inside one
                // synchronized block on ChannelGlobals.lock.
                synchronized (ChannelGlobals.lock) {
                    ChannelGlobals.active = ChannelGlobals.active.plus(safeEvent.id());
                }
                // The event returned by the delegate is also the result of this call.
                unit = safeEvent;
                break;

            case 2:
                PipelineFrame pipelineFrame = (PipelineFrame) p1;
                Object scrollState = pipelineFrame.state.getValue();
                DispatcherHandle loopDispatchers = DispatcherHolder.instance;
                Object handled = NoOpScrollHandler.instance.invoke(pipelineFrame.frame);
                ApplyFunction stateEmitter = (ApplyFunction) this.delegate;
                // The delegate's own result is dropped, and this branch returns Unit.
                stateEmitter.invoke(scrollState, handled);
                unit = Unit.INSTANCE;
                break;
            default:
                long timestampMillis = ((Number) p1).longValue();
                // The number is boxed as a Long with no scaling, unlike kind 0.
                unit = ((ActionFunction) this.delegate).invoke(timestampMillis);
                break;
        }
        return unit;
    }
}
