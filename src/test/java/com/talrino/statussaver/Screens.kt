/*
 * Collects the texts of visible TextViews, Buttons included, depth first; a hidden view drops its
 * whole subtree.
 */
package com.talrino.statussaver

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts of the shown TextViews under [view], in layout order. */
fun shownTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
