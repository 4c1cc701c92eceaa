/*
 * Bridges the initialization result to the mediation framework's completion callback. Success is
 * reported directly; on failure the error is logged and its text is passed on as the failure
 * message.
 */
package vungle.init;

import android.util.Log;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class InitCallbackAdapter implements InitCallback {
    public final InitializationCompleteCallback callback;

    public InitCallbackAdapter(InitializationCompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onInitializeSuccess() {
        this.callback.onInitializationSucceeded();
    }

    @Override
    public final void onInitializeFailure(AdError adError) {
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        // The framework receives only the error's string form, not the AdError object.
        this.callback.onInitializationFailed(adError.toString());
    }
}
