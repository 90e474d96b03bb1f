/*
 * Provides a minus/plus number stepper around an editable label and keeps curValue between
 * minValue and maxValue. A button tap moves curValue by adjustStep, then adjustValueAndBtn clamps
 * it, rewrites the label and refreshes the buttons. Typed text goes the other way: the TextWatcher
 * parses it, clamps values that are out of range and updates the buttons. Both paths report the
 * result through valueChangedCallBack. forbidManulEditValue turns the label into display-only
 * text, and changeButtonToBlue switches the colours that adjustBtn applies on each refresh.
 */
package com.zalsalix.ui.function

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.NumberStepperBinding
import com.zalsalix.ext.intoBlueTint
import com.zalsalix.ext.intoGreenTint
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

class AdjustablLabelView : FrameLayout {
    private val binding: NumberStepperBinding
    private var isBlueMode = false
    var valueChangedCallBack: ((Int) -> Unit)? = null
    /**
     * The stepper does not react to changes to these bounds by itself; call adjustValueAndBtn
     * afterwards so curValue, the label and the buttons follow.
     */
    var maxValue = 10
    var minValue = 0
    var curValue = 0
    private var adjustStep = 1
    /**
     * default format is value.toString()
     */
    var extarDisplayFormat: String? =null

    constructor(context: Context) : this(context, null, )

    /**
     * forbidManulEditValue detaches whatever object this holds at call time, so replacing it after
     * construction leaves the original watcher attached.
     */
    var watcher : TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            try {
                val new = s.toString().toInt()
                // Clamping rewrites the label, which runs this watcher again with an in-range
                // value. For example, with maxValue 10, typing 25 sets 10, the nested pass reports
                // 10, and then this pass reports 10 again.
                if (new < minValue) {
                    curValue=  minValue
                    adjustValueAndBtn()
                }
                else if (new > maxValue) {
                    curValue=  maxValue
                    adjustValueAndBtn()
                }
                else
                    curValue=  new
            }
            catch (e:Exception){
                // Empty or non-numeric text sets minValue without rewriting the label; the label
                // this view wrote with extarDisplayFormat keeps curValue.
                if (extarDisplayFormat == null || s.toString() != String.format(extarDisplayFormat!!, curValue)) {
                    curValue=  minValue
                }
            }
            adjustBtn()
            valueChangedCallBack?.invoke( curValue)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet,

        ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_adjustable_label_view,
            this,
            true
        )

        // While the watcher is attached, the setText inside adjustValueAndBtn also runs
        // afterTextChanged, which invokes the callback as well as the explicit call below.
        binding.minusBtn.setOnClickListener {
            curValue -=adjustStep
            adjustValueAndBtn()
            valueChangedCallBack?.invoke( curValue)
        }
        binding.plusBtn.setOnClickListener {
            curValue +=adjustStep
            adjustValueAndBtn()
            valueChangedCallBack?.invoke( curValue)
        }
        // Only the field changes here; the label text and the button states stay as they are until
        // adjustValueAndBtn or adjustBtn runs.
        curValue = 1

        binding.valueLabel.addTextChangedListener(watcher)
        binding.valueLabel.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
               if(actionId==EditorInfo.IME_ACTION_DONE){
                   binding.valueLabel.clearFocus()
                   val imm =
                       context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                   imm.hideSoftInputFromWindow(binding.valueLabel.windowToken, 0)
                   return true
               }else return false
            }

        })
    }
    /**
     * The label can still show values written by adjustValueAndBtn, but typed input no longer
     * reaches curValue, and the touch listener consumes every touch on the label.
     */
    fun forbidManulEditValue(){
        binding.valueLabel.removeTextChangedListener(watcher)
        binding.valueLabel.setOnEditorActionListener(null)
        binding.valueLabel.clearFocus()
        binding.valueLabel.isFocusable=false
        binding.valueLabel.isFocusableInTouchMode=false
        binding.valueLabel.isCursorVisible=false
        binding.valueLabel.isLongClickable=false
        binding.valueLabel.setTextIsSelectable(false)
        binding.valueLabel.setKeyListener(null)
        binding.valueLabel.setOnTouchListener { _, _ ->  true}
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(binding.valueLabel.windowToken, 0)
    }
    fun adjustValueAndBtn() {
        // coerceIn throws when the minimum is above the maximum, so in that case clamping is
        // skipped and curValue is kept unchanged.
        if (minValue <= maxValue) curValue= curValue.coerceIn(minValue, maxValue)
        extarDisplayFormat?.let{
            binding.valueLabel.setText(String.format(it,curValue))
        }?: binding.valueLabel.setText( curValue.toString())
        // Moves the cursor to the end of the rewritten text while the user is editing.
        if(binding.valueLabel.hasFocus()){
            binding.valueLabel.setSelection(binding.valueLabel.text.length)
        }

        adjustBtn()
    }

    fun changeAdjustStep(step: Int) {
        // Values below 1 become 1, so 0 or -3 gives a step of 1.
        adjustStep = step.coerceAtLeast(1)
    }

    /**
     * The number is assigned to the margins without conversion, and the layout params are changed
     * in place with no requestLayout call here.
     */
    fun changeValueLabelHorMargins(marginsDp: Int) {
        val lp = binding.valueLabel.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginStart = marginsDp
        lp.marginEnd = marginsDp
    }

    fun changeButtonToBlue(){
        isBlueMode=true
        adjustBtn()
    }

    fun adjustBtn() {
        // With maxValue 10, a curValue of 10 disables plus and leaves minus enabled.
        binding.minusBtn.isEnabled = curValue > minValue
        binding.plusBtn.isEnabled = curValue < maxValue
        if(isBlueMode){
            binding.minusBtn.setBackgroundResource(R.drawable.bg_type_small_blue_circle)
            binding.plusBtn.setBackgroundResource(R.drawable.bg_type_small_blue_circle)
            binding.minusBtn.intoBlueTint()
            binding.plusBtn.intoBlueTint()
        }else{
            binding.minusBtn.setBackgroundResource(R.drawable.bg_type_small_green_circle)
            binding.plusBtn.setBackgroundResource(R.drawable.bg_type_small_green_circle)
            binding.minusBtn.intoGreenTint()
            binding.plusBtn.intoGreenTint()
        }
    }
}
