/*
 * Shows a tip built from a placeholder question's first two text entries and tells the listener
 * the question is finished once, on the first resume after its view exists. onCreateView fills the
 * binding. onResume posts showRunnable to the root view, and onPause and onDestroyView remove any
 * pending post. check hides the given view and always returns AnswerResult(true, 1).
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import zalnevio.PlaceholderQuestion
import com.teltatro.databinding.TipDialogBinding
import com.zalsalix.ext.HlTagStyle
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireTextPrimaryColor

class Tone4Fragment : BaseFragment() {
    /**
     * Never reset, so a view rebuilt later in the same fragment instance does not report again.
     */
    private var shown = false
    private var binding: TipDialogBinding? = null

    fun getKpStates(answer: AnswerResult?): MutableList<KnowledgePointState> {
        return mutableListOf()
    }
    override fun check(target: View): Any {
        target.visibility = View.GONE
        return AnswerResult(true, 1)
    }

    override fun onQuestionReady() {}

    override fun buildKpList(answer: AnswerResult?): MutableList<KnowledgePointState> {
        return mutableListOf()
    }

    override fun getAnswerStatus(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        loadArguments()
        // The cast throws if the model is any other type.
        val question = questionModel.Model as PlaceholderQuestion
        questionId = questionModel.MId.toString()
        checkDisabled = true

        binding = TipDialogBinding.inflate(inflater, container, false)
        val b = binding!!
        rootView = b.root

        b.baseContainer.setTouchCallBack(this)

        val ctx = requireContext()
        val basicColor = ctx.requireTextPrimaryColor()

        // content needs at least two entries; index 1 is read next.
        b.titleText.text = question.content[0].highlight(basicColor)
        b.bodyText.text = question.content[1].highlight(
            basicColor,
            HlTagStyle().apply {
                isBold = true
            }
        )

        return b.root

    }

    private val showRunnable = Runnable {
        showIfReady()
    }

    override fun onDestroyView() {
        // Cancel first, because the root is reachable only through the binding nulled next.
        binding?.root?.removeCallbacks(showRunnable)
        binding = null
        rootView = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the check to a later pass of the view's message queue.
        binding?.root?.post(showRunnable)
    }

    override fun onPause() {
        binding?.root?.removeCallbacks(showRunnable)
        super.onPause()
    }

    // Notifies the listener once, the first time the view is present while resumed.
    private fun showIfReady() {
        if (binding == null || !isResumed || shown)
            return
        shown = true
        fragmentListener.onQuestionFinished()
    }
}
