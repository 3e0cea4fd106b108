/*
 * Pager adapter serving fragments and tab titles from two parallel lists; the count comes from
 * fragments, so titles needs at least as many entries.
 */
package com.braravel.wayk.activity.live.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class FragmentAdapter(fm: FragmentManager, val fragments: MutableList<Fragment>, val titles: MutableList<String>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
