/*
 * Coroutine body that copies key into the stateB holder unless the Boolean in stateA is true.
 * invoke and create each build a fresh instance around the given continuation, reusing the
 * captured key and holders; invoke runs the body at once and returns unit without suspending.
 */
package app.core;

public final class ValueSyncCoroutine extends SuspendLambdaBase implements BiCallback {
    public final String key;
    public final MutableHolder stateA;
    public final MutableHolder stateB;

    public ValueSyncCoroutine(String key, MutableHolder stateA, MutableHolder stateB, ResumeHandle continuation) {
        super(2, continuation);
        this.key = key;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LaunchScope coroutineScope = (LaunchScope) scope;
        ResumeHandle continuation2 = (ResumeHandle) continuation;
        ValueSyncCoroutine coroutine = new ValueSyncCoroutine(key, stateA, stateB, continuation2);
        UnitResult unit = UnitResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final ResumeHandle create(Object continuation, ResumeHandle completion) {
        ValueSyncCoroutine coroutine = new ValueSyncCoroutine(key, stateA, stateB, completion);
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // A failed prior result is rethrown before any state is read or written.
        ResultChecks.throwOnFailure(result);
        MutableHolder stateA = this.stateA;
        ColorTokens colorTokens = ModifierHelper.DEFAULT;
        // stateA must hold a Boolean, otherwise this cast throws before stateB is touched.
        boolean isIgnoring = ((Boolean) stateA.getValue()).booleanValue();
        // Copies the key into stateB unless stateA is set.
        if (!isIgnoring) {
            MutableHolder stateB = this.stateB;
            // Writing only when the stored string differs avoids a redundant set; for example key
            // "a" with stateB already "a" leaves stateB untouched.
            if (!CommonUtils.areEqual(key, (String) stateB.getValue())) {
                stateB.setValue(key);
            }
        }
        return UnitResult.INSTANCE;
    }
}
