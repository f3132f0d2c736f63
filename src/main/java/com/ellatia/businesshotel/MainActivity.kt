/*
 * MainActivity runs the hotel simulation's dashboard: a start/pause button that also shows the
 * world time, text rows for the accounts, name and regional economy, and seven tab pages in a
 * ViewPager2. onCreate builds the views, keeps the board hidden and opens the login dialog.
 * funInitViewAndRunData then gives every page the activity, loads the save, shows the board and
 * starts both a 33 ms UI timer and the ThreadMainRun worker. On each tick, funUpdateShow copies
 * the shared RunData into the views under runData.threadLock, pops the month and random-event
 * dialogs, and refreshes every page. Pausing or stopping the activity pauses the worker and saves,
 * but only after login.
 */
package com.ellatia.businesshotel

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import com.tapsdk.tapad.CustomUser
import com.tapsdk.tapad.TapAdConfig
import com.tapsdk.tapad.TapAdCustomController
import com.tapsdk.tapad.TapAdSdk
import com.ellatia.businesshotel.ArrayAdapter.ViewPagerAdapter
import com.ellatia.businesshotel.DataClass.RunData
import com.ellatia.businesshotel.DialogView.LoginDialog
import com.ellatia.businesshotel.DialogView.MessageDialog
import com.ellatia.businesshotel.FrameView.Fragment1
import com.ellatia.businesshotel.FrameView.Fragment2
import com.ellatia.businesshotel.FrameView.Fragment3
import com.ellatia.businesshotel.FrameView.Fragment4
import com.ellatia.businesshotel.FrameView.Fragment5
import com.ellatia.businesshotel.FrameView.Fragment6
import com.ellatia.businesshotel.FrameView.Fragment7
import com.ellatia.businesshotel.ThreadClass.ThreadMainRun
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class MainActivity : AppCompatActivity() {

    /**
     * Static, so other classes can reach the state as MainActivity.runData; it is set in onCreate,
     * and any read before that throws UninitializedPropertyAccessException.
     */
    companion object{ lateinit var runData : RunData }

    private lateinit var constraintLayout : ConstraintLayout                    //整个看板布局
    private lateinit var startOrPauseButton : Button                            //启停按钮
    private lateinit var textViewMoney : TextView                               //账目信息显示
    private lateinit var textViewZLAccount : TextView
    private lateinit var textViewRank : TextView
    private lateinit var textViewWellKnown : TextView
    private lateinit var textViewName : TextView
    private lateinit var textViewEconomy : TextView
    /**
     * The pages are made here with the activity rather than by the framework, and get their index,
     * activity reference and inflater by direct assignment.
     */
    private val fragment1 = Fragment1()                                         //页1
    private val fragment2 = Fragment2()                                         //页2
    private val fragment3 = Fragment3()                                         //页3
    private val fragment4 = Fragment4()                                         //页4
    private val fragment5 = Fragment5()                                         //页5
    private val fragment6 = Fragment6()                                         //页6
    private val fragment7 = Fragment7()                                         //页7
    private lateinit var viewPagerAdapter : ViewPagerAdapter                    //页层管理器
    private lateinit var viewPager : ViewPager2
    private lateinit var tabLayout : TabLayout                                  //菜单锯齿
    private lateinit var loginDialog: LoginDialog

    /**
     * Each event has its own MessageDialog, so a month summary and several event popups can be
     * open at the same time.
     */
    private lateinit var monthIncomeAndExpendDialog: MessageDialog              //月收支弹窗
    private lateinit var randomEvent1Dialog: MessageDialog
    private lateinit var randomEvent2Dialog: MessageDialog
    private lateinit var randomEvent3Dialog: MessageDialog

    /**
     * Set true only at the end of funInitViewAndRunData; funSaveFunction checks it, so nothing is
     * saved before funGetDataFromShare has loaded the save.
     */
    private var hasLogin = false

    private var threadMainRun = ThreadMainRun()                                 //主轴线程

    /**
     * A cancelled Timer cannot be scheduled again, so funInitViewAndRunData on this instance after
     * onDestroy would throw IllegalStateException.
     */
    private val timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages and the goods tabs get their activity and data from the code that makes them,
        // so after a recreation none is restored: the login dialog opens the save again.
        super.onCreate(null)
        setContentView(R.layout.a_activity_1)
        // The manifest's Application class must be RunData, or this cast throws
        // ClassCastException.
        runData = application as RunData

        // The views and dialogs must exist before the login dialog opens, because
        // funInitViewAndRunData uses them once login completes.
        funInitButton()
        funInitViewPager()
        funInitTextView()
        funInitTapAd()

        loginDialog = LoginDialog(this,layoutInflater)
        loginDialog.show()
    }

    private fun funInitViewPager(){
        constraintLayout = findViewById(R.id.A1Constraintlayout1)
        // The board stays hidden until funInitViewAndRunData makes it visible, so no stale values
        // show behind the login dialog.
        constraintLayout.visibility = View.GONE

        viewPager = findViewById(R.id.A1ViewPager1)
        // Turning off ViewPager2's own state saving matches super.onCreate(null): the pager never
        // tries to restore pages across a recreation.
        viewPager.isSaveEnabled = false
        tabLayout = findViewById(R.id.A1TabLayout1)

        // Slot order differs from class numbering: fragment7 is fourth. Each frameIndex equals its
        // slot plus one, the same number onPageSelected writes to openFragmentIndex; for example,
        // the "模板" tab is position 3, so fragment7 has frameIndex 4.
        val fragmentList = listOf(fragment1,fragment2,fragment3,fragment7,fragment4,fragment5,fragment6)
        fragment1.frameIndex = 1
        fragment2.frameIndex = 2
        fragment3.frameIndex = 3
        fragment7.frameIndex = 4
        fragment4.frameIndex = 5
        fragment5.frameIndex = 6
        fragment6.frameIndex = 7

        // titleList is indexed by the same position as fragmentList, so both lists must keep seven
        // entries in the same order, or tabs get wrong labels or an index out of bounds.
        val titleList = listOf("房间","统计","策略","模板","礼包","帮助","设置")
        viewPagerAdapter = ViewPagerAdapter(this,fragmentList)

        viewPager.adapter = viewPagerAdapter

        // attach() must run after the adapter is set, because the mediator builds one tab per
        // adapter item.
        TabLayoutMediator(tabLayout,viewPager){tab, position ->
            tab.text = titleList[position]
        }.attach()
        // Unselected tab text is black and the selected tab is dark cyan.
        tabLayout.setTabTextColors(Color.rgb(0 ,0 ,0),Color.rgb(0, 139, 139))
    }

    private fun funInitButton(){
        startOrPauseButton = findViewById(R.id.A1Button1)

        // Red is the colour funUpdateStartButton uses for the paused state.
        startOrPauseButton.setBackgroundColor(Color.rgb(255, 64, 64))

        startOrPauseButton.setOnClickListener {
            funUpdateStartButton(0)
        }
    }

    /**
     * auto picks the mode: 0 toggles from threadPaused (a tap while running pauses and turns red),
     * 1 forces running and green, -1 forces paused and red. Any other value changes nothing.
     */
    fun funUpdateStartButton(auto:Int){
        if(auto==0){
            if(threadMainRun.threadPaused){
                threadMainRun.funRestartOrPaused(false)
                startOrPauseButton.setBackgroundColor(Color.rgb(0, 128, 0))
            }else {
                threadMainRun.funRestartOrPaused(true)
                startOrPauseButton.setBackgroundColor(Color.rgb(255, 64, 64))
            }
        }
        if(auto==1){
            threadMainRun.funRestartOrPaused(false)
            startOrPauseButton.setBackgroundColor(Color.rgb(0, 128, 0))
        }
        if(auto==-1){
            threadMainRun.funRestartOrPaused(true)
            startOrPauseButton.setBackgroundColor(Color.rgb(255, 64, 64))
        }
    }

    /**
     * The four message dialogs are built here, before login, so they already exist when the first
     * timer tick calls funUpdateShow.
     */
    private fun funInitTextView(){
        textViewMoney = findViewById(R.id.A1TextView1)
        textViewZLAccount = findViewById(R.id.A1TextView2)
        textViewRank = findViewById(R.id.A1TextView3)
        textViewWellKnown = findViewById(R.id.A1TextView4)
        textViewName = findViewById(R.id.A1TextView5)
        textViewEconomy = findViewById(R.id.A1TextView6)

        monthIncomeAndExpendDialog = MessageDialog(this,layoutInflater)
        randomEvent1Dialog = MessageDialog(this,layoutInflater)
        randomEvent2Dialog = MessageDialog(this,layoutInflater)
        randomEvent3Dialog = MessageDialog(this,layoutInflater)
    }

    /**
     * Called once login succeeds. Pages and the worker get the activity reference first, then the
     * save is loaded, and only then do the timer and thread start, so the first tick and the first
     * worker step see loaded data.
     */
    fun funInitViewAndRunData(){
        threadMainRun.mainActivity = this
        fragment1.mainActivity = this
        fragment2.mainActivity = this
        fragment3.mainActivity = this
        fragment4.mainActivity = this
        fragment5.mainActivity = this
        fragment6.mainActivity = this
        fragment7.mainActivity = this

        // Only fragment1, fragment2 and fragment7 receive an inflater.
        fragment1.inflater = layoutInflater
        fragment2.inflater = layoutInflater
        fragment7.inflater = layoutInflater

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Adding one turns the 0-based pager position into the 1-based numbering used by
                // frameIndex.
                runData.openFragmentIndex = position+1
            }
        })

        textViewName.setOnClickListener {
            // A new rename dialog is inflated on every tap, so no earlier input carries over.
            val alertDialogBuilder = AlertDialog.Builder(this)
            val inflaterDialogView = layoutInflater.inflate(R.layout.dg_dialog_1, null)
            alertDialogBuilder.setView(inflaterDialogView)

            val alertDialog = alertDialogBuilder.create()

            //组件初始化

            val textInputEditText = inflaterDialogView.findViewById<TextInputEditText>(R.id.DG1TextInputEditText)
            val button1 = inflaterDialogView.findViewById<ImageButton>(R.id.DG1ImageButton1)
            val button2 = inflaterDialogView.findViewById<ImageButton>(R.id.DG1ImageButton2)

            textInputEditText.hint = "请输入新的酒店名称"

            button1.setOnClickListener {
                val newName = textInputEditText.text.toString()
                // Empty input keeps the dialog open with a toast. Only isEmpty is checked, so text
                // made only of spaces is accepted as a name.
                if(newName.isEmpty()){
                        Toast.makeText(this,"还未输入新的酒店名称!",Toast.LENGTH_SHORT).show()
                    }else{
                    // The new name appears on screen at the next tick, because funUpdateShow reads
                    // runData.name.
                    runData.name = newName
                    alertDialog.dismiss()
                }
            }

            button2.setOnClickListener {
                alertDialog.dismiss()
            }

            alertDialog.show()
        }

        runData.funGetDataFromShare()

        constraintLayout.visibility = View.VISIBLE
        loginDialog.dismiss()
        // The first run comes after 100 ms, then one every 33 ms, about 30 per second. TimerTask
        // runs on the timer's own thread, so the refresh is posted to the UI thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread{ funUpdateShow() }
            }
        }, 100, 33)
        threadMainRun.funStart()
        hasLogin = true
    }

    fun funUpdateShow(){
        // The whole refresh holds runData.threadLock, so any other code taking the same lock
        // cannot change runData partway through one frame.
        synchronized(runData.threadLock) {
            startOrPauseButton.text = runData.dataTimeMode.varWorldTime
            textViewMoney.text = "资金: ${runData.accountMode.funGetMoneyToString()}"
            textViewZLAccount.text = "ZL币: ${runData.accountMode.funGetZLAccountToString()}"
            textViewRank.text = "级别: ${runData.accountMode.funGetRankToString()}"
            // Fame is shown with three decimals, e.g. 1.23456 becomes "1.235".
            textViewWellKnown.text = "知名度: ${String.format("%.3f",runData.accountMode.wellKnown)}"
            textViewName.text = runData.name
            // economicIndications runs from 1 (萧条) to 5 (繁荣); any other value is shown as 平稳, the
            // same as 3.
            textViewEconomy.text = when (runData.economicIndications) {
                    1 -> "地区经济: 萧条"
                    2 -> "地区经济: 衰退"
                    3 -> "地区经济: 平稳"
                    4 -> "地区经济: 扩张"
                    5 -> "地区经济: 繁荣"
                    else -> "地区经济: 平稳"
                }
            // Any exception is swallowed, and the rest of this block is skipped for that tick; the
            // next tick 33 ms later tries again from the first call.
            try {
                funShowMonthIncomeAndExpendDialog()
                funShowRandomEvent1Dialog()
                funShowRandomEvent2Dialog()
                funShowRandomEvent3Dialog()
                fragment1.funUpdateFloor()
                fragment2.funUpdateShow()
                fragment3.funUpdateShow()
                fragment4.funUpdateShow()
                fragment5.funUpdateShow()
                fragment6.funUpdateShow()
                fragment7.funUpdateShow()
            }catch (e:Exception){}
        }
    }

    private fun funShowMonthIncomeAndExpendDialog(){
        // The clock stays at hour 0 of day 1 for many ticks. The markPopup check is what stands
        // between those ticks and repeated popups and resets, and markPopup is cleared here once
        // the clock leaves that hour.
        if(runData.dataTimeMode.hour == 0 && runData.dataTimeMode.day == 1){
            if(!monthIncomeAndExpendDialog.markPopup) {
                monthIncomeAndExpendDialog.funUpdateShowMessage(
                    message1 = "上月收支",
                    message2 = "收入: ￥${runData.accountMode.getAccIncomeToString()}",
                    message3 = "支出: ￥${runData.accountMode.getAccExpendToString()}"
                )
                monthIncomeAndExpendDialog.show()

                // The totals are reset only after the message strings are built, so the popup
                // shows last month's figures.
                runData.accountMode.funResetAccValue()
            }
        } else {
            monthIncomeAndExpendDialog.markPopup = false
        }
        // The showing flag is recorded on every tick, whether or not a popup opened, and
        // autoCloseMesDialog is passed to the dialog's isShowing.
        runData.mesDialogIsShowing1 = monthIncomeAndExpendDialog.isShowing(runData.autoCloseMesDialog)
    }

    private fun funShowRandomEvent1Dialog(){
        // The sign carries the outcome and abs gives the room count: +3 shows success with 3
        // rooms, -3 shows failure with 3. Setting it back to 0 makes each result pop up only once.
        if(runData.randomEvent1Result > 0){
            randomEvent1Dialog.funUpdateShowMessage(
                message1 = "随机会议(√)",
                message2 = "当前地区正在组织临时会议,会议地点选中你的酒店,预计需要空闲房间" +
                        "${abs(runData.randomEvent1Result)}个",
                message3 = "酒店已成功对接,共入住${abs(runData.randomEvent1Result)}间"
            )
            randomEvent1Dialog.show()
            runData.randomEvent1Result = 0
        }
        if(runData.randomEvent1Result < 0){
            randomEvent1Dialog.funUpdateShowMessage(
                message1 = "随机会议(x)",
                message2 = "当前地区正在组织临时会议,会议地点选中你的酒店,预计需要空闲房间" +
                        "${abs(runData.randomEvent1Result)}个",
                message3 = "酒店没有足够的空闲房间来应对,会议地点变更成其他酒店。再接再励扩大酒店的规模吧"
            )
            randomEvent1Dialog.show()
            runData.randomEvent1Result = 0
        }
        runData.mesDialogIsShowing2 = randomEvent1Dialog.isShowing(runData.autoCloseMesDialog)
    }

    private fun funShowRandomEvent2Dialog(){
        if(runData.randomEvent2Result > 0){
            randomEvent2Dialog.funUpdateShowMessage(
                message1 = "随机活动(√)",
                message2 = "当前地区正在举办随机活动,活动地点选中你的酒店,预计需要空闲房间" +
                        "${abs(runData.randomEvent2Result)}个(最低品质要求:${(runData.randomEvent2RoomQuality*0.9).toInt()})",
                message3 = "酒店已成功对接,共入住${abs(runData.randomEvent2Result)}间"
            )
            randomEvent2Dialog.show()
            runData.randomEvent2Result = 0
        }
        if(runData.randomEvent2Result < 0){
            randomEvent2Dialog.funUpdateShowMessage(
                message1 = "随机活动(x)",
                message2 = "当前地区正在举办随机活动,活动地点选中你的酒店,预计需要空闲房间" +
                        "${abs(runData.randomEvent2Result)}个(最低品质要求:${(runData.randomEvent2RoomQuality*0.9).toInt()})",
                message3 = "酒店满足最低品质要求的空闲房间不足,活动地点变更成其他酒店。" +
                        "再接再励扩大酒店的规模吧"
            )
            randomEvent2Dialog.show()
            runData.randomEvent2Result = 0
        }
        runData.mesDialogIsShowing3 = randomEvent2Dialog.isShowing(runData.autoCloseMesDialog)
    }

    private fun funShowRandomEvent3Dialog(){
        if(runData.randomEvent3Result > 0){
            randomEvent3Dialog.funUpdateShowMessage(
                message1 = "随机协会(√)",
                message2 = "当前地区正在举办随机协会,协会地点选中你的酒店,预计需要空闲房间" +
                        "${abs(runData.randomEvent3Result)}个(物品要求: ${runData.randomEvent3RoomGood})",
                message3 = "酒店已成功对接,共入住${abs(runData.randomEvent3Result)}间"
            )
            randomEvent3Dialog.show()
            runData.randomEvent3Result = 0
        }
        if(runData.randomEvent3Result < 0){
            randomEvent3Dialog.funUpdateShowMessage(
                message1 = "随机协会(x)",
                message2 = "当前地区正在举办随机协会,协会地点选中你的酒店,预计需要空闲房间" +
                        "${abs(runData.randomEvent3Result)}个(物品要求: ${runData.randomEvent3RoomGood})",
                message3 = "酒店没有足够的空闲房间来应对,协会地点变更成其他酒店。" +
                        "再接再励扩大酒店的规模吧"
            )
            randomEvent3Dialog.show()
            runData.randomEvent3Result = 0
        }
        runData.mesDialogIsShowing4 = randomEvent3Dialog.isShowing(runData.autoCloseMesDialog)
    }

    private fun funSaveFunction(){
        // No save while the login dialog is open or before login; saving then would write over the
        // stored save before it has been loaded.
        if(loginDialog.isShowing()) return
        if(!hasLogin) return
        runData.funSaveDataToShare()
    }

    /**
     * onPause and onStop both force pause and save, so one trip to the background saves twice; the
     * repeated save is harmless because the worker is already paused.
     */
    override fun onPause() {
        super.onPause()
        funUpdateStartButton(-1)
        funSaveFunction()
    }

    override fun onStop() {
        super.onStop()
        funUpdateStartButton(-1)
        funSaveFunction()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The worker is stopped before the last save, and the timer is cancelled so no later tick
        // touches the views.
        threadMainRun.funStop()
        funSaveFunction()
        timer.cancel()
    }

    /**
     * The ad SDK is set up in onCreate, before login. The custom user is built from fixed values,
     * so every player reports the same profile.
     */
    private fun funInitTapAd(){
        val tapAdConfig: TapAdConfig = TapAdConfig.Builder()
            .withMediaId(0)
            .withMediaName("文字模拟：经营酒店")
            .withMediaKey("YOUR_MEDIA_KEY")
            .withMediaVersion("1")
            .withTapClientId("YOUR_TAP_CLIENT_ID")
            .enableDebug(false) // 是否需要开启 Debug 调试模式
            .withGameChannel("taptap")
            .shakeEnabled(true) // 是否开启摇一摇广告类型
            .withCustomController(object : TapAdCustomController() {
                override fun provideCustomUser(): CustomUser? {
                    return CustomUser.Builder()
                        .withRealAge(25)
                        .withRealSex(0)
                        .withAvatarSex(0)
                        .withAvatarLevel(0)
                        .withNewUserStatus(0)
                        .withPayedUserStatus(0)
                        .withBeginMissionFinished(0)
                        .withAvatarPayedToolCnt(0)
                        .build()
                }

                // Each permission query in this controller returns true.
                override fun isCanUsePhoneState(): Boolean {
                    return true
                }

                override fun isCanUseWifiState(): Boolean {
                    return true
                }

                override fun isCanUseWriteExternal(): Boolean {
                    return true
                }

                override fun isCanUseLocation(): Boolean {
                    return true
                }

                override fun isCanUseAndroidId(): Boolean {
                    return true
                }

                override fun alist(): Boolean {
                    return true
                }
            }).build()
        TapAdSdk.init(this, tapAdConfig)
    }
}
