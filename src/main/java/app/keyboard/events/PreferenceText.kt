package app.keyboard.events

import android.content.Context

/** The two strings joined, as the theme screens build their "_1" and "_Custom" keys. */
fun concatStrings(first: String, second: String): String = first + second

/** A stored string setting of the given preferences file, or the default when it is absent. */
fun getPreferenceString(context: Context, file: String, mode: Int, key: String, defaultValue: String): String =
    context.getSharedPreferences(file, mode).getString(key, defaultValue) ?: defaultValue
