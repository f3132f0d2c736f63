/*
 * Shows seven milestone reward tracks, each a label and a claim button, and credits ZL coins when
 * a reached milestone is claimed. onCreateView binds the views and installs the click handlers,
 * with every button disabled at first. funUpdateShow is called from outside this class. It writes
 * the first unclaimed key of each RunData milestone map into its label, and enables the button
 * when the number in that key has been reached. A click reads the label back as the map key, marks
 * that key true under runData.threadLock and calls accountMode.funChangeZLAccount. mainActivity
 * and frameIndex must be set before the view is created and before updates are expected.
 */
package com.ellatia.businesshotel.FrameView

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ellatia.businesshotel.DataClass.RunData
import com.ellatia.businesshotel.MainActivity
import com.ellatia.businesshotel.R

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 *  Fragment4
 *  进阶奖励的领取
 */

class Fragment4 : Fragment() {

    // region 初始化UI
    private lateinit var rootView: View
    /**
     * Becomes true only after every lateinit view is bound; funUpdateShow checks it so an early
     * call returns instead of throwing UninitializedPropertyAccessException.
     */
    private var lateVarState = false
    /**
     * Must be assigned before onCreateView runs, because its application object is cast to RunData
     * there.
     */
    lateinit var mainActivity: MainActivity



    /**
     * In each label/button pair, the label's text is both what the user sees and the key that the
     * click handler looks up in the matching RunData map.
     */
    private lateinit var goldRankTextView: TextView
    private lateinit var goldRankButton: Button

    private lateinit var goldWellKnownTextView: TextView
    private lateinit var goldWellKnownButton: Button

    private lateinit var goldShowADNTextView: TextView
    private lateinit var goldShowADNButton: Button

    private lateinit var goldAccountTextView: TextView
    private lateinit var goldAccountButton: Button

    private lateinit var goldAllFloorTextView: TextView
    private lateinit var goldAllFloorButton: Button

    private lateinit var goldAllRoomTextView: TextView
    private lateinit var goldAllRoomButton: Button

    private lateinit var goldOnClickADNTextView: TextView
    private lateinit var goldOnClickADNButton: Button

    // endregion

    private var param1: String? = null
    private var param2: String? = null

    /**
     * funUpdateShow runs only while this equals runData.openFragmentIndex; the default of -1 skips
     * updates until the caller assigns a matching index.
     */
    var frameIndex = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // runData lives in the companion object, so every Fragment4 instance shares it and each
        // new view overwrites it; the cast throws if the application is not a RunData.
        runData = mainActivity.application as RunData

        rootView = inflater.inflate(R.layout.f_fragment_4, container, false)


        goldRankTextView = rootView.findViewById<TextView>(R.id.F4TextView1)
        goldRankButton = rootView.findViewById<Button>(R.id.F4Button1)


        goldWellKnownTextView = rootView.findViewById<TextView>(R.id.F4TextView2)
        goldWellKnownButton = rootView.findViewById<Button>(R.id.F4Button2)


        goldShowADNTextView = rootView.findViewById<TextView>(R.id.F4TextView3)
        goldShowADNButton = rootView.findViewById<Button>(R.id.F4Button3)

        goldAccountTextView = rootView.findViewById<TextView>(R.id.F4TextView4)
        goldAccountButton = rootView.findViewById<Button>(R.id.F4Button4)


        goldAllFloorTextView = rootView.findViewById<TextView>(R.id.F4TextView5)
        goldAllFloorButton = rootView.findViewById<Button>(R.id.F4Button5)

        goldAllRoomTextView = rootView.findViewById<TextView>(R.id.F4TextView6)
        goldAllRoomButton = rootView.findViewById<Button>(R.id.F4Button6)


        goldOnClickADNTextView = rootView.findViewById<TextView>(R.id.F4TextView7)
        goldOnClickADNButton = rootView.findViewById<Button>(R.id.F4Button7)

        // 初始化UI
        funInitButton()


        // Set last, after funInitButton, so that funUpdateShow never touches a view that has not
        // been assigned.
        lateVarState = true
        // 返回UI布局
        return rootView
    }


    /**
     * Disables each button and gives it the same teal color; only funUpdateShow enables a button
     * again. The seven handlers share one pattern and differ only in their map and reward amount.
     */
    private fun funInitButton() {

        goldRankButton.isEnabled = false
        goldRankButton.setBackgroundColor(Color.rgb(0, 139, 139))
        goldRankButton.setOnClickListener {
            val thisRankStr = goldRankTextView.text.toString()
            // The label is read back as the map key; if it was never filled by funUpdateShow, no
            // longer matches a key or is claimed already, the click does nothing.
            if (runData.isRankToAimMap[thisRankStr] != false)
                return@setOnClickListener

            synchronized(runData.threadLock){
                // Marking the key true removes it from the unclaimed set, and a second click
                // before the refresh finds it claimed.
                runData.isRankToAimMap[thisRankStr] = true
                // Credits 5 ZL coins inside the same lock, so the claim flag and the credit change
                // together.
                runData.accountMode.funChangeZLAccount(5)
            }
        }


        goldWellKnownButton.isEnabled = false
        goldWellKnownButton.setBackgroundColor(Color.rgb(0, 139, 139))
        goldWellKnownButton.setOnClickListener {
            val thisKnownStr = goldWellKnownTextView.text.toString()
            // Same check as the rank track: anything other than an explicit false, including a
            // missing key, ignores the click.
            if (runData.isWellKnownToAimMap[thisKnownStr] != false)
                return@setOnClickListener

            synchronized(runData.threadLock){
                runData.isWellKnownToAimMap[thisKnownStr] = true
                runData.accountMode.funChangeZLAccount(5)
            }
        }


        goldShowADNButton.isEnabled = false
        goldShowADNButton.setBackgroundColor(Color.rgb(0, 139, 139))
        goldShowADNButton.setOnClickListener {
            val thisShowStr = goldShowADNTextView.text.toString()
            if (runData.isShowADNNumToAimMap[thisShowStr] != false)
                return@setOnClickListener

            synchronized(runData.threadLock){
                runData.isShowADNNumToAimMap[thisShowStr] = true
                runData.accountMode.funChangeZLAccount(5)
            }
        }


        goldAccountButton.isEnabled = false
        goldAccountButton.setBackgroundColor(Color.rgb(0, 139, 139))
        goldAccountButton.setOnClickListener {
            val thisKnownStr = goldAccountTextView.text.toString()
            if (runData.isAllAccountToAimMap[thisKnownStr] != false)
                return@setOnClickListener

            synchronized(runData.threadLock){
                runData.isAllAccountToAimMap[thisKnownStr] = true
                runData.accountMode.funChangeZLAccount(5)
            }
        }


        goldAllFloorButton.isEnabled = false
        goldAllFloorButton.setBackgroundColor(Color.rgb(0, 139, 139))
        goldAllFloorButton.setOnClickListener {
            val thisFloorStr = goldAllFloorTextView.text.toString()
            if (runData.isAllFloorToAimMap[thisFloorStr] != false)
                return@setOnClickListener

            synchronized(runData.threadLock){
                runData.isAllFloorToAimMap[thisFloorStr] = true
                runData.accountMode.funChangeZLAccount(5)
            }
        }

        goldAllRoomButton.isEnabled = false
        goldAllRoomButton.setBackgroundColor(Color.rgb(0, 139, 139))
        goldAllRoomButton.setOnClickListener {
            val thisRoomStr = goldAllRoomTextView.text.toString()
            if (runData.isAllRoomToAimMap[thisRoomStr] != false)
                return@setOnClickListener

            synchronized(runData.threadLock){
                runData.isAllRoomToAimMap[thisRoomStr] = true
                runData.accountMode.funChangeZLAccount(5)
            }
        }

        // This track pays 10 coins rather than 5.
        goldOnClickADNButton.isEnabled = false
        goldOnClickADNButton.setBackgroundColor(Color.rgb(0, 139, 139))
        goldOnClickADNButton.setOnClickListener {
            val thisADNStr = goldOnClickADNTextView.text.toString()
            if (runData.isOnClickADNToAimMap[thisADNStr] != false)
                return@setOnClickListener

            synchronized(runData.threadLock){
                runData.isOnClickADNToAimMap[thisADNStr] = true
                runData.accountMode.funChangeZLAccount(10)
            }
        }


    }



    /**
     * For each map, the unclaimed keys are those with value false, and the first one in the map's
     * iteration order is shown. Its number is found by stripping the known prefix and parsing the
     * rest. For example, "酒店级别达到 3" becomes 3, and the button is enabled when accountMode.rank is
     * 3 or more. When every key is claimed, the last key is shown with the button disabled. An
     * empty map makes keys.last() throw NoSuchElementException.
     */
    fun funUpdateShow() {
        if (!lateVarState)
            return
        // Skips refreshing while another fragment index is the open one.
        if (runData.openFragmentIndex != frameIndex)
            return


        // 等级奖励
        val thisRankAllList = runData.isRankToAimMap
            .filterValues { !it }.keys


        if (thisRankAllList.isNotEmpty()) {
            goldRankTextView.text = thisRankAllList.first()

            // toInt throws NumberFormatException if the key does not have exactly this prefix
            // followed by a number.
            var aimRankNum = goldRankTextView.text.toString().replace("酒店级别达到 ", "").toInt()
            goldRankButton.isEnabled = aimRankNum<=runData.accountMode.rank

            // 修改按钮
            goldRankButton.text = "领取5个ZL币"

        } else {
            // Leaves the button text unchanged; only its enabled state is reset.
            goldRankTextView.text = runData.isRankToAimMap.keys.last()
            goldRankButton.isEnabled = false
        }




        // 知名度奖励
        val thisWellKnownAllList = runData.isWellKnownToAimMap
            .filterValues { !it }.keys

        if (thisWellKnownAllList.isNotEmpty()) {
            goldWellKnownTextView.text = thisWellKnownAllList.first()

            var aimRankNum = goldWellKnownTextView.text.toString().replace("酒店知名度达到 ", "").toInt()
            goldWellKnownButton.isEnabled = aimRankNum<=runData.accountMode.wellKnown

            // 修改按钮
            goldWellKnownButton.text = "领取5个ZL币"
        } else {
            goldWellKnownTextView.text = runData.isWellKnownToAimMap.keys.last()
            goldWellKnownButton.isEnabled = false
        }


        // 广告总次数
        val thisShowAllList = runData.isShowADNNumToAimMap
            .filterValues { !it }.keys

        if (thisShowAllList.isNotEmpty()) {
            goldShowADNTextView.text = thisShowAllList.first()
            var aimShowNum = goldShowADNTextView.text.toString().replace("广告总次数达到 ", "").toInt()
            // The target is compared with the count returned by runData.funGetADNNumber().
            goldShowADNButton.isEnabled = aimShowNum<=runData.funGetADNNumber()

            goldShowADNButton.text = "领取5个ZL币"
        } else {
            goldShowADNTextView.text = runData.isShowADNNumToAimMap.keys.last()
            goldShowADNButton.isEnabled = false
        }



        // 总资产达到
        val thisAllAccountAllList = runData.isAllAccountToAimMap
            .filterValues { !it }.keys

        if (thisAllAccountAllList.isNotEmpty()) {
            goldAccountTextView.text = thisAllAccountAllList.first()

            // Parsed as Long rather than Int, so asset targets beyond the Int range still parse.
            var aimAccountNum = goldAccountTextView.text.toString().replace("总资产达到 ", "").toLong()
            goldAccountButton.isEnabled = aimAccountNum<=runData.accountMode.funGetAllAccount()

            goldAccountButton.text = "领取5个ZL币"
        } else {
            goldAccountTextView.text = runData.isAllAccountToAimMap.keys.last()
            goldAccountButton.isEnabled = false
        }




        // 总楼层数达到
        val thisAllFloorAllList = runData.isAllFloorToAimMap
            .filterValues { !it }.keys

        if (thisAllFloorAllList.isNotEmpty()) {
            goldAllFloorTextView.text = thisAllFloorAllList.first()

            var aimAllFloorNum = goldAllFloorTextView.text.toString().replace("总楼层数达到 ", "").toInt()
            // The floor count is the number of entries in runData.floorMap.
            goldAllFloorButton.isEnabled = aimAllFloorNum<=runData.floorMap.size

            goldAllFloorButton.text = "领取5个ZL币"
        } else {
            goldAllFloorTextView.text = runData.isAllFloorToAimMap.keys.last()
            goldAllFloorButton.isEnabled = false
        }


        // 总房间数达到
        val thisAllRoomAllList = runData.isAllRoomToAimMap
            .filterValues { !it }.keys

        if (thisAllRoomAllList.isNotEmpty()) {
            goldAllRoomTextView.text = thisAllRoomAllList.first()

            var aimAllRoomNum = goldAllRoomTextView.text.toString().replace("总房间数达到 ", "").toInt()
            // Compared with runData.roomNum.
            goldAllRoomButton.isEnabled = aimAllRoomNum<=runData.roomNum

            goldAllRoomButton.text = "领取5个ZL币"
        } else {
            goldAllRoomTextView.text = runData.isAllRoomToAimMap.keys.last()
            goldAllRoomButton.isEnabled = false
        }


        // 广告下载次数
        val thisADNAllList = runData.isOnClickADNToAimMap
            .filterValues { !it }.keys

        if (thisADNAllList.isNotEmpty()) {
            goldOnClickADNTextView.text = thisADNAllList.first()

            // This prefix has no "达到", unlike the others, so the keys in this map must start with
            // "广告下载次数 " for the parse to succeed.
            var aimAllADNNum = goldOnClickADNTextView.text.toString().replace("广告下载次数 ", "").toInt()
            goldOnClickADNButton.isEnabled = aimAllADNNum<=runData.onClickADNNum

            goldOnClickADNButton.text = "领取10个ZL币"
        } else {
            goldOnClickADNTextView.text = runData.isOnClickADNToAimMap.keys.last()
            goldOnClickADNButton.isEnabled = false
        }

    }



    companion object {
        /**
         * Static and shared. Reading it before any Fragment4 has created its view throws
         * UninitializedPropertyAccessException.
         */
        lateinit var runData: RunData


        /**
         * Stores only the two string arguments; mainActivity and frameIndex still have to be set
         * on the returned fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Fragment4().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
