package com.teltatro.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.R
import com.teltatro.profile.view.HeaderBar
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireAttrColor

/**
 * The membership promotion panel shown at the end of a lesson: a header bar whose back action
 * closes it, the premium benefits title, and the button that leads to the premium screen.
 */
class MembershipIntroView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The panel's parts that its host wires up. */
    class Parts(val headerBar: HeaderBar, val promotionButton: TextView)

    val binding: Parts

    init {
        orientation = VERTICAL
        val headerBar = HeaderBar(context).apply { setBackIconDefault() }
        addView(headerBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(TextView(context).apply {
            setText(R.string.info_premium_benefit_title)
            setTextColor(context.requireAttrColor(R.attr.textColorBase))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            gravity = Gravity.CENTER
            setPadding(24.dp, 32.dp, 24.dp, 32.dp)
        }, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        val button = TextView(context).apply {
            setText(R.string.label_go_premium)
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setBackgroundResource(R.drawable.border_highlight)
            setPadding(16.dp, 14.dp, 16.dp, 14.dp)
            isClickable = true
        }
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(24.dp, 0, 24.dp, 24.dp)
        })
        binding = Parts(headerBar, button)
    }
}
