/*
 * Coroutine body that moves a ViewStateHolder's selection to a fixed start and end index. invoke
 * gets a fresh copy through create, which carries over the holder and both indices with the new
 * continuation, and runs it at once. invokeSuspend compares the tracker's stored range with the
 * requested one and notifies the holder's listener if they differ. It then stores the new range,
 * clears the tracker's pending value and cancels any pending job. It never suspends, so the whole
 * update finishes inside one call.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SelectionRangeUpdate extends SuspendLambda implements Function2 {
    public final int $endIndex;
    public final int $startIndex;
    public final ViewStateHolder this$0;

    public SelectionRangeUpdate(ViewStateHolder holder, int startIndex, int endIndex, Continuation continuation) {
        this.this$0 = holder;
        this.$startIndex = startIndex;
        this.$endIndex = endIndex;
        super(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Scope argument is only cast here; create does not keep it, and the result of
        // invokeSuspend is dropped in favour of Unit.
        SelectionRangeUpdate update = (SelectionRangeUpdate) create((Scope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectionRangeUpdate(this.this$0, this.$startIndex, this.$endIndex, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ViewStateHolder holder = this.this$0;
        SelectionTracker tracker = holder.tracker;
        int currentStart = ((IndexHolder) tracker.startHolder).getIntValue();
        int endIndex = this.$endIndex;
        int startIndex = this.$startIndex;
        // Only notify when the stored range actually changes
        if (currentStart != startIndex || ((IndexHolder) tracker.endHolder).getIntValue() != endIndex) {
            holder.listener.notifyChanged();
        }
        // The comparison above reads the range held before this update, so it has to stay ahead of
        // select.
        tracker.select(startIndex, endIndex);
        tracker.pending = null;
        PendingTask task = holder.pendingJob;
        if (task != null) {
            task.cancel();
        }
        return Unit.INSTANCE;
    }
}
