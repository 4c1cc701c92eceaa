/*
 * Clears the shared state's data in the background and passes null on to finish.
 */
package app.tasks;

import cache.CacheState;

public final class ClearCacheTask extends CacheTask {
   public final Object doInBackground(Object[] params) {
      this.state.data = null;
      return null;
   }

   public ClearCacheTask(CacheState state) {
      super(state);
   }
}
