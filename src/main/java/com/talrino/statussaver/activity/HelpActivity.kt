/*
 * Shows the help screen, with a toolbar whose navigation icon goes back, and an ad banner at the
 * bottom. The banner is requested only when StorageUtil reports a network, and it is made visible
 * once an ad loads. Without a network it is hidden instead. The pause, resume and destroy
 * callbacks pass the activity lifecycle on to the same banner.
 */
package com.talrino.statussaver.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.talrino.statussaver.R
import com.talrino.statussaver.utility.StorageUtil

class HelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)

        setupHelpContent()
    }

    private fun setupHelpContent() {
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        (findViewById(R.id.toolbar) as Toolbar).setNavigationOnClickListener( { onBackPressed() })

            // Without a network no request is made and the banner is set to GONE, so it takes no
            // space in the layout.
            if (StorageUtil.isNetworkAvailable(applicationContext)) {
                MobileAds.initialize(this, getString(R.string.app_id))
                val adRequest = AdRequest.Builder()
                        .addTestDevice("00C8B74F276E318171963C12CC8AC38A")
                        .build()
                (findViewById(R.id.adView) as AdView).loadAd(adRequest)
                (findViewById(R.id.adView) as AdView).adListener=(object : AdListener() {
                    // The banner is set to VISIBLE only after an ad has actually arrived.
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
     * The nullable cast and safe call skip the banner if the lookup returns null.
     */
    override fun onPause() {
        (findViewById(R.id.adView) as AdView?)?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (findViewById(R.id.adView) as AdView?)?.resume()
    }

    override fun onDestroy() {
        (findViewById(R.id.adView) as AdView?)?.destroy()
        super.onDestroy()
    }

}
