/*
 * Plays a two-step animation intro and reveals the answer on request. onCreateView calls
 * loadArguments, inflates the layout and only then calls loadModel, because loadModel writes into
 * binding. loadModel plays the first segment of the Lottie animation with the check panel hidden
 * and intro1 shown. When that segment ends, or the animation cannot be loaded, the bottom buttons
 * appear. Tapping show-answer opens the panel, swaps in intro2 and plays the second segment.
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
import com.teltatro.databinding.AnswerCheckBinding
import com.teltatro.utils.FileUtils2
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class Q3021Fragment : BaseFragment() {
    private lateinit var binding: AnswerCheckBinding
    private var model: CharLessonModel.AnimationIntro? = null

    private fun loadModel() {
        try {
            // Any other model type is rethrown as a ClassCastException, so a mismatched question
            // fails inside onCreateView. questionId is only set once the cast succeeds.
            model = questionModel.Model as CharLessonModel.AnimationIntro  // 动画介绍
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        clearPlayUnits()
        model?.run {
            // getAnimationResource resolves the animation to a PathUrlPair using currentCid. Its
            // path is the file read below and the file deleted by onAnimationFailed.
            val animation = CharLessonModel.getAnimationResource(animation, currentCid)

            try {
                // Any exception while reading or applying the JSON lands in the catch below, which
                // only shows the bottom buttons, so the user can still continue.
                val animationSpec = CharLessonModel.getAnimationJson(requireContext(), animation.path)

                with(binding) {
                    animateView.setFailureListener { onAnimationFailed(animation, this@Q3021Fragment, it) }
                    animateView.run {
                        setAnimationFromJson(animationSpec, null)
                        // Lottie's String overloads take marker names. The first run stops at
                        // marker "1", and the show-answer tap later plays from marker "1" to
                        // marker "2".
                        setMaxFrame("1")
                        // Playback waits for the composition to finish loading, so playAnimation
                        // never runs on an empty view.
                        addLottieOnCompositionLoadedListener {
                            playAnimation()
                        }
                    }

                    animateView.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationStart(animation: Animator) {}

                        // The listener stays attached, so it fires after both segments: the
                        // buttons hidden by the show-answer tap reappear once the second segment
                        // ends.
                        override fun onAnimationEnd(animation: Animator) {
                            bottomBtnContainer.visible()
                        }
                    })
                }
            } catch (e: Exception) {
                binding.bottomBtnContainer.visible()
            }
            // Until show-answer is tapped, the panel stays hidden and the check state stays false.
            setPanelHidden(true)
            changeCheckState(false)

            binding.textInfo.text = intro1
            binding.showAnswer.setOnClickListener {
                binding.bottomBtnContainer.gone()
                setPanelHidden(false)
                changeCheckState(true)
                binding.textInfo.text = intro2
                binding.animateView.run {
                    setMinAndMaxFrame("1", "2", false)
                    playAnimation()
                }
            }
        }
    }

    // Removes the broken animation file and shows the bottom buttons instead
    private fun onAnimationFailed(animationResource: PathUrlPair, fragment: Q3021Fragment, it: Throwable) {
        // The file is deleted before the buttons are shown, so if the delete throws, the exception
        // is only printed and the buttons stay hidden.
        try {
            FileUtils2.deleteFile(animationResource.path)
            fragment.binding.bottomBtnContainer.visible()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3021, container, false)
        rootView = binding.baseContainer

        loadModel()

        return rootView
    }

    /**
     * This screen has nothing to answer, so it reports status 0 and no knowledge points.
     */
    override fun getAnswerStatus(): Int {
        return 0
    }

    override fun buildKpList(answerResult: AnswerResult?): List<KnowledgePointState?> {
        return ArrayList()
    }

    override fun onQuestionReady() {}
}
