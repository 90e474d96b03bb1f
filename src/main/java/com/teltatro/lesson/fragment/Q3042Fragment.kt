/*
 * Presents a character card with its translation, pinyin, the character itself, a mnemonic line, a
 * formatted hint and an image, and keeps the translation hidden until the show-answer button is
 * pressed. onCreateView loads the arguments, inflates the layout and calls bindModel, which fills
 * the views and wires the buttons. onFirstResume then plays the intro slide-up and clicks the
 * speaker button in code, so audio starts without a tap. The speaker listeners and the EventBus
 * subscriber share audioState to decide when the speaker icon switches to its animated drawable,
 * and events are only received between onStart and onStop.
 */
package com.teltatro.lesson.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.databinding.WordCardBinding8
import com.teltatro.event.AudioStateEvent
import com.teltatro.introduction.AnimationUtils2
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("WeakerAccess")
class Q3042Fragment : BaseFragment() {

    private var model: CharLessonModel.CharWithMnemonicAlt? = null
    private lateinit var binding: WordCardBinding8
    private var playing = false
    private var firstTime = true
    // 0 after the speaker button requested playback, 1 while its animation runs, -1 otherwise
    private var audioState = -1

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
        binding = DataBindingUtil.inflate(inflater, R.layout.word_card, container, false)
        // The binding's base container becomes rootView and is the view returned to the fragment.
        rootView = binding.baseContainer
        bindModel()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so audio events that arrive while the fragment is
        // stopped never reach onAudioStateChangeEvent.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onFirstResume() {
        super.onFirstResume()
        playIntroAnimation()
        // performClick runs the speaker click listener set in bindModel, which sets audioState to
        // 0 and starts slow playback.
        binding.btnSpeaker.performClick()
    }

    private fun playIntroAnimation() {
        // Each text view becomes visible only when its own animator starts, and the non-null
        // assertion throws if the helper returns no animator.
        var intro1Anim = AnimationUtils2.createSlideUpAnimator(binding.intro1, 500)!!
        intro1Anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                binding.intro1.visible()
            }

        })
        var intro2Anim = AnimationUtils2.createSlideUpAnimator(binding.intro2, 550)!!
        intro2Anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                binding.intro2.visible()
            }

        })

        // The set ends when the longer of the two animators ends, and only then does the bottom
        // button container appear, so the show-answer button cannot be reached during the intro.
        var animatorSet = AnimatorSet()
        animatorSet.playTogether(intro1Anim, intro2Anim)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.bottomBtnContainer.visible()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    private fun playTransAnimation() {
        // The translation becomes visible when its slide-up starts.
        var trandAnim = AnimationUtils2.createSlideUpAnimator(binding.translation, 0)!!
        trandAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                binding.translation.visible()

            }

        })
        trandAnim.start()
        // These two calls run right after start() rather than when the animation ends, so the
        // panel is shown while the translation is still sliding in.
        setPanelHidden(false)
        changeCheckState(true)
    }

    private fun bindModel() {
        // The panel stays hidden from binding until playTransAnimation shows it again.
        setPanelHidden(true)
        try {
            // A model of the wrong type is rethrown as a ClassCastException with a message, and
            // questionId is only assigned once the cast succeeds.
            model = questionModel.Model as CharLessonModel.CharWithMnemonicAlt
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        clearPlayUnits()
        model?.let { question ->
            fragmentListener.reset()
            binding.translation.text = question.char.Trans
            binding.pinyin.text = question.char.Pinyin
            binding.hanzi.text = question.char.getRealText()
            binding.intro1.text = question.char.Mnemonic?.text
            val pattern = requireContext().getString(R.string.mnemonic_hint_text)
            binding.intro2.text = String.format(pattern, question.char.getRealText())

            // If the character has no mnemonic, info is null and no image is loaded.
            val info = question.char.Mnemonic?.let { source ->
                CharLessonModel.getMnemonicResource(source, question.currentCid)
            }
            info?.let {
                ImageUtils.loadImage(binding.headImage.context, binding.headImage, it.path, it.url)
            }
            // The image width is derived from the space left over: (parent height − getDp(74) −
            // bottom container height − image top margin) × 1.5. For example, with a parent of
            // 2000, getDp(74)=222, a bottom container of 1200 and a margin of 30, the result is
            // 548 × 1.5 = 822. That is less than a measured width of 1080, so the width becomes
            // max(getDp(200), 822).
            addAndRemoveGlobalLayout(binding.bottomContainer) {
                binding.scrollView.minimumHeight = binding.baseContainer.measuredHeight
                val bottomSheetHeight = binding.bottomContainer.measuredHeight
                val bottomSheetMinHeight = getDp(74)
                val parentLayoutHeight = binding.scrollView.minimumHeight
                val betterImageHeight = ((parentLayoutHeight - bottomSheetMinHeight - bottomSheetHeight - ((binding.headImage.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) * 1.5).roundToInt()
                val imageSize = getDp(200)

                // The width is only ever narrowed, never widened, and getDp(200) sets the lower
                // bound.
                if (betterImageHeight < binding.headImage.measuredWidth) {
                    (binding.headImage.layoutParams as ConstraintLayout.LayoutParams).width = maxOf(imageSize, betterImageHeight)
                }

            }
            // A tap plays the sound slowly and a long press plays it at once. Both set audioState
            // to 0 so that the next state-0 event starts the icon animation. Returning true from
            // the long-click listener consumes the press, so the click listener does not also
            // fire.
            binding.btnSpeaker.setOnClickListener {
                audioState = 0
                playWithSlow(CharLessonModel.getCharResource(question.char, question.currentCid), true)
            }
            binding.btnSpeaker.setOnLongClickListener {
                audioState = 0
                playImmediately(CharLessonModel.getCharResource(question.char, question.currentCid))
                true
            }

            // The buttons are hidden before the translation is revealed, so show-answer can only
            // be used once.
            binding.showAnswer.setOnClickListener {
                binding.bottomBtnContainer.gone()
                playTransAnimation()
            }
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




    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        // States 1, 2 and 3 restore the static icon and clear audioState unless a request is still
        // pending at 0. State 0 animates the icon only when a request is pending, then moves
        // audioState to 1. For example, a tap sets 0, event 0 animates the icon and sets 1, and
        // event 2 then sets −1. The view guard skips the icon updates when the fragment has no
        // context or is being removed, but audioState still changes.
        when (event.state) {
            1, 2, 3 -> {
                if (audioState != 0) {
                    audioState = -1
                }

                if (context != null && !isRemoving) {
                    binding.btnSpeaker.setImageDrawable(context!!.resources.getDrawable(R.drawable.volume_view_drawable_2))
                }
            }
            0 -> {
                if (audioState == 0) {
                    if (context != null && !isRemoving) {
                        binding.btnSpeaker.setImageDrawable(context!!.resources.getDrawable(R.drawable.volume_view_drawable_1))
                        (binding.btnSpeaker.drawable as AnimationDrawable).start()
                    }
                    audioState = 1
                }
            }
        }
    }
}
