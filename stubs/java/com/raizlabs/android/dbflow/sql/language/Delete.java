/* Stand-in for DBFlow (not served here): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

/**
 * The start of a DELETE statement.
 */
public class Delete implements Query {

    @Override
    public String getQuery() {
        return "DELETE";
    }
}
