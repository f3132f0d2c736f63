/*
 * Drives a hotel floor and room management screen: a left list of floors, topped by an entry to
 * unlock the next floor, and a right list of rooms for the selected floor. onCreateView takes the
 * shared RunData from the activity's application, inflates the layout and wires both lists and the
 * buttons, then sets lateVarState so funUpdateFloor may run. Click handlers change floors, rooms,
 * money and ZL coins inside runData.threadLock. funUpdateFloor holds the same lock while it
 * redraws lists, colours, texts and button visibility from that state. selectFloor holds the
 * chosen floor-list entry and links the two halves.
 */
package com.ellatia.businesshotel.FrameView

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.ellatia.businesshotel.ArrayAdapter.FloorArrayAdapter
import com.ellatia.businesshotel.ArrayAdapter.RoomArrayAdapter
import com.ellatia.businesshotel.DataClass.FloorData
import com.ellatia.businesshotel.DataClass.RunData
import com.ellatia.businesshotel.MainActivity
import com.ellatia.businesshotel.R

/**
 * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class Fragment1 : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Used by funInitListView to build RoomArrayAdapter. The onCreateView parameter of the same
     * name shadows it, so this field must be assigned before the view is created, or the lateinit
     * access throws.
     */
    lateinit var inflater: LayoutInflater
    /**
     * Becomes true only after every lateinit view and adapter below is assigned; funUpdateFloor
     * returns early until then.
     */
    private var lateVarState = false
    /**
     * Text of the last clicked floor entry: a floor key such as "03层", an unlock entry such as
     * "解锁\n03层", or empty before any click.
     */
    private var selectFloor = ""
    /**
     * String form of the last list handed to each adapter. funUpdateShow is called only when a new
     * list's string differs, and clearing these forces the next refresh.
     */
    private var updateFloorMark = ""
    private var updateRoomMark = ""
    private lateinit var floorAdapter: FloorArrayAdapter
    private lateinit var roomAdapter: RoomArrayAdapter
    private lateinit var floorList: ListView
    private lateinit var roomList: ListView
    private lateinit var addRoomButton :ImageButton
    private lateinit var accUnlockButton :Button
    private lateinit var addRoomTextView : TextView
    /**
     * Must be assigned before onCreateView, which reads its application as the RunData and passes
     * it to both adapters.
     */
    lateinit var mainActivity : MainActivity
    private lateinit var rootView :View
    /**
     * Compared with runData.openFragmentIndex; funUpdateFloor draws only while the two match, so
     * the owner must set this to the fragment's index.
     */
    var frameIndex :Int = -1
    /**
     * Reads back the arguments that newInstance stored; without arguments both params stay null.
     */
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
    ): View? {
        // Inflate the layout for this fragment
        runData = mainActivity.application as RunData
        // Inflated before the init helpers run, because they look up their views inside rootView.
        rootView = inflater.inflate(R.layout.f_fragment_1, container, false)
        funInitListView()
        funInitAddRoomView()
        lateVarState = true
        return rootView
    }
    /**
     * Looks up the add-room and acceleration controls and attaches their click handlers.
     */
    private fun funInitAddRoomView(){
        addRoomButton = rootView.findViewById(R.id.F1_ImageButton1)
        addRoomTextView = rootView.findViewById(R.id.F1_TextView1)
        accUnlockButton = rootView.findViewById(R.id.F1Button1)
        addRoomButton.setOnClickListener {
            synchronized(runData.threadLock) {
                // A floorIndex of 0 is treated as unset and rebuilt from the key by stripping "层",
                // e.g. "03层" gives 3. This must happen before the acceleration button text in
                // funUpdateFloor uses floorIndex.
                if (runData.floorMap[selectFloor]?.floorIndex == 0) {
                    runData.floorMap[selectFloor]?.floorIndex = selectFloor.replace("层", "").toInt()
                }
                if(runData.floorMap.containsKey(selectFloor)) {
                    // A room is added only when money strictly exceeds buildRoom and the floor
                    // holds fewer than maxRoomNum rooms. A full floor with enough money gets no
                    // message at all.
                    if (runData.accountMode.money > runData.accountMode.buildRoom &&
                        runData.floorMap[selectFloor]?.roomMap?.size!! < runData.floorMap[selectFloor]?.maxRoomNum!!){
                        runData.floorMap[selectFloor]?.funAddRoomData(true)
                        // The build cost is deducted as a negative change after the room is added.
                        runData.accountMode.funChangeMoney(-runData.accountMode.buildRoom.toFloat())
                    }else if (runData.accountMode.money <= runData.accountMode.buildRoom) {
                        Toast.makeText(activity ,"资金不足,需要￥${runData.accountMode.buildRoom}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // Spends ZL coins to finish construction of the floor named on the button at once.
        accUnlockButton.setOnClickListener{
            synchronized(runData.threadLock) {
                // Both values are parsed back out of the button's own text, which funUpdateFloor
                // writes as "<n>个ZL币\n加速<floorIndex>层"; changing that text format breaks this
                // parsing with a NumberFormatException.
                val needACC = accUnlockButton.text.toString().split("个")[0].toInt()
                val selectFloorTag = accUnlockButton.text.toString().split("加速")[1].replace("层","").toInt()
                if (needACC > runData.accountMode.zLAccount) {
                    Toast.makeText(activity, "Zl币数量不足", Toast.LENGTH_SHORT).show()
                } else {
                    // -1 is the value funUpdateFloor treats as finished, so the next update shows
                    // the add-room controls. The key is rebuilt with the same two-digit padding;
                    // for example, 3 gives "03层".
                    runData.floorMap["${String.format("%02d", selectFloorTag)}层"]?.doneTimeStamp = -1
                    runData.accountMode.funChangeZLAccount(-needACC.toLong())
                }
            }
        }
    }
    /**
     * Both adapters start empty, and the marks are cleared so the first funUpdateFloor pushes real
     * data into them.
     */
    private fun funInitListView(){
        updateFloorMark = ""
        updateRoomMark = ""
        floorList = rootView.findViewById(R.id.F1_ListView1)
        floorAdapter = FloorArrayAdapter(mainActivity, arrayListOf())
        floorList.adapter = floorAdapter
        roomList = rootView.findViewById(R.id.F1_ListView2)
        roomAdapter = RoomArrayAdapter(mainActivity, arrayListOf(), inflater)
        roomAdapter.accountMode = runData.accountMode
        roomList.adapter = roomAdapter
        // Unlocking takes two clicks. The first click only selects the entry. A second click on
        // the same entry builds the floor if money strictly exceeds (size+1)*buildFloor and
        // floorMap is below defineMaxFloorNum. For example, with 2 floors and a buildFloor of
        // 1000, the price is 3000.
        floorList.setOnItemClickListener { parent, view, position, id ->
            synchronized(runData.threadLock) {
                val value = parent.getItemAtPosition(position) as String
                if (value.contains("解锁")) {
                    var buildFlag = false
                    if (runData.accountMode.money > (runData.floorMap.size + 1) * runData.accountMode.buildFloor && selectFloor == value
                        && runData.floorMap.size < runData.defineMaxFloorNum
                    ) {
                        // The new floor is given the same lock that guards every other change in
                        // this class.
                        val tempData = FloorData(runData.threadLock)
                        // Build duration in hours: 720 for the first floor plus 240 per existing
                        // floor. For example, with 2 floors that is 2*10*24+720 = 1200 hours, or
                        // 50 days, matching the "工期" text of size*10+30 days in funUpdateFloor.
                        val finishData = runData.floorMap.size * 10 * 24 + 720
                        val finishTime = runData.dataTimeMode.funOutputAddTime(finishData)
                        tempData.funInitNewFloorData(5, runData.floorMap.size + 1, finishTime.second)
                        // Remaining time until finishTime, converted from hours to a day string
                        // for the floor's done-time label.
                        val data = runData.dataTimeMode.funDifferenceTime(finishTime.second)
                        tempData.funUpdateDoneTime(
                            runData.dataTimeMode.funChangeHourToDay(
                                data.toInt()
                            ) + " 后完成"
                        )
                        buildFlag = true
                        // Money is charged before funAddFloor, so floorMap.size is still the old
                        // count here and the charge matches the price checked above.
                        runData.accountMode.funChangeMoney(-((runData.floorMap.size + 1) * runData.accountMode.buildFloor).toFloat())
                        // The new key is the next index padded to two digits, e.g. "03层". Keeping
                        // every key in this format keeps the lookups by selectFloor and by the
                        // acceleration button's floor consistent.
                        runData.funAddFloor("${String.format("%02d", (runData.floorMap.size + 1))}层", tempData)
                    } else if (runData.accountMode.money <= (runData.floorMap.size + 1) * runData.accountMode.buildFloor && selectFloor == value
                    ) {
                        Toast.makeText(
                            activity,
                            "资金不足,解锁需要￥${(runData.floorMap.size + 1) * runData.accountMode.buildFloor}",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    // After a build, floorMap.size is read again after funAddFloor, so it names
                    // the floor just added: with 2 floors before, selectFloor becomes "03层".
                    // Otherwise the clicked entry stays selected, which may be the unlock entry
                    // itself.
                    selectFloor = if (buildFlag) {
                        "${String.format("%02d", runData.floorMap.size)}层"
                    } else {
                        value
                    }
                } else {
                    // An ordinary floor entry; the same floorIndex repair as in the add-room
                    // handler runs here.
                    selectFloor = value
                    if (runData.floorMap[selectFloor]?.floorIndex == 0) {
                        runData.floorMap[selectFloor]?.floorIndex = selectFloor.replace("层", "").toInt()
                    }
                }
            }
        }
    }
    /**
     * Redraws the whole screen from runData. It does nothing before the view exists or while
     * another fragment is open.
     */
    fun funUpdateFloor(){
        if (!lateVarState){
            return
        }
        if (runData.openFragmentIndex != frameIndex){
            // Cleared so the floor list is pushed to the adapter again once this fragment is
            // shown.
            updateFloorMark=""
            return
        }
        synchronized(runData.threadLock) {
            // With nothing selected, all three controls are hidden; the branches below show them
            // again once a floor or unlock entry is chosen.
            if (selectFloor == "") {
                addRoomButton.visibility = View.GONE
                addRoomTextView.visibility = View.GONE
                accUnlockButton.visibility = View.GONE
            }
            val tempList = arrayListOf<String>()
            // The unlock entry for the next index always comes first, followed by floorMap's keys
            // in reversed iteration order.
            tempList.add("解锁\n${String.format("%02d", (runData.floorMap.size + 1))}层")
            tempList.addAll(runData.floorMap.keys.reversed())
            if (updateFloorMark != tempList.toString()) {
                floorAdapter.funUpdateShow(tempList)
                updateFloorMark = tempList.toString()
            }
            // Only rows on screen have child views. getChildAt takes the offset from
            // firstVisiblePosition; for example, item 7 with first visible item 5 is child 2.
            for (index in floorList.firstVisiblePosition..floorList.lastVisiblePosition) {
                val listItem = floorList.getChildAt(index - floorList.firstVisiblePosition)
                if (floorAdapter.count != 0) {
                    val tempStr = floorList.getItemAtPosition(index).toString()

                    // The selection test comes first, so a selected unlock entry gets the
                    // selection colour rather than the unlock colour.
                    if (tempStr == selectFloor) {
                        listItem.setBackgroundColor(
                            Color.rgb(
                                185,
                                118,
                                90
                            )
                        )
                    } else if (tempStr.contains("解锁")) {
                        listItem.setBackgroundColor(
                            Color.rgb(
                                0,
                                139,
                                139
                            )
                        )
                    } else {
                        listItem.setBackgroundColor(
                            Color.rgb(
                                217,
                                150,
                                122
                            )
                        )
                    }
                }
            }
            if (runData.floorMap.containsKey(selectFloor)) {
                // The adapter reads floorData and roomData for the current floor, so they are set
                // before any list refresh.
                roomAdapter.floorData = runData.floorMap[selectFloor]!!
                roomAdapter.roomData = runData.floorMap[selectFloor]?.roomMap!!
                val tempList2 = arrayListOf<String>()
                tempList2.addAll(runData.floorMap[selectFloor]?.roomMap?.keys!!)
                // When the room keys change, the new list goes to the adapter and the method
                // returns. Labels and row styling then wait for the next call, when the rows match
                // the new data.
                if (updateRoomMark != tempList2.toString()) {
                    roomAdapter.funUpdateShow(tempList2)
                    updateRoomMark = tempList2.toString()
                    return
                } else {
                    // -1 marks a finished floor, also set by the acceleration button. Finished
                    // floors show the add-room controls with cost, room count and occupancy; any
                    // other value shows the acceleration button and the remaining build time.
                    if (runData.floorMap[selectFloor]?.doneTimeStamp?.toInt() == -1) {
                        addRoomButton.visibility = View.VISIBLE
                        addRoomTextView.visibility = View.VISIBLE
                        accUnlockButton.visibility = View.GONE
                        addRoomTextView.text = " 解锁房间需要￥${runData.accountMode.funCalculateRoomCost()}\n" +
                                " 已解锁${runData.floorMap[selectFloor]?.roomMap?.size}个" +
                                "(最多${runData.floorMap[selectFloor]?.maxRoomNum}个)\n" +
                                " 当前${selectFloor}入住率: ${String.format("%.2f", runData.floorMap[selectFloor]?.floorComeInRate)}%"
                    } else {

                        addRoomButton.visibility = View.GONE
                        addRoomTextView.visibility = View.VISIBLE
                        accUnlockButton.visibility = View.VISIBLE
                        val timeRemaining = runData.dataTimeMode.funDifferenceTime(
                            runData.floorMap[selectFloor]?.doneTimeStamp!!
                        )
                        // The cost is one ZL coin per three days remaining, truncated; for
                        // example, 100 hours remaining costs 1. accUnlockButton's click handler
                        // parses this exact format.
                        accUnlockButton.text = "${(timeRemaining / 24 / 3).toInt()}个ZL币\n加速${runData.floorMap[selectFloor]?.floorIndex}层"
                        addRoomTextView.text = runData.floorMap[selectFloor]?.doneTime.toString()
                    }
                }
                // Styles only the room rows on screen, using the same offset as the floor list.
                // The two detail lines are shown or hidden by runData.autoShowRoomMes1 and
                // autoShowRoomMes2.
                for (index in roomList.firstVisiblePosition..roomList.lastVisiblePosition) {
                    val listItem = roomList.getChildAt(index - roomList.firstVisiblePosition)
                    val textView1 =
                        listItem.findViewById<TextView>(R.id.LW2_TextView1)
                    val textView2 =
                        listItem.findViewById<TextView>(R.id.LW2_TextView2)
                    val textView3 =
                        listItem.findViewById<TextView>(R.id.LW2_TextView3)
                    textView2.visibility = if(runData.autoShowRoomMes1)  View.VISIBLE else View.GONE
                    textView3.visibility = if(runData.autoShowRoomMes2)  View.VISIBLE else View.GONE
                    // Rows are filled only when the adapter has items, since getItemAtPosition
                    // would fail on an empty list.
                    if (roomAdapter.count != 0) {
                        val tempStr = roomList.getItemAtPosition(index)
                        val mark = "${
                            runData.floorMap[selectFloor]?.roomMap?.get(tempStr)?.markName
                        }"
                        textView1.text =
                            " ${runData.floorMap[selectFloor]?.roomMap?.get(tempStr)?.roomNumber} (${mark})"
                        val leaveTime = "${
                            runData.floorMap[selectFloor]?.roomMap?.get(tempStr)?.leaveTime
                        }"
                        val dayPrice = runData.floorMap[selectFloor]?.roomMap?.get(tempStr)?.funGetDayPriceToString()
                        val maintain = runData.floorMap[selectFloor]?.roomMap?.get(tempStr)?.funGetMaintainToString()
                        val maintain2 = runData.floorMap[selectFloor]?.roomMap?.get(tempStr)?.funGetSpaceMaintainToString()
                        val goodReviewRate = String.format("%.2f",runData.floorMap[selectFloor]?.roomMap?.get(tempStr)?.positiveRate)
                        val maxStayTime = runData.floorMap[selectFloor]?.roomMap?.get(tempStr)?.roomSpaceString
                        val quality = "${runData.floorMap[selectFloor]?.roomMap?.get(tempStr)?.quality}"
                        // When leaveTime equals roomSpaceString, the row gets a grey background,
                        // the space maintenance cost and no review rate. Otherwise it is orange,
                        // showing funGetMaintainToString and the positive rate.
                        if (leaveTime == maxStayTime) {
                            textView2.text = " 入住 ￥$dayPrice/天\n 维护 ￥$maintain2/小时\n 品质 $quality"
                            textView3.text = " $leaveTime"
                            listItem.setBackgroundColor(Color.rgb(201, 201, 201))
                        } else {
                            textView2.text = " 入住 ￥$dayPrice/天\n 维护 ￥$maintain/小时\n 品质 $quality"
                            textView3.text = " $leaveTime (好评度:$goodReviewRate%)"
                            listItem.setBackgroundColor(Color.rgb(244, 164, 96))
                        }
                        // Only the grey branch writes exactly " $maxStayTime", so white text goes
                        // with that case and dim grey text goes with every other row.
                        if (textView3.text.toString() != " $maxStayTime") {
                            textView3.setTextColor(Color.rgb(105, 105, 105))
                        } else {
                            textView3.setTextColor(Color.rgb(255, 255, 255))
                        }
                    }
                }
            }else if (selectFloor.contains("解锁")){
                val tempList2 = arrayListOf<String>()
                if (updateRoomMark != tempList2.toString()) {
                    roomAdapter.funUpdateShow(tempList2)
                    updateRoomMark = tempList2.toString()
                }
                addRoomButton.visibility = View.GONE
                addRoomTextView.visibility = View.VISIBLE
                accUnlockButton.visibility = View.GONE
                addRoomTextView.text = "再次点击左侧解锁楼层\n需要￥${runData.accountMode.funCalculateFloorCost(runData.floorMap.size+1)}\n工期${runData.floorMap.size*10+30}天"
            }
        }
    }

    companion object {
        /**
         * Shared by every instance and reassigned in each onCreateView. It must be set before any
         * click handler or funUpdateFloor reads it.
         */
        lateinit var runData :RunData
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Fragment1().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
