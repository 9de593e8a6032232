/*
 * Plays one local video file whose path arrives in the launching intent's "path" extra, with a
 * banner ad loaded only when a network is available. initViews sets up the toolbar, reads the
 * path, sets up the ad, then hands the file to the video view and starts playback at once. The ad
 * view follows the activity lifecycle through pause, resume and destroy.
 */
package com.talrino.statussaver.activity

import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.talrino.statussaver.R
import com.talrino.statussaver.utility.StorageUtil
import kotlinx.android.synthetic.main.activity_video.*
import java.io.File

class VideoActivity : AppCompatActivity() {

    private var videoPath : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video)
        initViews()
    }

    private fun initViews() {
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener{onBackPressed()}

        val bundle = intent.extras

        // The "path" extra is required; the !! throws if the intent has no extras at all.
        // StoryVideosFragment supplies it when a row is opened.
        videoPath = bundle!!.getString("path")

        if (StorageUtil.isNetworkAvailable(applicationContext)) {
            MobileAds.initialize(this,
                    getString(R.string.app_id))


            val adRequest = AdRequest.Builder().addTestDevice("00C8B74F276E318171963C12CC8AC38A")
                    .build()

            adView.loadAd(adRequest)

            // The banner is switched to visible only after an ad has actually loaded.
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adView.visibility = View.VISIBLE
                }
            }
        } else {
            // With no network no ad request is made and the banner takes no space in the layout.
            adView.visibility = View.GONE
        }

        vvVideo.setVideoURI(Uri.fromFile(File(videoPath)))
        vvVideo.start()
    }

    /**
     * The ad is paused before the activity pauses and resumed after it resumes, so it never runs
     * while the activity is inactive.
     */
    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

}
