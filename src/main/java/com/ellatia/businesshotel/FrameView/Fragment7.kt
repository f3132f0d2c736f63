/*
 * Shows the list of room templates and a line giving how many templates are unlocked, inside the
 * main activity. The creator must assign mainActivity before the view is built, because
 * onCreateView reads the application object through it and stores it in the shared companion
 * runData. onCreateView finds the views, builds the template adapter, and only then sets
 * lateVarState. After that, funUpdateShow can refresh the message text, and only while this
 * fragment's frameIndex matches the index runData marks as open.
 */
package com.ellatia.businesshotel.FrameView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.ellatia.businesshotel.ArrayAdapter.TemplateArrayAdapter
import com.ellatia.businesshotel.DataClass.RoomData
import com.ellatia.businesshotel.DataClass.RunData
import com.ellatia.businesshotel.MainActivity
import com.ellatia.businesshotel.R

/**
 * Bundle keys for the factory arguments; being private top-level constants, they are visible only
 * in this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [Fragment7.newInstance] factory method to
 * create an instance of this fragment.
 */
class Fragment7 : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var rootView: View

    lateinit var mainActivity: MainActivity
    lateinit var inflater: LayoutInflater
    private lateinit var showMessageTextView: TextView
    private lateinit var templateListView: ListView
    private lateinit var templateArrayAdapter: TemplateArrayAdapter
    private var lateVarState = false
    var frameIndex = -1    //Fragment的序号

    companion object {
        /**
         * Held in the companion, so every Fragment7 instance shares it, and each onCreateView
         * overwrites it with the same application object.
         */
        lateinit var runData: RunData

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment Fragment7.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Fragment7().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is built with its constructor instead of
        // newInstance, leaving both params null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws if mainActivity was not set before the view is created, or if the application
        // object is not a RunData.
        runData = mainActivity.application as RunData
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.f_fragment_7, container, false)

        showMessageTextView = rootView.findViewById(R.id.F7TextView1)
        templateListView = rootView.findViewById(R.id.F7ListView1)

        // Must follow the findViewById calls, since it assigns the adapter to templateListView.
        funInitListView()

        // Set last, so funUpdateShow never reaches a view that is not yet bound.
        lateVarState = true

        return rootView
    }

    private fun funInitListView(){
        //初始化模板列表
        templateArrayAdapter = TemplateArrayAdapter(mainActivity,runData.templateRoomMap.keys.toMutableList(),layoutInflater,false)
        // Gives the adapter a fresh RoomData built on the shared threadLock.
        templateArrayAdapter.currentRoom = RoomData(runData.threadLock)
        templateListView.adapter = templateArrayAdapter
    }

    fun funUpdateShow(){
        //更新显示
        if(!lateVarState){
            return
        }
        // Skips the update whenever another fragment is the one marked open.
        if(runData.openFragmentIndex != frameIndex){
            return
        }
        // For example, an unlockTemplateNum of 3 gives "已解锁3个模板,最多10个模板".
        val message = "已解锁" + runData.unlockTemplateNum + "个模板,最多10个模板"
        showMessageTextView.text = "  点击模板名可弹窗修改\n  " + message
    }
}
