/*
 * Builds a fill-in-the-blank sentence inside a PowerFlowLayout, with one view per entry of mData:
 * read-only WordLayout views for ordinary words and CharacterInputView editors for the word
 * positions listed in mBlankIndex. bind must run first, because it stores the container and builds
 * every view through refreshViews. Because views are added in word order, wordViews[i] belongs to
 * mData[i], while focusedIndex counts positions inside mBlankIndex. Typing whitespace into a blank
 * strips it and advances focus to the next blank, wrapping round. Focus, text and Done events are
 * passed to an EditViewChangeListener using word indices.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.view.children
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.lesson.utils.AnswerHelper
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.StringTextUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.getDp
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.regex.Pattern

class TypingAreaController(
    private val mContext: Context,
    private var mData: List<Word>,
    private var mBlankIndex: List<Int>,
    fontSize: Int,
    expression: Int,
    highlightColor: Boolean
    ) {

    private val inputTextColor: Int = ThemeResources.getThemeAttrColor(mContext, R.attr.quiz_question_text_color)
    /**
     * Parallel to mData: one view per word, in the same order, so a word index from mBlankIndex
     * selects its CharacterInputView directly.
     */
    private val wordViews : MutableList<View> = ArrayList()
    private var container: PowerFlowLayout? = null
    private var isInteractive = false
    private var highlightNewWords = false

    /**
     * Right margin given to every word and blank view so that neighbours do not touch.
     */
    private val rightMarginPx = getDp(2)

    /**
     * Position within mBlankIndex, not a word index. For example, with mBlankIndex [1, 3],
     * focusedIndex 1 means the blank for word 3, held in wordViews[3]; -1 means no blank is
     * tracked yet.
     */
    private var focusedIndex = -1

    private var wordClickListener: WordClickListener? = null
    private var editListener: EditViewChangeListener? = null

    // Set when a typed whitespace should move the input to the next blank
    private var isReplacing = false
    /**
     * Insertion offset recorded by onTextChanged for the whitespace that triggered a replace; -1
     * when no replace is pending.
     */
    private var selectionPosition = -1

    /**
     * Reads highlightNewWords, so bind must set that flag before it calls refreshViews.
     */
    private fun addWordView(word: Word, isBlank: Boolean, index: Int) {
        if (isBlank) {
            addEditView(word, index)
        } else {
            val wordLayout = WordLayout(mContext)
            wordLayout.setDisplayFlags(false, false, false)
            wordLayout.setOnClickListener {
                wordClickListener?.let {
                    // The tag is set only when a listener exists, just before the listener
                    // receives the view.
                    wordLayout.tag = ToolTipRelativeLayout.TAG_BACKGROUND
                    it.onWordClick(word, wordLayout, index)
                }
            }
            wordLayout.setUnderlineColor(R.color.unplayedPlaceholderColor)
            // Hidden words get the first underline style flag set, and visible words get it
            // cleared.
            if (word.IsHidden) {
                wordLayout.setUnderlineStyle(true, false)
            } else {
                wordLayout.setUnderlineStyle(false, false)
            }
            wordLayout.setIsReadSettingPreference(false)
            wordLayout.enableHideTones()
            wordLayout.setContent(word)
            wordLayout.setTextColor(
                ThemeResources.getThemeAttrColor(mContext, R.attr.quiz_question_text_color))

            // New words or grammar are recoloured only when the highlight flag from bind is on;
            // otherwise they keep the theme colour set above.
            if (word.IsNewGrammar || word.IsNewWord) {
                if(highlightNewWords) {
                    wordLayout.setUnderline(true)
                    wordLayout.setUnderlineColor(R.color.highlightWordColor)
                    wordLayout.setTextColor(mContext.resources.getColor(R.color.highlightWordColor))
                }
            }

            container!!.addView(wordLayout, ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                rightMargin = rightMarginPx
            })
            this.wordViews.add(wordLayout)
        }
    }

    /**
     * Each blank's EditText is tagged with its word index, which the focus and click listeners
     * later map back to a blank position.
     */
    private fun addEditView(word: Word, index: Int) {
        val cInputView = CharacterInputView(mContext)
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            rightMargin = rightMarginPx
        }
        cInputView.layoutParams = lp
        cInputView.setWord(word)
        cInputView.editText.setTextColor(inputTextColor)

        container!!.addView(cInputView)

        // This focus request comes before the focus listener is attached below, so building the
        // views does not notify editListener.
        cInputView.editText.requestFocus()
        cInputView.editText!!.isCursorVisible = true
        cInputView.editText!!.tag = index

        val c = cInputView.editText

        // Keeps the system keyboard from opening for this field.
        disableSoftInput(c)

        c.imeOptions = EditorInfo.IME_ACTION_DONE
        c.onFocusChangeListener = focusChangeListener
        c.setOnClickListener(clickListener)
        c.addTextChangedListener(object : TextWatcher {

            // Whether the text held whitespace before the current edit; this stops one inserted
            // space from being handled twice.
            var hasBlankBefore: Boolean = false

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                val matcher = Pattern.compile("\\s+").matcher(s)
                hasBlankBefore = matcher.find()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isReplacing = false
                selectionPosition = -1
                val matcher = Pattern.compile("\\s+").matcher(s)

                // A replace is flagged only when exactly one character was added net, the new text
                // holds whitespace and the old text did not. Typing a space after "ni" gives start
                // 2, before 0, count 1.
                if (matcher.find() && !hasBlankBefore && count - before == 1) {
                    isReplacing = true

                    selectionPosition = start
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (isReplacing) {
                    c.setSelection(selectionPosition)
                    // setText re-enters this watcher. The old text now contains the space, so the
                    // nested pass leaves isReplacing false and does not recurse.
                    c.setText(StringTextUtils.removeWhitespace(s.toString()))
                    moveToNextBlank()
                }
                // Runs on every change, replaced or not. After moveToNextBlank, the reported index
                // belongs to the newly focused blank.
                editListener?.let {
                    it.onTextChanged2(c, mBlankIndex[focusedIndex])
                }
            }
        })

        c.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                editListener?.let {
                    it.onEditorDone(c, mBlankIndex[focusedIndex])
                }
            }

            // Returning true consumes every editor action, not only Done.
            true
        }

        this.wordViews.add(cInputView)
    }

    /**
     * A tap on a blank reports its word index and then signals onEditAdvanced, even when the blank
     * already had focus.
     */
    private val clickListener = View.OnClickListener { v ->
        if (v is EditText) {
            val i = v.tag as Int
            editListener?.let {
                it.onEditFocused(v, i)
                it.onEditAdvanced()
            }
        }
    }

    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            if (v is EditText) {
                // Places the cursor after any existing text so that new input is appended.
                v.setSelection(v.text.length)

                val i = v.tag as Int
                val selectedIndex = mBlankIndex.indexOf(i)
                // The listener is told only when focus moves to a different blank, so refocusing
                // the same blank does not notify it again.
                if (focusedIndex != selectedIndex) {
                    focusedIndex = selectedIndex
                    editListener?.let {
                        it.onEditFocused(v, i)
                    }
                }
            }
        }
    }

    /*************************
     * Private functions
     */
    private fun findFirstEditText(): EditText? {
        for (v in wordViews) {
            if (v is CharacterInputView) {
                return v.editText
            }
        }
        return null
    }

    /**
     * Rebuilds every view from mData and mBlankIndex and resets focusedIndex to the first blank.
     * It does nothing until bind has supplied a container.
     */
    private fun refreshViews() {
        container?.let {
            it.removeAllViews()
            wordViews.clear()
            focusedIndex = 0

            if (CollectionUtils.isNotEmptyCollection(mData)) {
                for (i in mData.indices) {
                    val isBlank: Boolean = mBlankIndex.contains(i)
                    addWordView(mData[i], isBlank, i)
                }
            }

            it.requestLayout()
            it.invalidate()
        }
    }

    /**
     * Only read-only word views get the background; blanks keep their own.
     */
    fun setWordBackground(resId: Int) {
        if (CollectionUtils.isNotEmptyCollection(wordViews)) {
            for (view in wordViews) {
                if(view is WordLayout) {
                    view.setBackgroundResource(resId)
                }
            }
        }
    }

    /*******************************
     * API for outside interactive
     */

    fun requestFocusOnCurrent() {
        // Acts only when focusedIndex points inside mBlankIndex.
        if (!(focusedIndex == -1 || focusedIndex >= mBlankIndex.size)) {
            val view: CharacterInputView = (wordViews[mBlankIndex[focusedIndex]]) as CharacterInputView
            view.editText.requestFocus()
        }
    }

    fun restoreFocus() {
        if (!(focusedIndex == -1 || focusedIndex >= mBlankIndex.size)) {
            val view: CharacterInputView = (wordViews[mBlankIndex[focusedIndex]]) as CharacterInputView
            // The focus listener is detached for the request, so restoring focus does not fire
            // onEditFocused again.
            view.editText.onFocusChangeListener = null
            view.editText.requestFocus()
            view.editText.onFocusChangeListener = focusChangeListener
        }
    }

    /**
     * index is a word index into wordViews; positions that hold ordinary words are ignored.
     */
    fun setTextColorAt(index: Int, color: Int) {
        if (index < mData.size) {
            val view = wordViews[index]
            if (view is CharacterInputView) {
                view.editText.setTextColor(color)
            }
        }
    }

    fun setUnderlineColorAt(index: Int, color: Int) {
        if (index < mData.size) {
            val view = wordViews[index]
            if (view is CharacterInputView) {
                view.setUnderlineColor(color)
            }
        }
    }

    fun setBackgroundAt(bgId: Int , index: Int) {
        // index is a word index; only WordLayout views take the background, so blank positions are
        // skipped.
        if (CollectionUtils.isNotEmptyCollection(wordViews) && index >= 0 && index < wordViews.size) {
            val view = wordViews[index]
            if (view is WordLayout) {
                view.setBackgroundResource(bgId)
            }
        }
    }

    // No-op
    fun applyOption(option: Int) {
    }

    fun bind(
        flowLayout: PowerFlowLayout?,
        highlightNewWords: Boolean,
        isInteractive: Boolean,
        allowFindSibling: Boolean) {
        container = flowLayout
        this.highlightNewWords = highlightNewWords
        this.isInteractive = isInteractive

        // The !! requires a non-null layout despite the nullable parameter type.
        container!!.allowFindSibling = allowFindSibling

        refreshViews()
    }

    /**
     * Hides every blank's cursor and keyboard and stops style observation on word views, for
     * example once answering is over.
     */
    fun unfocusAll() {
        if (CollectionUtils.isNotEmptyCollection(wordViews)) {
            for (view in wordViews) {
                if (view is CharacterInputView) {
                    view.editText.isCursorVisible = false
                    view.disableSoftInput(view.editText)
                }

                if (view is WordLayout) {
                    view.stopObservingStyle()
                }
            }
        }
    }

    /**
     * Walks the container's children in display order. Type 0 words give hanzi or sepPinyin
     * depending on the flag, other types always give hanzi, and blanks give their trimmed,
     * whitespace-free text in brackets, so " a b " becomes "[ab]".
     */
    fun buildSentence(isUseHanzi: Boolean): String {
        val resultList: MutableList<String> = ArrayList()
        container?.let { flowLayout ->
            for (v in flowLayout.children) {
                if (v is WordLayout) {
                    val t = if(v.w.Type == 0) {
                        val w = v.w
                        if (isUseHanzi) WordTextUtils.getHanziText(w) else w.sepPinyin
                    } else {
                        WordTextUtils.getHanziText(v.w)
                    }
                    resultList.add(t)
                } else if (v is CharacterInputView) {
                    val iv = v
                    resultList.add("[" + StringTextUtils.removeWhitespace(iv.editText.text.trim().toString()) + "]")
                }
            }
        }
        return AnswerHelper.joinStrings(resultList)
    }

    /**
     * One entry per blank, in mBlankIndex order, with all whitespace removed.
     */
    val currentInput: List<String>
        get() {
            val resultList: MutableList<String> = ArrayList()
            for (i in mBlankIndex.indices) {
                val index = mBlankIndex[i]
                val cInputView = wordViews[index] as CharacterInputView
                resultList.add(StringTextUtils.removeWhitespace(cInputView.editText.text.toString()))
            }
            return resultList
        }

    /**
     * The argument goes straight to setTextColor, so it is used as a colour value. The loop stops
     * at the first blank whose word index lies beyond wordViews.
     */
    fun setInputTextColor(resId: Int) {
        if (CollectionUtils.isNotEmptyCollection(wordViews) && CollectionUtils.isNotEmptyCollection(mBlankIndex)) {
            for (bi in mBlankIndex.indices) {
                val index = mBlankIndex[bi]
                if (index >= wordViews.size) {
                    return
                }

                val v = wordViews[index]
                if(v is CharacterInputView) {
                    v.editText.setTextColor(resId)
                }
            }
        }
    }

    /**
     * When no blank is tracked, it falls back to the first blank in word order, or null if there
     * are no blanks.
     */
    val currentEditText: EditText?
        get() {
            return if (focusedIndex == -1) {
                findFirstEditText()
            } else {
                val cInputView = (wordViews[mBlankIndex[focusedIndex]]) as CharacterInputView
                cInputView.editText
            }
        }

    /**
     * Returns the Id of the word behind the focused blank.
     */
    val currentFoucusedEditViewKpid: String

        get() {
            if (focusedIndex != -1) {
                val index = mBlankIndex[focusedIndex]
                val word = mData[index]
                return word.Id
            }
            val index = mBlankIndex[focusedIndex]
            val word = mData[index]
            return word.Id
        }

    /**
     * The loop stops at the first blank whose word index lies beyond wordViews, like
     * setInputTextColor.
     */
    fun setInputGravity(gravity: Int) {
        if (CollectionUtils.isNotEmptyCollection(wordViews) && CollectionUtils.isNotEmptyCollection(mBlankIndex)) {
            for (i in mBlankIndex.indices) {
                val index = mBlankIndex[i]
                if (index >= wordViews.size) {
                    return
                }
                val v = wordViews[index]
                if(v is CharacterInputView) {
                    v.editText.setGravity(gravity)
                }
            }
        }
    }

    fun setOnEditViewChangeListener(listener: EditViewChangeListener?) {
        editListener = listener
    }

    fun setOnWordClickListener(listener: WordClickListener?) {
        wordClickListener = listener
    }

    /**
     * Calls EditText.setShowSoftInputOnFocus(false) through reflection. If the method cannot be
     * found, it sets TYPE_NULL instead; other reflection failures are only logged.
     */
    fun disableSoftInput(ed: EditText) {
        try {
            val cls: Class<EditText> = EditText::class.java
            val setShowSoftInputOnFocus: Method
            setShowSoftInputOnFocus =
                cls.getMethod("setShowSoftInputOnFocus", java.lang.Boolean.TYPE)
            setShowSoftInputOnFocus.isAccessible = true
            setShowSoftInputOnFocus.invoke(ed, false)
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

    /**
     * Returns true for an empty mBlankIndex. Whitespace-only text counts as filled here.
     */
    fun isAllFilled(): Boolean {
        for (index in mBlankIndex) {
            val cInputView = (wordViews[index]) as CharacterInputView
            if (TextUtils.isEmpty(cInputView.editText.text)) {
                return false
            }
        }
        return true
    }

    /**
     * Searches forward from the current blank first, then wraps to the lowest empty blank before
     * it, and skips the current one. With blanks [1, 3, 4], focusedIndex 1 and blank positions 0
     * and 2 empty, position 2 wins; if only position 0 is empty, it is chosen from indexes.
     */
    fun focusFirstEmpty() {
        val indexes: MutableList<Int> = ArrayList()
        for (blankIndex in mBlankIndex.indices) {
            val cInputView =
                (wordViews[mBlankIndex[blankIndex]]) as CharacterInputView
            if (TextUtils.isEmpty(cInputView.editText.text)) {
                if (blankIndex > focusedIndex) {
                    focusedIndex = blankIndex
                    val view = wordViews[mBlankIndex[blankIndex]] as CharacterInputView
                    view.editText!!.requestFocus()

                    editListener?.let {
                        it.onEditFocused(view.editText, mBlankIndex[focusedIndex])
                    }

                    return
                } else if (blankIndex < focusedIndex) {
                    indexes.add(blankIndex)
                }
            }
        }

        // Reached only when no empty blank follows the current one; nothing changes if every other
        // blank is filled.
        if (CollectionUtils.isNotEmptyCollection(indexes)) {
            focusedIndex = Collections.min(indexes)
            val view = (wordViews[mBlankIndex[focusedIndex]]) as CharacterInputView
            view.editText.requestFocus()

            editListener?.let {
                it.onEditFocused(view.editText, mBlankIndex[focusedIndex])
            }
        }
    }

    /**
     * Cycles through blanks in order. With three blanks, focusedIndex 2 wraps to 0.
     */
    fun moveToNextBlank() {
        if (focusedIndex + 1 < mBlankIndex.size) {
            focusedIndex += 1
        } else {
            focusedIndex = 0
        }
        // Holds the word index of the newly focused blank, which is passed to onEditFocused.
        val favVocInterationMode = ((mBlankIndex[focusedIndex]))
        val view = wordViews[mBlankIndex[focusedIndex]] as CharacterInputView
        view.editText!!.requestFocus()

        // Moves the cursor to the end of text already in the blank.
        if (view.editText!!.text != null && view.editText!!.text.isNotEmpty()) {
            view.editText.setSelection(view.editText.text.length)
        }
        editListener?.let {
            it.onEditFocused(view.editText, favVocInterationMode)
        }
    }

    /********************
     * Types
     */
    interface WordClickListener {
        /**
         * index is the word's position in mData.
         */
        fun onWordClick(word: Word, v: View, index: Int)
    }

    /**
     * Every index passed to these callbacks is a word index into mData, taken from mBlankIndex or
     * an EditText tag.
     */
    interface EditViewChangeListener {
        fun onTextChanged2(editText: EditText?, index: Int)
        fun onEditFocused(editText: EditText?, index: Int)
        fun onEditAdvanced()
        fun onEditorDone(editText: EditText?, index: Int)
    }
}
