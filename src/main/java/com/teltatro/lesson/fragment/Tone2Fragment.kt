/*
 * Shows the tone overview page from a WordGridQuestion: a highlighted title, a grid of four tone
 * captions with their words, and text paragraphs. Like the other tone pages it grades nothing, and
 * check always reports success. onResume posts a ready callback that starts the lesson once.
 * onPause and onDestroyView remove that callback and call startRecording2, which stops playback in
 * the tone grid so sound does not go on after the page leaves the screen.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import zalnevio.WordGridQuestion
import com.teltatro.databinding.ToneOverviewBinding
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireTextPrimaryColor

class Tone2Fragment : BaseFragment() {

    private val readyRunnable = Runnable { notifyReady() }

    private var binding: ToneOverviewBinding? = null
    private var notified = false

    private fun notifyReady() {
        // The notified flag is never reset, so a repeated resume does not call startLesson a
        // second time.
        if (binding == null || !isResumed || notified) return
        notified = true
        fragmentListener.startLesson()
    }

    override fun onQuestionReady() {}

    override fun getAnswerStatus(): Int = 0

    override fun buildKpList(answer: AnswerResult?): List<KnowledgePointState> = mutableListOf()

    override fun toPinyinList(answer: AnswerResult?): List<KnowledgePointState> = mutableListOf()

    override fun check(v: View): Any {
        // Hides the view passed in and reports success with a value of 1, because there is nothing
        // to check.
        v.visibility = View.GONE
        return AnswerResult(true, 1)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        loadArguments()
        // Throws ClassCastException unless the question model is a WordGridQuestion.
        val question = questionModel.Model as WordGridQuestion
        questionId = questionModel.MId.toString()
        checkDisabled = true

        val localBinding = ToneOverviewBinding.inflate(inflater, group, false)
        binding = localBinding
        rootView = localBinding.root
        localBinding.baseContainer.setTouchCallBack(this)

        // Content layout: index 0 is the title, indices 1, 3, 5 and 7 are the four tone texts, and
        // index 9 onward are paragraphs. Entries 2, 4, 6 and 8 are not shown here.
        localBinding.title.text = question.content[0]
            .highlight(requireTextPrimaryColor(requireContext()))
        // it * 2 + 1 maps 0, 1, 2, 3 to content indices 1, 3, 5, 7, so content needs at least
        // eight entries or this throws IndexOutOfBoundsException.
        localBinding.tones.setData(
            captions = List(4) { question.content[it * 2 + 1] },
            words = question.words
        )
        localBinding.paragraphs.setTexts(question.content.drop(9))

        return localBinding.root
    }

    override fun onResume() {
        super.onResume()
        binding?.root?.post(readyRunnable)
    }

    override fun startRecording2() {
        // Stops any playback in the tone grid, and does nothing once binding is null.
        binding?.tones?.stopPlayback()
    }

    override fun onPause() {
        // Playback is stopped before super.onPause so no audio keeps running while the page is in
        // the background.
        startRecording2()
        binding?.root?.removeCallbacks(readyRunnable)
        super.onPause()
    }

    override fun onDestroyView() {
        startRecording2()
        binding?.root?.removeCallbacks(readyRunnable)
        binding = null
        rootView = null
        super.onDestroyView()
    }

}
