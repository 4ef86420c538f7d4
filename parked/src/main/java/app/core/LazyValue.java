/*
 * Holds a value source and lets listeners learn about it. A listener added after the source has
 * left the UNINITIALIZED sentinel is called at once. A listener added before that is chained onto
 * handler through a ListenerNode.
 */
package app.core;

public final class LazyValue implements ValueSource {
    public static final CursorRowMapper EMPTY_INITIALIZER = new CursorRowMapper(0);
    public static final Sentinel UNINITIALIZED = new Sentinel(5);

    public volatile ValueSource valueSource;
    public ValueListener handler;

    public LazyValue(CursorRowMapper initializer, ValueSource valueSource) {
        this.handler = initializer;
        this.valueSource = valueSource;
    }

    @Override
    public Object get() {
        return this.valueSource.get();
    }

    public final void addListener(ValueListener listener) {
        ValueSource value = this.valueSource;
        if (value != UNINITIALIZED) {
            listener.onSet(value);
            return;
        }
        ValueSource returnValue = null;
        // Reads the volatile field again under the lock, because it can change after the unlocked
        // check; the listener is chained only if the source is still uninitialized.
        synchronized (this) {
            value = this.valueSource;
            if (value != UNINITIALIZED) {
                returnValue = value;
            } else {
                // Not available yet: chain the listener so it is notified once the value is set
                ValueListener current = handler;
                handler = new ListenerNode(current, 4, listener);
            }
        }

        if (returnValue != null) {
            listener.onSet(value);
        }
    }
}
