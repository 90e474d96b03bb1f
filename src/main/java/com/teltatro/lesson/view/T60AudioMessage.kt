/*
 * An audio message row that inflates its own layout, styles a slow-play button and forwards user
 * input to three assignable callbacks. Taps on playBar and contentView both go to playcallback,
 * and long presses on either go to longPlaycallback. The slow-play button goes to
 * slowPlayCallback. startAnimation and stopAnimation only drive playBar's animation, so callers
 * decide when it runs.
 */
package com.teltatro.lesson.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.PlayerControlBinding
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.CustomButton

class T60AudioMessage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var slowPlayCallback: (() -> Unit)? = null
    var playcallback: (() -> Unit)? = null
    var longPlaycallback: (() -> Unit)? = null
    private val binding: PlayerControlBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.t60_audio_message,
            this,
            true,
        )

    init {
        binding.avatarView.setImageResource(R.drawable.r_panda_main)

        binding.slowPlayBtn.setImgBackgroundDefaultColor(ThemeResources.getThemeAttrColor(context, R.attr.secondaryFillColor))
        binding.slowPlayBtn.setImgTinit(ContextCompat.getColor(context, R.color.grey_primary_default))
        binding.contentContainer.setupOutline()
        binding.slowPlayBtn.setOnClickListener { slowPlayClick() }
        binding.playBtn.autoPlay = false
        binding.playBar.setOnClickListener { playClick() }
        binding.playBar.setOnLongClickListener { playLongClick() }
        binding.contentView.setOnLongClickListener { playLongClick() }
        binding.contentView.setOnClickListener { playClickAgain() }
    }

    /**
     * The playBar animation is cancelled before the callback runs, so a callback that wants the
     * bar animating must call startAnimation again.
     */
    private fun slowPlayClick() {
        stopAnimation()
        slowPlayCallback?.invoke()
    }

    private fun playClick() {
        playcallback?.invoke()
    }

    /**
     * Returning true marks the long press as consumed, so Android does not also deliver a click
     * that would fire playcallback.
     */
    private fun playLongClick(): Boolean {
        longPlaycallback?.invoke()
        return true
    }

    private fun playClickAgain() {
        playcallback?.invoke()
    }

    /**
     * Exposes the slow-play button so callers can change it directly.
     */
    fun getSlowPlayBtn(): CustomButton = binding.slowPlayBtn

    fun startAnimation() {
        binding.playBar.playAnimation()
    }

    fun stopAnimation() {
        binding.playBar.cancelAnimation()
    }
}
