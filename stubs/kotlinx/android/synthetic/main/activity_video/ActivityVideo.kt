// Stand-in for the Kotlin Android Extensions accessors of layout activity_video: the compiler
// plugin does not load in the Maven Kotlin compiler, so each view is read by its id.
package kotlinx.android.synthetic.main.activity_video

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.widget.VideoView
import com.google.android.gms.ads.AdView
import com.talrino.statussaver.R

/**
 * These read the view on every access, whereas the plugin's accessors cache it.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.adView: AdView get() = findViewById(R.id.adView)
val Activity.vvVideo: VideoView get() = findViewById(R.id.vvVideo)
