/*
 * Builds a Chinese character entry widget: an edit field with the soft keyboard suppressed, plus a
 * hanzi label and a pinyin label. While attached to a window, it observes the shared text style
 * LiveData, and each style it receives goes through applyTextStyle. That method sets each view's
 * visibility and font size and the edit field's constraints according to the display mode. setWord
 * fills both labels and reapplies the current style. Calling stopObserving before the view is
 * attached keeps the observer from being registered.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.os.Build
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.EditWordBinding
import com.teltatro.utils.bussiness.UserVersionUtils
import com.zalsalix.config.FontSettings
import com.zalsalix.config.SystemDisplaySettings
import com.zalsalix.config.TextStyle
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.visible
import app.prefs.AppSettings
import java.lang.reflect.InvocationTargetException
import java.util.Locale

class CharacterInputView : FrameLayout {
    @JvmField
    var editText: EditText
    /**
     * These two fields cache the last applied settings, so applyTextStyle can tell when either of
     * them has changed.
     */
    private var display = AppSettings.getInstance().displaySetting
    private var keyboardPreferPinyin = AppSettings.getInstance().keyboardPerferPinyinIfCanChange
    /**
     * Once stopObserving sets this, onAttachedToWindow skips registering ob, and nothing in this
     * class resets it.
     */
    var banObserver: Boolean = false
    private val binding: EditWordBinding

    /**
     * Kept in a field so that the same instance is passed to both observe and removeObserver.
     */
    val ob = Observer<TextStyle> {
        applyTextStyle(it)
    }
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_edit_word_layout,
            this,
            true
        )
        binding.hanziEdit.setTextLocale(Locale.CHINESE)
        binding.hanziEdit.setHorizontallyScrolling(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.hanziEdit.isAutoHandwritingEnabled = false
        }
        disableSoftInput(binding.hanziEdit)
        editText = binding.hanziEdit
    }

    /**
     * Copies the container's current constraints, changes only the edit field's minimum width (60
     * dp or 0) and its vertical bias (top when show is true, bottom otherwise), then writes them
     * back.
     */
    private fun applyPinyinLayout(show: Boolean) {
        val set = ConstraintSet()
        set.clone(binding.editWordLayoutContainer)
        set.constrainMinWidth(R.id.hanzi_edit, if (show) 60.getDp() else 0)
        set.setVerticalBias(R.id.hanzi_edit, if (show) 0f else 1f)
        set.applyTo(binding.editWordLayoutContainer)
    }
    fun stopObserving() {
        banObserver = true
        SystemDisplaySettings.textStyle.removeObserver(ob)
    }

    fun getInputEditText(): EditText {
        return editText
    }

    // Hide soft keyboard
    fun disableSoftInput(ed: EditText) {
        // Calls setShowSoftInputOnFocus(false) through reflection. If that method is not found, it
        // falls back to TYPE_NULL, which also keeps the keyboard away. Other reflection failures
        // are only printed and leave the field unchanged.
        val cls = EditText::class.java
        try {
            val setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", Boolean::class.java)
            setSoftInputShownOnFocus.isAccessible = true
            setSoftInputShownOnFocus.invoke(ed, false)
        } catch (e: NoSuchMethodException) {
            ed.inputType = InputType.TYPE_NULL
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    fun setWord(w: Word) {
        binding.pinyin.setWord(w)
        binding.hanzi.setWord(w)
        // If the LiveData has no value yet, the labels keep whatever style was applied last.
        val textStyle = SystemDisplaySettings.textStyle.value
        if (textStyle != null) {
            applyTextStyle(textStyle)
        }
    }

    fun applyTextStyle(textStyle: TextStyle) {
        // For example, switching display from 2 to 0, or toggling the pinyin preference, clears
        // the typed text once and updates both cached values.
        if (textStyle.display != display || keyboardPreferPinyin != AppSettings.getInstance().keyboardPerferPinyinIfCanChange) {
            // Display mode changed: clear the input
            display = textStyle.display
            keyboardPreferPinyin = AppSettings.getInstance().keyboardPerferPinyinIfCanChange
            binding.hanziEdit.setText("")
        }

        if (textStyle.display == 2) {
            // With dual display enabled, the labels stay hidden unless pinyin is preferred; in
            // that case the edit field is bottom-aligned at text size. Without dual display, mode
            // 2 behaves like the pinyin-preferred case.
            if (UserVersionUtils.instance.isDualDisplayEnabled()) {
                if (AppSettings.getInstance().keyboardPerferPinyinIfCanChange) {
                    binding.hanzi.visible()
                    binding.pinyin.invisible()
                    applyPinyinLayout(true)
                    binding.hanziEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSettings.getPinyinSize())
                } else {
                    binding.hanzi.invisible()
                    binding.pinyin.invisible()
                    applyPinyinLayout(false)
                    binding.hanziEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSettings.getTextSize())
                }
            } else {
                binding.hanzi.visible()
                binding.pinyin.invisible()
                applyPinyinLayout(true)
                binding.hanziEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSettings.getPinyinSize())
            }
            binding.hanzi.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSettings.getTextSize())
            binding.pinyin.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSettings.getPinyinSize())
        } else if (listOf(1, 3).contains(textStyle.display)) {
            binding.hanzi.invisible()
            binding.pinyin.gone()
            binding.hanzi.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSettings.getTextSize())
            binding.pinyin.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSettings.getPinyinSize())
            binding.hanziEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSettings.getTextSize())
            applyPinyinLayout(false)
        } else if (textStyle.display == 0) {
            binding.hanzi.gone()
            binding.pinyin.invisible()
            binding.hanzi.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSettings.getTextSize())
            binding.pinyin.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSettings.getOnlyPinyinSize())
            binding.hanziEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSettings.getOnlyPinyinSize())
            applyPinyinLayout(true)
        }
    }

     override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!banObserver) {
            // The context must be a LifecycleOwner, or this cast throws ClassCastException.
            // LiveData then delivers values only while that owner is active.
            SystemDisplaySettings.textStyle.observe(context as LifecycleOwner, ob)
        }
    }


     override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
         // Removing ob on detach keeps the shared LiveData from holding this view; reattaching
         // registers it again unless banObserver is set.
         SystemDisplaySettings.textStyle.removeObserver(ob)
    }

    fun setOnEditViewChangeListener(listener: View.OnFocusChangeListener?) {
        // Replaces any earlier focus listener on the edit field; passing null clears it.
        binding.hanziEdit.onFocusChangeListener = listener
    }

    fun setUnderlineColor(color : Int) {
        binding.hanziDivide.setBackgroundColor(color)
    }

}
