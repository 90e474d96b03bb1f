/*
 * Text field with an overlay mask whose hint and content follow a displaySetting value read from
 * SettingsHolder. Construction inflates the layout, sets up touch handling so the field can scroll
 * inside a scrolling parent, then reads and applies the current setting. refreshDisplaySetting
 * reads the setting again. The keyboard's editor action calls whenDoneListener, which can be set
 * either through addTextWatcher or through the whenDoneClicked property, because both write the
 * same field. showMask reveals the overlay and hides the cursor.
 */
package com.teltatro.views

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import prefs.SettingsHolder
import com.teltatro.R
import com.teltatro.databinding.EditMaskBinding
import com.teltatro.utils.AppSettings
import com.zalsalix.ext.visible

import java.util.Locale

class InputViewInLabelQuestion @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: EditMaskBinding = DataBindingUtil.inflate<EditMaskBinding>(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        R.layout.input_view_in_label_question,
        this,
        true
    ).apply {
        // swallows clicks on the mask
        mask.setOnClickListener {
        }
        // While the text can scroll either way, the parent is told not to intercept, so drags
        // scroll the text and not the outer container; the claim is released on ACTION_UP.
        // Returning false lets the EditText still handle the event.
        editView.setOnTouchListener { v, event ->
            if (editView.canScrollVertically(1) || editView.canScrollVertically(-1)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
    }

    /**
     * The last applied setting; setDisplaySetting reads this previous value in the 0 case before
     * overwriting it.
     */
    private var displaySetting: Int
    private var whenDoneListener: (() -> Unit)? = null

    var whenDoneClicked : (() -> Unit)?
    get() = whenDoneListener
    set(value) {
        whenDoneListener = value
    }

    fun getEditText(): EditText {
        return binding.editView
    }

    init {
        binding.editView.apply {
            textLocale = Locale.CHINESE
        }
        displaySetting = SettingsHolder.getSettings(context).displaySetting
        refreshDisplaySetting()

        binding.editView.imeOptions =  EditorInfo.IME_ACTION_DONE
        // On focus, the cursor moves to the end of any existing text.
        binding.editView.setOnFocusChangeListener(OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val editText = binding.editView.text
                if (editText != null) {
                    binding.editView.setSelection(editText.length)
                }
            }
        })
        // Consumes every editor action whatever its actionId, so the keyboard's default handling
        // never runs.
        binding.editView.setOnEditorActionListener { v, actionId, event ->
           whenDoneClicked?.invoke()
            return@setOnEditorActionListener true
        }
    }

    fun addTextWatcher(watch: TextWatcher,whenDoneClicked: () -> Unit) {
        binding.editView.addTextChangedListener(watch)
        this.whenDoneListener = whenDoneClicked
    }

    /**
     * Empty string when the text is null; otherwise leading and trailing whitespace is removed.
     */
    val inputTrimed: String
        get() = binding.editView.text?.toString()?.trim() ?: ""

    fun refreshDisplaySetting() {
        setDisplaySetting(SettingsHolder.getSettings(context).displaySetting)
    }
    /**
     * 2 keeps the text and shows the pinyin hint. 0 shows the same hint but clears the text only
     * if AppSettings.isLocalCacheNewer accepts the previous setting. 1 or 3 always clear the text
     * and show the pass hint. Any other value changes neither hint nor text but is still stored.
     */
    fun setDisplaySetting(displaySetting: Int) {
        if (displaySetting == 2) {
            binding.editView.setHint(R.string.pinyin_hint)
        } else if (displaySetting == 0) {
            if (AppSettings.isLocalCacheNewer(this.displaySetting)) {
                binding.editView.setText("")
            }
            binding.editView.setHint(R.string.pinyin_hint)
        } else if (setOf(1, 3).contains(displaySetting)) {
            binding.editView.setText("")
            binding.editView.setHint(R.string.pinyin_pass)
        }
        this.displaySetting = displaySetting
    }

    fun showMask(){
        binding.mask.visible()
        binding.editView.isCursorVisible = false
    }
}
