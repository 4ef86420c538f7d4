/*
 * Coroutine body that copies key into the stateB holder unless the Boolean in stateA is true.
 * invoke and create each build a fresh instance around the given continuation, reusing the
 * captured key and holders; invoke runs the body at once and returns unit without suspending.
 */
package app.core;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ValueSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final MutableState stateA;
    public final MutableState stateB;

    public ValueSyncCoroutine(String key, MutableState stateA, MutableState stateB, Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation2 = (Continuation) continuation;
        ValueSyncCoroutine coroutine = new ValueSyncCoroutine(key, stateA, stateB, continuation2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object continuation, Continuation completion) {
        ValueSyncCoroutine coroutine = new ValueSyncCoroutine(key, stateA, stateB, completion);
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed prior result is rethrown before any state is read or written.
        ResultKt.throwOnFailure(result);
        MutableState stateA = this.stateA;
                // stateA must hold a Boolean, otherwise this cast throws before stateB is touched.
        boolean isIgnoring = ((Boolean) stateA.getValue()).booleanValue();
        // Copies the key into stateB unless stateA is set.
        if (!isIgnoring) {
            MutableState stateB = this.stateB;
            // Writing only when the stored string differs avoids a redundant set; for example key
            // "a" with stateB already "a" leaves stateB untouched.
            if (!Intrinsics.areEqual(key, (String) stateB.getValue())) {
                stateB.setValue(key);
            }
        }
        return Unit.INSTANCE;
    }
}
