/*
 * Rates a study count into result 2, 1 or 0 with a fixed top standard of 30. It then builds an
 * EncourageLabel config showing the count, a title chosen by the result, and count-driven
 * animation.
 */
package com.zalsalix.utils

import com.teltatro.R
import android.content.Context
import com.zalsalix.ext.requireColor
import com.zalsalix.ui.EncourageLabel

class StudyCountEncourage(context: Context) : EncourageAspect(context) {

    var count = 0

    override fun initAspect(data: Any) {
        if (data is Int) {
            count = (data)
            // A count above 30 gives 2, 10 to 30 inclusive gives 1, and anything lower, including
            // negatives, gives 0; so 10 gives 1 and 31 gives 2. Input that is not an Int leaves
            // every field unchanged.
            if (count>30) {
                result = (2)
            } else if (count in 10..30) {
                result = (1)
            } else {
                result = (0)
            }
            topStandard = (30.toString())
        }
    }

    override fun provideUIConfig(result: Int): Any {
        return EncourageLabel.UIConfig().apply {

            // Uses the stored result, not the parameter, so the highlight reflects the last
            // initAspect call.
            showHighlight = (this@StudyCountEncourage.result == 2)

            contentText = (this@StudyCountEncourage.count.toString())

            titleText = (provideStringByResult(
                context.getString(R.string.encourage_titlewll),
                context.getString(R.string.encourage_title_normal),
                context.getString(R.string.encourage_title_bad)))
            popupText = (context.getString(R.string.encourage_word_count))

            bgColor = (context.requireColor(R.color.bg_lable))
            animationValue = (count).toLong()
            animationType = (1)
            iconRes = (R.drawable.main_newword)
        }
    }
}
