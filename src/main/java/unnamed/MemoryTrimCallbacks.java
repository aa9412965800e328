/*
 * Clears the cache held by CacheHolder whenever the system reports a memory trim at any level, low
 * memory, or a configuration change. Each clear holds the holder's monitor, so it never
 * interleaves with other code synchronized on that holder.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class MemoryTrimCallbacks implements ComponentCallbacks2 {
   public final CacheHolder cacheHolder;

   public MemoryTrimCallbacks(CacheHolder cacheHolder) {
      this.cacheHolder = cacheHolder;
   }

   @Override
   public final void onTrimMemory(int level) {
      CacheHolder holder = this.cacheHolder;
      synchronized (holder) {
         holder.cache.clear();
      }
   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      CacheHolder holder = this.cacheHolder;
      synchronized (holder) {
         holder.cache.clear();
      }
   }

   @Override
   public final void onLowMemory() {
      CacheHolder holder = this.cacheHolder;
      synchronized (holder) {
         holder.cache.clear();
      }
   }
}
