/* Stand-in for DBFlow (not served here): only the members this app calls. */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;

/**
 * Maps one model class to its table. The generated subclass names the table, its columns and its
 * primary key; this class does the reading and writing.
 */
public abstract class ModelAdapter {

    public abstract Class<?> getModelClass();

    /** The quoted table name, e.g. "`StyleTable`". */
    public abstract String getTableName();

    public abstract String getCreationQuery();

    public abstract Object newInstance();

    public abstract boolean exists(Object model, DatabaseWrapper wrapper);

    public abstract void loadFromCursor(FlowCursor cursor, Object model);

    /** Puts every column except the auto-increment id. */
    public abstract void bindToInsertValues(ContentValues values, Object model);

    public abstract void updateAutoIncrement(Object model, Number id);

    public abstract OperatorGroup getPrimaryConditionClause(Object model);

    public boolean exists(Object model) {
        return exists(model, getWritableDatabase());
    }

    /**
     * Updates the row when it exists; otherwise, or when the update changed nothing, inserts it.
     */
    public boolean save(Object model) {
        DatabaseWrapper wrapper = getWritableDatabase();
        if (exists(model, wrapper) && update(model, wrapper)) {
            return true;
        }
        return insert(model, wrapper) > -1L;
    }

    public boolean update(Object model) {
        return update(model, getWritableDatabase());
    }

    private boolean update(Object model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToInsertValues(values, model);
        StringBuilder where = new StringBuilder();
        ArrayList<Object> args = new ArrayList<>();
        getPrimaryConditionClause(model).appendConditionToQuery(where, args);
        String[] whereArgs = new String[args.size()];
        for (int i = 0; i < whereArgs.length; i++) {
            whereArgs[i] = String.valueOf(args.get(i));
        }
        return wrapper.updateWithOnConflict(getTableName(), values, where.toString(), whereArgs,
                SQLiteDatabase.CONFLICT_ABORT) > 0L;
    }

    private long insert(Object model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToInsertValues(values, model);
        long id = wrapper.insertWithOnConflict(getTableName(), null, values, SQLiteDatabase.CONFLICT_ABORT);
        if (id > -1L) {
            updateAutoIncrement(model, id);
        }
        return id;
    }

    private DatabaseWrapper getWritableDatabase() {
        return FlowManager.getDatabaseForTable(getModelClass()).getWritableDatabase();
    }
}
