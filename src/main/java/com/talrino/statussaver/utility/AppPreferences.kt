/*
 * Keeps the chosen language code in a private SharedPreferences file. Reads fall back to the
 * device locale's code, and apply saves to memory at once and to disk in the background.
 */
package com.talrino.statussaver.utility

import android.content.Context
import java.util.Locale

/**
 * The app's settings, kept in SharedPreferences. Before any choice the language is the device's.
 */
class AppPreferences(context: Context) {

    private val sharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    var language: String
        get() = sharedPreferences.getString("language", null) ?: Locale.getDefault().language
        set(value) = sharedPreferences.edit().putString("language", value).apply()
}
