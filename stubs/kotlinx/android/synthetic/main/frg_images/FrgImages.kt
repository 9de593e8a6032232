// Stand-in for the Kotlin Android Extensions accessors of layout frg_images: the compiler plugin
// does not load in the Maven Kotlin compiler, so each view is read by its id.
package kotlinx.android.synthetic.main.frg_images

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.talrino.statussaver.R

/**
 * Reads the view on every access; the plugin's accessors cache it.
 */
val Fragment.rvView: RecyclerView get() = view!!.findViewById(R.id.rvView)
val Fragment.tvMessage: TextView get() = view!!.findViewById(R.id.tvMessage)
