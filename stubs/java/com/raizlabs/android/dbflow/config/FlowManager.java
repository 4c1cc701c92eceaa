/* Stand-in for DBFlow (not served here): only the members this app calls. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point: keeps the config and finds the database and model adapter of a table class.
 */
public final class FlowManager {
    /**
     * Nothing in this stub loads the holder by this name, unlike DBFlow, whose init loads the
     * generated holder through it; here tables are registered only through loadDatabaseHolder.
     */
    public static final String DEFAULT_DATABASE_HOLDER_CLASSNAME =
            "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    public static FlowConfig config;

    private static final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();

    private FlowManager() {
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("You must provide a valid FlowConfig instance. Call FlowManager.init(...) first.");
        }
        return config.getContext();
    }

    /**
     * Creates the holder (which registers its databases) and adds its tables.
     */
    public static synchronized void loadDatabaseHolder(Class<?> holderClass) {
        DatabaseHolder holder;
        try {
            holder = (DatabaseHolder) holderClass.getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            throw new ModuleNotFoundException("Cannot load " + holderClass, e);
        }
        databaseForTable.putAll(holder.databaseDefinitionMap);
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition databaseDefinition = databaseForTable.get(table);
        if (databaseDefinition == null) {
            throw new IllegalArgumentException("Model object: " + table.getName()
                    + " is not registered with a Database. Did you forget an annotation?");
        }
        return databaseDefinition;
    }

    public static ModelAdapter getModelAdapter(Class<?> table) {
        ModelAdapter modelAdapter = getDatabaseForTable(table).getModelAdapterForTable(table);
        if (modelAdapter == null) {
            throwCannotFindAdapter(table, "ModelAdapter");
        }
        return modelAdapter;
    }

    public static void throwCannotFindAdapter(Class<?> table, String type) {
        throw new IllegalArgumentException("Cannot find " + type + " for " + table
                + ". Ensure the class is annotated with proper annotation.");
    }

    public static class ModuleNotFoundException extends RuntimeException {
        public ModuleNotFoundException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
