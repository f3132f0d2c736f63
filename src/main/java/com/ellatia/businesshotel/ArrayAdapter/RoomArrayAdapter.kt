/*
 * Shows one list row per room ID, and each row has two buttons. The first button opens an editor
 * dialog. In it, a ViewPager2 driven by GoodsPagerAdapter shows the room's RoomData, a TabLayout
 * is linked to the pager, and two buttons open text-input dialogs that rename the room's number or
 * mark name. The second button opens a picker listing template rooms from RunData through
 * TemplateArrayAdapter. The lateinit roomData and accountMode must be assigned before any row
 * button is clicked, and funUpdateShow swaps the row IDs in place and redraws.
 */
package com.ellatia.businesshotel.ArrayAdapter

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.Toast
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import androidx.viewpager2.widget.ViewPager2
import com.ellatia.businesshotel.DataClass.FloorData
import com.ellatia.businesshotel.DataClass.RoomData
import com.ellatia.businesshotel.DataClass.RunData
import com.ellatia.businesshotel.FunctionMode.AccountMode
import com.ellatia.businesshotel.MainActivity
import com.ellatia.businesshotel.R

/**
 * roomIDList is the list the rows read from, and funUpdateShow clears and refills this same
 * object, so a caller holding it sees those changes.
 */
class RoomArrayAdapter (private val context: MainActivity, // 这里使用MainActivity作为上下文
                        private val roomIDList: MutableList<String>,private val inflater: LayoutInflater):BaseAdapter()
{
    /**
     * Keyed by the IDs in roomIDList, and every lookup uses !!, so an ID with no entry throws
     * NullPointerException when a row button is clicked.
     */
    lateinit var roomData:MutableMap<String, RoomData>

    lateinit var accountMode: AccountMode

    lateinit var floorData: FloorData

    /**
     * The cast needs the application object to be a RunData, otherwise construction throws
     * ClassCastException.
     */
    private val runData= context.application as RunData

    override fun getCount(): Int {
        return roomIDList.size
    }

    override fun getItem(position: Int): String {
        return roomIDList[position]
    }

    /**
     * The ID is just the position, so after funUpdateShow the same ID can belong to a different
     * room.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        // A recycled row is reused and only a missing one is inflated; the listeners below are set
        // again on every bind, replacing those of the row's previous room.
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.lw_listview_2, parent, false)
        }

        // Captured by every listener of this bind, so the dialogs always act on the room this row
        // currently shows.
        val room = roomIDList[position]

        view!!.findViewById<Button>(R.id.LW2_Button1).setBackgroundColor(Color.rgb(0, 139, 139))
        view!!.findViewById<Button>(R.id.LW2_Button1).setOnClickListener {
            val builder = AlertDialog.Builder(context)
            val dialogView = inflater.inflate(R.layout.dg_dialog_2, null)
            builder.setView(dialogView)
            val dialog = builder.create()

            val dg2ViewPager = dialogView.findViewById<ViewPager2>(R.id.DG2ViewPager1)// 找到ViewPager2
            val tabLayout = dialogView.findViewById<TabLayout>(R.id.DG2TabLayout1)      // 找到 TabLayout

            // 3. 创建并设置 Adapter
            val roomData=roomData[room]!!
            // Kept in a local because the number dialog below reaches its fragment to refresh the
            // shown room number.
            val pagerAdapter = GoodsPagerAdapter(context,roomData, dialogView, accountMode,false)
            dg2ViewPager.adapter = pagerAdapter

            // 4. TabLayoutMediator：将TabLayout和ViewPager2关联起来
            TabLayoutMediator(tabLayout, dg2ViewPager) { tab, position ->
                // 在这里为每个tab设置标题
                tab.text = listOf(
                    "基本\n设施", "通用\n家具", "网络\n通讯", "电子\n娱乐", "房间\n系统", "酒店\n服务")[position]
            }.attach()

            // White marks unselected tab text, and teal marks the selected tab, matching the row
            // button colour.
            tabLayout.setTabTextColors(
                Color.rgb(255, 255, 255),  // 未选中的字体颜色
                Color.rgb(0, 139, 139)  // 选中的字体颜色
            )


            val imageButton1=dialogView.findViewById<ImageButton>(R.id.DG2ImageButton1)
            imageButton1.setOnClickListener {
                dialog.dismiss()
            }


            val button=dialogView.findViewById<Button>(R.id.DG2Button1)
            button.setOnClickListener {

                val builder = AlertDialog.Builder(context)
                // These names shadow the outer dialogView and dialog, so dismiss here closes only
                // the input dialog and leaves the editor open.
                val dialogView = inflater.inflate(R.layout.dg_dialog_1, null)
                builder.setView(dialogView)
                val dialog = builder.create()

                val textInputEditText = dialogView.findViewById<TextInputEditText>(R.id.DG1TextInputEditText)
                val imageButton1 = dialogView.findViewById<ImageButton>(R.id.DG1ImageButton1)
                val imageButton2 = dialogView.findViewById<ImageButton>(R.id.DG1ImageButton2)

                textInputEditText.hint = "请输入房间号"

                imageButton1.setOnClickListener {
                    val string = textInputEditText.text.toString()
                    // Only empty text is rejected, so whitespace-only input is accepted as a room
                    // number.
                    if (string.isEmpty()) {
                        Toast.makeText(context, "还未输入房间号!", Toast.LENGTH_SHORT).show()
                    } else {
                        // The qualified this is needed because the local roomData in the enclosing
                        // lambda is a single RoomData and hides the map field.
                        this@RoomArrayAdapter.roomData[room]!!.funSetRoomNumber(string)
                        // Writes the new number straight into the open editor's view so it updates
                        // without rebuilding the pager.
                        pagerAdapter.fragment.goodAdapter.viewGoodRoomNumber.text =
                            this@RoomArrayAdapter.roomData[room]!!.roomNumber
                        dialog.dismiss()
                    }
                }

                imageButton2.setOnClickListener { dialog.dismiss() }

                dialog.show()
            }

            val button2=dialogView.findViewById<Button>(R.id.DG2Button2)
            button2.setOnClickListener {

                val builder = AlertDialog.Builder(context)
                val dialogView = inflater.inflate(R.layout.dg_dialog_1, null)
                builder.setView(dialogView)
                val dialog = builder.create()

                val textInputEditText = dialogView.findViewById<TextInputEditText>(R.id.DG1TextInputEditText)
                val imageButton1 = dialogView.findViewById<ImageButton>(R.id.DG1ImageButton1)
                val imageButton2 = dialogView.findViewById<ImageButton>(R.id.DG1ImageButton2)

                textInputEditText.hint = "请输入房间类型"

                imageButton1.setOnClickListener {
                    val string = textInputEditText.text.toString()
                    if (string.isEmpty()) {
                        Toast.makeText(context, "还未输入房间类型!", Toast.LENGTH_SHORT).show()
                    } else {
                        this@RoomArrayAdapter.roomData[room]!!.funSetMarkName(string)
                        dialog.dismiss()
                    }
                }

                imageButton2.setOnClickListener { dialog.dismiss() }

                dialog.show()
            }

            // 显示对话框
            dialog.show()

        }


        view!!.findViewById<Button>(R.id.LW2_Button2).setOnClickListener {
            val builder = AlertDialog.Builder(context)
            val dialogView = inflater.inflate(R.layout.dg_dialog_4, null)
            builder.setView(dialogView)
            val dialog = builder.create()

            val imageButton1 = dialogView.findViewById<ImageButton>(R.id.DG4ImageButton1)       //关闭窗口
            imageButton1.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()

            val listView=dialogView.findViewById<ListView>(R.id.DG4Listview1)
            val allRoom=runData.templateRoomMap
            // 只保留物品总数大于1的模板房间
            val filteredMap = allRoom.filterValues { it.roomGoodsMap.values.sum() > 1 }
            // Template goods counts {1} sum to 1 and are dropped, while {1, 1} sum to 2 and are
            // kept; key order follows the filtered map.
            val templateKeys=filteredMap.keys.toMutableList()

            val adapter=TemplateArrayAdapter(context,templateKeys,inflater,true)
            // The picker is given the room being edited and its own dialog.
            adapter.currentRoom=roomData[room]!!
            adapter.templateDialog=dialog
            listView.adapter=adapter
       }

        return view
    }

    @SuppressLint("NotifyDataSetChanged")
    fun funUpdateShow(newRoomIDList: MutableList<String>)
    {
        // newRoomIDList must be a different object from roomIDList, since clearing first would
        // also empty it and leave no rows.
        this.roomIDList.clear()
        this.roomIDList.addAll(newRoomIDList)
        // Redraws every visible row through getView, and the SuppressLint only silences the lint
        // warning about this broad refresh.
        this.notifyDataSetChanged()
    }
}
