/* Stand-in for DBFlow (not served here): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Something a SELECT can list: a column or a function of columns.
 */
public interface IProperty {
    String getQuery();
}
