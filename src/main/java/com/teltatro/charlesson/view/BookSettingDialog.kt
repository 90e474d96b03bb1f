/*
 * Builds a bottom-sheet dialog for one book's lesson settings: a writing switch and two stepped
 * seek bars for the daily learning and review goals. Each control reads its starting value from
 * CharLessonManager and writes every change back to it right away. Each change also calls changeCb
 * and raises the dialog's anyChange flag. When the dialog closes, for any reason, dismissCb
 * receives that flag. The reset button closes the dialog and then hands control to onReset.
 */
package com.teltatro.charlesson.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.databinding.SettingsFragmentBinding
import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar

class BookSettingDialog : Dialog {

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Starts false for each dialog and is only ever set to true, by the switch or by a goal that
     * really changed; the dismiss listener passes it to dismissCb.
     */
    var anyChange = false

    /**
     * bookId selects whose settings are read and written; changeCb fires after each persisted
     * change, dismissCb on every dismiss, and onReset after the reset button closes the dialog.
     */
    class BookSettingDialogBuilder(
        private val context: Context,
        val bookId: String,
        val changeCb: () -> Unit,
        val onReset: () -> Unit,
        val dismissCb: (changed: Boolean) -> Unit,
    ) {

        /**
         * Seek bar positions index into these lists, so position 0..4 on the learn bar means 1, 3,
         * 5, 10 or 15, and on the review bar 2, 5, 10, 20 or 30.
         */
        val learnCount = listOf(1, 3, 5, 10, 15)
        val reviewCount = listOf(2, 5, 10, 20, 30)

        fun create(): BookSettingDialog {
            val dialog = BookSettingDialog(context, R.style.BottomDialog)
            dialog.window?.setGravity(Gravity.CENTER)
            val binding = DataBindingUtil.inflate<SettingsFragmentBinding>(
                LayoutInflater.from(context),
                R.layout.dialog_charlesson_setting,
                null, false);
            dialog.setContentView(binding.root)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(com.teltatro.R.style.DialogBottomInAnimation)
            dialog.window?.run {
                attributes = attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)

            // Kept as mutable locals captured by the listeners below, so a release on an unchanged
            // position is recognised and not saved again.
            var curLearnGoal = CharLessonManager.getLearningGoal(bookId)
            var curReviewGoal = CharLessonManager.getReviewGoal(bookId)
            val writingInclude = CharLessonManager.isWritingIncluded(bookId)

            binding.soundSwitch.isChecked = writingInclude
            // Each toggle saves the writing mode at once and marks a change, even if the user
            // later flips it back to its first state.
            binding.soundSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                CharLessonManager.updateWritingMode(bookId, isChecked)
                dialog.anyChange = true
                changeCb()
            }

            binding.learnCountText.text = curLearnGoal.toString()
            binding.reviewCountText.text = curReviewGoal.toString()

            binding.learnSeekBar.setThumbColor(
                ContextCompat.getColor(context, R.color.primary_color),
                ContextCompat.getColor(context, R.color.primary_color)
            )

            binding.reviewSeekBar.setThumbColor(
                ContextCompat.getColor(context, R.color.primary_color),
                ContextCompat.getColor(context, R.color.primary_color)
            )

            // Progress is the goal's position in its list, e.g. a stored learning goal of 10 gives
            // progress 3; a goal missing from the list gives indexOf's -1.
            binding.learnSeekBar.progress = learnCount.indexOf(curLearnGoal)
            binding.reviewSeekBar.progress = reviewCount.indexOf(curReviewGoal)

            // With useStringTransform returning true, the bubble label comes from
            // transformToString, which turns a position back into its goal value, e.g. 2 shows
            // "5"; transform's 0 is not what is shown.
            binding.learnSeekBar.numericTransformer =
                object : DiscreteSeekBar.NumericTransformer() {
                    override fun transform(value: Int): Int = 0

                    override fun useStringTransform(): Boolean = true

                    override fun transformToString(value: Int): String {
                        return learnCount[value].toString()
                    }
                }
            binding.reviewSeekBar.numericTransformer =
                object : DiscreteSeekBar.NumericTransformer() {
                    override fun transform(value: Int): Int = 0

                    override fun useStringTransform(): Boolean = true

                    override fun transformToString(value: Int): String {
                        return reviewCount[value].toString()
                    }
                }

            binding.learnSeekBar.setOnProgressChangeListener(object :
                DiscreteSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(
                    seekBar: DiscreteSeekBar?,
                    value: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: DiscreteSeekBar?) {}

                // Work happens only when the thumb is released, not while dragging; e.g. releasing
                // at position 3 when the goal was 5 shows and stores 10, then calls changeCb,
                // while releasing back on 5 does nothing.
                override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                    val newGoal = learnCount[seekBar.progress]
                    if (newGoal != curLearnGoal) {
                        binding.learnCountText.text = newGoal.toString()
                        dialog.anyChange = true
                        curLearnGoal = newGoal
                        CharLessonManager.setLearningGoal(bookId, newGoal)
                        changeCb()
                    }
                }
            })

            binding.reviewSeekBar.setOnProgressChangeListener(object :
                DiscreteSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(
                    seekBar: DiscreteSeekBar?,
                    value: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: DiscreteSeekBar?) {}

                // Same release-only rule as the learn bar, using reviewCount, e.g. position 4
                // stores 30.
                override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                    val newGoal = reviewCount[seekBar.progress]
                    if (newGoal != curReviewGoal) {
                        binding.reviewCountText.text = newGoal.toString()
                        dialog.anyChange = true
                        curReviewGoal = newGoal
                        CharLessonManager.setReviewGoal(bookId, newGoal)
                        changeCb()
                    }
                }
            })

            // Dismissing first makes the dismiss listener report anyChange to dismissCb before
            // onReset runs.
            binding.resetCollection.setOnClickListener {
                dialog.dismiss()
                onReset()
            }

            // Runs on every kind of close: outside touch, back press, or the reset button.
            dialog.setOnDismissListener {
                dismissCb(dialog.anyChange)
            }


            return dialog
        }
    }
}
