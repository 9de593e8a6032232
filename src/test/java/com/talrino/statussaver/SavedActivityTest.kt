/*
 * Tests SavedActivity against real files. Each test writes named files into the saved-statuses
 * folder and opens the screen. It then checks, through the two tab fragments' RecyclerViews, which
 * files each tab lists and what the row buttons do. Rows are compared as file paths read from the
 * adapter, and every opening and click idles the main looper first.
 */
package com.talrino.statussaver

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import com.bumptech.glide.request.Request
import com.talrino.statussaver.activity.SavedActivity
import com.talrino.statussaver.activity.VideoActivity
import com.talrino.statussaver.adapter.FilterableListAdapter
import com.talrino.statussaver.fragment.StoryImagesFragment
import com.talrino.statussaver.fragment.StoryVideosFragment
import com.talrino.statussaver.utility.StorageUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SavedActivityTest {

    /**
     * Takes the path from StorageUtil, so the test writes where the app reads.
     */
    private val folder = File(StorageUtil.getMediaDirectory(RuntimeEnvironment.getApplication()))

    private fun file(name: String) = File(folder, name)

    private fun openSaved(vararg names: String): SavedActivity {
        folder.mkdirs()
        // Each file holds its own name, so no file is empty.
        names.forEach { file(it).writeText(it) }
        val activity = Robolectric.buildActivity(SavedActivity::class.java).setup().get()
        // Idling lets work posted to the main looper during setup run before the lists are read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Finds the tab's fragment by class; single fails unless exactly one such fragment is
     * attached.
     */
    private fun SavedActivity.list(tab: Class<out Fragment>) =
            supportFragmentManager.fragments.single { tab.isInstance(it) }.view!!.findViewById<RecyclerView>(R.id.rvView)

    /**
     * The adapter holds file paths as strings; rows returns them in adapter order.
     */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rows() = (adapter as FilterableListAdapter<String>).let { a -> (0 until a.itemCount).map { a.getItem(it) } }

    private fun RecyclerView.click(row: Int, id: Int) {
        findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertDeleted(activity: SavedActivity, tab: Class<out Fragment>, name: String, left: List<String>) {
        val list = activity.list(tab)
        // The row is looked up by its file's path, so the test does not depend on list order;
        // llDownload is the row's delete control on this screen.
        list.click(list.rows().indexOf(file(name).path), R.id.llDownload)
        assertFalse(file(name).exists())
        assertEquals(left.map { file(it).path }, list.rows())
        assertEquals(activity.getString(R.string.remove), ShadowToast.getTextOfLatestToast())
    }

    private fun assertShared(activity: SavedActivity, tab: Class<out Fragment>, name: String, type: String) {
        val list = activity.list(tab)
        list.click(list.rows().indexOf(file(name).path), R.id.llShare)
        // Sharing goes through a chooser, whose EXTRA_INTENT must be a send of the file's Uri with
        // the given MIME type.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(type, send.type)
        assertEquals(Uri.fromFile(file(name)), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    /**
     * The names trace the filters: d.JPG differs only in case and e.mp4.txt ends in txt, and no
     * tab may list either of them. So the images tab lists a.jpg and b.png, and the videos tab
     * lists c.mp4 and f.mp4.
     */
    private val mixed = arrayOf("a.jpg", "b.png", "c.mp4", "d.JPG", "e.mp4.txt", "f.mp4")

    @Test
    fun imagesTabListsJpgAndPngWithGlideThumbnails() {
        val activity = openSaved(*mixed)
        val tabs = activity.findViewById<TabLayout>(R.id.tablayout)
        assertEquals(listOf("Images", "Videos"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val list = activity.list(StoryImagesFragment::class.java)
        // Compared as sets, since the test does not fix the listing order.
        assertEquals(setOf(file("a.jpg").path, file("b.png").path), list.rows().toSet())
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Glide keeps its request in the target view's tag, so a Request there shows the thumbnail
        // was loaded through Glide.
        assertTrue(row.findViewById<ImageView>(R.id.ivPath).tag is Request)
    }

    @Test
    fun deletingAnImageRemovesFileAndRow() =
            assertDeleted(openSaved("a.jpg", "b.png"), StoryImagesFragment::class.java, "a.jpg", listOf("b.png"))

    @Test
    fun sharingAnImageSendsItsUri() = assertShared(openSaved(*mixed), StoryImagesFragment::class.java, "b.png", "image/*")

    @Test
    fun videosTabListsMp4Only() {
        val list = openSaved(*mixed).list(StoryVideosFragment::class.java)
        assertEquals(setOf(file("c.mp4").path, file("f.mp4").path), list.rows().toSet())
    }

    @Test
    fun deletingAVideoRemovesFileAndRow() =
            assertDeleted(openSaved("c.mp4", "a.jpg"), StoryVideosFragment::class.java, "c.mp4", listOf())

    @Test
    fun sharingAVideoSendsItsUri() = assertShared(openSaved(*mixed), StoryVideosFragment::class.java, "c.mp4", "video/*")

    @Test
    fun tappingAVideoPlaysItInVideoActivity() {
        val activity = openSaved("c.mp4")
        activity.list(StoryVideosFragment::class.java).click(0, R.id.llStory)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, intent.component!!.className)
        assertEquals(file("c.mp4").path, intent.getStringExtra("path"))

        // Building VideoActivity from the captured intent checks that the path extra alone is
        // enough to start the file's Uri playing.
        val video = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get().findViewById<VideoView>(R.id.vvVideo)
        assertEquals(Uri.fromFile(file("c.mp4")).toString(), shadowOf(video).videoURIString)
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)
    }

    private fun assertMessageShown(activity: SavedActivity, listShown: Int) {
        for (tab in listOf(StoryImagesFragment::class.java, StoryVideosFragment::class.java)) {
            val list = activity.list(tab)
            assertEquals(listShown, list.visibility)
            // An empty listing sets no adapter and shows the message on the list's parent instead.
            assertNull(list.adapter)
            assertEquals(View.VISIBLE, (list.parent as View).findViewById<View>(R.id.tvMessage).visibility)
        }
    }

    @Test
    fun emptyFolderShowsTheMessage() = assertMessageShown(openSaved(), View.VISIBLE)

    @Test
    fun missingFolderHidesTheListAndShowsTheMessage() =
            assertMessageShown(Robolectric.buildActivity(SavedActivity::class.java).setup().get(), View.GONE)
}
