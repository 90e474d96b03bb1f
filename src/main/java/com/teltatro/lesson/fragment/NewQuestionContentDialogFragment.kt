/*
 * A bottom-anchored dialog without dimming that shows one of four kinds of content, chosen by a
 * serialized mode argument: a sentence with its translation, the translation alone, a multi-row
 * dialog transcript, or a pinyin help panel. The companion factories put the mode and any payload
 * into arguments, and initView reads them back, binds the matching views and then sizes the
 * window. In transcript mode, a row's callback marks that row pending and posts a fragment result
 * so the parent can play its audio. EventBus audio-state events then move the row from
 * pendingIndex to playingIndex to drive the row animations. Dismissing the dialog stops the
 * animations and, outside pinyin help, posts a NO_INDEX result.
 */
package com.teltatro.lesson.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.teltatro.data.bean.unproguard.common.RoledSentence2
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.databinding.SentenceDialogBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.lesson.view.SentenceRowView
import com.teltatro.utils.ScreenUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ui.base.BaseDialogFragment
import com.zalsalix.utils.QuestionHelper
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewQuestionContentDialogFragment : BaseDialogFragment<SentenceDialogBinding>() {
    /**
     * Serializable so putSerializable can store it in arguments, where initView, onDismiss and
     * isTranscriptMode read it back.
     */
    enum class DisplayMode : Serializable {
        SOURCE_AND_TRANSLATION,
        TRANSLATION_ONLY,
        DIALOG_TRANSCRIPT,
        PINYIN_HELP
    }

    /**
     * Holds one view per transcript row in list order, so the index used in results and events
     * maps directly to an entry here.
     */
    private val rowViews = mutableListOf<SentenceRowView>()
    /**
     * playingIndex is the row whose animation runs, and pendingIndex is a selected row still
     * waiting for a state-0 event. When both are NO_INDEX, no row is active.
     */
    private var playingIndex = NO_INDEX
    private var pendingIndex = NO_INDEX


    companion object {
        /**
         * The parent listens on this key. Row requests carry KEY_ROW_INDEX and KEY_SLOW, while the
         * dismiss result carries only KEY_ROW_INDEX set to NO_INDEX.
         */
        const val RESULT_KEY_AUDIO = "new_question_dialog_audio"
        const val KEY_ROW_INDEX = "row_index"
        const val KEY_SLOW = "slow"
        const val NO_INDEX = -1
        private const val ARG_MODE = "mode"
        private const val ARG_SENTENCE = "sentence"
        private const val ARG_DIALOG = "dialog"

        fun newSentenceDialog(mode: DisplayMode, sentence: Sentence2): NewQuestionContentDialogFragment {
            return NewQuestionContentDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_MODE, mode)
                    putSerializable(ARG_SENTENCE, sentence)
                }
            }
        }

        fun newTranscript(rows: List<RoledSentence2>): NewQuestionContentDialogFragment {
            return NewQuestionContentDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_MODE, DisplayMode.DIALOG_TRANSCRIPT)
                    // The rows are copied into an ArrayList because putSerializable needs a
                    // Serializable value and the List interface is not one.
                    putSerializable(ARG_DIALOG, ArrayList(rows))
                }
            }
        }

        fun newPinyinHelp(): NewQuestionContentDialogFragment {
            return NewQuestionContentDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_MODE, DisplayMode.PINYIN_HELP)
                }
            }
        }
    }


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SentenceDialogBinding {
        return SentenceDialogBinding.inflate(inflater, container, false)
    }

    override fun adjustParams(params: WindowManager.LayoutParams) {
        // Zero dim plus a cleared FLAG_DIM_BEHIND keeps the screen behind fully visible, and
        // onStart clears the flag again on the window.
        params.dimAmount = 0F
        params.flags = params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
    }

    override fun initView() {
        val c = vb ?: return
        c.closeButton.setOnClickListener {
            dismiss()
        }
        setOutsideCanclable(true)
        // A missing or non-DisplayMode argument makes the cast yield null, which dismisses the
        // dialog without sizing the window.
        when (arguments?.getSerializable(ARG_MODE) as? DisplayMode) {
            DisplayMode.SOURCE_AND_TRANSLATION -> bindSentence(c, includeSentence = true)
            DisplayMode.TRANSLATION_ONLY -> bindSentence(c, includeSentence = false)
            DisplayMode.DIALOG_TRANSCRIPT -> populateDialogRows(c)
            DisplayMode.PINYIN_HELP -> {
                c.contentLayout.gravity = Gravity.START or Gravity.TOP
                c.contentLayout.setPaddingRelative(c.contentLayout.paddingStart,  getDp(5), c.contentLayout.paddingEnd, c.contentLayout.paddingBottom)
                c.sentence.visibility = View.GONE
                c.translation.visibility = View.GONE
                c.pinyinHelp.visibility = View.VISIBLE
            }
            null -> {
                dismiss()
                return
            }
        }
        sizeWindow(c)
    }

    private fun bindSentence(c: SentenceDialogBinding, includeSentence: Boolean) {
        c.contentLayout.gravity = Gravity.START or Gravity.TOP
        // Without a sentence argument this returns after setting gravity, leaving the sentence and
        // translation views unbound.
        val sentence = arguments?.getSerializable(ARG_SENTENCE) as? Sentence2 ?: return
        if (includeSentence) {
            QuestionHelper.help(requireContext(), c.sentence, sentence)
        } else {
            c.translationTitle.visibility = View.VISIBLE
            c.sentence.visibility = View.GONE
            c.translation.textSize = 18F
        }
        c.translation.text = sentence.Trans
    }

    private fun populateDialogRows(c: SentenceDialogBinding) {
        c.sentence.visibility = View.GONE
        c.translation.visibility = View.GONE
        c.dialogRows.visibility = View.VISIBLE

        // Clearing both lists first keeps rowViews and the dialogRows children aligned by index if
        // this runs again.
        rowViews.clear()
        c.dialogRows.removeAllViews()

        // When the argument is absent the list is empty, so no rows are added.
        val rows = (arguments?.getSerializable(ARG_DIALOG) as? ArrayList<RoledSentence2>)
            ?: arrayListOf()

        rows.forEachIndexed { index, item ->
            val rowView = SentenceRowView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Rows alternate between the start and the end side
                    gravity = if (index % 2 == 0) Gravity.START else Gravity.END
                    // The first row has no top margin. For example, row 2 gets a 20dp top margin
                    // and START gravity, while row 3 gets END.
                    if (index > 0) {
                        topMargin = getDp(20)
                    }
                }
                // The boolean uses the same even-index test as the gravity. The row is marked
                // pending before its result is sent, so the next state-0 event animates it.
                bindRow(item, index % 2 == 0) { slow ->
                    selectRow(index)
                    sendAudioResult(index, slow)
                }
            }
            rowViews.add(rowView)
            c.dialogRows.addView(rowView)
        }
    }

    private fun selectRow(index: Int) {
        // Stops every row's animation and clears both indexes before the new row becomes pending,
        // so at most one row is selected.
        resetPlayback()
        playingIndex = NO_INDEX
        pendingIndex = index
    }

    private fun sendAudioResult(index: Int, slow: Boolean) {
        parentFragmentManager.setFragmentResult(
            RESULT_KEY_AUDIO,
            Bundle().apply {
                putInt(KEY_ROW_INDEX, index)
                putBoolean(KEY_SLOW, slow)
            }
        )
    }

    private fun resetPlayback() {
        rowViews.forEach { it.stopAnimation() }
        playingIndex = NO_INDEX
        pendingIndex = NO_INDEX
    }


    // Fits the dialog card between the height of the visible screen content and the space below the action bar
    private fun sizeWindow(c: SentenceDialogBinding) {
        val window = dialog?.window ?: return

        // The height is the window height minus the lesson action bar, floored at 1 so the clamp
        // ranges below never invert. For example, 2000 − 150 gives 1850.
        val availableHeight = (ScreenUtils.getWindowHeight(requireContext(), true) -
                ScreenUtils.getLessonActionBarHeight()).coerceAtLeast(1)
        val dialogMargin = (c.dialogCard.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        // Subtracts the card's top margin. With a 50px margin and 1850 available, the card may
        // grow to 1800.
        val maxDialogHeight = (availableHeight - dialogMargin).coerceAtLeast(1)
        val minHeight = measureVisibleChildrenHeight().coerceAtMost(maxDialogHeight)

        // Measures the card at exactly the screen width with unbounded height to get the height
        // its content wants.
        c.dialogCard.measure(
            View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Clamps the measured height to the range from the minimum to the maximum. For example,
        // with min 900 and max 1800, a measured 600 becomes 900 and a measured 2500 becomes 1800.
        val desiredDialogHeight = c.dialogCard.measuredHeight.coerceIn(minHeight.coerceAtLeast(1), maxDialogHeight)

        c.root.layoutParams = (c.root.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )).also { it.height = ViewGroup.LayoutParams.MATCH_PARENT }
        c.dialogCard.layoutParams = c.dialogCard.layoutParams.also { it.height = desiredDialogHeight }
        c.contentScrollView.layoutParams = c.contentScrollView.layoutParams.also { it.height = ViewGroup.LayoutParams.MATCH_PARENT }

        window.attributes = window.attributes.also {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The window is the card height plus its top margin, so the margin fits inside the
            // bottom-aligned window.
            it.height = desiredDialogHeight + dialogMargin
            it.gravity = Gravity.BOTTOM
        }
    }

    // Tallest visible child of the activity's content container
    private fun measureVisibleChildrenHeight(): Int {
        // Returns 0 when there is no activity or no such view, which leaves the minimum height at
        // the floor of 1.
        val content = activity?.findViewById<ViewGroup>(2131362450) ?: return 0
        var maxBottom = 0
        for (i in 0 until content.childCount) {
            val child = content.getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                // Takes the larger of the laid-out and the measured height, so a child that has
                // been measured but not yet laid out still counts.
                maxBottom = maxOf(maxBottom, maxOf(child.height, child.measuredHeight))
            }
        }
        return maxBottom
    }

    private fun isTranscriptMode(): Boolean {
        return (arguments?.getSerializable(ARG_MODE) as? DisplayMode) == DisplayMode.DIALOG_TRANSCRIPT
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            // State 0 promotes the pending row to playing and animates only that row. It is
            // ignored when no row is pending.
            0 -> {
                if (pendingIndex != NO_INDEX) {
                    val startedIndex = pendingIndex
                    pendingIndex = NO_INDEX
                    playingIndex = startedIndex
                    rowViews.forEachIndexed { index, rowView ->
                        if (index == startedIndex) {
                            rowView.playAnimation()
                        } else {
                            rowView.stopAnimation()
                        }
                    }
                }
            }
            1,
            2,
            3 -> {
                // States 1–3 stop the playing row only while nothing is pending, so such an event
                // cannot cancel a row that was just selected and awaits state 0. Other states are
                // ignored.
                if (pendingIndex == NO_INDEX && playingIndex != NO_INDEX) {
                    rowViews.getOrNull(playingIndex)?.stopAnimation()
                    playingIndex = NO_INDEX
                }
            }
        }
    }

    override fun onDestroyView() {
        // Stops the animations before the row views are dropped, because rowViews is rebuilt on
        // the next populateDialogRows.
        resetPlayback()
        rowViews.clear()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        resetPlayback()
        // Outside pinyin help, dismissing always posts a NO_INDEX result with no KEY_SLOW, so the
        // parent can stop its audio.
        if ((arguments?.getSerializable(ARG_MODE) as? DisplayMode) != DisplayMode.PINYIN_HELP) {
            parentFragmentManager.setFragmentResult(
                RESULT_KEY_AUDIO,
                Bundle().apply {
                    putInt(KEY_ROW_INDEX, NO_INDEX)
                }
            )
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Subscribes only in transcript mode, and the isRegistered check prevents a second
        // registration on repeated onStart calls.
        if (isTranscriptMode() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onStop() {
        // Clears both indexes and unsubscribes, so no row stays animated and no events arrive
        // while the dialog is stopped.
        resetPlayback()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    override fun gravity(): Int {
        // These base-class hooks set the initial bottom placement and size, which sizeWindow later
        // replaces with an exact window height.
        return Gravity.BOTTOM
    }

    override fun width(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun height(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

}
