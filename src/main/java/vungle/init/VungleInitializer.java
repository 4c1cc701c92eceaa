/*
 * Starts the Vungle SDK once and passes its result to every caller that asked while it was
 * starting. The first caller applies the child-directed setting and calls init, and later callers
 * are queued until onSuccess or onError runs. Those handlers notify and empty the queue, then
 * clear the in-progress flag. Callers that arrive after the SDK is ready are told of success at
 * once.
 */
package vungle.init;

import android.content.Context;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;
import com.vungle.ads.VunglePrivacySettings;
import com.vungle.ads.VungleWrapperFramework;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VungleInitializer implements InitializationListener {
    public static final VungleInitializer INSTANCE = new VungleInitializer();

    public final ArrayList<InitCallback> pendingCallbacks = new ArrayList<>();
    public final AtomicBoolean initializing = new AtomicBoolean(false);

    public VungleInitializer() {
        VungleAds.setIntegrationName(VungleWrapperFramework.admob, "7.5.0.1".replace('.', '_'));
    }

    /**
     * Only the explicit true and false tags change the COPPA status; any other tag value leaves it
     * as it was.
     */
    public static void applyChildDirectedTreatment(int tagForChildDirectedTreatment) {
        switch (tagForChildDirectedTreatment) {
            case RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE:
                VunglePrivacySettings.setCOPPAStatus(false);
                break;

            case RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE:
                VunglePrivacySettings.setCOPPAStatus(true);
                break;
        }
    }

    public final void initialize(String appId, Context context, InitCallback initCallback) {
        VungleAds.Companion companion = VungleAds.Companion;
        if (companion.isInitialized()) {
            initCallback.onInitializeSuccess();
            return;
        }

        // getAndSet lets exactly one concurrent caller see false and start initialization.
        boolean isInitializing = initializing.getAndSet(true);
        ArrayList<InitCallback> arrayList = pendingCallbacks;

        // Another initialization is in progress; wait for its result
        if (isInitializing) {
            arrayList.add(initCallback);
            return;
        }

        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration();
        applyChildDirectedTreatment(requestConfiguration.getTagForChildDirectedTreatment());
        companion.init(context, appId, this);
        arrayList.add(initCallback);
    }

    @Override
    public final void onSuccess() {
        for (InitCallback pending : pendingCallbacks) {
            pending.onInitializeSuccess();
        }
        // The queue is emptied before the flag is reset, so no callback is notified twice.
        pendingCallbacks.clear();
        initializing.set(false);
    }

    @Override
    public final void onError(VungleError error) {
        AdError adError = VungleMediationAdapter.getAdError(error);
        for (InitCallback pending : pendingCallbacks) {
            pending.onInitializeFailure(adError);
        }
        pendingCallbacks.clear();
        initializing.set(false);
    }
}
