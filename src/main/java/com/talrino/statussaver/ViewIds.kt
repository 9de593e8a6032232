package com.talrino.statussaver

/**
 * The view ids, R.id's own values: the activities read them as ViewIds.id and the adapters as
 * ViewIds.Id, the same object.
 */
object ViewIds {
    object id {
        val toolbar = R.id.toolbar
        val adView = R.id.adView
        val flEnglish = R.id.flEnglish
        val flGerman = R.id.flGerman
        val flSpanish = R.id.flSpanish
        val ivEnglish = R.id.ivEnglish
        val ivGerman = R.id.ivGerman
        val ivSpanish = R.id.ivSpanish
        val viewPager = R.id.viewPager
        val tablayout = R.id.tablayout
        val ivDelete = R.id.ivDelete
        val ivPath = R.id.ivPath
        val llStory = R.id.llStory
        val llDownload = R.id.llDownload
        val llShare = R.id.llShare
    }

    val Id = id
}
