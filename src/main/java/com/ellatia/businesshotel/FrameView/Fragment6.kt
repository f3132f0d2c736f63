/*
 * Settings page of the game: each switch mirrors one boolean flag in the application-wide RunData,
 * two buttons save or save-and-quit, and the title shows the last save time. The host must assign
 * mainActivity before the view is created, because onCreateView casts its application to RunData
 * and stores it in the companion field runData. onCreateView binds the views, attaches listeners,
 * copies current flags into the switches and only then sets lateVarState, so funUpdateShow, called
 * from outside, can refresh the title. Every listener writes RunData inside runData.threadLock.
 */
package com.ellatia.businesshotel.FrameView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ellatia.businesshotel.DataClass.RunData
import com.ellatia.businesshotel.MainActivity
import com.ellatia.businesshotel.R
import kotlin.jvm.JvmStatic

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [Fragment6.newInstance] factory method to
 * create an instance of this fragment.
 */
class Fragment6 : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Must be set by the host before onCreateView runs; it supplies the RunData application and is
     * finished by the quit button.
     */
    lateinit var mainActivity: MainActivity

    private lateinit var rootView: View
    /**
     * Stays false until onCreateView has bound every lateinit view, so funUpdateShow cannot touch
     * an uninitialized view and throw.
     */
    private var lateVarState = false
    /**
     * Counts title taps; funUpdateShow resets it whenever another page is open, so the ten taps
     * must all land during one visit.
     */
    private var onclickNum = 0

    private lateinit var saveTextView: TextView
    private lateinit var saveImageButton: ImageButton
    private lateinit var saveSwitch: Switch
    private lateinit var closeDialogSwitch: Switch
    private lateinit var quitImageButton: ImageButton
    private lateinit var showRoom1Switch: Switch
    private lateinit var showRoom2Switch: Switch
    private lateinit var showLineChart1Switch: Switch
    private lateinit var showLineChart2Switch: Switch
    private lateinit var showLineChart3Switch: Switch
    private lateinit var showLineChart4Switch: Switch
    private lateinit var showLineChart5Switch: Switch
    private lateinit var showLineChart6Switch: Switch
    private lateinit var showLineChart7Switch: Switch
    /**
     * Compared with runData.openFragmentIndex in funUpdateShow; while it stays -1 the title
     * updates only if openFragmentIndex is also -1.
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
    ): View? {
        // Reassigns the companion field on every view creation, so all instances share the latest
        // RunData.
        runData = mainActivity.application as RunData
        rootView = inflater.inflate(R.layout.f_fragment_6, container, false)

        saveTextView = rootView.findViewById(R.id.F6TextView1)
        saveImageButton = rootView.findViewById(R.id.F6ImageButton1)
        saveSwitch = rootView.findViewById(R.id.F6Switch1)
        closeDialogSwitch = rootView.findViewById(R.id.F6Switch2)
        quitImageButton = rootView.findViewById(R.id.F6ImageButton2)
        showRoom1Switch = rootView.findViewById(R.id.F6Switch3)
        showRoom2Switch = rootView.findViewById(R.id.F6Switch4)
        showLineChart1Switch = rootView.findViewById(R.id.F6Switch5)
        showLineChart2Switch = rootView.findViewById(R.id.F6Switch6)
        showLineChart3Switch = rootView.findViewById(R.id.F6Switch7)
        showLineChart4Switch = rootView.findViewById(R.id.F6Switch8)
        showLineChart5Switch = rootView.findViewById(R.id.F6Switch9)
        showLineChart6Switch = rootView.findViewById(R.id.F6Switch10)
        showLineChart7Switch = rootView.findViewById(R.id.F6Switch11)

        // Listeners are attached before funInitConfig, so a switch whose flag is true fires its
        // listener there and writes the same value back into RunData.
        funInitButton()
        funInitConfig()

        lateVarState = true

        return rootView
    }

    private fun funInitButton(){
        // every tenth tap on the title adds money
        saveTextView.setOnClickListener {
            onclickNum++
            if (onclickNum >= 10){
                onclickNum = 0
                synchronized(runData.threadLock){
                    runData.accountMode.money += 1000000
                }
            }
        }
        saveImageButton.setOnClickListener {
            synchronized(runData.threadLock){
                // threadSaveState is true only while the save runs; the inner synchronized takes
                // the same monitor again, which JVM monitors allow to the thread already holding
                // it.
                runData.threadSaveState = true
                synchronized(runData.threadLock){
                    runData.funSaveDataToShare()
                }
                runData.threadSaveState = false
            }
        }
        // Each switch listener below copies the new checked state into one RunData flag under the
        // lock.
        saveSwitch.setOnCheckedChangeListener { buttonView, ischecked ->
            synchronized(runData.threadLock){//自动存档开关
                runData.autoSaveState = ischecked
            }
        }
        closeDialogSwitch.setOnCheckedChangeListener { buttonView, ischecked ->
            synchronized(runData.threadLock){
                runData.autoCloseMesDialog = ischecked
            }
        }
        quitImageButton.setOnClickListener {
            synchronized(runData.threadLock){
                // Data is saved under the lock before the activity finishes, so the current flags
                // and money are written out first.
                runData.funSaveDataToShare()
            }
            mainActivity.finish()
        }
        showRoom1Switch.setOnCheckedChangeListener { buttonView, ischecked ->
            synchronized(runData.threadLock) {
                runData.autoShowRoomMes1 = ischecked
            }
        }
        showRoom2Switch.setOnCheckedChangeListener { buttonView, ischecked ->
            synchronized(runData.threadLock) {
                runData.autoShowRoomMes2 = ischecked
            }
        }
        showLineChart1Switch.setOnCheckedChangeListener { buttonView, ischecked ->
            synchronized(runData.threadLock) {
                runData.autoShowLineChart1 = ischecked
            }
        }
        showLineChart2Switch.setOnCheckedChangeListener { buttonView, ischecked ->
            synchronized(runData.threadLock) {
                runData.autoShowLineChart2 = ischecked
            }
        }
        showLineChart3Switch.setOnCheckedChangeListener { buttonView, ischecked ->
            synchronized(runData.threadLock) {
                runData.autoShowLineChart3 = ischecked
            }
        }
        showLineChart4Switch.setOnCheckedChangeListener { buttonView, ischecked ->
            synchronized(runData.threadLock) {
                runData.autoShowLineChart4 = ischecked
            }
        }
        showLineChart5Switch.setOnCheckedChangeListener { buttonView, ischecked ->
            synchronized(runData.threadLock) {
                runData.autoShowLineChart5 = ischecked
            }
        }
        showLineChart6Switch.setOnCheckedChangeListener { buttonView, ischecked ->
            synchronized(runData.threadLock) {
                runData.autoShowLineChart6 = ischecked
            }
        }
        showLineChart7Switch.setOnCheckedChangeListener { buttonView, ischecked ->
            synchronized(runData.threadLock) {
                runData.autoShowLineChart7 = ischecked
            }
        }
    }

    /**
     * Pushes the stored RunData flags into the switches so the page opens showing the current
     * settings.
     */
    private fun funInitConfig(){
        saveSwitch.isChecked = runData.autoSaveState
        closeDialogSwitch.isChecked = runData.autoCloseMesDialog
        showRoom1Switch.isChecked = runData.autoShowRoomMes1
        showRoom2Switch.isChecked = runData.autoShowRoomMes2
        showLineChart1Switch.isChecked = runData.autoShowLineChart1
        showLineChart2Switch.isChecked = runData.autoShowLineChart2
        showLineChart3Switch.isChecked = runData.autoShowLineChart3
        showLineChart4Switch.isChecked = runData.autoShowLineChart4
        showLineChart5Switch.isChecked = runData.autoShowLineChart5
        showLineChart6Switch.isChecked = runData.autoShowLineChart6
        showLineChart7Switch.isChecked = runData.autoShowLineChart7
    }
    fun funUpdateShow(){
        // Returns before onCreateView has finished binding views.
        if (!lateVarState) return

        // When this page is not the open one, only the tap counter is reset and the title is left
        // unchanged.
        if (runData.openFragmentIndex != frameIndex){
            onclickNum = 0
            return
        }

        // The title text embeds the save-time string kept by runData.writeShareMode.
        saveTextView.text = "保存设置(存档: ${runData.writeShareMode.saveTimeString})"
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment Fragment6.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Fragment6().apply {
                // Arguments are stored in a Bundle so onCreate can read them back when the system
                // recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }

        /**
         * Shared by every Fragment6 instance and set in onCreateView; reading it earlier throws
         * because it is lateinit.
         */
        lateinit var runData: RunData

    }
}
