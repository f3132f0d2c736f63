/*
 * Serves a fixed list of ready-made fragments to a ViewPager2 hosted by MainActivity; page count
 * is the list size and each position returns the existing instance.
 */
package com.ellatia.businesshotel.ArrayAdapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ellatia.businesshotel.MainActivity

class ViewPagerAdapter(private val mainActivity: MainActivity, private val fragmentList: List<Fragment>) : FragmentStateAdapter(mainActivity) {
    override fun getItemCount(): Int {
        return fragmentList.size
    }
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
