/*
 * A results header that inflates layout_rush_mode_header into itself through data binding. Its
 * setters fill the title and subtitle, the high score, the title colour and the XP view. The
 * header can be configured only after construction, because every setter reads the binding that
 * the constructor creates.
 */
package app.ui.result

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.databinding.ScoreHeaderBinding
import com.teltatro.utils.ScreenUtils
import com.zalsalix.ext.gone
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireColor

class LessonResultView : FrameLayout {

    private val binding: ScoreHeaderBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Inflation must happen here because binding is a non-null val. With attachToRoot set to
        // true, this FrameLayout becomes the parent of the inflated layout.
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_rush_mode_header,
            this,
            true
        )

        // 调整 statusBar 高度
        (binding.highScoreLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = ScreenUtils.getStatusBarHeight() + getDp(40)

    }

    fun setTitleAndSubtitle(title: CharSequence, subtitle: CharSequence?) {
        binding.title.text = title
        binding.subTitle.text = subtitle
        // Only a null subtitle hides the view. Nothing here makes it visible again, so once hidden
        // it stays hidden on later calls.
        if(subtitle == null) {
            gone(binding.subTitle)
        }
    }

    fun setHighScore(type: Int, xp : Int) {
        // Shows xp as its plain decimal string, so 120 appears as "120".
        binding.highScoreLayout.setHighScore( xp.toString())
    }

    fun applyTitleColor() {
        binding.title.setTextColor(requireColor(context, R.color.colorGreen))
    }

    /**
     * When a summary is given, initXP runs first so that the animation started afterwards uses its
     * values. A null summary removes the XP view from the layout.
     */
    fun setLessonStaticEntity(summary: LessonSummary?) {
        if(summary != null) {
            binding.expView.initXP(summary)
            binding.expView.playAnimation(500)
        } else {
            gone(binding.expView)
        }
    }

}
