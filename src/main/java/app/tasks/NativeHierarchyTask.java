/*
 * Delivers a JSON payload to the registered views whose tags are in viewIds, as a
 * setNativeViewHierarchy message sent through ActivityHolder. In mode 0 the payload is always
 * serialized and sent. In any other mode it is first compared with the JSON stored in the
 * CacheState, and an unchanged payload yields null so nothing is sent. doInBackground runs first,
 * and its string reaches finish, which sends to matching views and then runs CacheTask.finish.
 */
package app.tasks;

import android.text.TextUtils;

import com.facebook.imagepipeline.producers.B_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

import views.ViewNode;

import hierarchy.ActivityHolder;
import hierarchy.ViewRegistry;

import cache.CacheState;

import util.JsonUtils;

public final class NativeHierarchyTask extends CacheTask {
   public final HashSet viewIds;
   public final JSONObject payload;
   public final int mode;
   /**
    * A view's state is reached only if this value is at least that state's b field.
    */
   public final long time;

   public NativeHierarchyTask(CacheState state, HashSet viewIds, JSONObject payload, long time, int mode) {
      super(state);
      this.mode = mode;
      // Copies the ids so later changes to the caller's set do not alter which views this task
      // targets.
      this.viewIds = new HashSet(viewIds);
      this.payload = payload;
      this.time = time;
   }

   public final void finish(String result) {
      ActivityHolder holder = ActivityHolder.instance;
      long timestamp = this.time;
      HashSet ids = this.viewIds;
      switch(this.mode) {
      case 0:
         ViewRegistry registry = ViewRegistry.instance;
         if (registry != null) {
            Iterator iterator = Collections.unmodifiableCollection(registry.views).iterator();

            while(iterator.hasNext()) {
               ViewNode node = (ViewNode)iterator.next();
               if (ids.contains(node.tag)) {
                  B_2 nodeState = node.nodeState;
                  // A state whose a field is already 3 is skipped; otherwise it is set to 3 before
                  // sending, so mode 0 sends once per state until that field changes.
                  if (timestamp >= nodeState.b && nodeState.a != 3) {
                     nodeState.a = 3;
                     holder.send(nodeState.f(), "setNativeViewHierarchy", result, (String)nodeState.c);
                  }
               }
            }
         }
         break;
      default:
         // Other modes send nothing when doInBackground returned null or an empty string, which is
         // the unchanged-payload case.
         if (!TextUtils.isEmpty(result)) {
            ViewRegistry viewRegistry = ViewRegistry.instance;
            if (viewRegistry != null) {
               Iterator viewIterator = Collections.unmodifiableCollection(viewRegistry.views).iterator();

               while(viewIterator.hasNext()) {
                  ViewNode viewNode = (ViewNode)viewIterator.next();
                  if (ids.contains(viewNode.tag)) {
                     B_2 viewState = viewNode.nodeState;
                     // Here the state is set to 2 on every send, whatever its current value.
                     if (timestamp >= viewState.b) {
                        viewState.a = 2;
                        holder.send(viewState.f(), "setNativeViewHierarchy", result, (String)viewState.c);
                     }
                  }
               }
            }
         }
      }

      // Runs the base cleanup after the sends.
      super.finish(result);
   }

   public final Object doInBackground(Object[] params) {
      switch(this.mode) {
      case 0:
         return this.payload.toString();
      default:
         CacheState cacheState = this.state;
         // The payload cached by an earlier run; equal JSON means the views already have it.
         JSONObject current = (JSONObject)cacheState.data;
         JSONObject json = this.payload;
         if (JsonUtils.equalsJson(json, current)) {
            return null;
         } else {
            // The new payload replaces the cached one before being serialized for sending.
            cacheState.data = json;
            return json.toString();
         }
      }
   }

   public final void onPostExecute(Object output) {
      String result = (String)output;
      switch(this.mode) {
      case 0:
         this.finish(result);
         break;
      default:
         this.finish(result);
      }

   }
}
