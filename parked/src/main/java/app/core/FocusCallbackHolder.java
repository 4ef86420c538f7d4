/*
 * Performs a focus action: it calls a() on the focus owner and then fires the focus callback, if
 * one was given, returning Unit.
 */
package app.core;

public final class FocusCallbackHolder implements Action {
    public final int kind;
    public final CallbackHolder onFocusCallback;
    public final FocusNode focusOwner;

    public FocusCallbackHolder(FocusNode focusOwner, CallbackHolder onFocusCallback, int kind) {
        this.kind = kind;
        this.focusOwner = focusOwner;
        this.onFocusCallback = onFocusCallback;
    }

    @Override
    public final Object perform() {
        // Both kinds run the same steps in the same order: the owner call first, then the optional
        // callback.
        switch (kind) {
            case 0:
                ((androidx.compose.ui.focus.b) focusOwner).a();
                CallbackHolder callback = onFocusCallback;
                // The callback may be null, and then only the owner call runs.
                if (callback != null) {
                    ((CallbackHolderImpl) callback).fire();
                }
                return Unit.INSTANCE;
            default:
                ((androidx.compose.ui.focus.b) focusOwner).a();
                CallbackHolder callback2 = onFocusCallback;
                if (callback2 != null) {
                    ((CallbackHolderImpl) callback2).fire();
                }
                return Unit.INSTANCE;
        }
    }
}
