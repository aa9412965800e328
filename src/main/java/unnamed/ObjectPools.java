/*
 * Holds two static ObjectPool instances and hands out Deque objects from the second; obtainPool
 * creates an empty Deque when take yields null and returns it without putting it in the pool.
 */
package unnamed;

public abstract class ObjectPools {
   public static final ObjectPool sharedPool = new ObjectPool((byte)10);
   public static final ObjectPool pool = new ObjectPool((byte)10);

   public static final Deque obtainPool() {
      ObjectPool pool = ObjectPools.pool;
      Deque item = (Deque)pool.take();
      if (item == null) {
         item = new Deque(new PoolItem[0]);
      }

      return item;
   }

   public static final PoolWrapper pool(ClickAction type) {
      return new PoolWrapper(type, null);
   }
}
