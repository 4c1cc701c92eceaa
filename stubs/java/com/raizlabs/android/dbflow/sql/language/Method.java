/* Stand-in for DBFlow (not served here): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * An SQL function over properties, such as COUNT(*).
 */
public class Method implements IProperty {
    private final String methodName;
    private final IProperty[] properties;

    public Method(String methodName, IProperty... properties) {
        this.methodName = methodName;
        this.properties = properties;
    }

    public static Method count(IProperty... properties) {
        return new Method("COUNT", properties);
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder(methodName).append("(");
        if (properties.length == 0) {
            query.append("*");
        }
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                query.append(",");
            }
            query.append(properties[i].getQuery());
        }
        return query.append(")").toString();
    }
}
