/*
 * Shows one character split into its components and plays that character's audio when the split
 * view invokes the supplied callback. loadModel runs inside onCreateView after the layout is
 * inflated and installs the model, the question id and the view content. The grading hooks return
 * 0 and an empty list, and onDestroyView releases the split view before the base class tears down.
 */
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
import com.teltatro.databinding.CharSplitBinding

class Q3051Fragment : BaseFragment() {

    private lateinit var binding: CharSplitBinding
    private var model: CharLessonModel.CharComponentsLesson? = null

    override fun onQuestionReady() {
    }

    override fun onNextStep() {
    }

    override fun getAnswerStatus(): Int {
        return 0
    }

    override fun buildKpList(answer: AnswerResult?): MutableList<KnowledgePointState> {
        return arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3051, container, false)
        rootView = binding.baseContainer
        loadModel()
        return rootView
    }

    private fun loadModel() {
        // A null model or one of any other type fails here with a message naming this fragment
        // instead of failing later.
        model = questionModel.Model as? CharLessonModel.CharComponentsLesson
            ?: throw ClassCastException("Wrong model installed for Q3051Fragment")
        questionId = questionModel.MId.toString()

        val lesson = model ?: return
        binding.charSplitView.showCharComponents(
            lesson.`char`,
            lesson.components
        ) {
            // The resource is looked up from the character and currentCid each time the callback
            // fires.
            fragmentListener.playAudio(
                CharLessonModel.getCharResource(lesson.`char`, lesson.currentCid),
                false,
                "",
                true
            )
        }

        // Runs after the split view is wired, stopping any audio still playing.
        fragmentListener.forceStopPlay()
        changeCheckState(true)
    }

    override fun onDestroyView() {
        binding.charSplitView.release()
        super.onDestroyView()
    }

}
