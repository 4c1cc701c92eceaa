/*
 * Process-wide cache that maps font asset paths to Typeface objects, so each font file is read
 * from assets at most once once a load succeeds; null or empty paths return null.
 */
package com.pelrebex.stylishtext.utility;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public abstract class TypefaceCache {
    public static final Hashtable cache = new Hashtable();

    public static Typeface loadTypeface(Context context, String type) {
        Typeface typeface;
        Hashtable hashtable = cache;
        synchronized (hashtable) {
            if (type == null || type.length() == 0 || type.compareTo("") == 0) {
                typeface = null;
            } else {
                if (!hashtable.containsKey(type)) {
                    try {
                        // A failed load stores nothing, so the same path is retried on every call
                        // and returns null each time.
                        hashtable.put(type, Typeface.createFromAsset(context.getAssets(), type));
                    } catch (Exception e) {
                    }
                }
                typeface = (Typeface) hashtable.get(type);
            }
        }
        return typeface;
    }
}
