/*
 * A results header inflated from layout_rush_failed_header. At construction it shows a default
 * experience subtitle and shifts its icon below the status bar. Callers can replace the title and
 * subtitle, or hide the subtitle, afterwards.
 */
package app.ui.result

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.HeaderBinding3
import com.teltatro.utils.ScreenUtils
import com.zalsalix.ext.gone
import com.zalsalix.ext.getDp

@SuppressLint("NonConstantResourceId")
class ResultHeaderView : FrameLayout {

    private val binding: HeaderBinding3

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = DataBindingUtil.inflate<HeaderBinding3>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_rush_failed_header,
            this,
            true
        )
        // Substitutes "15" into the gain_exp string with String.format, so that resource must
        // contain a format specifier. A later call to setTitleAndSubtitle overwrites this text.
        binding.subtitle.text = context.getString(R.string.gain_exp).format("15")
        // 调整 statusBar 高度
        (binding.headerIcon.layoutParams as ConstraintLayout.LayoutParams).topMargin = ScreenUtils.getStatusBarHeight() + getDp(30)
    }

    fun setTitleAndSubtitle(title: CharSequence, subtitle: CharSequence?) {
        // Inside run, this.title and this.subtitle are the binding's views, not the method
        // parameters that share those names.
        binding.run {
            this.title.text = title
            this.subtitle.text = subtitle
            if(subtitle == null) {
                hideSubtitle()
            }
        }
    }

    /**
     * Can be called on its own to drop the default subtitle while keeping the title. Gone also
     * frees the subtitle's space in the layout.
     */
    fun hideSubtitle() {
        gone(binding.subtitle)
    }

}
