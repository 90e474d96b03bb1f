/*
 * Renders a day-streak milestone into a share card and saves it to a fixed cache file. setContent
 * copies the incoming DayStreak with a normalised state, writes the localised day-count hint, and
 * passes the copy to the number, gradient and background views. State 3 swaps the fire icon for a
 * milestone image whose layout and gradient depend on millType. createBitmap and saveToLocal draw
 * and store the laid-out view, so they must follow setContent.
 */
package com.zalsalix.ui.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.DayStreak
import com.teltatro.data.business.CacheDirs
import com.teltatro.databinding.ShareCardBinding
import com.teltatro.ui.tt.GradientLayout
import com.teltatro.utils.AppSettings
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.common.BitmapUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

class MilestoneShareCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, 0), IShareCard {
    val binding: ShareCardBinding
    override fun createBitmap(): Bitmap? {
        val outBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(outBit))
        return outBit
    }

    override fun getLocalFilePath(): String = CacheDirs.getTempIconFilePath() + "teltatro_streak_share.jpeg"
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
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_millstone_share_card, this, true)
        binding.skeleton.usingCustomPath = true
        binding.skeleton.customType = 1
        binding.skeleton.invalidate()
    }

    fun setContent(info: DayStreak) {
        // A fresh object is filled so that normalising the state leaves the caller's DayStreak
        // unchanged.
        var shareNum = DayStreak()
        // States 0 and 1 are shared as state 2
        shareNum.state = if (!listOf(0, 1).contains(info.state)) {
            info.state
        } else {
            2
        }
        shareNum.streakNum = info.streakNum
        shareNum.date = info.date
        shareNum.millType = info.millType
        // Russian uses a three-way plural index on the streak count. Other locales pick
        // streak_hint for exactly 1 and streak_hint_r otherwise, so 5 days gives streak_hint_r
        // formatted with 5.
        val res =
            if (AppSettings.isRussiaEnabled()) {
                val number = AppSettings.getRussiaIndexForInt(info.streakNum)
                val ruRes = AppSettings.NumberStringConfig(
                    R.string.streak_hint,
                    R.string.streak_hint_1,
                    R.string.streak_hint_r
                ).getStringRes(number)
                context.getString(ruRes)
            } else {
                context.getString(if (info.streakNum == 1) R.string.streak_hint else R.string.streak_hint_r)
            }
        val streakDaysHint = String.format(res, shareNum.streakNum)
        binding.subfix.text = streakDaysHint
        binding.days.showStreakNum(getDp(90), shareNum)
        // These resets run before the state check, so a card reused for another streak does not
        // keep the previous milestone views.
        visible(binding.fire)
        gone(binding.streakBg)
        binding.gradientBg.setStreakBg(shareNum)
        // Only state 3 shows the milestone image. Every other state, including the normalised 2,
        // takes the else branch.
        if (shareNum.state == 3) {
            gone(binding.fire)
            visible(binding.streakBg)
            // The 365-day milestone hides the skeleton with invisible, so it keeps its space. It
            // pushes the record view to the bottom with a bias of 1 and uses its own image and
            // gradient colours. Other milestones show the skeleton and bias the record view to the
            // top.
            if (shareNum.millType == "streak_365x_day") {
                invisible(binding.skeleton)
                // Cloning the container's current constraints and applying them back changes only
                // the record view's vertical bias.
                val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
                constraintSet.clone(binding.shareCardContainer)
                constraintSet.setVerticalBias(R.id.record, 1f)
                constraintSet.applyTo(binding.shareCardContainer)
                binding.streakBg.setImageResource(R.drawable.streak_win365)
                binding.gradientBg.applyParams(
                    GradientLayout.GradientParams(
                        requireColor(context, R.color.streak365BgTopColor),
                        requireColor(context, R.color.streak365BgBottomColor),
                        1f, 1f, 6
                    )
                )
            } else {
                visible(binding.skeleton)
                val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
                constraintSet.clone(binding.shareCardContainer)
                constraintSet.setVerticalBias(R.id.record, 0f)
                constraintSet.applyTo(binding.shareCardContainer)
                binding.streakBg.setImageResource(R.drawable.streak_win)
                binding.gradientBg.applyParams(
                    GradientLayout.GradientParams(
                        requireColor(context, R.color.streakBgTopColor),
                        requireColor(context, R.color.colorPrimaryDark),
                        1f, 1f, 6
                    )
                )
            }
        } else {
            // Non-milestone states mark the fire icon selected and use the same gradient pair as
            // the non-365 milestone.
            binding.fire.isSelected = true
            binding.gradientBg.applyParams(
                GradientLayout.GradientParams(
                    requireColor(context, R.color.streakBgTopColor),
                    requireColor(context, R.color.colorPrimaryDark),
                    1f, 1f, 6
                )
            )
        }
    }
}
