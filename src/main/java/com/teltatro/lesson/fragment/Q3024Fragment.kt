/*
 * Plays a component animation beside the component's stroke diagram. Finishing the question waits
 * for the animation: when it ends, the panel opens, the check state becomes true and
 * onQuestionFinished is called. The same three steps run when loading throws or when Lottie
 * reports a failure. The stroke view is set up afterwards whether or not the animation loaded.
 * onDestroy destroys that view's WebView.
 */
package com.teltatro.lesson.fragment

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.databinding.IntroBinding2
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.CharacterView
import com.zalsalix.ext.realText

class Q3024Fragment : BaseFragment() {
    private lateinit var binding: IntroBinding2
    private var model: CharLessonModel.ComponentAnimation? = null

    private fun loadModel() {
        try {
            // A wrong model type is rethrown with a fixed message, and questionId is set only
            // after the cast.
            model = questionModel.Model as CharLessonModel.ComponentAnimation  // 部首组件动画
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        clearPlayUnits()
        model?.run {
            val componentText = component.realText

            try {
                // The resource lookup is inside the try, so a failure there also finishes the
                // question without animation. Because the intro text is set at the end of this
                // block, any such failure leaves it unset.
                val animation = CharLessonModel.getAnimationResource(animation, currentCid)
                val animationSpec = CharLessonModel.getAnimationJson(requireContext(), animation.path)

                with(binding) {
                    animationView.setFailureListener { onAnimationFailed(animation, this@Q3024Fragment, it) }
                    animationView.setAnimationFromJson(animationSpec, null)
                    // No frame limits are set, so the whole animation plays once the composition
                    // has loaded.
                    animationView.addLottieOnCompositionLoadedListener {
                        animationView.playAnimation()
                    }

                    animationView.addAnimatorListener(object : Animator.AnimatorListener {
                        // Finishing the question is tied to the end of the animation. This gives
                        // the user the full animation before the panel opens.
                        override fun onAnimationEnd(animation: Animator) {
                            setPanelHidden(false)
                            changeCheckState(true)
                            fragmentListener.onQuestionFinished()
                        }

                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {}
                    })

                    this.intro.text = this@run.intro
                }

            } catch (e: Exception) {
                // On any load error, the same three completion steps as onAnimationEnd run, so the
                // lesson can move on.
                setPanelHidden(false)
                changeCheckState(true)
                fragmentListener.onQuestionFinished()
            }

            // 加载部首笔顺图
            val charStore = CharacterGraphicStore(context)
            // Independently of the animation, the component's code from getCharCode is looked up
            // in the store and its strokes feed the diagram view.
            val charData = charStore.findByCode(CharLessonManager.getCharCode(component.realText))
            binding.charView.run {
                graphDatum = charData
                hideMask()
                clearListeners()
                resetStrokeIndex()
                handwritingEnabled = false

                pageListener = object : CharacterView.PageListener {
                    // After the page loads, the canvas and grid are set up and every stroke is
                    // drawn in the writing-finish colour.
                    override fun onPageLoaded(webview: WebView, url: String) {
                        binding.charView.initCanvas()
                        binding.charView.showGrid()
                        binding.charView.drawGraphStrokesInColor(ThemeResources.getWritingFinishColor())
                    }

                    override fun onDemonstrationFinished(character: CharacterView) {}
                }
            }
        }
    }

    // Removes the broken animation file and lets the question be answered without it
    private fun onAnimationFailed(animationResource: PathUrlPair, fragment: Q3024Fragment, it: Throwable) {
        // The delete runs first, so if it throws, the exception is only printed and none of the
        // completion calls below run.
        try {
            FileUtils2.deleteFile(animationResource.path)
            fragment.run {
                setPanelHidden(false)
                changeCheckState(true)
                fragmentListener.onQuestionFinished()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3024, container, false)
        rootView = binding.baseContainer

        loadModel()

        return rootView
    }

    override fun onDestroy() {
        // The binding may never have been inflated, so the WebView is destroyed only when it was,
        // before super.onDestroy.
        if (::binding.isInitialized) {
            binding.charView.destroyWebView()
        }
        super.onDestroy()
    }

    /**
     * There is no answer to grade here, so the status is 0 and the knowledge-point list is empty.
     */
    override fun getAnswerStatus(): Int {
        return 0
    }

    override fun buildKpList(answerResult: AnswerResult?): List<KnowledgePointState?> {
        return ArrayList()
    }

    override fun onQuestionReady() {
    }
}
