/* Stand-in for the Vungle (Liftoff) Ads SDK (vungle-ads, not served here): only the members this app calls. */
package com.vungle.ads;

/** Keeps the GDPR choice the app passes; nothing here sends it anywhere. */
public final class VunglePrivacySettings {
    private static Boolean gdprOptIn;
    private static String gdprMessageVersion;

    private VunglePrivacySettings() {
    }

    public static void setGDPRStatus(boolean optIn, String messageVersion) {
        gdprOptIn = optIn;
        gdprMessageVersion = messageVersion;
    }
}
