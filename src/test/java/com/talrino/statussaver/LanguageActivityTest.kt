/*
 * Drives LanguageActivity under Robolectric. It checks the stored code, the screen that comes next
 * and which language row is ticked. It also checks that the stored choice reaches the start
 * screen's texts, both after a choice and at application start.
 */
package com.talrino.statussaver

import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View
import com.talrino.statussaver.activity.LanguageActivity
import com.talrino.statussaver.activity.StartActivity
import com.talrino.statussaver.utility.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {

    /**
     * Relies on MyApplication.onCreate having set instance before this test class is constructed.
     */
    private val preferences = MyApplication.instance!!.preferences

    private fun startScreenTexts() =
            shownTexts(Robolectric.buildActivity(StartActivity::class.java).setup().get().window.decorView)

    @Test
    fun choosingGermanStoresItAndLaterScreensShowGerman() {
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        language.findViewById<View>(R.id.flGerman).performClick()

        assertEquals("de", preferences.language)
        assertTrue(language.isFinishing)
        // Outside the splash flow, a choice relaunches LanguageActivity and finishes the current
        // one.
        assertEquals(LanguageActivity::class.java.name, shadowOf(language).nextStartedActivity.component!!.className)
        // A freshly built start screen must show German labels in layout order, so the new locale
        // has reached the resources.
        assertEquals(listOf("Gespeicherte Status", "Gespeicherte Status", "Hilfe", "Sprache"), startScreenTexts())
    }

    @Test
    fun onlyTheStoredLanguageIsChecked() {
        val checks = listOf(R.id.ivEnglish, R.id.ivGerman, R.id.ivSpanish)
        // No row offers fr, so with fr stored no tick may be visible.
        for ((code, checked) in mapOf("en" to R.id.ivEnglish, "de" to R.id.ivGerman, "es" to R.id.ivSpanish, "fr" to null)) {
            preferences.language = code
            val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
            assertEquals(code, listOfNotNull(checked), checks.filter { activity.findViewById<View>(it).visibility == View.VISIBLE })
        }
    }

    @Test
    fun fromSplashHasNoBackArrowAndGoesOnToStart() {
        // With isFromSplash set, the toolbar has no navigation icon and a choice leads on to
        // StartActivity.
        val intent = Intent().putExtra("isFromSplash", true)
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        assertNull(activity.findViewById<Toolbar>(R.id.toolbar).navigationIcon)

        activity.findViewById<View>(R.id.flSpanish).performClick()
        assertEquals("es", preferences.language)
        assertEquals(StartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun storedLanguageIsAppliedAtStart() {
        preferences.language = "es"
        // Calling onCreate again reapplies the stored code to the resources, as happens at process
        // start.
        MyApplication.instance!!.onCreate()
        assertEquals(listOf("Estados guardados", "Estados guardados", "Ayuda", "Idioma"), startScreenTexts())
    }
}
