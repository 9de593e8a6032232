/*
 * At process start, records itself for static access and sets the resources' locale from the
 * stored language code. Screens built afterwards then load their strings in that language.
 */
package com.talrino.statussaver.utility

import android.app.Application
import java.util.Locale

class MyApplication : Application() {

    lateinit var preferences: AppPreferences

    override fun onCreate() {
        super.onCreate()
        instance = this
        preferences = AppPreferences(this)

        // The stored language is applied the way LanguageActivity applies a new choice.
        val configuration = resources.configuration
        configuration.locale = Locale(preferences.language)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        var instance: MyApplication? = null
    }
}
