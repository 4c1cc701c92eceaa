/*
 * Receives an SDK initialization result: success, or failure with an ad error.
 */
package vungle.init;

import com.google.android.gms.ads.AdError;

public interface InitCallback {
    void onInitializeSuccess();

    void onInitializeFailure(AdError adError);
}
