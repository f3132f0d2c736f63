/*
 * Defines a fixed catalogue of 52 named items, split across six category lists. Four maps, keyed
 * by the same item names, give each item an integer quality value, a Float price, a Float add-on
 * amount and an integer limit. Nothing in the class computes anything: callers take a name from a
 * list and look it up in the maps. Each map has exactly one entry for every listed name, so any
 * listed name resolves in all four maps. A plain get with a name that is not listed returns null.
 */
package com.ellatia.businesshotel.DataClass

/**
 * Every instance builds its own lists and maps in its property initializers. Changes made to one
 * instance's mutable maps are therefore not visible through any other instance.
 */
class EquipContent {
    /**
     * The six lists are read-only and share no names. A name added to any list must also be added
     * to all four maps, or lookups for it return null.
     */
    val baseList = listOf(
        "床", "洗漱用品", "洗浴用品", "饮用水", "电视",
        "空调", "电扇", "马桶", "桌椅", "电热水壶", "垃圾桶", "灭火器材"
    )
    val deviceList = listOf(
        "沙发", "茶几", "高等茶具", "衣物速干机", "静音洗衣机", "配送机器人",
        "保险箱", "会议室桌椅", "投影仪", "直饮机", "高级梳妆台", "自动麻将机"
    )
    val networkList = listOf(
        "固定电话", "千兆宽带", "WIFI", "网络加速器"
    )
    val computerList = listOf(
        "高性能电脑", "平板iPad", "智能手机", "电子游戏机"
    )
    val systemList = listOf(
        "氛围灯光", "智能窗帘", "隔音板", "人脸门锁",
        "智能照明系统", "智能调温系统", "软地毯", "防滑垫", "绿植"
    )
    val serviceList = listOf(
        "定时餐饮", "豪华泳池券", "视频VIP特权", "豪华健身券", "按摩体验券", "共享汽车券",
        "音乐VIP特权", "外卖满减券", "KTV入场券", "停车洗车券", "影院入场券"
    )
    /**
     * Integer values run from 1 to 25; for example, 饮用水 maps to 1 and 定时餐饮 maps to 25. The map is
     * mutable, so these values can change at run time.
     */
    val qualityMap = mutableMapOf(
        "床" to 5,
        "洗漱用品" to 5,
        "洗浴用品" to 5,
        "饮用水" to 1,
        "电视" to 5,
        "空调" to 5,
        "电扇" to 5,
        "马桶" to 5,
        "桌椅" to 5,
        "电热水壶" to 5,
        "垃圾桶" to 5,
        "灭火器材" to 5,
        "沙发" to 10,
        "茶几" to 10,
        "高等茶具" to 10,
        "衣物速干机" to 10,
        "静音洗衣机" to 10,
        "配送机器人" to 10,
        "保险箱" to 10,
        "会议室桌椅" to 10,
        "投影仪" to 10,
        "直饮机" to 10,
        "高级梳妆台" to 10,
        "自动麻将机" to 10,
        "固定电话" to 5,
        "千兆宽带" to 5,
        "WIFI" to 5,
        "网络加速器" to 5,
        "高性能电脑" to 15,
        "平板iPad" to 15,
        "智能手机" to 15,
        "电子游戏机" to 15,
        "氛围灯光" to 10,
        "智能窗帘" to 10,
        "隔音板" to 15,
        "人脸门锁" to 5,
        "智能照明系统" to 10,
        "智能调温系统" to 10,
        "软地毯" to 10,
        "防滑垫" to 5,
        "绿植" to 5,
        "定时餐饮" to 25,
        "豪华泳池券" to 15,
        "视频VIP特权" to 15,
        "豪华健身券" to 15,
        "按摩体验券" to 20,
        "共享汽车券" to 15,
        "音乐VIP特权" to 15,
        "外卖满减券" to 5,
        "KTV入场券" to 5,
        "停车洗车券" to 5,
        "影院入场券" to 5
    )
    /**
     * The explicit <String, Float> type means any later put must supply a Float, so whole numbers
     * need the f suffix, as in 800f.
     */
    val priceMap = mutableMapOf<String, Float>(
        "床" to 800f,
        "洗漱用品" to 30f,
        "洗浴用品" to 60f,
        "饮用水" to 10f,
        "电视" to 2600f,
        "空调" to 3800f,
        "电扇" to 120f,
        "马桶" to 300f,
        "桌椅" to 200f,
        "电热水壶" to 125f,
        "垃圾桶" to 30f,
        "灭火器材" to 100f,
        "沙发" to 1250f,
        "茶几" to 1400f,
        "高等茶具" to 1200f,
        "衣物速干机" to 2800f,
        "静音洗衣机" to 4700f,
        "配送机器人" to 3000f,
        "保险箱" to 4000f,
        "会议室桌椅" to 3800f,
        "投影仪" to 610f,
        "直饮机" to 475f,
        "高级梳妆台" to 1500f,
        "自动麻将机" to 3500f,
        "固定电话" to 100f,
        "千兆宽带" to 200f,
        "WIFI" to 200f,
        "网络加速器" to 120f,
        "高性能电脑" to 20000f,
        "平板iPad" to 7500f,
        "智能手机" to 8900f,
        "电子游戏机" to 2500f,
        "氛围灯光" to 2000f,
        "智能窗帘" to 800f,
        "隔音板" to 1200f,
        "人脸门锁" to 2500f,
        "智能照明系统" to 1300f,
        "智能调温系统" to 2500f,
        "软地毯" to 1800f,
        "防滑垫" to 200f,
        "绿植" to 100f,
        "定时餐饮" to 500f,
        "豪华泳池券" to 2500f,
        "视频VIP特权" to 400f,
        "豪华健身券" to 3600f,
        "按摩体验券" to 3000f,
        "共享汽车券" to 5000f,
        "音乐VIP特权" to 400f,
        "外卖满减券" to 50f,
        "KTV入场券" to 30f,
        "停车洗车券" to 100f,
        "影院入场券" to 100f
    )
    /**
     * For most items this value is one hundredth of the priceMap entry: 床 800f gives 8f and 空调
     * 3800f gives 38f. Some items differ, such as 高性能电脑 20000f giving 40f and KTV入场券 30f giving
     * 3f. Fractions like 0.3f have no exact Float form, so sums of them pick up small rounding
     * errors.
     */
    val addPrice = mutableMapOf<String, Float>(
        "床" to 8f,
        "洗漱用品" to 0.3f,
        "洗浴用品" to 0.6f,
        "饮用水" to 0.1f,
        "电视" to 26f,
        "空调" to 38f,
        "电扇" to 1.2f,
        "马桶" to 3f,
        "桌椅" to 2f,
        "电热水壶" to 1.25f,
        "垃圾桶" to 0.3f,
        "灭火器材" to 1f,
        "沙发" to 12.5f,
        "茶几" to 14f,
        "高等茶具" to 12f,
        "衣物速干机" to 28f,
        "静音洗衣机" to 47f,
        "配送机器人" to 30f,
        "保险箱" to 40f,
        "会议室桌椅" to 38f,
        "投影仪" to 6.1f,
        "直饮机" to 4.75f,
        "高级梳妆台" to 15f,
        "自动麻将机" to 35f,
        "固定电话" to 1f,
        "千兆宽带" to 2f,
        "WIFI" to 2f,
        "网络加速器" to 1.2f,
        "高性能电脑" to 40f,
        "平板iPad" to 37f,
        "智能手机" to 44f,
        "电子游戏机" to 25f,
        "氛围灯光" to 20f,
        "智能窗帘" to 8f,
        "隔音板" to 12f,
        "人脸门锁" to 25f,
        "智能照明系统" to 13f,
        "智能调温系统" to 25f,
        "软地毯" to 18f,
        "防滑垫" to 2f,
        "绿植" to 1f,
        "定时餐饮" to 25f,
        "豪华泳池券" to 25f,
        "视频VIP特权" to 15f,
        "豪华健身券" to 36f,
        "按摩体验券" to 30f,
        "共享汽车券" to 50f,
        "音乐VIP特权" to 15f,
        "外卖满减券" to 2.5f,
        "KTV入场券" to 3f,
        "停车洗车券" to 5f,
        "影院入场券" to 5f
    )
    /**
     * The limit is 1 for most items. The exceptions are 3 for 床, 洗漱用品, 洗浴用品 and the four
     * computerList items, 6 for 饮用水, and 5 for 绿植.
     */
    val limitMap = mutableMapOf(
        "床" to 3,
        "洗漱用品" to 3,
        "洗浴用品" to 3,
        "饮用水" to 6,
        "电视" to 1,
        "空调" to 1,
        "电扇" to 1,
        "马桶" to 1,
        "桌椅" to 1,
        "电热水壶" to 1,
        "垃圾桶" to 1,
        "灭火器材" to 1,
        "沙发" to 1,
        "茶几" to 1,
        "高等茶具" to 1,
        "衣物速干机" to 1,
        "静音洗衣机" to 1,
        "配送机器人" to 1,
        "保险箱" to 1,
        "会议室桌椅" to 1,
        "投影仪" to 1,
        "直饮机" to 1,
        "高级梳妆台" to 1,
        "自动麻将机" to 1,
        "固定电话" to 1,
        "千兆宽带" to 1,
        "WIFI" to 1,
        "网络加速器" to 1,
        "高性能电脑" to 3,
        "平板iPad" to 3,
        "智能手机" to 3,
        "电子游戏机" to 3,
        "氛围灯光" to 1,
        "智能窗帘" to 1,
        "隔音板" to 1,
        "人脸门锁" to 1,
        "智能照明系统" to 1,
        "智能调温系统" to 1,
        "软地毯" to 1,
        "防滑垫" to 1,
        "绿植" to 5,
        "定时餐饮" to 1,
        "豪华泳池券" to 1,
        "视频VIP特权" to 1,
        "豪华健身券" to 1,
        "按摩体验券" to 1,
        "共享汽车券" to 1,
        "音乐VIP特权" to 1,
        "外卖满减券" to 1,
        "KTV入场券" to 1,
        "停车洗车券" to 1,
        "影院入场券" to 1
    )
}
