/*
 * Shows one dialogue sentence as a chat bubble on the start or end side, with a word flow, a
 * translation and a speaker icon that can animate. bindRow is the entry point. It mirrors the
 * layout through applySpeakerSide, fills the sentence through TextFlowUtils, sets the translation,
 * picks the idle icon and resets any animation. It then wires a tap to onAudioRequested(false) and
 * a long press to onAudioRequested(true). iconResId is shared by bindRow and stopAnimation, so
 * stopping always restores the icon of the row bound last. Each bind resets the side, margins and
 * constraints, so one view can be rebound to other rows.
 */
package com.teltatro.lesson.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.RoledSentence2
import com.teltatro.databinding.SentenceBubbleBinding
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.config.FontSettings
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.dp

class SentenceRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding = SentenceBubbleBinding.inflateViewWithRoot(
        LayoutInflater.from(context),
        this,
        true,
    )
    /**
     * The idle speaker icon that stopAnimation restores.
     */
    private var iconResId: Int = R.drawable.sound3

    fun bindRow(
        row: RoledSentence2,
        speakerAtStart: Boolean,
        onAudioRequested: (Boolean) -> Unit,
    ) {
        applySpeakerSide(speakerAtStart)
        bindSentence(row)
        binding.translation.text = row.sentence.Trans
        // -1 means use the default: usingIcon -1 gives sound3, and any other value is used as the
        // drawable id itself.
        iconResId = if (row.usingIcon == -1) R.drawable.sound3 else row.usingIcon
        // Runs after iconResId is updated, so a view that was animating for an earlier row stops
        // and shows the new row's icon.
        stopAnimation()
        binding.bubble.setOnClickListener { onAudioRequested.invoke(false) }
        // Returning true consumes the long press, so it is not also reported as a tap.
        binding.bubble.setOnLongClickListener {
            onAudioRequested.invoke(true)
            true
        }
    }

    private fun bindSentence(row: RoledSentence2) {
        // Text colour comes from the requireColorText theme attribute, and the pinyin and text
        // sizes come from FontSettings, converted with dp. The alternative word background is
        // turned off.
        val layoutParams = TextFlowUtils.WordClickOptions().apply {
            this.useAltBackground = false
        }
        TextFlowUtils.fillFlowLayout(
            row.sentence,
            binding.sentence,
            ThemeResources.getThemeAttrColor(context, R.attr.requireColorText),
            FontSettings.getPinyinSize().dp,
            FontSettings.getTextSize().dp,
            4,
            4,
            layoutParams,
            null,
            -1,
            false,
            true,
            true,
            context,
            -1,
            false,
            TextFontSizeConfig.StrandardSize(),
        )
    }

    /**
     * Mirrors the bubble for the speaker side. It sets the bubble's background, gravity and
     * margins, and the sentence margins. It then rewrites the horizontal constraints of the
     * speaker layout and translation inside the bubble.
     */
    private fun applySpeakerSide(speakerAtStart: Boolean) {
        binding.bubble.setBackgroundResource(
            if (speakerAtStart) R.drawable.bubble_left_green else R.drawable.bubble_right_green,
        )
        val bubbleLayoutParams = binding.bubble.layoutParams as LayoutParams
        bubbleLayoutParams.gravity = if (speakerAtStart) {
            Gravity.START
        } else {
            Gravity.END
        }
        // Both margins are reset, so nothing from an earlier bind remains.
        bubbleLayoutParams.marginStart = 0
        bubbleLayoutParams.marginEnd = 0
        binding.bubble.layoutParams = bubbleLayoutParams

        binding.sentenceSpeakerLayout.setSpeakerAtStart(speakerAtStart)
        val sentenceLayoutParams = binding.sentence.layoutParams as LayoutParams
        // The sentence flow leaves 32dp on the speaker's side and none on the other. Both the
        // relative and the absolute margins are set, so they agree whichever pair the layout
        // resolves.
        val sentenceStart = if (speakerAtStart) 32.dp else 0
        val sentenceEnd = if (speakerAtStart) 0 else 32.dp
        sentenceLayoutParams.marginStart = sentenceStart
        sentenceLayoutParams.marginEnd = sentenceEnd
        sentenceLayoutParams.leftMargin = sentenceStart
        sentenceLayoutParams.rightMargin = sentenceEnd
        binding.sentence.layoutParams = sentenceLayoutParams

        // Copies the bubble's current constraints, and the bubble must be a ConstraintLayout. Old
        // horizontal constraints are cleared first; otherwise a side from a previous bind would
        // still pull on the view.
        val constraints = ConstraintSet()
        constraints.clone(binding.bubble)

        constraints.clear(binding.sentenceSpeakerLayout.id, ConstraintSet.END)
        constraints.clear(binding.sentenceSpeakerLayout.id, ConstraintSet.START)
        if (speakerAtStart) {
            constraints.connect(
                binding.sentenceSpeakerLayout.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
            )
        } else {
            // On the end side both edges are tied to the parent, and bias 1 pushes the speaker
            // layout to the end edge.
            constraints.connect(
                binding.sentenceSpeakerLayout.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
            )
            constraints.connect(
                binding.sentenceSpeakerLayout.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
            )
            constraints.setHorizontalBias(binding.sentenceSpeakerLayout.id, 1f)
        }

        constraints.clear(binding.translation.id, ConstraintSet.START)
        constraints.clear(binding.translation.id, ConstraintSet.END)
        // The speaker side gets an extra 32dp: with speakerAtStart the margins are start 52dp and
        // end 20dp; otherwise start 20dp and end 52dp.
        val translationStartMargin = if (speakerAtStart) 20.dp + 32.dp else 20.dp
        val translationEndMargin = if (speakerAtStart) 20.dp else 20.dp + 32.dp
        if (speakerAtStart) {
            constraints.connect(
                binding.translation.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                translationStartMargin,
            )
            constraints.connect(
                binding.translation.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                20.dp,
            )
        } else {
            constraints.connect(
                binding.translation.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                20.dp,
            )
            constraints.connect(
                binding.translation.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                translationEndMargin,
            )
        }
        // Bias 0 keeps the translation against the start edge when it is narrower than the space
        // between its constraints.
        constraints.setHorizontalBias(binding.translation.id, 0f)
        // Stacks the translation 12dp below the speaker layout and 10dp above the bubble's bottom,
        // so it sets the bubble's height.
        constraints.connect(
            binding.translation.id,
            ConstraintSet.TOP,
            binding.sentenceSpeakerLayout.id,
            ConstraintSet.BOTTOM,
            12.dp,
        )
        constraints.connect(
            binding.translation.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM,
            10.dp,
        )
        // Writes the edited constraints back; without this call none of the changes take effect.
        constraints.applyTo(binding.bubble)
    }

    /**
     * Stops any running animation before loading anim_sound, then starts the new one; the safe
     * cast skips drawables that are not AnimationDrawable.
     */
    fun playAnimation() {
        (binding.speaker.drawable as? AnimationDrawable)?.stop()
        binding.speaker.setImageResource(R.drawable.anim_sound)
        (binding.speaker.drawable as? AnimationDrawable)?.start()
    }

    fun stopAnimation() {
        (binding.speaker.drawable as? AnimationDrawable)?.stop()
        // Puts back the idle icon chosen in bindRow, or sound3 before any bind.
        binding.speaker.setImageResource(iconResId)
    }
}
