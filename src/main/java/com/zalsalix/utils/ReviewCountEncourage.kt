package com.zalsalix.utils

import android.content.Context
import com.teltatro.R
import com.zalsalix.ext.requireColor
import com.zalsalix.ui.EncourageLabel

class ReviewCountEncourage(context: Context):EncourageAspect(context) {

    var count:Int = 0

    /**
     * Non-Int data is ignored, leaving count and result unchanged.
     */
    override fun initAspect(data: Any) {
        if (data is Int){
            count=data
            // Result is 2 above 30, 1 for 10 through 30, and 0 below 10; e.g. 30 gives 1 and 31
            // gives 2.
            when{
                data>30 ->{
                    setResult(2)
                }
                data in 10..30 ->{
                    setResult(1)
                }
                else ->{
                    setResult(0)
                }
            }
            setTopStandard("30")
        }
    }

    override fun provideUIConfig(index: Int): Any {
        return EncourageLabel.UIConfig().apply {
            showHighlight=result==2
            contentText= count.toString()
            titleText= provideStringByResult(anchor= context.getString(R.string.s1601),gt= context.getString(
                R.string.s1602), lt = context.getString(R.string.s1600))
            popupText= context.getString(R.string.s1599)
            bgColor= context.requireColor(R.color.lightRed)
            animationValue=count
            animationType=1
            iconRes=R.drawable.shape_encourage_play
        }
    }

}
