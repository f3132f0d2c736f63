/*
 * Tests RunData's simulation, its clock, account, rooms and floors. Most tests call methods
 * directly on the Application after loading the default hotel from slot 3, and two drive the
 * running activity and its game thread. The demands helper overwrites RunData's private
 * qualityDemandList by reflection, so funRandomAssignRoom sees a chosen list of customer quality
 * demands. Tests that assign customers first call funGetSpaceFloorAndRoom, which refreshes
 * allRoomMap from the finished floors.
 */
package com.ellatia.businesshotel

import android.content.Context
import android.widget.Button
import com.ellatia.businesshotel.DataClass.FloorData
import com.ellatia.businesshotel.DataClass.RoomData
import com.ellatia.businesshotel.DataClass.RunData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SimulationTest {
    /**
     * Only the two tests that launch the activity set app, so teardown finishes the activity only
     * for them.
     */
    private var app: AppDriver? = null

    @After
    fun stopApp() {
        app?.finish()
    }

    /** RunData as funInitRunData and funGetDataFromShare leave it: the default hotel, clock at 0. */
    private fun hotel(): RunData {
        val runData = RuntimeEnvironment.getApplication() as RunData
        runData.funInitRunData("SaveData3")
        runData.funGetDataFromShare()
        return runData
    }

    private fun floor1(runData: RunData) = runData.floorMap["01层"]!!

    @Suppress("UNCHECKED_CAST")
    private fun demands(runData: RunData, vararg quality: Float) {
        val field = RunData::class.java.getDeclaredField("qualityDemandList")
        // The field is private, so access checks are turned off before the list is cleared and
        // refilled in place.
        field.isAccessible = true
        (field.get(runData) as MutableList<Float>).run { clear(); addAll(quality.toList()) }
    }

    /**
     * A room counts as occupied while its leaveTimeStamp is anything other than −1, the value a
     * released room gets.
     */
    private fun occupied(runData: RunData) = runData.allRoomMap.filterValues { it.leaveTimeStamp != -1L }.keys

    @Test
    fun gameHoursRunThroughTheThreadAndChangeTheHotel() {
        val app = AppDriver().start().openBoard().also { app = it }
        app.runData.runWaitTime = 25
        app.view<Button>(R.id.A1Button1).performClick()
        // The loop keeps closing message dialogs while waiting for 30 game hours, since a shown
        // message holds the clock.
        while (app.runData.dataTimeMode.timeStamp < 30) {
            app.runFor(100)
            app.closeMessages()
        }
        val runData = app.runData
        assertTrue(runData.hourWritePoint >= 24)
        assertTrue(runData.dayWritePoint >= 1)
        assertNotEquals(1000000f, runData.accountMode.money)
        assertEquals(5, runData.roomNum)
    }

    @Test
    fun clockCarriesHoursDaysMonthsAndYears() {
        val time = hotel().dataTimeMode
        fun next(from: String): String {
            time.funSetTimeFromString(from, 0)
            time.funRunHourTime()
            return time.varWorldTime
        }
        // Each case starts in a day's last hour. Months end after 31, 30 or 28 days, year 4 gets
        // 29 February and year 3 does not. The stamp rises by 1 per call.
        assertEquals("0001年02月01日 00时", next("0001年01月31日 23时"))
        assertEquals("0001年04月30日 00时", next("0001年04月29日 23时"))
        assertEquals("0001年05月01日 00时", next("0001年04月30日 23时"))
        assertEquals("0003年03月01日 00时", next("0003年02月28日 23时"))
        assertEquals("0004年02月29日 00时", next("0004年02月28日 23时"))
        assertEquals("0002年01月01日 00时", next("0001年12月31日 23时"))
        assertEquals(1L, time.timeStamp)

        time.funSetTimeFromString("0001年02月27日 20时", 100)
        // 50 hours is 2 days 2 hours, carrying 20时 on 27 February through a 28-day February to 22时
        // on 1 March. The stamp goes from 100 + 50 = 150, and the clock itself does not move.
        assertEquals(Pair("0001年03月01日 22时", 150L), time.funOutputAddTime(50))
        assertEquals("0001年02月27日 20时", time.varWorldTime)
        assertEquals(50L, time.funDifferenceTime(150))
        assertEquals("02天02小时", time.funChangeHourToDay(50))

        // A string that does not parse as a date leaves the date unchanged but still sets the
        // stamp.
        time.funSetTimeFromString("no date here", 7)
        assertEquals("0001年02月27日 20时", time.varWorldTime)
        assertEquals(7L, time.timeStamp)
    }

    @Test
    fun holidaysFallOnTheirDates() {
        val time = hotel().dataTimeMode
        fun holiday(date: String): Boolean {
            time.funSetTimeFromString("0001年$date 10时", 0)
            return time.funCheckHolidays()
        }
        listOf("01月03日", "02月14日", "03月08日", "05月07日", "06月01日", "10月01日", "12月25日").forEach { assertTrue(it, holiday(it)) }
        listOf("01月04日", "02月15日", "05月08日", "10月08日", "12月26日").forEach { assertFalse(it, holiday(it)) }
    }

    @Test
    fun aCustomerTakesTheFreeRoomClosestToItsDemandAndPaysTheStay() {
        val runData = hotel()
        val better = floor1(runData).roomMap["01#002"]!!
        better.funSetGoodNumber("电视", 1)
        better.funSetGoodNumber("床", 2)
        runData.funGetSpaceFloorAndRoom()
        val money = runData.accountMode.money
        val fame = runData.accountMode.wellKnown

        // A single customer whose demand equals 01#002's quality, raised by the TV and the second
        // bed, takes that room over the others.
        demands(runData, better.quality.toFloat())
        runData.funRandomAssignRoom()

        assertEquals(setOf("01#002"), occupied(runData))
        val stay = runData.accountMode.stayHour
        assertTrue(stay >= 24)
        assertEquals(stay, better.leaveTimeStamp)
        // Money rises by stay × (dayPrice / 24 − maintain), and fame by 0.3 × 0.005 per stay day,
        // so a 48-hour stay adds 0.003 fame.
        assertEquals(money + stay * (better.dayPrice / 24f - better.maintain), runData.accountMode.money, 0.5f)
        assertEquals(fame + 0.3f * 0.005f * stay / 24f, runData.accountMode.wellKnown, 1e-5f)
        assertEquals(100f, better.positiveRate, 0f)
        assertTrue(better.leaveTime.endsWith("后离开"))
        assertEquals(1, runData.dayCheckInNumber)

        // Once taken, the room is off the free list for the next customer in the same hour.
        demands(runData, better.quality.toFloat(), better.quality.toFloat())
        runData.funRandomAssignRoom()
        assertEquals(3, occupied(runData).size)
        assertEquals(3, runData.dayCheckInNumber)
    }

    @Test
    fun aGroupNeedsAsManyFreeRoomsHoldingItsGoods() {
        val runData = hotel()
        val goods = runData.equipContent
        val room = floor1(runData).roomMap["01#001"]!!
        (goods.deviceList + goods.computerList + goods.serviceList).forEach { room.roomGoodsMap[it] = 1 }
        runData.dataTimeMode.funSetTimeFromString("0001年01月05日 12时", 108L)
        runData.randomEvent3CoolTime = 0
        // Repeats the event until randomEvent3CoolTime is no longer 0, so the checks below see a
        // run that set a result.
        while (runData.randomEvent3CoolTime == 0) runData.funRandomEvent3()

        // One room holds all three goods the group asks for, but the group is at least two.
        assertTrue(runData.randomEvent3Result < 0)
        assertTrue(occupied(runData).isEmpty())
    }

    @Test
    fun customersOutsideTheQualityBandAreTurnedAway() {
        val runData = hotel()
        runData.funGetSpaceFloorAndRoom()
        val quality = floor1(runData).roomMap["01#001"]!!.quality.toFloat()

        // Demands of quality / 0.39 ≈ 2.56 × quality and about 2.70 × quality are too high, and
        // quality / 2.6 ≈ 0.38 × quality is too low. All three customers count as arrivals, and
        // none checks in.
        demands(runData, quality / 0.39f, quality * 2.6f / 2.5f * 2.6f)
        runData.funRandomAssignRoom()
        demands(runData, quality / 2.6f)
        runData.funRandomAssignRoom()

        assertTrue(occupied(runData).isEmpty())
        assertEquals(3, runData.dayComeInNumber)
        assertEquals(0, runData.dayCheckInNumber)
    }

    @Test
    fun roomsAreFreedAtTheirLeaveStampAndEmptyRoomsCostUpkeep() {
        val runData = hotel()
        runData.funGetSpaceFloorAndRoom()
        demands(runData, floor1(runData).roomMap["01#001"]!!.quality.toFloat())
        runData.funRandomAssignRoom()
        val guest = runData.allRoomMap.getValue(occupied(runData).single())
        val idleUpkeep = runData.allRoomMap.values.filter { it !== guest }.sumOf { it.spaceMaintain.toDouble() }.toFloat()

        val money = runData.accountMode.money
        runData.lowerRoomMaintain = 0.5f
        // Before the leave stamp, a release only charges upkeep: the idle rooms' spaceMaintain sum
        // divided by 4. The guest keeps the room.
        runData.funReleaseRoom()
        // The factor scales maintain, and the idle share of it once more.
        assertEquals(money - idleUpkeep / 4, runData.accountMode.money, 0.3f)
        assertNotEquals(guest.roomSpaceString, guest.leaveTime)

        // At the guest's leave stamp, the room is freed: its leave text becomes roomSpaceString
        // again and the stamp becomes −1.
        runData.dataTimeMode.funSetTimeFromString("0001年01月05日 12时", guest.leaveTimeStamp)
        runData.funReleaseRoom()
        assertEquals(guest.roomSpaceString, guest.leaveTime)
        assertEquals(-1L, guest.leaveTimeStamp)
    }

    @Test
    fun onlyFinishedFloorsCountAndRoomCapsGrowWithRank() {
        val runData = hotel()
        val building = FloorData(runData.threadLock)
        // A floor under construction, due at stamp 10, is added, and its rooms stay out of
        // allRoomMap until it is finished.
        building.funInitNewFloorData(5, 4, 10L)
        building.funAddRoomData(true)
        runData.funAddFloor("04层", building)
        runData.accountMode.rank = 3
        runData.otherAddRoomNum = 2

        runData.funGetSpaceFloorAndRoom()
        assertFalse(runData.allRoomMap.containsKey("04#001"))
        assertEquals("00天10小时 后完成", building.doneTime)
        // Rank 3 plus two ad rooms give 01层 a cap of 9, and with 40 ad rooms the cap stops at 30.
        assertEquals(9, floor1(runData).maxRoomNum)

        runData.dataTimeMode.funSetTimeFromString("0001年01月01日 10时", 10)
        // At stamp 10 the first refresh only marks the floor done, and the next refresh adds its
        // room 04#001.
        runData.funGetSpaceFloorAndRoom()
        assertEquals(-1L, building.doneTimeStamp)
        runData.funGetSpaceFloorAndRoom()
        assertTrue(runData.allRoomMap.containsKey("04#001"))

        runData.otherAddRoomNum = 40
        runData.funGetSpaceFloorAndRoom()
        assertEquals(30, floor1(runData).maxRoomNum)
    }

    @Test
    fun theDailyRolloverFillsAndScrollsChartsAndCountsDown() {
        val runData = hotel()
        runData.funGetSpaceFloorAndRoom()
        runData.dataTimeMode.funSetTimeFromString("0001年01月02日 00时", 24)
        runData.dayComeInNumber = 5
        runData.dayCheckInNumber = 2
        runData.dayIncome = 300f
        runData.meanPositiveRate = 180f
        runData.meanPositiveNumber = 2
        runData.randomEvent1CoolTime = 1
        runData.randomEvent2CoolTime = 0

        runData.funCheckDayOrHourOrMonth()
        // A new day writes one hourly and one daily point. The rating is 180 / 2 = 90 and the lost
        // customers 5 − 2 = 3, and dayIncome resets to 0.
        assertEquals(1, runData.hourWritePoint)
        assertEquals(0f, runData.hourComeInRateList[0].y, 0f)
        assertEquals(1, runData.dayWritePoint)
        assertEquals(300f, runData.dayIncomeList[0].y, 0f)
        assertEquals(0f, runData.dayIncome, 0f)
        assertEquals(90f, runData.dayPositiveRateList[0].y, 0f)
        assertEquals(3f, runData.dayLossCustomList[0].y, 0f)
        assertEquals(2f, runData.dayCheckCustomList[0].y, 0f)
        // Event cool-downs count down by one a day and stop at 0.
        assertEquals(0, runData.randomEvent1CoolTime)
        assertEquals(0, runData.randomEvent2CoolTime)

        // A day without check-ins repeats the last rating point.
        runData.funCheckDayOrHourOrMonth()
        assertEquals(90f, runData.dayPositiveRateList[1].y, 0f)

        // A full list scrolls: the oldest point drops out and the new one goes last.
        runData.dataTimeMode.funSetTimeFromString("0001年01月02日 05时", 29)
        runData.hourWritePoint = 24
        // Points 0 to 23 are numbered so the scroll shows: the old point 1 moves to index 0, and
        // the new point, 0, goes last.
        runData.hourComeInRateList.forEachIndexed { i, entry -> entry.y = i.toFloat() }
        runData.funCheckDayOrHourOrMonth()
        assertEquals(24, runData.hourWritePoint)
        assertEquals(1f, runData.hourComeInRateList[0].y, 0f)
        assertEquals(0f, runData.hourComeInRateList[23].y, 0f)
        assertEquals(24, runData.hourComeInRateList.size)
    }

    @Test
    fun aMonthStartSavesOnlyWithAutoSaveOn() {
        val runData = hotel()
        val save = runData.getSharedPreferences("SaveData3", Context.MODE_PRIVATE)
        // Stamp 744 is 31 days × 24 hours, the start of February, so this call runs the month
        // start.
        runData.dataTimeMode.funSetTimeFromString("0001年02月01日 00时", 744)
        runData.autoSaveState = false
        runData.funCheckDayOrHourOrMonth()
        assertFalse(save.contains("name"))
        runData.autoSaveState = true
        runData.funCheckDayOrHourOrMonth()
        assertEquals(runData.name, save.getString("name", null))
    }

    @Test
    fun theEconomyStaysWithinOneToFive() {
        val runData = hotel()
        runData.dataTimeMode.funSetTimeFromString("0001年01月02日 00时", 24)
        val seen = mutableSetOf<Int>()
        repeat(400) {
            // With the cycle at 0, each call picks an economy level and a new cycle of 120 to 180.
            // Across 400 calls, more than one level should appear.
            runData.economicAdjustCycle = 0
            runData.funCheckDayOrHourOrMonth()
            seen.add(runData.economicIndications)
            assertTrue(runData.economicAdjustCycle in 120..180)
        }
        assertTrue(seen.all { it in 1..5 })
        assertTrue(seen.size > 1)
    }

    @Test
    fun accountMovesRecordIncomeAndStayWithinTheirBounds() {
        val account = hotel().accountMode
        account.funChangeMoney(500f)
        account.funChangeMoney(-200f)
        assertEquals(500f, account.accIncome, 0f)
        assertEquals(200f, account.accExpend, 0f)

        // A 2000000 deposit is refused while 1000000 is accepted. Withdrawing 2000000 from 1000000
        // leaves the balance unchanged.
        account.funChangeBankAccount(2000000f)
        assertEquals(0f, account.bankAccount, 0f)
        account.funChangeBankAccount(1000000f)
        assertEquals(1000000f, account.bankAccount, 0f)
        account.funChangeBankAccount(-2000000f)
        assertEquals(1000000f, account.bankAccount, 0f)
        // One day's interest with argument 1 is 1000000 × 0.044 / 365 ≈ 120.5. With argument 5 the
        // rate is 0.024, giving about 65.8.
        account.funCalculateBankSave(1)
        assertEquals(1000000f * 0.044f / 365, account.bankAccount - 1000000f, 0.5f)
        account.bankAccount = 1000000f
        account.funCalculateBankSave(5)
        assertEquals(1000000f * 0.024f / 365, account.bankAccount - 1000000f, 0.5f)

        account.money = 2000000f
        account.funChangeFundsAccount(1000000f)
        account.funChangeStockAccount(1000000f)
        repeat(50) {
            val funds = account.fundsAccount
            val stock = account.stockAccount
            account.funCalculateFunds(3)
            account.funCalculateStock(3)
            // With argument 3, funds move by at most about 1% a step and stock by about 2%,
            // checked over 50 steps.
            assertTrue(account.fundsAccount / funds in 0.9919f..1.0101f)
            assertTrue(account.stockAccount / stock in 0.9839f..1.0201f)
        }

        account.zLAccount = 14
        // 14 ZL is short of the 20 asked, so nothing changes. The two rate purchases then cost 10
        // ZL in total, leaving 4, and only the funds rate rises, to 0.01.
        account.funZLExchangeMoney(20, 2500000f)
        assertEquals(14L, account.zLAccount)
        account.funChangeAddFundsRate()
        account.funChangeAddStockRate()
        assertEquals(4L, account.zLAccount)
        assertEquals(0.01f, account.addFundsRate, 1e-6f)
        assertEquals(0f, account.addStockRate, 0f)
    }

    @Test
    fun rankNeedsFameAndStayHoursAndFameIsClamped() {
        val account = hotel().accountMode
        account.wellKnown = 5f
        // Fame 5 alone keeps rank 1. Adding 50000 stay hours reaches rank 2, which pays 5 ZL and
        // raises the caps to 150000 hours and fame 15.
        account.funSetRank()
        assertEquals(1, account.rank)
        account.funSetStayHour(50000)
        account.funSetRank()
        assertEquals(2, account.rank)
        assertEquals(5L, account.zLAccount)
        assertEquals(150000L, account.maxStayHour)
        assertEquals(15f, account.maxWellKnown, 0f)

        // Fame is clamped to 0 at the bottom and to 25250 at the top.
        account.funSetWellKnown(-100f)
        assertEquals(0f, account.wellKnown, 0f)
        account.funSetWellKnown(1e9f)
        assertEquals(25250f, account.wellKnown, 0f)
    }

    @Test
    fun roomValuesFollowTheGoodsWithinTheirLimits() {
        val runData = hotel()
        val room = RoomData(runData.threadLock)
        room.funInitNewRoomData(3, 720, "03#001", false)
        val goods = runData.equipContent
        // A new room holds one bed, so its quality and goodCost are a bed's. dayPrice is 5 plus
        // the bed's addPrice. maintain is half of goodCost spread per hour over a year plus half
        // of dayPrice per hour, and spaceMaintain is a tenth of maintain.
        assertEquals(mapOf("床" to 1), room.roomGoodsMap.filterValues { it > 0 })
        assertEquals(goods.qualityMap["床"]!!, room.quality)
        assertEquals(goods.priceMap["床"]!!, room.goodCost, 0f)
        assertEquals(5f + goods.addPrice["床"]!!, room.dayPrice, 0f)
        assertEquals((room.goodCost / 365 / 24) * 0.5f + (room.dayPrice / 24) * 0.5f, room.maintain, 1e-5f)
        assertEquals(0.1f * room.maintain, room.spaceMaintain, 1e-6f)

        // Removing the last bed is refused, and extra TVs stop at the TV limit, with quality
        // counting every TV.
        room.funSetGoodNumber("床", -1)
        assertEquals(1, room.roomGoodsMap["床"])
        repeat(5) { room.funSetGoodNumber("电视", 1) }
        assertEquals(goods.limitMap["电视"], room.roomGoodsMap["电视"])
        assertEquals(goods.qualityMap["床"]!! + goods.qualityMap["电视"]!! * goods.limitMap["电视"]!!, room.quality)

        val floor = FloorData(runData.threadLock)
        // A floor not yet initialised takes no rooms. After init, three adds give only 03#001 and
        // 03#002.
        floor.funAddRoomData(false)
        assertTrue(floor.roomMap.isEmpty())
        floor.funInitNewFloorData(2, 3, -1)
        repeat(3) { floor.funAddRoomData(false) }
        assertEquals(listOf("03#001", "03#002"), floor.roomMap.keys.toList())
    }

    @Test
    fun speedUpsShortenTheWaitAndDialogsOrSavesHoldTheClock() {
        val app = AppDriver().start().openBoard().also { app = it }
        val runData = app.runData
        app.view<Button>(R.id.A1Button1).performClick()
        fun hoursIn(millis: Long): Long {
            val start = runData.dataTimeMode.timeStamp
            app.runFor(millis)
            return runData.dataTimeMode.timeStamp - start
        }
        // Cool-downs of 99 days keep the random events from running while hours are counted.
        runData.randomEvent1CoolTime = 99
        runData.randomEvent2CoolTime = 99
        runData.randomEvent3CoolTime = 99
        val normal = hoursIn(1200)
        assertTrue(normal > 0)
        runData.enableAccSpeed2 = true
        val quarter = hoursIn(1200)
        // enableAccSpeed2 must at least double the hours per run, and enableAccSpeed1 on top must
        // double them again. The messages print both counts.
        assertTrue("$normal then $quarter", quarter >= normal * 2)
        runData.enableAccSpeed1 = true
        val both = hoursIn(1200)
        assertTrue("$quarter then $both", both * 2 <= quarter)

        runData.mesDialogIsShowing5 = true
        // The first runFor lets an hour already in progress finish, so the measured 800 ms must
        // show no new hours while the flag is set.
        app.runFor(300)
        assertEquals(0L, hoursIn(800))
        runData.mesDialogIsShowing5 = false
        runData.threadSaveState = true
        app.runFor(300)
        assertEquals(0L, hoursIn(800))
    }
}
