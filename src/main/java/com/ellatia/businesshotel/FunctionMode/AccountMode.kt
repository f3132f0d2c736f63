/*
 * Keeps one player's money, ZL balance, rank progress and bank, funds and stock balances in
 * memory, and saves them through ReadShareMode and WriteShareMode under sixteen keys that all
 * start with modeString. funGetDataFromShare loads the saved values and funSetDataToShare writes
 * the same keys back; buildFloor and buildRoom are not saved. Between those calls, the three daily
 * calculators grow or shrink the storage balances and add to accIncome or accExpend. funSetRank
 * compares wellKnown and stayHour with the current thresholds, and the string getters format
 * values with US digit grouping.
 */
package com.ellatia.businesshotel.FunctionMode

import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

class AccountMode(private val modeString : String, private val readShareMode: ReadShareMode,
                  private val writeShareMode: WriteShareMode){
    /**
     * The limit of zero fraction digits is set only inside funGetDataFromShare, so strings made
     * before that call can still show decimals.
     */
    private val formatter : NumberFormat =NumberFormat.getNumberInstance(Locale.US)
    //general account
    var money : Float =1000000.0f//资金
    var zLAccount : Long =0
    var rank : Int =1
    var wellKnown :Float =0.0f
    var stayHour :Long =0
    var accIncome :Float =0.0f//accumulative income
    var accExpend :Float =0.0f

    //value to upgrade rank
    var maxRank : Int =100
    var maxWellKnown :Float =5.0f
    var maxStayHour :Long =50000

    //build costs
    var buildFloor:Int =1000000
    var buildRoom:Int = 200000

    //storage accounts
    var bankAccount :Float =0.0f
    var fundsAccount :Float =0.0f
    var stockAccount :Float =0.0f
    var addBankRate :Float =0.0f//from zl exchange
    var addStockRate :Float =0.0f
    var addFundsRate :Float =0.0f

    //value to calc 'ranking'
    private val fullScaleWellKnown : Float = 25250.0f
    /**
     * These caps limit stayHour and wellKnown, and they are the denominators for the two ratio
     * getters.
     */
    private val fullScaleStayHour : Long = 252500000

    fun funGetDataFromShare(){
        formatter.maximumFractionDigits=0
        // Each read uses the current field value as its default, so a key that is absent keeps the
        // initial value, for example money stays 1,000,000 on a first load.
        money =readShareMode.getFloat(modeString+"-money",money)
        zLAccount = readShareMode.getLong(modeString+"-zLAccount",zLAccount)
        rank =readShareMode.getInt(modeString+"-rank",rank)
        maxRank =readShareMode.getInt(modeString+"-maxRank",maxRank)
        wellKnown = readShareMode.getFloat(modeString+"-wellKnown",wellKnown)
        maxWellKnown = readShareMode.getFloat(modeString+"-maxWellKnown",maxWellKnown)
        stayHour =readShareMode.getLong(modeString+"-stayHour",stayHour)
        maxStayHour =readShareMode.getLong(modeString+"-maxStayHour",maxStayHour)
        accIncome =readShareMode.getFloat(modeString+"-accIncome",accIncome)
        accExpend =readShareMode.getFloat(modeString+"-accExpend",accExpend)
        bankAccount =readShareMode.getFloat(modeString+"-bankAccount",bankAccount)
        fundsAccount =readShareMode.getFloat(modeString+"-fundsAccount",fundsAccount)
        stockAccount =readShareMode.getFloat(modeString+"-stockAccount",stockAccount)
        addBankRate =readShareMode.getFloat(modeString+"-addBankRate",addBankRate)
        addFundsRate =readShareMode.getFloat(modeString+"-addFundsRate",addFundsRate)
        addStockRate =readShareMode.getFloat(modeString+"-addStockRate",addStockRate)
    }
    fun funSetDataToShare(){
        writeShareMode.putFloat(modeString+"-money",money)
        writeShareMode.putLong(modeString+"-zLAccount",zLAccount)
        writeShareMode.putInt(modeString+"-rank",rank)
        writeShareMode.putInt(modeString+"-maxRank",maxRank)
        writeShareMode.putFloat(modeString+"-wellKnown",wellKnown)
        writeShareMode.putFloat(modeString+"-maxWellKnown",maxWellKnown)
        writeShareMode.putLong(modeString+"-stayHour",stayHour)
        writeShareMode.putLong(modeString+"-maxStayHour",maxStayHour)
        writeShareMode.putFloat(modeString+"-accIncome",accIncome)
        writeShareMode.putFloat(modeString+"-accExpend",accExpend)
        writeShareMode.putFloat(modeString+"-bankAccount",bankAccount)
        writeShareMode.putFloat(modeString+"-fundsAccount",fundsAccount)
        writeShareMode.putFloat(modeString+"-stockAccount",stockAccount)
        writeShareMode.putFloat(modeString+"-addBankRate",addBankRate)
        writeShareMode.putFloat(modeString+"-addFundsRate",addFundsRate)
        writeShareMode.putFloat(modeString+"-addStockRate",addStockRate)
    }

    fun funChangeAddBankRate(){
        // Each step costs 5 ZL and adds 0.01 to addBankRate, which is a percentage, so it raises
        // the daily bank rate by 0.0001. If the balance is too small, the call does nothing.
        if(zLAccount<5) return
        addBankRate+=0.01f
        zLAccount-=5
    }
    fun funChangeAddFundsRate(){
        if(zLAccount<10) return
        addFundsRate+=0.01f
        zLAccount-=10
    }
    fun funChangeAddStockRate(){
        if(zLAccount<15) return
        addStockRate+=0.01f
        zLAccount-=15
    }
    //reset accIncome and accExpend
    fun funResetAccValue(){
        accIncome =0.0f
        accExpend =0.0f
    }
    //add money and record it as income or expense
    fun funChangeMoney(money:Float){
        this.money +=money
        // A zero amount counts as income but changes nothing.
        if(money>=0) accIncome +=money else accExpend +=abs(money)
    }
    fun funChangeZLAccount(account:Long){
        zLAccount +=account
    }
    fun funZLExchangeMoney(zlNum:Long,moneyNum:Float){
        // When the ZL balance is too small, the exchange is skipped without notice.
        if(zlNum>zLAccount) return
        zLAccount-=zlNum
        money+=moneyNum
    }
    //daily bank interest, the rate follows economic indications
    fun funCalculateBankSave(economicIndications : Int){
        // Balances of 1 or less earn nothing.
        if(bankAccount<=1.0f) return
        // At indication 3 the base rate is 0.034, at 1 it is 0.044 and at 5 it is 0.024. The Float
        // 0.005f is widened to Double here.
        val bankRate :Double =0.034+(3-economicIndications)*0.005f
        // Example: a balance of 1,000,000 at indication 3 with no extra rate gains 1,000,000 ×
        // 0.034 / 365, about 93.15, per call.
        val assets = (bankAccount*(addBankRate/100+bankRate)/365).toFloat()
        accIncome +=assets
        bankAccount +=assets
    }
    fun funCalculateFunds(economicIndications : Int){
        if(fundsAccount<=1.0f) return
        val indexNum=(1..10000).random()
        var indexChange = (-(1..80).random().toFloat())/10000//index loss
        // At indication 3 the draw rises when it is 4600 or more, about a 54% chance, and each
        // higher indication lowers the threshold by 200. A loss is 0.01% to 0.80%. A rise is 0.01%
        // up to about 1.00% plus addFundsRate percent.
        if (indexNum >= 4600-(economicIndications-3)*200){//and it follows economic
            indexChange =((1..((addFundsRate*100).toInt()+100)).random()).toFloat()/10000//index rise
        }
        // The gain or loss goes straight into the balance and is never taken from money.
        val assets=fundsAccount*indexChange
        if(assets>0) accIncome +=assets else accExpend +=abs(assets)
        fundsAccount +=assets
    }

    fun funCalculateStock(economicIndications : Int){
        if(stockAccount<=1.0f) return
        val indexNum=(1..10000).random()
        var indexChange = (-(1..160).random().toFloat())/10000//index loss
        // At indication 3 the rise chance is about 50%. A loss can reach 1.60%, and a rise can
        // reach about 2.00% plus addStockRate percent, so stock swings more widely than funds.
        if (indexNum >= 5000-(economicIndications-3)*200){//and it follows economic
            indexChange =((1..((addStockRate*100).toInt()+200)).random()).toFloat()/10000//index rise
        }
        val assets=stockAccount*indexChange
        if(assets>0) accIncome +=assets else accExpend +=abs(assets)
        stockAccount +=assets
    }
    //func to change cache to a storage account;When conditions are met, storage can be turned into cache.
    //careful to use this. Don't let money < 0
    fun funChangeBankAccount(account:Float){
        // A positive amount moves from money into the account. A negative amount takes the second
        // branch: subtracting a negative from money adds to it, so -500 withdraws 500. Zero or an
        // amount that is too large does nothing.
        if(money>=account&&account>0.0f){//in to storage account
            bankAccount +=account
            money-=account
        }
        if(bankAccount>=abs(account)&&account<0.0f){//out of storage account
            bankAccount +=account
            money-=account
        }
    }
    fun funChangeFundsAccount(account:Float){
        if(money>=account&&account>0.0f){//in
            fundsAccount +=account
            money-=account
        }
        if(fundsAccount>=abs(account)&&account<0.0f){//out
            fundsAccount +=account
            money-=account
        }
    }
    fun funChangeStockAccount(account:Float){
        if(money>=account&&account>0.0f){//in
            stockAccount +=account
            money-=account
        }
        if(stockAccount>=abs(account)&&account<0.0f){//out
            stockAccount +=account
            money-=account
        }
    }

    fun funSetRank(){
        // Only one level is gained per call, and the progress already reached is not reduced.
        // Going from rank 1 to 2 raises maxStayHour from 50,000 to 150,000 and maxWellKnown from 5
        // to 15, and it grants 5 ZL.
        if(wellKnown>=maxWellKnown&&stayHour>=maxStayHour){//determine whether ready for the next level
            if(rank<maxRank){
                rank++
                maxStayHour+=50000*rank
                maxWellKnown+=5*rank
                funChangeZLAccount(5)
            }
        }
    }
    fun funSetStayHour(hour:Int){
        stayHour+=hour
        // Only the upper limit is clamped here, unlike in funSetWellKnown.
        if(stayHour>fullScaleStayHour){
            stayHour =fullScaleStayHour
        }
    }
    fun funSetWellKnown(newWellKnown:Float){
        wellKnown+=newWellKnown
        // wellKnown stays between 0 and fullScaleWellKnown, so its ratio falls between 0 and 1.
        if(wellKnown<0.0f){
            wellKnown=0.0f
        }
        if (wellKnown>fullScaleWellKnown){
            wellKnown=fullScaleWellKnown
        }
    }
    fun getWellKnownRadio():Float{
        return wellKnown/fullScaleWellKnown
    }
    fun getStayHourRadio():Double{
        return stayHour.toDouble()/fullScaleStayHour
    }

    fun getAccIncomeToString():String{
        return formatter.format(accIncome)
    }
    fun getAccExpendToString():String{
        return formatter.format(accExpend)
    }
    fun funGetMoneyToString():String{
        return formatter.format(money)
    }
    fun funGetBankAccountToString():String{
        return formatter.format(bankAccount)
    }
    fun funGetFundsAccountToString():String{
        return formatter.format(fundsAccount)
    }
    fun funGetStockAccountToString():String{
        return formatter.format(stockAccount)
    }
    fun funGetZLAccountToString():String{
        return formatter.format(zLAccount)
    }
    fun funGetRankToString():String{
        return formatter.format(rank)
    }
    fun funCalculateFloorCost(floor:Int):String{
        // Example: 3 floors gives 3 × 1,000,000, shown as "3,000,000".
        return formatter.format(floor*buildFloor)
    }
    fun funCalculateRoomCost():String{
        return formatter.format(buildRoom)
    }
    fun funGetAllAccount():Float{
        // The total covers money and the three storage balances, but not the ZL balance.
        return bankAccount+fundsAccount+stockAccount+money
    }
}
