/*
 * Base AsyncTask carrying a CacheState and an optional c_2. Subclasses compute a String in the
 * background, onPostExecute hands it to finish, and finish touches the c_2 only when one is set.
 */
package app.tasks;

import android.os.AsyncTask;

import com.raizlabs.android.dbflow.config.c_2;

import cache.CacheState;

public abstract class CacheTask extends AsyncTask {
   public final CacheState state;
   public c_2 cache;

   public CacheTask(CacheState state) {
      this.state = state;
   }

   public void finish(String result) {
      c_2 cache = this.cache;
      if (cache != null) {
         cache.b = null;
         cache.c();
      }

   }

   public void onPostExecute(Object result) {
      finish((String)result);
   }
}
