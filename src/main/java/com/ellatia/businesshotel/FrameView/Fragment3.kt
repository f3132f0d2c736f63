/*
 * Runs one page of the hotel game's money screen. It binds the buttons and labels of f_fragment_3,
 * wires each button to a guarded change of the shared RunData state, and repaints that state
 * whenever funUpdateShow is called. Most handlers first check a flag or balance, and many show a
 * toast and return when that check fails. The account handlers then make their change inside
 * runData.threadLock. Four buttons load a TapAd rewarded video whose listener is handed this
 * fragment. onCreateView must run before funUpdateShow draws anything, because it fills the
 * lateinit views and sets the flag funUpdateShow checks.
 */
package com.ellatia.businesshotel.FrameView

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.tapsdk.tapad.AdRequest
import com.tapsdk.tapad.TapAdManager
import com.tapsdk.tapad.TapAdNative
import com.ellatia.businesshotel.DataClass.RunData
import com.ellatia.businesshotel.MainActivity
import com.ellatia.businesshotel.R

/**
 * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads them
 * back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class Fragment3 : Fragment() {
    /**
     * Never assigned in this class, so whoever creates the fragment must set it before
     * onCreateView; otherwise reading it there throws UninitializedPropertyAccessException. It
     * supplies the Application cast to RunData and the context for each TapAd native object.
     */
    lateinit var mainActivity : MainActivity
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set once per onCreateView. Every findViewById in funInitButton searches this inflated tree,
     * so it must be assigned before that call.
     */
    private lateinit var rootView: View
    companion object {
        /**
         * Lives in the companion, so every Fragment3 instance and anything else reading
         * Fragment3.runData sees the same object. It is reassigned on each onCreateView from the
         * application, which must actually be a RunData or the cast throws ClassCastException.
         */
        lateinit var runData : RunData
        /**
         * Stores both strings in the arguments Bundle rather than in fields, so onCreate can
         * restore them through getArguments when the system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) = Fragment3().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
            }
        }
    }

    /**
     * Copies the two argument strings into param1 and param2. With no arguments Bundle both stay
     * null, and a missing key also yields null from getString.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }
    /**
     * Order matters: runData and rootView must exist before funInitButton, and lateVarState is set
     * only after binding succeeds. That way a funUpdateShow call arriving earlier returns instead
     * of touching uninitialized views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        runData = mainActivity.application as RunData
        rootView = inflater.inflate(R.layout.f_fragment_3, container, false)
        funInitButton()
        lateVarState = true
        return rootView
    }
    /**
     * Binds every view field, sets the starting colours and enabled states, and installs all click
     * handlers. Handlers read runData when clicked, not when installed, so they always act on the
     * current state.
     */
    private fun funInitButton(){
        unLockButtonTime1 = rootView.findViewById(R.id.F3Button1)
        unLockButtonEnable1 = rootView.findViewById(R.id.F3Button2)
        unLockButtonTime2 = rootView.findViewById(R.id.F3Button3)
        unLockButtonEnable2= rootView.findViewById(R.id.F3Button4)
        setBankButton= rootView.findViewById(R.id.F3Button5)
        getBankButton= rootView.findViewById(R.id.F3Button6)
        bankTextView= rootView.findViewById(R.id.F3TextView1)
        setFundsButton= rootView.findViewById(R.id.F3Button7)
        getFundsButton= rootView.findViewById(R.id.F3Button8)
        fundsTextView= rootView.findViewById(R.id.F3TextView2)
        setStockButton= rootView.findViewById(R.id.F3Button9)
        getStockButton= rootView.findViewById(R.id.F3Button10)
        stockTextView= rootView.findViewById(R.id.F3TextView3)
        exchangeButton1= rootView.findViewById(R.id.F3Button11)
        exchangeButton2= rootView.findViewById(R.id.F3Button12)
        exchangeButton3= rootView.findViewById(R.id.F3Button13)
        tapButton1= rootView.findViewById(R.id.F3Button14)
        tapTextView1 = rootView.findViewById(R.id.F3TextView4)
        tapButton2 = rootView.findViewById(R.id.F3Button15)
        tapTextView2 = rootView.findViewById(R.id.F3TextView5)
        tapButton3 = rootView.findViewById(R.id.F3Button16)
        tapTextView3= rootView.findViewById(R.id.F3TextView6)
        tapButton4 = rootView.findViewById(R.id.F3Button20)
        tapTextView4= rootView.findViewById(R.id.F3TextView7)
        addHelpBankButton= rootView.findViewById(R.id.F3Button17)
        addHelpFundsButton= rootView.findViewById(R.id.F3Button18)
        addHelpStockButton= rootView.findViewById(R.id.F3Button19)
        // The toggle buttons start disabled. funUpdateShow enables each one only after its
        // matching allowAccRunSpeed flag becomes true.
        unLockButtonEnable1.isEnabled = false
        unLockButtonEnable2.isEnabled = false
        unLockButtonTime1.setBackgroundColor(Color.rgb(0,139,139))
        unLockButtonTime2.setBackgroundColor(Color.rgb(0,139,139))
        unLockButtonEnable1.setBackgroundColor(Color.rgb(0,128,128))
        unLockButtonEnable2.setBackgroundColor(Color.rgb(0,128,128))
        setBankButton.setBackgroundColor(Color.rgb(0,128,128))
        getBankButton.setBackgroundColor(Color.rgb(0,128,128))
        setFundsButton.setBackgroundColor(Color.rgb(0,128,128))
        getFundsButton.setBackgroundColor(Color.rgb(0,128,128))
        setStockButton.setBackgroundColor(Color.rgb(0,128,128))
        getStockButton.setBackgroundColor(Color.rgb(0,128,128))
        exchangeButton1.setBackgroundColor(Color.rgb(0,128,128))
        exchangeButton2.setBackgroundColor(Color.rgb(0,128,128))
        exchangeButton3.setBackgroundColor(Color.rgb(0,128,128))
        addHelpFundsButton.setBackgroundColor(Color.rgb(0,128,128))
        addHelpBankButton.setBackgroundColor(Color.rgb(0,128,128))
        addHelpStockButton.setBackgroundColor(Color.rgb(0,128,128))
        // Unlock is one-shot. Once allowAccRunSpeed1 is set, later clicks return at once and
        // nothing more is charged. The ZL balance must be at least 50, for example 49 gets the
        // toast and 50 passes. Inside the lock the flag is set and 50 is passed as -50 to
        // funChangeZLAccount.
        unLockButtonTime1.setOnClickListener {
            if(runData.allowAccRunSpeed1)return@setOnClickListener
            if(runData.accountMode.zLAccount < 50){
                Toast.makeText(activity,"ZL币余额不足",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            synchronized(runData.threadLock){
                runData.allowAccRunSpeed1 = true
                runData.accountMode.funChangeZLAccount(-50)
            }
        }
        // Same one-shot pattern as the first speed unlock, but it needs 200 ZL and charges -200.
        unLockButtonTime2.setOnClickListener {
            if(runData.allowAccRunSpeed2)return@setOnClickListener
            if(runData.accountMode.zLAccount < 200){
                Toast.makeText(activity,"ZL币余额不足",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            synchronized(runData.threadLock){
                runData.allowAccRunSpeed2 = true
                runData.accountMode.funChangeZLAccount(-200)
            }
        }
        // Works only after speed 1 is unlocked. It flips enableAccSpeed1 and always clears
        // enableAccSpeed2, so at most one speed is on after either toggle. For example, with speed
        // 2 on, pressing here turns speed 1 on and speed 2 off; pressing again turns both off.
        unLockButtonEnable1.setOnClickListener {
            if(!runData.allowAccRunSpeed1)return@setOnClickListener
            synchronized(runData.threadLock){
                runData.enableAccSpeed1 = !runData.enableAccSpeed1
                runData.enableAccSpeed2 = false
            }
        }
        // Mirror of the speed 1 toggle: it clears enableAccSpeed1 and flips enableAccSpeed2.
        unLockButtonEnable2.setOnClickListener {
            if(!runData.allowAccRunSpeed2)return@setOnClickListener
            synchronized(runData.threadLock){
                runData.enableAccSpeed1 = false
                runData.enableAccSpeed2 = !runData.enableAccSpeed2
            }
        }
        // Deposit: the guard compares spendable money against 1,000,000, and the call passes
        // +1000000f. How money itself changes is left to funChangeBankAccount.
        setBankButton.setOnClickListener {
            if(runData.accountMode.money < 1000000){
                Toast.makeText(activity,"资金余额不足",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            synchronized(runData.threadLock){
                runData.accountMode.funChangeBankAccount(1000000f)
            }
        }
        // Withdrawal: the guard reads bankAccount instead of money, so at least 1,000,000 must
        // already be deposited before -1000000f is passed.
        getBankButton.setOnClickListener {
            if(runData.accountMode.bankAccount<1000000){
                Toast.makeText(activity,"存款余额不足",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            synchronized(runData.threadLock){
                runData.accountMode.funChangeBankAccount(-1000000f)
            }
        }
        // Same deposit and withdrawal pair as the bank buttons, applied to fundsAccount through
        // funChangeFundsAccount.
        setFundsButton.setOnClickListener {
            if(runData.accountMode.money < 1000000){
                Toast.makeText(activity,"资金余额不足",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            synchronized(runData.threadLock){
                runData.accountMode.funChangeFundsAccount(1000000f)
            }
        }
        getFundsButton.setOnClickListener {
            if(runData.accountMode.fundsAccount<1000000){
                Toast.makeText(activity,"基金余额不足",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            synchronized(runData.threadLock){
                runData.accountMode.funChangeFundsAccount(-1000000f)
            }
        }
        // Same pair again for stockAccount. The deposit guard reads money and the withdrawal guard
        // reads stockAccount.
        setStockButton.setOnClickListener {
            if(runData.accountMode.money < 1000000){
                Toast.makeText(activity,"资金余额不足",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            synchronized(runData.threadLock){
                runData.accountMode.funChangeStockAccount(1000000f)
            }
        }
        getStockButton.setOnClickListener {
            if(runData.accountMode.stockAccount<1000000){
                Toast.makeText(activity,"股票余额不足",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            synchronized(runData.threadLock){
                runData.accountMode.funChangeStockAccount(-1000000f)
            }
        }
        // The three exchange buttons each guard on the ZL amount they pass as the first argument.
        // The tiers are 10 for 1,000,000, 20 for 2,500,000 and 30 for 4,500,000. That is 100,000,
        // 125,000 and 150,000 per ZL, so the larger tiers give a better rate.
        exchangeButton1.setOnClickListener {
            if(runData.accountMode.zLAccount < 10){
                Toast.makeText(activity,"ZL币余额不足",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            synchronized(runData.threadLock){
                runData.accountMode.funZLExchangeMoney(10,1000000f)
            }
        }
        exchangeButton2.setOnClickListener {
            if(runData.accountMode.zLAccount < 20){
                Toast.makeText(activity,"ZL币余额不足",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            synchronized(runData.threadLock){
                runData.accountMode.funZLExchangeMoney(20,2500000f)
            }
        }
        exchangeButton3.setOnClickListener {
            if(runData.accountMode.zLAccount < 30){
                Toast.makeText(activity,"ZL币余额不足",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            synchronized(runData.threadLock){
                runData.accountMode.funZLExchangeMoney(30,4500000f)
            }
        }
        // The three rate boosts require at least 5, 10 and 15 ZL. funChangeAddBankRate and its
        // siblings take no argument, so any charge or step size is decided inside those methods.
        addHelpBankButton.setOnClickListener {
            if(runData.accountMode.zLAccount < 5){
                Toast.makeText(activity,"ZL币余额不足",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            synchronized(runData.threadLock){
                runData.accountMode.funChangeAddBankRate()
            }
        }
        addHelpFundsButton.setOnClickListener {
            if(runData.accountMode.zLAccount < 10){
                Toast.makeText(activity,"ZL币余额不足",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            synchronized(runData.threadLock){
                runData.accountMode.funChangeAddFundsRate()
            }
        }
        addHelpStockButton.setOnClickListener {
            if(runData.accountMode.zLAccount < 15){
                Toast.makeText(activity,"ZL币余额不足",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            synchronized(runData.threadLock){
                runData.accountMode.funChangeAddStockRate()
            }
        }
        // Floor ad: once floorMap already holds defineMaxFloorNum entries, this button disables
        // itself and loads no ad. The click that hits the cap only shows the toast.
        tapButton1.setOnClickListener {
            if(runData.floorMap.size >= runData.defineMaxFloorNum){
                Toast.makeText(activity,"楼层数量马上就爆了,小心CPU冒烟!!!!",Toast.LENGTH_SHORT).show()
                tapButton1.isEnabled = false
                return@setOnClickListener
            }
            // Each click builds a fresh native ad object and overwrites tapAdNative. The loaded
            // video reports to a new FloorRewardListener holding this fragment, so the reward is
            // handled there rather than in this file.
            tapAdNative = TapAdManager.get().createAdNative(mainActivity)
            val adRequest = AdRequest.Builder()
                .withSpaceId(0)
                .withRewordName("解锁楼层")
                .withRewordAmount(1)
                .build()
            tapAdNative.loadRewardVideoAd(adRequest, FloorRewardListener(this@Fragment3))
        }
        tapButton2.setOnClickListener {
            // Uses the maxRoomNum of the first floor in floorMap's iteration order as the cap
            // check, so floorMap must hold at least one floor. first() on an empty collection
            // throws NoSuchElementException.
            if(runData.floorMap.values.first().maxRoomNum >= runData.defineMaxRoomNum){
                Toast.makeText(activity,"房间数量马上就爆了,小心CPU冒烟!!!!",Toast.LENGTH_SHORT).show()
                tapButton2.isEnabled = false
                return@setOnClickListener
            }
            tapAdNative = TapAdManager.get().createAdNative(mainActivity)
            val adRequest = AdRequest.Builder()
                .withSpaceId(0)
                .withRewordName("解锁房间")
                .withRewordAmount(1)
                .build()
            tapAdNative.loadRewardVideoAd(adRequest, RoomRewardListener(this@Fragment3))
        }
        // The base-customer and template ad buttons have no guard here. Their only limits are
        // applied when funUpdateShow disables them at 20 and at defineTemplateNum.
        tapButton3.setOnClickListener {
            tapAdNative = TapAdManager.get().createAdNative(mainActivity)
            val adRequest = AdRequest.Builder()
                .withSpaceId(0)
                .withRewordName("解锁基础客流")
                .withRewordAmount(1)
                .build()
            tapAdNative.loadRewardVideoAd(adRequest, BaseRewardListener(this@Fragment3))
        }
        tapButton4.setOnClickListener {
            tapAdNative = TapAdManager.get().createAdNative(mainActivity)
            val adRequest = AdRequest.Builder()
                .withSpaceId(0)
                .withRewordName("解锁房间模板")
                .withRewordAmount(1)
                .build()
            tapAdNative.loadRewardVideoAd(adRequest, TemplateRewardListener(this@Fragment3))
        }
    }
    /**
     * Repaints from runData under threadLock, so each redraw sees one consistent snapshot while
     * other code holding the same lock is changing values.
     */
    fun funUpdateShow(){
        if(!lateVarState)return
        // only refresh while this page is the one shown
        if(runData.openFragmentIndex != frameIndex)return
        synchronized(runData.threadLock){
            // Each unlock button and its toggle have opposite enabled states. Before unlocking
            // only the buy button works; after unlocking only the toggle works.
            unLockButtonTime1.isEnabled = !runData.allowAccRunSpeed1
            unLockButtonEnable1.isEnabled = runData.allowAccRunSpeed1
            unLockButtonTime2.isEnabled = !runData.allowAccRunSpeed2
            unLockButtonEnable2.isEnabled = runData.allowAccRunSpeed2
            // When the speed is still locked this branch is skipped, so the toggle keeps the teal
            // colour and label set at bind time.
            if(runData.allowAccRunSpeed1){
                if(runData.enableAccSpeed1){
                    unLockButtonEnable1.setBackgroundColor(Color.rgb(32,178,170))
                    unLockButtonEnable1.text = "已激活"
                }else{
                    unLockButtonEnable1.setBackgroundColor(Color.rgb(128,128,128))
                    unLockButtonEnable1.text = "未激活"
                }
            }
            if(runData.allowAccRunSpeed2){
                if(runData.enableAccSpeed2){
                    unLockButtonEnable2.setBackgroundColor(Color.rgb(32,178,170))
                    unLockButtonEnable2.text = "已激活"
                }else{
                    unLockButtonEnable2.setBackgroundColor(Color.rgb(128,128,128))
                    unLockButtonEnable2.text = "未激活"
                }
            }
            // The rate uses two decimals, for example 1.5 shows as "1.50". String.format without a
            // Locale uses the device default, so the decimal separator can differ by locale.
            bankTextView.text = "账户: ↑" + String.format("%.2f", runData.accountMode.addBankRate) + "%\n  ￥" + runData.accountMode.funGetBankAccountToString()
            fundsTextView.text = "账户: ↑" + String.format("%.2f", runData.accountMode.addFundsRate) + "%\n  ￥" + runData.accountMode.funGetFundsAccountToString()
            stockTextView.text = "账户: ↑" + String.format("%.2f", runData.accountMode.addStockRate) + "%\n  ￥" + runData.accountMode.funGetStockAccountToString()
            // The reward texts are checked in order. The threshold check picks the normal or the
            // download message, then the cap check runs last and replaces the text. For example,
            // with otherAddFloorNum = 20 the first test fails and writes the download message,
            // then the cap test overwrites it and disables tapButton1.
            if(runData.otherAddFloorNum < 5){
                tapTextView1.text = "当前已解锁次数: " + runData.otherAddFloorNum + "(上限20)\n正常观看广告即可获得奖励"
            }else{
                tapTextView1.text = "当前解锁次数: " + runData.otherAddFloorNum + "(上限20) 已大于5次\n下载广告中的应用即可获得奖励"
            }
            if(runData.otherAddFloorNum >= 20){
                tapTextView1.text = "当前已解锁次数: " + runData.otherAddFloorNum + "(上限20)\n忍一忍就攒够钱升级了"
                tapButton1.isEnabled = false
            }
            // Room ads use the same thresholds as floor ads: the download message from 5 and the
            // cap at 20.
            if(runData.otherAddRoomNum < 5){
                tapTextView2.text = "当前已解锁次数: " + runData.otherAddRoomNum + "(上限20)\n正常观看广告即可获得奖励"
            }else{
                tapTextView2.text = "当前解锁次数: " + runData.otherAddRoomNum + "(上限20) 已大于5次\n下载广告中的应用即可获得奖励"
            }
            if(runData.otherAddRoomNum >= 20){
                tapTextView2.text = "当前已解锁次数: " + runData.otherAddRoomNum + "(上限20)\n忍一忍级别升级房间就增加了"
                tapButton2.isEnabled = false
            }
            // Customer ads switch to the download message earlier, from 3, but still cap at 20.
            if(runData.otherAddCustomer < 3){
                tapTextView3.text = "当前已解锁次数: " + runData.otherAddCustomer + "(上限20)\n正常观看广告即可获得奖励"
            }else{
                tapTextView3.text = "当前解锁次数: " + runData.otherAddCustomer + "(上限20) 已大于3次\n下载广告中的应用即可获得奖励"
            }
            if(runData.otherAddCustomer >= 20){
                tapTextView3.text = "当前已解锁次数: " + runData.otherAddCustomer + "(上限20)\n再增加大厅就进不去了"
                tapButton3.isEnabled = false
            }
            // The template text switches at 2. Its label hard-codes 10 while the cap check reads
            // defineTemplateNum.
            if(runData.unlockTemplateNum < 2){
                tapTextView4.text = "当前已解锁次数: " + runData.unlockTemplateNum + "(上限10)\n正常观看广告即可获得奖励"
            }else{
                tapTextView4.text = "当前解锁次数: " + runData.unlockTemplateNum + "(上限10) 已大于2次\n下载广告中的应用即可获得奖励"
            }
            // Templates are capped at defineTemplateNum (10), the number of template slots, rather
            // than 20. At the cap the final text replaces the earlier message and the button is
            // disabled.
            if(runData.unlockTemplateNum >= runData.defineTemplateNum){
                tapTextView4.text = "当前已解锁次数: " + runData.unlockTemplateNum + "(上限10)\n模板应该够用了"
                tapButton4.isEnabled = false
            }
        }
    }
    /**
     * Page number compared with runData.openFragmentIndex in funUpdateShow. Until someone assigns
     * it, it stays -1 and drawing happens only if openFragmentIndex is also -1.
     */
    var frameIndex = -1
    /**
     * Becomes true only at the end of onCreateView and is never reset here. It keeps funUpdateShow
     * from reading lateinit views before funInitButton has bound them.
     */
    private var lateVarState = false
    private lateinit var unLockButtonTime1 : Button
    private lateinit var unLockButtonEnable1 : Button
    private lateinit var unLockButtonTime2 : Button
    private lateinit var unLockButtonEnable2 : Button
    private lateinit var setBankButton : Button
    private lateinit var getBankButton : Button
    private lateinit var bankTextView : TextView
    private lateinit var setFundsButton : Button
    private lateinit var getFundsButton : Button
    private lateinit var fundsTextView : TextView
    private lateinit var setStockButton : Button
    private lateinit var getStockButton : Button
    private lateinit var stockTextView : TextView
    private lateinit var exchangeButton1 : Button
    private lateinit var exchangeButton2 : Button
    private lateinit var exchangeButton3 : Button
    private lateinit var tapButton1 : Button
    private lateinit var tapTextView1 : TextView
    private lateinit var tapButton2 : Button
    private lateinit var tapTextView2 : TextView
    private lateinit var tapButton3 : Button
    private lateinit var tapTextView3: TextView
    private lateinit var tapButton4 : Button
    private lateinit var tapTextView4: TextView
    private lateinit var addHelpBankButton : Button
    private lateinit var addHelpFundsButton : Button
    private lateinit var addHelpStockButton : Button
    /**
     * Holds only the most recently created ad object; each ad button press replaces it.
     */
    private lateinit var tapAdNative : TapAdNative
}
