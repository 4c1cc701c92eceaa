/*
 * Runs the keyboard's suggestion queries and counter updates against the Words table through the
 * Room database it is handed. Reads go through getWordsByQuery or findByWord, which turn cursor
 * rows into Suggestion or SuggestionEntry objects. Writes go through update, which binds arguments
 * to a compiled statement and must run off the main thread.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.SuggestionEntry;
import app.suggestion.Suggestion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard's word queries on the Words table, written out as Room's generated DAO would run
 * them. Every value goes in as a bound argument.
 */
public final class WordDao {
    private final RoomDatabase database;

    public WordDao(RoomDatabase database) {
        this.database = database;
    }

    /** The five most used words starting with the given text, case ignored. */
    public List<Suggestion> getWords(String word) {
        // The text is bound and then joined to '%', so "he" becomes the pattern "he%"; any % or _
        // inside the text acts as a wildcard too. Ties on newFrequency fall back to frequency.
        return getWordsByQuery(new SimpleSQLiteQuery(
                "SELECT * FROM Words where word COLLATE NOCASE like ? || '%' order by newFrequency desc, frequency desc LIMIT 5",
                new Object[]{word}));
    }

    /** The five words most often typed after previousWord. */
    public List<Suggestion> getNextWords(String previousWord) {
        return getWordsByQuery(new SimpleSQLiteQuery(
                "SELECT * FROM Words where previousWord = ? order by newFrequency desc, frequency desc LIMIT 5",
                new Object[]{previousWord}));
    }

    public List<Suggestion> getWordsByQuery(SupportSQLiteQuery query) {
        ArrayList<Suggestion> result = new ArrayList<>();
        // Only the id and word columns are read; a result lacking either throws
        // IllegalArgumentException from getColumnIndexOrThrow, and the cursor is closed either
        // way.
        try (Cursor cursor = database.query(query)) {
            int id = cursor.getColumnIndexOrThrow("id");
            int word = cursor.getColumnIndexOrThrow("word");
            while (cursor.moveToNext()) {
                result.add(new Suggestion(cursor.getInt(id), cursor.getString(word)));
            }
        }
        return result;
    }

    public ArrayList<SuggestionEntry> findByWord(String word) {
        ArrayList<SuggestionEntry> result = new ArrayList<>();
        try (Cursor cursor = database.query(new SimpleSQLiteQuery(
                "SELECT * FROM Words where word = ? LIMIT 1", new Object[]{word}))) {
            while (cursor.moveToNext()) {
                SuggestionEntry entry = new SuggestionEntry();
                entry.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                entry.word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                entry.frequency = cursor.getInt(cursor.getColumnIndexOrThrow("frequency"));
                entry.newFrequency = cursor.getInt(cursor.getColumnIndexOrThrow("newFrequency"));
                entry.previousWord = cursor.getString(cursor.getColumnIndexOrThrow("previousWord"));
                result.add(entry);
            }
        }
        return result;
    }

    public void insert(SuggestionEntry entry) {
        update("INSERT INTO Words (word,frequency,newFrequency,previousWord) VALUES (?,?,?,?)",
                entry.word, entry.frequency, entry.newFrequency, entry.previousWord);
    }

    /** Counts one more use of the word. */
    public void incrementCount(int id) {
        // Only newFrequency grows; frequency keeps its stored value, and the suggestion queries
        // sort on both.
        update("UPDATE Words SET newFrequency = newFrequency + 1 WHERE id = ?", id);
    }

    /** Counts one more use of the word and remembers the word typed before it. */
    public void updatePreviousWord(int id, String previousWord) {
        update("UPDATE Words SET newFrequency = newFrequency + 1, previousWord = ? WHERE id = ?", previousWord, id);
    }

    private void update(String sql, Object... args) {
        // Room throws IllegalStateException here on the main thread unless the database allows
        // main-thread queries, so callers write from a background thread.
        database.assertNotMainThread();
        try (SupportSQLiteStatement statement = database.compileStatement(sql)) {
            // Bind indexes start at 1. Integers bind as numbers, null as NULL, and any other value
            // as its toString text.
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg == null) {
                    statement.bindNull(i + 1);
                } else if (arg instanceof Integer) {
                    statement.bindLong(i + 1, (Integer) arg);
                } else {
                    statement.bindString(i + 1, arg.toString());
                }
            }
            // The count of changed rows is ignored; an id that matches nothing changes nothing and
            // raises no error.
            statement.executeUpdateDelete();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
