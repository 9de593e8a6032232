/*
 * Checks that the manifest's launcher is StartActivity and that each of its three buttons starts
 * the expected screen. Each screen is then built with the captured intent to prove it can start.
 */
package com.talrino.statussaver

import android.app.Activity
import android.view.View
import com.talrino.statussaver.activity.HelpActivity
import com.talrino.statussaver.activity.LanguageActivity
import com.talrino.statussaver.activity.SavedActivity
import com.talrino.statussaver.activity.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    @Test
    fun launcherOpensSavedHelpAndLanguage() {
        val application = RuntimeEnvironment.getApplication()
        // The launch intent comes from the manifest, as a launcher would get it; the !! fails if
        // none is declared.
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        assertEquals(StartActivity::class.java.name, launch.component!!.className)
        val start = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()

        val screens = mapOf(R.id.btnSaved to SavedActivity::class.java, R.id.btnHelp to HelpActivity::class.java,
                R.id.btnLanguage to LanguageActivity::class.java)
        for ((button, screen) in screens) {
            start.findViewById<View>(button).performClick()
            // nextStartedActivity removes the intent it returns, so each pass sees only the intent
            // its own click started.
            val next = shadowOf(start).nextStartedActivity
            assertEquals(screen.name, next.component!!.className)
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(screen as Class<Activity>, next).setup()
        }
    }
}
