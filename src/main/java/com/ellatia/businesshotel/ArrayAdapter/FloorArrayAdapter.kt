/*
 * Shows floor names in a ListView, one row per string, and highlights the first row with a
 * sea-green background while every other row gets a brown-orange one. funUpdateShow refills the
 * shared list in place and asks the ListView to redraw.
 */
package com.ellatia.businesshotel.ArrayAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.ellatia.businesshotel.R

class FloorArrayAdapter(
    private var context: Context,
    private var floorList: MutableList<String>
) : BaseAdapter() {

    // 返回ListView的item数量
    override fun getCount(): Int {
        return floorList.size
    }

    // 返回数据项
    override fun getItem(position: Int): String {
        return floorList[position]
    }

    // 返回数据项id
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // 为每个数据项填充并返回一个视图作为ListView的子视图
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when one is offered; otherwise inflates a new row unattached,
        // since the ListView attaches it itself.
        var rowView = convertView
        if (rowView == null) {
            val inflater = LayoutInflater.from(context)
            rowView = inflater.inflate(R.layout.lw_listview_1, parent, false)
        }
        val listItem = getItem(position)
        rowView!!.findViewById<TextView>(R.id.LW1_TextView1).text = listItem
        // Both branches set a colour because a recycled row may still carry the colour of its
        // earlier position.
        if (position == 0) rowView.setBackgroundColor(Color.rgb(32, 178, 170)) //lightSeaGreen
        else rowView.setBackgroundColor(Color.rgb(217, 150, 122))
        return rowView
    }

    // 更新当前显示
    fun funUpdateShow(newFloorList: List<String>) {
        // Clears and refills the list object given at construction, so the caller holding that
        // list sees the new contents too.
        floorList.clear()
        floorList.addAll(newFloorList)
        notifyDataSetChanged() // 通知适配器数据已更改
    }

}
