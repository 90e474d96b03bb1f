/*
 * Shows a speaking score out of 5.0, the best score, a star animation and an XP summary, all in
 * one inflated header. The score colours and background switch on SpeakingScore.isGoodScore. In
 * RTL languages the star animation is mirrored and the score string is reversed so that it reads
 * in the right order.
 */
package app.ui.result

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.db.entity.SpeakingScore
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.databinding.ExpScoreBinding
import com.teltatro.utils.LanguageSettings
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import java.util.Locale

@SuppressLint("NonConstantResourceId")
class ScoreView : FrameLayout {

    private val binding: ExpScoreBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_stars_and_score_header,
            this,
            true
        )
        // 解决星星动画的 RTL 问题
        binding.riveStars.scaleX = if(LanguageSettings.isRtl()) {
            -1f
        } else 1f
    }

    fun setTitle(strId: Int) {
        binding.headerTitle.setText(strId)
    }

    /**
     * Locale.US keeps the decimal point a dot in every app language. For example, 3.456 displays
     * as "3.5/5.0", or as "5.0/3.5" under RTL.
     */
    fun setScore(points: Float) {
        binding.tvScore.text = if (LanguageSettings.isRtl()) {
            "5.0/" + String.format(Locale.US, "%.1f", points)
        } else {
            String.format(Locale.US, "%.1f", points) + "/5.0"
        }

        // Only isGoodScore decides between primary-colour text with the good background and green
        // text with the bad background. Both branches end in a setter, so the method still returns
        // Unit.
        return if (SpeakingScore.isGoodScore(points)) {
            binding.run {
                tvScore.setTextColor(requireColor(context, R.color.colorPrimary))
                tvScoreTitle.setTextColor(requireColor(context, R.color.colorPrimary))
                scoreLayout.setBackgroundResource(R.drawable.bg_drawable_score_good)
            }
        } else {
            binding.run {
                tvScore.setTextColor(requireColor(context, R.color.colorGreen))
                tvScoreTitle.setTextColor(requireColor(context, R.color.colorGreen))
                scoreLayout.setBackgroundResource(R.drawable.bg_drawable_score_bad)
            }
        }
    }

    /**
     * The number is passed as a string, which Lottie treats as a marker name. Playback starts only
     * after the composition has loaded, and each call registers another listener.
     */
    fun setStars(maxFrame: Int) {
        binding.riveStars.setMaxFrame(maxFrame.toString())
        binding.riveStars.addLottieOnCompositionLoadedListener {
            binding.riveStars.playAnimation()
        }
    }

    /**
     * Formats with one decimal under Locale.US, so 4.26 shows as "4.3". It also makes the
     * high-score label visible.
     */
    fun setHighScore(score: Float) {
        binding.highScore.text = String.format(Locale.US, "%.1f", score)
        visible(binding.highScoreLabel)
    }

    /**
     * Same rule as the lesson header: a summary fills the XP view and animates it, while null
     * removes the view.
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
