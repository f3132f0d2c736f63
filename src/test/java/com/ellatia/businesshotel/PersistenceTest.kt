/*
 * Saves a game into slot 1, scrambles the in-memory state, then loads it back. The test checks
 * that money, the name, room goods, template names, the clock, chart points and reward flags all
 * survive the round trip through SharedPreferences. It works on the Application cast to RunData
 * with no activity, so funInitRunData chooses the slot before any load or save.
 */
package com.ellatia.businesshotel

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.ellatia.businesshotel.DataClass.RunData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersistenceTest {

    @Test
    fun savedSlotRestoresTheWholeGame() {
        val runData = RuntimeEnvironment.getApplication() as RunData
        runData.funInitRunData("SaveData1")
        // A fresh test environment has nothing saved, so this load gives the default hotel: three
        // floors, with five rooms on 01层.
        runData.funGetDataFromShare()
        assertEquals(listOf("01层", "02层", "03层"), runData.floorMap.keys.sorted())
        assertEquals(5, runData.floorMap["01层"]!!.roomMap.size)

        val roomKey = runData.floorMap["01层"]!!.roomMap.keys.first()
        val good = runData.equipContent.qualityMap.keys.first()
        runData.accountMode.money = 1234567f
        runData.name = "测试酒店"
        runData.floorMap["01层"]!!.roomMap[roomKey]!!.roomGoodsMap[good] = 3
        runData.templateRoomMap["0"]!!.markName = "豪华间"
        runData.dataTimeMode.funSetTimeFromString("0002年03月04日 05时", 777L)
        runData.hourComeInRateList[2].y = 42f
        runData.isRankToAimMap[runData.isRankToAimMap.keys.first()] = true
        runData.funSaveDataToShare()

        runData.accountMode.money = 1f
        runData.name = "别的"
        // Clearing floorMap shows that the load rebuilds the floors rather than only updating
        // floors that already exist.
        runData.floorMap.clear()
        runData.templateRoomMap["0"]!!.markName = ""
        runData.dataTimeMode.funSetTimeFromString("0001年01月01日 00时", 0L)
        runData.hourComeInRateList[2].y = 0f
        runData.isRankToAimMap[runData.isRankToAimMap.keys.first()] = false

        runData.funGetDataFromShare()
        assertEquals(1234567f, runData.accountMode.money, 0.5f)
        assertEquals("测试酒店", runData.name)
        assertEquals(3, runData.floorMap["01层"]!!.roomMap[roomKey]!!.roomGoodsMap[good])
        assertEquals("豪华间", runData.templateRoomMap["0"]!!.markName)
        assertEquals("0002年03月04日 05时", runData.dataTimeMode.varWorldTime)
        assertEquals(777L, runData.dataTimeMode.timeStamp)
        assertEquals(42f, runData.hourComeInRateList[2].y, 0f)
        assertTrue(runData.isRankToAimMap.values.first())

        // The save records an entry under 存档1 in softConfig and writes only its own slot file, so
        // SaveData2 has no name.
        val softConfig = runData.getSharedPreferences("softConfig", Context.MODE_PRIVATE)
        assertNotNull(softConfig.getString("存档1", null))
        assertFalse(runData.getSharedPreferences("SaveData2", Context.MODE_PRIVATE).contains("name"))
    }
}
