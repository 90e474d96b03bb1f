package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.databinding.QuestionResultBinding
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

/**
 * Introduces a character in two steps: its glyph and pinyin with the first text, then, once the
 * learner asks for it, the second text and the meaning. Only then are the panel and the check
 * unlocked. Never graded: the status is always 0 and no knowledge points are recorded.
 */
class Q3022Fragment : BaseFragment() {

    private lateinit var binding: QuestionResultBinding
    private var model: CharLessonModel.CharIntro? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3022, container, false)
        rootView = binding.baseContainer
        bindModel()
        return rootView
    }

    private fun bindModel() {
        model = questionModel.Model as? CharLessonModel.CharIntro ?: throw ClassCastException("Wrong model intalled!")
        questionId = questionModel.MId.toString()
        clearPlayUnits()
        setPanelHidden(true)
        changeCheckState(false)
        model?.let { intro ->
            binding.headerText.text = intro.char.getRealText()
            binding.subtitleText.text = intro.char.Pinyin
            binding.introText.text = intro.intro1
            binding.footerText.text = intro.char.Trans
            binding.footerText.gone()
            // Tapping the glyph plays it again.
            binding.headerText.setOnClickListener { onQuestionReady() }
            binding.showAnswerText.setOnClickListener {
                binding.bottomBtnContainer.gone()
                binding.introText.text = intro.intro2
                binding.footerText.visible()
                setPanelHidden(false)
                changeCheckState(true)
            }
        }
    }

    override fun onFirstResume() {
        super.onFirstResume()
        onQuestionReady()
    }

    override fun onQuestionReady() {
        model?.let { playWithSlow(CharLessonModel.getCharResource(it.char, it.currentCid), true) }
    }

    override fun getAnswerStatus(): Int {
        return 0
    }

    override fun buildKpList(result: AnswerResult?): MutableList<KnowledgePointState> {
        return mutableListOf()
    }
}
