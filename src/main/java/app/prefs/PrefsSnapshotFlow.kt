/*
 * Merges entries from a source preference map into an existing preference state, then returns a
 * new state. The key names already present are collected first. Source entries are then filtered
 * by the optional key set in `prefs.b`, and set values are copied. Entries whose keys already
 * exist are removed, and each remaining value is written with a key matching its type.
 */
package app.prefs

import g0.f_2
import app.preferences2.b_2
import app.preferences2.e_2

// Copies the shared preference entries whose keys are not yet in the current preferences.
class PrefsSnapshotFlow : suspend (f_2, b_2) -> b_2 {
    /**
     * Example: if `prefs.b` is {"a","b"}, the source holds a, b and c, and the state holds "a",
     * then c is filtered out, a is skipped as existing, and only b is added.
     */
    override suspend fun invoke(prefs: f_2, prefsState: b_2): b_2 {
        val set1 = prefsState.a().keys
        val destination1 = ArrayList<String>(set1.size)

        for (key in set1) {
            destination1.add(key.a)
        }

        val all = prefs.a.all

        val destination2 = LinkedHashMap<String, Any?>()

        for (entry in all.entries) {
            val key = entry.key
            val condition = prefs.b
            // A null `prefs.b` keeps every source entry.
            val isContained = if (condition != null) condition.contains(key) else true

            if (isContained) {
                destination2.put(entry.key, entry.value)
            }
        }

        val capacity = destination2.size
        val destination3 = LinkedHashMap<String, Any?>(capacity)

        for (entry in destination2.entries) {
            val key = entry.key
            val value = entry.value

            if (value is Set<*>) {
                // Each set is copied into a new set, so the result does not share the source's set
                // instance.
                val convertedSet = (value as Iterable<*>).toSet()
                destination3.put(key, convertedSet)
            } else {
                destination3.put(key, value)
            }
        }

        val entryIterator = destination3.entries.iterator()

        val destination4 = LinkedHashMap<String, Any?>()
        while (entryIterator.hasNext()) {
            val entry = entryIterator.next()
            // `destination1` is a list, so this lookup scans all existing key names once for each
            // entry.
            if (!destination1.contains(entry.key)) {
                destination4.put(entry.key, entry.value)
            }
        }

        // The new state starts from a copy of the existing entries, so existing values are never
        // overwritten.
        val mutablePreferences1 = b_2(prefsState.a().toMutableMap(), false)

        for (entry in destination4.entries) {
            val key = entry.key
            val value = entry.value

            // Values of any type other than these six are silently skipped.
            if (value is Boolean) {
                mutablePreferences1.e(e_2(key), value)
            } else if (value is Float) {
                mutablePreferences1.e(e_2(key), value)
            } else if (value is Int) {
                mutablePreferences1.e(e_2(key), value)
            } else if (value is Long) {
                mutablePreferences1.e(e_2(key), value)
            } else if (value is String) {
                mutablePreferences1.e(e_2(key), value)
            } else if (value is Set<*>) {
                val prefsKey = com.bumptech.glide.d_2.V(key)
                mutablePreferences1.e(prefsKey, value as Set<String>)
            }
        }

        return b_2(mutablePreferences1.a().toMutableMap(), true)
    }
}
