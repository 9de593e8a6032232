/*
 * Lists the .mp4 files in the media directory given by StorageUtil and lets the user delete, share
 * or play each one. After the view is created, setupRecyclerView configures the list and calls
 * loadVideos, which scans the directory and either fills a SavedStatusAdapter or shows the empty
 * message. This fragment is the adapter's click listener, so onClick receives row buttons tagged
 * with their row position and maps that position to a path through the adapter. Playing a row
 * starts VideoActivity with the path in its "path" extra, which that activity requires.
 */
package com.talrino.statussaver.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.talrino.statussaver.R
import com.talrino.statussaver.activity.VideoActivity
import com.talrino.statussaver.adapter.SavedStatusAdapter
import com.talrino.statussaver.utility.StorageUtil
import kotlinx.android.synthetic.main.frg_images.*
import java.io.File

@SuppressLint("ValidFragment")
class StoryVideosFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned only in loadVideos when at least one video is found; accessing it earlier throws.
     */
    private lateinit var storyVideoAdapter: SavedStatusAdapter

    /**
     * Null when listFiles fails, such as for a missing directory or one that cannot be read.
     */
    private var files: Array<File>? = null

    /**
     * Full paths of the matching videos, kept in listFiles order.
     */
    private var videoPaths: ArrayList<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frg_images, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val recyclerLayoutManager = LinearLayoutManager(activity)
        rvView.layoutManager = recyclerLayoutManager
        rvView.itemAnimator = DefaultItemAnimator()
        rvView.isNestedScrollingEnabled = false
        loadVideos()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llDownload -> {
                // The tag holds the adapter position set on the row; parseInt throws if it is not
                // numeric.
                val position = Integer.parseInt(v.tag.toString())
                val removedVideoPath = storyVideoAdapter.getItem(position)
                // The row is removed and the toast shown only when the file is deleted.
                try {
                    if (File(removedVideoPath).delete()) {
                        storyVideoAdapter.removeItem(position)
                        Toast.makeText(activity, getString(R.string.remove), Toast.LENGTH_SHORT).show()
                    }
                } catch (ignored: Exception) {

                }

            }
            R.id.llShare -> {
                val position = Integer.parseInt(v.tag.toString())
                val sharedVideoPath = storyVideoAdapter.getItem(position)
                shareVideo(sharedVideoPath)
            }

            // Opens the chosen video for playback; the extra key must match the "path" key
            // VideoActivity reads.
            R.id.llStory -> {
                val position = Integer.parseInt(v.tag.toString())
                val intent = Intent(activity, VideoActivity::class.java)
                intent.putExtra("path",storyVideoAdapter.getItem(position))
                startActivity(intent)
            }

        }
    }

    private fun loadVideos() {
       // Throws if the fragment has been detached, since activity!! is null then.
       val path = StorageUtil.getMediaDirectory(activity!!)
        val directory = File(path)


        videoPaths = ArrayList()
        files = directory.listFiles()

        if (files != null) {
            for (inFile in files!!) {
                // Only lowercase ".mp4" matches, so "clip.MP4" is left out; "clip.mp4" under "/m"
                // is stored as "/m/clip.mp4".
                if (inFile.name.endsWith(".mp4")) {
                    videoPaths!!.add(path + File.separator + inFile.name)
                }
            }
        }

        // The adapter is built only when the directory holds videos.
        if (files != null) {
            if (videoPaths!!.isNotEmpty()) {
                // The video row layout and this fragment as listener are handed to the adapter,
                // which sends row clicks back to onClick.
                storyVideoAdapter = SavedStatusAdapter(R.layout.list_stories_video, true, this)
                rvView.adapter = storyVideoAdapter
                storyVideoAdapter.setItems(videoPaths!!)
            } else {
                // The directory was readable but held no videos, so only the message appears.
                tvMessage.visibility = View.VISIBLE
            }
        } else {
            // Listing failed: the list is hidden and the message shown in its place.
            rvView.visibility = View.GONE
            tvMessage.visibility = View.VISIBLE
        }

    }

    /**
     * Uses the video MIME type with a file URI and a fixed text extra, shown through the system
     * chooser.
     */
    private fun shareVideo(videoPath: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "video/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(videoPath)))
        shareIntent.putExtra(Intent.EXTRA_TEXT, "For More ")
        startActivity(Intent.createChooser(shareIntent, "Share Image!"))
    }

    /**
     * Only delegates to the superclass; nothing is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
