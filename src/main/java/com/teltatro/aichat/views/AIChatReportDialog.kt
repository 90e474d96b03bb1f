/*
 * Shows a full-height, bottom-anchored feedback sheet where the user picks report categories,
 * types up to 1000 characters of text, or both, and then submits a payload to a listener. Callers
 * set the report data and the onFeedbackTaskReady listener. initView builds the category chips and
 * the text watcher, and onStart focuses the input and raises the keyboard. Chip toggles and text
 * edits each call updateSubmitButton, which enables submit only while hasContent is true and no
 * submission is running. Submitting plays the button animation, then builds the payload, logs it,
 * calls the listener and dismisses.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.teltatro.R
import com.teltatro.databinding.DialogFeedbackBinding
import com.teltatro.immerse.layouts.StateLabelText
import com.teltatro.utils.ScreenUtils
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.interceptFeebackQuit
import com.zalsalix.ext.log
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ui.base.BaseDialogFragment

class AIChatReportDialog : BaseDialogFragment<DialogFeedbackBinding>() {

    /**
     * Receives the payload from submitFeedback; while it is null, a submission is only logged.
     */
    private var feedbackTaskListener: ((FeedbackTaskPayload) -> Unit)? = null
    /**
     * Indices of selected chips in click order; a linked set holds each index at most once, and
     * submitFeedback sorts them.
     */
    private val selectedOptionIndices = linkedSetOf<Int>()
    /**
     * Chip views in option order, rebuilt by populateOptions and cleared with the view.
     */
    private val optionViews = mutableListOf<StateLabelText>()
    /**
     * Labels aligned with optionViews by index, so a selected index maps back to its tag text.
     */
    private var optionTexts: List<String> = emptyList()

    /**
     * Stays empty unless setReportData runs before submission.
     */
    private var lid: String = ""
    private var plainSentences: List<String> = emptyList()
    private var isSubmitting = false

    /**
     * optionIndices are zero-based, optionDisplayIndices are the same values plus one, and
     * plainTranscript joins plainSentences with newlines.
     */
    data class FeedbackTaskPayload(
        val optionIndices: List<Int>,
        val optionDisplayIndices: List<Int>,
        val tags: List<String>,
        val lid: String,
        val plainSentences: List<String>,
        val plainTranscript: String,
        val userInput: String
    )

    var onFeedbackTaskReady: ((FeedbackTaskPayload) -> Unit)?
        get() = feedbackTaskListener
        set(value) {
            feedbackTaskListener = value
        }

    fun setReportData(lid: String, plainSentences: List<String>) {
        this.lid = lid
        // Copies into a new list so later changes to the caller's list do not alter what gets
        // submitted.
        this.plainSentences = plainSentences.toList()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFeedbackBinding {
        return DialogFeedbackBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        val binding = vb ?: return

        setOutsideCanclable(false)

        // Starts the counter at 0/1000 before any text change fires.
        binding.textCount.text = "0/${AIChatReportDialog.Companion.MAX_LENGTH}"
        
        // The listener on the progress view stops taps from reaching the views beneath it.
        binding.progress.setOnClickListener {
            ignoreClick(it)
        }

        populateOptions()

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Over-long text is cut to the limit, for example a paste that makes 1005 characters
            // becomes 1000. setText fires this watcher again with the cut text, and that second
            // pass updates the counter, so the early return skips nothing.
            override fun afterTextChanged(s: Editable?) {
                val current = s?.toString().orEmpty()
                if (current.length > AIChatReportDialog.Companion.MAX_LENGTH) {
                    val truncated = current.substring(0, AIChatReportDialog.Companion.MAX_LENGTH)
                    binding.input.setText(truncated)
                    binding.input.setSelection(truncated.length)
                    return
                }
                binding.textCount.text = "${current.length}/${AIChatReportDialog.Companion.MAX_LENGTH}"
                // The counter turns red exactly at the limit, as in 1000/1000, and uses the theme
                // label color otherwise.
                val countColor = if (current.length == AIChatReportDialog.Companion.MAX_LENGTH) {
                    requireContext().requireColor(R.color.red_error_color)
                } else {
                    requireContext().requireAttrColor(R.attr.label_textColor)
                }
                binding.textCount.setTextColor(countColor)
                // Typing can change hasContent, so submit enablement is re-evaluated on every
                // edit.
                updateSubmitButton()
            }
        }
        binding.input.addTextChangedListener(textWatcher)

        binding.rateCloseBtn.setOnClickListener {
            handleClose()
        }

        binding.rateSubmitBtn.setOnClickListener {
            onSubmitClick(binding)
        }

        // Sets the initial disabled state, since nothing is selected or typed yet.
        updateSubmitButton()
    }

    /**
     * Held in a field so onDestroyView can cancel this same instance while it is still pending.
     */
    private val showKeyboardRunnable = Runnable {
        showInputKeyboard()
    }

    override fun onDestroyView() {
        // Drops a pending keyboard request so it does not run after the view is gone.
        vb?.input?.removeCallbacks(showKeyboardRunnable)
        // These hold views and selections of the destroyed hierarchy; populateOptions rebuilds
        // them when the view is created again.
        optionViews.clear()
        selectedOptionIndices.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val binding = vb ?: return
        // Asks the window to show the keyboard and resize the sheet around it, so the input stays
        // visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.input.requestFocus()
        setupTouchScrolling(binding.input)
        // The keyboard is requested by two paths: after a 300 ms delay here, and from the layout
        // callback below.
        binding.input.postDelayed(showKeyboardRunnable, 300)

        binding.input.addAndRemoveGlobalLayout {
            showSoftInputDelayed(binding)
        }
    }

    private fun showSoftInputDelayed(binding: DialogFeedbackBinding) {
        try {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(binding.input, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun height(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    // Asks for confirmation before closing when the user has typed something
    private fun handleClose() {
        val binding = vb ?: return
        val textValue = binding.input.text?.toString()
        // Whitespace-only text counts as empty, so input of three spaces closes the sheet without
        // confirmation.
        if (!textValue.isNullOrEmpty() && textValue.trim().isNotEmpty()) {
            // interceptFeebackQuit receives dismiss as the action to run.
            context?.interceptFeebackQuit {
                dismiss()
            }
        } else {
            dismiss()
        }
    }

    private fun showInputKeyboard() {
        val binding = vb ?: return
        val input = binding.input ?: return
        showSoftInput2(input)
    }

    private fun submitFeedback() {
        val binding = vb
        val userInput = binding?.input?.text?.toString()?.trim().orEmpty()
        // Sorting gives a fixed order whatever the click order: picking option 3 and then option 0
        // yields [0, 3] and display indices [1, 4].
        val indices = selectedOptionIndices.sorted()
        // Indices with no label, and labels blank after trimming, are dropped from tags, so tags
        // can be shorter than optionIndices.
        val selectedLabels = indices.mapNotNull { optionTexts.getOrNull(it)?.trim() }
            .filter { it.isNotEmpty() }
        // Blank sentences are removed before both the list and the joined transcript are built.
        val cleanSentences = plainSentences.filter { it.isNotBlank() }

        val displayIndices = indices.map { it + 1 }
        val payload = FeedbackTaskPayload(
            optionIndices = indices,
            optionDisplayIndices = displayIndices,
            tags = selectedLabels,
            lid = lid,
            plainSentences = cleanSentences,
            plainTranscript = cleanSentences.joinToString("\n"),
            userInput = userInput
        )

        // Logs only the length of the user text, not its content.
        log(
            "feedbackTask optionIndices=${payload.optionIndices}, " +
                "optionDisplayIndices=${payload.optionDisplayIndices}, " +
                "tags=${payload.tags}, lid=${payload.lid}, " +
                "sentenceCount=${payload.plainSentences.size}, " +
                "inputLen=${payload.userInput.length}",
            TAG
        )

        feedbackTaskListener?.invoke(payload)
    }

    private fun populateOptions() {
        val binding = vb ?: return
        val labels = listOf(
            getString(R.string.dialog_report_correction),
            getString(R.string.dialog_report_pronunciation),
            getString(R.string.dialog_report_naturalness),
            getString(R.string.dialog_report_translation),
            getString(R.string.label_other)
        )
        optionTexts = labels
        // Clears existing chips and selections so a rebuild neither duplicates them nor keeps
        // stale indices.
        binding.options.removeAllViews()
        optionViews.clear()
        selectedOptionIndices.clear()
        labels.forEachIndexed { index, label ->
            val option = createOptionTag(index, label)
            optionViews.add(option)
            binding.options.addView(option)
        }
    }

    private fun createOptionTag(index: Int, label: String): StateLabelText {
        return StateLabelText(requireContext()).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The bottom and end margins space the chips apart inside the options container.
                bottomMargin = ScreenUtils.dpToPx(10f)
                rightMargin = ScreenUtils.dpToPx(8f)
                marginEnd = ScreenUtils.dpToPx(8f)
            }

            setRadius(ScreenUtils.dpToPx(14f))
            setTextSize(ScreenUtils.dpToPx(14f))
            setLabelMinHeight(ScreenUtils.dpToPx(28f))
            setLabelPadding(ScreenUtils.dpToPx(15f), ScreenUtils.dpToPx(6f))
            tag = label
            setContent(label)
            // Every chip starts unselected, matching the cleared selectedOptionIndices.
            setUnselectedStyle()
            setOnClickListener {
                onOptionToggled(this, index)
            }
        }
    }

    private fun onOptionToggled(tag: StateLabelText, index: Int) {
        // The chip's new isSelected state decides whether its index is added or removed, which
        // keeps the set in step with what the chip shows.
        tag.toggleSelected()
        if (tag.isSelected) {
            selectedOptionIndices.add(index)
        } else {
            selectedOptionIndices.remove(index)
        }
        updateSubmitButton()
    }

    private fun hasContent(): Boolean {
        // True when at least one chip is selected or the input holds non-whitespace text.
        return selectedOptionIndices.isNotEmpty() || vb?.input?.text?.toString()?.trim()?.isNotEmpty() == true
    }

    // Consumes clicks so they don't fall through
    private fun ignoreClick(view: View) {}

    private fun onSubmitClick(binding: DialogFeedbackBinding) {
        // isSubmitting blocks repeated taps while the animation runs, and without content nothing
        // is sent.
        if (isSubmitting || !hasContent()) {
            return
        }
        isSubmitting = true
        // Disables the button at once so it cannot be tapped again during the animation.
        binding.rateSubmitBtn.enableBtn(false)
        // The payload is built only when the animation callback runs, so it reads the input and
        // the selection as they are at that moment.
        binding.rateSubmitBtn.doAnimation {
            submitAndDismiss()
        }
    }

    private fun submitAndDismiss() {
        // The listener is called before the dialog dismisses.
        submitFeedback()
        dismiss()
    }

    private fun showSoftInput2(editText: EditText) {
        try {
            // Unlike showSoftInputDelayed, this uses requireContext and a hard cast; an exception
            // from either is caught below.
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Lets the input scroll its own text instead of the parent taking the gesture
    private fun setupTouchScrolling(editText: EditText) {
        editText.setOnTouchListener { v, event ->
            if (editText.canScrollVertically(1) || editText.canScrollVertically(-1)) {
                v.parent?.requestDisallowInterceptTouchEvent(true)
                // Hands the gesture back to the parent when the finger lifts.
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false lets the EditText still handle the touch itself, for cursor
            // placement and scrolling.
            false
        }
    }

    private fun updateSubmitButton() {
        val binding = vb ?: return
        val hasContent = hasContent()
        // Stays disabled during a submission even when content exists.
        binding.rateSubmitBtn.enableBtn(hasContent && !isSubmitting)
    }

    companion object {
        /**
         * Character limit enforced by the text watcher and shown in the counter.
         */
        private const val MAX_LENGTH = 1000
        private const val TAG = "AIChatReportDialog"
    }
}
