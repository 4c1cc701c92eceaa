/* Stand-in for Google's User Messaging Platform (user-messaging-platform, not served here): only the members this app calls. */
package com.google.android.ump;

/** Never created here: consent updates do not fail and there is no form. */
public final class FormError {
    private FormError() {
    }
}
