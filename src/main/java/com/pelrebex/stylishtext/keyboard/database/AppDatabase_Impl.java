package com.pelrebex.stylishtext.keyboard.database;

import D0.b_2;
import D0.h;
import D0.l_2;
import D0.m_2;

import H0.c_2;

import V0.g_2;
import V0.k_2;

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
    public volatile WordDao _wordDao;

    @Override
    public final c_2 e(b_2 config) {
        m_2 _openCallback = new m_2(config, new k_2(this), "e86293d270b56ed6fa8f428a9fca19a2", "41712e65e1c0ca5605fc0f8d1eef78f0");
        Context _context = config.a;
        return config.c.h(new c3.b_2(_context, config.b, _openCallback, false));
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // WordDao is mapped to an empty list, so it declares no type converters.
        _typeConvertersMap.put(WordDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    @Override
    public final h d() {
        // "Words" is the only table name passed here.
        return new h((l_2) this, new HashMap(0), new HashMap(0), new String[]{"Words"});
    }

    @Override
    public final List f(LinkedHashMap autoMigrationSpecsMap) {
        List ret = new ArrayList<>();
        ret.add(new g_2(2, 3, 7));
        return ret;
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked first read see a fully built
     * WordDao. The second check inside the lock stops two threads from each creating one.
     */
    @Override
    public final WordDao getWordDao() {
        WordDao wordDao;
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
}
