/*
 * Implements a numeric stepper in which a minus button, a plus button and an editable text field
 * all drive curValue. Clicks step curValue by one and rewrite the text, while typed text is parsed
 * and clamped into minValue..maxValue in afterTextChanged. Every setText in refreshValueText
 * re-enters afterTextChanged, which re-parses the written text, updates the buttons and reports
 * curValue.
 */
package com.teltatro.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.utils.ViewUtils
import com.teltatro.databinding.AdjustableLabelViewBinding

class AdjustablLabelView : FrameLayout {
    private val binding: AdjustableLabelViewBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_adjustable_label_view,
        this,
        true
    ) as AdjustableLabelViewBinding
    var valueChangedCallBack: ((Int) -> Unit)? = null
    var curValue = 0
    var minValue = 0
    /**
     * When set, this format string takes curValue as its single argument, both to display the
     * value and to recognise displayed text that is not a bare integer.
     */
    var extarDisplayFormat: String? = null
    var maxValue = 10

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.minusBtn.setOnClickListener {
            // There is no bound check here: the step stays in range only because updateButtons
            // disables this button once curValue reaches minValue.
            curValue--
            refreshValueText()
            this.valueChangedCallBack?.invoke(curValue)
        }
        binding.plusBtn.setOnClickListener {
            curValue++
            refreshValueText()
            this.valueChangedCallBack?.invoke(curValue)
        }
        curValue = 1
        binding.adjustValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                try {
                    val newval = s.toString().toInt()
                    // With minValue 0 and maxValue 10, typing 15 sets curValue to 10 and writes
                    // "10", which re-enters this listener once, parses in range and stops.
                    if (newval < minValue) {
                        curValue = minValue
                        refreshValueText()
                    } else if (newval > maxValue) {
                        curValue = maxValue
                        refreshValueText()
                    } else {
                        curValue = newval
                    }
                } catch (ignored: Exception) {
                    // With format "%d kg" and curValue 5, the text "5 kg" fails toInt but matches
                    // the formatted value, so curValue is kept. Any other unparsable text resets
                    // curValue to minValue without rewriting the field.
                    if (extarDisplayFormat == null || s.toString() != String.format(extarDisplayFormat!!, curValue)) {
                        curValue = minValue
                    }
                }
                updateButtons()
                valueChangedCallBack?.invoke(curValue)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        binding.adjustValue.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.adjustValue.clearFocus()
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm!!.hideSoftInputFromWindow(binding.adjustValue.windowToken, 0)
                // Returning true consumes Done after focus is cleared and the keyboard hidden,
                // while other actions return false so they get default handling.
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
    }

    fun updateButtons() {
        binding.minusBtn.isEnabled = curValue > minValue
        binding.plusBtn.isEnabled = curValue < maxValue
        ViewUtils.applyEnabledState(binding.minusBtn)
        ViewUtils.applyEnabledState(binding.plusBtn)
    }

    fun refreshValueText() {
        if (extarDisplayFormat != null) {
            binding.adjustValue.setText(String.format(extarDisplayFormat!!, curValue))
        } else {
            binding.adjustValue.setText(curValue.toString())
        }
        // Keeps the cursor at the end of the rewritten text while the user is typing.
        if (binding.adjustValue.hasFocus()) {
            binding.adjustValue.setSelection(binding.adjustValue.text.length)
        }
        updateButtons()
    }

}
