/*
 * Inflates a play-card layout into a FrameLayout and drives it through three exclusive states: a
 * downloading animation, a retry button, or the play controller showing a play or pause icon.
 * Callers choose list or cover mode, set the title, a cover image from a local file path, and a
 * tint color from a code. They also register click listeners, which the bar forwards from its
 * inner views. The downloading animation asset is assigned only in setCode, so setCode should run
 * before downloading() is called.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.teltatro.R
import com.teltatro.databinding.PlayCardBinding
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.gone
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ext.visible
import java.io.File

class GeneralPlayBar : FrameLayout {
    constructor(context: Context) : this(context, null)

    /**
     * The progress range is fixed to 0..1, so setProgressPercent takes a fraction, e.g. 0.25 for a
     * quarter; the starting value of 0 is set without animation.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_general_play_bar, this, true)
        binding.audioProgress.setMaxValues(1f)
        binding.audioProgress.setProgress(0f, false)
    }

    private val binding: PlayCardBinding

    /**
     * setCode replaces this with a light or dark asset path, which it then sets on
     * downloadingMark.
     */
    private var donwloadIcon = ColorResources.getPlayAnimationPath(0)

    /**
     * List mode shows the list button and hides the cover and close button, and cover mode does
     * the reverse; the title gets focus again, as in recoverScroll.
     */
    fun initMode(listMode: Boolean) {
        binding.cover.changVisible(!listMode)
        binding.listBtn.changVisible(listMode)
        binding.closeBtn.changVisible(!listMode)
        binding.title.requestFocus()
    }

    fun localeChina() {
        binding.title.localeChina()
    }

    fun setProgressPercent(percent: Float) {
        binding.audioProgress.setProgress(percent, true)
    }

    fun recoverScroll() {
        binding.title.requestFocus()
    }

    fun showOrHideCloseBtn(show: Boolean) {
        binding.closeBtn.changVisible(show)
    }

    fun downloading() {
        // The early return stops repeated calls from restarting the animation while it is already
        // showing.
        if (binding.downloadingMark.visibility == View.VISIBLE) return

        with(binding) {
            downloadingMark.visible()
            playControllerUi.gone()
            retryBtn.gone()
            downloadingMark.playAnimation()
        }
    }

    fun setCode(code: Int) {
        // darkModeValue chooses between the two asset paths.
        donwloadIcon = "lottie/playbar_download.json".darkModeValue("lottie/playbar_download_dark.json")
        binding.downloadingMark.setAnimation(donwloadIcon)

        // The same color tints both the play icon and the progress bar.
        val color: Int = ColorResources.getColorForCode(context, code)
        binding.audioPlayIcon.imageTintList = ColorStateList.valueOf(color)

        binding.audioProgress.setToneColor(color)
    }

    fun setCover(coverPath: String) {
        Glide.with(context).load(File(coverPath)).into(binding.cover)
    }

    fun showRetry() {
        binding.downloadingMark.gone()
        binding.playControllerUi.gone()
        binding.retryBtn.visible()
    }

    /**
     * While playing, the icon shows pause, and pause() shows play; both hide the download and
     * retry views.
     */
    fun play() {
        binding.downloadingMark.gone()
        binding.retryBtn.gone()
        binding.playControllerUi.visible()
        binding.audioPlayIcon.setImageResource(R.drawable.ic_play_bar_pause)
    }

    fun pause() {
        binding.downloadingMark.gone()
        binding.retryBtn.gone()
        binding.playControllerUi.visible()
        binding.audioPlayIcon.setImageResource(R.drawable.ic_play_bar_play)
    }

    fun setTitleContent(title: String) {
        binding.title.text = title
    }

    fun setCardCallback(lis: View.OnClickListener) {
        binding.cardLayout.setOnClickListener {
            lis.onClick(it)
        }
    }


    fun setListCallback(lis: View.OnClickListener) {
        // The listener receives listBtn itself, whatever view the single-click helper reports.
        binding.listBtn.setOnSingleClickCallback {
            lis.onClick(binding.listBtn)
        }
    }

    fun setCloseCallback(lis: View.OnClickListener) {
        binding.closeBtn.setOnClickListener {
            lis.onClick(it)
        }
    }

    fun setRetryCallback(lis: View.OnClickListener) {
        binding.retryBtn.setOnClickListener {
            lis.onClick(it)
        }
    }

    fun setPlayCallback(lis: View.OnClickListener) {
        // A tap anywhere on the controller is reported as a click on audioPlayIcon.
        binding.playControllerUi.setOnClickListener {
            lis.onClick(binding.audioPlayIcon)
        }
    }
}
