/*
 * Holds the working state of TransactionCategorizer.recategorizeItem between suspensions, and
 * invokeSuspend re-enters that method to resume it.
 */
package app.core;

import com.example.rfmanalytics.data.entities.TransactionItemEntity;

import java.util.Collection;

public final class SuspendContinuation extends Continuation2 {
    public int position;
    public Object first;
    public Object accumulator;
    public Object pendingValue;
    public long startTime;
    public String name;
    public Collection items;
    public long endTime;
    public final TransactionCategorizer categorizer;
    public int labelBits;
    public double ratio;
    public boolean hasValue;
    public Object second;
    public int index;
    public TransactionCategorizer owner;
    public TransactionItemEntity item;
    public int count;
    public Object result;
    public Object cache;

    public SuspendContinuation(TransactionCategorizer categorizer, Continuation2 completion) {
        super(completion);
        this.categorizer = categorizer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the high bit of labelBits, then calls recategorizeItem
        // with 0L, 0L and this object, so the call can read both.
        this.pendingValue = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.categorizer.recategorizeItem(0L, 0L, this);
    }
}
