package db.model;

import D6.d_2;
import D6.e_2;
import D6.i_2;
import D6.j_2;
import D6.k_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;

import e1.g_2;

/**
 * Maps LetterStyle to its table with the columns id, styleName, capital_letters and small_letters.
 */
public final class LetterStyleAdapter extends H6.a_2 {
    public static final E6.b_2 idProperty = new E6.b_2("id");

    static {
        new E6.b_2("styleName");
        new E6.b_2("capital_letters");
        new E6.b_2("small_letters");
    }

    @Override
    public final boolean a(Object model, C1.c_2 wrapper) {
        boolean flag;
        // An id of 0 or less counts as unsaved, so no query runs and the result is false.
        if(((LetterStyle) model).id > 0) {
            // Counts the rows whose id matches the model's id
            d_2 from = new d_2(new j_2(new E6.a_2[] {new e_2(new E6.a_2[0])}));
            i_2 condition = new i_2();
            condition.d(idProperty.b(((LetterStyle) model).id));
            k_2 query = new k_2(from, new D6.b_2[] {condition});
            long queryResult;
            // simpleQueryForLong throws SQLiteDoneException when the query returns no row; that
            // case counts as zero matches.
            try {
                String sql = query.a();
                com.facebook.imagepipeline.nativecode.b_2.g0(1, "Executing query: " + sql, null);
                char[] characters = C6.c_2.a;
                g_2 statement = wrapper.r(sql);

                try {
                    queryResult = ((SQLiteStatement) statement.b).simpleQueryForLong();
                } finally {
                    statement.close();
                }
            } catch(SQLiteDoneException e) {
                com.facebook.imagepipeline.nativecode.b_2.g0(4, "", e);
                queryResult = 0L;
            }

            // Any positive count means a row with this id exists.
            if(queryResult > 0L) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }

        return flag;
    }

    @Override
    public final void b(I6.a_2 cursorWrapper, Object model) {
        Cursor cursor = cursorWrapper.a;
        // getColumnIndex returns -1 for a missing column; a missing or NULL id becomes 0, which
        // the existence check treats as unsaved.
        int columnIndex = cursor.getColumnIndex("id");
        ((LetterStyle) model).id = columnIndex != -1 && !cursor.isNull(columnIndex) ? cursor.getInt(columnIndex) : 0;
        ((LetterStyle) model).styleName = cursorWrapper.a("styleName");
        ((LetterStyle) model).capitalLetters = cursorWrapper.a("capital_letters");
        ((LetterStyle) model).smallLetters = cursorWrapper.a("small_letters");
    }
}
