/*
 * Shows one intro step of a character lesson: bindData fills the view from an intro-animation
 * model, and on first resume the header animation plays together with the character's sound. When
 * that animation ends for the first time, two intro lines slide in and then the bottom buttons
 * appear. Tapping the answer button reveals the translation, scrolls to the bottom and reports the
 * question finished to the fragment listener. The speaker icon follows audio state events from the
 * default event bus, received between onStart and onStop, and audioState links a speaker tap to
 * the next event of state 0. Click and load-failure handlers live in the companion object and take
 * the fragment as an explicit argument.
 */
package com.teltatro.lesson.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.databinding.ReplayQuestionBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.introduction.AnimationUtils2
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.ToastHelper
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Q3002Fragment : BaseFragment() {

    private lateinit var binding:ReplayQuestionBinding;
    private var model:CharLessonModel.IntroAnimationQuestion? = null
    /**
     * True from the header animation's start or repeat until it ends or is cancelled.
     */
    var isPlaying:Boolean=false
    // -1: idle, 0: playback requested by the speaker button, 1: speaker animation running
    private var audioState:Int = -1
    /**
     * Lets only the first end of the header animation start the intro slide-in; later replays just
     * show the replay button again.
     */
    var isFirstTime=true
    /**
     * Makes onResume start the header animation and the automatic speaker click once per fragment
     * instance, not on every return to the foreground.
     */
    var firstAppear = true

    /**
     * Always reports 0, whatever the user has done on this step.
     */
    override fun getAnswerStatus(): Int {

        return 0
    }

    override fun onNextStep() {
    }

    override fun onQuestionReady() {
    }

    /**
     * Returns a new empty list for any result, including null, so this step adds no
     * knowledge-point states.
     */
    override fun buildKpList(answerResult: AnswerResult?): MutableList<KnowledgePointState> {
        return mutableListOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before bindData, which reads questionModel.
        loadArguments()
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_q3002, container, false);
        // The fragment's view is the binding's baseContainer rather than the binding root.
        rootView = binding.baseContainer

        bindData()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        if (firstAppear) {
            firstAppear = false
            // onResume follows onCreateView, so the click listener set in bindData is already
            // attached; performClick goes through onPlayClicked, setting audioState to 0 and
            // starting the character sound.
            binding.headImage.playAnimation()
            binding.btnSpeaker.performClick()
        }
    }

    override fun onStart() {
        super.onStart()

        // Paired with the unregister in onStop, so audio events that arrive while the fragment is
        // stopped do not touch the speaker icon.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Scrolls to the full height of the scroll view's direct child, which brings its bottom edge
     * into view.
     */
    private class ScrollRunnable(private val view: NestedScrollView) : Runnable {

        override fun run() {
            view.smoothScrollTo(0, view.getChildAt(0).getHeight())
        }
    }

    /**
     * Each intro line is made visible from its own animator's start callback, and the bottom
     * buttons appear only when the whole set has ended.
     */
    private fun showIntroAnimation(){
        // The !! throws a NullPointerException if the helper returns no animator.
        var intro1= AnimationUtils2.createSlideUpAnimator(binding.firstIntro,0)!!
        intro1.addListener(object:Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                binding.firstIntro.visible()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

        });
        var intro2=AnimationUtils2.createSlideUpAnimator(binding.secondIntro,50)!!;
        intro2.addListener(object: Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                binding.secondIntro.visible()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

        });
        // playTogether starts both animators at once, and the set's end callback fires only after
        // both have finished.
        var r=AnimatorSet()
        r.playTogether(intro1,intro2)
        r.addListener(object: Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.bottomBtnContainer.visible()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        });
        r.start()
    }
    /**
     * Reveals the translation and closes the step; once the slide-up has finished, the scroll view
     * moves to the bottom so the newly shown text is on screen.
     */
    private fun playTransition(){
        var intro=AnimationUtils2.createSlideUpAnimator(binding.translationText,0)!!;
        intro.addListener(object: Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                binding.translationText.visible()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

        });
        intro.addListener(object: Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
            }
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                val scrollView =binding.scrollView
                scrollView.post(ScrollRunnable(scrollView))
            }

            override fun onAnimationCancel(animation: Animator) {
            }

        })
        intro.start()
        // These calls run right after start(), not when the slide ends: the bottom buttons hide at
        // once, the panel is unhidden, the check state is set and the listener is told the
        // question is finished.
        binding.bottomBtnContainer.gone()
        setPanelHidden(false)
        changeCheckState(true)
        fragmentListener.onQuestionFinished()
    }
    private fun bindData(){
        // The panel stays hidden from here until playTransition shows the translation.
        setPanelHidden(true)
        try{
            // A model of any other type is logged and rethrown as a ClassCastException with its
            // own message, so the failure happens in onCreateView.
            model=questionModel.Model as CharLessonModel.IntroAnimationQuestion
            questionId=questionModel.MId.toString()
        }catch (e:ClassCastException){
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        clearPlayUnits()

        // Inside this block `it` is the model and `this` is still the fragment, which is what the
        // companion handlers receive.
        model?.let{


            binding.scrollView.minimumHeight=ScreenUtils.getScreenHeight(true)-ScreenUtils.getLessonActionBarHeight()
            binding.translationText.text=it.char.Trans
            binding.pinyinText.text=it.char.Pinyin
            binding.hanziText.text=it.char.getRealText()
            // split always returns at least one element, so first() does not throw, and text with
            // no newline leaves the second line null; for "A\nB\nC" the part "C" is never shown.
            var res=it.intro.split("\n")
            binding.firstIntro.text=res.first()
            binding.secondIntro.text=res.getOrNull(1)
            try {
                var jsonPathUrl=CharLessonModel.getAnimationResource(it.animation,it.currentCid)
                var str = CharLessonModel.getAnimationJson(requireContext(), jsonPathUrl.path)
                // In this lambda `it` is the load error, which shadows the model.
                binding.headImage.setFailureListener {
                    onAnimationLoadFailed(jsonPathUrl,this,it)
                }
                binding.headImage.setAnimationFromJson(str, null)
                binding.headImage.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        isPlaying = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (isFirstTime) {
                            isFirstTime = false
                            startIntroAnimation(this@Q3002Fragment)
                        }
                        // The replay button comes back after every run, not only the first.
                        binding.replayBtn.visible()
                        isPlaying = false
                    }


                    override fun onAnimationCancel(animation: Animator) {
                        isPlaying = false
                    }

                    override fun onAnimationStart(animation: Animator) {
                        isPlaying = true
                    }

                })

                // Tapping the animation itself replays it; the handler also hides the replay
                // button until the next end.
                binding.headImage.setOnClickListener {
                    onReplayClicked(this,it)
                }
            }catch (e:Exception){
                ToastHelper.createResToast(binding.headImage.context, R.string.err_check_file, Toast.LENGTH_LONG).show()
                showIntroAnimation()
                binding.bottomBtnContainer.visible()

            }
            // Here `view` is the tapped button and `it` is still the model, which the handler
            // needs to look up the sound.
            binding.btnSpeaker.setOnClickListener { view ->
                onPlayClicked(this, it, view)

            }
            binding.btnSpeaker.setOnLongClickListener { view ->
                onPlayLongClicked(this, it, view)

            }
            // In this lambda `it` is the tapped button, not the model.
            binding.showAnswerBtn.setOnClickListener {
                onTransClicked(this, it)
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            1, 2, 3 -> {
                if (audioState != 0) {
                    audioState = -1
                }
                context?.let {
                    // This return leaves the whole handler, not just the let block.
                    if (isRemoving()) {
                        return
                    }
                    binding.btnSpeaker.setImageDrawable(it.resources.getDrawable(R.drawable.stop_play_speaker))
                }
            }
            0->{
                if(audioState==0){
                    context?.let {
                        if (!isRemoving()) {
                            binding.btnSpeaker.setImageDrawable(it.resources.getDrawable(R.drawable.spekar_animation))
                            val drawable = binding.btnSpeaker.drawable as AnimationDrawable
                            drawable.start()
                        }
                    }
                    // Set even when the fragment is detached or being removed, so a pending tap is
                    // used up either way.
                    audioState=1
                }
            }

        }
    }

    /**
     * Each handler takes the fragment explicitly and reaches its private members, such as binding
     * and audioState.
     */
    companion object{
        fun startIntroAnimation(f:Q3002Fragment){
            f.showIntroAnimation()

        }
        fun getBinding(f:Q3002Fragment):ReplayQuestionBinding{
            return f.binding
        }

        /**
         * Handles failures the animation view reports after loading has begun: it deletes the file
         * at the resource's path, then shows the intro lines and bottom buttons; any exception
         * during this recovery is only printed.
         */
        private fun onAnimationLoadFailed(pathUrl: PathUrlPair, f:Q3002Fragment, e: Throwable){
            try{
                FileUtils2.deleteFile(pathUrl.path)
                ToastHelper.createResToast(f.binding.headImage.context, R.string.err_check_file, Toast.LENGTH_LONG).show()
                f.showIntroAnimation()
                f.binding.bottomBtnContainer.visible()
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
        private fun onTransClicked(f:Q3002Fragment,view:View){
            f.playTransition()
        }
        /**
         * Returning true consumes the long press, so the plain click handler does not also run for
         * it; setting audioState to 0 lets the next event of state 0 start the speaker animation.
         */
        private fun onPlayLongClicked(f:Q3002Fragment,model:CharLessonModel.IntroAnimationQuestion,view:View):Boolean{
            f.audioState=0
            f.playImmediately(CharLessonModel.getCharResource(model.char,model.currentCid))//get sound
            return true
        }
        /**
         * Unlike the long press, this plays through playWithSlow with true, and it is also the
         * path the automatic click in onResume takes.
         */
        private fun onPlayClicked(f:Q3002Fragment,model:CharLessonModel.IntroAnimationQuestion,view:View){
            f.audioState=0
            f.playWithSlow(CharLessonModel.getCharResource(model.char,model.currentCid),true)//get sound

        }
        /**
         * Only the header animation's end listener shows the replay button again.
         */
        private fun onReplayClicked(f:Q3002Fragment,view:View){
            var r=f.binding.replayBtn;
            r.gone()
            f.binding.headImage.playAnimation()

        }

    }
}
