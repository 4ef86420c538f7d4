/*
 * Holds the state of a suspended SuspendingExecutor.execute call; on resumption invokeSuspend
 * stores the result, sets label's sign bit and re-enters execute with 0L and this continuation.
 */
package app.core;

/** Continuation of the suspending {@link SuspendingExecutor#execute} call. */
public final class SuspendFunctionContinuation extends ContinuationBase {
  public SuspendingExecutor receiver;

  public long savedValue;

  public Object result;

  public int label;

  public final SuspendingExecutor owner;

  public SuspendFunctionContinuation(SuspendingExecutor owner, ContinuationBase completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label = label | Integer.MIN_VALUE;
    return owner.execute(0L, this);
  }
}
