/*
 * Holds a horizontal pair of lesson cards, sized to the screen width minus 90dp. bindLessons
 * always fills the first card and fills the second only when a lesson is given. Both cards report
 * clicks together with the pair's index, and refreshCards rebinds whatever the two cards currently
 * hold.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.HskReadingHorCardsBinding
import com.zalsalix.ext.getDp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import app.lesson.LessonInfo

class HSKReadingCardPair(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding : HskReadingHorCardsBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_hsk_recommand_page,
            this,
            true
        )

    var selfIndex: Int = -1

    constructor(context: Context) : this(context, null)

    init {
        clipChildren = false
        binding.mainLayout.layoutParams.width = context.screenSize().x - getDp(90)
    }

    fun setCardMargins(startMargin: Int, endMargin: Int) {
        // Changes the existing layout params in place. The cast requires mainLayout to already
        // carry FrameLayout params from the inflated layout.
        val params = binding.mainLayout.layoutParams as FrameLayout.LayoutParams
        params.marginStart = startMargin
        params.marginEnd = endMargin
    }

    fun bindLessons(
        index: Int,
        info1: LessonInfo,
        right: LessonInfo?,
        card2Callback: ((Int, LessonInfo) -> Unit)?
    ) {
        selfIndex = index

        binding.card1.setLessonInfo(info1)
        binding.card1.setClickcb { l ->
            card2Callback?.invoke(index, l)
        }

        if (right != null) {
            // Both cards share card2Callback and pass the same index, so the receiver tells them
            // apart only by the LessonInfo argument.
            binding.card2.setClickcb{ l ->
                card2Callback?.invoke(index, l)
            }
            binding.card2.visible()
            binding.card2.setLessonInfo(right)
        } else {
            // The second card's callback is cleared so that a card left over from an earlier bind
            // no longer calls card2Callback.
            binding.card2.invisible()
            binding.card2.setClickcb(null)
        }
    }

    fun refreshCards() {
        binding.card1.rebindInfo()
        binding.card2.rebindInfo()
    }
}
