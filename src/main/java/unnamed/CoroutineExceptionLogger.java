/*
 * Coroutine context element registered under ExceptionLogger.KEY that accepts uncaught exceptions
 * and takes no action; _preHandler points at the instance itself.
 */
package unnamed;

public final class CoroutineExceptionLogger extends AbstractContextElement implements ExceptionHandler {
   private volatile Object _preHandler;

   public CoroutineExceptionLogger() {
      super(ExceptionLogger.KEY);
      this._preHandler = this;
   }

   @Override
   public final void handleException(Direction context, Throwable exception) {
      // The exception is swallowed here.
   }
}
