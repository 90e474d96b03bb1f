/*
 * Shows one sentence and its translation above a comment box, and sends the trimmed comment for
 * that sentence. onCreate checks the payload, builds the views and wires the submit button to
 * send. send disables the button and runs ReadingReportTask on the IO dispatcher. Each outcome of
 * the task goes to onSent, which returns to the main thread to re-enable the button and show a
 * toast, and finishes the screen only on success.
 */
package com.teltatro.reading

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.lesson.utils.InputCheckManager
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.network.tasks.ReadingReportTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reports a problem with one sentence of a reading (its text or translation): shows the sentence
 * and sends the user's comment with ReadingReportTask. Extra: intent_payload (Sentence2).
 */
class ReadingReportActivity : MainActivity() {

    /**
     * Assigned in onCreate before any view is built, so the views and send never see it unset.
     */
    private lateinit var sentence: Sentence2
    private lateinit var input: EditText
    private lateinit var submit: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast turns a missing extra, or one of another type, into null, and the screen
        // then closes at once.
        val payload = intent.getSerializableExtra("intent_payload") as? Sentence2
        if (payload == null) {
            finish()
            return
        }
        sentence = payload
        val textColor = requireAttrColor(R.attr.readingTextColor)
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(getDp(20), getDp(10), getDp(20), getDp(20))
            setBackgroundColor(requireAttrColor(R.attr.color_background))
        }
        val back = ImageButton(this).apply {
            setImageResource(R.drawable.ic_back)
            setBackgroundColor(Color.TRANSPARENT)
            setOnClickListener { finish() }
        }
        val text = TextView(this).apply {
            this.text = sentence.text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setTextColor(textColor)
        }
        val trans = TextView(this).apply {
            this.text = sentence.Trans ?: ""
            setTextColor(textColor)
            setPadding(0, getDp(8), 0, getDp(16))
        }
        input = EditText(this).apply {
            setHint(R.string.report_input_hint)
            minLines = 3
        }
        submit = Button(this).apply {
            setText(R.string.submit)
            setOnClickListener { send() }
        }
        column.addView(back, LinearLayout.LayoutParams(getDp(44), getDp(44)))
        column.addView(text)
        column.addView(trans)
        column.addView(input, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        column.addView(submit, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(column)
    }

    private fun send() {
        // Disabled so that repeated taps cannot send the same report twice while one is in flight;
        // onSent enables it again.
        submit.isEnabled = false
        // Only leading and trailing whitespace is dropped, so "  typo \n" is sent as "typo".
        val comment = input.text.trim().toString()
        launch(Dispatchers.IO) {
            // A null id or translation is sent as an empty string, and whitespace is removed from
            // the sentence text. Success reports true, and both failure and exception report
            // false.
            ReadingReportTask(
                sentence.Id ?: "",
                InputCheckManager.removeWhitespace(sentence.text),
                HskReadingUtils.getDBKey(),
                sentence.Trans ?: "",
                comment
            ).getCode(
                onSuccessBlock = { onSent(true) },
                onFailBlock = { onSent(false) },
                onExceptionBlock = { onSent(false) }
            )
        }
    }

    private fun onSent(ok: Boolean) {
        // The task's callbacks come from the IO coroutine, so the view and toast work is moved to
        // the main thread.
        launch(Dispatchers.Main) {
            // The button is enabled again on both outcomes, so the user can retry after a network
            // error.
            submit.isEnabled = true
            if (ok) {
                toast(R.string.report_success)
                finish()
            } else {
                toast(R.string.network_error)
            }
        }
    }
}
