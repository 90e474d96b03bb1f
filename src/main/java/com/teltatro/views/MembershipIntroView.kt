package com.teltatro.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.R
import com.teltatro.profile.view.HeaderBar
import com.zalsalix.ui.common.HCButton

/**
 * The membership promotion page: a header with a back button, what premium gives, and the button
 * that opens the premium screen. Hosts wire the two actions through binding.
 */
class MembershipIntroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    class Binding(val headerBar: HeaderBar, val title: TextView, val promotionButton: HCButton)

    val binding: Binding

    init {
        orientation = VERTICAL
        val density = resources.displayMetrics.density
        val headerBar = HeaderBar(context)
        addView(headerBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val title = TextView(context).apply {
            setText(R.string.info_premium_benefit_title)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            gravity = Gravity.CENTER
        }
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f).apply {
            val margin = (30 * density).toInt()
            setMargins(margin, margin, margin, margin)
        })
        val promotionButton = HCButton(context).apply { setText(R.string.go_premium) }
        addView(promotionButton, LayoutParams(LayoutParams.MATCH_PARENT, (56 * density).toInt()).apply {
            val margin = (30 * density).toInt()
            setMargins(margin, 0, margin, margin)
        })
        binding = Binding(headerBar, title, promotionButton)
    }
}
