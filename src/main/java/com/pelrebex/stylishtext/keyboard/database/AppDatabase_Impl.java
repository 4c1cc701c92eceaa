/*
 * Room database implementation behind AppDatabase. It builds the SQLite open helper around the
 * V0.AppDatabaseOpenDelegate callback, registers one auto-migration from schema 2 to 3, tracks
 * changes to the single table Words, and hands out one lazily created WordDao. Room calls
 * createOpenHelper, createInvalidationTracker and the migration hooks while it builds the
 * database; callers then reach the table through getWordDao.
 */
package com.pelrebex.stylishtext.keyboard.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import V0.AppDatabase_AutoMigration_2_3_Impl;
import V0.AppDatabaseOpenDelegate;

import android.content.Context;

import dao.WordDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written once, under the lock in getWordDao; volatile so the unlocked first read sees a fully
     * built instance.
     */
    public volatile WordDao _wordDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two strings are schema identity hashes that RoomOpenHelper compares with the ones
        // stored in the database file when it opens it.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new AppDatabaseOpenDelegate(this), "e86293d270b56ed6fa8f428a9fca19a2", "41712e65e1c0ca5605fc0f8d1eef78f0");
        Context _context = config.context;
        return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false, false));
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(WordDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only Words is observed; the two empty maps mean there are no shadow tables and no views.
        return new InvalidationTracker((RoomDatabase) this, new HashMap(0), new HashMap(0), new String[]{"Words"});
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecsMap) {
        List ret = new ArrayList<>();
        ret.add(new AppDatabase_AutoMigration_2_3_Impl(2, 3, 7));
        return ret;
    }

    @Override
    public final WordDao getWordDao() {
        WordDao wordDao;
        // Double-checked locking: once the DAO exists, the fast path skips the lock, and the
        // second check inside the lock stops two racing threads from each creating one.
        if (this._wordDao != null) {
            return this._wordDao;
        }
        synchronized (this) {
            if (this._wordDao == null) {
                this._wordDao = new WordDao(this);
            }
            wordDao = this._wordDao;
        }
        return wordDao;
    }

    @Override
    public void clearAllTables() {
        performClear(false, "Words");
    }

    // Lets the open callback (V0.AppDatabaseOpenDelegate) start table tracking once the database is open.
    public final void initInvalidationTracker(SupportSQLiteDatabase database) {
        internalInitInvalidationTracker(database);
    }
}
