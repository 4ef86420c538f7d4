/*
 * Routes back presses to the most recently added enabled BackCallback, falling back to a Runnable
 * when none is enabled. On API 33 and later it also keeps one platform OnBackInvokedCallback
 * registered exactly while at least one callback is enabled. updateEnabledCallbacks tracks that
 * state and calls setCallbackRegistered only when it changes. Registration takes effect only once
 * the dispatcher field has been set.
 */
package app.core;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class BackPressedDispatcher {
    /**
     * When set, it is used instead of searching the list. Both cancelActiveCallback and
     * onBackPressed clear it.
     */
    public BackCallback activeCallback;
    public final CallbackList callbacks;
    public OnBackInvokedCallback callback;
    public OnBackInvokedDispatcher dispatcher;
    public final Runnable fallbackOnBackPressed;
    public boolean isEnabled;
    public boolean isRegistered;

    public BackPressedDispatcher(Runnable runnable) {
        this.fallbackOnBackPressed = runnable;
        this.callbacks = new CallbackList();
        if (Build.VERSION.SDK_INT >= 33) {
            // API 34 and later gets a callback built from four handlers, and API 33 gets a simpler
            // one with a single handler. Below 33, callback stays null, which makes
            // setCallbackRegistered do nothing.
            this.callback = Build.VERSION.SDK_INT >= 34 ? MathUtils.createOnBackInvokedCallback(
                    new BackEventHandler(this, 0),
                    new BackEventHandler(this, 1),
                    new BackActionHandler(this, 0),
                    new BackActionHandler(this, 1)) : new SimpleBackInvokedCallback(0, new BackActionHandler(this, 2));
        }
    }

    public final void addCallback(StateSource owner, BackCallback onBackPressedCallback) {
        CoreUtils.checkParam(owner, "owner");
        CoreUtils.checkParam(onBackPressedCallback, "onBackPressedCallback");
        LifecycleHolder lifecycle = owner.getState();
        // A destroyed owner is ignored, so nothing is attached.
        if (lifecycle.state == LifecycleStage.DESTROYED) {
            return;
        }
        LifecycleCancellable cancellable = new LifecycleCancellable(this, lifecycle, onBackPressedCallback);
        onBackPressedCallback.cancellables.add(cancellable);
        updateEnabledCallbacks();
        // enabledChanged is pointed at updateEnabledCallbacks, so whoever fires it re-evaluates
        // platform registration.
        onBackPressedCallback.enabledChanged = new FunctionRef(0, this, BackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 5);
    }

    public final void cancelActiveCallback() {
        BackCallback found = this.activeCallback;
        if (found == null) {
            List list = this.callbacks;
            ListIterator listIterator = list.listIterator(list.size());
            while (true) {
                Object candidate;
                if (listIterator.hasPrevious()) {
                    candidate = listIterator.previous();
                    if (!((BackCallback) candidate).enabled) {
                        continue;
                    }
                } else {
                    candidate = null;
                }
                found = (BackCallback) candidate;
                break;
            }
        }
        this.activeCallback = null;
        // The active callback, else the last enabled one, learns that the gesture was cancelled.
        if (found != null) {
            found.handleBackCancelled();
        }
    }

    public final void onBackPressed() {
        BackCallback active = this.activeCallback;
        if (active == null) {
            CallbackList callbackList = this.callbacks;
            // Searches from the end of the list and skips disabled entries. With callbacks A then
            // B both enabled, B handles the press.
            ListIterator listIterator = callbackList.listIterator(callbackList.count());
            while (true) {
                Object candidate;
                if (listIterator.hasPrevious()) {
                    candidate = listIterator.previous();
                    if (!((BackCallback) candidate).enabled) {
                        continue;
                    }
                } else {
                    candidate = null;
                }
                active = (BackCallback) candidate;
                break;
            }
        }
        this.activeCallback = null;
        if (active != null) {
            active.handleBack();
            return;
        }
        // Reached only when no enabled callback was found.
        this.fallbackOnBackPressed.run();
    }

    public final void setCallbackRegistered(boolean z) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = this.dispatcher;
        OnBackInvokedCallback onBackInvokedCallback = this.callback;
        if (onBackInvokedDispatcher == null || onBackInvokedCallback == null) {
            return;
        }
        // Registers only on a false-to-true change and unregisters only on a true-to-false change,
        // so repeated calls with the same value do nothing.
        if (z && !this.isRegistered) {
            BackApi.register(onBackInvokedDispatcher, onBackInvokedCallback);
            this.isRegistered = true;
        } else {
            if (z || !this.isRegistered) {
                return;
            }
            BackApi.unregister(onBackInvokedDispatcher, onBackInvokedCallback);
            this.isRegistered = false;
        }
    }

    public final void updateEnabledCallbacks() {
        boolean wasEnabled = this.isEnabled;
        boolean hasEnabled = false;
        CallbackList callbackList = this.callbacks;
        if (callbackList == null || !callbackList.isEmpty()) {
            Iterator it = callbackList.iterator();
            while (it.hasNext()) {
                if (((BackCallback) it.next()).enabled) {
                    hasEnabled = true;
                    break;
                }
            }
        }
        this.isEnabled = hasEnabled;
        // Below API 33 only isEnabled is tracked.
        if (hasEnabled != wasEnabled && Build.VERSION.SDK_INT >= 33) {
            setCallbackRegistered(hasEnabled);
        }
    }
}
