/*
 * A single-character exercise plays a character animation, then slides in a prompt and two answer
 * cards: one shows the character's translation and the other shows a distractor option. After the
 * fragment inflates its layout, setupContent fills in the text and wires up the animation, the
 * speaker and the card listeners. The entrance slide-in runs after the animation's first playback
 * ends, or as a fallback when the animation fails to load. A correct tap locks both cards, posts a
 * TypeEvent, reports the question finished and explodes the card; 300 ms later, playExitAnimations
 * fades the quiz out and reveals the translation. The speaker icon follows AudioStateEvents
 * through audioState, and the EventBus subscription lasts only from onStart to onStop.
 */
package com.teltatro.lesson.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.databinding.ExerciseCardBinding2
import com.teltatro.event.AudioStateEvent
import com.teltatro.event.TypeEvent
import com.teltatro.introduction.AnimationUtils2
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.utils.common.ToastHelper
import com.teltatro.views.widgets.ExplodeView
import com.zalsalix.ext.gone
import com.zalsalix.ext.realText
import com.zalsalix.ext.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Q3001Fragment : BaseFragment() {
    private lateinit var binding: ExerciseCardBinding2
    /**
     * Set in setupContent by casting questionModel.Model. Every later use dereferences it with !!,
     * so the listeners rely on it having been set.
     */
    private var model: CharLessonModel.CharAnimationModel? = null
    /**
     * True from the start or a repeat of the headImage animation until it ends or is cancelled;
     * only the headImage listener writes it.
     */
    var isPlaying: Boolean = false
    /**
     * Tracks the speaker. -1 means idle, 0 means this fragment asked for playback, and 1 means the
     * start event arrived and the icon animation is running. A speaker tap sets 0, a state-0 event
     * then moves it to 1, and states 1 to 3 drop it back to -1.
     */
    private var audioState = -1
    /**
     * Lets only the first completed headImage playback trigger the entrance slide-in; later
     * replays just show the replay button again.
     */
    var firstTime: Boolean = true
    /**
     * Makes onResume auto-play the animation and the audio only on the first resume.
     */
    var firstAppear: Boolean = true
    /**
     * Set on a correct tap so that a wrong-answer shake still running cannot make the cards
     * clickable again afterwards.
     */
    private var answered: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        loadArguments()
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_q3001, container, false)
        // rootView is kept because the correct-answer handlers post the delayed exit animation on
        // it.
        rootView = binding.baseContainer

        // The content is bound only after the binding exists, since setupContent writes into its
        // views and attaches listeners to them.
        setupContent()
        return rootView
    }

    /**
     * Builds one slide-up animator per quiz view, passing 0, 50, 50 and 100 to
     * createSlideUpAnimator. Each view becomes visible only when its own animator starts, so views
     * appear as they slide.
     */
    private fun playEntranceAnimations() {
        val Qa = AnimationUtils2.createSlideUpAnimator(binding.guess, 0)!!

        Qa.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                binding.guess.visible()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

        })
        val ab = AnimationUtils2.createSlideUpAnimator(binding.card1, 50)!!
        ab.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                binding.card1.visible()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

        })

        val ac = AnimationUtils2.createSlideUpAnimator(binding.card2, 50)!!
        ac.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                binding.card2.visible()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

        })
        val shu = AnimationUtils2.createSlideUpAnimator(binding.choose, 100)!!
        shu.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                binding.choose.visible()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

        })
        // This second listener on the choose animator makes both cards clickable once the last
        // view has finished sliding in.
        shu.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.card1.setClickable(true)
                binding.card2.setClickable(true)
            }

            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }

        })
        // All four animators start together; the per-view values passed above decide how they line
        // up.
        val kai = AnimatorSet()
        kai.playTogether(Qa, ab, ac, shu)
        kai.start()

    }

    /**
     * Fades the prompt, both cards and the choose view from 1 to 0 over 400 ms. When the fade
     * ends, it hides those views and both explode views, then slides in the translation and
     * lastContainer.
     */
    private fun playExitAnimations() {
        val Qa = AnimationUtils2.createFadeAnimatorSet(
            1.0f, 0.0f, 400, binding.guess, binding.card1, binding.card2,
            binding.choose
        )!!

        Qa.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.guess.gone()
                binding.card1.gone()
                binding.card2.gone()
                binding.choose.gone()
                binding.explode2.gone()
                binding.explode1.gone()
                val animatorSet = AnimatorSet()
                val ee = AnimationUtils2.createSlideUpAnimator(binding.translation, 0)!!
                ee.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        binding.translation.visible()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                val 跳 = AnimationUtils2.createSlideUpAnimator(binding.lastContainer, 50)!!
                跳.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        binding.lastContainer.visible()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    // The panel is shown and the check state enabled only after the translation
                    // has finished sliding in.
                    override fun onAnimationEnd(animation: Animator) {
                        setPanelHidden(false)
                        changeCheckState(true)
                    }

                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                })
                animatorSet.playTogether(ee, 跳)
                animatorSet.start()
            }

            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }

        })

        Qa.start()
    }


    private fun setupContent() {
        // The panel stays hidden until the question is answered or the animation fallback runs.
        setPanelHidden(true)
        // A model of the wrong type is rethrown as a ClassCastException, so building the fragment
        // fails instead of showing a half-bound card.
        try {
            model = questionModel.Model as CharLessonModel.CharAnimationModel
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        clearPlayUnits()

        // With a null model, nothing is bound and no listeners are attached.
        if (model != null) {
            // The prompt comes from formatting the q3_guess_char_meaning string with the
            // character's text.
            binding.guess.setText(
                String.format(
                    requireContext().getString(
                        R.string.q3_guess_char_meaning
                    ), model!!.char.realText
                )
            )
            binding.translation.setText(model!!.char.Trans)
            binding.mnemonics1.setText(model!!.char.Mnemonic?.text)
            binding.pinyin.setText(model!!.char.Pinyin)
            binding.hanzi.setText(model!!.char.realText)

            // The minimum height is the screen height minus the lesson action bar, so the scroll
            // content fills the area below the bar.
            binding.scrollView.setMinimumHeight(
                ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()
            )
            // Any exception while resolving or parsing the animation falls through to the same
            // fallback that the failure listener runs.
            try {
                val anim =
                    CharLessonModel.getAnimationResource(
                        model!!.animation,
                        model!!.currentCid
                    )
                val animJson =
                    CharLessonModel.getAnimationJson(requireContext(), anim.path)

                // On a load failure, the cached animation file is deleted and a toast is shown.
                // The fallback then shows the panel, enables checking, reports the question
                // finished and plays the entrance animations, so the quiz can still be answered
                // without the animation.
                binding.headImage.setFailureListener { result ->
                    try {
                        FileUtils2.deleteFile(anim.path)
                        ToastHelper.createResToast(
                            binding.headImage.context,
                            R.string.animation_error_tips,
                            Toast.LENGTH_LONG
                        ).show()
                        setPanelHidden(false)
                        changeCheckState(true)
                        fragmentListener.onQuestionFinished()
                        playEntranceAnimations()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                binding.headImage.setAnimationFromJson(animJson, null)
                binding.headImage.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {
                        isPlaying = false
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // Only the first completed playback brings in the quiz; replays only
                        // restore the replay button.
                        if (firstTime) {
                            firstTime = false
                            playEntranceAnimations()
                        }

                        binding.replayBtn.visible()
                        isPlaying = false
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                        isPlaying = true
                    }

                    override fun onAnimationStart(animator: Animator) {
                        isPlaying = true
                    }
                })
                // Tapping the image hides the replay button and plays the animation from the head
                // view again; the button comes back when that playback ends.
                binding.headImage.setOnClickListener { v ->
                    binding.replayBtn.gone()
                    binding.headImage.playAnimation()
                }
            } catch (e: java.lang.Exception) {
                ToastHelper.createResToast(
                    binding.headImage.context,
                    R.string.animation_error_tips,
                    Toast.LENGTH_LONG
                ).show()
                setPanelHidden(false)
                changeCheckState(true)
                fragmentListener.onQuestionFinished()
                playEntranceAnimations()
            }

            val options: MutableList<String?> = java.util.ArrayList()
            options.add(model!!.option)
            options.add(model!!.char.Trans)
            options.shuffle(NumberUtils.getRandomSeed())

            // order 0 puts the correct translation on the first card
            val order = listOf(0, 1).random()
            // With order 0, firstButton is true and secondButton is false, so card1 shows Trans
            // and card2 shows the option. With order 1, the defaults stay, so card1 shows the
            // option and card2 shows Trans.
            var firstButton = false
            var secondButton = true
            if (order == 0) {
                firstButton = true
                secondButton = !firstButton
            }

            binding.card1Text.setText(if (firstButton) model!!.char.Trans else model!!.option)
            binding.card2Text.setText(if (secondButton) model!!.char.Trans else model!!.option)
            binding.card1.setClickable(false)

            binding.card2.setClickable(false)
            // Setting audioState to 0 marks the next state-0 audio event as belonging to this
            // fragment, so that event animates the speaker icon.
            binding.btnSpeaker.setOnClickListener { v ->
                audioState = 0
                playWithSlow(
                    CharLessonModel.getCharResource(
                        model!!.char,
                        model!!.currentCid
                    ), true
                )
            }
            // A long press plays the sound through playImmediately and returns true, which
            // consumes the press.
            binding.btnSpeaker.setOnLongClickListener { v ->
                audioState = 0
                playImmediately(
                    CharLessonModel.getCharResource(
                        model!!.char,
                        model!!.currentCid
                    )
                )
                true
            }
            // Card1 holds the translation only when order is 0, so that is the only case in which
            // a tap on it counts as correct.
            binding.card1.setOnClickListener { v ->
                if (order == 0) {
                    // The other card is reset to the normal background, in case an earlier wrong
                    // tap had coloured it.
                    binding.card2.setCardBackgroundColor(
                        ThemeResources.getThemeAttrColor(
                            context,
                            R.attr.cc_ct_normal_bg
                        )
                    )
                    binding.card1.setCardBackgroundColor(
                        ThemeResources.getThemeAttrColor(
                            context,
                            R.attr.cc_ct_correct_bg
                        )
                    )
                    binding.card1.setClickable(false)
                    binding.card2.setClickable(false)
                    // Setting answered before the explode animation keeps any running shake from
                    // re-enabling the cards.
                    answered = true
                    EventBus.getDefault().post(TypeEvent(0))

                    fragmentListener.onQuestionFinished()
                    binding.explode1.explode(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.explode1.gone()

                            // The exit sequence starts 300 ms after the explosion ends and its
                            // view is hidden.
                            rootView.postDelayed({ playExitAnimations() }, 300)
                        }
                    })
                } else {
                    // A wrong tap leaves the card in the wrong colour and shakes it along X
                    // through -50, 0, 50 and 0 over 300 ms. The answer stays open, so another tap
                    // is possible.
                    binding.card1.setCardBackgroundColor(
                        ThemeResources.getThemeAttrColor(
                            context,
                            R.attr.cc_ct_wrong_bg
                        )
                    )
                    val mCardPosition1: ObjectAnimator = ObjectAnimator.ofFloat(
                        binding.card1, View.TRANSLATION_X,
                        -50f, 0f, 50f, 0f
                    )
                    mCardPosition1.setDuration(300)
                    mCardPosition1.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        // At the end of the shake, both cards are made clickable again, unless a
                        // correct answer was given in the meantime.
                        override fun onAnimationEnd(animation: Animator) {
                            if (!answered) {
                                binding.card1.setClickable(true)
                                binding.card2.setClickable(true)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    mCardPosition1.start()
                }
            }
            // This mirrors card1: card2 is correct only when order is 1.
            binding.card2.setOnClickListener { v ->
                if (order == 1) {
                    binding.card1.setCardBackgroundColor(
                        ThemeResources.getThemeAttrColor(
                            context,
                            R.attr.cc_ct_normal_bg
                        )
                    )
                    binding.card2.setCardBackgroundColor(
                        ThemeResources.getThemeAttrColor(
                            context,
                            R.attr.cc_ct_correct_bg
                        )
                    )
                    binding.card1.setClickable(false)
                    binding.card2.setClickable(false)
                    answered = true

                    EventBus.getDefault().post(TypeEvent(0))
                    fragmentListener.onQuestionFinished()
                    binding.explode2.explode(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.explode2.gone()
                            rootView.postDelayed({ playExitAnimations() }, 300)
                        }
                    })
                } else {
                    binding.card2.setCardBackgroundColor(
                        ThemeResources.getThemeAttrColor(
                            context,
                            R.attr.cc_ct_wrong_bg
                        )
                    )
                    val mCardPosition2: ObjectAnimator = ObjectAnimator.ofFloat(
                        binding.card2, View.TRANSLATION_X,
                        -50f, 0f, 50f, 0f
                    )
                    mCardPosition2.setDuration(300)
                    mCardPosition2.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            if (!answered) {
                                binding.card1.setClickable(true)
                                binding.card2.setClickable(true)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    mCardPosition2.start()
                }
            }
        }
    }

    /**
     * This fragment always reports status 0 and builds no knowledge points; the outcome is
     * signalled through TypeEvent and onQuestionFinished instead.
     */
    override fun getAnswerStatus(): Int {
        return 0
    }

    protected override fun buildKpList(result: AnswerResult?): List<KnowledgePointState> {
        return java.util.ArrayList()
    }

    public override fun onQuestionReady() {
    }

    public override fun onNextStep() {
    }

    /**
     * On the first resume, the head animation starts and a speaker tap is simulated, so the
     * pronunciation plays with audioState set to 0. Later resumes change nothing.
     */
    override fun onResume() {
        super.onResume()
        if (firstAppear) {
            firstAppear = false
            binding.headImage.playAnimation()
            binding.btnSpeaker.performClick()
        }
    }

    /**
     * Audio events are received only between onStart and onStop, so the speaker icon is not
     * updated while the fragment is stopped.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Events are delivered on the main thread, where the speaker view is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            // A start event animates the icon only if this fragment asked for playback. The
            // drawable swap is skipped when the fragment is detached or being removed, but
            // audioState still becomes 1.
            0 -> if (audioState == 0) {
                if (context != null && !this.isRemoving) {
                    binding.btnSpeaker.setImageDrawable(
                        context!!.resources.getDrawable(
                            R.drawable.speaker_play_highlight
                        )
                    )

                    val speakerPlayAnim = binding.btnSpeaker.drawable

                    (speakerPlayAnim as AnimationDrawable).start()
                }
                audioState = 1
            }

            // For states 1 to 3, audioState is reset to -1 unless it is still 0, which means a
            // request whose start event has not yet arrived. For example, audioState 1 with state
            // 2 becomes -1. The static icon is then restored if the fragment is still attached.
            1, 2, 3 -> {
                if (audioState != 0) audioState = -1
                if (context == null || this.isRemoving) return
                binding.btnSpeaker.setImageDrawable(
                    context!!.resources.getDrawable(
                        R.drawable.ic_470
                    )
                )
            }
        }
    }
}
