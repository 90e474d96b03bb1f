/*
 * Shows a whole-character view for a pronunciation item that asks for no answer. onCreateView
 * inflates the layout and sets rootView, then loadModel casts the model, tells the listener the
 * question is finished and enables checking at once. It then hands the character to the view and
 * sends taps on the view to an audio controller themed green. The grading hooks return fixed
 * values: an empty knowledge-point list and status 0.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.databinding.HanziWholeBinding
import com.teltatro.utils.bussiness.ResourceAudioController
import app.course.ThemeResources

class Q3035Fragment : BaseFragment() {
    private lateinit var binding: HanziWholeBinding
    private var model: CharLessonModel.CharPronunciation? = null

    private var clickHandler: ResourceAudioController? = null
    private var playing: Boolean = false
    private var firstTime: Boolean = true

    fun isFirstTime(): Boolean { return this.firstTime }
    fun setFirstTime(b:Boolean) { this.firstTime = b }

    fun isPlaying(): Boolean { return this.playing }
    fun setPlaying(b:Boolean) { this.playing = b }

    private fun onCharClick(v: ImageView, m: MediaSource?) {
        // clickHandler stays null until loadModel has a model, and until then a tap plays nothing.
        clickHandler?.playResource(m, v)
    }

    fun loadModel() {
        try {
            // A failed cast is rethrown, so a mismatched model stops the fragment here.
            this.model = this.questionModel.Model as CharLessonModel.CharPronunciation
            this.questionId = questionModel.MId.toString()
        }
        catch (ex: ClassCastException) {
            ex.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        // The finish and check calls come before the model is used, so the question counts as
        // finished right after loading.
        fragmentListener.onQuestionFinished()
        changeCheckState(true)

        this.model?.let {
            binding.wholeView.setInfo(it.char)
            // Only the theme attribute value is set here, to the green color resource.
            val schema = ThemeResources(requireContext()).apply {
                themeAttrValue = ContextCompat.getColor(requireContext(), R.color.green)
            }
            clickHandler =  ResourceAudioController(requireContext(), schema)

            // Each tap passes the tapped ImageView and its media source on to the controller.
            binding.wholeView.clikcCb = { view, m ->
                onCharClick(view, m)
            }
        }
    }

    override fun onQuestionReady() {
    }

    override fun onNextStep() {
    }

    override fun buildKpList(answer: AnswerResult?): List<KnowledgePointState> {
        return arrayListOf<KnowledgePointState>()
    }

    override fun getAnswerStatus(): Int {
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.loadArguments()
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3035, container, false)
        rootView = binding.baseContainer

        // loadModel needs binding, since it writes into binding.wholeView.
        loadModel()
        return rootView
    }
}
