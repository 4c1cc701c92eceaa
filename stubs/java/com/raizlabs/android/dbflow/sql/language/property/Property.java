/* Stand-in for DBFlow (not served here): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * A table column, by name.
 */
public class Property implements IProperty {
    private final String columnName;

    public Property(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return "`" + columnName + "`";
    }

    /** column = value, with the value bound as a parameter. */
    public Operator eq(Object value) {
        return new Operator(this, value);
    }
}
