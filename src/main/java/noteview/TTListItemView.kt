package noteview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import adapter.CircleNumberView
import com.teltatro.R
import com.zalsalix.ext.requireAttrColor

/**
 * One row of a teacher-talk list note: a marker (a colour-coded dot for "ul" lists, the row's
 * number for numbered lists) and the row's text.
 */
class TTListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    class Binding(val marker: CircleNumberView, val simText: TextView)

    val binding: Binding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.TOP
        val density = resources.displayMetrics.density
        val marker = CircleNumberView(context)
        addView(marker, LayoutParams((24 * density).toInt(), (24 * density).toInt()).apply {
            rightMargin = (10 * density).toInt()
        })
        val text = TextView(context)
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        text.setLineSpacing(1f, 1.2f)
        text.setTextColor(context.requireAttrColor(R.attr.ttColorNormal))
        addView(text, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        binding = Binding(marker, text)
    }

    /** Bullet row: the marker is a dot in the colours of the unit's colour code. */
    fun setColorCode(colorCode: Int) {
        binding.marker.setColorCode(colorCode)
    }

    /** Numbered row: the marker shows the row number in the given colour. */
    fun bindData(number: Int, color: Int) {
        binding.marker.showNumber(number, color)
    }
}
