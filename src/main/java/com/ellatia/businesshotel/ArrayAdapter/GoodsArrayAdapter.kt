/*
 * Lists a room's goods with price, count, limit, quality and unit-price bonus, and lets the user
 * remove or add one unit at a time. Each click changes the count through roomData, redraws that
 * row's texts and colour, and refreshes the room-wide cost, quality and day-price views. Outside
 * template mode each change also moves money through accountMode. Adding charges the item's price
 * and is refused when money is short, and removing refunds it. The lateinit fields must be
 * assigned by the owner before any button is clicked, or the click throws.
 */
package com.ellatia.businesshotel.ArrayAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import com.ellatia.businesshotel.DataClass.RoomData
import com.ellatia.businesshotel.FunctionMode.AccountMode
import com.ellatia.businesshotel.R

class GoodsArrayAdapter(
    private var context: Context,
    private var goodList: List<String>,
    private var roomData: RoomData,
    private var isTemplate: Boolean
) : BaseAdapter() {

    /**
     * Views outside the list that show room totals; both click handlers rewrite them after every
     * change.
     */
    lateinit var viewGoodCost: TextView
    lateinit var viewGoodQuality: TextView
    lateinit var viewGoodDayPrice: TextView
    lateinit var viewGoodRoomNumber: TextView
    /**
     * Read only when isTemplate is false, so template mode can leave it unassigned.
     */
    lateinit var accountMode: AccountMode

    // 返回ListView的item数量
    override fun getCount(): Int {
        return goodList.size
    }

    // 返回数据项
    override fun getItem(position: Int): String {
        return goodList[position]
    }

    // 返回数据项id
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // 为每个数据项填充并返回一个视图作为ListView的子视图
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = convertView ?: run {
            val inflater = LayoutInflater.from(context)
            inflater.inflate(R.layout.lw_listview_3, parent, false)
        }
        val currentItem = getItem(position)
        //获取ListView的控件
        val viewGoodName = view.findViewById<TextView>(R.id.LW3_TextView1)
        val viewGoodSet = view.findViewById<TextView>(R.id.LW3_TextView2)
        val viewGoodChange = view.findViewById<TextView>(R.id.LW3_TextView3)
        //设置ListView的相关显示信息
        viewGoodName.text = "${currentItem}(￥${roomData.equipContent.priceMap[currentItem]})"
        funSetTextShow(viewGoodSet, viewGoodChange, currentItem)
        funSetTextColor(viewGoodSet, currentItem)
        val imgSubtract = view.findViewById<ImageButton>(R.id.LW3_ImageButton1)
        val imgPlus = view.findViewById<ImageButton>(R.id.LW3_ImageButton2)
        //为菜单按钮添加监听事件
        imgSubtract.setOnClickListener {
            // Keeps 床 at one or more and other items at zero or more. For example, with 床 at 1,
            // the first test passes by name but the second fails (1 > 1 is false), so nothing
            // changes. An item other than 床 at 0 fails the first test. Both !! throw if the item
            // is missing from roomGoodsMap.
            if (roomData.roomGoodsMap[currentItem]!! > 0 || currentItem == "床") {
                if (roomData.roomGoodsMap[currentItem]!! > 1 || currentItem != "床") {
                    if (!isTemplate) {
                        val reCost = roomData.equipContent.priceMap[currentItem]
                        // Removing refunds the full unit price, the mirror of the charge made when
                        // adding.
                        if (reCost != null) accountMode.funChangeMoney(reCost)
                    }
                    roomData.funSetGoodNumber(currentItem, -1)
                    funSetTextShow(viewGoodSet, viewGoodChange, currentItem)
                    funSetTextColor(viewGoodSet, currentItem)
                    viewGoodCost.text = roomData.funGetGoodCostToString()
                    viewGoodQuality.text = roomData.quality.toString()
                    viewGoodDayPrice.text = roomData.funGetDayPriceToString()
                }
            }
        }
        //为菜单按钮添加监听事件
        imgPlus.setOnClickListener {
            // Adds only below the item's limit; !! throws if the item has no entry in limitMap or
            // roomGoodsMap.
            if (roomData.roomGoodsMap[currentItem]!! < roomData.equipContent.limitMap[currentItem]!!) {
                if (!isTemplate) {
                    val reCost = roomData.equipContent.priceMap[currentItem]!!
                    // Example: money 80 and price 100 give flag false. The user sees the toast,
                    // and the handler returns before the count or totals change.
                    val flag: Boolean = accountMode.money >= reCost
                    if (!flag) Toast.makeText(context, "资金余额不足", Toast.LENGTH_LONG).show()
                    if (flag) accountMode.funChangeMoney(-reCost)
                    else return@setOnClickListener
                }
                // Reached only after payment succeeds, or directly in template mode where no money
                // moves.
                roomData.funSetGoodNumber(currentItem, 1)
                funSetTextShow(viewGoodSet, viewGoodChange, currentItem)
                funSetTextColor(viewGoodSet, currentItem)
                viewGoodCost.text = roomData.funGetGoodCostToString()
                viewGoodQuality.text = roomData.quality.toString()
                viewGoodDayPrice.text = roomData.funGetDayPriceToString()
            }
        }
        //返回视图
        return view
    }

    // 字符串显示
    private fun funSetTextShow(
        textView2: TextView,
        textView3: TextView,
        currentItem: String
    ) {
        textView2.text =
            "数量: ${roomData.roomGoodsMap[currentItem]}" +
                    " (上限: ${roomData.equipContent.limitMap[currentItem]}个)"
        textView3.text = "品质: +${roomData.equipContent.qualityMap[currentItem]}" +
                "    单价: +${roomData.equipContent.addPrice[currentItem]}"
    }

    // 字符串颜色
    private fun funSetTextColor(
        textView2: TextView,
        currentItem: String
    ) {
        when {
            // Order matters: the limit test comes first, so a count of 0 with a limit of 0 shows
            // red, not green. With a limit of 3, a count of 3 is red, 0 is green and 1 is white.
            roomData.roomGoodsMap[currentItem]!! >= roomData.equipContent.limitMap[currentItem]!! -> {
                textView2.setTextColor(Color.rgb(255, 64, 64)) //red
            }
            roomData.roomGoodsMap[currentItem]!! <= 0 -> {
                textView2.setTextColor(Color.rgb(0, 128, 0)) //green
            }
            else -> {
                textView2.setTextColor(Color.rgb(255, 255, 255)) //white
            }
        }
    }
}
