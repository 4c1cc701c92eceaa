package app.support;

/* Moved aside from DefaultCallbacks (not built; see build/not-yet-compiling.txt): the library roles
   R8 merged into that class (Crashlytics' default settings with their backoff policy, the Firebase
   analytics-connector component factory, Material's relative-padding insets listener, an
   EmojiCompat span check), which need non-public library internals and which no app code calls.
   DefaultCallbacks keeps the status-use Retrofit callback, the Glide lifecycle and the small bitmap
   and media callbacks; the interfaces named below are the ones it no longer implements (their
   other methods stay there). */

import K4.p_2;
import K4.q_2;

import R.F0_2;
import R.a0_2;

import T1.E_2;

import android.view.View;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.util.WeakHashMap;

import org.json.JSONObject;

public class DefaultCallbacksLibraryRoles implements E5.e_2, K1.f_2, N1.a_2, E_2, g2.c_2, h6.m_2, q5.d_2, p_2 {

    /**
     * Expires 3,600,000 ms, one hour, after the current wall-clock time. getClass only throws for
     * a null timeProvider; its time is never read.
     */
    public static E5.b_2 createBackoffPolicy(B2.a_2 timeProvider) {
        androidx.work.n_2 limits = new androidx.work.n_2(8, 2);
        E5.a_2 flags = new E5.a_2(true, false, false);
        timeProvider.getClass();
        long expiresAt = System.currentTimeMillis() + 3600000;
        return new E5.b_2(expiresAt, limits, flags, 10.0, 1.2, 60);
    }

    @Override
    public Object o(d3.b_2 container) {
        return AnalyticsConnectorRegistrar.zza(container);
    }

    @Override
    public E5.b_2 e(B2.a_2 timeProvider, JSONObject jSONObject) {
        return createBackoffPolicy(timeProvider);
    }

    /**
     * The fields of padding are updated in place, and the resulting sums are applied. In RTL the
     * right value goes to start and the left to end. Example: LTR with padding.a 16 and left 24
     * gives start 40.
     */
    @Override
    public F0_2 g(View view, F0_2 insets, q_2 padding) {
        int bottom = padding.d;
        padding.d = insets.a() + bottom;
        WeakHashMap viewState = a0_2.a;
        int layoutDirection = view.getLayoutDirection();
        int rtl = 1;
        if (layoutDirection != 1) {
            rtl = 0;
        }
        int left = insets.b();
        int right = insets.c();
        int start = padding.a += rtl != 0 ? right : left;
        int end = padding.c += rtl == 0 ? right : left;
        int newBottom = padding.d;
        view.setPaddingRelative(start, padding.b, end, newBottom);
        return insets;
    }

    public boolean isEmojiText(CharSequence charSequence) {
        return charSequence instanceof P.g_2;
    }
}
