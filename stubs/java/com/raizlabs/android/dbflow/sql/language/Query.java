/* Stand-in for DBFlow (not served here): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

/**
 * A piece of SQL that can be written out.
 */
public interface Query {
    String getQuery();
}
