/*
 * Shows saved statuses in two swipeable tabs, one for images and one for videos, with a toolbar
 * that goes back. A pager adapter holds the two fragments, and the tab layout is bound to the
 * pager so tab titles come from the adapter. An ad banner is requested only when a network is
 * available and is hidden otherwise. The lifecycle callbacks pass pause, resume and destroy on to
 * the banner.
 */
package com.talrino.statussaver.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.talrino.statussaver.R
import com.talrino.statussaver.adapter.MainPagerAdapter
import com.talrino.statussaver.fragment.StoryImagesFragment
import com.talrino.statussaver.fragment.StoryVideosFragment
import com.talrino.statussaver.utility.StorageUtil

class SavedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_story)

        setupSavedContent()
    }

    private fun setupSavedContent() {

        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        (findViewById(R.id.toolbar) as Toolbar).setNavigationOnClickListener( { onBackPressed() })

        // The order of the addFragment calls sets the tab order: images go at position 0 and
        // videos at position 1. The adapter must be set on the pager before setupWithViewPager, so
        // the tabs can read their titles from it.
        val adapter = MainPagerAdapter(supportFragmentManager)
        adapter.addFragment(StoryImagesFragment(), getString(R.string.images))
        adapter.addFragment(StoryVideosFragment(), getString(R.string.videos))

        (findViewById(R.id.viewPager) as ViewPager).adapter = adapter
        (findViewById(R.id.tablayout) as TabLayout).setupWithViewPager((findViewById(R.id.viewPager) as ViewPager))

            // With no network the banner is set to GONE and no request is made.
            if (StorageUtil.isNetworkAvailable(applicationContext)) {
                MobileAds.initialize(this, getString(R.string.app_id))
                val adRequest = AdRequest.Builder()
                        .addTestDevice("00C8B74F276E318171963C12CC8AC38A")
                        .build()
                (findViewById(R.id.adView) as AdView).loadAd(adRequest)
                (findViewById(R.id.adView) as AdView).adListener=(object : AdListener() {
                    // The banner becomes visible only after an ad has loaded.
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        (findViewById(R.id.adView) as AdView).visibility=View.VISIBLE
                    }
                })
            } else {
                (findViewById(R.id.adView) as AdView).visibility = View.GONE
            }
    }

    /**
     * The banner is paused before the activity pauses. The safe call skips it if the lookup
     * returns null.
     */
    override fun onPause() {
        (findViewById(R.id.adView) as AdView?)?.pause()
        super.onPause()
    }

    /**
     * The banner resumes only after the activity itself has resumed.
     */
    override fun onResume() {
        super.onResume()
        (findViewById(R.id.adView) as AdView?)?.resume()
    }

    /**
     * The banner is destroyed before the activity is torn down, which releases its resources.
     */
    override fun onDestroy() {
        (findViewById(R.id.adView) as AdView?)?.destroy()
        super.onDestroy()
    }
}
