/*
 * Runs six different coroutine bodies from one SuspendLambda subclass, with variant choosing the
 * body. They wait a frame and then forward a beacon state flow to a sink, blink a cursor, drain an
 * event queue, refresh a QRNG pool on a random timer, forward an upstream flow into a channel
 * producer, or join a job and then run a task. invoke builds a fresh instance through create and
 * starts it with invokeSuspend(Unit). Each body is a state machine: label records where to resume
 * after a suspension, and receiver carries per-run state such as the scope across those
 * suspensions. Any throwable that escapes a body is rethrown unchanged through rethrow.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.KotlinNothingValueException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Several suspend lambdas sharing one class; {@code variant} selects which body runs.
 */
public final class ContinuationLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume point of the state machine. 0 means not yet started, and each body stores a nonzero
     * value just before calling a suspending function. invokeSuspend dispatches on it when
     * resumed, and a value a body does not know is reported through CoroutineFailures.fail.
     */
    public byte label;
    /**
     * Selects the body. 0 to 4 have their own cases, and every other value takes the default
     * branch, which create always rebuilds as variant 5.
     */
    public final byte variant;
    /**
     * Object the body works on, fixed per instance. Depending on variant it is the value sink,
     * cursor state, event processor, QRNG pool, upstream flow or task.
     */
    public final Object captured;
    /**
     * Mutable per-run slot. For variants 0, 1 and 5 it holds the beacon source or the job to wait
     * on, copied across by create. For 2, 3 and 4, create stores the invoke argument here, and
     * bodies 2 and 3 write the scope back before every suspension so it is still there on resume.
     */
    public Object receiver;

    /**
     * Used by create for variants 0, 1 and 5, whose receiver comes from the instance being copied
     * rather than from the invoke argument.
     */
    public ContinuationLambda(Object receiver, Object captured, Continuation completion, byte variant) {
        // Arity 2 matches Function2: the invoke argument plus the completion continuation.
        super(2, completion);
        this.variant = variant;
        this.receiver = receiver;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object argument, Object completion) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) argument;
                    return ((ContinuationLambda) create(scope, (Continuation) completion)).invokeSuspend(unit);
                }
            // The blink body ends only by suspending or by throwing, so its return value is
            // dropped and the caller is told the coroutine suspended. An exception still
            // propagates out of invokeSuspend.
            case 1:
                {
                    CoroutineScope scope = (CoroutineScope) argument;
                    ((ContinuationLambda) create(scope, (Continuation) completion)).invokeSuspend(unit);
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            case 2:
                {
                    CoroutineScope scope = (CoroutineScope) argument;
                    return ((ContinuationLambda) create(scope, (Continuation) completion)).invokeSuspend(unit);
                }
            case 3:
                {
                    CoroutineScope scope = (CoroutineScope) argument;
                    return ((ContinuationLambda) create(scope, (Continuation) completion)).invokeSuspend(unit);
                }
            case 4:
                {
                    // Variant 4 is the only one whose argument is a ChannelProducer rather than a
                    // CoroutineScope; the producer becomes the new instance's receiver.
                    ChannelProducer producer = (ChannelProducer) argument;
                    return ((ContinuationLambda) create(producer, (Continuation) completion)).invokeSuspend(unit);
                }
            default:
                {
                    CoroutineScope scope = (CoroutineScope) argument;
                    return ((ContinuationLambda) create(scope, (Continuation) completion)).invokeSuspend(unit);
                }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        byte variant = this.variant;
        Object captured = this.captured;
        switch (variant) {
            case 0:
                // value is ignored here. The new instance reuses this receiver, so each run
                // fetches from the same beacon source and writes to the same sink.
                return new ContinuationLambda((QrngBeaconFetch) this.receiver, (ValueSink) captured, completion, (byte) 0);
            case 1:
                return new ContinuationLambda((Job) this.receiver, (CursorBlinkState) captured, completion, (byte) 1);
            case 2:
                {
                    // The three-argument constructor leaves receiver null, so it is filled from
                    // value straight after, before any body step runs.
                    ContinuationLambda lambda = new ContinuationLambda((EventProcessor) captured, completion, (byte) 2);
                    lambda.receiver = value;
                    return lambda;
                }
            case 3:
                {
                    ContinuationLambda lambda = new ContinuationLambda((QrngPool) captured, completion, (byte) 3);
                    lambda.receiver = value;
                    return lambda;
                }
            case 4:
                {
                    ContinuationLambda lambda = new ContinuationLambda((UpstreamFlow) captured, completion, (byte) 4);
                    lambda.receiver = value;
                    return lambda;
                }
            default:
                // Any unknown variant becomes 5, so it runs the join-then-task body in
                // invokeSuspend's default branch.
                return new ContinuationLambda((Job) this.receiver, (SuspendTask) captured, completion, (byte) 5);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Every throwable from any body passes through rethrow, so checked exceptions leave this
        // method unwrapped.
        try {
            byte variant = this.variant;
            Object outcome = null;
            switch (variant) {
                case 0:
                    {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        byte label = this.label;
                        if (label != 0) {
                            if (label != 1) {
                                if (label != 2) {
                                    CoroutineFailures.fail("call to 'resume' before 'invoke' with coroutine");
                                    return outcome;
                                }
                                // Label 2 means the state flow collection resumed. Collecting a
                                // StateFlow never completes normally, so only a failure is
                                // expected to arrive here and the normal path is marked
                                // unreachable.
                                ResultKt.throwOnFailure(result);
                                CoroutineFailures.unreachable();
                                return outcome;
                            }
                            // Label 1 means the frame wait finished, so execution drops to reading
                            // the state flow below.
                            ResultKt.throwOnFailure(result);
                        } else {
                            ResultKt.throwOnFailure(result);
                            // The body first waits for one frame from the context's frame clock.
                            // If withFrame completes without suspending, execution falls straight
                            // through to the flow below.
                            FrameLambda frameLambda = new FrameLambda((byte) 2);
                            this.label = 1;
                            CoroutineContext context = getContext();
                            if (FrameClocks.of(context).withFrame(new FrameLambdaAdapter(frameLambda, (byte) 1), this) == suspended) {
                                return suspended;
                            }
                        }
                        // A null flow ends the body at once with Unit and nothing is collected.
                        StateFlow flow = ((QrngBeaconFetch) this.receiver).stateFlow();
                        if (flow == null) {
                            return Unit.INSTANCE;
                        }
                        // Each value the state flow emits is forwarded to the captured sink.
                        ForwardingCollector collector = new ForwardingCollector((ValueSink) this.captured, (byte) 0);
                        this.label = 2;
                        flow.collect(collector, this);
                        outcome = suspended;
                        return outcome;
                    }
                case 1:
                    {
                        // Cursor blink body. The labels mean: 1 is after joining the previous job,
                        // 2 is inside awaitCancellation, 3 is the visible delay, and 4 is the
                        // hidden delay.
                        CursorBlinkState cursor = (CursorBlinkState) this.captured;
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        byte label = this.label;
                        Throwable failure;
                        failed: {
                            done: {
                                pending: {
                                    blinkLoop: {
                                        firstDelay: {
                                            if (label != 0) {
                                                if (label != 1) {
                                                    if (label != 2) {
                                                        if (label != 3) {
                                                            // The hidden half ended, so the cursor is shown
                                                            // again and control jumps to the visible delay,
                                                            // which re-enters the loop.
                                                            if (label == 4) {
                                                                try {
                                                                    ResultKt.throwOnFailure(result);
                                                                    cursor.alpha.setValue(1.0F);
                                                                    break firstDelay;
                                                                } catch (Throwable caught) {
                                                                    failure = caught;
                                                                    break failed;
                                                                }
                                                            }
                                                            CoroutineFailures.fail("call to 'resume' before 'invoke' with coroutine");
                                                            break done;
                                                        }
                                                        // The visible delay ended, so control re-enters the
                                                        // loop, which hides the cursor first.
                                                        try {
                                                            ResultKt.throwOnFailure(result);
                                                            break blinkLoop;
                                                        } catch (Throwable caught) {
                                                            failure = caught;
                                                            break failed;
                                                        }
                                                    }
                                                    // awaitCancellation never returns normally, so a
                                                    // resume at label 2 either rethrows the cancellation
                                                    // or throws here. Both cases reach the failure path
                                                    // that hides the cursor.
                                                    try {
                                                        ResultKt.throwOnFailure(result);
                                                        throw new KotlinNothingValueException();
                                                    } catch (Throwable caught) {
                                                        failure = caught;
                                                        break failed;
                                                    }
                                                }
                                                // The earlier job has been joined, so execution
                                                // continues with showing the cursor.
                                                ResultKt.throwOnFailure(result);
                                            } else {
                                                ResultKt.throwOnFailure(result);
                                                // Any earlier job held in receiver is cancelled and
                                                // awaited before this run writes alpha, so the two
                                                // never toggle the cursor at the same time.
                                                Job job = (Job) this.receiver;
                                                if (job != null) {
                                                    this.label = 1;
                                                    job.cancel((CancellationException) null);
                                                    Object joined = job.join(this);
                                                    // Any non-suspended join result is treated as Unit,
                                                    // and only the suspended marker makes this step
                                                    // return early.
                                                    Object joinResult = joined != suspended ? Unit.INSTANCE : joined;
                                                    try {
                                                        if (joinResult == suspended) {
                                                            break pending;
                                                        }
                                                    } catch (Throwable caught) {
                                                        failure = caught;
                                                        break failed;
                                                    }
                                                }
                                            }
                                            try {
                                                // The cursor always starts visible. When animate is
                                                // false it stays at full alpha until the coroutine
                                                // is cancelled.
                                                cursor.alpha.setValue(1.0F);
                                                if (!cursor.animate) {
                                                    this.label = 2;
                                                    DelayKt.awaitCancellation(this);
                                                    break pending;
                                                }
                                            } catch (Throwable caught) {
                                                failure = caught;
                                                break failed;
                                            }
                                        }
                                        try {
                                            // The label is set before the delay so a resume lands
                                            // in the blink loop. Each phase lasts 500 ms, so one
                                            // full visible-plus-hidden cycle takes 1000 ms.
                                            this.label = 3;
                                            if (DelayKt.delay(500L, this) == suspended) {
                                                break pending;
                                            }
                                        } catch (Throwable caught) {
                                            failure = caught;
                                            break failed;
                                        }
                                    }
                                    try {
                                        // Toggle the cursor every 500 ms until cancelled.
                                        do {
                                            // Each pass hides the cursor, waits under label 4,
                                            // shows it, and then waits under label 3. It leaves
                                            // the loop as soon as either delay reports suspension.
                                            cursor.alpha.setValue(0.0F);
                                            this.label = 4;
                                            if (DelayKt.delay(500L, this) == suspended) {
                                                break;
                                            }
                                            cursor.alpha.setValue(1.0F);
                                            this.label = 3;
                                        } while (DelayKt.delay(500L, this) != suspended);
                                    } catch (Throwable caught) {
                                        failure = caught;
                                        break failed;
                                    }
                                }
                                try {
                                    outcome = suspended;
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break failed;
                                }
                            }
                            try {
                                return outcome;
                            } catch (Throwable caught) {
                                failure = caught;
                            }
                        }
                        // On any failure, including cancellation, the cursor is left hidden at
                        // alpha 0 before the throwable propagates.
                        cursor.alpha.setValue(0.0F);
                        throw failure;
                    }
                case 2:
                    {
                        // Event loop body. Label 1 waits on events.take and label 2 waits on
                        // processor.handle, and receiver keeps the scope across both.
                        EventProcessor processor = (EventProcessor) this.captured;
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        byte label = this.label;
                        finished: {
                            Throwable failure;
                            suspendedExit: {
                                Object received;
                                CoroutineScope scope;
                                handle: {
                                    if (label != 0) {
                                        if (label == 1) {
                                            scope = (CoroutineScope) this.receiver;
                                            try {
                                                ResultKt.throwOnFailure(result);
                                                received = result;
                                                break handle;
                                            } catch (Throwable caught) {
                                                failure = caught;
                                                // Every exit from this body, normal or failing,
                                                // clears processor.current, so it is only set while
                                                // a loop could still be running.
                                                processor.current = null;
                                                throw failure;
                                            }
                                        }
                                        if (label != 2) {
                                            CoroutineFailures.fail("call to 'resume' before 'invoke' with coroutine");
                                            return outcome;
                                        }
                                        // Label 2 means handle finished, so control goes to the
                                        // shared active check and takes the next event.
                                        scope = (CoroutineScope) this.receiver;
                                        try {
                                            ResultKt.throwOnFailure(result);
                                        } catch (Throwable caught) {
                                            failure = caught;
                                            processor.current = null;
                                            throw failure;
                                        }
                                    } else {
                                        ResultKt.throwOnFailure(result);
                                        scope = (CoroutineScope) this.receiver;
                                    }
                                    try {
                                        // The scope is checked before every take, so a cancelled
                                        // scope ends the loop with Unit instead of blocking on an
                                        // empty queue.
                                        if (!JobKt.isActive(scope.getCoroutineContext())) {
                                            break finished;
                                        }
                                        EventQueue events = (EventQueue) processor.events;
                                        // The scope is written back to receiver because locals do
                                        // not survive a suspension; the resume branches above read
                                        // it from there.
                                        this.receiver = scope;
                                        this.label = 1;
                                        received = events.take(this);
                                        if (received == suspended) {
                                            break suspendedExit;
                                        }
                                    } catch (Throwable caught) {
                                        failure = caught;
                                        processor.current = null;
                                        throw failure;
                                    }
                                }
                                try {
                                    // Handle queued events while the scope is active.
                                    do {
                                        QueuedEvent event = (QueuedEvent) received;
                                        // The two pixel sizes are recomputed through
                                        // processor.converter for every event rather than cached.
                                        // They are passed to handle together with the event and
                                        // processor.target.
                                        float largePx = ((UnitConverter) processor.converter).convert(6.0F);
                                        float smallPx = ((UnitConverter) processor.converter).convert(1.0F);
                                        EventTarget target = (EventTarget) processor.target;
                                        this.receiver = scope;
                                        this.label = 2;
                                        // If handle suspends, the label 2 resume path continues
                                        // with the active check and the next take.
                                        if (processor.handle(target, event, largePx, smallPx, this) == suspended) {
                                            break;
                                        }
                                        if (!JobKt.isActive(scope.getCoroutineContext())) {
                                            break finished;
                                        }
                                        EventQueue events = (EventQueue) processor.events;
                                        this.receiver = scope;
                                        this.label = 1;
                                        received = events.take(this);
                                    } while (received != suspended);
                                } catch (Throwable caught) {
                                    failure = caught;
                                    processor.current = null;
                                    throw failure;
                                }
                            }
                            try {
                                return suspended;
                            } catch (Throwable caught) {
                                failure = caught;
                            }
                            processor.current = null;
                            throw failure;
                        }
                        // Reached only when the scope is no longer active, giving a normal Unit
                        // completion after clearing current.
                        processor.current = null;
                        outcome = Unit.INSTANCE;
                        return outcome;
                    }
                case 3:
                    {
                        // Pool refresh body. Label 1 waits for a refresh on the IO dispatcher and
                        // label 2 waits for the random delay between refreshes.
                        CoroutineScope scope = (CoroutineScope) this.receiver;
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        byte label = this.label;
                        refreshed: {
                            if (label != 0) {
                                if (label == 1) {
                                    ResultKt.throwOnFailure(result);
                                    // The refresh finished, so control goes straight to drawing
                                    // the next wait.
                                    break refreshed;
                                }
                                // Label 2 means the delay ended, so control falls to the same
                                // active-and-closed check used on the first step.
                                if (label != 2) {
                                    CoroutineFailures.fail("call to 'resume' before 'invoke' with coroutine");
                                    return outcome;
                                }
                            }
                            ResultKt.throwOnFailure(result);
                            // An inactive scope or a closed pool stops the loop with Unit. This
                            // check runs before every refresh, including the first one.
                            if (!CoroutineScopeKt.isActive(scope) || ((QrngPool) this.captured).closed) {
                                outcome = Unit.INSTANCE;
                                return outcome;
                            }
                            QrngPool pool = (QrngPool) this.captured;
                            this.receiver = scope;
                            this.label = 1;
                            // The refresh task runs on the IO dispatcher, so this body itself
                            // never runs the blocking refresh on its own dispatcher.
                            if (BuildersKt.withContext(Dispatchers.getIO(), new QrngPoolTask(pool, false, null, (byte) 0), this) == suspended) {
                                return suspended;
                            }
                        }
                        QrngPool pool;
                        do {
                            QrngPool current = (QrngPool) this.captured;
                            byte[] bytes = new byte[4];
                            // Fresh bytes from the pool's random source set each wait. They are
                            // read big-endian as an unsigned 32-bit number, and masking each byte
                            // with 0xff stops sign extension, which would otherwise make the
                            // remainder negative. Example: bytes 00 00 3E 81 give 16001, which
                            // leaves remainder 0 and a 62000 ms wait. Bytes FF FF FF FF give
                            // 4294967295 % 16001 = 10877, so the wait is 72877 ms.
                            current.secureRandom.nextBytes(bytes);
                            // Wait a random 62–78 s before the next refresh.
                            long delayMillis = ((bytes[0] & 0xffL) << 24 | (bytes[1] & 0xffL) << 16 | (bytes[2] & 0xffL) << 8
                                    | bytes[3] & 0xffL) % 16001L + 62000L;
                            this.receiver = scope;
                            this.label = 2;
                            // A suspended delay resumes under label 2, which re-checks the scope
                            // and the pool before refreshing.
                            if (DelayKt.delay(delayMillis, this) == suspended) {
                                break;
                            }
                            if (!CoroutineScopeKt.isActive(scope) || ((QrngPool) this.captured).closed) {
                                outcome = Unit.INSTANCE;
                                return outcome;
                            }
                            pool = (QrngPool) this.captured;
                            this.receiver = scope;
                            this.label = 1;
                        } while (BuildersKt.withContext(Dispatchers.getIO(), new QrngPoolTask(pool, false, null, (byte) 0), this) != suspended);
                        // Reached only when a refresh or a delay suspended; the loop resumes from
                        // label when woken.
                        return suspended;
                    }
                case 4:
                    {
                        // Forwards every value of the upstream flow into the producer held in
                        // receiver.
                        UpstreamFlow upstream = (UpstreamFlow) this.captured;
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        byte label = this.label;
                        if (label != 0) {
                            // Labels 1 and 2 both mean the upstream collection is over, and the
                            // body finishes with Unit.
                            if (label != 1 && label != 2) {
                                CoroutineFailures.fail("call to 'resume' before 'invoke' with coroutine");
                            } else {
                                ResultKt.throwOnFailure(result);
                                outcome = Unit.INSTANCE;
                            }
                        } else {
                            ResultKt.throwOnFailure(result);
                            ChannelProducer producer = (ChannelProducer) this.receiver;
                            // The collector is built from the producer, so each upstream emission
                            // goes to the producer.
                            ForwardingCollector collector = new ForwardingCollector(producer, (byte) 2);
                            this.label = 1;
                            // A collection that ends without suspending finishes the body here.
                            outcome = upstream.collect(collector, this) == suspended ? suspended : Unit.INSTANCE;
                        }
                        return outcome;
                    }
                default:
                    {
                        // Join-then-run body. Label 1 waits on the job and label 2 waits on the
                        // task.
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        byte label = this.label;
                        if (label != 0) {
                            if (label != 1) {
                                if (label == 2) {
                                    ResultKt.throwOnFailure(result);
                                    return Unit.INSTANCE;
                                }
                                CoroutineFailures.fail("call to 'resume' before 'invoke' with coroutine");
                                return outcome;
                            }
                            ResultKt.throwOnFailure(result);
                        } else {
                            ResultKt.throwOnFailure(result);
                            // The task waits for the receiver job to finish. If join returns
                            // without suspending, the task starts in the same step.
                            Job job = (Job) this.receiver;
                            this.label = 1;
                            if (job.join(this) == suspended) {
                                return suspended;
                            }
                        }
                        SuspendTask task = (SuspendTask) this.captured;
                        this.label = 2;
                        // A task result that is not the suspended marker is discarded, and the
                        // body returns Unit.
                        if (task.run(this) != suspended) {
                            return Unit.INSTANCE;
                        }
                        outcome = suspended;
                        return outcome;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Used by create for variants 2, 3 and 4. receiver stays null until create stores the invoke
     * argument in it.
     */
    public ContinuationLambda(Object captured, Continuation completion, byte variant) {
        super(2, completion);
        this.variant = variant;
        this.captured = captured;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type parameter is unchecked at run time, so any throwable, checked or not, is thrown
        // as is. The RuntimeException return type lets callers write throw rethrow(x), which ends
        // the path where it is called.
        throw (T) thrown;
    }
}
