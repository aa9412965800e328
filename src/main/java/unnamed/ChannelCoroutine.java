/*
 * Coroutine that owns a Channel and forwards send, receive, poll, offer and iteration to it. Its
 * job lifecycle is tied to the channel: cancelling the job cancels the channel, a failure closes
 * the channel with the cause, and normal completion closes it without one.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ChannelCoroutine extends AbstractCoroutine implements ChannelHandle, ChannelIterable {

    public final Channel channel;

    @Override
    public final void cancelInternal(CancellationException cancellationException) {
        // Cancels the channel (flag true) before cancelling the job itself, with the same
        // exception for both.
        this.channel.closeOrCancel(cancellationException, true);
        cancelWithCause(cancellationException);
    }

    public ChannelCoroutine(Direction context, Channel channel2) {
        super(context, true);
        this.channel = channel2;
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        // Does nothing once the job has completed or is already cancelling, so repeated cancel
        // calls cancel only once.
        Object state = getState();
        if (!(state instanceof CompletedState) && (!(state instanceof Incomplete) || !((Incomplete) state).isCancelling())) {
            if (cancellationException == null) {
                // A null cause is replaced by a JobCancellation built from cancellationMessage()
                // that points back at this job.
                cancellationException = new JobCancellation(cancellationMessage(), null, this);
            }
            cancelInternal(cancellationException);
        }
    }

    @Override
    public final Object sendSuspend(Continuation continuation, Object element) {
        return this.channel.send(continuation, element);
    }

    @Override
    public final void handleJobException(Throwable th, boolean z) {
        // The exception goes to the context's handler only when closing the channel with it
        // returned false and z is false.
        if (!this.channel.closeOrCancel(th, false) && !z) {
            Clickable.handleException(this.context, th);
        }
    }

    @Override
    public final void onReceived(Object obj) {
        // Normal completion closes the channel with no cause and without the cancel flag.
        this.channel.closeOrCancel(null, false);
    }

    @Override
    public final ChannelIterator iterator() {
        Channel channel2 = this.channel;
        // Every call makes a new iterator over the same shared channel.
        return new ChannelIterator(channel2);
    }

    @Override
    public final Object poll() {
        return this.channel.tryReceive();
    }

    @Override
    public final Object offer(Object obj) {
        return this.channel.trySend(obj);
    }

    @Override
    public final Object receiveSuspend(Continuation continuation) {
        return this.channel.receive(continuation);
    }
}
