/*
 * Cancels one scheduled task: cancel passes the stored Runnable to the host handler's
 * removeCallbacks.
 */
package unnamed;

public final class CallbackRemover implements Disposer {

   public final CallbackHost host;
   public final Runnable task;

   public CallbackRemover(CallbackHost callbackHost, Runnable runnable) {
      this.host = callbackHost;
      this.task = runnable;
   }

   @Override
   public final void cancel() {
      Runnable task = this.task;
      host.handler.removeCallbacks(task);
   }
}
