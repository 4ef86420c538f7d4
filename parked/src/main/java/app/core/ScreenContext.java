/*
 * Immutable bundle of a screen's view model, navigator, scope and caller context. Only
 * callerContext is null-checked, and the view model argument is cast to CoroutineImpl when the
 * object is built.
 */
package app.core;

public final class ScreenContext {
    public final CoroutineImpl viewModel;
    public final Navigator navigator;
    public final ScreenScope scope;
    public final CallerContext callerContext;

    public ScreenContext(SuspendFunction2 viewModel, Navigator navigator, ScreenScope scope, CallerContext callerContext) {
        Intrinsics.checkNotNullParameter(callerContext, "callerContext");
        this.viewModel = (CoroutineImpl) viewModel;
        this.navigator = navigator;
        this.scope = scope;
        this.callerContext = callerContext;
    }
}
