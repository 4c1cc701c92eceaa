package app.preferences2

import androidx.datastore.preferences.core.MutablePreferences
import java.util.concurrent.atomic.AtomicBoolean

suspend fun MutablePreferences.edit(action: suspend (MutablePreferences) -> Any?): MutablePreferences {
    // The action must return a MutablePreferences; any other value fails this cast.
    val newPrefs = action(this) as MutablePreferences
    // Freeze the returned preferences so later changes are rejected
    (newPrefs.b.b as AtomicBoolean).set(true)
    return newPrefs
}
