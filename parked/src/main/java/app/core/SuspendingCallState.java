/*
 * Continuation whose fields keep the locals of SuspendCalls.performCall alive while it is
 * suspended, so the call can pick up again when resumed.
 */
package app.core;

import java.io.Serializable;
import java.util.LinkedHashMap;

public final class SuspendingCallState extends Continuation4 {
    public String label;
    public Serializable payload;
    public TransactionCategorizer state;
    public AppPreferences owner;
    public CallDispatcher dispatcher;
    public LinkedHashMap cache;
    public boolean started;
    public Object result;
    public int bitField;

    @Override
    public final Object resume(Object outcome) {
        this.result = outcome;
        this.bitField |= Integer.MIN_VALUE;
        return SuspendCalls.performCall(null, null, null, false, null, null, null, this);
    }

    public SuspendingCallState(Continuation3 continuation) {
        super(continuation);
    }
}
