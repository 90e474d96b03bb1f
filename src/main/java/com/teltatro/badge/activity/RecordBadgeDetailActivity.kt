/*
 * Shows the detail of one record badge, chosen by the id extra. onCreate rejects a null or empty
 * id, then bindRecordBadge resolves it, falling back to a PlaceholderBadge for "void" or an
 * unknown id, and fills in the name, condition, an optional ranking line and the earned-date
 * label. The share button and share card content are set only for an earned badge. showShareDialog
 * saves the card before building the dialog, and onDestroy dismisses that dialog.
 */
package com.teltatro.badge.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.badge.RecordBadge
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.badge.BadgeUtils
import com.teltatro.databinding.BadgeDetailBinding
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.visible
import com.zalsalix.ui.share.ShareDialog

class RecordBadgeDetailActivity : MainActivity() {

    val binding by lazy {
        DataBindingUtil.setContentView<BadgeDetailBinding>(this, R.layout.activity_record_badge_detail)
    }

    var shareDialog: ShareDialog? = null

    private fun bindRecordBadge(id: String) {
        // Unlike the levelled screen, an unknown id does not close the activity; it shows a
        // placeholder instead.
        val recordBadge = when (id) {
            "void" -> RecordBadge.PlaceholderBadge()
            else -> BadgeUtils.currentRecordBadge[id] ?: RecordBadge.PlaceholderBadge()
        }

        binding.badge.setRecordBadge(recordBadge)

        binding.badgeName.setText(recordBadge.title)
        binding.badgeCondition.text = recordBadge.getSubString(this)

        val ranking = BadgeUtils.getBadgeProgressText(this, recordBadge)
        // A null ranking text hides the whole ranking row.
        if (ranking != null) {
            binding.rankingLayout.visible()
            binding.ranking.text = ranking
        } else {
            binding.rankingLayout.gone()
        }

        binding.labelCard.changVisible(!recordBadge.isNeverGet())
        // The date text is filled in even when the label is hidden for a badge that was never
        // earned.
        binding.labelCard.requireText().text = recordBadge.requireProcessedGotAt(this)
        binding.labelCard.setStrokeAndTextColor(requireAttrColor(this, R.attr.colorC4))

        binding.headerBar.setRightImgBtnVisible(!recordBadge.isNeverGet())
        if (!recordBadge.isNeverGet()) {
            binding.headerBar.setRightImg(R.drawable.icon_share)
            binding.headerBar.setRightImgBtnPadding(10.getDp())
            binding.headerBar.setRightImgBtnAction {
                showShareDialog()
            }
            // The share card gets content only here, so the share action, which can only be
            // reached from this branch, never saves an empty card.
            binding.shareCard.setContent(recordBadge)
        }
    }

    fun showShareDialog() {
        binding.shareCard.saveToLocal()
        shareDialog = ShareDialog.Builder(this, binding.shareCard, {}).create()
        if (!isFinishing) {
            shareDialog?.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val id = intent.getStringExtra("intent_payload")
        // Only a null or empty id closes the screen here, with plain finish() rather than
        // finish(2).
        if (id.isNullOrEmpty()) {
            finish()
            toast(R.string.get_data_failed_try_later)
            return
        }

        binding.headerBar.setBackAction {
            finish(2)
        }

        bindRecordBadge(id)
    }

    override fun onDestroy() {
        super.onDestroy()

        shareDialog?.dismiss()
    }
}
