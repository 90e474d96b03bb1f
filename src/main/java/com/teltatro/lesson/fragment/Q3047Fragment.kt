/*
 * Writing-practice screen for one character from the question's WritingPracticeResource. It shows
 * the character, its pinyin and translation, the speaker and mnemonic buttons, and a
 * CharacterWritingView loaded with the character's stroke graph. When the writing view reports
 * that it has finished, the character is marked as answered through the inherited
 * markCharAnswered. getAnswerStatus locks the fragment each time it is called and always reports
 * 0.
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
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel.WritingPracticeResource
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.databinding.CharacterWritingBinding4
import com.teltatro.utils.PinyinUtils2
import com.teltatro.views.charlesson.CharacterWritingView
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.realText

class Q3047Fragment : CharPracticeWritingFragment() {
    private var model: WritingPracticeResource? = null
    private lateinit var binding: CharacterWritingBinding4

    private fun setUpView() {
        clearPlayUnits()
        setPanelHidden(true)

        // Applied to the text view before its text is set.
        binding.characterText.localeChina()
        val char = requireNotNull(model).char
        binding.characterText.text = char.realText
        binding.pinyinText.text = PinyinUtils2.joinPinyinSyllables(char.pinyin)
        binding.translationText.text = char.trans
        // Blank pinyin hides the field with GONE, so it takes no layout space.
        binding.pinyinText.visibility = if (char.pinyin.isNotBlank()) View.VISIBLE else View.GONE
        val currentCid = requireNotNull(model).currentCid
        setupSpeakerAndMnemonic(char, currentCid, binding.speakerButton, binding.mnemonicButton)

        // The graph is looked up by the code derived from realText. A missing entry makes
        // requireNotNull throw IllegalArgumentException.
        val graphDatum = requireNotNull(CharacterGraphicStore(context).findByCode(CharLessonManager.getCharCode(char.realText)))
        binding.characterWritingView.loadGraph(
            graphDatum,
            CharacterWritingView.InitParams(true, false, false)
        )
        binding.characterWritingView.cb = object : CharacterWritingView.Callback {
            override fun onLoaded() {
            }

            // onLoaded is ignored, and only finishing the writing marks the character answered.
            override fun onFinished() {
                markCharAnswered()
            }
        }
    }

    override fun onQuestionReady() {
    }

    override fun onNextStep() {
    }

    override fun buildKpList(result: AnswerResult?): List<KnowledgePointState> {
        return mutableListOf()
    }

    override fun getAnswerStatus(): Int {
        // Every status query locks the fragment before returning 0.
        lockFragment()
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3047, container, false)
        rootView = binding.baseContainer

        val question = questionModel
        // Hard cast: a model of any other type throws ClassCastException here.
        model = question.Model as WritingPracticeResource
        questionId = question.MId.toString()
        setUpView()

        return rootView
    }

    override fun onDestroyView() {
        // The writing view is reset before the base class tears the view down.
        binding.characterWritingView.reset()
        super.onDestroyView()
    }
}
