/*
 * Copies the game state held in a shared RunData instance to and from a key-value store, reading
 * through readShareMode and writing through writeShareMode. funGetRunDataFromShare and
 * funSetRunDataToShare move the scalar settings, the chart point lists and the boolean goal maps,
 * and each ends by handling floors and rooms through funReadFloorMap or funSaveFloorMap. Template
 * rooms have their own pair of methods, funReadTemplateRoom and funSaveTemplateRoom, which neither
 * of the other public methods calls. Every stored key is a flat string built from a field name, a
 * floor or room code and suffixes, so the read side and the write side must build the same strings
 * for a value to survive a round trip.
 */
package com.ellatia.businesshotel.DataClass

import com.ellatia.businesshotel.FunctionMode.ReadShareMode
import com.ellatia.businesshotel.FunctionMode.WriteShareMode

/**
 * Holds no state of its own; every read changes the given runData in place, so any other holder of
 * the same RunData sees the loaded values at once.
 */
class ReadWriteRunData(private val runData:RunData,
                       private val readShareMode:ReadShareMode,
                       private val writeShareMode:WriteShareMode){

    // 读取基础数据
    fun funGetRunDataFromShare(){
        // Only name has a fixed fallback; every other scalar field up to unlockTemplateNum passes
        // its current value as the default, so a missing key leaves the in-memory value unchanged
        // instead of resetting it.
        runData.name =  readShareMode.getString("name", "xxxxxxxxx-大酒店").toString()

        this.runData.onClickADNNum = this.readShareMode.getInt("onClickADNNum", this.runData.onClickADNNum)

        this.runData.otherAddFloorNum = this.readShareMode.getInt("otherAddFloorNum", this.runData.otherAddFloorNum)
        this.runData.otherAddRoomNum = this.readShareMode.getInt("otherAddRoomNum", this.runData.otherAddRoomNum)
        this.runData.otherAddCustomer = this.readShareMode.getInt("otherAddCustomer", this.runData.otherAddCustomer)

        this.runData.allowAccRunSpeed1 = this.readShareMode.getBoolean("allowAccRunSpeed1", this.runData.allowAccRunSpeed1)
        this.runData.allowAccRunSpeed2 = this.readShareMode.getBoolean("allowAccRunSpeed2", this.runData.allowAccRunSpeed2)
        this.runData.enableAccSpeed1 = this.readShareMode.getBoolean("enableAccSpeed1", this.runData.enableAccSpeed1)
        this.runData.enableAccSpeed2 = this.readShareMode.getBoolean("enableAccSpeed2", this.runData.enableAccSpeed2)

        this.runData.lowerRoomMaintain = this.readShareMode.getFloat("lowerRoomMaintain", this.runData.lowerRoomMaintain)
        this.runData.meanPositiveNumber = this.readShareMode.getInt("meanPositiveNumber", this.runData.meanPositiveNumber)
        this.runData.meanPositiveRate = this.readShareMode.getFloat("meanPositiveRate", this.runData.meanPositiveRate)

        this.runData.autoSaveState = this.readShareMode.getBoolean("autoSaveState", this.runData.autoSaveState)
        this.runData.autoCloseMesDialog = this.readShareMode.getBoolean("autoCloseMesDialog", this.runData.autoCloseMesDialog)
        this.runData.autoShowRoomMes1 = this.readShareMode.getBoolean("autoShowRoomMes1", this.runData.autoShowRoomMes1)
        this.runData.autoShowRoomMes2 = this.readShareMode.getBoolean("autoShowRoomMes2", this.runData.autoShowRoomMes2)
        this.runData.autoShowLineChart1 = this.readShareMode.getBoolean("autoShowLineChart1", this.runData.autoShowLineChart1)
        this.runData.autoShowLineChart2 = this.readShareMode.getBoolean("autoShowLineChart2", this.runData.autoShowLineChart2)
        this.runData.autoShowLineChart3 = this.readShareMode.getBoolean("autoShowLineChart3", this.runData.autoShowLineChart3)
        this.runData.autoShowLineChart4 = this.readShareMode.getBoolean("autoShowLineChart4", this.runData.autoShowLineChart4)
        this.runData.autoShowLineChart5 = this.readShareMode.getBoolean("autoShowLineChart5", this.runData.autoShowLineChart5)
        this.runData.autoShowLineChart6 = this.readShareMode.getBoolean("autoShowLineChart6", this.runData.autoShowLineChart6)
        this.runData.autoShowLineChart7 = this.readShareMode.getBoolean("autoShowLineChart7", this.runData.autoShowLineChart7)
        this.runData.randomEvent1CoolTime = this.readShareMode.getInt("randomEvent1CoolTime", this.runData.randomEvent1CoolTime)
        this.runData.randomEvent2CoolTime = this.readShareMode.getInt("randomEvent2CoolTime", this.runData.randomEvent2CoolTime)
        this.runData.randomEvent3CoolTime = this.readShareMode.getInt("randomEvent3CoolTime", this.runData.randomEvent3CoolTime)
        this.runData.randomEvent4CoolTime = this.readShareMode.getInt("randomEvent4CoolTime", this.runData.randomEvent4CoolTime)

        this.runData.economicIndications = this.readShareMode.getInt("economicIndications", this.runData.economicIndications)
        this.runData.economicAdjustCycle = this.readShareMode.getInt("economicAdjustCycle", this.runData.economicAdjustCycle)

        this.runData.hourComeInRate = this.readShareMode.getFloat("hourComeInRate", this.runData.hourComeInRate)
        this.runData.hourWritePoint = this.readShareMode.getInt("hourWritePoint", this.runData.hourWritePoint)
        this.runData.roomNum = this.readShareMode.getInt("roomNum", this.runData.roomNum)
        this.runData.unlockTemplateNum = this.readShareMode.getInt("unlockTemplateNum", this.runData.unlockTemplateNum)

        // The loop length comes from the list already in runData, not from the store, so the list
        // must be sized before this call; element 3's y comes from the key "hourComeInRateList-3",
        // indices past the current size are never read, and a missing index sets y to 0f.
        for(i in 0 until this.runData.hourComeInRateList.size){
            this.runData.hourComeInRateList[i].y = this.readShareMode.getFloat("hourComeInRateList-" + i, 0f)
        }
        // From here on the defaults are fixed zeros rather than the current field values, so a
        // store without these keys clears dayComeInRate, every write point, the day counters and
        // every chart list point.
        this.runData.dayComeInRate = this.readShareMode.getFloat("dayComeInRate", 0f)
        this.runData.dayWritePoint = this.readShareMode.getInt("dayWritePoint", 0)
        for(i in 0 until this.runData.dayComeInRateList.size){
            this.runData.dayComeInRateList[i].y = this.readShareMode.getFloat("dayComeInRateList-" + i, 0f)
        }

        this.runData.dayIncome = this.readShareMode.getFloat("dayIncome", 0f)
        this.runData.dayIncomeWpoint = this.readShareMode.getInt("dayIncomeWpoint", 0)
        for(i in 0 until this.runData.dayIncomeList.size){
            this.runData.dayIncomeList[i].y = this.readShareMode.getFloat("dayIncomeList-" + i, 0f)
        }

        this.runData.dayWellKnownWpoint = this.readShareMode.getInt("dayWellKnownWpoint", 0)
        for(i in 0 until this.runData.dayWellKnownList.size){
            this.runData.dayWellKnownList[i].y = this.readShareMode.getFloat("dayWellKnownList-" + i, 0f)
        }

        this.runData.dayPositiveRateWpoint = this.readShareMode.getInt("dayPositiveRateWpoint", 0)
        for(i in 0 until this.runData.dayPositiveRateList.size){
            this.runData.dayPositiveRateList[i].y = this.readShareMode.getFloat("dayPositiveRateList-" + i, 0f)
        }

        this.runData.dayComeInNumber = this.readShareMode.getInt("dayComeInNumber", 0)
        this.runData.dayCheckInNumber = this.readShareMode.getInt("dayCheckInNumber", 0)

        this.runData.dayCheckCustomWpoint = this.readShareMode.getInt("dayCheckCustomWpoint", 0)
        for(i in 0 until this.runData.dayCheckCustomList.size){
            this.runData.dayCheckCustomList[i].y = this.readShareMode.getFloat("dayCheckCustomList-" + i, 0f)
        }

        this.runData.dayLossCustomWpoint = this.readShareMode.getInt("dayLossCustomWpoint", 0)
        for(i in 0 until this.runData.dayLossCustomList.size){
            this.runData.dayLossCustomList[i].y = this.readShareMode.getFloat("dayLossCustomList-" + i, 0f)
        }

        // Only keys already present in each goal map are looked up, as the map's name plus "-"
        // plus the key; a key missing from the store becomes false, and stored keys that the map
        // lacks are ignored.
        for(key in this.runData.isRankToAimMap.keys){
            this.runData.isRankToAimMap[key] =
                    this.readShareMode.getBoolean("isRankToAimMap-" + key, false)
        }
        for(key in this.runData.isWellKnownToAimMap.keys){
            this.runData.isWellKnownToAimMap[key] =
                    this.readShareMode.getBoolean("isWellKnownToAimMap-" + key, false)
        }
        for(key in this.runData.isShowADNNumToAimMap.keys){
            this.runData.isShowADNNumToAimMap[key] =
                    this.readShareMode.getBoolean("isShowADNNumToAimMap-" + key, false)
        }
        for(key in this.runData.isAllAccountToAimMap.keys){
            this.runData.isAllAccountToAimMap[key] =
                    this.readShareMode.getBoolean("isAllAccountToAimMap-" + key, false)
        }
        for(key in this.runData.isAllFloorToAimMap.keys){
            this.runData.isAllFloorToAimMap[key] =
                    this.readShareMode.getBoolean("isAllFloorToAimMap-" + key, false)
        }
        for(key in this.runData.isAllRoomToAimMap.keys){
            this.runData.isAllRoomToAimMap[key] =
                    this.readShareMode.getBoolean("isAllRoomToAimMap-" + key, false)
        }
        for(key in this.runData.isOnClickADNToAimMap.keys){
            this.runData.isOnClickADNToAimMap[key] =
                    this.readShareMode.getBoolean("isOnClickADNToAimMap-" + key, false)
        }

        // Runs last, after the scalars; it also needs runData.equipContent.qualityMap to be
        // filled, because that map's keys decide which room goods are read.
        funReadFloorMap()
    }

    // 保存基础数据
    fun funSetRunDataToShare(){
        // Mirrors funGetRunDataFromShare key for key, so adding a field means adding the same key
        // string on both sides.
        writeShareMode.putString("name", runData.name)

        writeShareMode.putInt("onClickADNNum", runData.onClickADNNum)

        writeShareMode.putInt("otherAddFloorNum", runData.otherAddFloorNum)
        writeShareMode.putInt("otherAddRoomNum", runData.otherAddRoomNum)
        writeShareMode.putInt("otherAddCustomer", runData.otherAddCustomer)

        this.writeShareMode.putBoolean("allowAccRunSpeed1", this.runData.allowAccRunSpeed1)
        this.writeShareMode.putBoolean("allowAccRunSpeed2", this.runData.allowAccRunSpeed2)
        this.writeShareMode.putBoolean("enableAccSpeed1", this.runData.enableAccSpeed1)
        this.writeShareMode.putBoolean("enableAccSpeed2", this.runData.enableAccSpeed2)

        this.writeShareMode.putFloat("lowerRoomMaintain", this.runData.lowerRoomMaintain)
        this.writeShareMode.putFloat("meanPositiveRate", this.runData.meanPositiveRate)
        this.writeShareMode.putInt("meanPositiveNumber", this.runData.meanPositiveNumber)

        this.writeShareMode.putBoolean("autoSaveState", this.runData.autoSaveState)
        this.writeShareMode.putBoolean("autoCloseMesDialog", this.runData.autoCloseMesDialog)
        this.writeShareMode.putBoolean("autoShowRoomMes1", this.runData.autoShowRoomMes1)
        this.writeShareMode.putBoolean("autoShowRoomMes2", this.runData.autoShowRoomMes2)
        this.writeShareMode.putBoolean("autoShowLineChart1", this.runData.autoShowLineChart1)
        this.writeShareMode.putBoolean("autoShowLineChart2", this.runData.autoShowLineChart2)
        this.writeShareMode.putBoolean("autoShowLineChart3", this.runData.autoShowLineChart3)
        this.writeShareMode.putBoolean("autoShowLineChart4", this.runData.autoShowLineChart4)
        this.writeShareMode.putBoolean("autoShowLineChart5", this.runData.autoShowLineChart5)
        this.writeShareMode.putBoolean("autoShowLineChart6", this.runData.autoShowLineChart6)
        this.writeShareMode.putBoolean("autoShowLineChart7", this.runData.autoShowLineChart7)
        this.writeShareMode.putInt("randomEvent1CoolTime", this.runData.randomEvent1CoolTime)
        this.writeShareMode.putInt("randomEvent2CoolTime", this.runData.randomEvent2CoolTime)
        this.writeShareMode.putInt("randomEvent3CoolTime", this.runData.randomEvent3CoolTime)
        this.writeShareMode.putInt("randomEvent4CoolTime", this.runData.randomEvent4CoolTime)

        this.writeShareMode.putInt("economicIndications", this.runData.economicIndications)
        this.writeShareMode.putInt("economicAdjustCycle", this.runData.economicAdjustCycle)

        this.writeShareMode.putFloat("hourComeInRate", this.runData.hourComeInRate)
        this.writeShareMode.putInt("hourWritePoint", this.runData.hourWritePoint)
        this.writeShareMode.putInt("roomNum", this.runData.roomNum)
        this.writeShareMode.putInt("unlockTemplateNum", this.runData.unlockTemplateNum)

        // Writes every point's y under its index, so a later read restores it only into a list at
        // least as long.
        for(i in 0 until this.runData.hourComeInRateList.size){
            this.writeShareMode.putFloat("hourComeInRateList-" + i, this.runData.hourComeInRateList[i].y)
        }
        this.writeShareMode.putFloat("dayComeInRate", this.runData.dayComeInRate)
        this.writeShareMode.putInt("dayWritePoint", this.runData.dayWritePoint)
        for(i in 0 until this.runData.dayComeInRateList.size){
            this.writeShareMode.putFloat("dayComeInRateList-" + i, this.runData.dayComeInRateList[i].y)
        }

        this.writeShareMode.putFloat("dayIncome", this.runData.dayIncome)
        this.writeShareMode.putInt("dayIncomeWpoint", this.runData.dayIncomeWpoint)
        for(i in 0 until this.runData.dayIncomeList.size){
            this.writeShareMode.putFloat("dayIncomeList-" + i, this.runData.dayIncomeList[i].y)
        }

        this.writeShareMode.putInt("dayWellKnownWpoint", this.runData.dayWellKnownWpoint)
        for(i in 0 until this.runData.dayWellKnownList.size){
            this.writeShareMode.putFloat("dayWellKnownList-" + i, this.runData.dayWellKnownList[i].y)
        }

        this.writeShareMode.putInt("dayPositiveRateWpoint", this.runData.dayPositiveRateWpoint)
        for(i in 0 until this.runData.dayPositiveRateList.size){
            this.writeShareMode.putFloat("dayPositiveRateList-" + i, this.runData.dayPositiveRateList[i].y)
        }

        this.writeShareMode.putInt("dayComeInNumber", this.runData.dayComeInNumber)
        this.writeShareMode.putInt("dayCheckInNumber", this.runData.dayCheckInNumber)

        this.writeShareMode.putInt("dayCheckCustomWpoint", this.runData.dayCheckCustomWpoint)
        for(i in 0 until this.runData.dayCheckCustomList.size){
            this.writeShareMode.putFloat("dayCheckCustomList-" + i, this.runData.dayCheckCustomList[i].y)
        }

        this.writeShareMode.putInt("dayLossCustomWpoint", this.runData.dayLossCustomWpoint)
        for(i in 0 until this.runData.dayLossCustomList.size){
            this.writeShareMode.putFloat("dayLossCustomList-" + i, this.runData.dayLossCustomList[i].y)
        }

        // The !! requires every key in these maps to hold a non-null Boolean; a null value throws
        // here and stops the save before the remaining maps and the floor data are written.
        for(key in this.runData.isRankToAimMap.keys){
            this.writeShareMode.putBoolean("isRankToAimMap-" + key, this.runData.isRankToAimMap[key]!!)
        }
        for(key in this.runData.isWellKnownToAimMap.keys){
            this.writeShareMode.putBoolean("isWellKnownToAimMap-" + key, this.runData.isWellKnownToAimMap[key]!!)
        }
        for(key in this.runData.isShowADNNumToAimMap.keys){
            this.writeShareMode.putBoolean("isShowADNNumToAimMap-" + key, this.runData.isShowADNNumToAimMap[key]!!)
        }
        for(key in this.runData.isAllAccountToAimMap.keys){
            this.writeShareMode.putBoolean("isAllAccountToAimMap-" + key, this.runData.isAllAccountToAimMap[key]!!)
        }
        for(key in this.runData.isAllFloorToAimMap.keys){
            this.writeShareMode.putBoolean("isAllFloorToAimMap-" + key, this.runData.isAllFloorToAimMap[key]!!)
        }
        for(key in this.runData.isAllRoomToAimMap.keys){
            this.writeShareMode.putBoolean("isAllRoomToAimMap-" + key, this.runData.isAllRoomToAimMap[key]!!)
        }
        for(key in this.runData.isOnClickADNToAimMap.keys){
            this.writeShareMode.putBoolean("isOnClickADNToAimMap-" + key, this.runData.isOnClickADNToAimMap[key]!!)
        }

        // Floors and rooms are written last, after all scalar, list and map keys.
        this.funSaveFloorMap()
    }

    /**
     * Rebuilds runData.floorMap from the store by probing every possible floor code and room code
     * rather than reading a saved list of keys; floor and room entries already in the maps are
     * reused and overwritten field by field, and entries with no stored keys are left as they are.
     */
    private fun funReadFloorMap(){
        var fNumForm: String
        var roomFNumForm: String
        var rNumForm: String

        // Floor numbers run from 1 to defineMaxFloorNum inclusive, so a floor saved under a higher
        // number is never loaded.
        for(floorIndex in 1 .. runData.defineMaxFloorNum){
            // Two-digit zero-padded code: floor 3 gives "03", so the floor key is "03层" and its
            // fields live under keys such as "03层-maxRoomNum".
            fNumForm = String.format("%02d", floorIndex)

            // The -maxRoomNum key marks the floor as saved; without it no field of that floor and
            // none of its rooms is read.
            if(this.readShareMode.contains(fNumForm+"层" + "-maxRoomNum")){
                // 初始化单层层容器
                if(!runData.floorMap.containsKey(fNumForm+"层")){
                    // A FloorData is created only when the map lacks this floor, and it shares
                    // runData.threadLock with the other data objects.
                    runData.floorMap[fNumForm+"层"] = FloorData(runData.threadLock)
                }

                // 读取单层属性
                runData.floorMap[fNumForm+"层"]!!.maxRoomNum = this.readShareMode.getInt(
                    fNumForm+"层" + "-maxRoomNum", 0)
                // A floor with no stored doneTimeStamp gets -1L, while rooms below default to 0L
                // for the same field.
                runData.floorMap[fNumForm+"层"]!!.doneTimeStamp = this.readShareMode.getLong(
                    fNumForm+"层" + "-doneTimeStamp", -1L)
                runData.floorMap[fNumForm+"层"]!!.doneTime = this.readShareMode.getString(
                    fNumForm+"层" + "-doneTime", "").toString()
                runData.floorMap[fNumForm+"层"]!!.floorIndex = this.readShareMode.getInt(
                    fNumForm+"层" + "-floorIndex", floorIndex)
                runData.floorMap[fNumForm+"层"]!!.floorComeInRate = this.readShareMode.getFloat(
                    fNumForm+"层" + "-floorComeInRate", 0f)

                // floorIndex 为0时改为当前层号 (下面的房间键需要使用)
                if(runData.floorMap[fNumForm+"层"]!!.floorIndex == 0){
                    // A stored floorIndex of 0 is replaced by the loop number because the room
                    // keys below are built from floorIndex; left at 0 they would all start with
                    // "00".
                    runData.floorMap[fNumForm+"层"]!!.floorIndex = floorIndex
                }

                // 房间数不超过最大房间数
                if(runData.floorMap[fNumForm+"层"]!!.maxRoomNum >= runData.defineMaxRoomNum){
                    // Clamps maxRoomNum to defineMaxRoomNum: a stored 250 against a limit of 200
                    // becomes 200, while values at or below the limit pass through unchanged.
                    runData.floorMap[fNumForm+"层"]!!.maxRoomNum = runData.defineMaxRoomNum
                }

                // 读取单层数据
                for(roomIndex in 1 .. runData.defineMaxRoomNum){
                    // The room prefix uses the floor's stored floorIndex, not the loop number, so
                    // a floor keyed "03层" whose floorIndex is 5 reads its rooms from keys
                    // beginning "05#".
                    roomFNumForm = String.format("%02d", runData.floorMap[fNumForm+"层"]!!.floorIndex)
                    // Room numbers are padded to three digits, so floor 3, room 7 gives the room
                    // key "03#007" and field keys such as "03#007-dayPrice".
                    rNumForm = String.format("%03d", roomIndex)

                    // Every room number up to defineMaxRoomNum is probed, regardless of the
                    // floor's maxRoomNum, and a room counts as stored only if its -floorIndex key
                    // exists.
                    if(this.readShareMode.contains(roomFNumForm+"#"+rNumForm + "-floorIndex")){

                        // 初始化房间容器
                        if(!runData.floorMap[fNumForm+"层"]!!.roomMap.containsKey(roomFNumForm+"#"+rNumForm)){
                            // New RoomData objects also share runData.threadLock; an existing room
                            // object is kept and only its fields are overwritten below.
                            runData.floorMap[fNumForm+"层"]!!.roomMap[roomFNumForm+"#"+rNumForm] = RoomData(runData.threadLock)
                        }

                        // 单层房间数据读取
                        runData.floorMap[fNumForm+"层"]!!.roomMap[roomFNumForm+"#" + rNumForm]!!.floorIndex = this.readShareMode.getInt(
                            roomFNumForm+"#"+rNumForm + "-floorIndex", floorIndex)
                        // String fields fall back to "" and numeric fields to 0 when a key is
                        // absent, while the room's floorIndex just above falls back to the loop
                        // floor number rather than the floor's stored floorIndex.
                        runData.floorMap[fNumForm+"层"]!!.roomMap[roomFNumForm+"#" + rNumForm]!!.markName = this.readShareMode.getString(
                            roomFNumForm+"#"+rNumForm + "-markName", "").toString()
                        runData.floorMap[fNumForm+"层"]!!.roomMap[roomFNumForm+"#" + rNumForm]!!.roomNumber = this.readShareMode.getString(
                            roomFNumForm+"#"+rNumForm + "-roomNumber", "").toString()
                        runData.floorMap[fNumForm+"层"]!!.roomMap[roomFNumForm+"#" + rNumForm]!!.dayPrice = this.readShareMode.getFloat(
                            roomFNumForm+"#"+rNumForm + "-dayPrice", 0f)
                        runData.floorMap[fNumForm+"层"]!!.roomMap[roomFNumForm+"#" + rNumForm]!!.maintain = this.readShareMode.getFloat(
                            roomFNumForm+"#"+rNumForm + "-maintain", 0f)
                        runData.floorMap[fNumForm+"层"]!!.roomMap[roomFNumForm+"#" + rNumForm]!!.spaceMaintain = this.readShareMode.getFloat(
                            roomFNumForm+"#"+rNumForm + "-spaceMaintain", 0f)
                        runData.floorMap[fNumForm+"层"]!!.roomMap[roomFNumForm+"#" + rNumForm]!!.leaveTime = this.readShareMode.getString(
                            roomFNumForm+"#"+rNumForm + "-leaveTime", "").toString()
                        runData.floorMap[fNumForm+"层"]!!.roomMap[roomFNumForm+"#" + rNumForm]!!.leaveTimeStamp = this.readShareMode.getLong(
                            roomFNumForm+"#"+rNumForm + "-leaveTimeStamp", 0L)
                        runData.floorMap[fNumForm+"层"]!!.roomMap[roomFNumForm+"#" + rNumForm]!!.doneTimeStamp = this.readShareMode.getLong(
                            roomFNumForm+"#"+rNumForm + "-doneTimeStamp", 0L)
                        runData.floorMap[fNumForm+"层"]!!.roomMap[roomFNumForm+"#" + rNumForm]!!.quality = this.readShareMode.getInt(
                            roomFNumForm+"#"+rNumForm + "-quality", 0)
                        runData.floorMap[fNumForm+"层"]!!.roomMap[roomFNumForm+"#" + rNumForm]!!.goodCost = this.readShareMode.getFloat(
                            roomFNumForm+"#"+rNumForm + "-goodCost", 0f)
                        runData.floorMap[fNumForm+"层"]!!.roomMap[roomFNumForm+"#" + rNumForm]!!.positiveRate = this.readShareMode.getFloat(
                            roomFNumForm+"#"+rNumForm + "-positiveRate", 0f)
                        // Goods counts are read only for names present in equipContent.qualityMap,
                        // each under the room key plus "-Goods-" plus the name, with a default of
                        // 0; a goods name saved from roomGoodsMap but absent from qualityMap stays
                        // in the store unread.
                        for(keyGoods in runData.equipContent.qualityMap.keys){
                            runData.floorMap[fNumForm+"层"]!!.roomMap[roomFNumForm+"#" + rNumForm]!!.roomGoodsMap[keyGoods] =
                                this.readShareMode.getInt(
                                    roomFNumForm+"#"+rNumForm + "-" + "Goods" + "-" + keyGoods, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes every floor and room currently in runData.floorMap under its own map key, the inverse
     * of funReadFloorMap; it only puts keys, so a floor or room removed from the maps keeps its
     * old stored keys, and the next read can load it again.
     */
    private fun funSaveFloorMap(){
        // Each floor key produces five floor-level entries, followed by the entries for each of
        // its rooms.
        for(key in runData.floorMap.keys){
            // The floor key is used verbatim as the prefix, so funReadFloorMap finds the floor
            // again only if the key has the "NN层" form with NN between 01 and defineMaxFloorNum.
            this.writeShareMode.putInt(key + "-maxRoomNum", runData.floorMap[key]!!.maxRoomNum)
            this.writeShareMode.putLong(key + "-doneTimeStamp", runData.floorMap[key]!!.doneTimeStamp)
            this.writeShareMode.putString(key + "-doneTime", runData.floorMap[key]!!.doneTime)
            this.writeShareMode.putInt(key + "-floorIndex", runData.floorMap[key]!!.floorIndex)
            this.writeShareMode.putFloat(key + "-floorComeInRate", runData.floorMap[key]!!.floorComeInRate)

            // Room keys are also written verbatim, with no check that their floor prefix matches
            // the owning floor's floorIndex, which the read side uses to find them.
            for(roomKey in runData.floorMap[key]!!.roomMap.keys){
                // Writing -floorIndex for each room is what marks the room as present for the next
                // read.
                this.writeShareMode.putInt(roomKey + "-floorIndex"
                    , runData.floorMap[key]!!.roomMap[roomKey]!!.floorIndex)
                this.writeShareMode.putString(roomKey + "-markName"
                    , runData.floorMap[key]!!.roomMap[roomKey]!!.markName)
                this.writeShareMode.putString(roomKey + "-roomNumber"
                    , runData.floorMap[key]!!.roomMap[roomKey]!!.roomNumber)
                this.writeShareMode.putFloat(roomKey + "-dayPrice"
                    , runData.floorMap[key]!!.roomMap[roomKey]!!.dayPrice)
                this.writeShareMode.putFloat(roomKey + "-maintain"
                    , runData.floorMap[key]!!.roomMap[roomKey]!!.maintain)
                this.writeShareMode.putFloat(roomKey + "-spaceMaintain"
                    , runData.floorMap[key]!!.roomMap[roomKey]!!.spaceMaintain)
                this.writeShareMode.putString(roomKey + "-leaveTime"
                    , runData.floorMap[key]!!.roomMap[roomKey]!!.leaveTime)
                this.writeShareMode.putLong(roomKey + "-leaveTimeStamp"
                    , runData.floorMap[key]!!.roomMap[roomKey]!!.leaveTimeStamp)
                this.writeShareMode.putLong(roomKey + "-doneTimeStamp"
                    , runData.floorMap[key]!!.roomMap[roomKey]!!.doneTimeStamp)
                this.writeShareMode.putInt(roomKey + "-quality"
                    , runData.floorMap[key]!!.roomMap[roomKey]!!.quality)
                this.writeShareMode.putFloat(roomKey + "-goodCost"
                    , runData.floorMap[key]!!.roomMap[roomKey]!!.goodCost)
                this.writeShareMode.putFloat(roomKey + "-positiveRate"
                    , runData.floorMap[key]!!.roomMap[roomKey]!!.positiveRate)
                // Goods are written for every key of the room's own roomGoodsMap; the !! requires
                // each of those keys to map to a non-null count.
                for(keyGoods in runData.floorMap[key]!!.roomMap[roomKey]!!.roomGoodsMap.keys){
                    this.writeShareMode.putInt(roomKey + "-" + "Goods" + "-" + keyGoods
                        ,runData.floorMap[key]!!.roomMap[roomKey]!!.roomGoodsMap[keyGoods]!!)
                }
            }
        }
    }

    // 读取模板房间数据
    fun funReadTemplateRoom(){
        // Template keys are the decimal strings "0" up to defineTemplateNum minus one, and their
        // fields are stored under prefixes such as "template-2-".
        for (index in 0 until runData.defineTemplateNum){
            val templateKey = index.toString()

            // Only missing templates are created and set up through funInitNewRoomData; existing
            // template objects are kept and have their fields overwritten below.
            if(!runData.templateRoomMap.containsKey(templateKey)){
                runData.templateRoomMap[templateKey] = RoomData(runData.threadLock)
                runData.templateRoomMap[templateKey]?.funInitNewRoomData(-1, -1L, "", false)
            }

            // floorIndex falls back to the template's own index, so template 2 with no stored
            // value gets floorIndex 2.
            runData.templateRoomMap[templateKey]!!.floorIndex =
                this.readShareMode.getInt("template-"+templateKey + "-floorIndex", index)
            runData.templateRoomMap[templateKey]!!.markName =
                this.readShareMode.getString("template-"+templateKey + "-markName", "").toString()
            runData.templateRoomMap[templateKey]!!.roomNumber =
                this.readShareMode.getString("template-"+templateKey + "-roomNumber", "").toString()
            runData.templateRoomMap[templateKey]!!.dayPrice =
                this.readShareMode.getFloat("template-"+templateKey + "-dayPrice", 0f)
            runData.templateRoomMap[templateKey]!!.maintain =
                this.readShareMode.getFloat("template-"+templateKey + "-maintain", 0f)
            runData.templateRoomMap[templateKey]!!.spaceMaintain =
                this.readShareMode.getFloat("template-"+templateKey + "-spaceMaintain", 0f)
            runData.templateRoomMap[templateKey]!!.leaveTime =
                this.readShareMode.getString("template-"+templateKey + "-leaveTime", "").toString()
            runData.templateRoomMap[templateKey]!!.leaveTimeStamp =
                this.readShareMode.getLong("template-"+templateKey + "-leaveTimeStamp", 0L)
            runData.templateRoomMap[templateKey]!!.doneTimeStamp =
                this.readShareMode.getLong("template-"+templateKey + "-doneTimeStamp", 0L)
            runData.templateRoomMap[templateKey]!!.quality =
                this.readShareMode.getInt("template-"+templateKey + "-quality", 0)
            runData.templateRoomMap[templateKey]!!.goodCost =
                this.readShareMode.getFloat("template-"+templateKey + "-goodCost", 0f)
            runData.templateRoomMap[templateKey]!!.positiveRate =
                this.readShareMode.getFloat("template-"+templateKey + "-positiveRate", 0f)
            // Goods names come from equipContent.qualityMap as they do for rooms, but the default
            // is 1 for the key "床" and 0 for every other key, so a template that was never saved
            // starts with one of that item.
            for(keyGoods in runData.equipContent.qualityMap.keys){
                runData.templateRoomMap[templateKey]!!.roomGoodsMap[keyGoods] =
                    this.readShareMode.getInt(
                        "template-"+templateKey + "-" + "Goods" + "-" + keyGoods, if (keyGoods == "床") 1 else 0)
            }
        }
    }

    // 保存模板房间数据
    fun funSaveTemplateRoom(){
        // 模板房间数据写入本地仓库
        for (key in runData.templateRoomMap.keys){
            // Saves every entry in templateRoomMap, so keys outside "0" to defineTemplateNum minus
            // one are written but never read back by funReadTemplateRoom; funSetRunDataToShare
            // does not call this method.
            this.writeShareMode.putInt("template-"+key + "-floorIndex"
                , runData.templateRoomMap[key]!!.floorIndex)
            this.writeShareMode.putString("template-"+key + "-markName"
                , runData.templateRoomMap[key]!!.markName)
            this.writeShareMode.putString("template-"+key + "-roomNumber"
                , runData.templateRoomMap[key]!!.roomNumber)
            this.writeShareMode.putFloat("template-"+key + "-dayPrice"
                , runData.templateRoomMap[key]!!.dayPrice)
            this.writeShareMode.putFloat("template-"+key + "-maintain"
                , runData.templateRoomMap[key]!!.maintain)
            this.writeShareMode.putFloat("template-"+key + "-spaceMaintain"
                , runData.templateRoomMap[key]!!.spaceMaintain)
            this.writeShareMode.putString("template-"+key + "-leaveTime"
                , runData.templateRoomMap[key]!!.leaveTime)
            this.writeShareMode.putLong("template-"+key + "-leaveTimeStamp"
                , runData.templateRoomMap[key]!!.leaveTimeStamp)
            this.writeShareMode.putLong("template-"+key + "-doneTimeStamp"
                , runData.templateRoomMap[key]!!.doneTimeStamp)
            this.writeShareMode.putInt("template-"+key + "-quality"
                , runData.templateRoomMap[key]!!.quality)
            this.writeShareMode.putFloat("template-"+key + "-goodCost"
                , runData.templateRoomMap[key]!!.goodCost)
            this.writeShareMode.putFloat("template-"+key + "-positiveRate"
                ,runData.templateRoomMap[key]!!.positiveRate)
            // As with rooms, the goods written are the template's own roomGoodsMap keys, and the
            // !! requires each one to hold a non-null count.
            for(keyGoods in runData.templateRoomMap[key]!!.roomGoodsMap.keys){
                this.writeShareMode.putInt("template-"+key + "-" + "Goods" + "-" + keyGoods
                    ,runData.templateRoomMap[key]!!.roomGoodsMap[keyGoods]!!)
            }
        }
    }
}
