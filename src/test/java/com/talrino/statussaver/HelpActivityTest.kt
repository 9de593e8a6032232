/*
 * Runs HelpActivity under Robolectric. The banner must stay hidden until the stub ad reports a
 * load, the help text must be shown, and the toolbar's back arrow must finish the screen. With no
 * network the banner must never appear.
 */
package com.talrino.statussaver

import android.net.ConnectivityManager
import android.os.Looper
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageButton
import com.talrino.statussaver.activity.HelpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {

    @Test
    fun helpTextUnderToolbarAndBannerShownOnceLoaded() {
        val controller = Robolectric.buildActivity(HelpActivity::class.java).create()
        val activity = controller.get()
        val adView = activity.findViewById<View>(R.id.adView)
        // The stub reports loads through a post to the main looper, so right after create no load
        // has been reported.
        assertEquals(View.GONE, adView.visibility)
        controller.start().resume().visible()
        // Idling runs the posted onAdLoaded, after which the banner is expected to be visible.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, adView.visibility)
        assertTrue(shownTexts(activity.window.decorView).contains(activity.getString(R.string.help_text)))

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun bannerStaysHiddenOffline() {
        val connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.adView).visibility)
    }
}
