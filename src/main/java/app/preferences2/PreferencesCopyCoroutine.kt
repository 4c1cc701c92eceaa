/*
 * Runs action on a new MutablePreferences built from a mutable copy of a()'s entries, then returns
 * that new instance.
 */
package app.preferences2

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.copy(action: suspend (MutablePreferences) -> Unit): MutablePreferences {
    val currentValues = this@copy.a().toMutableMap()
    val newPrefs = MutablePreferences(currentValues, false)
    action(newPrefs)
    return newPrefs
}
