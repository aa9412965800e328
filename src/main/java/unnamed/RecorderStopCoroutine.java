/*
 * Two-argument suspend lambda over a recorder scope that stops recording in one of two ways chosen
 * by kind. invoke builds a fresh instance through create and runs its body at once with Unit.
 * Kinds 0, 3 and 6 set stopRequested and resume stopSignal with null when something is waiting on
 * it. Every other kind calls stopRecording directly.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RecorderStopCoroutine extends SuspendLambda implements ComposableFunction {
   public final CoroutineScope recorder;
   public final byte kind;

   public RecorderStopCoroutine(CoroutineScope recorder, Continuation completion, byte kind) {
      super(2, completion);
      this.kind = kind;
      this.recorder = recorder;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Continuation completion = (Continuation)p2;
      // Both branches run the same steps; kind matters only inside create and runSuspend.
      switch (kind) {
         case 6:
            ((RecorderStopCoroutine)this.create(completion, p1)).runSuspend(unit);
            return unit;
         default:
            ((RecorderStopCoroutine)this.create(completion, p1)).runSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      byte kind = this.kind;
      CoroutineScope recorder = this.recorder;
      switch (kind) {
         case 0:
            return new RecorderStopCoroutine(recorder, completion, (byte)0);
         case 1:
            return new RecorderStopCoroutine(recorder, completion, (byte)1);
         case 2:
            return new RecorderStopCoroutine(recorder, completion, (byte)2);
         case 3:
            return new RecorderStopCoroutine(recorder, completion, (byte)3);
         case 4:
            return new RecorderStopCoroutine(recorder, completion, (byte)4);
         case 5:
            return new RecorderStopCoroutine(recorder, completion, (byte)5);
         case 6:
            return new RecorderStopCoroutine(recorder, completion, (byte)6);
         default:
            return new RecorderStopCoroutine(recorder, completion, (byte)7);
      }
   }

   @Override
   public final Object runSuspend(Object result) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      CoroutineScope recorder = this.recorder;
      switch (kind) {
         case 0:
            MathUtilsKt.ensureSuccess(result);
            // The flag is set before resuming, so code continuing from stopSignal already finds it
            // set.
            recorder.stopRequested = true;
            CompletableHandle signal0 = recorder.stopSignal;
            // Resumes only when a waiter exists; with no waiter, the flag alone records the
            // request.
            if (signal0.isWaiting()) {
               signal0.resume(null);
            }

            return unit;
         case 1:
            MathUtilsKt.ensureSuccess(result);
            // Stops the recorder immediately, without going through stopRequested or the signal.
            recorder.stopRecording();
            return unit;
         case 2:
            MathUtilsKt.ensureSuccess(result);
            recorder.stopRecording();
            return unit;
         case 3:
            MathUtilsKt.ensureSuccess(result);
            recorder.stopRequested = true;
            CompletableHandle signal3 = recorder.stopSignal;
            if (signal3.isWaiting()) {
               signal3.resume(null);
            }

            return unit;
         case 4:
            MathUtilsKt.ensureSuccess(result);
            recorder.stopRecording();
            return unit;
         case 5:
            MathUtilsKt.ensureSuccess(result);
            recorder.stopRecording();
            return unit;
         case 6:
            MathUtilsKt.ensureSuccess(result);
            recorder.stopRequested = true;
            CompletableHandle signal6 = recorder.stopSignal;
            if (signal6.isWaiting()) {
               signal6.resume(null);
            }

            return unit;
         default:
            MathUtilsKt.ensureSuccess(result);
            recorder.stopRecording();
            return unit;
      }
   }
}
