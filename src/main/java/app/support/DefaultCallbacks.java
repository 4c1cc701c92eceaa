package app.support;

import K4.p_2;
import K4.q_2;

import R.F0_2;
import R.a0_2;

import S8.O_2;

import T1.E_2;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONObject;

/**
 * Many of these callback methods have empty bodies.
 */
public class DefaultCallbacks implements E5.e_2, K1.f_2, N1.a_2, E_2, OnCompleteListener, Lifecycle, S8.g_2, g2.c_2, h6.m_2, q5.d_2, p_2 {

    public static final DefaultCallbacks defaultInstance = new DefaultCallbacks();

    public static DefaultCallbacks instance;

    public DefaultCallbacks() {
    }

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

    /**
     * Created once under the class lock. This instance is separate from defaultInstance.
     */
    public static synchronized DefaultCallbacks getInstance() {
        DefaultCallbacks result;
        synchronized (DefaultCallbacks.class) {
            if (instance == null) {
                instance = new DefaultCallbacks();
            }
            result = instance;
        }
        return result;
    }

    /**
     * Returns a new bitmap on each call; nothing is reused.
     */
    @Override
    public Bitmap b(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Object o(d3.b_2 container) {
        return AnalyticsConnectorRegistrar.zza(container);
    }

    @Override
    public void onComplete(Task task) {
    }

    @Override
    public void m() {
    }

    @Override
    public void a(byte[] keyBytes, Object value, MessageDigest digest) {
    }

    @Override
    public void c(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public void j(int level) {
    }

    @Override
    public void i(S8.d_2 call, Throwable error) {
    }

    /**
     * Returns a new map on every call.
     */
    @Override
    public Object y() {
        return new ConcurrentSkipListMap<>();
    }

    @Override
    public E5.b_2 e(B2.a_2 timeProvider, JSONObject jSONObject) {
        return createBackoffPolicy(timeProvider);
    }

    /**
     * source must be an AssetFileDescriptor. Its offset and length limit reading to that region.
     */
    @Override
    public void n(MediaMetadataRetriever mediaMetadataRetriever, Object source) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) source;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    /**
     * Returns a new bitmap on each call, the same as b.
     */
    @Override
    public Bitmap h(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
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

    @Override
    public void l(Object resource) {
    }

    /**
     * Listeners receive onStart immediately and are never stored, so removeListener has nothing to
     * do.
     */
    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public void removeListener(LifecycleListener listener) {
    }

    @Override
    public void x(S8.d_2 call, O_2 response) {
    }

    /**
     * source must be an AssetFileDescriptor, and only its offset and length region is read.
     */
    @Override
    public void k(MediaExtractor mediaExtractor, Object source) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) source;
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }
}
