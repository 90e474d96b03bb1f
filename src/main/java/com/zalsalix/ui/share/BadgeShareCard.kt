/*
 * Renders a badge into an off-screen share card and writes it to a fixed cache file. One of two
 * setContent overloads fills the inflated layout first. The RecordBadge overload shows the record
 * views. The Badge overload shows the level views, picks a gradient from the level, and builds a
 * progress sentence with the number highlighted. createBitmap then draws the view at its current
 * size, and saveToLocal replaces the cache file with that drawing, so content must be set and the
 * view laid out before either is called.
 */
package com.zalsalix.ui.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.databinding.DataBindingUtil
import app.badge.Badge
import app.badge.RecordBadge
import com.teltatro.R
import com.teltatro.data.business.CacheDirs
import com.teltatro.databinding.BaseLevelRecordBinding
import com.teltatro.ui.tt.GradientLayout
import com.teltatro.utils.AppSettings
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.common.BitmapUtils
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import com.zalsalix.utils.SpannableUtils

class BadgeShareCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, 0), IShareCard {
    /**
     * Assigned once in init. Both setContent overloads toggle visibility on the same child views,
     * so each call overwrites the view state left by the other.
     */
    val binding: BaseLevelRecordBinding
    override fun createBitmap(): Bitmap? {
        // Bitmap.createBitmap throws for a zero width or height, so this only works after the card
        // has been measured and laid out.
        val outBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(outBit))
        return outBit
    }

    /**
     * The name is the same on every call, so each save overwrites the previous badge image, and
     * ShareDialog shares whatever file sits at this path.
     */
    override fun getLocalFilePath(): String = CacheDirs.getTempIconFilePath() + "teltatro_badge_share.jpeg"
    override fun saveToLocal() {
        val savePath = getLocalFilePath()
        // The old file is removed before rendering, so a failed draw or save does not leave an
        // earlier badge's image at the path.
        FileUtils2.deleteFile(savePath)
        val bitmap = createBitmap()
        if (bitmap != null) {
            BitmapUtils.saveBitmapToPath(bitmap, savePath)
        }
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is attached to this FrameLayout, so draw() in createBitmap renders the
        // inflated card.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_badge_share_card, this, true)
        binding.skeleton.usingCustomPath = true
        binding.skeleton.customType = 2
        // Redraws the skeleton so the custom path settings set just above take effect.
        binding.skeleton.invalidate()
    }

    /**
     * Record-badge layout. This hides the skeleton, and the Badge overload makes it visible
     * again.
     */
    fun setContent(badge: RecordBadge) {
        gone(binding.levelBadge)
        visible(binding.recordBage)
        visible(binding.infoRecord)
        gone(binding.info)
        gone(binding.badgeName)
        gone(binding.skeleton)
        binding.recordBage.setRecordBadge(badge)
        binding.infoRecord.setText(badge.share)
        binding.root.setBackgroundResource(R.color.bg_badge_share)
    }

    fun setContent(badge: Badge) {
        gone(binding.infoRecord)
        visible(binding.info)
        visible(binding.badgeName)
        gone(binding.recordBage)
        visible(binding.levelBadge)
        visible(binding.skeleton)

        val currentLvl = badge.currentLevel
        // Level brackets are 1–3, 4–6 and 7–9, and each gets its own gradient pair. Everything
        // else falls to the else pair, including 0, negative levels and 10 or above. For example,
        // level 4 takes the second branch and level 10 the last.
        when (currentLvl) {
            in 1 until 4 -> {
                val params: GradientLayout.GradientParams = GradientLayout.GradientParams(
                    Color.parseColor("#FFDCC1"), Color.parseColor("#D7A986"),
                    1f, 1f, 6
                )
                binding.gradientBg.applyParams(params)
            }
            in 4 until 7 -> {
                val params: GradientLayout.GradientParams = GradientLayout.GradientParams(
                    Color.parseColor("#EAF6FF"), Color.parseColor("#A4BFCD"),
                    1f, 1f, 6
                )
                binding.gradientBg.applyParams(params)
            }
            in 7 until 10 -> {
                val params: GradientLayout.GradientParams = GradientLayout.GradientParams(
                    Color.parseColor("#FFF4C3"), Color.parseColor("#FFD836"),
                    1f, 1f, 6
                )
                binding.gradientBg.applyParams(params)
            }
            else -> {
                val params: GradientLayout.GradientParams = GradientLayout.GradientParams(
                    Color.parseColor("#B7FFF6"), Color.parseColor("#FF9CFA"),
                    1f, 1f, 6
                )
                binding.gradientBg.applyParams(params)
            }
        }
        val badgeName = context.getString(badge.config.titleRes)
        // The numeric progress is used only to pick a plural form. If conversion throws, it falls
        // back to 0, which is not 1 and so reads as plural.
        val longDisplayProgress = try {
            badge.getDisplayProgress().toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }

        // The block returns a one-element array that is destructured into text, so text holds the
        // single chosen sentence.
        val (text) = AppSettings.let {
            var text = ""
            // Russian plural forms apply only when the badge has a Russian config and the setting
            // is on. The index derived from the numeric progress selects which string resource
            // gets formatted.
            if (badge.config.russiaNumberStringConfig != null && AppSettings.isRussiaEnabled()) {
                    val index = AppSettings.getRussiaIndex(longDisplayProgress)
                    val stringRes = badge.config.russiaNumberStringConfig!!.getStringRes(index)
                    text = String.format(context.getString(stringRes), badge.getDisplayProgress())
                } else {
                    // With noticeSingleNum, a progress of exactly 1 uses shareTitleRes_1
                    // unformatted. Any other value, such as 3, formats shareTitleRes with the
                    // progress.
                    text = if (badge.config.noticeSingleNum) {
                        if (longDisplayProgress == 1L)
                            context.getString(badge.config.shareTitleRes_1)
                        else {
                            val str = context.getString(badge.config.shareTitleRes)
                            String.format(str, badge.getDisplayProgress())
                        }
                    } else {
                        val str = context.getString(badge.config.shareTitleRes)
                        String.format(str, badge.getDisplayProgress())
                    }
                }
            arrayOf(text)
        }

        // Locates the progress text inside the sentence. If it is absent, the range is null and
        // the plain text set on the next line stays.
        val indexRange = SpannableUtils.getIndexRange(text, badge.getDisplayProgress(), false)
        binding.info.text = text
        binding.badgeName.text = badgeName
        if (indexRange != null) {
            binding.info.text = SpannableUtils.highlightString(
                text, listOf(indexRange),
                requireColor(context, R.color.colorPrimaryDark)
            )
        }
        binding.levelBadge.setBadge(badge)
    }
}
