/*
 * Shows a tone lesson page with an image and the question's text paragraphs, and nothing to grade.
 * onCreateView reads the question from the base fragment's arguments and fills the view. onResume
 * posts a one-shot ready callback that starts the lesson, and onPause and onDestroyView remove
 * that callback again. check always reports success, and both knowledge-point lists are empty.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import zalnevio.ImageQuestion
import com.teltatro.databinding.ToneIntroBinding
import com.teltatro.utils.common.ImageUtils

class Tone1Fragment : BaseFragment() {

    private val readyRunnable = Runnable { notifyReady() }

    private var binding: ToneIntroBinding? = null
    private var notified = false

    private fun notifyReady() {
        // Runs at most once per fragment instance because notified is never reset, so a later
        // resume does not start the lesson again.
        if (binding == null || !isResumed || notified) return
        notified = true
        fragmentListener.startLesson()
    }

    override fun onQuestionReady() {}

    override fun getAnswerStatus(): Int = 0

    override fun buildKpList(answer: AnswerResult?): List<KnowledgePointState> = mutableListOf()

    override fun toPinyinList(answer: AnswerResult?): List<KnowledgePointState> = mutableListOf()

    override fun check(v: View): Any {
        // Hides the view passed in and reports success with a value of 1, since this page holds no
        // answer.
        v.visibility = View.GONE
        return AnswerResult(true, 1)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        loadArguments()
        // The cast throws ClassCastException unless the question model is an ImageQuestion.
        val question = questionModel.Model as ImageQuestion
        questionId = questionModel.MId.toString()
        checkDisabled = true

        val localBinding = ToneIntroBinding.inflate(inflater, group, false)
        binding = localBinding
        rootView = localBinding.root
        localBinding.baseContainer.setTouchCallBack(this)

        val image = question.imageResource
        ImageUtils.loadImageWithListener(
            requireContext(),
            localBinding.comicImage,
            image.path,
            image.url,
            -1,
            null
        )
        // The first content entry is not shown; every later entry becomes a paragraph.
        localBinding.paragraphs.setTexts(question.content.drop(1))

        return localBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Posting defers startLesson until after onResume returns, and onPause removes it if the
        // fragment pauses first.
        binding?.root?.post(readyRunnable)
    }

    override fun onPause() {
        binding?.root?.removeCallbacks(readyRunnable)
        super.onPause()
    }

    override fun onDestroyView() {
        binding?.root?.removeCallbacks(readyRunnable)
        // With binding cleared, a ready callback that still fires returns early.
        binding = null
        rootView = null
        super.onDestroyView()
    }

}
