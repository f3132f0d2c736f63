/*
 * Lists template room keys, one row each, showing each template's name and, once it holds more
 * than one good, its goods count, cost, daily price and quality, all read from the shared
 * RunData.templateRoomMap. On unlocked rows, tapping the name opens a rename dialog that also
 * renames every room in allRoomMap carrying the old name. The first row button opens a tabbed
 * goods dialog over the template, and the second blanks and reinitialises it. When enableView is
 * true the row instead works as a picker: a tap copies the template's goods onto currentRoom,
 * adjusting money per good, then dismisses templateDialog, so both must be assigned before such a
 * tap.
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
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import com.ellatia.businesshotel.DataClass.RoomData
import com.ellatia.businesshotel.DataClass.RunData
import com.ellatia.businesshotel.MainActivity
import com.ellatia.businesshotel.R

class TemplateArrayAdapter(private var mainActivity: MainActivity, private var itemList: List<String>, private val inflater: LayoutInflater,
    private val enableView:Boolean) : BaseAdapter(){
    /**
     * Application object cast to RunData; it holds the template and room maps, money and lock
     * shared by every row.
     */
    private val runData = mainActivity.application as RunData
    /**
     * Dismissed after a picker-mode copy; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var templateDialog:AlertDialog
    /**
     * Target room that picker-mode taps copy template goods into.
     */
    lateinit var currentRoom: RoomData
    // 返回列表项的数量
    override fun getCount(): Int {
        return itemList.size
    }
    // 返回指定位置的列表项
    override fun getItem(position: Int): String {
        return itemList[position]
    }
    // 返回指定位置的列表项的ID
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    // 返回指定位置的列表项的视图
    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // 获取列表项的布局
        val view = convertView ?: LayoutInflater.from(mainActivity).inflate(R.layout.lw_listview_4, parent, false)
        // Key into templateRoomMap; the !! calls below throw if the key is missing.
        val data = itemList[position]
        val textView1 = view.findViewById<TextView>(R.id.LW4TextView1)
        val textView2 = view.findViewById<TextView>(R.id.LW4TextView2)
        val imageButton1 = view.findViewById<ImageButton>(R.id.LW4ImageButton1)
        val imageButton2 = view.findViewById<ImageButton>(R.id.LW4ImageButton2)
        // Declared outside the let block so the picker-mode summary further down can reuse the
        // count.
        var totalGoods = 0
        runData.templateRoomMap[data]!!.let { templateRoom ->
            // 显示模板名称，未命名时使用默认名称
            val roomName = templateRoom.markName
            textView1.text = roomName
            // An empty name gets a default and is written back, e.g. key "3" becomes "模板3", so
            // later renames have a name to match rooms on.
            if (textView1.text.toString()==""){
                textView1.text = "模板$data"
                runData.templateRoomMap[data]!!.markName = "模板$data"
            }
            //物品数量显示
            totalGoods  = runData.templateRoomMap[data]!!.roomGoodsMap.values.sum()
            // Totals of 0 or 1 count as undesigned, e.g. goods {a=1} shows 未设计 while {a=1, b=1}
            // shows the stats.
            if (totalGoods == 0 || totalGoods == 1) {
                textView2.text = "未设计"
            } else {
                val goodCount = "摆放物品 $totalGoods 件"
                val totalCost = "模板成本￥ ${runData.templateRoomMap[data]!!.goodCost}"
                val basePrice = "入住单价 ￥${runData.templateRoomMap[data]!!.dayPrice} "
                val quality = "房间品质 ${runData.templateRoomMap[data]!!.quality} "
                textView2.text = " $goodCount\n $totalCost\n $basePrice\n $quality"
            }
        }
        textView1.setOnClickListener {
            // Locked rows ignore name taps, e.g. with unlockTemplateNum 2 only positions 0 and 1
            // respond.
            if (position>=runData.unlockTemplateNum) return@setOnClickListener
            val dialogBuilder : AlertDialog.Builder = AlertDialog.Builder(mainActivity)
            // 获取对话框布局
            @SuppressLint("InflateParams")
            val dialogView: View = inflater.inflate(R.layout.dg_dialog_1,null)
            dialogBuilder.setView(dialogView)
            val dialog = dialogBuilder.create()
            val inputEditText = dialogView.findViewById<TextInputEditText>(R.id.DG1TextInputEditText)
            val imageButton1 = dialogView.findViewById<ImageButton>(R.id.DG1ImageButton1)
            val imageButton2 = dialogView.findViewById<ImageButton>(R.id.DG1ImageButton2)
            inputEditText.hint = "请输入模板名称"
            imageButton1.setOnClickListener {
                val markName = inputEditText.text.toString()
                if (markName.isEmpty()) Toast.makeText(mainActivity,"还未输入模板名称!",Toast.LENGTH_SHORT).show()
                else{
                    // 同步修改使用该模板名称的所有房间
                    val filteredMap : MutableMap<String, RoomData> = runData.allRoomMap.filterValues { roomData ->
                        roomData.markName == runData.templateRoomMap[data]!!.markName
                    } as MutableMap<String, RoomData>
                    val keys = filteredMap.keys
                    // Matching rooms were gathered while the template still had its old name;
                    // renaming first would make the filter match the new name instead.
                    runData.templateRoomMap[data]!!.markName = markName
                    keys.forEach {
                        runData.allRoomMap[it]!!.markName = markName
                    }
                    // Redraws the rows so the new name appears.
                    notifyDataSetChanged()
                    dialog.dismiss()
                }
            }
            // 取消按钮点击事件
            imageButton2.setOnClickListener { dialog.dismiss() } // 关闭对话框
            // 显示对话框
            dialog.show()
        }
        imageButton1.setOnClickListener {
            val dialogBuilder : AlertDialog.Builder = AlertDialog.Builder(mainActivity)
            // 获取对话框布局
            @SuppressLint("InflateParams")
            val dialogView: View = inflater.inflate(R.layout.dg_dialog_2,null)
            dialogBuilder.setView(dialogView)
            val dialog = dialogBuilder.create()
            // 获取自定义布局组件
            val viewPager1: ViewPager2 = dialogView.findViewById(R.id.DG2ViewPager1)
            val tabLayout1: TabLayout = dialogView.findViewById(R.id.DG2TabLayout1)
            //标签页
            val fragmentPagerAdapter = GoodsPagerAdapter(mainActivity,runData.templateRoomMap[data]!!,dialogView,runData.accountMode,true)
            viewPager1.adapter = fragmentPagerAdapter
            // 绑定标签页标题
            val tabLabels = listOf("基本\n设施", "通用\n家具", "网络\n通讯", "电子\n娱乐", "房间\n系统", "酒店\n服务")
            val tabLayoutMediator = TabLayoutMediator(tabLayout1, viewPager1) { tab, position ->
                tab.text = tabLabels[position]
            }
            tabLayoutMediator.attach()
            tabLayout1.setTabTextColors(Color.rgb(0xFF,0xFF,0xFF),Color.rgb(0x00,0x8B,0x8B))
            //关闭按钮
            val imageButton = dialogView.findViewById<ImageButton>(R.id.DG2ImageButton1)
            imageButton.setOnClickListener {
                // Refreshes on close so the row's goods count and stats reflect edits made in the
                // tabs.
                notifyDataSetChanged()
                dialog.dismiss()
            }
            //按钮函数
            val button1 =dialogView.findViewById<Button>(R.id.DG2Button1)
            val button2 = dialogView.findViewById<Button>(R.id.DG2Button2)
            //按钮视图
            button1.visibility = View.GONE
            button2.visibility = View.GONE
            // 显示对话框
            dialog.show()
        }
        imageButton2.setOnClickListener {
            //删除模板
            runData.templateRoomMap[data]!!.markName = ""
            runData.templateRoomMap[data]!!.funInitNewRoomData(-1,-1L,"",false)
            notifyDataSetChanged()
        }
        // Picker mode hides both row buttons and always shows the two-line stats, even for
        // templates with 0 or 1 goods.
        if (enableView) {
            imageButton1.visibility = View.GONE
            imageButton2.visibility = View.GONE
            val totalCost = "模板成本￥ ${runData.templateRoomMap[data]!!.goodCost}"
            val basePrice = "入住单价 ￥${runData.templateRoomMap[data]!!.dayPrice} "
            val quality = "房间品质 ${runData.templateRoomMap[data]!!.quality} "
            val goodCount = "摆放物品 $totalGoods 件"
            textView2.text = " $goodCount   $totalCost\n $basePrice   $quality"
            val listView = view.findViewById<View>(R.id.LW4View1)
            listView.setOnClickListener {
                // Affordability is checked against the template's whole goodCost, not the
                // difference actually paid below.
                if (runData.accountMode.money<runData.templateRoomMap[data]!!.goodCost){
                    Toast.makeText(mainActivity,"资金不足,无法复制模板到房间!",Toast.LENGTH_SHORT).show()
                }
                else{
                    // Holding threadLock serialises these room and money changes with other code
                    // locking the same object.
                    synchronized(runData.threadLock){
                        currentRoom.markName = runData.templateRoomMap[data]!!.markName
                        runData.templateRoomMap[data]!!.roomGoodsMap.keys.forEach { goodKey ->
                            val templateGoodNum = runData.templateRoomMap[data]!!.roomGoodsMap[goodKey]!!
                            // Every template good key must also exist in currentRoom.roomGoodsMap,
                            // or !! throws.
                            val currentGoodNum = currentRoom.roomGoodsMap[goodKey]!!
                            if (templateGoodNum!=currentGoodNum){
                                // Example: template 3, room 1 gives 2 and passes -2×price to
                                // funChangeMoney; template 1, room 3 gives -2 and passes +2×price.
                                // funSetGoodNumber receives this difference, not the target count.
                                val purchaseAmount = templateGoodNum - currentGoodNum
                                val purchaseCost = -purchaseAmount*currentRoom.equipContent.priceMap[goodKey]!!
                                runData.accountMode.funChangeMoney(purchaseCost)
                                currentRoom.funSetGoodNumber(goodKey,purchaseAmount)
                            }
                        }
                        templateDialog.dismiss()
                    }
                }
            }
        }
        else if (position>=runData.unlockTemplateNum){
            // Locked rows show 未解锁 and hide both buttons.
            textView2.text = "未解锁"
            imageButton1.visibility = View.GONE
            imageButton2.visibility = View.GONE
        }
        else {
            // Set explicitly because a recycled convertView may still carry GONE from a locked or
            // picker row.
            imageButton1.visibility = View.VISIBLE
            imageButton2.visibility = View.VISIBLE
        }
        return view
    }
}
