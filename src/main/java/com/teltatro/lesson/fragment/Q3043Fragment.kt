/*
 * Plays a JSON animation for the question and reveals the answer panel once, after the first
 * playback ends or loading fails. onCreateView loads the arguments, inflates the layout and calls
 * loadAnimation. loadAnimation casts the model, hides the panel, registers the failure and
 * animator listeners, sets the JSON and starts playback. The firstTime flag is shared by the end
 * handler and onAnimationFailure, so only the first of them reveals the panel, while playing
 * follows the start, repeat, end and cancel callbacks.
 */
package com.teltatro.lesson.fragment

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.databinding.AnimationTipBinding
import com.teltatro.utils.FileUtils2

@Suppress("WeakerAccess")
class Q3043Fragment : BaseFragment() {

    private lateinit var binding: AnimationTipBinding
    private var playing = false
    private var firstTime = true
    private var model: CharLessonModel.TextAnimationResource? = null

    /**
     * The four question hooks below do no work: they report status 0 and build an empty
     * knowledge-point list.
     */
    override fun onQuestionReady() {
    }

    override fun getAnswerStatus(): Int {
        return 0
    }

    override fun onNextStep() {
    }

    override fun buildKpList(result: AnswerResult?): MutableList<KnowledgePointState> {
        return mutableListOf<KnowledgePointState>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3043, container, false)
        rootView = binding.baseContainer
        loadAnimation()
        return rootView
    }

    /**
     * Errors while deleting the file at info.path are printed and swallowed, so the panel reveal
     * below still runs.
     */
    private fun onAnimationFailure(info: PathUrlPair, error: Throwable) {
        try {
            FileUtils2.deleteFile(info.path)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isFirstTime()) {
            setFirstTime(false)
            setPanelHidden(false)
            changeCheckState(true)
        }
    }

    fun loadAnimation() {
        try {
            // A model of the wrong type is rethrown as a ClassCastException with a message, and
            // questionId is only set after a successful cast.
            model = questionModel.Model as CharLessonModel.TextAnimationResource
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        setPanelHidden(true)
        fragmentListener.reset()
        model?.let {
            val info = CharLessonModel.getAnimationResource(it.animation, it.currentCid)
            val path = CharLessonModel.getAnimationJson(requireContext(), info.path)
            // The failure listener is registered before the JSON is set, so a failure while
            // loading it is routed to onAnimationFailure.
            binding.animation.setFailureListener { u: Throwable ->
                onAnimationFailure(info, u)
            }
            binding.animation.setAnimationFromJson(path, null)

            binding.animation.addAnimatorListener(object : Animator.AnimatorListener {
                // Repeat and start mark the animation as playing. End reveals the panel only on
                // its first call, then clears the flag. Cancel only clears the flag and never
                // reveals the panel.
                override fun onAnimationRepeat(animator: Animator) {
                    setPlaying(true)
                }

                override fun onAnimationEnd(animator: Animator) {
                    if (isFirstTime()) {
                        setFirstTime(false)
                        setPanelHidden(false)
                        changeCheckState(true)
                    }
                    setPlaying(false)
                }

                override fun onAnimationCancel(animator: Animator) {
                    setPlaying(false)
                }

                override fun onAnimationStart(animator: Animator) {
                    setPlaying(true)
                }
            })
            binding.animation.playAnimation()
        }
    }

    fun isFirstTime(): Boolean {
        return firstTime
    }

    fun setFirstTime(isFirst: Boolean) {
        firstTime = isFirst
    }

    fun isPlaying(): Boolean {
        return playing
    }

    fun setPlaying(isPlaying: Boolean) {
        playing = isPlaying
    }
}
