/*
 * Shows a lesson tip screen: an optional header, either a Lottie animation or an image, above a
 * column of texts that fade in together. onCreateView loads the arguments, inflates the layout,
 * replaces the shared animatorSet and calls renderModel. renderModel casts the question model,
 * hides the panel and picks a header branch by type. Each branch then calls showTexts to build
 * views and fade animators into animatorSet, and playAnimatorSetWithDelay to start it. When the
 * set ends, the panel is shown and the check state is set to true. The answer hooks do nothing and
 * report no knowledge points.
 */
package com.teltatro.lesson.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.databinding.AnimatedTipLayoutBinding
import com.teltatro.introduction.AnimationUtils2
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.common.ImageUtils
import com.teltatro.views.BindingFrameLayout
import com.zalsalix.ext.gone
import com.zalsalix.ext.getDp
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

class Q3040Fragment : BaseFragment() {
    private lateinit var binding: AnimatedTipLayoutBinding
    private var model: CharLessonModel.HeaderTextsResource? = null
    /**
     * Shared between showTexts, which fills it, and playAnimatorSetWithDelay, which starts it, so
     * showTexts must run first.
     */
    var animatorSet =AnimatorSet()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3040, container, false)
        rootView = binding.tipContainer
        // The old set is stripped of listeners and cancelled before being replaced, so an earlier
        // set cannot still fire its end listener when the view is created again.
        animatorSet.removeAllListeners()
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        renderModel()
        return rootView
    }

    /**
     * Appends a 0-to-1 fade lasting 400 ms for the view, so the caller can play all fades as one
     * set.
     */
    private fun addFadeInAnimator(list:MutableList<Animator>,view: View){
        val textFadeOut = AnimationUtils2.createFadeAnimatorSet(0f, 1f, 400, view)
        textFadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                view.alpha = 1f
            }

        })
        list.add(textFadeOut)
    }

    /**
     * For every string after the first, a spacer with 40 dp top and bottom margins goes in first.
     * For example, three strings give text, spacer, text, spacer, text: five views and five
     * animators, all starting at alpha 0 and fading at once. An empty list adds nothing.
     */
    public fun showTexts(ss:List<String>){
        //遍历ss，然后添加到 text layout中，用to spanned
        val list = mutableListOf<Animator>()
        ss.forEachIndexed { index, s ->
            if(index != 0){
                //如果不是第一个，就添加到view中
                val subLayout= BindingFrameLayout(requireContext())
                val param = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                param.topMargin = getDp(40)
                param.bottomMargin = getDp(40)
                subLayout.layoutParams = param
                subLayout.alpha = 0f
                addFadeInAnimator(list, subLayout)
                binding.textsLayout.addView(subLayout)
            }
            //添加text
            val textView = TextView(requireContext())
            val p = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            p.leftMargin = getDp(20)
            p.rightMargin = getDp(20)
            // Adds 1 px to each line and multiplies the spacing by 1.2.
            textView.setLineSpacing(1f, 1.2f)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            textView.setTextColor(requireAttrColor(requireContext(), R.attr.content1))
            textView.layoutParams = p
            textView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            textView.alpha = 0f
            textView.text = s.highlight(requireColor(requireContext(), R.color.tips_green))
            addFadeInAnimator(list, textView)
            binding.textsLayout.addView(textView)
        }
        // Queues every fade in the set without starting it; a second call would add more animators
        // to the same set.
        animatorSet.playTogether(list)
    }

    /**
     * Each call adds another end listener. That listener undoes the setPanelHidden(true) made in
     * renderModel once all fades finish.
     */
    fun playAnimatorSetWithDelay(delay: Long){
        animatorSet.startDelay = delay
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                setPanelHidden(false)
                changeCheckState(true)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        animatorSet.start()
    }

    /**
     * A model of any other class is reported as a ClassCastException with its own message, after
     * printing the original trace.
     */
    fun renderModel() {
        try {
            model = questionModel.Model as CharLessonModel.HeaderTextsResource
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        setPanelHidden(true)
        fragmentListener.reset()

        model?.let {
            val header = it.header
            header?.let { header ->
                when(header.type){
                    1 -> {
                        //移除图片
                        binding.picImage.gone()
                        //显示动画
                        binding.animationView.visible()
                        val resource = CharLessonModel.getAnimationResource(header.filename, it.currentCid)
                        // If Lottie fails to load the composition, the cached file is deleted.
                        binding.animationView.setFailureListener { e ->
                            deleteCorruptFile(resource, e)
                        }
                        // If the JSON cannot be read or parsed, the file is deleted and errors
                        // from the deletion are only printed; the texts are still shown.
                        try {
                            val j = CharLessonModel.getAnimationJson(requireContext(), resource.path)
                            binding.animationView.setAnimationFromJson(j,null)
                        } catch (e: Exception) {
                            try {
                                FileUtils2.deleteFile(resource.path)
                            } catch (fe: Exception) {
                                fe.printStackTrace()
                            }
                        }

                        //显示文字
                        showTexts(it.texts)
                        //真正执行文字的动画
                        playAnimatorSetWithDelay(0)
                        // The animation plays 500 ms after its composition loads, while the texts
                        // start fading at once.
                        binding.animationView.addLottieOnCompositionLoadedListener { composition ->
                            binding.animationView.postDelayed( {
                                binding.animationView.playAnimation()
                            }, 500)
                        }
                    }
                    // With an image header, the texts wait 500 ms before fading in.
                    2 -> {
                        binding.animationView.gone()
                        binding.picImage.visible()
                        val resource = CharLessonModel.getImageResource(header.filename, it.currentCid)
                        ImageUtils.loadImage(requireContext(), binding.picImage, resource.path, resource.url)
                        showTexts(it.texts)
                        playAnimatorSetWithDelay(500)
                    }
                }
            }
            // With no header, the upper area is hidden and the texts fade in with no delay.
            if(header == null){
                binding.upLayout.gone()
                showTexts(it.texts)
                playAnimatorSetWithDelay(0)
            }
        }
    }

    /**
     * Deletion errors are printed and swallowed, so the failure listener never throws.
     */
    private fun deleteCorruptFile(resource: PathUrlPair, e: Throwable) {
        try {
            FileUtils2.deleteFile(resource.path)
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }


    /**
     * The question hooks are empty: no knowledge points are built and the answer status is always
     * 0.
     */
    override fun onQuestionReady() {
    }

    override fun buildKpList(u: AnswerResult?): MutableList<KnowledgePointState> {
        return mutableListOf()
    }

    override fun getAnswerStatus(): Int {
        return 0
    }

    override fun onNextStep() {
    }
}
