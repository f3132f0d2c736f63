/*
 * Feeds a ViewPager2 with six pages. Each page is a Viewpage1Fragment given the same activity,
 * room data, dialog view, account and template flag, but a different goods category list from
 * roomData.equipContent. Positions 0 to 5 map to the base, device, network, computer, system and
 * service lists in that order, and any other position falls back to the base list. All pages
 * receive the same RoomData and AccountMode objects, so a count or money change made on one page
 * is held in objects the other pages also read. The fragment field holds whichever page was
 * created last, which need not be the page on screen.
 */
package com.ellatia.businesshotel.ArrayAdapter

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ellatia.businesshotel.DataClass.RoomData
import com.ellatia.businesshotel.FrameView.Viewpage1Fragment
import com.ellatia.businesshotel.FunctionMode.AccountMode
import com.ellatia.businesshotel.MainActivity

class GoodsPagerAdapter(
    private val activity: MainActivity,
    private val roomData: RoomData,
    private val roomDialogView: View,
    private val accountMode: AccountMode,
    private val isTemplate: Boolean
) : FragmentStateAdapter(activity) {

    /**
     * Overwritten by every createFragment call; reading it before the first page is created
     * throws, since it is lateinit.
     */
    lateinit var fragment: Viewpage1Fragment

    override fun getItemCount(): Int {
        // Must match the number of category branches below; a larger count would send the extra
        // positions to the base list.
        return 6
    }

    /**
     * Data reaches each fragment through properties set right after construction, not through
     * fragment arguments.
     */
    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                fragment = Viewpage1Fragment().apply {
                    this.mainActivity = this@GoodsPagerAdapter.activity
                    this.roomData = this@GoodsPagerAdapter.roomData
                    this.roomDialogView = this@GoodsPagerAdapter.roomDialogView
                    this.accountMode = this@GoodsPagerAdapter.accountMode
                    // Inside apply, roomData resolves to the fragment's own property. That
                    // property was assigned the adapter's roomData on the line above, so this
                    // assignment must stay after that one.
                    this.goodItemList = roomData.equipContent.baseList
                    this.isTemplate = this@GoodsPagerAdapter.isTemplate
                }
                return fragment
            }
            1 -> {
                fragment = Viewpage1Fragment().apply {
                    this.mainActivity = this@GoodsPagerAdapter.activity
                    this.roomData = this@GoodsPagerAdapter.roomData
                    this.roomDialogView = this@GoodsPagerAdapter.roomDialogView
                    this.accountMode = this@GoodsPagerAdapter.accountMode
                    this.goodItemList = roomData.equipContent.deviceList
                    this.isTemplate = this@GoodsPagerAdapter.isTemplate
                }
                return fragment
            }
            2 -> {
                fragment = Viewpage1Fragment().apply {
                    this.mainActivity = this@GoodsPagerAdapter.activity
                    this.roomData = this@GoodsPagerAdapter.roomData
                    this.roomDialogView = this@GoodsPagerAdapter.roomDialogView
                    this.accountMode = this@GoodsPagerAdapter.accountMode
                    this.goodItemList = roomData.equipContent.networkList
                    this.isTemplate = this@GoodsPagerAdapter.isTemplate
                }
                return fragment
            }
            3 -> {
                fragment = Viewpage1Fragment().apply {
                    this.mainActivity = this@GoodsPagerAdapter.activity
                    this.roomData = this@GoodsPagerAdapter.roomData
                    this.roomDialogView = this@GoodsPagerAdapter.roomDialogView
                    this.accountMode = this@GoodsPagerAdapter.accountMode
                    this.goodItemList = roomData.equipContent.computerList
                    this.isTemplate = this@GoodsPagerAdapter.isTemplate
                }
                return fragment
            }
            4 -> {
                fragment = Viewpage1Fragment().apply {
                    this.mainActivity = this@GoodsPagerAdapter.activity
                    this.roomData = this@GoodsPagerAdapter.roomData
                    this.roomDialogView = this@GoodsPagerAdapter.roomDialogView
                    this.accountMode = this@GoodsPagerAdapter.accountMode
                    this.goodItemList = roomData.equipContent.systemList
                    this.isTemplate = this@GoodsPagerAdapter.isTemplate
                }
                return fragment
            }
            5 -> {
                fragment = Viewpage1Fragment().apply {
                    this.mainActivity = this@GoodsPagerAdapter.activity
                    this.roomData = this@GoodsPagerAdapter.roomData
                    this.roomDialogView = this@GoodsPagerAdapter.roomDialogView
                    this.accountMode = this@GoodsPagerAdapter.accountMode
                    this.goodItemList = roomData.equipContent.serviceList
                    this.isTemplate = this@GoodsPagerAdapter.isTemplate
                }
                return fragment
            }
            else -> {
                fragment = Viewpage1Fragment().apply {
                    this.mainActivity = this@GoodsPagerAdapter.activity
                    this.roomData = this@GoodsPagerAdapter.roomData
                    this.roomDialogView = this@GoodsPagerAdapter.roomDialogView
                    this.accountMode = this@GoodsPagerAdapter.accountMode
                    this.goodItemList = roomData.equipContent.baseList
                    this.isTemplate = this@GoodsPagerAdapter.isTemplate
                }
                return fragment
            }
        }
    }
}
