/*
 * Coroutine body that starts two child jobs in the scope it runs in, both fed the same StateFlow
 * and EventFlow. invoke builds a fresh copy through create, which records the scope, and then runs
 * invokeSuspend on that copy.
 */
package app.core;

public final class DualLaunchCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final StateFlow result;
    public final EventFlow flow;

    public DualLaunchCoroutine(StateFlow stateFlow, EventFlow eventFlow, Continuation3 continuation) {
        super(2, continuation);
        this.result = stateFlow;
        this.flow = eventFlow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DualLaunchCoroutine) create((CoroutineScope) obj, (Continuation3) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation3 create(Object obj, Continuation3 continuation) {
        DualLaunchCoroutine dualLaunchCoroutine = new DualLaunchCoroutine(this.result, this.flow, continuation);
        dualLaunchCoroutine.scope = obj;
        return dualLaunchCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before either job starts.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // UNDISPATCHED runs each job on the calling thread up to its first suspension, so
        // BackgroundJob is already running before DualFlowJob is launched.
        CoroutineStart coroutineStart = CoroutineStart.UNDISPATCHED;
        StateFlow stateFlow = this.result;
        EventFlow eventFlow = this.flow;
        Renderer2.launch(coroutineScope, null, coroutineStart, new BackgroundJob(stateFlow, eventFlow, null), 1);
        return Renderer2.launch(coroutineScope, null, coroutineStart, new DualFlowJob(stateFlow, eventFlow, null), 1);
    }
}
