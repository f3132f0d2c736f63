/*
 * Shows five save slots in a ListView, each with the text stored for it in the softConfig
 * preferences file. Tapping a row loads that slot into the application-wide RunData and then
 * re-initialises the main views. Tapping the row's icon empties the slot's own preferences file
 * and marks the slot with the empty text in softConfig. saveTimeMap caches the softConfig values
 * and is reloaded after each clear so the rows match the file.
 */
package com.ellatia.businesshotel.ArrayAdapter

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.TextView

import com.ellatia.businesshotel.DataClass.RunData
import com.ellatia.businesshotel.MainActivity
import com.ellatia.businesshotel.R

class LoginDialogAdapter(
    private var mainActivity: MainActivity,
    private var itemList: List<String>
) : BaseAdapter() {

    private val softConfigName = "softConfig"

    private val saveTimeMap = mutableMapOf<String, String>()

    /**
     * The list needs at least five items, or this indexing throws during construction. Items past
     * the fifth have no saveTimeMap entry, so getView would throw on them.
     */
    private val save1String = itemList[0]

    private val save2String = itemList[1]

    private val save3String = itemList[2]

    private val save4String = itemList[3]

    private val save5String = itemList[4]

    private val spaceString = "空"

    private val saveFileString = "存档"

    /**
     * Runs after the property initialisers above it, which it relies on for the file name and the
     * five slot names.
     */
    init {
        // 初始化SoftConfig数据
        initSoftConfig()
    }

    // 返回ListView的item数量
    override fun getCount(): Int {
        return itemList.size
    }

    // 返回数据项
    override fun getItem(position: Int): String {
        return itemList[position]
    }

    // 返回数据项id
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // 为每个数据项填充并返回一个视图作为ListView的子视图
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = convertView ?: run {
            val inflater = LayoutInflater.from(mainActivity)
            inflater.inflate(R.layout.dg1_listview_1, parent, false)
        }
        val currentItem = getItem(position)
        val saveItemButton1 = view.findViewById<View>(R.id.LW1View1)
        val saveItemText1 = view.findViewById<TextView>(R.id.LW1TextView1)
        val saveItemText2 = view.findViewById<TextView>(R.id.LW1TextView2)
        val saveItemButton2 = view.findViewById<ImageButton>(R.id.LW1ImageButton1)
        saveItemText1.text = currentItem
        // Non-null for the five slot names because initSoftConfig fills an entry for each before
        // any row is drawn.
        saveItemText2.text = saveTimeMap[currentItem]!!
        // Example: an item 存档1 maps to the preferences file SaveData1; a name without 存档 is used
        // unchanged.
        val filePreferenceName = saveItemText1.text.toString().replace(saveFileString,"SaveData")
        // 设置选中响应
        saveItemButton1.setOnClickListener {
            //initRunData：根据存档名称初始化全局运行数据
            (mainActivity.application as RunData).funInitRunData(filePreferenceName)
            //全局视图正常数据初始化
            mainActivity.funInitViewAndRunData()
        }
        //设置图标点击监听器
        saveItemButton2.setOnClickListener {
            //取出文件
            val editor: SharedPreferences.Editor = mainActivity
                .getSharedPreferences(filePreferenceName, Context.MODE_PRIVATE)
                .edit()
            //清空编辑器
            editor.clear()
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply()
            //取出SoftConfig文件
            val softConfig: SharedPreferences.Editor = mainActivity
                .getSharedPreferences(softConfigName, Context.MODE_PRIVATE)
                .edit()
            // Keyed by the slot's display name, the same key initSoftConfig reads, so the reload
            // below shows the empty text.
            softConfig.putString(saveItemText1.text.toString(), spaceString)
            softConfig.apply()
            //更新
            initSoftConfig()
            // Redraws the rows only after saveTimeMap has been refreshed from the file.
            notifyDataSetChanged()
        }
        return view
    }

    // 初始化SoftConfig数据
    private fun initSoftConfig() {
        val setting = mainActivity
            .getSharedPreferences(softConfigName, Context.MODE_PRIVATE)
        // The softConfigName key works as a marker that defaults were written. Once it exists,
        // stored slot texts are never reset here on later constructions.
        if (!setting.contains(softConfigName)) {
            val editor = setting.edit()
            editor.putString(softConfigName, softConfigName)
            editor.putString(save1String, spaceString)
            editor.putString(save2String, spaceString)
            editor.putString(save3String, spaceString)
            editor.putString(save4String, spaceString)
            editor.putString(save5String, spaceString)
            editor.apply()
        }
        // The default covers a missing key. toString turns the nullable result into a non-null
        // string for the map.
        saveTimeMap[save1String] = setting.getString(save1String, spaceString).toString()
        saveTimeMap[save2String] = setting.getString(save2String, spaceString).toString()
        saveTimeMap[save3String] = setting.getString(save3String, spaceString).toString()
        saveTimeMap[save4String] = setting.getString(save4String, spaceString).toString()
        saveTimeMap[save5String] = setting.getString(save5String, spaceString).toString()
    }
}
