/*
 * Shows a titled progress bar with a formatted percent label, colored by a code; bind can be
 * called again to refresh all of it.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ProgressHeaderBinding
import com.teltatro.utils.AppSettings
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.ColorResources

class LevelProgressView : FrameLayout {
    private val binding: ProgressHeaderBinding
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.reading_word_info_progress_view, this, true)
    }

    fun bind(colorCode: Int, title: String, percent: Int) {
        binding.title.setText(title)
        // The formatter gets the percent as text, so 45 is formatted from "45", while the bar
        // below receives the raw int.
        val progressString = AppSettings.formatPercent(percent.toString())
        binding.progress.setText(progressString)
        binding.pbar.progress = percent
        // The bar's drawable is picked from the color code on each bind.
        binding.pbar.progressDrawable = this.context.getDrawable(ColorResources.getBadgeAltRes(colorCode))
        // Mirror the bar for right-to-left layouts
        binding.pbar.scaleX = if (LanguageUtils.isRtl()) -1f else 1f
    }
}
