/* Stand-in for DBFlow (not served here): only the members this app calls. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Settings for FlowManager: the application context and any extra database holders.
 */
public final class FlowConfig {
    private final Context context;
    private final Set<Class<?>> databaseHolders;

    FlowConfig(Builder builder) {
        this.context = builder.context;
        this.databaseHolders = builder.databaseHolders;
    }

    public Context getContext() {
        return context;
    }

    public Set<Class<?>> databaseHolders() {
        return databaseHolders;
    }

    public static class Builder {
        final Context context;
        final Set<Class<?>> databaseHolders = new HashSet<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
