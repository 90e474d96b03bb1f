/*
 * Turns a review count into a tier and the label settings that show it; initAspect must run first,
 * since provideUIConfig reads the count and result it stores.
 */
package com.zalsalix.utils

import android.content.Context
import com.teltatro.R
import com.zalsalix.ext.requireColor
import com.zalsalix.ui.EncourageLabel

class ReviewCountEncourage(context: Context):EncourageAspect(context) {

    var count:Int = 0

    override fun initAspect(data: Any) {
        // Data that is not an Int leaves count, result and topStandard unchanged.
        if (data is Int){
            count=data
            // Tiers are 2 above 30, 1 for 10 through 30, and 0 for anything lower; for example, 30
            // lands in tier 1 and 31 in tier 2.
            when{
                data>30 ->{
                    result = (2)
                }
                data in 10..30 ->{
                    result = (1)
                }
                else ->{
                    result = (0)
                }
            }
            topStandard = ("30")
        }
    }

    override fun provideUIConfig(index: Int): Any {
        return EncourageLabel.UIConfig().apply {
            showHighlight=result==2
            contentText= count.toString()
            titleText= provideStringByResult(top = context.getString(
                R.string.s1602), good = context.getString(R.string.s1601), normal = context.getString(R.string.s1600))
            popupText= context.getString(R.string.s1599)
            bgColor= context.requireColor(R.color.lightRed)
            animationValue=count.toLong()
            animationType=1
            iconRes=R.drawable.shape_encourage_play
        }
    }

}
