/*
 * Lists the image files in the media directory given by StorageUtil and lets the user delete or
 * share each one. Once the view exists, setupRecyclerView configures the list and calls
 * loadImages, which scans the directory and either fills a StoryAdapter or shows the empty
 * message. The adapter is given this fragment as its click listener, so onClick receives row
 * buttons whose tag holds the row position and maps it back to a path through the adapter. The
 * lateinit adapter is assigned only when images are found.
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
import com.talrino.statussaver.adapter.StoryAdapter
import com.talrino.statussaver.utility.StorageUtil
import kotlinx.android.synthetic.main.frg_images.*
import java.io.File

@SuppressLint("ValidFragment")
class StoryImagesFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned only in loadImages when at least one image is found; reading it before then throws.
     */
    private lateinit var storyImagesAdapter: StoryAdapter

    /**
     * Stays null when the directory cannot be listed, since listFiles returns null for a missing
     * path, a non-directory or an I/O error.
     */
    private var files: Array<File>? = null

    /**
     * Full paths of the matching files, in the order listFiles returned them.
     */
    private var imagePaths: ArrayList<String>? = null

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
        loadImages()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llDownload -> {
                // The row position travels as the view's tag; a tag that is not a number makes
                // parseInt throw.
                val position = Integer.parseInt(v.tag.toString())
                val removedImagePath = storyImagesAdapter.getItem(position)
                // The row is removed and the toast shown only when the file is deleted.
                try {
                    if (File(removedImagePath).delete()) {
                        storyImagesAdapter.removeItem(position)
                        Toast.makeText(activity, getString(R.string.remove), Toast.LENGTH_SHORT).show()
                    }
                } catch (ignored: Exception) {

                }

            }
            // Sharing leaves the file and the list unchanged.
            R.id.llShare -> {
                val position = Integer.parseInt(v.tag.toString())
                val sharedImagePath = storyImagesAdapter.getItem(position)
                shareImage(sharedImagePath)
            }
        }
    }

    private fun loadImages() {
       // activity!! throws if the fragment is no longer attached.
       val path = StorageUtil.getMediaDirectory(activity!!)
        val directory = File(path)


        imagePaths = ArrayList()
        files = directory.listFiles()

        if (files != null) {
            for (inFile in files!!) {
                // The suffix test is case sensitive, so "a.JPG" is skipped; a match such as
                // "a.jpg" under path "/m" becomes "/m/a.jpg".
                if (inFile.name.endsWith(".jpg") || inFile.name.endsWith(".png")) {
                    // Its Image
                    imagePaths!!.add(path + File.separator + inFile.name)
                }
            }
        }

        // The adapter is built only when the directory holds images. Otherwise only the message is
        // shown.
        if (files != null) {
            if (!imagePaths!!.isEmpty()) {
                // The second argument and this fragment as listener are passed in; the adapter
                // routes row clicks back to onClick.
                storyImagesAdapter = StoryAdapter(R.layout.list_stories_images, true, this)
                rvView.adapter = storyImagesAdapter
                storyImagesAdapter.setItems(imagePaths!!)
            } else {
                // A readable but imageless directory keeps the list without an adapter and shows
                // the message.
                tvMessage.visibility = View.VISIBLE
            }
        } else {
            // A directory that cannot be listed hides the list entirely as well as showing the
            // message.
            rvView.adapter = null
            rvView.visibility = View.GONE
            tvMessage.visibility = View.VISIBLE
        }

    }

    /**
     * Sends the file as a file URI through the system chooser, with a fixed text extra beside the
     * stream.
     */
    private fun shareImage(imagePath: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(imagePath)))
        shareIntent.putExtra(Intent.EXTRA_TEXT, "For More ")
        startActivity(Intent.createChooser(shareIntent, "Share Image!"))
    }

    /**
     * Only delegates; no view state is cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
