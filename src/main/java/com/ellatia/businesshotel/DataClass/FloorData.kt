/*
 * Keeps one floor's rooms, keyed by a floor-and-room-number string, along with the floor's
 * capacity, index, occupancy rate and build timestamp. Every write happens inside a synchronized
 * block on a lock object that the caller supplies. The floor passes that same lock to each
 * RoomData it creates, so floor updates and room updates are serialized against each other. Rooms
 * are added one at a time, up to maxRoomNum. funGetSpaceRoomMap merges this floor's rooms into a
 * map the caller owns and reports which of them are free.
 */
package com.ellatia.businesshotel.DataClass

class FloorData(lock:Any) {
    private var threadLock = lock

    //单层房间的最高数量
    var maxRoomNum = 0
    //单层的编号
    var floorIndex = 0
    //房间数据的字典表，用房间号来作为key进行查找
    val roomMap = mutableMapOf<String, RoomData>()
    //单层入住率
    var floorComeInRate = 0f


    //单层楼刚被建造时才会初始化，用于初始化新楼层的数据
    var doneTimeStamp = -1L
    var doneTime=""

    /**
     * Sets only the scalar fields and leaves roomMap untouched, so rooms must still be added
     * through funAddRoomData.
     */
    fun funInitNewFloorData(newMaxRoomNum: Int, newFloorIndex: Int, newDoneTimeStamp: Long) {
        synchronized(threadLock) {
            maxRoomNum = newMaxRoomNum
            floorIndex = newFloorIndex
            doneTimeStamp = newDoneTimeStamp
        }
    }
    /**
     * Returns room key to quality for every free room on this floor. As a side effect, it copies
     * this floor's rooms into allRoom.
     */
    fun funGetSpaceRoomMap(allRoom: MutableMap<String, RoomData>): MutableMap<String, Int> {
        var spaceRoomMap = mutableMapOf<String, Int>()

        synchronized(threadLock) {
            for (keyRoom in roomMap.keys) {
                // A key that allRoom already holds keeps its existing RoomData and is not
                // overwritten.
                if (!allRoom.containsKey(keyRoom)) {
                    allRoom[keyRoom] = roomMap[keyRoom]!!
                }
                // A room counts as free when its leaveTime text equals its free-status string,
                // which funInitNewRoomData sets at creation.
                if (roomMap[keyRoom]!!.leaveTime == roomMap[keyRoom]!!.roomSpaceString) {
                    spaceRoomMap[keyRoom] = roomMap[keyRoom]!!.quality
                }
            }
        }

        return spaceRoomMap
    }

    fun funAddRoomData(initFirstRoom: Boolean) {
        // A full floor returns silently, and a maxRoomNum of 0 means no room can ever be added.
        if (roomMap.size >= maxRoomNum) {
            return
        }

        // Floor index 0 never gets rooms.
        if (floorIndex == 0) {
            return
        }

        synchronized(threadLock) {
            val floorFormat = "%02d".format(floorIndex)
            // Numbers are sequential from the current size. For example, floor 3 holding two rooms
            // yields the key "03#003".
            val numberFormat = "%03d".format(roomMap.size + 1)
            val roomKey = "${floorFormat}#${numberFormat}"
            // The room shares the floor's lock, so its own synchronized setters serialize with
            // this floor.
            val addRoomData = RoomData(threadLock)

            addRoomData.funInitNewRoomData(floorIndex, 720, roomKey,initFirstRoom)
            roomMap[roomKey] = addRoomData
        }

    }

    fun funSetMaxRoomNum(newMaxRoomNum: Int) {
        synchronized(threadLock) {
            maxRoomNum = newMaxRoomNum
        }

    }
    fun funSetDoneTimeStamp(newDoneTimeStamp: Long) {
        synchronized(threadLock) {
            doneTimeStamp = newDoneTimeStamp
        }

    }


    fun funUpdateDoneTime(newDoneTime:String) {
        synchronized(threadLock) {
            doneTime = newDoneTime
        }

    }

    fun funSetComeInRate(newComeInRate: Float) {
        synchronized(threadLock) {
            floorComeInRate = newComeInRate
        }

    }
}
