package com.talrino.statussaver.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.q

class MainPagerAdapter(manager: FragmentManager) : q(manager) {
    /**
     * addFragment fills fragments and titles together, so index i in one always matches index i in
     * the other.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun a(i: Int): Fragment {
        return this.fragments[i]
    }

    override fun b(): Int {
        return fragments.size
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun b(i: Int): CharSequence {
        return titles[i]
    }
}
