/* Stand-in for DBFlow (not served here): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT or DELETE with its WHERE conditions. Values are never written into the SQL: each is
 * a "?" bound when the statement runs.
 */
public class Where implements Query {
    private final From whereBase;
    private final SQLOperator[] conditions;

    public Where(From whereBase, SQLOperator... conditions) {
        this.whereBase = whereBase;
        this.conditions = conditions;
    }

    @Override
    public String getQuery() {
        return build(new ArrayList<>(), false);
    }

    private String build(List<Object> args, boolean single) {
        StringBuilder query = new StringBuilder(whereBase.getQuery());
        for (int i = 0; i < conditions.length; i++) {
            query.append(i == 0 ? " WHERE " : " AND ");
            conditions[i].appendConditionToQuery(query, args);
        }
        if (single) {
            query.append(" LIMIT 1");
        }
        return query.toString();
    }

    /** The statement compiled with its values bound. */
    public DatabaseStatement compileStatement(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = wrapper.compileStatement(build(args, false));
        for (int i = 0; i < args.size(); i++) {
            statement.bindObject(i + 1, args.get(i));
        }
        return statement;
    }

    /** Runs a statement that returns no rows, such as DELETE. */
    public void execute(DatabaseWrapper wrapper) {
        DatabaseStatement statement = compileStatement(wrapper);
        try {
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public List queryList() {
        return load(false);
    }

    /** The first matching model, or null. */
    public Object querySingle() {
        List models = load(true);
        return models.isEmpty() ? null : models.get(0);
    }

    private ArrayList<Object> load(boolean single) {
        List<Object> args = new ArrayList<>();
        String query = build(args, single);
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            // Unlike DBFlow, which writes values into the SQL text, this stub binds them; rawQuery
            // takes only strings, so each value is passed as its String.valueOf text.
            selectionArgs[i] = String.valueOf(args.get(i));
        }
        ModelAdapter adapter = FlowManager.getModelAdapter(whereBase.table);
        FlowCursor cursor = FlowManager.getDatabaseForTable(whereBase.table).getWritableDatabase()
                .rawQuery(query, selectionArgs);
        ArrayList<Object> models = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Object model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
