/*
 * Shows the player's progress toward two thresholds, fame and total stay hours, along with
 * random-event cooldowns and ad bonuses, all read from the shared RunData application object. The
 * host must set mainActivity before onCreateView runs, because that method reads its application
 * and binds the views. funUpdateShow is called from outside and redraws only after the views exist
 * and only while this fragment's frameIndex equals runData.openFragmentIndex.
 */
package com.ellatia.businesshotel.FrameView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.ellatia.businesshotel.DataClass.RunData
import com.ellatia.businesshotel.MainActivity
import com.ellatia.businesshotel.R

import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [Fragment5.newInstance] factory method to
 * create an instance of this fragment.
 */
class Fragment5 : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Must be assigned before onCreateView, which reads its application; otherwise accessing it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mainActivity: MainActivity

    /**
     * Stays -1 until the caller assigns it; funUpdateShow compares it with
     * runData.openFragmentIndex.
     */
    var frameIndex :Int = -1

    private lateinit var rootView: View

    private lateinit var wellKnownTextView:TextView
    private lateinit var stayHourTextView:TextView
    private lateinit var wellKnownProgressBar:ProgressBar
    private lateinit var stayHourProgressBar:ProgressBar
    private lateinit var randomEventCoolTime:TextView
    private lateinit var otherAddRoomNumTextView:TextView
    private lateinit var otherAddCustomerTextView:TextView

    /**
     * Becomes true once onCreateView has bound the lateinit views, so funUpdateShow cannot touch
     * them earlier and throw.
     */
    private var lateVarState = false

    companion object{
        /**
         * Held in the companion, so it is shared by all instances and reassigned on each
         * onCreateView.
         */
        lateinit var runData: RunData

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Fragment5().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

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
        // Throws ClassCastException if the application is not a RunData.
        runData = mainActivity.application as RunData

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.f_fragment_5, container, false)

        wellKnownTextView = rootView.findViewById(R.id.F5TextView2)
        stayHourTextView = rootView.findViewById(R.id.F5TextView3)
        wellKnownProgressBar = rootView.findViewById(R.id.F5ProgressBar1)
        stayHourProgressBar = rootView.findViewById(R.id.F5ProgressBar2)
        randomEventCoolTime = rootView.findViewById(R.id.F5textView1)
        otherAddRoomNumTextView = rootView.findViewById(R.id.F5TextView4)
        otherAddCustomerTextView = rootView.findViewById(R.id.F5TextView5)

        lateVarState = true

        return rootView
    }

    fun funUpdateShow(){
        if(!lateVarState){
            return
        }

        // Only the fragment currently open refreshes its views; the others return without drawing.
        if(runData.openFragmentIndex != frameIndex){
            return
        }

        wellKnownTextView.text = "1.当前知名度 大于 ${runData.accountMode.maxWellKnown.toInt()}(当前:${runData.accountMode.wellKnown})"
        stayHourTextView.text = "2.累计入住时长 大于 ${runData.accountMode.maxStayHour.toInt()}(当前:${runData.accountMode.stayHour})"

        // ProgressBar takes Ints, so scaling by 1000 keeps fractional progress: a value of 2.5 out
        // of 10 becomes 2500 of 10000, or 25%.
        wellKnownProgressBar.max = (runData.accountMode.maxWellKnown * 1000f).toInt()
        wellKnownProgressBar.progress = (runData.accountMode.wellKnown * 1000f).toInt()

        // Without scaling, fractional hours are truncated: 7.9 out of 10 shows as 7.
        stayHourProgressBar.max = runData.accountMode.maxStayHour.toInt()
        stayHourProgressBar.progress = runData.accountMode.stayHour.toInt()

        randomEventCoolTime.text = "随机会议事件冷却时间: ${runData.randomEvent1CoolTime}天\n随机活动事件冷却时间: ${runData.randomEvent2CoolTime}天\n随机协会事件冷却时间: ${runData.randomEvent3CoolTime}天\n"

        otherAddRoomNumTextView.text = "广告解锁房间数量: ${runData.otherAddRoomNum}"
        otherAddCustomerTextView.text = "广告增加基础客流: ${runData.otherAddCustomer}"
    }
}
