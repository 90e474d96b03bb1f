/*
 * Shows a speaking score out of 5 on a progress arc, with an XP animation and a high-score label.
 * updateScore picks one of three looks by thresholds, reusing the phrase lists from
 * EndingSpActivity. Every public method writes to the lateinit binding, so callers must wait until
 * onCreate has run.
 */
package com.teltatro.ending.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.business.UserHighScoreRepository
import com.teltatro.databinding.GameResultBinding
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import java.util.Locale

open class EndingSpeakingActivity : MainActivity() {

    lateinit var mHighScoreMananger: UserHighScoreRepository
    lateinit var binding: GameResultBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ending_speaking)
        setStatusBarHeight(binding.step)
        mHighScoreMananger = UserHighScoreRepository(this)
        binding.bgGradientHeader.applySecondaryGradient()
        // Default arc colours, later overwritten by showExcellentState.
        binding.progressBar.setToneColor(this.requireColor(R.color.colorPrimary))
        binding.progressBar.setBackArcColor(this.requireColor(R.color.colorLightGray))

    }

    fun setEntity(entity: LessonSummary) {
        binding.expView.initXP(entity)
        // Starts the animation only after initXP has loaded the entity.
        binding.expView.playAnimation(500)
    }

    /**
     * 4.5 takes the excellent branch, 2.0 the good branch with the gradient header hidden, and 3.5
     * keeps the header with a "greats" title. The text is Float.toString, so 4 shows as "4.0".
     */
    fun updateScore(newScore: Float) {
        if (newScore >= 4) {
            showExcellentState()
        } else if (newScore < 3) {
            binding.bgScore.setBackgroundColor(this.requireColor(R.color.colorPrimary))
            showGoodState()
        } else {
            binding.bgScore.setBackgroundColor(this.requireColor(R.color.colorPrimary))
            binding.title.text = getString(EndingSpActivity.greats.random())
        }
        // The maximum is 5, so 3.5 fills 70% of the arc.
        binding.progressBar.setMaxValues(5f)
        binding.progressBar.setProgress(newScore, true)
        binding.score.text = newScore.toString()
    }

    fun showGoodState() {
        binding.title.text = getString(EndingSpActivity.goods.random())
        // Only this state hides the gradient header; no method here shows it again.
        binding.bgGradientHeader.gone()
    }

    fun setHighScoreVisible(visible: Boolean) {
        binding.highScoreLabel.changVisible(visible)
    }

    fun setHighScoreInfo(highScore: Float) {
        // Always uses one decimal and a dot separator: 3.46 shows as "3.5" whatever the device
        // locale.
        val displayScore = String.format(Locale.US, "%.1f", highScore)
        binding.highScore.text = displayScore
    }

    /**
     * Nothing here resets these colours, so after this state a later updateScore with a lower
     * score keeps the title, button and arc colours set here.
     */
    fun showExcellentState() {
        binding.title.text = getString(EndingSpActivity.excellent.random())
        binding.bgGradientHeader.applyPrimaryGradient()
        binding.progressBar.setToneColor(this.requireColor(R.color.colorFinalTitle))
        binding.progressBar.setBackArcColor(this.requireColor(R.color.white))
        binding.subScore.setTextColor(this.requireColor(R.color.white))
        binding.bgScore.setBackgroundColor(this.requireColor(R.color.colorFinalTitle))
        binding.title.setTextColor(this.requireColor(R.color.colorFinalTitle))
        binding.onceAgain.setPrimaryColor(this.requireColor(R.color.orange5), this.requireColor(R.color.colorFinalTitle))
        binding.continueBtn.setPrimaryColor(this.requireColor(R.color.colorFinalTitle), this.requireColor(R.color.colorFinalTitle))
    }
}
