/*
 * Shows one skill pie: onCreate reads the id from "intent_payload", loads it through
 * SkillPieUtils.loadSkillPie and passes it to showSkillPie. showSkillPie fills the pie view, the
 * share card, the background gradient, the description texts and the header share button. The
 * share button calls shareSkillPie, which renders the pie view into a bitmap, places it on the
 * share card, saves the card and opens a ShareDialog. binding must be set in onCreate before
 * either method runs.
 */
package com.teltatro.skillpie

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.SkillPieShareBinding
import com.teltatro.ui.tt.GradientLayout
import com.teltatro.utils.AppSettings
import com.zalsalix.ext.gone
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getStatusBarHeight
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import com.zalsalix.ui.share.ShareDialog
import com.zalsalix.ui.skillpie.SkillPieView
import com.zalsalix.utils.SpannableUtils
import kotlin.math.max

class SkillPieDetailActivity : MainActivity() {

    /**
     * Assigned in onCreate before showSkillPie or shareSkillPie can use it.
     */
    lateinit var binding: SkillPieShareBinding
    /**
     * Stays empty when no id was passed, and onCreate then closes the screen.
     */
    var skillPieId = ""
    var shareDialog: ShareDialog? = null

    fun showSkillPie(params: SkillPieView.SkillPieParams) {
        // The share button starts hidden. The ready callback shows it only for an obtained pie,
        // and does nothing once the activity is finishing or destroyed, because the callback can
        // arrive later.
        binding.headerBar.setRightImgBtnVisible(false)
        binding.spView.initSkillPie(params) { isReady ->
            if (!isFinishing && !isDestroyed) {
                binding.headerBar.setRightImgBtnVisible(isReady && !params.isNeverGet())
            }
        }
        binding.shareCard.setContent(params)
        val needNum = params.requireGoldenNum()
        val earned = params.requireEarned()

        // The background has three states: fully golden uses a warmPink gradient with the special
        // description background; zero earned hides the gradient and leaves descLayout's
        // background as inflated; any other progress uses a primary gradient with the normal
        // background.
        if (params.requireFullyGolden()) {
            // golden
            binding.bgGradient.applyParams(
                GradientLayout.GradientParams(
                    requireColor(R.color.warmPink),
                    requireColor(R.color.warmPink), 0.2f, 0f, 2
                )
            )
            binding.descLayout.setBackgroundResource(R.drawable.bg_special_sub_des)
        } else if (earned == 0) {
            // grey
            binding.bgGradient.gone()
        } else {
            // primary
            binding.bgGradient.applyParams(
                GradientLayout.GradientParams(
                    requireColor(R.color.primary),
                    requireColor(R.color.primary), 0.2f, 0f, 2
                )
            )
            binding.descLayout.setBackgroundResource(R.drawable.bg_normal_sub_des)
        }
        // A never-obtained pie gets dim progress text, no share button and no sub-description. Its
        // description is the not-exists string filled with the pie name.
        if (params.isNeverGet()) {
            binding.progressText.setTextColor(requireAttrColor(R.attr.textBase65))
            binding.headerBar.setRightImgBtnVisible(false)
            binding.spSubDes.gone()
            binding.spDes.text = getString(R.string.skill_pie_desc_not_exists)
                .format(params.name)
        } else {
            binding.headerBar.setRightImg(R.drawable.share_circle)
            binding.headerBar.setRightImgBtnPadding(getDp(10))
            binding.headerBar.setRightImgBtnAction {
                shareSkillPie()
            }
            // When needNum equals the total size, the description is the pie's share text and the
            // sub-description is hidden.
            if (needNum == params.requireTotalSize()) {
                // full get
                binding.spSubDes.gone()
                binding.spDes.text = params.share
            } else {
                // not full get
                binding.spSubDes.visible()
                // The string is chosen from earned and needNum: earned 1 with needNum 1 uses
                // get_star_sub, earned 1 with any other needNum uses get_star, and any other
                // earned value uses the content string that also takes needNum.
                if (earned == 1) {
                    if (needNum == 1) {
                        val content = getString(R.string.skill_pie_desc_get_star_sub)
                            .format(earned, params.name)
                        // getIndexRange may return null when the text is not found, and
                        // filterNotNull drops it, so highlightString gets only the ranges that
                        // were found.
                        val highlight = listOf(
                            SpannableUtils.getIndexRange(content, earned.toString(), false),
                        ).filterNotNull()
                        binding.spDes.text = SpannableUtils.highlightString(
                            content,
                            highlight, requireColor(R.color.colorPrimary)
                        )
                    } else {
                        val content = getString(R.string.skill_pie_desc_get_star)
                            .format(earned, params.name)
                        val highlight = listOf(
                            SpannableUtils.getIndexRange(content, earned.toString(), false),
                        ).filterNotNull()
                        binding.spDes.text = SpannableUtils.highlightString(
                            content,
                            highlight, requireColor(R.color.colorPrimary)
                        )
                    }
                } else {
                    val content = getString(R.string.skill_pie_desc_content)
                        .format(earned, params.name, needNum)
                    // For example, earned 2 and needNum 5 give two highlighted ranges, one for "2"
                    // and one for "5" in the formatted text; a range that is not found is dropped.
                    val highlight = listOf(
                        SpannableUtils.getIndexRange(content, earned.toString(), false),
                        SpannableUtils.getIndexRange(
                            content,
                            needNum.toString(),
                            true
                        ),
                    ).filterNotNull()
                    binding.spDes.text = SpannableUtils.highlightString(
                        content,
                        highlight, requireColor(R.color.colorPrimary)
                    )
                }
                // The sub-description is filled with params.title and shows only in this partly
                // obtained case.
                binding.spSubDes.text = getString(R.string.skill_pie_sub_desc_content)
                    .format(params.title)
            }
        }
        binding.progressText.text = AppSettings.formatProgress(earned, params.requireTotalSize())
        binding.spName.text = params.name
    }


    fun shareSkillPie() {
        // The bitmap size is the larger of 160dp and the share card's level badge width. At 3x
        // density, 160dp is 480px, so a 300px badge still yields 480.
        val asImg = binding.spView.getBitMap(
            max(
                getDp(160),
                binding.shareCard.binding.levelBadge.width
            )
        )
        // If the view cannot produce a bitmap, nothing is shared and no dialog opens.
        if (asImg != null) {
            binding.shareCard.setBitmap(asImg)
            // The card is saved before the dialog is built from it.
            binding.shareCard.saveToLocal()
            shareDialog = ShareDialog.Builder(this, binding.shareCard) { }.create()
            // The dialog is skipped when the activity is already finishing, since a window cannot
            // be shown for it.
            if (!isFinishing) {
                shareDialog?.show()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_skill_pie_detail)
        // A missing extra becomes an empty string, which the next check rejects.
        skillPieId = intent.getStringExtra("intent_payload") ?: ""
        if (skillPieId.isEmpty()) {
            toast(R.string.skill_pie_not_exists)
            finish(2)
            return
        }
        binding.headerBar.setBackAction {
            finish(2)
        }
        // The minimum height is the screen height minus 44dp and the status bar height, so the
        // scroll content fills at least the rest of the screen.
        binding.scrollView.minimumHeight =
            screenSize().y - getDp(44) - getStatusBarHeight()
        // loadSkillPie falls back to default params, so showSkillPie always receives a value even
        // for an unknown id.
        showSkillPie(SkillPieUtils.loadSkillPie(skillPieId))
    }
}
