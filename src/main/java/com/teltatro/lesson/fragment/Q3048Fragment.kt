/*
 * Runs one character-writing exercise. onCreateView reads the question arguments, inflates the
 * layout, casts the question model to WritingPracticeAltResource and only then calls
 * bindCharacter, because bindCharacter needs that model to be set. bindCharacter fills in the text
 * fields, loads the character's stroke graph into the writing view and links the view's finish
 * callback to markCharAnswered. onDestroyView resets the writing view before the base teardown
 * runs.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.databinding.CharacterWritingBinding7
import com.teltatro.utils.PinyinUtils2
import com.teltatro.views.charlesson.CharacterWritingView
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.localeChina

class Q3048Fragment : CharPracticeWritingFragment() {
    private lateinit var binding: CharacterWritingBinding7
    private var model: CharLessonModel.WritingPracticeAltResource? = null

    override fun onQuestionReady() {
    }

    private fun bindCharacter() {
        clearPlayUnits()
        setPanelHidden(true)
        binding.characterText.localeChina()
        // Throws if model is still null, so bindCharacter must only run after onCreateView has
        // assigned model.
        val checkNotNull = this.model ?: throw IllegalArgumentException("Required value was null.")
        val char = checkNotNull.char
        binding.characterText.text = char.getRealText()
        binding.pinyin.text = PinyinUtils2.joinPinyinSyllables(char.pinyin)
        binding.translation.text = char.trans
        // Pinyin that is empty or only whitespace hides the row, so no blank line takes up space
        // above the translation.
        binding.pinyin.visibility = if (char.pinyin.isBlank()) android.view.View.GONE else android.view.View.VISIBLE
        val cv = checkNotNull.currentCid
        setupSpeakerAndMnemonic(char, cv, binding.speaker, binding.mnemonicButton)
        // The graph is looked up by a code taken from the displayed text. If no stored graph
        // matches, this throws and the view is never built.
        val code = CharacterGraphicStore(context).findByCode(CharLessonManager.getCharCode(char.getRealText()))
            ?: throw IllegalArgumentException("Required value was null.")
        binding.characterView.loadGraph(code, CharacterWritingView.InitParams(false, false, true))
        binding.characterView.cb = object : CharacterWritingView.Callback {
            override fun onLoaded() {
            }

            // Finishing the drawing is the only place in this class that marks the character as
            // answered.
            override fun onFinished() {
                markCharAnswered()
            }

        }
        // Wipe restarts the drawing on the same view. Hint calls startHide on it, and neither
        // button affects grading here.
        binding.wipeBtn.setOnCustomButtonClickListener {
            binding.characterView.restart()
        }
        binding.hintBtn.setOnCustomButtonClickListener {
            binding.characterView.startHide()
        }
    }

    override fun onNextStep() {
    }

    /**
     * Locks the fragment and always reports status 0, whatever the user has drawn.
     */
    override fun getAnswerStatus(): Int {
        lockFragment()
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3048, container, false)
        rootView = binding.baseContainer
        // A question model of any other type fails this cast with ClassCastException before
        // bindCharacter runs.
        model = questionModel.Model as CharLessonModel.WritingPracticeAltResource
        questionId = questionModel.MId.toString()
        bindCharacter()
        return rootView
    }

    override fun buildKpList(answer: AnswerResult?): List<KnowledgePointState> {
        return ArrayList<KnowledgePointState>()
    }

    override fun onDestroyView() {
        binding.characterView.reset()
        super.onDestroyView()
    }

}
