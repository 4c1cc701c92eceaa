/*
 * Gives do-nothing implementations of a Play services task listener, a Glide lifecycle and a
 * Retrofit callback, plus small bitmap and media-source helpers. The lifecycle starts each
 * listener as soon as it is added and never tracks it, so it acts as always started. The bitmap
 * helpers create or recycle bitmaps, and n and k point a retriever or an extractor at the byte
 * range of an AssetFileDescriptor.
 */
package app.support;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.concurrent.ConcurrentSkipListMap;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DefaultCallbacks implements OnCompleteListener, Lifecycle, Callback<Object> {

    /**
     * Created eagerly and kept apart from the lazily made instance that getInstance returns.
     */
    public static final DefaultCallbacks defaultInstance = new DefaultCallbacks();

    public static DefaultCallbacks instance;

    public DefaultCallbacks() {
    }

    /**
     * Creates instance under the class lock, so concurrent callers get the same object.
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

    public Bitmap b(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void onComplete(Task task) {
    }

    public void m() {
    }

    public void a(byte[] keyBytes, Object value, MessageDigest digest) {
    }

    public void c(Bitmap bitmap) {
        bitmap.recycle();
    }

    public void j(int level) {
    }

    @Override
    public void onFailure(Call<Object> call, Throwable error) {
    }

    /**
     * Returns a new empty sorted concurrent map on each call.
     */
    public Object y() {
        return new ConcurrentSkipListMap<>();
    }

    /**
     * source must be an AssetFileDescriptor; its descriptor can cover a larger file, so the start
     * offset and length limit reading to the asset's own bytes.
     */
    public void n(MediaMetadataRetriever mediaMetadataRetriever, Object source) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) source;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    public Bitmap h(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public void l(Object resource) {
    }

    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public void removeListener(LifecycleListener listener) {
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
    }

    /**
     * Same as n, but for a MediaExtractor, whose setDataSource can throw IOException to the
     * caller.
     */
    public void k(MediaExtractor mediaExtractor, Object source) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) source;
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }
}
