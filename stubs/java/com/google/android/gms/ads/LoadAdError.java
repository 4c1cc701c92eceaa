/* Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): only the members this app calls. */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
