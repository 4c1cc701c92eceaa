/* Stand-in for DBFlow (not served here): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/**
 * column = ?, with its value kept as a bind argument.
 */
public class Operator implements SQLOperator {
    private final IProperty property;
    private final Object value;

    public Operator(IProperty property, Object value) {
        this.property = property;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(property.getQuery()).append("=?");
        args.add(value);
    }
}
