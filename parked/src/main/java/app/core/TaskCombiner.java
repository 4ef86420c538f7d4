/*
 * Joins a fixed number of tasks into one Event: each callback counts its outcome under mLock, and
 * once the counts sum exactly to the total the Event is settled with a failure, a cancellation, or
 * a null result, checked in that order. Callbacks arriving past the total change the counts but
 * never settle it again.
 */
package app.core;

import java.util.concurrent.ExecutionException;

public final class TaskCombiner implements SuccessCallback, FailureCallback, CancelCallback {
	public final Event mAllTasksDoneSource;
	public int mFailureCount;
	public int mCancelCount;
	public boolean mHasCancelled;
	public Exception mException;
	public final int mTotalTasksCount;
	public final Object mLock;
	public int mSuccessCount;

	public TaskCombiner(final int totalTasksCount, final Event allTasksDoneSource) {
		mLock = new Object();
		mTotalTasksCount = totalTasksCount;
		mAllTasksDoneSource = allTasksDoneSource;
	}

	// Completes the combined task once every underlying task has finished.
	public final void checkComplete() {
		int successCount = mSuccessCount;
		int totalCount = mTotalTasksCount;
		// E.g. total 3 with 2 successes and 1 failure: the exception wins and the message reads "1
		// out of 3 underlying tasks failed", wrapping the recorded exception.
		if(mFailureCount + successCount + mCancelCount == totalCount) {
			Exception exception = mException;
			if(exception != null) {
				StringBuilder sb = new StringBuilder();
				sb.append(mFailureCount);
				sb.append(" out of ");
				sb.append(totalCount);
				sb.append(" underlying tasks failed");
				mAllTasksDoneSource.setException(new ExecutionException(sb.toString(), mException));
				return;
			}
			// Reached only with no failure, so one cancellation among successes makes the whole
			// set cancelled.
			if(mHasCancelled) {
				mAllTasksDoneSource.setCanceled();
			} else {
				mAllTasksDoneSource.setResult(null);
			}
		}
	}

	@Override
	public final void onCanceled() {
		synchronized(mLock) {
			mCancelCount++;
			mHasCancelled = true;
			checkComplete();
		}
	}

	@Override
	public final void onFailure(final Exception exception) {
		synchronized(mLock) {
			mFailureCount++;
			// A later failure overwrites an earlier one, so only the last exception is wrapped.
			mException = exception;
			checkComplete();
		}
	}

	@Override
	public final void onSuccess(final Object o) {
		synchronized(mLock) {
			mSuccessCount++;
			checkComplete();
		}
	}

}
