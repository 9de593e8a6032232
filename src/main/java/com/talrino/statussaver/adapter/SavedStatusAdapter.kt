/*
 * Binds each path string into a row: Glide loads the image from the path, showDelete picks the
 * action icon, and three tappable sections share one click listener.
 */
package com.talrino.statussaver.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.talrino.statussaver.R

class SavedStatusAdapter(layoutResId: Int, private val showDelete: Boolean, private val clickListener: View.OnClickListener) : FilterableListAdapter<String>(layoutResId), FilterableListAdapter.OnItemBindListener<String> {

    init {
        // Registers itself as the bind listener so that bindItem reaches onBind.
        setOnItemBindListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(view: View, position: Int, item: String) {
        if (showDelete)
            view.findViewById<ImageView>(R.id.ivDelete).setImageResource(R.drawable.ic_delete)
        else
            view.findViewById<ImageView>(R.id.ivDelete).setImageResource(R.drawable.ic_downward)

        Glide.with(view.context).load(item).into(view.findViewById<ImageView>(R.id.ivPath))

        // Each section's tag is set to the row position on every bind, because recycled views keep
        // old tags. The listener can read the position from the clicked view.
        view.findViewById<LinearLayout>(R.id.llStory).tag = position
        view.findViewById<LinearLayout>(R.id.llStory).setOnClickListener(clickListener)

        view.findViewById<LinearLayout>(R.id.llDownload).tag = position
        view.findViewById<LinearLayout>(R.id.llDownload).setOnClickListener(clickListener)

        view.findViewById<LinearLayout>(R.id.llShare).tag = position
        view.findViewById<LinearLayout>(R.id.llShare).setOnClickListener(clickListener)
    }
}
