/*
 * Shows each path string as a row: Glide loads the image from the path, showDelete chooses between
 * the delete and downward icons, and three sections report taps to one shared listener.
 */
package com.talrino.statussaver.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.talrino.statussaver.R

class StoryAdapter(layoutResId: Int, private val showDelete: Boolean, private val clickListener: View.OnClickListener) : FilterableListAdapter<String>(layoutResId), FilterableListAdapter.OnItemBindListener<String> {

    init {
        // Acting as its own listener lets bindItem forward every row here.
        setOnItemBindListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(view: View, position: Int, item: String) {
        if (showDelete)
            view.findViewById<ImageView>(R.id.ivDelete).setImageResource(R.drawable.ic_delete)
        else
            view.findViewById<ImageView>(R.id.ivDelete).setImageResource(R.drawable.ic_downward)

        Glide.with(view.context).load(item).into(view.findViewById<ImageView>(R.id.ivPath))

        // Tags are rewritten with the position on each bind because recycled row views would
        // otherwise carry a previous row's index.
        view.findViewById<LinearLayout>(R.id.llStory).tag = position
        view.findViewById<LinearLayout>(R.id.llStory).setOnClickListener(clickListener)

        view.findViewById<LinearLayout>(R.id.llDownload).tag = position
        view.findViewById<LinearLayout>(R.id.llDownload).setOnClickListener(clickListener)

        view.findViewById<LinearLayout>(R.id.llShare).tag = position
        view.findViewById<LinearLayout>(R.id.llShare).setOnClickListener(clickListener)
    }
}
