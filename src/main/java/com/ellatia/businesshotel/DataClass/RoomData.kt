/*
 * Models one room: its furniture counts, the quality and prices derived from them, and its
 * occupancy text. funSetGoodNumber, funSetMaintainFactor and funInitNewRoomData each end by
 * running funSetQuality and then funSetPrice. Those two rebuild quality, goodCost, dayPrice,
 * maintain and spaceMaintain from roomGoodsMap and the EquipContent tables. The derived fields
 * therefore stay consistent only when counts and factors change through these methods. Writes lock
 * on the object passed in, which FloorData shares across its rooms.
 */
package com.ellatia.businesshotel.DataClass

import java.text.NumberFormat
import java.util.Locale

class RoomData(lock: Any) {
    private var threadLock = lock

    //房间的级别类型
    var markName = "未标记类型"

    //房间的日均入住率
    var positiveRate = 0.0f

    //房间的返修费用
    var maintain = 0.0f
    //房间打扫清洁的费用，比例maintain*0.1*maintainFactor
    var spaceMaintain = 0.0f

    var floorIndex = 0

    //房间的编号
    var roomNumber = "无"

    //房间现在每日正常入住的费用
    var dayPrice = 0.0f


    //房间物品所有的投资金额
    var goodCost = 0.0f
    //房间当日的入住率告示字符串，默认为空闲
    val roomSpaceString = "空闲"
    //房间的提交离开的保护时间
    var leaveTimeStamp = -1L

    //房间信息更新的字符串
    var leaveTime = ""
    //房间物品的品质、价格与数量上限配置
    val equipContent = EquipContent()
    //房间当前已拥有的物品数量，初始化时床为1个
    val roomGoodsMap = mutableMapOf<String, Int>()
    var quality = 0

    var maintainFactor = 1.0f

    var doneTimeStamp = -1L


    /**
     * US grouping and decimal marks, so 1234.5 formats as "1,234.5".
     */
    private val formatter = NumberFormat.getNumberInstance(Locale.US)

    fun funGetDayPriceToString(): String {
        return formatter.format(dayPrice)
    }

    fun funGetGoodCostToString(): String {
        return formatter.format(goodCost)
    }


    fun funGetMaintainToString(): String {
        return formatter.format(maintain)
    }

    fun funGetSpaceMaintainToString(): String {
        return formatter.format(spaceMaintain)
    }

    fun funSetPositiveRate(newPositiveRate: Float) {
        synchronized(threadLock) {
            // Caps the rate at 100; values below 100, including negatives, are stored unchanged.
            if (newPositiveRate >= 100) {
                positiveRate = 100f
            } else {
                positiveRate = newPositiveRate
            }
        }

    }


    private fun funSetQuality() {
        synchronized(threadLock) {
            var tempNum = 0
            for (keyEquipQuality in roomGoodsMap.keys) {
                // Quality is the weighted sum of quality weight times count. The !! throws if a
                // goods key has no entry in qualityMap.
                tempNum += equipContent.qualityMap[keyEquipQuality]!! * roomGoodsMap[keyEquipQuality]!!
            }
            quality = tempNum
        }


    }
    private fun funSetPrice() {
        synchronized(threadLock) {
            //1.房间物品的投资总额，作为花费
            var tempCost = 0.0f
            for (keyEquip in roomGoodsMap.keys) {
                tempCost += equipContent.priceMap[keyEquip]!! * roomGoodsMap[keyEquip]!!
            }
            goodCost = tempCost


            // The price starts at a base of 5, and each item adds its addPrice times its count.
            var tempDayPrice = 5f
            for (keyEquip in roomGoodsMap.keys) {
                tempDayPrice += (equipContent.addPrice[keyEquip]!! * roomGoodsMap[keyEquip]!!)
            }
            dayPrice = tempDayPrice

            // Worked example: goodCost 8760 and dayPrice 24 give (1×0.5 + 1×0.5) × factor, so
            // maintain is 1.0 at factor 1 and spaceMaintain is 0.1.
            maintain = ((goodCost / 365 / 24) * 0.5f +(dayPrice / 24) * 0.5f)* maintainFactor
            // A tenth of maintain, scaled by the factor once more.
            spaceMaintain = 0.1f * maintain * maintainFactor
        }


    }

    /**
     * The change applies only if the new count stays between the minimum (1 for the bed, 0
     * otherwise) and the item's limit. Out-of-range changes are silently dropped, but the
     * recomputation still runs. An unknown item is first inserted at 0, and then the limitMap
     * lookup's !! throws if that item has no limit.
     */
    fun funSetGoodNumber(itemGood: String, changeNumber: Int) {
        synchronized(threadLock) {
            var minNumber = 0

            if (itemGood == "床") {
                minNumber = 1
            }

            if (!roomGoodsMap.containsKey(itemGood)) {
                roomGoodsMap[itemGood] = 0
            }
            if (roomGoodsMap[itemGood]!! + changeNumber >= minNumber) {
                if (roomGoodsMap[itemGood]!! + changeNumber <= equipContent.limitMap[itemGood]!!) {
                    roomGoodsMap[itemGood] = roomGoodsMap[itemGood]!! + changeNumber
                }
            }

        }
        //拿值进行组合运算
        funSetQuality()
        // Each recomputation takes the lock on its own, after this method's block has released it.
        funSetPrice()
    }


    fun funSetMaintainFactor(newMaintainFactor: Float) {
        synchronized(threadLock) {
            maintainFactor = newMaintainFactor
        }
        //拿值进行组合运算
        funSetQuality()
        funSetPrice()
    }

    fun funSetRoomNumber(newRoomNumber: String) {
        synchronized(threadLock) {
            roomNumber = newRoomNumber
        }

    }

    fun funSetMarkName(newMarkName: String) {
        synchronized(threadLock) {
            markName =  newMarkName
        }

    }

    /**
     * Every furniture type in qualityMap starts at 0 and the bed at 1. For the first room, the
     * listed basic items are also set to 1.
     */
    fun funInitNewRoomData(
        newFloorIndex: Int,
        newDoneTimeStamp: Long,
        newRoomNumber: String,
        firstRoom:Boolean
    ) {
        synchronized(threadLock) {
            floorIndex = newFloorIndex
            doneTimeStamp = newDoneTimeStamp
            //遍历所有家具的数量，初始化进字典
            for (keyEquip in equipContent.qualityMap.keys) {
                roomGoodsMap[keyEquip] = 0
                //床是默认添加的，所以+1设为1
                if (keyEquip == "床") {
                    roomGoodsMap[keyEquip] = 1
                }
                if(firstRoom)
                {
                    when(keyEquip)
                    {
                        "电视","洗漱用品","饮用水","洗浴用品","桌椅","马桶","空调"->{
                            roomGoodsMap[keyEquip] = 1
                        }
                    }
                }
            }
            roomNumber = newRoomNumber
            // Marks the new room as free, which is the state that FloorData.funGetSpaceRoomMap
            // checks for.
            leaveTime = roomSpaceString

        }
        funSetQuality()
        funSetPrice()
    }

    fun funSetLeaveTimeAndStamp(newLeaveTime: String, newLeaveTimeStamp: Long) {
        synchronized(threadLock) {
            leaveTime = newLeaveTime
            leaveTimeStamp = newLeaveTimeStamp
        }

    }
    /**
     * Changes only the displayed text and leaves leaveTimeStamp as it was. funSetLeaveTimeAndStamp
     * updates both.
     */
    fun funUpdateLeaveTime(newLeaveTime: String)
    {
        synchronized(threadLock) {
            leaveTime = newLeaveTime
        }

    }



}
