/*
 * Runs a WriteCall against a connected client and reports the outcome through a ResultSource
 * instead of throwing. In doExecute, a RemoteException becomes a Status via ClientCall.toStatus
 * and goes to onFailure, other runtime exceptions go straight to the listener, and a
 * DeadObjectException escapes to the caller. registerListener records the listener with its
 * primary flag in the holder's results map, then queues a callback on the listener's task event
 * for the main executor.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class BestEffortWriteTask extends ClientCall {
    public final ResultSource listener;
    public final WriteCall request;
    public final Mapper featureHolder;

    public BestEffortWriteTask(WriteCall request, ResultSource listener, Mapper featureHolder) {
        super(2);
        this.listener = listener;
        this.request = request;
        this.featureHolder = featureHolder;
        // The check runs after the fields are assigned, so a request flagged autoResolve makes
        // construction fail with no usable object.
        if (request.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean hasAutoResolve(ClientHolder client) {
        return request.autoResolve;
    }

    @Override
    public final ApiFeature[] getRequiredFeatures(ClientHolder client) {
        return (ApiFeature[]) request.features;
    }

    @Override
    public final void onFailure(Status status) {
        // A status whose n field is non-null becomes a ResolvableApiError, and any other status
        // becomes a plain ApiError, before both reach the listener.
        ApiError exception = status.n != null ? new ResolvableApiError(status) : new ApiError(status);
        this.listener.setException(exception);
    }

    @Override
    public final void onException(RuntimeException e) {
        this.listener.setException(e);
    }

    @Override
    public final void doExecute(ClientHolder client) {
        try {
            ResultSource result = this.listener;
            try {
                if (false) {
                    throw (DeadObjectException) null;
                }
                this.request.execute(client.connection, result);
            } catch (DeadObjectException runtimeException) {
                throw runtimeException;
            } catch (RemoteException e) {
                onFailure(ClientCall.toStatus(e));
            } catch (RuntimeException e) {
                result.setException(e);
            }
        } catch (Throwable undeclared) {
            // Anything thrown above, including the rethrown DeadObjectException, passes out
            // unchanged even though doExecute declares no checked exceptions.
            throw sneakyRethrow(undeclared);
        }
    }

    @Override
    public final void registerListener(MotionInput key_val, boolean primary) {
        Boolean first = Boolean.valueOf(primary);
        ((Map) key_val.results).put(this.listener, first);
        CustomerDataSource task = new CustomerDataSource(key_val, 26, this.listener);
        ResultSource listener = this.listener;
        Event tasks = listener.task;
        CallbackExecutor taskKey = MainExecutors.MAIN;
        // The entry is queued before notifyListeners runs, so that notification can reach it.
        tasks.queue.add(new ListenerEntry(taskKey, task));
        tasks.notifyListeners();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
