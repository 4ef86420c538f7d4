/*
 * Wraps a composition for a compose view and ties it to a lifecycle: a destroy event disposes it
 * and a create event reapplies the stored content. dispose clears the view tag and lifecycle
 * observer only once, then disposes the wrapped composition.
 */
package app.core;

import ru.rfmanalytics.app.R;

public final class WrappedComposition implements Composition, LifecycleEventObserver {
    public Lifecycle createdState;
    public final AndroidComposeView owner;
    public final DerivedComputation original;
    public boolean disposed = false;
    public ComposableContent content = DefaultContents.INITIAL;

    public WrappedComposition(AndroidComposeView owner, DerivedComputation original) {
        this.owner = owner;
        this.original = original;
    }

    public final void dispose() {
        if (!disposed) {
            disposed = true;
            owner.getView().setTag(R.id.wrapped_composition_tag, null);
            
            Lifecycle state = this.createdState;
            if (state != null) {
                state.removeObserver(this);
            }
        }
        // Outside the guard, so every dispose call reaches the wrapped composition, repeated calls
        // included.
        original.dispose();
    }

    public final void setContent(ComposableContent content) {
        // Content is applied through the callback only once the view's tree owners are available.
        ViewTreeOwnersCallback task = new ViewTreeOwnersCallback(this, 3, content);
        owner.setOnViewTreeOwnersAvailable(task);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        LifecycleEvent lifecycleEvent = LifecycleEvent.ON_DESTROY;
        if (event == lifecycleEvent) {
            dispose();
        } else if (event == LifecycleEvent.ON_CREATE) {
            // Skipped after disposal, so a late create event cannot bring content back.
            if (!disposed) {
                setContent(this.content);
            }
        }
    }
}
