/*
 * Shows a download control that switches between a silent play button, a Lottie play animation and
 * a vertical progress bar with a numeric label. The constructor builds the bar's drawable in code:
 * a transparent track layer plus a filled layer clipped so it grows from the bottom.
 * setDownloading chooses between the silent button and the progress container. setProgress updates
 * the bar and the label together. playCompleteAnimation runs a one-shot segment whose end starts
 * an endless loop, and resetToIdle stops that loop and hides the animation again.
 */
package com.teltatro.reading.views

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieDrawable
import com.teltatro.R
import com.teltatro.databinding.DownloadProgressBinding
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.changVisible

class ReadingDownloadIcon : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle, 0) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<DownloadProgressBinding>(inflater, R.layout.reading_download_icon, this, true)

        val progressBar = binding.progressBar
        val radius = 0f
        val background = GradientDrawable()
        background.cornerRadius = radius
        background.setColor(Color.TRANSPARENT)
        val progress = GradientDrawable()
        progress.cornerRadius = radius
        progress.setColor(ColorResources.getBorderColor(context, 0))
        binding.progressBackground.setBackgroundColor(ColorResources.getColorForCode(context, 0))
        // The filled layer is clipped vertically, so it grows from the bottom
        val layers = arrayOf<Drawable>(background, ClipDrawable(progress, Gravity.BOTTOM, ClipDrawable.VERTICAL))
        val layerDrawable = LayerDrawable(layers)
        // ProgressBar looks up its layers by these two ids, so without android.R.id.progress the
        // clip layer would not follow the progress value.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        progressBar.progressDrawable = layerDrawable
    }

    private val binding: DownloadProgressBinding
    fun setDownloading(downloading: Boolean) {
        // playBtn is hidden in both states; only playCompleteAnimation shows it.
        binding.palyBtnSlient.changVisible(downloading)
        binding.playBtn.changVisible(false)
        binding.progressContainer.changVisible(!downloading)
    }

    fun resetToIdle() {
        // Listeners are dropped before the cancel, so the end listener added by
        // playCompleteAnimation can no longer start the loop.
        binding.playBtn.removeAllAnimatorListeners()
        binding.playBtn.setMinAndMaxFrame("1", "3", false)
        binding.playBtn.cancelAnimation()
        // Frame 0 and repeat count 0 undo the looping setup of startLoadingAnimation.
        binding.playBtn.frame = 0
        binding.playBtn.repeatCount = 0
        binding.playBtn.changVisible(false)
        binding.palyBtnSlient.changVisible(true)
    }

    fun playCompleteAnimation() {
        binding.playBtn.changVisible(true)
        binding.palyBtnSlient.changVisible(false)
        binding.playBtn.setMinAndMaxFrame("1", "3", false)
        // When the one-shot run between markers "1" and "3" ends, a loop between markers "2" and
        // "3" takes over.
        binding.playBtn.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) { }

            override fun onAnimationEnd(animation: Animator) {
                startLoadingAnimation()
            }

            override fun onAnimationCancel(animation: Animator) { }

            override fun onAnimationStart(animation: Animator) { }
        })
        binding.playBtn.playAnimation()
    }

    private fun startLoadingAnimation() {
        // The end listener is removed first; otherwise any later end of this loop would call this
        // method again.
        binding.playBtn.removeAllAnimatorListeners()
        binding.playBtn.setMinAndMaxFrame("2", "3", false)
        binding.playBtn.repeatCount = LottieDrawable.INFINITE
        binding.playBtn.playAnimation()
    }

    fun setProgress(progress: Int) {
        // The label shows the same raw integer the bar receives, with no formatting.
        binding.progressBar.progress = progress
        binding.progressText.text = progress.toString()
    }
}
