/*
 * Bottom-sheet dialog that lets the user pick category ids from a flow of toggle labels and
 * returns the final picks when it closes. Builder.show creates and styles the dialog, seeds
 * mCacheSelectLevel with the current picks, and adds one label for each supported id that has a
 * known category title. Each label tap toggles its style and adds or removes its id from that set.
 * Every way of closing ends in dismiss, whose listener passes the set as a list to the caller's
 * callback.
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
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.databinding.LevelFlowBinding
import com.teltatro.immerse.layouts.StateLabelText
import com.teltatro.utils.ScreenUtils
import com.zalsalix.ext.getDp

class CategoryFilterDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Working selection for one showing of the dialog; as an ArraySet it ignores duplicates, and
     * its list order need not match the order picks were made.
     */
    var mCacheSelectLevel = ArraySet<String>()

    class Builder(private val context: Context) {

        // Runs on every dismissal, so the callback receives the latest selection rather than the
        // list that was passed to show.
        private fun onDismiss(callback: (List<String>) -> Unit, dialog: CategoryFilterDialog, di: DialogInterface) {
            callback.invoke(dialog.mCacheSelectLevel.toList())
        }

        // The close button only dismisses, so selections made so far are still reported rather
        // than discarded.
        private fun onCancelClick(dialog: CategoryFilterDialog, v: View) {
            dialog.dismiss()
        }

        private fun noOp(v: View) {

        }

        private fun onDoneClick(dialog: CategoryFilterDialog, v: View) {
            dialog.dismiss()
        }

        // The tag holds the category id as a String, set in show; the id goes into or out of the
        // set according to the label's new selected state.
        private fun onLabelClick(text: StateLabelText, dialog: CategoryFilterDialog, v: View) {
            text.toggleSelected()
            val value = text.tag as String
            if (text.isSelected) {
                dialog.mCacheSelectLevel.add(value)
            } else {
                dialog.mCacheSelectLevel.remove(value)
            }
        }

        // Labels are 30 dp high with 15 dp bottom and 5 dp right margins so they sit spaced in
        // rows inside the flow layout.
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

        fun show(supportCids: List<String>, selectCids: List<String>, dissmissCallback: (List<String>) -> Unit): CategoryFilterDialog {
            val dialog = CategoryFilterDialog(context, R.style.FullHeightBottomDialog)

            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setWindowAnimations(R.style.DialogBottomAnimation)

            val inflater = LayoutInflater.from(context)
            // Inflated without a parent, so the view is attached only through setContentView.
            val binding = DataBindingUtil.inflate<LevelFlowBinding>(inflater, R.layout.dialog_category_filter, null, false)
            dialog.setContentView(binding.root)

            // The window is stretched to match its parent both ways, so the outer container can
            // receive taps around the content.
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

            // The set is seeded before any label exists; an id in selectCids that gets no label
            // stays selected and is returned on dismiss.
            dialog.mCacheSelectLevel.addAll(selectCids)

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

            // Maps id to title, where the last title wins for duplicate ids. Supported ids missing
            // from this map get no label, and labels appear in supportCids order.
            HSKReadingRepository().getCategories().associateBy({ it.id }, { it.title }).let {
                supportCids.forEach { currId ->
                    it[currId]?.let { label ->
                        val text = createLabel(label, selectCids.contains(currId))
                        text.tag = currId
                        text.setOnClickListener { v ->
                            onLabelClick(text, dialog, v)
                        }

                        binding.levelFlowLayout.addView(text)
                    }
                }
            }


            return dialog
        }

    }
}
