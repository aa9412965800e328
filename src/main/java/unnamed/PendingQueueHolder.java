package unnamed;

/**
 * Holds a scope, a dispatcher, a pending-item Deque created with 16 empty slots, a dedicated lock
 * object and an active flag; it has no behaviour of its own.
 */
public final class PendingQueueHolder {
   public final ScopeHolder scope;
   public final Supplier2 dispatcher;
   public final Object lock;
   public boolean active;
   public final Deque pending;

   public PendingQueueHolder(ScopeHolder scope, Supplier2 dispatcher) {
      super();
      this.scope = scope;
      this.dispatcher = dispatcher;
      this.lock = new Object();
      this.pending = new Deque(new PendingItem[16]);
   }
}
