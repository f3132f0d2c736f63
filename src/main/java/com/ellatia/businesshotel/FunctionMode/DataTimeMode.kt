/*
 * Keeps an in-game calendar clock as year, month, day and hour fields plus a separate hour
 * counter, and mirrors the fields in a formatted 年月日时 string. The clock is loaded from and saved
 * to preference storage through the reader and writer passed in, under keys prefixed with the
 * constructor's mode string. Advancing one hour, or previewing an added span, rolls hours into
 * days, days into months and months into years. Three carry helpers do this, applied in that
 * order.
 */
package com.ellatia.businesshotel.FunctionMode

class DataTimeMode(
    private val modeString: String,
    private val readShareMode: ReadShareMode,
    private val writeShareMode: WriteShareMode
) {
    /**
     * Counts elapsed in-game hours apart from the calendar fields; it rises by one per
     * funRunHourTime call and is compared with and subtracted from callers' stamps.
     */
    var timeStamp: Long = 0
    /**
     * Kept in step with the calendar fields by funSetTimeFromString and funRunHourTime; this
     * default is also the fallback when nothing is stored.
     */
    var varWorldTime: String = "0001年01月01日 00时"

    //处理为：年、月、日、时
    var year = 1
    var month = 1
    var day = 1
    var hour = 0


    //*****Share	*****
    fun funGetDataFromShare() {
        // The current values serve as defaults, so a missing key leaves the clock as it was.
        val time: String = readShareMode.getString("$modeString-varWorldTime", this.varWorldTime)
        val stamp: Long    = readShareMode.getLong("$modeString-timeStamp", this.timeStamp)
        funSetTimeFromString(time, stamp)
    }

    /**
     * Only stages values in the writer's editor; they reach storage once apply or commit is called
     * on that writer.
     */
    fun funSetDataToShare() {
        writeShareMode.putString("$modeString-varWorldTime", this.varWorldTime)
        writeShareMode.putLong("$modeString-timeStamp", this.timeStamp)
    }


    //*****Time Action*****
    fun funSetTimeFromString(worldTime: String, timeStamp: Long) {
        // Requires exactly four, two, two and two digits. If the string does not match, the
        // calendar fields stay unchanged, but the stamp is still taken and the string is rebuilt
        // from the old fields.
        val pattern = Regex("(\\d{4})年(\\d{2})月(\\d{2})日 (\\d{2})时")

        pattern.find(worldTime)?.let { matchResult ->
            val (year: String, month: String, day: String, hour: String) = matchResult.destructured
            this.year = year.toInt()
            this.month = month.toInt()
            this.day = day.toInt()
            this.hour = hour.toInt()
        }

        this.timeStamp = timeStamp
        this.varWorldTime = funSetTimeToString(this.year, this.month, this.day, this.hour)
    }

    /**
     * True when the stored stamp has reached or passed the given stamp.
     */
    fun funCompareTimeStamp(inputTimeStamp: Long): Boolean {
        return (this.timeStamp >= inputTimeStamp)
    }

    /**
     * Previews the time addHour hours ahead without changing any field, returning the formatted
     * string and the advanced stamp.
     */
    fun funOutputAddTime(addHour: Int): Pair<String, Long> {
        val maxHour = 24
        val outputTimeStamp = this.timeStamp

        var outputYear = this.year
        var outputMonth = this.month
        var outputDay = this.day
        var outputHour = this.hour + addHour

        // Each pass carries one day, so spans of several days loop; e.g. 31 Jan 20时 plus 10 gives
        // hour 30, then day 32 hour 06, then 1 Feb 06时.
        while(outputHour >= maxHour){
            val (checkedDay, calculateHour) = funDecisionDay(outputHour, outputDay)
            outputHour = outputHour - calculateHour

            val (checkedMonth, calculateDay) = funDecisionMonth(checkedDay, outputMonth, outputYear)
            outputDay = checkedDay - calculateDay

            val (checkedYear, calculateMonth) = funDecisionYear(checkedMonth, outputYear)
            outputYear = checkedYear
            outputMonth = checkedMonth - calculateMonth
        }

        val worldTimeString = funSetTimeToString(outputYear, outputMonth, outputDay, outputHour)

        return Pair(worldTimeString.replace("\n", " "), outputTimeStamp + addHour)
    }

    /**
     * Positive when the given stamp is later than the stored one.
     */
    fun funDifferenceTime(inputTimeStamp: Long): Long {
        return (inputTimeStamp - this.timeStamp)
    }

    fun funChangeHourToDay(addHour: Int): String {
        val days = addHour / 24

        val remainingHours = addHour % 24

        // E.g. 50 hours gives 2 days and 2 left over, shown as 02天02小时.
        return "${String.format("%02d", days)}天${String.format("%02d", remainingHours)}小时"
    }

    /**
     * Checks fixed month and day ranges only; year and hour play no part.
     */
    fun funCheckHolidays(): Boolean {
        if (this.month == 1) {
            if (this.day in 1..3) {
                return true
            }
        }
        if (this.month == 2) {
            if (this.day in 14..14) {
                return true
            }
        }
        if (this.month == 3) {
            if (this.day in 8..8) {
                return true
            }
        }
        if (this.month == 5) {
            if (this.day in 1..7) {
                return true
            }
        }
        if (this.month == 6) {
            if (this.day in 1..1) {
                return true
            }
        }
        if (this.month == 10) {
            if (this.day in 1..7) {
                return true
            }
        }
        if (this.month == 12) {
            if (this.day in 24..25) {
                return true
            }
        }

        return false
    }

    fun funRunHourTime() {
        // Hour and stamp advance together, by exactly one per call.
        this.hour++
        this.timeStamp++

        val (checkedDay: Int, calculateHour: Int) = funDecisionDay(this.hour, this.day)
        this.day = checkedDay
        this.hour = this.hour - calculateHour
        // The month carry uses the already carried day, so the day step must come first. E.g. 31
        // Dec 23时 becomes day 32 hour 0, then month 13 day 1, then January 1 of the next year.
        val (checkedMonth: Int, calculateDay: Int) = funDecisionMonth(this.day, this.month, this.year)
        this.month = checkedMonth
        this.day = this.day - calculateDay
        val (checkedYear: Int, calculateMonth: Int) = funDecisionYear(this.month, this.year)
        this.year = checkedYear
        this.month = this.month - calculateMonth

        this.varWorldTime = funSetTimeToString(this.year, this.month, this.day, this.hour)
    }


    //*****Tool*****
    private fun funSetTimeToString(inputYear: Int, inputMonth: Int, inputDay: Int, inputHour: Int): String {
        // Zero-pads each field to the widths the parsing pattern in funSetTimeFromString expects.
        return "${String.format("%04d", inputYear)}年${String.format("%02d", inputMonth)}月${String.format("%02d", inputDay)}日 ${String.format("%02d", inputHour)}时"
    }

    // Returns (day after carry, hours to subtract)
    private fun funDecisionDay(inputHour: Int, inputDay: Int): Pair<Int, Int> {
        val maxHour = 24
        var upCount = 0
        var calculateHour = 0
        // Carries at most one day per call; funOutputAddTime loops to cover larger spans.
        if (inputHour >= maxHour) {
            upCount++
            calculateHour = maxHour
        }

        return Pair(inputDay + upCount, calculateHour)
    }

    // Returns (month after carry, days to subtract); any month not listed is treated as February
    private fun funDecisionMonth(inputDay: Int, inputMonth: Int, inputYear: Int): Pair<Int, Int> {
        val maxDay31 = 31
        val maxDay30 = 30
        val maxDay29 = 29

        val maxDay28 = 28

        var upCount = 0
        var calculateDay = 0

        // A day count above the month's length rolls into the next month; e.g. day 32 in month 1
        // gives (2, 31), leaving day 1.
        when (inputMonth) {
            1, 3, 5, 7, 8, 10, 12 -> {
                if (inputDay > maxDay31) {
                    upCount++
                    calculateDay = maxDay31
                }
            }

            4, 6, 9, 11 -> {
                if (inputDay > maxDay30) {
                    upCount++
                    calculateDay = maxDay30
                }
            }

            else -> {
                // Every year divisible by 4 gets 29 days; all other years get 28.
                if (inputYear % 4 == 0) {
                    if (inputDay > maxDay29) {
                        upCount++
                        calculateDay = maxDay29
                    }
                } else {
                    if (inputDay > maxDay28) {
                        upCount++
                        calculateDay = maxDay28
                    }
                }
            }
        }



        return Pair(inputMonth + upCount, calculateDay)
    }

    // Returns (year after carry, months to subtract)
    private fun funDecisionYear(inputMonth: Int, inputYear: Int): Pair<Int, Int> {
        val maxMonth = 12

        var upCount = 0
        var calculateMonth = 0
        // Month 13 gives (year + 1, 12), leaving January.
        if (inputMonth > maxMonth) {
            upCount++
            calculateMonth = maxMonth
        }

        return Pair(inputYear + upCount, calculateMonth)
    }
}
