/*
 * A context element that holds a source handle and an atomic counter. Every instance is identified
 * by one shared static key. Adding, removing and looking up elements is delegated to
 * ContextElements.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterContextElement implements ContextElement {
    public static final NumberedKey KEY = new NumberedKey(28);
    public final SourceHandle source;
    /**
     * Starts at zero. AtomicInteger lets several threads update it without a lock.
     */
    public final AtomicInteger refCount = new AtomicInteger(0);

    public CounterContextElement(SourceHandle sourceHandle) {
        this.source = sourceHandle;
    }

    @Override
    public CoroutineCtx plus(CoroutineCtx context) {
        return ContextElements.plus(this, context);
    }

    @Override
    public Object fold(Object initial, SuspendFunction2 suspendFunction2) {
        // For a single element, fold applies the function once, to the initial value and this
        // element.
        return suspendFunction2.call(initial, this);
    }

    @Override
    public ContextKey getKey() {
        return KEY;
    }

    @Override
    public CoroutineCtx minusKey(ContextKey key) {
        return ContextElements.minusKey(this, key);
    }

    @Override
    public ContextElement get(ContextKey key) {
        return ContextElements.get(this, key);
    }
}
