/*
 * Shows a word-to-pinyin typing question: the word's text is displayed, and a custom keyboard
 * built from the model's pinyin segments types into answerArea. A TextWatcher enables checking
 * only once the answer holds non-whitespace text. The first call to getAnswerStatus locks the
 * fragment, covers the answer with a mask, publishes the display answer, replays the pronunciation
 * and caches the model's check result. Later calls made while the fragment is locked return that
 * cached value. The order of calls is onCreateView, then loadArguments, inflation and setupViews;
 * setupViews fills pinyinKeys before setupKeyboard passes them to the keyboard.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.databinding.KeyboardAnswerBinding
import com.teltatro.utils.DataConverter
import com.teltatro.utils.StringTextUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.parseDisplayAnswer
import java.util.Locale

class Q3033Fragment : BaseFragment() {
    private lateinit var binding: KeyboardAnswerBinding
    /**
     * Stays -1 until the first check and is then returned unchanged by every call made while the
     * fragment is locked.
     */
    private var lastCheckState = -1
    private var model: CharLessonModel.WordPinyinInput? = null
    /**
     * Filled from providePinyinSegment in setupViews; setupKeyboard must run after that, or the
     * keyboard receives the empty default list.
     */
    private var pinyinKeys: List<String> = ArrayList()
    /**
     * Holds an empty WordEntry until setupViews replaces it with the parsed display answer, so it
     * is never null.
     */
    private var answerDisplay2: WordEntry = WordEntry()

    private fun setupViews() {
        try {
            this.model = this.questionModel.Model as CharLessonModel.WordPinyinInput
            this.questionId = this.questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        this.clearPlayUnits()
        this.model?.let { md ->
            binding?.let {
                it.title.text = it.title.context.getText(R.string.direction_translate_pinyin)
                it.question.text = md.word.text
                it.question.setTextLocale(Locale.CHINESE)

                this.pinyinKeys = md.providePinyinSegment()

                this.answerDisplay2 = md.word.parseDisplayAnswer()

                // Setup EditText
                it.answerArea.setCursorVisible(true)
                // The custom keyboard is bound to answerArea, and answerArea is made clickable,
                // focusable and focused so that key presses have a target.
                it.keyboard.bindInputView(it.answerArea)
                it.answerArea.setClickable(true)
                it.answerArea.setFocusable(true)
                it.answerArea.setAllowShowKeyboard(false)
                it.answerArea.requestFocus()

                // The pinyin typeface is applied only while a context is available.
                context?.let { ctx ->
                    PinyinTypefaceHelper.getInstance(ctx)
                        .setNormalStyle(it.answerArea)
                }

                it.answerArea.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

                    }

                    // Whitespace is removed before the emptiness test, so "  " leaves checking
                    // disabled while "ni3" enables it.
                    override fun afterTextChanged(editable: Editable) {
                        if (StringTextUtils.removeWhitespace(editable.toString()).isEmpty()) {
                            changeCheckState(false)
                        } else {
                            changeCheckState(true)
                        }
                    }
                })
                // Checking starts disabled until the first text change contains non-whitespace
                // text.
                changeCheckState(false)
                this.setupKeyboard()
            }
        }
    }

    override fun onQuestionReady() {
        this.model?.let { md ->
            md.word?.let {
                this.playWithSlow(CharLessonModel.getPronResource(it.pron, md!!.currentCid), true)
            }
        }
    }

    override fun getCurrentAnswer(): String {
        // Trims every character at or below a space from both ends, which covers spaces and
        // control characters.
        return this.binding.answerArea.text.toString().trim { it <= ' ' }
    }

    override fun onNextStep() {
        this.model?.let { md ->
            md.word?.let {
                this.playImmediately(CharLessonModel.getPronResource(it.pron, md!!.currentCid))
            }
        }
    }

    override fun buildKpList(result: AnswerResult): List<KnowledgePointState>? {
        // Every knowledge point of the question is marked with the same isRight value.
        return this.questionModel.kp.map {
            val sub = KnowledgePointState()
            sub.kpid = it.Id
            sub.state = result.isRight
            sub
        }.toList()
    }

    override fun getAnswerStatus(): Int {
        // A repeated call while locked returns the cached state, without locking again, replaying
        // audio or calling checkState again.
        if (isInLockState) {
            return lastCheckState
        }
        this.lockFragment()
        // swallow clicks on the mask so the locked answer area can't be touched
        this.binding.disableMask.setOnClickListener { }
        this.binding.disableMask.visibility = View.VISIBLE
        this.binding.answerArea.setCursorVisible(false)

        val answer = this.binding.answerArea.text.toString()
        this.setDispAnswer(answerDisplay2?.let { DataConverter.toLessonAnswer(it, false, false) } ?: SentenceBase())

        model?.let {
            it.word?.let { w ->
                playWithSlow(CharLessonModel.getPronResource(w.pron, model!!.currentCid), true)
            }
        }

        // The result is cached here before being returned, so that later calls made while locked
        // can reuse it.
        lastCheckState = this.questionModel.Model.checkState(answer)
        return lastCheckState
    }

    private fun setupKeyboard() {
        // Hides the keyboard's next and toggle cards and installs the pinyin keys that setupViews
        // collected.
        binding.keyboard.setNextCardVisible(false)
        binding.keyboard.setToggleCardVisible(false)
        binding.keyboard.setPinyinKeyArrays(pinyinKeys)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before setupViews, because setupViews casts and reads questionModel.
        this.loadArguments()
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_q3033, container, false)
        rootView = binding.baseContainer
        setupViews()
        return rootView
    }
}
