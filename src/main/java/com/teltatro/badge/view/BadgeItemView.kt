/*
 * Shows one badge level as a card. bindBadge turns a Badge, a level index and an earned flag into
 * the view's fields, then calls updateViews to push those fields into the inflated layout. The
 * fields only hold state for updateViews, so setting them directly changes nothing on screen until
 * bindBadge runs again. Earned levels show a dated label, and unearned ones show a gray progress
 * bar with a "progress / total" text.
 */
package com.teltatro.badge.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.badge.Badge
import com.teltatro.R
import com.teltatro.databinding.LevelBadgeBinding
import com.teltatro.utils.DateUtils
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import com.zalsalix.utils.SpannableUtils

class BadgeItemView @JvmOverloads constructor(context: Context, attrs:AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: LevelBadgeBinding

    var badgeName: String

    var badgeInfo: SpannableStringBuilder

    var progress: Long

    var progressText: String

    var totalProgress: Long

    var gotAt: Long

    var hasGot: Boolean

    init{
        progressText = ""
        totalProgress = 100
        progress = 0
        badgeName = ""
        badgeInfo = SpannableStringBuilder()
        hasGot = false
        gotAt = 0
        // No property has an initializer, so init must assign each one. The layout is inflated
        // with attachToRoot true, which makes it this FrameLayout's child.
        binding = DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.layout_level_badge_detail_view, this, true)
        binding.progressBarText.setTextColor(darkModeValue(context.requireColor(R.color.word_hint_new), context.requireColor(R.color.word_hint_new_progress_night)))
    }

    private fun updateViews() {
        binding.badgeName.text = badgeName
        binding.badgeCondition.text = badgeInfo
        if (hasGot) {
            binding.progressBar.gone()
            binding.progressBarText.gone()
            binding.labelCard.visible()
            binding.labelCard.setStrokeAndTextColor(context.requireAttrColor(R.attr.lightDefaultHead))
            binding.badgeName.setTextColor(context.requireAttrColor(R.attr.badgeV2StandardGray))
            binding.badgeCondition.setTextColor(context.requireAttrColor(R.attr.badgeV2StandardGray))
            val text = context.getString(R.string.badge_got_time_format)
            binding.labelCard.requireText().text = DateUtils.formatMillis(text, gotAt)
        } else {
            binding.progressBar.visible()
            binding.progressBarText.visible()
            binding.labelCard.gone()

            val color = context.requireColor(R.color.badgeV2Gray)
            binding.progressBar.changeColor(color, color)

            binding.badgeName.setTextColor(context.requireAttrColor(R.attr.lightDefaultHead))
            binding.badgeCondition.setTextColor(context.requireAttrColor(R.attr.lightDefaultHead))
            binding.progressBarText.text = progressText
            // A level with no requirement has a total of 0, and this check stops a division by
            // zero. Otherwise progress 30 of 120 gives 0.25, and the ratio is not clamped when
            // progress is above the total.
            if (totalProgress == 0L) {
                binding.progressBar.setProgressRatio(0f)
            } else {
                binding.progressBar.setProgressRatio(progress*1.0f/totalProgress)
            }
        }
    }

    fun bindBadge(badge: Badge, level:Int, got: Boolean) {
        badgeName = context.getString(badge.config.titleRes)
        this.hasGot = got
        this.progress = badge.currentProgress
        // A level missing from lvRequire yields 0, which updateViews shows as an empty bar.
        this.totalProgress = badge.config.lvRequire[level] ?: 0
        // The stored time is multiplied by 1000 before it is formatted, and a level with no time
        // gives 0.
        gotAt = (badge.gotAt[level] ?: 0) * 1000
        if (badge is Badge.LearningTimeBadge) {
            // Only the total is converted here, by integer division, so 5400 seconds shows as 1.
            progressText = "${badge.getDisplayProgress()} / ${totalProgress / 3600}"
        } else {
            progressText = "${progress} / ${totalProgress}"
        }

        // learning time is stored in seconds but shown in hours
        val count = (if (badge is Badge.LearningTimeBadge) {
            totalProgress / 3600
        } else {
            totalProgress
        })

        // Badges with noticeSingleNum and a count of exactly 1 use separate strings that are not
        // formatted. All other badges format count into their template string.
        val description = if(badge.config.noticeSingleNum && count == 1L){
            context.getString(if (got) badge.config.subTitleResEarned_1 else badge.config.subTitleRes_1)
        }else{
            val formatString =  context.getString(if (got) badge.config.subTitleResEarned else badge.config.subTitleRes)
            String.format(formatString, count)
        }

        // Finds the digits of count in the description. When they are found, they are colored
        // orange if the badge is earned and gray if not. Otherwise the text stays plain.
        val indexRangeList = SpannableUtils.getIndexRange(description, count.toString(), true)
        badgeInfo = if (indexRangeList != null) {
            SpannableUtils.highlightString(description, listOf(indexRangeList), context.requireColor(if (hasGot) R.color.huai_orange else R.color.badgeV2Gray))
        } else {
            SpannableStringBuilder().append(description)
        }
        // updateViews comes last because it reads every field set above.
        binding.badgeView.updateBadge(badge, got, level)
        updateViews()
    }
}
