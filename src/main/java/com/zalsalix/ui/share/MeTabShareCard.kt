/*
 * Renders an app-icon badge with one line of text into a share card and saves it to its own fixed
 * cache file. A caller fills it through either setContent overload. createBitmap then draws it at
 * its laid-out size, and saveToLocal replaces the file with that drawing.
 */
package com.zalsalix.ui.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.business.CacheDirs
import com.teltatro.databinding.AppIconBadgeBinding
import com.teltatro.home.viewmodels.MeTabViewModel
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.common.BitmapUtils
import com.zalsalix.ext.requireColor
import com.zalsalix.utils.SpannableUtils

class MeTabShareCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, 0), IShareCard {
    val binding: AppIconBadgeBinding
    override fun createBitmap(): Bitmap? {
        val outBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(outBit))
        return outBit
    }

    /**
     * The name is fixed, so each save overwrites the previous me-tab image.
     */
    override fun getLocalFilePath(): String = CacheDirs.getTempIconFilePath() + "teltatro_me_tab_badge_share.jpeg"
    override fun saveToLocal() {
        val savePath = getLocalFilePath()
        FileUtils2.deleteFile(savePath)
        val bitmap = createBitmap()
        if (bitmap != null) {
            BitmapUtils.saveBitmapToPath(bitmap, savePath)
        }
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_me_tab_share_card, this, true)
    }

    /**
     * Shows info unless nonHighlightInfo is given, in which case the prebuilt spannable replaces
     * it. badgeRes is the image displayed.
     */
    fun setContent(badgeRes: Int, nonHighlightInfo: SpannableStringBuilder?, info: String) {
        binding.info.text = info
        if (nonHighlightInfo != null) {
            binding.info.text = nonHighlightInfo
        }
        binding.badge.setImageResource(badgeRes)
    }

    /**
     * Formats infoRes with badge.num, then highlights where that number's text appears in the
     * sentence in colorPrimaryDark. For num 12, the range covers the "12" in the result. If the
     * number is not found, the unhighlighted sentence stays.
     */
    fun setContent(badgeRes: Int, colorRes: Int, infoRes: Int, badge: MeTabViewModel.ValueWithDate) {
        val hint = context.getString(infoRes)
        val sentence = String.format(hint, badge.num)
        val indexRange = SpannableUtils.getIndexRange(sentence, badge.num.toString(), false)
        binding.info.text = sentence
        if (indexRange != null) {
            binding.info.text = SpannableUtils.highlightString(
                sentence, listOf(indexRange),
                requireColor(context, R.color.colorPrimaryDark)
            )
        }
        binding.badge.setImageResource(badgeRes)
    }
}
