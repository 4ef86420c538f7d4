/*
 * A subscriber that hands sending, receiving, offering, iteration and selection to one
 * ChannelBuffer, and ties its own cancellation to closing that buffer. cancel resolves the cause
 * and calls cancelInternal, which closes the channel with it and then finishes cancelling the
 * subscriber. closeWith closes the channel without that flag and may report the throwable as
 * undelivered. registerHandler installs a single handler in the buffer's handler slot using atomic
 * compare-and-set.
 */
package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ChannelReceiveSubscriber extends SubscriberBase implements ReceiveCore, SelectReceiver {
    public final ChannelBuffer channel;

    public ChannelReceiveSubscriber(ReceiveParent receiveParent, ChannelBuffer channelBuffer) {
        super(receiveParent, true);
        this.channel = channelBuffer;
    }

    @Override
    public final void cancelInternal(CancellationException cancellationException) {
        // The channel is closed with the cause before finishCancel runs, so channel users observe
        // the cancellation before the subscriber completes its own cancel.
        this.channel.closeCause(cancellationException, true);
        finishCancel(cancellationException);
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        // Once cancelled, later cancel calls return at once and cause nothing more.
        if (isCancelled()) {
            return;
        }
        if (cancellationException == null) {
            // A null cause is replaced by a CancelException built from describe() and this
            // subscriber.
            cancellationException = new CancelException(describe(), null, this);
        }
        cancelInternal(cancellationException);
    }

    @Override
    public final Object emit(Object obj, Continuation3 continuation3) {
        return this.channel.send(obj, continuation3);
    }

    @Override
    public final Object receive() {
        return this.channel.receive();
    }

    @Override
    public final void closeWith(Throwable th, boolean z) {
        // Nothing more happens when closeCause returns true or z is set. Otherwise the throwable
        // goes to reportUndelivered along with onUndelivered.
        if (this.channel.closeCause(th, false) || z) {
            return;
        }
        ConstraintUtils.reportUndelivered(th, this.onUndelivered);
    }

    @Override
    public final void tryResume(Object obj) {
        // The argument is ignored, and the buffer is always resumed with null.
        this.channel.resumeWith(null);
    }

    @Override
    public final ChannelBufferIterator iterator() {
        ChannelBuffer channelBuffer = this.channel;
        channelBuffer.getClass();
        return new ChannelBufferIterator(channelBuffer);
    }

    @Override
    public final Object offer(Object obj) {
        return this.channel.offerValue(obj);
    }

    /**
     * The handler slot moves through three states. When it is null, the handler is stored. When it
     * holds the pending marker, the slot is swapped to the invoked marker and the handler runs at
     * once with the buffer's value. Any other content throws IllegalStateException, with a
     * separate message when a handler already ran.
     */
    public final void registerHandler(CancelHandler cancelHandler) {
        ChannelBuffer channelBuffer = this.channel;
        channelBuffer.getClass();
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = ChannelBuffer.handlerUpdater;
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(channelBuffer, null, cancelHandler)) {
                return;
            }
        } while (atomicReferenceFieldUpdater.get(channelBuffer) == null);
        while (true) {
            Object obj = atomicReferenceFieldUpdater.get(channelBuffer);
            Marker marker = ChannelStates.pendingMarker;
            if (obj != marker) {
                if (obj == ChannelStates.invokedMarker) {
                    throw new IllegalStateException("Another handler was already registered and successfully invoked");
                }
                throw new IllegalStateException(("Another handler is already registered: " + obj).toString());
            }
            Marker marker2 = ChannelStates.invokedMarker;
            do {
                // Swapping pending for invoked before calling the handler means it runs at most
                // once. If the slot stops being pending during the race, the outer loop re-reads
                // it and throws.
                if (atomicReferenceFieldUpdater.compareAndSet(channelBuffer, marker, marker2)) {
                    cancelHandler.invoke(channelBuffer.getValue());
                    return;
                }
            } while (atomicReferenceFieldUpdater.get(channelBuffer) == marker);
        }
    }

    @Override
    public final Object awaitReceive(Suspension suspension) {
        ChannelBuffer channelBuffer = this.channel;
        channelBuffer.getClass();
        // Waiting is delegated entirely to the buffer's static awaitInternal, and its result is
        // returned unchanged.
        Object awaitInternal = ChannelBuffer.awaitInternal(channelBuffer, suspension);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return awaitInternal;
    }

    @Override
    public final Object selectReceive(ReceiveSuspension receiveSuspension) {
        return this.channel.select(receiveSuspension);
    }
}
