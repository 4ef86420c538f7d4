/*
 * Tries to start a background job in the given coroutine scope, with kind choosing which readiness
 * check gates it. Kinds 0 and 2 launch a sync job when canSync holds. Kind 1 and every other kind
 * launch an upload job when canUpload holds. The result tells the caller whether a job was
 * launched; a failed check launches nothing and yields false.
 */
package app.core;

public final class SyncTrigger extends Base implements Action {
    public final int kind;
    public final PagerStateHolder checker;
    public final CoroutineScopeProvider scope;

    public SyncTrigger(PagerStateHolder checker, CoroutineScopeProvider scope, int i) {
        super(0);
        this.kind = i;
        this.checker = checker;
        this.scope = scope;
    }

    @Override
    public final Object tryLaunch() {
        // Stays false unless a launch happens below.
        boolean result = false;
        switch (this.kind) {
            case 0: {
                PagerStateHolder checker = this.checker;
                CoroutineScopeProvider scope = this.scope;

                if (checker.canSync()) {
                    // The launched job receives the same checker that gated it.
                    CoroutineBuilders.launch(scope, null, null, new SyncJob(checker, null), 3);
                    result = true;
                }
                return result;
            }
            case 1: {
                PagerStateHolder checker = this.checker;
                CoroutineScopeProvider scope = this.scope;

                if (checker.canUpload()) {
                    // The upload job also receives the checker that approved it.
                    CoroutineBuilders.launch(scope, null, null, new UploadJob(checker, null), 3);
                    result = true;
                }
                return result;
            }
            case 2: {
                PagerStateHolder checker = this.checker;
                CoroutineScopeProvider scope = this.scope;

                if (checker.canSync()) {
                    CoroutineBuilders.launch(scope, null, null, new SyncJob(checker, null), 3);
                    result = true;
                }

                return result;
            }
            default: {
                PagerStateHolder checker = this.checker;
                CoroutineScopeProvider scope = this.scope;

                if (checker.canUpload()) {
                    CoroutineBuilders.launch(scope, null, null, new UploadJob(checker, null), 3);
                    result = true;
                }

                return result;
            }
        }
    }
}
