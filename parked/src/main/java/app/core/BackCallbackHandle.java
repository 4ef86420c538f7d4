/*
 * Cancels a back-callback registration: it removes the callback from the dispatcher's list, clears
 * the dispatcher's active callback when it is this one, drops this handle from the callback's
 * handles, then runs the callback's cancel hook.
 */
package app.core;

public final class BackCallbackHandle implements Cancellable {

    public final BackCallback callback;
    public final BackDispatcher dispatcher;

    public BackCallbackHandle(BackDispatcher dispatcher, BackCallback onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
        this.dispatcher = dispatcher;
        this.callback = onBackPressedCallback;
    }

    @Override
    public final void cancel() {
        this.dispatcher.callbacks.remove(this.callback);
        if (Intrinsics.areEqual(this.dispatcher.activeCallback, this.callback)) {
            this.dispatcher.activeCallback = null;
        }
        this.callback.cancellables.remove(this);
        OnCancel onCancel = this.callback.onCancelCallback;
        if (onCancel != null) {
            ((OnCancelAction) onCancel).run();
        }
        // Nulling the hook means a repeated cancel finds nothing to run.
        this.callback.onCancelCallback = null;
    }
}
