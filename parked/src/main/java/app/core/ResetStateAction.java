/*
 * A coroutine body that marks a request active and then completes its discovery signal, without
 * ever suspending.
 */
package app.core;

public final class ResetStateAction extends ya0 implements vy {
    public final RequestInfo requestHandle;

    public ResetStateAction(RequestInfo requestInfo, Sk continuation) {
        super(2, continuation);
        this.requestHandle = requestInfo;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it at once with unit. k
        // returns unit, not the body's result.
        ResetStateAction resetStateAction = (ResetStateAction) create((Jl) obj, (Sk) obj2);
        eg0 unit = eg0.a;
        resetStateAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Sk create(Object obj, Sk continuation) {
        return new ResetStateAction(this.requestHandle, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        uq0.R(obj);
        RequestInfo requestInfo = this.requestHandle;
        // The flag is set before the signal completes, so code resumed by the signal already sees
        // isActive as true.
        requestInfo.isActive = true;
        requestInfo._discoveryComplete.complete(null);
        return eg0.a;
    }
}
