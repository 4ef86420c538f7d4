/*
 * A Runnable whose kind picks one of two actions on an InvalidationClient. Kind 0 registers the
 * client's callback and name with its service, stores the returned id as clientId, and adds the
 * client's observer to its tracker. Every other kind removes that observer from the tracker. Both
 * paths need the observer field to be set first, or an uninitialized-property exception is thrown.
 */
package app.core;

import android.os.RemoteException;

public final class ObserverBinder implements Runnable {
    public final int kind;
    public final InvalidationClient client;

    public ObserverBinder(InvalidationClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                InvalidationClient invalidationClient = this.client;
                Intrinsics.checkNotNullParameter(invalidationClient, "this$0");
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    InvalidationService service = invalidationClient.service;
                    // With no service, nothing is registered and the observer is not added either.
                    if (service != null) {
                        invalidationClient.clientId = service.registerCallback(invalidationClient.callback, invalidationClient.name);
                        InvalidationTracker invalidationTracker = invalidationClient.tracker;
                        TrackerObserver observer = invalidationClient.observer;
                        if (observer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                        invalidationTracker.addObserver(observer);
                        break;
                    } else {
                        break;
                    }
                } catch (RemoteException ignored) {
                    break;
                }
            default:
                InvalidationClient invalidationClient2 = this.client;
                Intrinsics.checkNotNullParameter(invalidationClient2, "this$0");
                TrackerObserver observer2 = invalidationClient2.observer;
                if (observer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("observer");
                    throw null;
                }
                invalidationClient2.tracker.removeObserver(observer2);
                break;
        }
    }
}
