/*
 * Returns one shared FilePreferences for each filename, creating it on the first request from the
 * given executor and path provider. Later calls with the same name return that instance and ignore
 * their own arguments.
 */
package app.preferences

import com.vungle.ads.internal.util.t_2
import java.util.concurrent.Executor

object FilePreferenceRegistry {

    @Synchronized
    operator fun get(
        ioExecutor: Executor,
        pathProvider: t_2,
        filename: String = "settings_vungle",
    ): FilePreferences {
        val registry = FilePreferences.filePreferenceMap
        var preferences = registry[filename]
        if (preferences == null) {
            val newPreference = FilePreferences(ioExecutor, pathProvider, filename)
            // putIfAbsent keeps any instance already stored under the name; the whole method is
            // also synchronized on this object.
            preferences = registry.putIfAbsent(filename, newPreference) ?: newPreference
        }

        return preferences
    }
}
