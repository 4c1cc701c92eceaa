/*
 * Serves several library callback roles from one object: kind, fixed at construction, says which
 * role it plays, and each method casts the shared target field to the type its role expects. A
 * method called on an instance of another role fails with ClassCastException. The constructor
 * picks the first target: kind 25 leaves it null, 26 starts a concurrent map for lookup, the
 * second constructor fixes kind 22, and any other kind starts a holder seeded with z0_2.b that
 * getState and updateState read. The analytics role gets its receiver later, through c, before
 * onEvent can log anything.
 */
package pangle.ads;

/* Moved aside from ListenerDispatcher (not built; see build/not-yet-compiling.txt): the library
   roles R8 merged into that class (Pangle native-ad interaction, the AppCompat toolbar's and menu
   popup's menu callbacks, Crashlytics' analytics breadcrumbs, Fresco's animated backends, a paging
   load-state holder, a serial-descriptor cache, providers), which need non-public library internals
   and which no app code builds or calls. ListenerDispatcher keeps the status list's Retrofit
   callback, the index callbacks and eventToJson (which onEvent below calls). */

import R.r_2;

import W5.u_2;

import W6.U_2;

import a6.a0_2;
import a6.k0_2;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.P_2;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.google.android.gms.ads.mediation.MediationAdCallback;

import d0.Z_2;
import d0.m0_2;
import d0.w0_2;
import d0.z0_2;

import flow.internal.x_2;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import m.C_2;
import m.v_2;

import org.json.JSONException;

import w5.p_2;

public final class ListenerDispatcherLibraryRoles
        implements PAGNativeAdInteractionListener,
        c6.b_2,
        d0.d_2,
        v_2,
        m.i_2,
        p3.l_2,
        u5.b_2,
        v5.a_2 {
  // Selects which of the implemented roles this instance serves.
  public final int kind;

  /**
   * Not final, because c replaces it with the analytics receiver; its type depends on kind.
   */
  public Object target;

  public ListenerDispatcherLibraryRoles(int kind) {
    this.kind = kind;
    switch (kind) {
      case 25 -> { }
      // Holds one inner map per descriptor, which lookup reads.
      case 26 -> this.target = new ConcurrentHashMap<>(16);
      // updateState replaces this starting value with the first state it is given.
      default -> this.target = new x_2(z0_2.b);
    }
  }

  @Override
  public void f(m.k_2 menuBuilder) {
    Toolbar toolbar = (Toolbar) target;
    n.j_2 menuPopupHelper = toolbar.a.t;
    // The toolbar's G listeners are told only when there is no popup helper or its m() is false; O
    // is told in every case.
    if (menuPopupHelper == null || !menuPopupHelper.m()) {
      Iterator<r_2> it = ((CopyOnWriteArrayList<r_2>) toolbar.G.b).iterator();
      while (it.hasNext()) {
        ((P_2) it.next()).a.s(menuBuilder);
      }
    }
    m.i_2 menuModeListener = toolbar.O;
    if (menuModeListener != null) {
      menuModeListener.f(menuBuilder);
    }
  }

  /**
   * kind 22; target wraps the source, built with 20.
   */
  public ListenerDispatcherLibraryRoles(R4.e_2 source) {
    this.kind = 22;
    this.target = new U_2(source, 20);
  }

  @Override
  public void a(m.k_2 menuBuilder, boolean closeAll) {
    switch (kind) {
      // Kind 12 hands the close to the presenter; any other kind first applies z.k().c(false) to a
      // C_2 builder, then forwards to the helper's callback e when one is set.
      case 12 -> {
        g.y_2 menuPresenter = (g.y_2) target;
        menuPresenter.t(menuBuilder);
      }
      default -> {
        if (menuBuilder instanceof C_2) {
          ((C_2)menuBuilder).z.k().c(false);
        }
        v_2 callback = ((n.j_2)target).e;
        if (callback != null) { callback.a(menuBuilder, closeAll); }
      }
    }
  }

  @Override
  public void c(w5.n_2 analyticsEventReceiver) {
    this.target = analyticsEventReceiver;
    // Level 3 is Log.DEBUG, so the message appears only when debug logging is on for this tag.
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
    }
  }

  @Override
  public void onAdClicked() {
    // Clicks and shows reach the mediation callback only once f is set; a dismissal reports
    // nothing.
    MediationAdCallback callback = ((Y3.l_2) target).f;
    if (callback != null) {
      callback.reportAdClicked();
    }
  }

  @Override
  public void onAdDismissed() {}

  @Override
  public void onAdShowed() {
    MediationAdCallback callback = ((Y3.l_2) target).f;
    if (callback != null) {
      callback.reportAdImpression();
    }
  }

  @Override
  public boolean o(m.k_2 menuBuilder, MenuItem menuItem) {
    m.i_2 menuModeListener = ((Toolbar) target).O;
    // False when the toolbar has no O listener.
    return menuModeListener != null && menuModeListener.o(menuBuilder, menuItem);
  }

  @Override
  public final Object b(d0.c_2 request) {
    return ((V7.l_2)target).invoke(request);
  }

  @Override
  public boolean h(m.k_2 subMenuBuilder) {
    switch (kind) {
      case 12 -> {
        Window.Callback callback = ((g.y_2) target).l.getCallback();
        if (callback != null) {
          // Kind 12 returns true whether or not the window has a callback.
          callback.onMenuOpened(108, subMenuBuilder);
        }
        return true;
      }
      default -> {
        n.j_2 menuPopupHelper = (n.j_2) target;
        // Opening the helper's own menu c returns false; another submenu first has its A.a stored
        // as y.
        if (subMenuBuilder == menuPopupHelper.c) { return false; }
        menuPopupHelper.y = ((C_2) subMenuBuilder).A.a;
        v_2 callback2 = menuPopupHelper.e;
        return callback2 != null && callback2.h(subMenuBuilder);
      }
    }
  }

  /**
   * j, k and s do nothing but throw NullPointerException when target is null and
   * ClassCastException when it is not a p3.m_2.
   */
  @Override
  public final void j(Object obj) {
    ((p3.m_2) target).getClass();
  }

  @Override
  public final void k(Object obj) {
    ((p3.m_2) target).getClass();
  }

  @Override
  public final void s(Object obj) {
    ((p3.m_2) target).getClass();
  }

  public l3.a_2 createBackend(j3.d_2 imageRequest, Rect rect) {
    AnimatedFactoryV2Impl animatedFactoryV2Impl = (AnimatedFactoryV2Impl) target;
    // g is created once and shared by every later backend.
    if (animatedFactoryV2Impl.g == null) {
      animatedFactoryV2Impl.g = new s5.b_2();
    }
    return new l3.a_2(animatedFactoryV2Impl.g, imageRequest, rect, animatedFactoryV2Impl.d);
  }

  public I2.b_2 getFrame(int i) {
    return ((b3.b_2) ((e3.a_2) target).b).i(i);
  }

  public w0_2 getState() {
    x_2 stateHolder = (x_2) target;
    u_2 nullSymbol = j8.i_2.a;
    // The holder stores nullSymbol in place of null, and it is mapped back so callers see null.
    Object current = x_2.e.get(stateHolder);
    return (w0_2) (current == nullSymbol ? null : current);
  }

  public final Object lookup(r8.g_2 descriptor, v8.o_2 key) {
    W7.i_2.e(descriptor, "descriptor");
    Map<v8.o_2, Object> map = ((ConcurrentHashMap<r8.g_2, Map<v8.o_2, Object>>)target).get(descriptor);
    Object result = null;
    // Null when the descriptor has no map or the map has no value for key.
    Object value = map != null ? map.get(key) : null;
    if (value != null) {
      result = value;
    }
    return result;
  }

  @Override
  public final void onEvent(String eventName, Bundle bundle) {
    w5.n_2 analyticsEventReceiver = (w5.n_2) target;
    if (analyticsEventReceiver != null) {
      try {
        // The breadcrumb is "$A$:" followed by the event's JSON from eventToJson.
        String breadcrumb = "$A$:" + ListenerDispatcher.eventToJson(bundle, eventName);
        p_2 analyticsSession = analyticsEventReceiver.a;
        analyticsSession.getClass();
        long elapsedRealtime = System.currentTimeMillis() - analyticsSession.d;
        analyticsSession.o.a.a(new w5.o_2(analyticsSession, elapsedRealtime, breadcrumb, 0));
      } catch (JSONException e) {
        Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
      }
    }
  }

  public void updateState(w0_2 loadState) {
    W7.i_2.e(loadState, "newState");
    x_2 stateHolder;
    Object nullSymbol;
    Object current;
    Object expected;
    Object update;
    // Compare-and-set loop: the update is recomputed from the current value until d(expected,
    // update) succeeds, so a concurrent change is not overwritten.
    do {
      stateHolder = (x_2) target;
      nullSymbol = j8.i_2.a;
      current = x_2.e.get(stateHolder);
      if (current == nullSymbol) {
        current = null;
      }
      w0_2 loadState2 = (w0_2) current;
      // An m0_2 or a value equal to z0_2.b is replaced. A d0.e_2 is replaced only by a higher a:
      // with stored a=2, a new a=3 wins and a=1 is ignored. A Z_2 is kept, and any other value
      // throws E1.a_2.
      if (loadState2 instanceof m0_2 ? false : !W7.i_2.a(loadState2, z0_2.b)) {
        if (!(loadState2 instanceof d0.e_2)) {
          if (!(loadState2 instanceof Z_2)) {
            throw new E1.a_2();
          }
        } else if (loadState.a > loadState2.a) {
          loadState2 = loadState;
        }
      } else {
        loadState2 = loadState;
      }
      // null becomes nullSymbol again, so expected matches what the holder actually stores.
      expected = current == null ? nullSymbol : current;
      update = loadState2 != null ? loadState2 : nullSymbol;
    } while (!stateHolder.d(expected, update));
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 1 -> {
        // Kind 1 wraps a fresh value from the provider in target on each call; other kinds return
        // target itself.
        return new a0_2((k0_2) ((G7.a_2) this.target).get());
      }
      default -> {
        return this.target;
      }
    }
  }
}
