package com.pelrebex.stylishtext.keyboard.database;

import androidx.room.RoomDatabase;

import dao.WordDao;

/**
 * Declares the word DAO accessor; AppDatabase_Impl creates the DAO lazily.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract WordDao getWordDao();

    /** getWordDao under the name the suggestion task calls. */
    public WordDao wordDao() {
        return getWordDao();
    }
}
