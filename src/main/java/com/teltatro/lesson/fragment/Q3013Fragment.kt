/*
 * Shows a card for one character component with its text, explanation, mnemonic image and, when an
 * audio resource exists, its pinyin and a speaker button. The card needs no answer: bindComponent
 * reports the question finished as soon as it has read the model. The audio plays once on first
 * resume and again on a tap or long press. playState links these play requests to AudioStateEvents
 * from EventBus, which arrive only between onStart and onStop and switch the speaker icon between
 * static and animated. After the first layout, a posted pass decides whether the top block or the
 * button yields when both cannot fit the screen.
 */
package com.teltatro.lesson.fragment

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.databinding.CharacterCardBinding2
import com.teltatro.event.AudioStateEvent
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Q3013Fragment : BaseFragment() {
    private var lessonModel: CharLessonModel.ComponentInputModel? = null

    private var componentResource: MediaSource? = null

    /**
     * -1 means no pending play, 0 means this fragment has asked for audio, and 1 means the
     * animated icon was started for that request.
     */
    private var playState : Int = -1

    private lateinit var binding: CharacterCardBinding2


    private fun bindComponent() {
        try {
            lessonModel = questionModel.Model as CharLessonModel.ComponentInputModel
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        clearPlayUnits()

        // The check state and the finished call come first, because this card has nothing to
        // answer.
        changeCheckState(true)
        fragmentListener.onQuestionFinished()

        lessonModel?.let { m ->
            //发音
            componentResource = CharLessonModel.getComponentResource(m.component, m.currentCid)
            // Without a resource, the pinyin and speaker stay in their layout state and get no
            // listeners.
            componentResource?.let { res ->
                binding.pinyin.visible()
                binding.btnSpeaker.visible()
                binding.pinyin.text = PinyinUtils2.joinPinyinSyllables(m.component.pinyin)
                binding.btnSpeaker.setOnClickListener {
                    playState = 0
                    fragmentListener.playAudio(res, false, "", true)
                }
                binding.btnSpeaker.setOnLongClickListener {
                    playState = 0
                    // A long press asks for the same audio at the speed from getLongSlow, and
                    // returning true consumes the press so the normal click does not fire as well.
                    fragmentListener.playAudioWithSpeed(res, false, "", true, getLongSlow())
                    true
                }
            }

            //汉字
            binding.hanzi.text = m.component.getRealText()

            //释义
            binding.trans.text = m.component.explanation

            //联想框
            binding.mnemonics.text = m.component.mnemonic?.text
            m.component.mnemonic?.let { mn ->
                val mnemonicUrl = CharLessonModel.getMnemonicResource(mn, m.currentCid)
                ImageUtils.loadImage(binding.headImage.getContext(), binding.headImage,
                        mnemonicUrl.path, mnemonicUrl.url)
            }

            //通符符
            if (m.component.isSingle) {
                binding.singleHint.visible()
            } else {
                binding.singleHint.invisible()
            }
            // This runs after the isSingle branch, so outside char_lesson the hint is gone
            // whatever isSingle holds.
            if (m.currentCid != "char_lesson") {
                binding.singleHint.gone()
            }

            // Posting waits for the first layout, so the heights read below are measured values
            // rather than 0.
            binding.button.post {
                var btn = binding.button.height
                var top = binding.top.height
                var dp = getDp(69)
                // From API 35 the bottom system-bar inset is taken off the screen height, so the
                // check uses only the space above the bars.
                var baseHeight =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
          
              val wm =
                  requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
              val insets = WindowInsetsCompat.toWindowInsetsCompat(wm.currentWindowMetrics.windowInsets).getInsets(
                  WindowInsetsCompat.Type.systemBars())
              ScreenUtils.getScreenHeight(true) - insets.bottom
            }
            else{
                ScreenUtils.getScreenHeight(true)
            }
           // Example: a 2000px screen with a 100px inset gives a base of 1900, and at density 3
           // the 69dp margin is 207, leaving 1693. A 200px button and a 1600px top sum to 1800,
           // which exceeds 1693, so top is pinned above the button.
           if (btn + top > baseHeight - dp) {
                var params = binding.top.layoutParams as RelativeLayout.LayoutParams
                // The rule is added to the existing params, and the requestLayout below applies
                // it.
                params.addRule(RelativeLayout.ABOVE, R.id.button)
            } else {
                var params = binding.button.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.BELOW, R.id.space)
            }
            binding.baseContainer.requestLayout()
        }
    }
    }

    override fun onQuestionReady() {
    }

    /**
     * Autoplay sets playState to 0 like a tap does, so the matching 0 event starts the icon
     * animation.
     */
    override fun onFirstResume() {
        super.onFirstResume()

        componentResource?.let {
            playState = 0
            fragmentListener.playAudio(it, false, "", true)
        }
    }

    override fun getAnswerStatus(): Int {
        lockFragment()
        return 0
    }

    override fun onNextStep() {

    }

    override fun buildKpList(answerResult: AnswerResult?): List<KnowledgePointState> {
        return mutableListOf<KnowledgePointState>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3013, container, false);
        binding.hanzi.localeChina()
        rootView = binding.baseContainer
        bindComponent()

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop, so events reach the fragment only
        // while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(e: AudioStateEvent) {
        componentResource?.let { _ ->
            when (e.state) {
                1, 2, 3 -> {
                    // A pending request (0) survives these states, so a 0 event arriving later
                    // still animates. Example: tap sets 0, event 0 sets 1, then event 2 resets it
                    // to -1.
                    if (playState != 0) {
                        playState = -1
                    }
                    context?.let { ctx ->
                        if (isRemoving) {
                            // This return leaves the whole handler, so the icon is not touched
                            // while the fragment is being removed.
                            return
                        }
                        binding.btnSpeaker.setImageDrawable(ctx.resources.getDrawable(R.drawable.ic_voice_play))
                    }
                }
                // Only a request from this fragment (playState 0) swaps in the animated icon, and
                // it does so at most once per request, because playState then becomes 1.
                0 -> if (playState == 0) {
                    context?.let { ctx ->
                        if (!isRemoving) {
                            binding.btnSpeaker.setImageDrawable(ctx.resources.getDrawable(R.drawable.speaker_icon))
                            (binding.btnSpeaker.getDrawable() as AnimationDrawable).start()
                        }
                    }
                    playState = 1
                }
            }
        }
    }
}
