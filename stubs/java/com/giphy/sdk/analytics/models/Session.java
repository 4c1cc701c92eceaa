/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): only the type this app names. */
package com.giphy.sdk.analytics.models;

/**
 * An analytics session; the stand-in sends no analytics, so it holds only its id.
 */
public class Session {
    public final String sessionId;

    public Session(String sessionId) {
        this.sessionId = sessionId;
    }
}
