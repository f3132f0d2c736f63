/*
 * Lists the goods of one room, or of one template, in a ListView inside a room dialog. It hands
 * the adapter four text views from the surrounding dialog and fills them with the room's number,
 * good cost, quality and day price. The caller must set mainActivity, accountMode, roomData,
 * isTemplate, roomDialogView and goodItemList before the view is created, because onCreateView
 * reads all six of them.
 */
package com.ellatia.businesshotel.FrameView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.fragment.app.Fragment

import com.ellatia.businesshotel.ArrayAdapter.GoodsArrayAdapter
import com.ellatia.businesshotel.DataClass.RoomData
import com.ellatia.businesshotel.FunctionMode.AccountMode
import com.ellatia.businesshotel.MainActivity
import com.ellatia.businesshotel.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [Viewpage1Fragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class Viewpage1Fragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Used as the adapter's context, so it must be set before onCreateView.
     */
    lateinit var mainActivity: MainActivity //主界面
    lateinit var accountMode: AccountMode
    lateinit var roomData: RoomData //房间信息
    /**
     * Passed to the adapter unchanged, which lets the same adapter serve both a real room and a
     * template.
     */
    var isTemplate: Boolean = false //roomData是否为模板
    /**
     * Must already be inflated with the DG2TextView1 to DG2TextView4 ids, since the summary views
     * are looked up there and not in rootView.
     */
    lateinit var roomDialogView: View //关联的roomDialog窗口
    private lateinit var rootView: View
    private lateinit var goodList: ListView
    lateinit var goodAdapter: GoodsArrayAdapter
    /**
     * Copied into a new mutable list when the adapter is built, so this list itself is not changed
     * through the adapter.
     */
    lateinit var goodItemList: List<String>

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment Viewpage1Fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Viewpage1Fragment().apply {
                // Arguments set through a Bundle are kept by the fragment manager when the
                // fragment is recreated, whereas the lateinit fields above are not.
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
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.f_fragment_viewpage1, container, false)

        //初始化控件
        goodList = rootView.findViewById(R.id.DG2ListView1)

        //添加货物数据
        goodAdapter = GoodsArrayAdapter(mainActivity,goodItemList.toMutableList(),roomData,isTemplate)
        // The adapter receives references to the dialog's summary views, not to views inside this
        // fragment's layout.
        goodAdapter.viewGoodRoomNumber = roomDialogView.findViewById(R.id.DG2TextView1)
        goodAdapter.viewGoodCost = roomDialogView.findViewById(R.id.DG2TextView2)
        goodAdapter.viewGoodQuality = roomDialogView.findViewById(R.id.DG2TextView3)
        goodAdapter.viewGoodDayPrice = roomDialogView.findViewById(R.id.DG2TextView4)
        // These four assignments fill the summary once, with the room's values at the moment the
        // view is created.
        goodAdapter.viewGoodRoomNumber.text = roomData.roomNumber
        goodAdapter.viewGoodCost.text = roomData.funGetGoodCostToString()
        goodAdapter.viewGoodQuality.text = roomData.quality.toString()
        goodAdapter.viewGoodDayPrice.text = roomData.funGetDayPriceToString()
        // Assigned after construction but before the adapter is attached to the list.
        goodAdapter.accountMode = accountMode
        goodList.adapter = goodAdapter

        return rootView
    }
}
