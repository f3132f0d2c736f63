/*
 * Shows up to seven line charts of hotel statistics read from the shared application object
 * RunData. onCreateView inflates the layout, finds each chart, gives it fixed axis settings
 * through funInitLineChart, and then sets lateVarState. funUpdateShow, called from outside, does
 * nothing until that has happened, and nothing unless this fragment's frameIndex matches
 * runData.openFragmentIndex. It then shows or hides each chart by its autoShowLineChart flag and
 * rebuilds visible data through funSetLineChartData. The owner must assign mainActivity before
 * onCreateView, which reads the application from it.
 */
package com.ellatia.businesshotel.FrameView

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.ellatia.businesshotel.DataClass.RunData
import com.ellatia.businesshotel.MainActivity
import com.ellatia.businesshotel.R

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class Fragment2 : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var rootView: View
    private lateinit var hourComeInRateLineChart: LineChart
    private lateinit var dayComeInRateLineChart: LineChart
    private lateinit var dayCheckNumLineChart: LineChart
    private lateinit var dayLossNumLineChart: LineChart
    private lateinit var dayIncomeLineChart: LineChart
    private lateinit var dayMoneyLineChart: LineChart
    private lateinit var dayPositiveRateLineChart: LineChart

    /**
     * Stays -1 until the owner assigns an index; funUpdateShow only draws when this equals
     * runData.openFragmentIndex.
     */
    var frameIndex = -1
    /**
     * Guards funUpdateShow: reading the lateinit chart fields before onCreateView assigns them
     * would throw UninitializedPropertyAccessException.
     */
    private var lateVarState = false
    lateinit var inflater: LayoutInflater
    /**
     * Must be set before onCreateView, which takes the application from it, and before
     * funSetLineChartData, which loads the fill drawable through it.
     */
    lateinit var mainActivity: MainActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getArguments（）方法获取从主活动传递过来的参数
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * runData lives in the companion, so every Fragment2 instance shares one reference, reassigned
     * on each onCreateView.
     */
    companion object {
        // 建 runData，它是一个全局实例，可以在不同的 Fragment 之间共享数据。
        lateinit var runData: RunData

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Fragment2().apply {

                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)// 初始化 Fragment的实例时，通过 Bundle传递参数
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 4 在 onCreateView中获取数据
        runData = mainActivity.application as RunData

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.f_fragment_2, container, false)

        hourComeInRateLineChart = rootView.findViewById(R.id.F2_LineChart1)
        dayComeInRateLineChart = rootView.findViewById(R.id.F2_LineChart2)
        dayCheckNumLineChart = rootView.findViewById(R.id.F2_LineChart3)
        dayLossNumLineChart = rootView.findViewById(R.id.F2_LineChart4)
        dayIncomeLineChart = rootView.findViewById(R.id.F2_LineChart5)
        dayMoneyLineChart = rootView.findViewById(R.id.F2_LineChart6)
        dayPositiveRateLineChart  = rootView.findViewById(R.id.F2_LineChart7)

        // The hourly chart spans x 0..23, which is 24 points; the daily charts span 0..29, which
        // is 30 points. Percentage charts fix y to 0..100; passing -1f for both y bounds leaves
        // those charts auto-scaling.
        hourComeInRateLineChart = funInitLineChart(hourComeInRateLineChart, 100f,0f,23f,0f)
        dayComeInRateLineChart = funInitLineChart(dayComeInRateLineChart, 100f,0f,29f,0f)

        dayCheckNumLineChart = funInitLineChart(dayCheckNumLineChart, -1f,-1f,29f,0f)
        dayLossNumLineChart =  funInitLineChart(dayLossNumLineChart, -1f,-1f,29f,0f)
        dayIncomeLineChart = funInitLineChart(dayIncomeLineChart, -1f,-1f,29f,0f)
        dayMoneyLineChart = funInitLineChart(dayMoneyLineChart, -1f,-1f,29f,0f)
        dayPositiveRateLineChart = funInitLineChart(dayPositiveRateLineChart, 100f,0f,29f,0f)
        // lateinit 延轮变量初始化完成，允许更新数据
        lateVarState = true
        return rootView
    }
    // -1f 表示不设置该 Y 轴边界
    private fun funInitLineChart(view:LineChart, yMax:Float, yMin:Float,xMax:Float,xMin:Float):LineChart{
        var ret:LineChart = view
        // Because -1f marks "no bound", -1 itself can never be set as a y limit.
        if(yMax != -1f){
            ret.axisLeft.axisMaximum = yMax // 设置Y轴最大值
        }
        if(yMin != -1f){
            ret.axisLeft.axisMinimum = yMin // 设置Y轴最小值
        }
        ret.axisLeft.setEnabled(false)
        ret.axisRight.setEnabled(false)
        ret.xAxis.setDrawLabels(false);
        ret.xAxis.axisMaximum = xMax
        ret.xAxis.axisMinimum = xMin
        // One label per integer step, e.g. xMax 29 and xMin 0 give 30; with labels hidden, this
        // still sets where the vertical grid lines fall.
        ret.xAxis.setLabelCount(xMax.toInt() - xMin.toInt() + 1)
        ret.xAxis.isGranularityEnabled = true
        ret.xAxis.granularity = 1f
        ret.xAxis.position= XAxis.XAxisPosition.BOTTOM
        ret.xAxis.setDrawAxisLine(true)
        ret.xAxis.setDrawGridLines(true)

        ret.description.isEnabled = false

        // Touch is off, so the charts cannot be zoomed or panned.
        ret.setTouchEnabled(false)
        // Returns the same object it was given, so the reassignments in onCreateView store the
        // same chart.
        return ret
    }
    /**
     * Wraps the entries in one blue, filled data set with red value text, and formats each shown
     * value with formatString via String.format.
     */
    private fun funSetLineChartData(data:List<Entry>, labelMark:String, dataView:Boolean, formatString:String ):LineData{
        var dataSet:LineDataSet = LineDataSet(data,labelMark)
        dataSet.color = Color.BLUE
        dataSet.valueTextColor = Color.RED
        dataSet.setDrawValues(dataView)
        dataSet.setDrawFilled(true)
        dataSet.fillDrawable = ContextCompat.getDrawable(mainActivity,R.drawable.linechart_bg)


        val formatter = object : ValueFormatter() {
            override  fun getFormattedValue(value: Float):String {
                // For example, "%.1f" turns 57.34 into "57.3"; String.format uses the default
                // locale, so the decimal separator can be a comma.
                return String.format(formatString, value) // 自定义值的格式化方式
            }
        }
        dataSet.valueFormatter = formatter
        return LineData(dataSet)
    }
    /**
     * Called from outside whenever data may have changed; it rebuilds every visible chart's data
     * each time rather than appending.
     */
    fun funUpdateShow(){
        if(!lateVarState) {
            return
        }
        // Only the fragment that is currently open redraws, so hidden instances skip the work.
        if(runData.openFragmentIndex != frameIndex) {
            return
        }
        // 5 通过 runData获取数据之后的操作

        if(runData.autoShowLineChart1 ) {
            // A true flag makes the chart visible, installs fresh LineData and calls invalidate to
            // redraw; a false flag sets GONE, so the chart takes no space in the layout.
            hourComeInRateLineChart.visibility = View.VISIBLE
            hourComeInRateLineChart.data =
                funSetLineChartData(runData.hourComeInRateList, "过去24小时房间占用率(%)", true, "%.1f")

            hourComeInRateLineChart.invalidate()
        }else{
            hourComeInRateLineChart.visibility = View.GONE
        }
        if(runData.autoShowLineChart2 ) {
            dayComeInRateLineChart.visibility = View.VISIBLE
            dayComeInRateLineChart.data =
                 funSetLineChartData(runData.dayComeInRateList, "过去30天房间占用率(%)", true, "%.1f")

            dayComeInRateLineChart.invalidate()
        }else{
            dayComeInRateLineChart.visibility = View.GONE
        }
        if(runData.autoShowLineChart3 ) {
            dayCheckNumLineChart.visibility = View.VISIBLE
            // Counts are whole numbers, so "%.0f" drops the decimals.
            dayCheckNumLineChart.data =
                 funSetLineChartData(runData.dayCheckCustomList, "过去30天办理入住人数", true, "%.0f")
            dayCheckNumLineChart.invalidate()
        }else{
            dayCheckNumLineChart.visibility = View.GONE
        }
        if(runData.autoShowLineChart4 ) {
            dayLossNumLineChart.visibility = View.VISIBLE
            dayLossNumLineChart.data =
                 funSetLineChartData(runData.dayLossCustomList, "过去30天流失顾客人数", true, "%.0f")
            dayLossNumLineChart.invalidate()
        }else{
            dayLossNumLineChart.visibility = View.GONE
        }

        if(runData.autoShowLineChart5 ) {
            dayIncomeLineChart.visibility = View.VISIBLE
            dayIncomeLineChart.data =
                 funSetLineChartData(runData.dayIncomeList, "过去30天房费利润(￥)", true, "%.1f")
            dayIncomeLineChart.invalidate()
        }else{
            dayIncomeLineChart.visibility = View.GONE
        }
        if(runData.autoShowLineChart6 ) {
            dayMoneyLineChart.visibility = View.VISIBLE
            // This chart plots runData.dayWellKnownList with two decimals.
            dayMoneyLineChart.data =
                 funSetLineChartData(runData.dayWellKnownList, "过去30天知名度变化", true, "%.2f")
            dayMoneyLineChart.invalidate()
        }else{
            dayMoneyLineChart.visibility = View.GONE
        }
        if(runData.autoShowLineChart7 ) {
            dayPositiveRateLineChart.visibility = View.VISIBLE
            // Positive-rate values share the fixed 0..100 y range set in onCreateView.
            dayPositiveRateLineChart.data =
                funSetLineChartData(runData.dayPositiveRateList, "过去30天好评度变化(%)", true, "%.1f")
            dayPositiveRateLineChart.invalidate()
        }else{
            dayPositiveRateLineChart.visibility = View.GONE
        }
    }

}
