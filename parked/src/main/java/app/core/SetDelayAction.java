/*
 * Callback that, when invoked, asks the owner's component for its DelayScheduler and schedules it
 * with the captured delayMs, returning unit.
 */
package app.core;

public final class SetDelayAction extends LambdaBase implements Callback {
    public final SettingsOwner owner;
    /**
     * Fixed at construction, so every invocation schedules the same delay.
     */
    public final long delayMs;

    public SetDelayAction(SettingsOwner owner, long delayMs) {
        super(0);
        this.owner = owner;
        this.delayMs = delayMs;
    }

    @Override
    public final Object invoke() {
        DelayScheduler scheduler = owner.getComponent().getScheduler();
        CommonUtils.checkNotNull(scheduler);
        scheduler.schedule(delayMs);
        return UnitResult.INSTANCE;
    }
}
