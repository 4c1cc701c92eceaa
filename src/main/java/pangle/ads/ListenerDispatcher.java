/*
 * Serves as either a Retrofit callback for loading a styled-text list or a keyboard index
 * callback, with `kind` choosing the role and `target` holding the object that role acts on.
 * `onResponse` and `onFailure` do not check `kind` and always cast `target` to
 * `StyledTextFragment`. On a status-1 response, `onResponse` builds a `TextListAdapter` whose
 * handlers wrap this same dispatcher. `onIndexSelected` treats kind 17 as a symbol page and every
 * other kind as a `CustomThemeActivity`. `eventToJson` is a static helper that serializes a
 * `Bundle`.
 */
package pangle.ads;

import android.graphics.ColorSpace;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.H_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.adapter.TextListAdapter;
import com.pelrebex.stylishtext.fragments.FontHolder;
import com.pelrebex.stylishtext.fragments.MultiCallback;
import com.pelrebex.stylishtext.fragments.StyledTextFragment;
import com.pelrebex.stylishtext.keyboard.CustomThemeActivity;

import app.colors.ui.SymbolPageAdapter;

import app.keyboard.events.IndexCallback;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import model.ResponseWrapper;

import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ListenerDispatcher
        implements Callback<ResponseWrapper>,
        IndexCallback {
  // Selects which of the implemented roles this instance serves.
  public final int kind;

  /**
   * What `target` holds depends on the constructor: a `Pair` or null for kind 3, an
   * `AtomicBoolean` for kind 16, and otherwise the object passed in.
   */
  public Object target;

  public ListenerDispatcher(int first, int second, ColorSpace colorSpace) {
    this.kind = 3;
    // The pair is built only when neither value is -1, so (4, -1) leaves `target` null.
    this.target = first != -1 && second != -1 ? new Pair<>(Integer.valueOf(first), Integer.valueOf(second)) : null;
  }

  public ListenerDispatcher(boolean value) {
    this.kind = 16;
    this.target = new AtomicBoolean(value);
  }

  public static ListenerDispatcher ofNonNull(Object instance) {
    if (instance == null) throw new NullPointerException("instance cannot be null");
    return new ListenerDispatcher(instance, 2);
  }

  /**
   * Nothing here checks that `target` matches `kind`, so a mismatch fails later as a
   * `ClassCastException` inside a callback.
   */
  public ListenerDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Produces an object of the form {"name": eventName, "parameters": {...}}, copying every bundle
   * key with its value, so a "count" of 3 and the name "tap" give name "tap" and parameters
   * {"count":3}; `put` throws `JSONException` on non-finite doubles.
   */
  public static String eventToJson(Bundle bundle, String eventName) throws JSONException {
    JSONObject event = new JSONObject();
    JSONObject parameters = new JSONObject();
    for (String key : bundle.keySet()) {
      parameters.put(key, bundle.get(key));
    }
    event.put("name", eventName);
    event.put("parameters", parameters);
    return event.toString();
  }

  @Override
  public void onFailure(Call<ResponseWrapper> loadRequest, Throwable throwable) {
    StyledTextFragment styledTextFragment = (StyledTextFragment) target;
    // Views are restored only when both `progressBar` and `activity` are non-null; no error
    // message is shown to the user.
    if (styledTextFragment.progressBar != null && styledTextFragment.activity != null) {
      styledTextFragment.progressBar.setVisibility(View.GONE);
      styledTextFragment.recyclerView.setVisibility(View.VISIBLE);
      styledTextFragment.buttonLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onIndexSelected(int index) {
    // Kind 17 commits the symbol through the adapter's keyboard first, then forwards the same
    // index to the adapter's listener.
    if (kind == 17) {
      // A symbol tapped on the keyboard's emoji pages: typed at the cursor.
      ((SymbolPageAdapter) target).listener.keyboard.commitSymbol(index);
      ((SymbolPageAdapter) target).listener.onIndexSelected(index);
      return;
    }
    // Every kind other than 17 reaches this cast, so `target` must be a `CustomThemeActivity` or
    // the call throws.
    CustomThemeActivity customThemeActivity = (CustomThemeActivity) target;
    customThemeActivity.applyPreferences();
    int i = CustomThemeActivity.NONE;
    customThemeActivity.observables.customized.set(true);
  }

  @Override
  public final void onResponse(Call<ResponseWrapper> loadRequest, Response<ResponseWrapper> t) {
    StyledTextFragment styledTextFragment = (StyledTextFragment) target;
    // Loading views are restored before the success check, so even a non-2xx reply ends the
    // loading state.
    styledTextFragment.progressBar.setVisibility(View.GONE);
    styledTextFragment.recyclerView.setVisibility(View.VISIBLE);
    styledTextFragment.buttonLayout.setVisibility(View.VISIBLE);
    // A non-2xx reply stops here without a toast.
    if (t.isSuccessful()) {
      ResponseWrapper response = t.body();
      if (response.getStatus() == 1) {
        // Results are appended to the existing list, so repeated successful loads accumulate
        // items.
        styledTextFragment.items.addAll(response.getData());
        com.pelrebex.stylishtext.HomeActivity activity = styledTextFragment.activity;
        ArrayList<String> arrayList = styledTextFragment.items;
        // A new adapter is built on each successful response and replaces the fragment's previous
        // adapter.
        TextListAdapter textListAdapter = new TextListAdapter(1);
        textListAdapter.context = activity;
        textListAdapter.items = arrayList;
        textListAdapter.style = styledTextFragment.fontStyle;
        // The handlers receive this dispatcher, whose `target` still refers to the fragment; the
        // copy handler is a nested dispatcher of kind 6.
        textListAdapter.whatsAppHandler = new FontHolder(this);
        textListAdapter.copyHandler = new ListenerDispatcher(this, 6);
        textListAdapter.text = new H_2( this, 7);
        textListAdapter.shareHandler = new MultiCallback(this);
        textListAdapter.previewHandler = new FontHolder(this);
        activity.getResources().getString(R.string.ad_id_list);
        styledTextFragment.adapter = textListAdapter;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        styledTextFragment.recyclerView.setItemAnimator(new DefaultItemAnimator());
        styledTextFragment.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is attached only after the item animator and layout manager are set.
        styledTextFragment.recyclerView.setAdapter(styledTextFragment.adapter);
      } else {
        Toast.makeText(styledTextFragment.activity, response.getMessage(), Toast.LENGTH_SHORT).show();
      }
    }
  }
}
