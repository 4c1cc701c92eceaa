/* Stand-in for DBFlow (not served here): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/**
 * "... FROM table" after a SELECT or DELETE.
 */
public class From implements Query {
    final Query queryBase;
    final Class<?> table;

    public From(Query queryBase, Class<?> table) {
        this.queryBase = queryBase;
        this.table = table;
    }

    @Override
    public String getQuery() {
        return queryBase.getQuery() + " FROM " + FlowManager.getModelAdapter(table).getTableName();
    }

    /** Every row of the table, as models. */
    public List queryList() {
        return new Where(this).queryList();
    }
}
