package com.teltatro.charlesson.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ButtonBarBinding3

/**
 * Offered on the study page when a book has no review left: it asks whether to practise extra
 * words and sits just below the page's extra-practice card. Go runs onGo and closes; Not now and
 * the close button only close.
 */
class ExtraReviewDialog(context: Context, card: EntryCard, private val onGo: () -> Unit) :
    Dialog(context, R.style.Theme_Dialog) {

    private val binding: ButtonBarBinding3 = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.dialog_extra_review, null, false
    )

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        binding.titleView.setText(R.string.char_lesson_extra)
        binding.messageView.setText(R.string.char_lesson_extra_review_message)
        binding.goButton.setOnClickListener {
            dismiss()
            onGo()
        }
        binding.notNowButton.setOnClickListener { dismiss() }
        binding.closeButton.setOnClickListener { dismiss() }

        val location = IntArray(2)
        card.getLocationOnScreen(location)
        window?.apply {
            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            val params = attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.y = location[1] + card.height
            attributes = params
        }
    }
}
