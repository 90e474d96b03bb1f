/*
 * Builds a card sized to half the screen width. On its first result it shows a coin or lamp icon
 * and stacks the two experience texts, with only the first one visible. populateResult fills the
 * card once, tracked by everInited, and later calls only request a new layout.
 */
package com.teltatro.charlesson.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.CardLessonItemBinding
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.dp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.screenSize
import kotlin.math.roundToInt

class EntryCard: FrameLayout {

    private val binding: CardLessonItemBinding
    /**
     * Set on the first populateResult call so the text views are added only once.
     */
    var everInited = false

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_entry_card, this, true)


        // Leaves 50dp of margins so two cards fit side by side: on a 1080 px screen where 50.dp is
        // 150 px, w is (1080 − 150) × 0.5 = 465.
        val w = (context.screenSize().x - 50.dp) * 0.5f
        binding.mainCard.apply {
            layoutParams.width = w.roundToInt()
        }
        val cSet = ConstraintSet()
        cSet.clone(binding.cardLayout)
        // Giving the layout a minimum height equal to the card width keeps the card at least
        // square.
        binding.cardLayout.minHeight = w.roundToInt()
        cSet.applyTo(binding.cardLayout)
        // Lets content that extends past the card bounds stay visible.
        this.clipChildren = false
    }

    fun populateResult(success: Boolean){
        if(!everInited){
            everInited = true
            val resList = ArrayList<Int>()
            // The order decides which text is shown first: card_xp_2 on success, card_xp_1 on
            // failure.
            if (success) {
                binding.iconImage.setImageResource(R.drawable.coin)
                resList.add(R.string.card_xp_2)
                resList.add(R.string.card_xp_1)
            } else {
                binding.iconImage.setImageResource(R.drawable.icon_lamp_fading)
                resList.add(R.string.card_xp_1)
                resList.add(R.string.card_xp_2)
            }

            // only the first text is shown initially
            resList.forEachIndexed{ index, it ->
                val t = TextView(context)
                t.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                t.setText(it)
                t.setTextColor(t.context.requireAttrColor(R.attr.colorTextMain))
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                PinyinTypefaceHelper.getInstance(t.context).setBoldTypeface(t)
                if(index != 0){
                    t.invisible()
                }
                binding.textLayout.addView(t)
            }
        }else{
            requestLayout()
        }
    }
}
