/*
 * Shows title, body and footer text, each highlighted in the theme's primary text color, and
 * reports the question finished once after the screen resumes. The report is posted on resume and
 * removed on pause and view teardown, so it only runs while the fragment is resumed. introShown is
 * kept for the fragment instance, so later resumes do not report again. check always counts as
 * correct and hides the view it is given.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import zalnevio.EmptyQuestion
import com.teltatro.databinding.IllustratedDialogBinding
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireTextPrimaryColor

class Tone9Fragment : BaseFragment() {

    private var binding: IllustratedDialogBinding? = null
    private var introShown = false
    private val showIntroRunnable = Runnable { showIntro() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        loadArguments()
        val model = questionModel.Model as EmptyQuestion
        questionId = questionModel.MId.toString()
        checkDisabled = true
        val content = IllustratedDialogBinding.inflate(inflater, container, false)
        binding = content
        rootView = content.root
        content.baseContainer.setTouchCallBack(this)

        val textColor = requireContext().requireTextPrimaryColor()
        // Entries 1 to 3 are read and entry 0 is not, so content needs at least four entries.
        content.title.text = model.content[1].highlight(textColor)
        content.body.text = model.content[2].highlight(textColor)
        content.footer.text = model.content[3].highlight(textColor)
        return content.root
    }

    override fun toPinyinList(answer: AnswerResult?): MutableList<KnowledgePointState> = mutableListOf()

    override fun check(v: View): Any {
        v.visibility = View.GONE
        return AnswerResult(true, 1)
    }

    override fun onQuestionReady() = Unit

    override fun buildKpList(answer: AnswerResult?): MutableList<KnowledgePointState> = mutableListOf()

    override fun getAnswerStatus(): Int = 0

    override fun onResume() {
        super.onResume()
        // If a pause comes before this post runs, onPause removes it.
        binding?.root?.post(showIntroRunnable)
    }

    override fun onPause() {
        binding?.root?.removeCallbacks(showIntroRunnable)
        super.onPause()
    }

    override fun onDestroyView() {
        binding?.root?.removeCallbacks(showIntroRunnable)
        binding = null
        rootView = null
        super.onDestroyView()
    }

    private fun showIntro() {
        // Checking isResumed and the binding again guards a run that happens after a state change
        // but before the post is removed.
        if (binding == null || !isResumed || introShown) {
            return
        }
        introShown = true
        fragmentListener.onQuestionFinished()
    }
}
