/*
 * Shows one levelled badge as a swipeable pager with one page per level, and keeps the title,
 * condition text and progress bar or earned-date label in step with the level on screen. onCreate
 * looks up the badge by the id extra in BadgeUtils.currentBadges, and showBadge builds the pages,
 * wires the indicator and page listener, and opens on the highest earned level. Each selected
 * level goes through updateLevel, which recomputes the shared fields from badgeName to badgeInfo,
 * and then refreshViews copies those fields into the views. updateLevel reads the lateinit badge,
 * so showBadge must assign it before any page can be selected.
 */
package com.teltatro.badge.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.badge.Badge
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.badge.BadgeUtils
import com.teltatro.badge.view.BadgeItemView
import com.teltatro.databinding.BadgeDetailBinding3
import com.teltatro.hskreading.views.HSKReadingPagerAdapter
import com.teltatro.utils.DateUtils
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import com.zalsalix.ui.share.ShareDialog
import com.zalsalix.utils.SpannableUtils

class LevelBadgeDetailActivity : MainActivity() {

    /**
     * The first access calls setContentView, so the layout is inflated only when onCreate first
     * touches binding; the early return for a missing badge happens before that.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<BadgeDetailBinding3>(this, R.layout.activity_level_badge_detail)
    }

    var shareDialog: ShareDialog? = null

    lateinit var badge: Badge
    var maxLevel = 0
    var earnedMaxLevel = 0

    var badgeInfo = SpannableStringBuilder()
    var badgeName = ""
    var context: LevelBadgeDetailActivity = this
    var hasGot = false
    var progress = 0L
    var totalProgress = 100L
    var progressText = ""
    var gotAt = 0L

    private fun showBadge(badge: Badge) {
        this.badge = badge
        binding.shareCard.setContent(badge)

        // The largest key in lvRequire sets the page count; with keys {1, 3, 5} this gives 5
        // pages, and levels 2 and 4 then get a total of 0 in updateLevel. An empty lvRequire makes
        // last() throw.
        maxLevel = badge.config.lvRequire.keys.sorted().last()
        earnedMaxLevel = badge.currentLevel

        // The share button appears only once at least one level has been earned.
        if (earnedMaxLevel > 0) {
            binding.headerBar.setRightImgBtnVisible(true)
            binding.headerBar.setRightImg(R.drawable.icon_share)
            binding.headerBar.setRightImgBtnPadding(10.getDp())
            binding.headerBar.setRightImgBtnAction {
                showShareDialog()
            }
        } else {
            binding.headerBar.setRightImgBtnVisible(false)
        }

        val views = ArrayList<BadgeItemView>()
        // Page i stands for level i and is drawn as earned when i is at most earnedMaxLevel; a
        // maxLevel below 1 gives an empty range and no pages.
        for (i in 1..maxLevel) {
            views.add(BadgeItemView(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER
                }

                bindBadge(badge, i, i <= earnedMaxLevel)
            })
        }

        val adapter = HSKReadingPagerAdapter(views, 1f)
        binding.viewPager.adapter = adapter

        binding.indicator.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Pager positions start at 0 while levels start at 1.
                updateLevel(position + 1, (position + 1) <= earnedMaxLevel)
            }
        })

        // Opens on the highest earned level: earnedMaxLevel 3 gives position 2 (level 3, earned),
        // and 0 gives position 0 (level 1, not earned).
        var position = if (earnedMaxLevel > 0) earnedMaxLevel - 1 else 0
        binding.viewPager.currentItem = position
        // Called directly so the texts are filled for the first page without depending on the
        // listener.
        updateLevel(position + 1, (position + 1) <= earnedMaxLevel)
    }

    private fun refreshViews() {
        binding.badgeName.text = badgeName
        binding.badgeCondition.text = badgeInfo

        // Earned levels show the date label and hide the progress bar; unearned ones do the
        // reverse.
        if (hasGot) {
            binding.progressBar.gone()
            binding.progressBarText.gone()
            binding.labelCard.visible()
            binding.labelCard.setStrokeAndTextColor(requireAttrColor(context, R.attr.colorC4))

            binding.badgeName.setTextColor(requireAttrColor(context, R.attr.colorC5))
            binding.badgeCondition.setTextColor(requireAttrColor(context, R.attr.colorC5))

            val gotText = context.getString(R.string.got_at)
            binding.labelCard.requireText().text = DateUtils.formatMillis(gotText, gotAt)
        } else {
            binding.progressBar.visible()
            binding.progressBarText.visible()
            binding.labelCard.gone()

            val color = context.requireColor(R.color.colorG3)
            binding.progressBar.changeColor(color, color)
            binding.badgeName.setTextColor(requireAttrColor(context, R.attr.colorC4))
            binding.badgeCondition.setTextColor(requireAttrColor(context, R.attr.colorC4))

            binding.progressBarText.text = progressText
            // A level missing from lvRequire has a total of 0, so the ratio is forced to 0 instead
            // of dividing by zero; 30 of 120 gives 0.25.
            if (totalProgress == 0L) {
                binding.progressBar.setProgressRatio(0f)
            } else {
                binding.progressBar.setProgressRatio(progress * 1f / totalProgress)
            }
        }
    }

    fun showShareDialog() {
        // The card is saved before the dialog is built; the dialog is shown only while the
        // activity is not finishing, and onDestroy dismisses it.
        binding.shareCard.saveToLocal()
        shareDialog = ShareDialog.Builder(this, binding.shareCard, {}).create()
        if (!isFinishing) {
            shareDialog?.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val id = intent.getStringExtra("intent_payload")
        val badge = BadgeUtils.currentBadges[id]
        if (badge == null) {
            // An id missing from currentBadges closes the screen with a toast.
            finish(2)
            toast(R.string.get_data_failed_try_later)
            return
        }

        binding.headerBar.setBackAction {
            finish(2)
        }
        binding.progressBarText.setTextColor(
            darkModeValue(
                requireColor(R.color.colorG2),
                requireColor(R.color.progress_text_dark)
            )
        )

        showBadge(badge)
    }

    override fun onDestroy() {
        super.onDestroy()

        shareDialog?.dismiss()
    }

    /**
     * progress is the badge's overall current progress, the same for every level, while
     * totalProgress and gotAt come from the selected level's entries.
     */
    fun updateLevel(level: Int, hasGot: Boolean) {
        badgeName = context.getString(badge.config.titleRes)
        this.hasGot = hasGot
        progress = badge.currentProgress
        totalProgress = badge.config.lvRequire[level] ?: 0L

        // gotAt is stored in seconds
        gotAt = (badge.gotAt[level] ?: 0L) * 1000
        // learning time is counted in seconds but shown in hours
        progressText = if (badge is Badge.LearningTimeBadge) {
            // Learning time totals are in seconds and shown in whole hours by integer division:
            // 36000 shows 10, and 5400 shows 1.
            badge.getDisplayProgress() + " / " + totalProgress / 3600
        } else {
            progress.toString() + " / " + totalProgress
        }

        val highlight = if (badge is Badge.LearningTimeBadge) {
            totalProgress / 3600
        } else {
            totalProgress
        }
        // With noticeSingleNum set and a highlight of exactly 1, the singular strings are used
        // without a number argument; every other case formats the highlight into the string.
        val info = if (badge.config.noticeSingleNum) {
            if (highlight == 1L) {
                context.getString(if (hasGot) badge.config.subTitleResEarned_1 else badge.config.subTitleRes_1)
            } else {
                context.getString(if (hasGot) badge.config.subTitleResEarned else badge.config.subTitleRes)
                    .format(
                        highlight
                    )
            }
        } else {
            context.getString(if (hasGot) badge.config.subTitleResEarned else badge.config.subTitleRes)
                .format(
                    highlight
                )
        }
        // If the highlight number's text is found in info, that range is coloured (E3 when earned,
        // G3 otherwise); otherwise the text is used unstyled.
        badgeInfo = SpannableUtils.getIndexRange(info, highlight.toString(), true)?.let {
            SpannableUtils.highlightString(
                info,
                listOf(it),
                context.requireColor(if (hasGot) R.color.colorE3 else R.color.colorG3)
            )
        } ?: SpannableStringBuilder().append(info)

        // The views are updated only after every shared field for this level has been set.
        refreshViews()
    }
}
