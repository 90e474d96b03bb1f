/*
 * Shows a character's components as a row of square boxes, one per ComponentInfo, inside
 * baseContainer. setComponents rebuilds the row each time, and each box shows the component's id
 * in a large Chinese-locale font on a highlighted border. clipChildren is turned off so the box
 * drawing may extend past this view's bounds.
 */
package com.teltatro.views.charlesson

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.databinding.FlowLayoutBinding
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.dp
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor

class SingleWordComponentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    private val binding: FlowLayoutBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_single_word_component, this, true)
        clipChildren = false
    }

    fun setComponents(components: List<ComponentInfo>) {
        // Clearing first makes each call replace the boxes rather than add to them.
        binding.baseContainer.removeAllViews()
        components.forEach {
            TextView(context).apply {
                // Each box is 40dp square, and the 2dp start and end margins leave a 4dp gap
                // between neighbours.
                layoutParams = FrameLayout.LayoutParams(40.dp, 40.dp).apply {
                    marginStart = 2.dp
                    marginEnd = 2.dp
                }
                gravity = Gravity.CENTER
                // The box shows the component's id as its text.
                text = it.id
                setBackgroundResource(R.drawable.border_highlight)
                setTextColor(context.requireAttrColor(R.attr.textColorBase))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                // Applied before localeChina, after the text size is set, so the box uses the
                // app's Chinese typeface.
                PinyinTypefaceHelper.getInstance(context).setSpccTypeface(this)
                localeChina()
            }.let {
                binding.baseContainer.addView(it)
            }
        }
    }

}
