package com.pelrebex.stylishtext.keyboard.database;

import D0.l_2;

import dao.WordDao;

/**
 * Declares the word DAO accessor; AppDatabase_Impl creates the DAO lazily.
 */
public abstract class AppDatabase extends l_2 {
    public abstract WordDao getWordDao();
}
