/*
 * Lets the user pick the app language from three flag tiles. The language stored in the shared
 * preferences decides which tile shows its check mark. A tap saves the chosen code, applies it as
 * the resources locale and then restarts navigation. The next screen depends on whether this
 * screen was opened from the splash flow, which is read from the launching intent into fromSplash.
 * An ad banner is requested when a network is available.
 */
package com.talrino.statussaver.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.talrino.statussaver.R
import com.talrino.statussaver.utility.Language
import com.talrino.statussaver.utility.MyApplication
import com.talrino.statussaver.utility.StorageUtil
import org.jetbrains.anko.startActivity
import java.util.Locale

class LanguageActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Read once from the launching intent. It controls whether the back icon is shown and which
     * screen follows a language change.
     */
    private var fromSplash: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)

        setupLanguageScreen()
    }

    private fun setupLanguageScreen() {
        (findViewById(R.id.flEnglish) as FrameLayout?)?.setOnClickListener(this)
        (findViewById(R.id.flGerman) as FrameLayout?)?.setOnClickListener(this)
        (findViewById(R.id.flSpanish) as FrameLayout?)?.setOnClickListener(this)

        fromSplash = intent.getBooleanExtra("isFromSplash", false)
        // From the splash flow the toolbar gets no back icon, so leaving this screen means picking
        // a language.
        if (fromSplash)
            (findViewById(R.id.toolbar) as Toolbar?)?.navigationIcon = null

        (findViewById(R.id.toolbar) as Toolbar?)?.setNavigationOnClickListener( { onBackPressed() })

        // The !! throws if the application instance, its preferences or the stored language is
        // null. A stored code that matches none of the three constants leaves every check mark as
        // the layout defines it.
        if (MyApplication.instance?.preferences?.language!! == Language.LanguageTags.englishCode) {
            highlightSelectedFlag(1)
        } else if (MyApplication.instance?.preferences?.language!! == Language.LanguageTags.germanCode) {
            highlightSelectedFlag(2)
        } else if (MyApplication.instance?.preferences?.language!! == Language.LanguageTags.spanishCode) {
            highlightSelectedFlag(3)
        }

            // Without a network this method leaves the banner as the layout defines it and
            // requests nothing.
            if (StorageUtil.isNetworkAvailable(applicationContext)) {
                MobileAds.initialize(this, getString(R.string.app_id))
                val adRequest = AdRequest.Builder()
                        .addTestDevice("00C8B74F276E318171963C12CC8AC38A")
                        .build()
                (findViewById(R.id.adView) as AdView).loadAd(adRequest)
                (findViewById(R.id.adView) as AdView).adListener = (object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        (findViewById(R.id.adView) as AdView).visibility=View.VISIBLE
                    }

                    // The failure code is only logged. The banner's visibility is not changed
                    // here.
                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                        Log.e("Tag", "onAdFailedToLoad=>" + errorCode)
                    }

                })
            }
    }

    /**
     * The !! throws on a null view. In each branch changeLanguage runs first and already calls
     * finish(), so the highlight that follows is applied to an activity that is finishing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.flEnglish -> {
                changeLanguage(Language.LanguageTags.englishCode)
                highlightSelectedFlag(1)
            }
            R.id.flGerman -> {
                changeLanguage(Language.LanguageTags.germanCode)
                highlightSelectedFlag(2)
            }
            R.id.flSpanish -> {
                changeLanguage(Language.LanguageTags.spanishCode)
                highlightSelectedFlag(3)
            }
        }
    }

    /**
     * 1, 2 and 3 stand for English, German and Spanish. Each case shows that flag's check mark and
     * hides the other two. Any other number changes nothing.
     */
    private fun highlightSelectedFlag(flagNumber: Int) {

        when (flagNumber) {

            1 -> {
                (findViewById(R.id.ivEnglish) as ImageView?)?.visibility = View.VISIBLE
                (findViewById(R.id.ivGerman) as ImageView?)?.visibility = View.GONE
                (findViewById(R.id.ivSpanish) as ImageView?)?.visibility = View.GONE

            }

            2 -> {
                (findViewById(R.id.ivGerman) as ImageView?)?.visibility = View.VISIBLE
                (findViewById(R.id.ivEnglish) as ImageView?)?.visibility = View.GONE
                (findViewById(R.id.ivSpanish) as ImageView?)?.visibility = View.GONE

            }

            3 -> {
                (findViewById(R.id.ivSpanish) as ImageView?)?.visibility = View.VISIBLE
                (findViewById(R.id.ivEnglish) as ImageView?)?.visibility = View.GONE
                (findViewById(R.id.ivGerman) as ImageView?)?.visibility = View.GONE

            }

        }
    }

    /**
     * The code is saved to preferences before the locale is changed. A screen started here, and
     * the check at setup, read the new value from there.
     */
    private fun changeLanguage(languageCode: String) {
        MyApplication.instance?.preferences?.language = languageCode
        val locale = Locale(languageCode)
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        // The new locale is set on the shared resources configuration, so views inflated after
        // this pick up strings for the new language.
        configuration.locale = locale
        resources.updateConfiguration(configuration, displayMetrics)

        // After the splash flow the user goes on to StartActivity. Otherwise a fresh
        // LanguageActivity is started without the extra, so its fromSplash is false and the back
        // icon stays.
        if (fromSplash) {
            startActivity<StartActivity>()

        } else {
            startActivity(Intent(this, LanguageActivity::class.java))
        }
        // Finishing removes this instance, which was built with the old locale, so pressing back
        // does not return to it.
        finish()
    }

    /**
     * Frees the banner's resources before the activity is torn down.
     */
    override fun onDestroy() {
        (findViewById(R.id.adView) as AdView?)?.destroy()
        super.onDestroy()
    }

}
