/*
 * Holds one SyncManager, created at class load and shared statically.
 */
package app.constants;

import sync.SyncManager;

public abstract class Constants {
    public static final SyncManager defaults;

    static {
        defaults = new SyncManager();
    }

}
