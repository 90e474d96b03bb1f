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
import com.teltatro.databinding.MnemonicQuestionBinding
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

/**
 * A character with its mnemonic: the glyph, its pinyin, the mnemonic text and picture. The
 * learner guesses the meaning, then reveals the translation, which unlocks the panel and the
 * check. Never graded: the status is always 0 and no knowledge points are recorded.
 */
class Q3041Fragment : BaseFragment() {

    private lateinit var binding: MnemonicQuestionBinding
    private var model: CharLessonModel.CharWithMnemonic? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3041, container, false)
        rootView = binding.baseContainer
        bindModel()
        return rootView
    }

    private fun bindModel() {
        model = questionModel.Model as? CharLessonModel.CharWithMnemonic ?: throw ClassCastException("Wrong model intalled!")
        questionId = questionModel.MId.toString()
        clearPlayUnits()
        // The panel and the check stay off until the translation is shown.
        setPanelHidden(true)
        changeCheckState(false)
        model?.let { question ->
            val char = question.char
            binding.hanziText.text = char.getRealText()
            binding.pinyinText.text = char.Pinyin
            binding.translationText.text = char.Trans
            binding.translationText.gone()
            binding.guessText.text = String.format(requireContext().getString(R.string.mnemonic_hint_text), char.getRealText())
            char.Mnemonic?.let { mnemonic ->
                binding.mnemonicsText.text = mnemonic.text
                val picture = CharLessonModel.getMnemonicResource(mnemonic, question.currentCid)
                ImageUtils.loadImage(binding.headImage.context, binding.headImage, picture.path, picture.url)
            }
            val audio = CharLessonModel.getCharResource(char, question.currentCid)
            binding.btnSpeaker.setOnClickListener { playWithSlow(audio, true) }
            binding.btnSpeaker.setOnLongClickListener {
                playImmediately(audio)
                true
            }
            binding.showAnswerBtn.setOnClickListener {
                binding.bottomBtnContainer.gone()
                binding.translationText.visible()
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
