/*
 * Shows one chat sentence as word views with its translation, a speaker button and a judgement
 * panel. bind fills the word flow through TextFlowUtils and picks the judgement look from a state
 * code, but rebuilds only when the revision number changes. After each rebuild it posts a width
 * check that stretches the judgement panel to full width once layout has measured it.
 * setSentenceAudio stores the path and rate that a speaker tap later posts on the EventBus, and
 * setRole switches the bubble between user styling and other-speaker styling.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.databinding.JudgeSentenceBinding
import com.teltatro.event.ResourceEvent
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.LabelButton
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import org.greenrobot.eventbus.EventBus

class ChatSentenceLayout @JvmOverloads constructor(context: Context, attri: AttributeSet? = null)
    : FrameLayout(context, attri) {

    private val binding: JudgeSentenceBinding
    val thinking = "🤔"
    val correct = "👍"
    private val inflater: LayoutInflater
    /**
     * Set by setSentenceAudio and read at tap time, so a later setSentenceAudio call changes what
     * the next tap requests.
     */
    private var path: String = ""
    private var playbackRate: Float = -1f
    /**
     * Revision of the last completed bind; -1 means nothing has been bound yet.
     */
    private var lastRevision: Int = -1

    init {
        inflater = LayoutInflater.from(context)
        val inflaterService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflaterService, R.layout.layout_chat_sentence, this, true)
        binding.step.updateTextSizeConfig(TextFontSizeConfig.StrandardSize())
        binding.step.setContent(LabelButton.getWordForHeightMeasurement())
        // Each tap posts a new ResourceEvent to whichever EventBus subscriber takes it. The event
        // carries the stored path, the stored playbackRate in its progress field, and the speaker
        // view itself.
        binding.speaker.setOnClickListener { v ->
            val event = ResourceEvent("end", PathUrlPair(path, ""), binding.speaker)
            event.progress = playbackRate
            EventBus.getDefault().post(event)
        }
    }

    fun hideSpeaker() {
        binding.speaker.gone()
    }

    fun setSentenceAudio(path: String, playbackRate: Float = -1f) {
        this.path = path
        this.playbackRate = playbackRate
    }

    fun getSpeaker(): ImageView {
        return binding.speaker
    }

    fun bind(sentence: Sentence2, state: Int, feedbackInfo: List<String>, revision: Int, lis: TextFlowUtils.WordClickListener) {
        // Binding again with the same revision does nothing. Callers must change the revision
        // whenever the sentence, state or feedback changes, or the old content stays on screen.
        if (revision == lastRevision) {
            return
        }
        // Both containers are cleared first so repeated binds don't stack duplicate word views or
        // feedback rows.
        binding.sentence.removeAllViews()
        binding.judgeContent.removeAllViews()
        val params = TextFlowUtils.WordClickOptions()
        params.clickListener = lis
        TextFlowUtils.fillCanvasLayout(
            sentence,
            binding.sentence,
            ThemeResources.getThemeAttrColor(context, R.attr.word_text_color),
            -1,
            -1,
            4,
            4,
            params,
            null,
            -1,
            false,
            true,
            true,
            context,
            -1,
            false,
            TextFontSizeConfig.StrandardSize()
        )
        binding.trans.setText(sentence.Trans)
        // State 1 shows the correct panel with no feedback rows. States 2 and 3 show the consider
        // panel with one row per feedbackInfo entry. Any other state hides the panel.
        if (state == 1) {
            binding.judgeLayout.visible()
            binding.judgeEmoji.text = correct
            binding.judgeTitle.setTextColor(context.requireColor(R.color.bluelight_02))
            binding.judgeTitle.text = context.getString(R.string.Response_correct)
            binding.judgeContent.gone()
            binding.judgeLayout.setBackgroundResource(R.drawable.judge_correct_background)
        } else if (listOf<Int>(2, 3).contains(state)) {
            binding.judgeLayout.visible()
            binding.judgeContent.visible()
            binding.judgeEmoji.text = thinking
            binding.judgeTitle.setTextColor(context.requireColor(R.color.orange_02))
            binding.judgeTitle.text = context.getString(R.string.Response_consider)
            binding.judgeLayout.setBackgroundResource(R.drawable.judge_consider_background)
            if (feedbackInfo.isNotEmpty()) {
                for (info in feedbackInfo) {
                    // Rows are inflated with attachToRoot false and then added explicitly, so each
                    // entry adds exactly one row. The !! means the row layout must contain both
                    // feedback_key and feedback_des, or it throws.
                    val fbView = inflater.inflate(R.layout.chat_sentence_feedback, binding.judgeContent, false)
                    val title = fbView.findViewById<TextView>(R.id.feedback_key)!!
                    val des = fbView.findViewById<TextView>(R.id.feedback_des)!!
                    title.text = info
                    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    des.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    des.setTextColor(context.requireColor(R.color.inkstone_04))
                    binding.judgeContent.addView(fbView)
                }
            }
        } else {
            binding.judgeLayout.gone()
        }
        scheduleFitJudgeWidth()
        // Recorded only after the rebuild finishes, so an exception partway through leaves the old
        // revision and the next bind tries again.
        lastRevision = revision
    }

    private fun scheduleFitJudgeWidth() {
        // Posting delays the check until after the current layout pass, when wholeLayout and
        // judgeLayout have real widths.
        post { fitJudgeWidth(this) }
    }

    private fun fitJudgeWidth(view: ChatSentenceLayout) {
        val wholeWidth = view.binding.wholeLayout.width
        val judgeWidth = view.binding.judgeLayout.width
        // Stops when either view is not laid out yet (width 0) or the panel already fills the row.
        // For example, whole 600px with judge 420px goes on to stretch the panel, while judge
        // 600px stops here.
        if (wholeWidth <= 0 || judgeWidth <= 0 || judgeWidth >= wholeWidth) {
            return
        }
        val params = view.binding.judgeLayout.layoutParams ?: return
        // MATCH_PARENT here means an earlier pass already stretched the panel; assigning it again
        // would only request another layout.
        if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            return
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.binding.judgeLayout.layoutParams = params
    }

    fun setRole(isUserRole: Boolean) {
        // The speaker's visibility follows the negated role flag. Own messages also get a 10dp
        // start margin and the start-direction border; other messages get zero margin and the
        // end-direction border.
        binding.speaker.changVisible(!isUserRole)
        // The safe cast means a parent without margin params simply skips the margin change.
        val sentenceAreaParams = binding.sentenceSpeakerLayout.layoutParams as? ViewGroup.MarginLayoutParams
        sentenceAreaParams?.let {
            it.marginStart = if (isUserRole) 10.getDp() else 0
            binding.sentenceSpeakerLayout.layoutParams = it
        }
        binding.border.setBackgroundResource(if (isUserRole) R.drawable.chat_start_dir else R.drawable.chat_end_dir)
    }
}
