/*
 * Runs one retry attempt for a request when the device has a connected network; otherwise it hands
 * the request to an EventWriteJob. Both jobs run through the owner's task runner under its lock. A
 * RejectedTaskException reschedules the request through the owner's scheduler with the attempt
 * number plus one. The callback runs after every outcome.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class ConnectivityRetryTask implements Runnable {
    
    public final RetryOwner owner;
    public final RetryRequest request;
    public final int attempt;
    public final Runnable callback;

    public ConnectivityRetryTask(RetryOwner owner, RetryRequest request, int attempt, Runnable callback) {
        this.owner = owner;
        this.request = request;
        this.attempt = attempt;
        this.callback = callback;
    }

    @Override
    public final void run() {
        RetryRequest request = this.request;
        int attempt = this.attempt;
        Runnable callback = this.callback;
        RetryOwner owner = this.owner;
        TaskRunner executor = owner.taskRunner;
        
        try {
            // The task spec must exist. It runs as a wrapped job under the lock before
            // connectivity is checked. A null spec throws NullPointerException, which is not
            // caught, though the callback still runs.
            TaskSpec taskSpec = owner.taskSpec;
            Objects.requireNonNull(taskSpec);
            ((LockingTaskRunner) executor).runLocked(new TaskWrapper(14, taskSpec));
            
            // A null active network counts as offline, the same as a network that is not
            // connected.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) owner.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                // This return still passes through finally, so the callback runs on this path too.
                owner.performAttempt(request, attempt);
                return;
            }
            ((LockingTaskRunner) executor).runLocked(new EventWriteJob(owner, request, attempt));
        } catch (RejectedTaskException e) {
            ((DefaultRetryScheduler) owner.scheduler).schedule(request, attempt + 1, false);
        } finally {
            // Runs after success, offline hand-off, rejection and uncaught exceptions alike, so
            // each run invokes the callback once.
            callback.run();
        }
    }
}
