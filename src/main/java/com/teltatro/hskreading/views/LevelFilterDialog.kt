/*
 * Bottom-sheet dialog for choosing levels from a flow of toggle labels, reporting the chosen level
 * numbers when it closes. LevelFilterBuilder.show builds and sizes the dialog, seeds
 * mCacheSelectLevel with selectLevel, and adds a toggle label for each entry of supportLevel.
 * Label taps add or remove their level in that set, and the dismiss listener hands the set to the
 * caller's callback, whichever control closed the dialog.
 */
package com.teltatro.hskreading.views

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArraySet
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.LevelPopupBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.immerse.layouts.StateLabelText
import com.teltatro.utils.ScreenUtils
import com.zalsalix.ext.getDp

class LevelFilterDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Level numbers selected while the dialog is showing; onDismiss reads it once the dialog
     * closes.
     */
    var mCacheSelectLevel = ArraySet<Int>()

    class LevelFilterBuilder(private val context: Context) {

        // Reached through the close button, an outer tap, the back key or a touch outside, since
        // each of them ends in dismiss.
        private fun onDismiss(callback: (List<Int>) -> Unit, dialog: LevelFilterDialog, di: DialogInterface) {
            callback.invoke(dialog.mCacheSelectLevel.toList())
        }

        private fun onCancelClick(dialog: LevelFilterDialog, v: View) {
            dialog.dismiss()
        }

        private fun noOp(v: View) {

        }

        private fun onDoneClick(dialog: LevelFilterDialog, v: View) {
            dialog.dismiss()
        }

        // The tag must be the Int level set in show; a label tagged with another type would fail
        // this cast.
        private fun onLabelClick(text: StateLabelText, dialog: LevelFilterDialog, v: View) {
            text.toggleSelected()
            val value = text.tag as Int
            if (text.isSelected) {
                dialog.mCacheSelectLevel.add(value)
            } else {
                dialog.mCacheSelectLevel.remove(value)
            }
        }

        private fun createLabel(label: String, isSelected: Boolean): StateLabelText {
            val text = StateLabelText(context)
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getDp(30)
            )
            params.bottomMargin = ScreenUtils.dpToPx(15.0f)
            params.rightMargin = ScreenUtils.dpToPx(5.0f)
            text.layoutParams = params

            text.setContent(label)
            text.setTextSize(getDp(16))
            text.applyBold()
            if (isSelected) {
                text.setSelectedStyle()
            } else {
                text.setUnselectedStyle()
            }
            return text
        }

        // supportLevel decides which labels appear and in which order; selectLevel only decides
        // initial styling and the seeded selection.
        fun show(supportLevel: List<Int>, selectLevel: List<Int>, dissmissCallback: (List<Int>) -> Unit): LevelFilterDialog {
            val dialog = LevelFilterDialog(context, R.style.FullHeightBottomDialog)

            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setWindowAnimations(R.style.DialogBottomAnimation)

            val inflater = LayoutInflater.from(context)
            val binding = DataBindingUtil.inflate<LevelPopupBinding>(inflater, R.layout.dialog_level_filter, null, false)
            dialog.setContentView(binding.root)

            // Full-size window, so taps around the content land on the outer container.
            dialog.window?.let { window ->
                val attributes = window.attributes
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = attributes
            }

            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.setOnDismissListener {
                onDismiss(dissmissCallback, dialog, it)
            }

            // A selected level not in supportLevel gets no label, so it cannot be cleared here and
            // is still returned on dismiss.
            dialog.mCacheSelectLevel.addAll(selectLevel)

            binding.closeButton.setOnClickListener {
                onCancelClick(dialog, it)
            }

            binding.mainContainer.setOnClickListener {
                // consume clicks on the content so they don't reach the outer container and dismiss the dialog
                noOp(it)
            }

            binding.outerContainer.setOnClickListener {
                onDoneClick(dialog, it)
            }

            // Label text comes from HskReadingUtils.getLevelLabel; duplicates in supportLevel
            // produce duplicate labels that share one set entry.
            supportLevel.forEach { level ->
                val str = HskReadingUtils.getLevelLabel(level)
                val text = createLabel(str, selectLevel.contains(level))
                text.tag = level

                text.setOnClickListener { v ->
                    onLabelClick(text, dialog, v)
                }

                binding.levelFlowLayout.addView(text)
            }

            return dialog
        }

    }
}
