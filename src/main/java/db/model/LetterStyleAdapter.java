/*
 * Maps LetterStyle objects to the `StyleTable` SQLite table for DBFlow. It supplies the create
 * statement, binds the three text columns for inserts, fills a model from a cursor, and writes the
 * generated id back after an insert. Row existence and primary-key matching both build a condition
 * on the id column, so every row lookup goes through that one key.
 */
package db.model;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class LetterStyleAdapter extends ModelAdapter {
    public static final Property idProperty = new Property("id");

    static {
        new Property("styleName");
        new Property("capital_letters");
        new Property("small_letters");
    }

    /**
     * An id of zero or below counts as never saved, so no query runs. Otherwise a COUNT query on
     * the id decides: for example, id 7 with one matching row gives a count of 1 and returns true.
     */
    @Override
    public final boolean exists(Object model, DatabaseWrapper wrapper) {
        boolean flag;
        if(((LetterStyle) model).id > 0) {
            // Counts the rows whose id matches the model's id
            From from = new From(new Select(new IProperty[] {Method.count(new IProperty[0])}), LetterStyle.class);
            OperatorGroup condition = OperatorGroup.clause();
            condition.and(idProperty.eq(((LetterStyle) model).id));
            Where query = new Where(from, new SQLOperator[] {condition});
            long queryResult;
            try {
                String sql = query.getQuery();
                FlowLog.log(FlowLog.Level.V, "Executing query: " + sql, null);
                DatabaseStatement statement = query.compileStatement(wrapper);

                try {
                    queryResult = statement.simpleQueryForLong();
                } finally {
                    statement.close();
                }
            } catch(SQLiteDoneException e) {
                // A statement that yields no row is treated as a count of zero instead of failing
                // the check.
                FlowLog.log(FlowLog.Level.W, "", e);
                queryResult = 0L;
            }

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
    public final void loadFromCursor(FlowCursor cursorWrapper, Object model) {
        Cursor cursor = cursorWrapper.getWrappedCursor();
        // A missing id column (index -1) and a SQL NULL both leave the id at 0, which exists then
        // reports as not saved.
        int columnIndex = cursor.getColumnIndex("id");
        ((LetterStyle) model).id = columnIndex != -1 && !cursor.isNull(columnIndex) ? cursor.getInt(columnIndex) : 0;
        ((LetterStyle) model).styleName = cursorWrapper.getStringOrDefault("styleName");
        ((LetterStyle) model).capitalLetters = cursorWrapper.getStringOrDefault("capital_letters");
        ((LetterStyle) model).smallLetters = cursorWrapper.getStringOrDefault("small_letters");
    }

    @Override
    public final Class<?> getModelClass() {
        return LetterStyle.class;
    }

    @Override
    public final String getTableName() {
        return "`StyleTable`";
    }

    /**
     * These column names must match the strings used in loadFromCursor and bindToInsertValues,
     * because those methods look columns up by name.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `StyleTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `styleName` TEXT, `capital_letters` TEXT, `small_letters` TEXT)";
    }

    @Override
    public final Object newInstance() {
        return new LetterStyle();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Object model) {
        // The id is left out so that SQLite's AUTOINCREMENT assigns it; updateAutoIncrement then
        // copies the generated number into the model.
        values.put("`styleName`", ((LetterStyle) model).styleName);
        values.put("`capital_letters`", ((LetterStyle) model).capitalLetters);
        values.put("`small_letters`", ((LetterStyle) model).smallLetters);
    }

    @Override
    public final void updateAutoIncrement(Object model, Number id) {
        ((LetterStyle) model).id = id.intValue();
    }

    /**
     * Builds the id-equality condition that identifies this model's row, the same condition shape
     * that exists uses.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(Object model) {
        return OperatorGroup.clause().and(idProperty.eq(((LetterStyle) model).id));
    }
}
