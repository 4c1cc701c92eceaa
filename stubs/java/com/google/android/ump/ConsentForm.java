/* Stand-in for Google's User Messaging Platform (user-messaging-platform, not served here): only the members this app calls. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
