/*
 * Bottom dialog that asks a learner who is quitting an AI chat for a reason, offered as four
 * selectable tags and a text box. The host sets the lesson id and three callbacks before showing
 * it, and initView builds the tags and wires the two buttons. Close dismisses the dialog and runs
 * the quit callback. Submit needs at least one tag or some text; it hands a Payload to the
 * feedback listener, dismisses the dialog and runs the submit-complete callback. Tag choices live
 * in selectedTags, which initView empties each time it runs.
 */
package com.teltatro.aichat.views

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltatro.R
import com.teltatro.databinding.DialogFeedbackBinding
import com.teltatro.immerse.layouts.StateLabelText
import com.teltatro.utils.ScreenUtils
import com.zalsalix.ui.base.BaseDialogFragment

/**
 * Asked when the learner leaves an AI chat: why they quit, as tags and free text. Closing leaves
 * without feedback; submitting hands the answers on and then leaves.
 */
class AIQuitQueryDialog : BaseDialogFragment<DialogFeedbackBinding>() {

    /**
     * The tags arrive in the order they were first selected, and userInput is the trimmed text,
     * which is empty rather than null when nothing was typed.
     */
    class Payload(
        val tags: List<String>?,
        val lid: String?,
        val userInput: String?
    )

    private var lid: String? = null
    private var quitCallback: (() -> Unit)? = null
    private var feedbackTaskListener: ((Payload) -> Unit)? = null
    private var submitCompleteCallback: (() -> Unit)? = null
    /**
     * A linked set keeps insertion order and ignores repeats, so each label appears at most once
     * and in the order chosen.
     */
    private val selectedTags = linkedSetOf<String>()

    fun setFeedbackContext(lid: String?) {
        this.lid = lid
    }

    fun setQuitCallback(callback: () -> Unit) {
        quitCallback = callback
    }

    fun setOnFeedbackTaskReady(listener: (Payload) -> Unit) {
        feedbackTaskListener = listener
    }

    fun setSubmitCompleteCallback(callback: () -> Unit) {
        submitCompleteCallback = callback
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFeedbackBinding {
        return DialogFeedbackBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Without a binding there is nothing to set up, so the method returns before anything is
        // wired.
        val binding = vb ?: return
        // Taps outside the dialog do not close it, so the learner leaves only through the close or
        // submit button.
        setOutsideCanclable(false)
        binding.title.setText(R.string.ai_chat_quit_query_title)
        // Clearing both the views and the selection makes a rebuilt view start with no tag chosen.
        binding.options.removeAllViews()
        selectedTags.clear()
        listOf(
            getString(R.string.ai_chat_quit_reason_too_hard),
            getString(R.string.ai_chat_quit_reason_not_understood),
            getString(R.string.ai_chat_quit_reason_no_time),
            getString(R.string.label_other)
        ).forEach { label -> binding.options.addView(createOptionTag(label)) }
        binding.rateCloseBtn.setOnClickListener {
            // dismiss is called before the callback, so the quit callback runs while the dialog is
            // already closing.
            dismiss()
            quitCallback?.invoke()
        }
        binding.rateSubmitBtn.setOnClickListener {
            val userInput = binding.input.text?.toString()?.trim().orEmpty()
            // Nothing chosen and nothing typed: the submit button does nothing.
            if (selectedTags.isEmpty() && userInput.isEmpty()) return@setOnClickListener
            // For example, choosing only the no-time tag sends tags holding that label's localized
            // text, the current lid and an empty userInput.
            feedbackTaskListener?.invoke(Payload(selectedTags.toList(), lid, userInput))
            dismiss()
            submitCompleteCallback?.invoke()
        }
    }

    private fun createOptionTag(label: String): StateLabelText {
        return StateLabelText(requireContext()).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = ScreenUtils.dpToPx(10f)
                marginEnd = ScreenUtils.dpToPx(8f)
            }
            setRadius(ScreenUtils.dpToPx(14f))
            // Text size, radius and padding are all converted from dp to pixels before being
            // passed on.
            setTextSize(ScreenUtils.dpToPx(14f))
            setLabelPadding(ScreenUtils.dpToPx(15f), ScreenUtils.dpToPx(6f))
            setContent(label)
            setUnselectedStyle()
            setOnClickListener {
                toggleSelected()
                // toggleSelected flips the view first, and isSelected then decides whether the
                // label joins or leaves the set, which keeps the set in step with what is shown.
                if (isSelected) selectedTags.add(label) else selectedTags.remove(label)
            }
        }
    }

    /**
     * The dialog fills the height and is anchored to the bottom of the screen.
     */
    override fun height(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun gravity(): Int = Gravity.BOTTOM
}
