/*
 * Holds the whole running state of a hotel-management simulation: floors, rooms, chart series,
 * goal flags, economy and random-event counters. funInitRunData must run first to build the share
 * read/write helpers and the time and account modes, and funGetDataFromShare then loads a save,
 * seeding a starting layout when none exists. spaceRoomMap (vacant room id to quality) is rebuilt
 * only by funGetSpaceFloorAndRoom and shrunk by funCheckInRoom. funRandomCustomer fills
 * qualityDemandList, which funRandomAssignRoom then consumes, so within a step the first must run
 * before the second. Every check-in, including those from the three random events, goes through
 * funCheckInRoom, and state changes are guarded by the shared threadLock.
 */
package com.ellatia.businesshotel.DataClass

import android.app.Application

import com.github.mikephil.charting.data.Entry
import com.ellatia.businesshotel.FunctionMode.AccountMode
import com.ellatia.businesshotel.FunctionMode.DataTimeMode
import com.ellatia.businesshotel.FunctionMode.ReadShareMode
import com.ellatia.businesshotel.FunctionMode.WriteShareMode

import kotlin.math.abs

@Suppress("SpellCheckingInspection")
class RunData : Application() {
    /**
     * These lateinit helpers are assigned only in funInitRunData; touching any of them, or calling
     * a method that uses them, before that throws UninitializedPropertyAccessException.
     */
    lateinit var dataTimeMode:DataTimeMode
    lateinit var accountMode: AccountMode
    lateinit var writeShareMode: WriteShareMode
    private lateinit var readShareMode: ReadShareMode
    private lateinit var readWriteRunData:ReadWriteRunData
    /**
     * Monitor for every synchronized block here, and also handed to each FloorData so floor
     * updates use the same lock. JVM monitors are reentrant, so nested calls such as
     * funCheckDayOrHourOrMonth into funSaveDataToShare, or funRandomAssignRoom into
     * funCheckInRoom, do not deadlock.
     */
    val threadLock = Any()

    var threadSaveState = false
    var runWaitTime = 200
    var defineMaxFloorNum = 100
    /**
     * Hard cap on a floor's maxRoomNum; funGetSpaceFloorAndRoom clamps every floor to it after
     * raising the cap with rank.
     */
    var defineMaxRoomNum = 30
    var defineTemplateNum = 10
    var name = "xxxxxxxxxx大酒店"
    var openFragmentIndex = 0
    /**
     * Keyed by floor id strings; the seed layout uses "01层" to "03层".
     */
    val floorMap = mutableMapOf<String, FloorData>()
    val templateRoomMap = mutableMapOf<String, RoomData>()

    var unlockTemplateNum = 1
    var autoSaveState = true
    var autoShowRoomMes1 = true
    var autoShowRoomMes2 = true
    var autoShowLineChart1 = true
    var autoShowLineChart2 = true
    var autoShowLineChart3 = true
    var autoShowLineChart4 = true
    var autoShowLineChart5 = true
    var autoShowLineChart6 = true
    var autoShowLineChart7 = true
    var autoCloseMesDialog = false
    var allowAccRunSpeed1 = false
    var allowAccRunSpeed2 = false
    var enableAccSpeed1 = false
    var enableAccSpeed2 = false
    /**
     * The three otherAdd counters are summed by funGetADNNumber. otherAddRoomNum also raises each
     * floor's room cap, and otherAddCustomer widens the customer-count range in funRandomCustomer.
     */
    var otherAddFloorNum = 0
    var otherAddRoomNum = 0
    var otherAddCustomer = 0
    var onClickADNNum = 0
    /**
     * Passed to every room's funSetMaintainFactor in funReleaseRoom; a value of exactly 0 is reset
     * to 1 there before use.
     */
    var lowerRoomMaintain = 1f
    /**
     * Cooldowns in in-game days. An event can fire only while its value is exactly 0.
     * funCheckDayOrHourOrMonth counts down the first three once per day at hour 0, and each event
     * re-arms its own value when it fires.
     */
    var randomEvent1CoolTime = 5
    var randomEvent2CoolTime = 15
    var randomEvent3CoolTime = 20
    var randomEvent4CoolTime = 25
    /**
     * Event outcomes: +n when n guests were placed, or -n when there were too few suitable rooms,
     * in which case none are placed.
     */
    var randomEvent1Result = 0
    var randomEvent2Result = 0
    var randomEvent2RoomQuality = 0
    var randomEvent3Result = 0
    var randomEvent4Result = 0
    var randomEvent3RoomGood = ""
    /**
     * Daily accumulator: funCheckInRoom adds each stay's positive rate and bumps
     * meanPositiveNumber, and the hour-0 rollover turns the sum into a mean and resets both.
     */
    var meanPositiveRate = 0f
    var meanPositiveNumber = 0
    /**
     * Kept in 1..5 by funAdjustEconomy, with 3 as the neutral point. Code uses it as (3 - value)
     * or (value - 3) offsets: at 5 the customer threshold drops by 400 and demanded quality rises
     * by 40.
     */
    var economicIndications = 3
    /**
     * Days left before funAdjustEconomy may change economicIndications again.
     */
    var economicAdjustCycle = 180
    /**
     * Refreshed from dataTimeMode on every funCheckDayOrHourOrMonth call and read by
     * funRandomCustomer.
     */
    private var isCheckHolidays = false

    /**
     * While any of these five flags is true, all three random events return without doing
     * anything.
     */
    var mesDialogIsShowing1 = false
    var mesDialogIsShowing2 = false
    var mesDialogIsShowing3 = false
    var mesDialogIsShowing4 = false
    var mesDialogIsShowing5 = false

    /**
     * Occupancy in percent, recomputed each call to funCheckDayOrHourOrMonth.
     */
    var hourComeInRate = 0f
    var dayComeInRate = 0f
    var dayIncome = 0f
    /**
     * The ...Wpoint and ...WritePoint fields are the next write index into the matching chart
     * list, as advanced by funSetEntryList. Once a pointer equals its list size it stays there and
     * the list scrolls.
     */
    var dayWellKnownWpoint = 0
    var dayPositiveRateWpoint = 0
    var dayCheckCustomWpoint = 0
    var dayLossCustomWpoint = 0
    var dayComeInNumber = 0
    var dayCheckInNumber = 0
    var hourWritePoint = 0
    var dayWritePoint = 0
    var dayIncomeWpoint = 0

    /**
     * Sums the three otherAdd counters.
     */
    fun  funGetADNNumber():Int = otherAddFloorNum + otherAddRoomNum + otherAddCustomer

    /**
     * 24 entries with x = 0..23; only y is rewritten by funSetEntryList, so x labels stay fixed
     * while values shift.
     */
    var hourComeInRateList =
        mutableListOf(Entry(0f,0f), Entry(1f,0f),
            Entry(2f,0f), Entry(3f,0f), Entry(4f,0f), Entry(5f,0f),
            Entry(6f,0f), Entry(7f,0f), Entry(8f,0f), Entry(9f,0f),
            Entry(10f,0f), Entry(11f,0f), Entry(12f,0f), Entry(13f,0f),
            Entry(14f,0f), Entry(15f,0f), Entry(16f,0f), Entry(17f,0f),
            Entry(18f,0f),Entry(19f,0f), Entry(20f,0f), Entry(21f,0f),
            Entry(22f,0f), Entry(23f,0f))
    /**
     * Each day series has 30 entries with x = 0..29, one point per in-game day, written at hour 0.
     */
    var dayComeInRateList =
        mutableListOf(Entry(0f,0f), Entry(1f,0f),
            Entry(2f,0f), Entry(3f,0f), Entry(4f,0f), Entry(5f,0f),
            Entry(6f,0f), Entry(7f,0f), Entry(8f,0f), Entry(9f,0f),
            Entry(10f,0f), Entry(11f,0f), Entry(12f,0f), Entry(13f,0f),
            Entry(14f,0f), Entry(15f,0f), Entry(16f,0f), Entry(17f,0f),
            Entry(18f,0f),Entry(19f,0f), Entry(20f,0f), Entry(21f,0f),
            Entry(22f,0f), Entry(23f,0f), Entry(24f,0f), Entry(25f,0f),
            Entry(26f,0f), Entry(27f,0f), Entry(28f,0f), Entry(29f,0f))
    var dayIncomeList =
        mutableListOf(Entry(0f,0f), Entry(1f,0f),
            Entry(2f,0f), Entry(3f,0f), Entry(4f,0f), Entry(5f,0f),
            Entry(6f,0f), Entry(7f,0f), Entry(8f,0f), Entry(9f,0f),
            Entry(10f,0f), Entry(11f,0f), Entry(12f,0f), Entry(13f,0f),
            Entry(14f,0f), Entry(15f,0f), Entry(16f,0f), Entry(17f,0f),
            Entry(18f,0f),Entry(19f,0f), Entry(20f,0f), Entry(21f,0f),
            Entry(22f,0f), Entry(23f,0f), Entry(24f,0f), Entry(25f,0f),
            Entry(26f,0f), Entry(27f,0f), Entry(28f,0f), Entry(29f,0f))
    var dayWellKnownList =
        mutableListOf(Entry(0f,0f), Entry(1f,0f),
            Entry(2f,0f), Entry(3f,0f), Entry(4f,0f), Entry(5f,0f),
            Entry(6f,0f), Entry(7f,0f), Entry(8f,0f), Entry(9f,0f),
            Entry(10f,0f), Entry(11f,0f), Entry(12f,0f), Entry(13f,0f),
            Entry(14f,0f), Entry(15f,0f), Entry(16f,0f), Entry(17f,0f),
            Entry(18f,0f),Entry(19f,0f), Entry(20f,0f), Entry(21f,0f),
            Entry(22f,0f), Entry(23f,0f), Entry(24f,0f), Entry(25f,0f),
            Entry(26f,0f), Entry(27f,0f), Entry(28f,0f), Entry(29f,0f))
    var dayPositiveRateList =
        mutableListOf(Entry(0f,0f), Entry(1f,0f),
            Entry(2f,0f), Entry(3f,0f), Entry(4f,0f), Entry(5f,0f),
            Entry(6f,0f), Entry(7f,0f), Entry(8f,0f), Entry(9f,0f),
            Entry(10f,0f), Entry(11f,0f), Entry(12f,0f), Entry(13f,0f),
            Entry(14f,0f), Entry(15f,0f), Entry(16f,0f), Entry(17f,0f),
            Entry(18f,0f),Entry(19f,0f), Entry(20f,0f), Entry(21f,0f),
            Entry(22f,0f), Entry(23f,0f), Entry(24f,0f), Entry(25f,0f),
            Entry(26f,0f), Entry(27f,0f), Entry(28f,0f), Entry(29f,0f))

    var dayCheckCustomList =
        mutableListOf(Entry(0f,0f), Entry(1f,0f),
            Entry(2f,0f), Entry(3f,0f), Entry(4f,0f), Entry(5f,0f),
            Entry(6f,0f), Entry(7f,0f), Entry(8f,0f), Entry(9f,0f),
            Entry(10f,0f), Entry(11f,0f), Entry(12f,0f), Entry(13f,0f),
            Entry(14f,0f), Entry(15f,0f), Entry(16f,0f), Entry(17f,0f),
            Entry(18f,0f),Entry(19f,0f), Entry(20f,0f), Entry(21f,0f),
            Entry(22f,0f), Entry(23f,0f), Entry(24f,0f), Entry(25f,0f),
            Entry(26f,0f), Entry(27f,0f), Entry(28f,0f), Entry(29f,0f))

    var dayLossCustomList =
        mutableListOf(Entry(0f,0f), Entry(1f,0f),
            Entry(2f,0f), Entry(3f,0f), Entry(4f,0f), Entry(5f,0f),
            Entry(6f,0f), Entry(7f,0f), Entry(8f,0f), Entry(9f,0f),
            Entry(10f,0f), Entry(11f,0f), Entry(12f,0f), Entry(13f,0f),
            Entry(14f,0f), Entry(15f,0f), Entry(16f,0f), Entry(17f,0f),
            Entry(18f,0f),Entry(19f,0f), Entry(20f,0f), Entry(21f,0f),
            Entry(22f,0f), Entry(23f,0f), Entry(24f,0f), Entry(25f,0f),
            Entry(26f,0f), Entry(27f,0f), Entry(28f,0f), Entry(29f,0f))


    /**
     * linkedMapOf keeps insertion order, so iteration runs from the lowest threshold to the
     * highest. Every flag starts false, and none of the goal maps are written by this class.
     */
    var isRankToAimMap: MutableMap<String, Boolean> = linkedMapOf(
        "酒店级别达到 2" to false,"酒店级别达到 3" to false,
        "酒店级别达到 5" to false,"酒店级别达到 10" to false,
        "酒店级别达到 15" to false,"酒店级别达到 20" to false,
        "酒店级别达到 25" to false,"酒店级别达到 30" to false,
        "酒店级别达到 35" to false,"酒店级别达到 40" to false,
        "酒店级别达到 45" to false,"酒店级别达到 50" to false,
        "酒店级别达到 55" to false,"酒店级别达到 60" to false,
        "酒店级别达到 65" to false,"酒店级别达到 70" to false,
        "酒店级别达到 75" to false,"酒店级别达到 80" to false,
        "酒店级别达到 85" to false,"酒店级别达到 90" to false,
        "酒店级别达到 95" to false,"酒店级别达到 100" to false,

        )
    var isWellKnownToAimMap: MutableMap<String, Boolean> = linkedMapOf(
        "酒店知名度达到 5" to false,"酒店知名度达到 15" to false,
        "酒店知名度达到 30" to false,"酒店知名度达到 45" to false,
        "酒店知名度达到 50" to false,"酒店知名度达到 75" to false,
        "酒店知名度达到 275" to false,"酒店知名度达到 600" to false,
        "酒店知名度达到 1050" to false,"酒店知名度达到 1625" to false,
        "酒店知名度达到 2325" to false,"酒店知名度达到 3150" to false,
        "酒店知名度达到 4100" to false,"酒店知名度达到 5175" to false,
        "酒店知名度达到 6375" to false,"酒店知名度达到 7700" to false,
        "酒店知名度达到 9150" to false,"酒店知名度达到 10725" to false,
        "酒店知名度达到 12425" to false,"酒店知名度达到 14250" to false,
        "酒店知名度达到 16200" to false,"酒店知名度达到 18275" to false,
        "酒店知名度达到 20475" to false,"酒店知名度达到 22800" to false,
        "酒店知名度达到 25250" to false)

    var isShowADNNumToAimMap: MutableMap<String, Boolean> = linkedMapOf(
        "广告总次数达到 1" to false,"广告总次数达到 2" to false,
        "广告总次数达到 3" to false,"广告总次数达到 5" to false,
        "广告总次数达到 7" to false,"广告总次数达到 10" to false,
        "广告总次数达到 15" to false,"广告总次数达到 20" to false,
        "广告总次数达到 25" to false,"广告总次数达到 30" to false,
        "广告总次数达到 35" to false,"广告总次数达到 40" to false,
        "广告总次数达到 45" to false,"广告总次数达到 50" to false )

    var isAllAccountToAimMap: MutableMap<String, Boolean> = linkedMapOf(
        "总资产达到 1250000" to false,"总资产达到 1500000" to false,
        "总资产达到 2000000" to false,"总资产达到 3000000" to false,
        "总资产达到 5000000" to false,"总资产达到 10000000" to false,
        "总资产达到 20000000" to false,"总资产达到 50000000" to false,
        "总资产达到 100000000" to false,"总资产达到 200000000" to false,
        "总资产达到 500000000" to false,"总资产达到 1000000000" to false,
        "总资产达到 2000000000" to false,"总资产达到 5000000000" to false )
    var isAllFloorToAimMap: MutableMap<String, Boolean> = linkedMapOf(
        "总楼层数达到 4" to false,"总楼层数达到 5" to false,
        "总楼层数达到 7" to false,"总楼层数达到 9" to false,
        "总楼层数达到 11" to false,"总楼层数达到 15" to false,
        "总楼层数达到 20" to false,"总楼层数达到 25" to false,
        "总楼层数达到 30" to false,"总楼层数达到 40" to false,
        "总楼层数达到 50" to false,"总楼层数达到 70" to false,
        "总楼层数达到 80" to false,"总楼层数达到 90" to false,
        "总楼层数达到 100" to false )
    var isAllRoomToAimMap: MutableMap<String, Boolean> = linkedMapOf(
        "总房间数达到 6" to false,"总房间数达到 8" to false,
        "总房间数达到 10" to false,"总房间数达到 15" to false,
        "总房间数达到 20" to false,"总房间数达到 30" to false,
        "总房间数达到 50" to false,"总房间数达到 75" to false,
        "总房间数达到 100" to false,"总房间数达到 125" to false,
        "总房间数达到 150" to false,"总房间数达到 200" to false,
        "总房间数达到 250" to false,"总房间数达到 300" to false )
    var isOnClickADNToAimMap: MutableMap<String, Boolean> = linkedMapOf(
        "广告下载次数 1" to false,"广告下载次数 2" to false,
        "广告下载次数 3" to false,"广告下载次数 4" to false,
        "广告下载次数 5" to false,"广告下载次数 6" to false,
        "广告下载次数 7" to false,"广告下载次数 8" to false,
        "广告下载次数 9" to false,"广告下载次数 10" to false,
        "广告下载次数 11" to false,"广告下载次数 12" to false,
        "广告下载次数 13" to false,"广告下载次数 14" to false,
        "广告下载次数 15" to false,"广告下载次数 16" to false,
        "广告下载次数 17" to false,"广告下载次数 18" to false,
        "广告下载次数 19" to false,"广告下载次数 20" to false )




    /**
     * Vacant room id to quality. Rebuilt from floors whose construction is done, and entries are
     * removed as guests check in.
     */
    private val spaceRoomMap = mutableMapOf<String,Int>()
    /**
     * Every room by id, used for price, quality and leave times. Cleared by funInitRunData and
     * handed to FloorData.funGetSpaceRoomMap.
     */
    val allRoomMap = mutableMapOf<String,RoomData>()
    var roomNum = 0
    private var customerNumber = 0
    private var qualityDemandList = mutableListOf<Float>()
    val equipContent = EquipContent()
    /**
     * Computed once at construction: the sum of every equipment quality times 1.1, truncated. A
     * sum of 200 gives 220. It sets the ceiling term for customer demand, while minQuality, which
     * uses only items in baseList, sets the floor term.
     */
    private var maxQuality = (equipContent.qualityMap.values.sum()*1.1).toInt()
    private var minQuality = (equipContent.qualityMap.filterKeys { it in equipContent.baseList }.values.sum()*1.1).toInt()

    /**
     * Only calls super; nothing is usable until funInitRunData runs with a save name.
     */
    override fun onCreate() {
        super.onCreate()

    }
    /**
     * Creation order matters: ReadWriteRunData needs both share modes, so those are built first.
     * Clearing floorMap and allRoomMap keeps a previously loaded save from mixing into the new
     * one.
     */
    fun funInitRunData(saveName:String){
        readShareMode = ReadShareMode(this,saveName)
        writeShareMode = WriteShareMode(this,saveName)
        readWriteRunData = ReadWriteRunData(this,readShareMode,writeShareMode)
        dataTimeMode = DataTimeMode("dataTimeMode",readShareMode,writeShareMode)
        accountMode = AccountMode("accountMode",readShareMode,writeShareMode)
        floorMap.clear()
        allRoomMap.clear()
    }

    /**
     * Loads run data, templates, account and time under the lock. If no floors came back, it seeds
     * three floors and adds five rooms to floor 01, then rebuilds spaceRoomMap so assignment sees
     * the loaded rooms.
     */
    fun funGetDataFromShare(){
        synchronized(threadLock){
            readWriteRunData.funGetRunDataFromShare()
            readWriteRunData.funReadTemplateRoom()
            accountMode.funGetDataFromShare()
            dataTimeMode.funGetDataFromShare()
            if(floorMap.isEmpty()){
                floorMap["01层"] = FloorData(threadLock)
                floorMap["01层"]?.funInitNewFloorData(5,1,-1)
                floorMap["02层"] = FloorData(threadLock)
                floorMap["02层"]?.funInitNewFloorData(5,2,-1)
                floorMap["03层"] = FloorData(threadLock)
                floorMap["03层"]?.funInitNewFloorData(5,3,-1)
                floorMap["01层"]?.funAddRoomData(true)
                floorMap["01层"]?.funAddRoomData(true)
                floorMap["01层"]?.funAddRoomData(true)
                floorMap["01层"]?.funAddRoomData(true)
                floorMap["01层"]?.funAddRoomData(true)
            }
            funGetSpaceFloorAndRoom()
        }

    }

    /**
     * Writes the same groups as funGetDataFromShare plus the soft config, all under the lock so a
     * concurrent tick cannot change data mid-save.
     */
    fun funSaveDataToShare(){
        synchronized(threadLock){
            readWriteRunData.funSetRunDataToShare()
            readWriteRunData.funSaveTemplateRoom()
            accountMode.funSetDataToShare()
            dataTimeMode.funSetDataToShare()
            writeShareMode.funSaveSoftConfig()

        }
    }

    /**
     * An existing key is replaced, not merged.
     */
    fun funAddFloor(floorID:String,floorData:FloorData){
        synchronized(threadLock){
            floorMap[floorID] = floorData
        }
    }

    /**
     * Appends a chart value. While wPoint < size it writes list[wPoint] and returns wPoint+1. For
     * a 24-entry list with wPoint 5, index 5 is written and 6 is returned. At wPoint 24, every y
     * moves one slot left, the oldest value is dropped, newData lands at index 23, and 24 is
     * returned again. Any exception is caught and the incoming pointer returned.
     */
    private fun funSetEntryList(list:MutableList<Entry>,wPoint:Int,newData:Float):Int {
        var wPointNew = wPoint
        try {
            if(wPointNew>=list.size){
                for (i in 1 until list.size){
                    list[i-1].y = list[i].y
                }
                list[list.size-1].y = newData
            }else{
                list[wPointNew].y = newData
                wPointNew+=1

            }
        }catch (_:Exception){
        }
        return wPointNew
    }



    fun funCheckDayOrHourOrMonth() {
        synchronized(threadLock){
            // Percent of rooms not vacant: 2 vacant of 8 gives 100 - 25 = 75.
            hourComeInRate = 100f-spaceRoomMap.size.toFloat()/allRoomMap.size*100
            hourWritePoint = funSetEntryList(hourComeInRateList,hourWritePoint,hourComeInRate)
            isCheckHolidays = dataTimeMode.funCheckHolidays()
            // Once a year, at hour 0 of day 1 of month 1, the account rank is recalculated.
            if(dataTimeMode.hour == 0 && dataTimeMode.day == 1 && dataTimeMode.month==1){
                accountMode.funSetRank()
            }

            // Monthly autosave at hour 0 of day 1, only when autoSaveState is on.
            if(dataTimeMode.hour == 0 && dataTimeMode.day == 1 && autoSaveState){
                funSaveDataToShare()
            }
            // Daily rollover: adjusts the economy, applies bank, fund and stock updates, ticks
            // cooldowns, then pushes one point into each day series and resets the daily counters.
            if(dataTimeMode.hour == 0) {
                funAdjustEconomy()
                accountMode.funCalculateBankSave(economicIndications)
                accountMode.funCalculateFunds(economicIndications)
                accountMode.funCalculateStock(economicIndications)
                if(randomEvent1CoolTime>0){
                    randomEvent1CoolTime-=1
                }
                if(randomEvent2CoolTime>0){
                    randomEvent2CoolTime-=1
                }
                if(randomEvent3CoolTime>0){
                    randomEvent3CoolTime-=1
                }
                // Mean of the 24 hourly values. Slots not yet written are still 0 and pull the
                // mean down on the first day.
                dayComeInRate = hourComeInRateList.sumOf {
                    it.y.toDouble()
                }.toFloat()/24
                dayWritePoint = funSetEntryList(dayComeInRateList,dayWritePoint,dayComeInRate)
                // Income is charted before being reset, so the point holds the whole day's net
                // income.
                dayIncomeWpoint = funSetEntryList(dayIncomeList,dayIncomeWpoint,dayIncome)
                dayIncome = 0f
                dayWellKnownWpoint = funSetEntryList(dayWellKnownList,dayWellKnownWpoint,accountMode.wellKnown)
                // With check-ins today, the mean is sum / count. With none, yesterday's charted
                // value is repeated; on the very first day with none, the reset value 0 is used.
                if(meanPositiveNumber != 0 ){
                    meanPositiveRate = meanPositiveRate/meanPositiveNumber.toFloat()
                }else if(dayPositiveRateWpoint > 0){
                    meanPositiveRate = dayPositiveRateList[dayPositiveRateWpoint-1].y
                }
                dayPositiveRateWpoint = funSetEntryList(dayPositiveRateList,dayPositiveRateWpoint,meanPositiveRate)
                meanPositiveRate = 0f
                meanPositiveNumber = 0
                dayCheckCustomWpoint = funSetEntryList(dayCheckCustomList,dayCheckCustomWpoint,dayCheckInNumber.toFloat())
                // Lost customers are those who arrived (dayComeInNumber) minus those who got a
                // room.
                dayLossCustomWpoint = funSetEntryList(dayLossCustomList,dayLossCustomWpoint,(dayComeInNumber-dayCheckInNumber).toFloat())
                dayComeInNumber = 0
                dayCheckInNumber = 0
            }
        }
    }
    /**
     * Runs once per day. While the cycle is above 0 it only counts down. At 0 it re-arms to
     * 120..180 days, then with a 6500/10000 chance changes nothing. Otherwise a draw in
     * -10000..10000 moves the indicator by +1 or -1 (0 leaves it) and clamps it to 1..5.
     */
    private fun funAdjustEconomy(){
        if(economicAdjustCycle>0){
            economicAdjustCycle -=1
        }else{
            economicAdjustCycle = (120..180).random()
            val probability = (1..10000).random()
            if(probability<=6500){
                return
            }else{
                val dis = (-10000..10000).random()
                if(dis>0){
                    economicIndications+=1
                }
                if (dis<0){
                    economicIndications-=1
                }
                if(economicIndications>=5){
                    economicIndications = 5
                }
                if(economicIndications<=1){
                    economicIndications = 1
                }
            }
        }


    }
    /**
     * For each floor it first recomputes the room cap. With rank 4 and otherAddRoomNum 2 the cap
     * becomes 5+4-1+2 = 10, and anything at or above defineMaxRoomNum is clamped to it. Finished
     * floors (doneTimeStamp -1) contribute their vacant rooms and get a per-floor occupancy.
     * Floors still building either switch to finished once their time has passed or refresh their
     * countdown label. A floor that finishes here adds no vacant rooms until the next call.
     */
    fun funGetSpaceFloorAndRoom(){
        synchronized(threadLock){
            spaceRoomMap.clear()
            floorMap.keys.forEach {f_key->
                val floorData = floorMap[f_key]!!
                if(floorData.maxRoomNum<defineMaxRoomNum){
                    floorData.funSetMaxRoomNum(5+accountMode.rank-1+otherAddRoomNum)
                }
                if(floorData.maxRoomNum>=defineMaxRoomNum){
                    floorData.maxRoomNum = defineMaxRoomNum

                }


                if(floorData.doneTimeStamp.toInt() == -1){
                    // 房间施工完成
                    val rFroorRoomMap = floorData.funGetSpaceRoomMap(allRoomMap)
                    // An empty floor gets 0 instead of dividing by zero. With 5 rooms and 1
                    // vacant, the rate is 80.
                    val dailyComeRate = if(floorData.roomMap.isEmpty()) 0f else 100f - rFroorRoomMap.size.toFloat()/floorData.roomMap.size*100f
                    floorData.funSetComeInRate(dailyComeRate)
                    spaceRoomMap += rFroorRoomMap
                }else{
                    // 房间施工中
                    if(dataTimeMode.funCompareTimeStamp(floorData.doneTimeStamp)){
                        floorData.funSetDoneTimeStamp(-1)
                    }else{
                        val differenceTime = dataTimeMode.funDifferenceTime(floorData.doneTimeStamp)
                        floorData.funUpdateDoneTime(dataTimeMode.funChangeHourToDay(differenceTime.toInt())+" 后完成")
                    }

                }
            }
            this.roomNum = allRoomMap.size
        }

    }


    /**
     * Decides whether customers arrive this call and, if so, draws one quality demand each. The
     * list is cleared first so an early return leaves no stale demands for funRandomAssignRoom.
     */
    fun funRandomCustomer(){
        qualityDemandList.clear()
        if(spaceRoomMap.isEmpty()){
            return
        }
        synchronized(threadLock){
            val probability = (1..10000).random()
            // Scaled by accountMode's well-known ratio: a ratio of 0.5 lowers the threshold by
            // 500, so arrivals become more likely.
            val reduceProbability =  -1000*accountMode.getWellKnownRadio()
            // Hour bands add a random offset. Hours 1..6 add up to 900, 7..12 add up to 500,
            // 13..20 subtract up to hour*10, and 21..23 add 100..hour*10+100. Hour 0 matches no
            // band.
            val probabilityA = (900-dataTimeMode.hour*10..900)
            val probabilityB = (500-dataTimeMode.hour*10..500)
            val probabilityC = (0-dataTimeMode.hour*10..0)
            val probabilityD = (100..dataTimeMode.hour*10+100)
            val probabilityEconomy = ( 3 - economicIndications)*200
            val probabilityRank = (hourComeInRate*300 - 1500).toInt()
            val rankProbability = (hourComeInRate*10).toInt()
            // No arrivals when the draw is at or below this threshold. At hour 10, no holiday,
            // economy 3, 50% occupancy and a ratio of 0.5, the threshold is 9000 + (400..500) -
            // 500, about 8900..9000, so customers come roughly 10-11% of the time. Holidays
            // subtract 1000. Occupancy at or below 5% subtracts up to 1500, and occupancy of 75%
            // or more outside holidays adds occupancy*10.
            if(probability <= 9000+probabilityEconomy-1000*then(isCheckHolidays)
                +probabilityA.random()*then( 1 <= dataTimeMode.hour && dataTimeMode.hour <7)
                +probabilityB.random()* then(7<=dataTimeMode.hour && dataTimeMode.hour<13)
                +probabilityC.random()* then(13<=dataTimeMode.hour && dataTimeMode.hour<21)
                +probabilityD.random()* then(21<= dataTimeMode.hour&& dataTimeMode.hour<24)
                + probabilityRank * then(hourComeInRate<=5)
                +rankProbability *then(!isCheckHolidays && hourComeInRate>=75)
                +reduceProbability
            ){
                return
            }else{
                val plusCustomerNumber = accountMode.rank*2*then(isCheckHolidays)
                // The count range starts at year/10 and spans rank/10 + 2, plus rank*2 on
                // holidays, plus otherAddCustomer. Rank 5, year 3, no holiday gives 0..2, so zero
                // customers is possible.
                val distance = dataTimeMode.year/10
                customerNumber = (distance..distance + accountMode.rank/10+2+plusCustomerNumber+otherAddCustomer).random()
                val maxQuality = allRoomMap.values.maxBy { it.quality }
                // The local names shadow the fields, hence this. Example: best room 100, field
                // maxQuality 300, economy 3 gives 70 + 90 + 20 = 180.
                val upQuality = (maxQuality.quality*0.7+this.maxQuality*0.3+20+(economicIndications-3)*20).toInt()
                val minQuality = allRoomMap.values.minBy { it.quality }
                // Example: worst room 50 and field minQuality 100 give 45 + 10 = 55, never below
                // 20. Demands are then drawn evenly from 55..180.
                val downQuality = ((minQuality.quality*0.9 +this.minQuality*0.1+(economicIndications-3)*20).toInt()).coerceAtLeast(20)
                for (i in 1..customerNumber){
                    val random =  (downQuality..upQuality).random().toFloat()
                    qualityDemandList.add(random)
                }


            }

        }
    }


    /**
     * 计算退房时间
     */
    private fun funFixLeaveHour():Int{
        var addHour = 0
        // Returns the hours until the next checkout between 11 and 14. At hour 9 this gives 2..5,
        // at hours 12..14 it gives 0, and at hour 20 it gives 4 + 11..14 = 15..18.
        if (dataTimeMode.hour<=11){
            addHour = (11..14).random()-dataTimeMode.hour
        }
        if (12<=dataTimeMode.hour && dataTimeMode.hour<15 ){
            addHour = 0
        }
        if (dataTimeMode.hour>= 15){
            addHour = 24 - dataTimeMode.hour + (11..14).random()
        }
        return addHour
    }
    /**
     * 将房客样板的房间分配
     */
    private fun funCheckInRoom(days:Int,  chooseRoomID:String, fixedHour:Int, roomQuality:Float, qualityDemand:Float){
        synchronized(threadLock){
            // Example: 2 days with fixedHour 3 gives 51 hours, and at dayPrice 240 the income is
            // 240/24*51 = 510.
            val stayHour = days*24 + fixedHour
            accountMode.funSetStayHour(stayHour)
            val incomeSum = allRoomMap.get(chooseRoomID)!!.dayPrice/24f*stayHour
            val updateTimeAndStamp = dataTimeMode.funOutputAddTime(stayHour)
            val updateTime = updateTimeAndStamp.first
            val updateStamp = updateTimeAndStamp.second
            val hebindTime = dataTimeMode.funChangeHourToDay(stayHour)
            allRoomMap[chooseRoomID]!!.funSetLeaveTimeAndStamp(hebindTime+"后离开",updateStamp)
            // Quality 80 against demand 100 gives 80; anything at or above demand is capped at
            // 100.
            var positiveRate = 100*(roomQuality/qualityDemand)
            if(positiveRate >= 100){
                positiveRate = 100f
            }
            meanPositiveRate += positiveRate
            meanPositiveNumber += 1
            allRoomMap[chooseRoomID]!!.funSetPositiveRate(positiveRate)
            // A ratio above 0.7 raises fame. Ratio 0.8 over 51 hours gives 0.1*0.005*2.125 ≈
            // 0.00106. Ratio 0.5 gives -0.002125, which the next step scales by 0.2 to -0.000425.
            var wellKnownQiu = (roomQuality/qualityDemand-0.7f)*0.005f*stayHour/24f
            if(wellKnownQiu<0f){
                wellKnownQiu *= 0.2f
            }
            accountMode.funSetWellKnown(wellKnownQiu)
            accountMode.funChangeMoney(incomeSum)
            // The whole stay's maintenance is charged up front. Money gets gross income then minus
            // the upkeep, while dayIncome records only the net.
            dayIncome += (incomeSum - stayHour*allRoomMap[chooseRoomID]!!.maintain)
            accountMode.funChangeMoney(-stayHour*allRoomMap[chooseRoomID]!!.maintain)
            // Removing the room here keeps later picks in the same step from choosing it again.
            // funRandomAssignRoom calls this only after its inner loop over spaceRoomMap has
            // ended, so the map is never modified while being iterated.
            spaceRoomMap.remove(chooseRoomID)
            dayCheckInNumber+=1

        }

    }

    fun funRandomAssignRoom(){
        // Every demand counts as an arrival, even if no room fits; the unplaced ones show up as
        // lost customers at the daily rollover.
        dayComeInNumber += qualityDemandList.size
        if(spaceRoomMap.isEmpty()){
            return
        }
        synchronized(threadLock){
            qualityDemandList.forEach { qDem->
                var rChooseRoomMap = mutableMapOf<String,Int>()
                spaceRoomMap.forEach { (s_Key, s_Value) ->
                    if(s_Value >= qDem*0.4){
                        rChooseRoomMap[s_Key] = s_Value
                    }
                }
                if(rChooseRoomMap.isNotEmpty()){
                    // Picks the candidate quality closest to the demand and accepts it only if it
                    // is at most 2.5 times the demand. With demand 100 and vacant qualities 30,
                    // 90, 130 and 300, 30 is excluded, 90 wins, and 90 ≤ 250 passes. With only 300
                    // left, the customer is turned away.
                    val value = rChooseRoomMap.values.minBy { abs(it - qDem) }
                    if(value <= qDem*2.5){
                        rChooseRoomMap = rChooseRoomMap.filter { (_, r_value) ->
                            r_value == value
                        } as MutableMap<String, Int>
                        val chooseRoomID = rChooseRoomMap.keys.random()
                        val chooseRoomQuality = allRoomMap[chooseRoomID]!!.quality
                        // Stay length: 40% one day, 20% 2..5 days, 10% each for 3..6, 4..7 and
                        // 5..8, 5% for 6..9, and 5% for 7..10+rank/3.
                        val stayDay = when((1..10000).random()){
                            in 1..4000 -> 1
                            in 4001..6000 ->(2..5).random()
                            in 6001..7000 ->(3..6).random()
                            in 7001..8000 ->(4..7).random()
                            in 8001..9000 ->(5..8).random()
                            in 9001..9500 ->(6..9).random()
                            else -> (7..10+accountMode.rank/3).random()
                        }
                        val fixedHour = funFixLeaveHour()
                        funCheckInRoom(stayDay,chooseRoomID,fixedHour,chooseRoomQuality.toFloat(),qDem)
                    }
                }
            }
        }
    }

    fun funRandomEvent1(){
        // All three events share these gates: the cooldown must be exactly 0, no message dialog
        // may be showing, it must not be hour 0 of day 1 (the autosave hour), and it only runs
        // between hours 11 and 22.
        if(randomEvent1CoolTime != 0){
            return
        }
        if(mesDialogIsShowing1 || mesDialogIsShowing2 ||  mesDialogIsShowing3 ||  mesDialogIsShowing4  ||  mesDialogIsShowing5){
            return
        }
        if(dataTimeMode.hour == 0 && dataTimeMode.day == 1){
            return
        }
        if(dataTimeMode.hour in 11..22){
            val probability = (1..10000).random()
            // With a ratio of 0 the event fires on 4% of eligible calls, rising to 10% when the
            // ratio is 1.
            if(probability <= 9600-accountMode.getWellKnownRadio()*600){
                return
            }
            synchronized(threadLock){
                // The cooldown is 30..150 at economy 3, 30..120 at economy 5 and 30..180 at
                // economy 1.
                randomEvent1CoolTime = (30..150+(3-economicIndications)*15).random()
                // Rank 10 gives a group of 3..6.
                val customerNum = (accountMode.rank/10 + 2..accountMode.rank/5 + 4).random()
                val stayDay = (1..5).random()
                dayComeInNumber += customerNum
                // All or nothing: if vacant rooms are fewer than the group, nobody is placed and
                // the negative count is recorded.
                if(spaceRoomMap.size < customerNum){
                    randomEvent1Result = -customerNum
                }else{
                    randomEvent1Result = customerNum
                    for (i in 1..customerNum) {
                        val chooseRoomID = spaceRoomMap.keys.random()
                        val quality = allRoomMap[chooseRoomID]!!.quality
                        // Demand is 70%..130% of the room's own quality, so the positive rate
                        // lands between about 77 and 100.
                        val qualityDemand = ((0.7*quality).toInt()..(quality*1.3).toInt()).random()
                        val fixedHour = funFixLeaveHour()
                        funCheckInRoom(stayDay,chooseRoomID,fixedHour,quality.toFloat(),qualityDemand.toFloat())
                    }
                }
            }
        }

    }
    fun funRandomEvent2(){
        if(randomEvent2CoolTime != 0){
            return
        }
        if(mesDialogIsShowing1 || mesDialogIsShowing2 ||  mesDialogIsShowing3 ||  mesDialogIsShowing4  ||  mesDialogIsShowing5){
            return
        }
        if(dataTimeMode.hour == 0 && dataTimeMode.day == 1){
            return
        }
        if(dataTimeMode.hour in 11..22) {
            val probability = (1..10000).random()
            // Fires on 3.5% of eligible calls at a ratio of 0, up to 10% at a ratio of 1.
            if(probability<=9650-accountMode.getWellKnownRadio()*650){
                return
            }
            synchronized(threadLock){
                randomEvent2CoolTime = (20..70+(3-economicIndications)*10).random()
                val customerNum = (accountMode.rank/10+3..accountMode.rank/5+5).random()
                val stayDay = (1..3).random()
                // The group's shared target quality is drawn between the worst and best room
                // quality.
                val maxQuality = allRoomMap.values.maxBy { it.quality }.quality
                val minQuality = allRoomMap.values.minBy { it.quality }.quality
                randomEvent2RoomQuality = (minQuality..maxQuality).random()
                val copySpaceRoomMap = mutableMapOf<String,Int>()
                // 选择品质不低于需求八成的空房间
                spaceRoomMap.forEach { (s_Key, s_Value) ->
                    if(s_Value >= randomEvent2RoomQuality*0.8){
                        copySpaceRoomMap[s_Key] = s_Value
                    }
                }
                dayComeInNumber += customerNum
                // All or nothing, as in event 1, but counting only vacant rooms of at least 80% of
                // the target quality.
                if(copySpaceRoomMap.size < customerNum){
                    randomEvent2Result = -customerNum
                }else{
                    randomEvent2Result = customerNum
                    for (i in 1..customerNum) {
                        // Each guest takes the closest remaining quality. The local copy must drop
                        // the room itself, since funCheckInRoom only removes it from spaceRoomMap.
                        val value = copySpaceRoomMap.values.minBy { abs(it- randomEvent2RoomQuality) }
                        val sameQualityRoomMap = copySpaceRoomMap.filter { (_, r_value) ->
                            r_value == value
                        }
                        val chooseRoomID =sameQualityRoomMap.keys.random()
                        val quality = allRoomMap[chooseRoomID]!!.quality
                        val fixedHour = funFixLeaveHour()
                        funCheckInRoom(stayDay,chooseRoomID,fixedHour,quality.toFloat(),randomEvent2RoomQuality.toFloat())
                        copySpaceRoomMap.remove(chooseRoomID)
                    }
                }
            }
        }
    }

    fun funRandomEvent3(){
        if(randomEvent3CoolTime != 0){
            return
        }
        if(mesDialogIsShowing1 || mesDialogIsShowing2 ||  mesDialogIsShowing3 ||  mesDialogIsShowing4  ||  mesDialogIsShowing5){
            return
        }
        if(dataTimeMode.hour == 0 && dataTimeMode.day == 1){
            return
        }
        if(dataTimeMode.hour in 11..22){
            val probability = (1..10000).random()
            // Uses raw fame rather than the ratio: with wellKnown 100 the threshold is 9600, a 4%
            // chance.
            if(probability<=9700-accountMode.wellKnown){
                return
            }
            synchronized(threadLock){
                randomEvent3CoolTime = (40..180+(3-economicIndications)*10).random()

                // The group size starts at wellKnown + 2 and spans up to rank more, so higher fame
                // means a larger group that needs more matching rooms.
                val customerNum = (accountMode.wellKnown.toInt() + 2..accountMode.rank+2+accountMode.wellKnown.toInt()).random()
                val stayDay = (1..2).random()
                // Picks three random items from one of the three equipment lists, each list chosen
                // with equal odds.
                val targetList = equipContent.run {
                    when((1..10000).random()){
                        in 1..3333 -> deviceList.shuffled().take(3)
                        in 3334..6666 -> computerList.shuffled().take(3)
                        else -> serviceList.shuffled().take(3)
                    }
                }
                randomEvent3RoomGood = targetList.toString()
                val roomListHasGoods = mutableSetOf<String>()
                dayComeInNumber += customerNum
                for (s_key in allRoomMap.keys){
                    // Unlike the other paths, vacancy here is judged by the room's leave label
                    // matching roomSpaceString, the text funReleaseRoom writes when a stay ends,
                    // rather than by spaceRoomMap.
                    if(allRoomMap[s_key]!!.leaveTime == allRoomMap[s_key]!!.roomSpaceString){
                        targetList.forEach { t_key->
                            if(allRoomMap[s_key]!!.roomGoodsMap.containsKey(t_key) &&
                                allRoomMap[s_key]!!.roomGoodsMap[t_key]!! >= 1){
                                // A room holding more than one of the three target goods is
                                // still listed once.
                                roomListHasGoods.add(s_key)
                            }
                        }
                    }
                }
                if(roomListHasGoods.size < customerNum){
                    randomEvent3Result = -customerNum
                }else{
                    randomEvent3Result = customerNum
                    for (i in 1..customerNum){
                        val chooseRoomID = roomListHasGoods.random()
                        val quality = allRoomMap[chooseRoomID]!!.quality
                        val fixedHour = funFixLeaveHour()
                        // Demand equals the room's quality, so each guest gives a positive rate of
                        // 100 and a fame gain of 0.3*0.005*stayHour/24.
                        funCheckInRoom(stayDay,chooseRoomID,fixedHour,quality.toFloat(),quality.toFloat())
                        roomListHasGoods.remove(chooseRoomID)
                    }
                }

            }
        }
    }
    /**
     * Runs over every room. Vacant rooms (leaveTimeStamp -1) cost spaceMaintain per call, taken
     * from both money and dayIncome. Occupied rooms are freed with roomSpaceString and -1 once
     * their leave time has passed, or otherwise get a refreshed countdown label.
     */
    fun funReleaseRoom(){
        if(allRoomMap.isEmpty()){
            return
        }
        if(lowerRoomMaintain == 0f){
            lowerRoomMaintain = 1f
        }
        synchronized(threadLock){
            allRoomMap.keys.forEach { a_Key ->
                allRoomMap[a_Key]!!.funSetMaintainFactor(lowerRoomMaintain)
                if(allRoomMap[a_Key]!!.leaveTimeStamp.toInt() == -1){
                    accountMode.funChangeMoney(-allRoomMap[a_Key]!!.spaceMaintain)
                    dayIncome -= allRoomMap[a_Key]!!.spaceMaintain
                }else{
                    // 房间没空
                    if(dataTimeMode.funCompareTimeStamp(allRoomMap[a_Key]!!.leaveTimeStamp)){
                        allRoomMap[a_Key]!!.funSetLeaveTimeAndStamp(allRoomMap[a_Key]!!.roomSpaceString,-1L)
                    }else{
                        val differenceTime = dataTimeMode.funDifferenceTime(allRoomMap[a_Key]!!.leaveTimeStamp)
                        val updateTime2 = dataTimeMode.funChangeHourToDay(differenceTime.toInt())
                        allRoomMap[a_Key]!!.funUpdateLeaveTime("${updateTime2}后离开")
                    }
                }
            }
        }
    }
    /**
     * Turns a condition into a 0/1 multiplier, so only the terms whose condition holds add to the
     * funRandomCustomer threshold and customer count.
     */
    private fun then(condition:Boolean) = if(condition) 1 else 0

}
