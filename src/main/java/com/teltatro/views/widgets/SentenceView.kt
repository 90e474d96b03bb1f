/*
 * A card-like view that shows one sentence attributed to a role. It inflates a data-binding layout
 * into itself, draws the sentence body through QuestionHelper, and fills in the speaker name, the
 * translation and an optional authentic translation. bindSentence stores the sentence's audio in
 * resource and picks green colours, or light-green ones in dark mode, with extra text colouring
 * when the sentence is highlighted. speakerLayout exposes the speaker card from the binding.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.RoledSentence2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.databinding.SentenceItemBinding
import com.teltatro.kotlin.utils.PunctuationHelper
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import com.zalsalix.utils.QuestionHelper

class SentenceView :FrameLayout {
    /**
     * Assigned in the two-argument constructor, which the one-argument constructor delegates to,
     * so it is set before any other member is used.
     */
    private lateinit var binding: SentenceItemBinding

    /**
     * Holds the audio of the most recently bound sentence and stays null until bindSentence runs.
     */
    var resource : MediaSource? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the inflated layout is added as a child of this
        // FrameLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_t68_answer_view, this, true)


    }

    fun bindSentence(roledSentence: RoledSentence2, darkMode: Boolean) {

        val audioSource = roledSentence.sentence.audio

        resource = audioSource

        val transSentence = roledSentence.sentence

        // Null for a sentence that is not highlighted, so QuestionHelper receives no highlight
        // colour; otherwise it is light green in dark mode and green in light mode.
        val highlightedColor: Int? = if (roledSentence.isHighlighted) {
            if (darkMode) {
                context.requireColor(R.color.light_green)
            } else {
                context.requireColor(R.color.green)
            }
        } else {
            null
        }

        QuestionHelper.help(context, binding.sentenceLayout, transSentence, false, null, highlightedColor, null)

        binding.userNameText.text = roledSentence.role

        binding.translationText.text = roledSentence.sentence.Trans

        // The authentic translation is made visible and shown in brackets only when it is
        // non-null.
        roledSentence.sentence.HC3AuthenticTrans?.let {
            binding.atrans.visible()
            binding.atrans.text = PunctuationHelper.wrapWithBrackets(it)
        }

        // The speaker name, card and background are recoloured on every bind, while the
        // translation colours change only for highlighted sentences.
        if (darkMode) {
            if (roledSentence.isHighlighted) {
                val color = context.requireAttrColor(R.attr.sentenceColorDark)
                    .darkModeValue(context.requireColor(R.color.light_green))
                binding.translationText.setTextColor(color)
                binding.atrans.setTextColor(color)
            }

            binding.userNameText.setTextColor(context.requireColor(R.color.light_green))
            binding.speakerLayout.setCardBackgroundColor(context.requireColor(R.color.light_green))
            binding.userBackground.setBackgroundResource(R.drawable.shape_round20_light_green)
        } else {
            if (roledSentence.isHighlighted) {
                val color = context.requireAttrColor(R.attr.sentenceColor)
                    .darkModeValue(context.requireColor(R.color.green))
                binding.translationText.setTextColor(color)
                binding.atrans.setTextColor(color)
            }

            binding.userNameText.setTextColor(context.requireColor(R.color.green))
            binding.speakerLayout.setCardBackgroundColor(context.requireColor(R.color.green))
            binding.userBackground.setBackgroundResource(R.drawable.shape_round20_green)
        }

        // -1 means no custom speaker icon
        val speakerIcon = roledSentence.usingIcon
        // Any other value is used as a drawable resource id; with -1 the icon from the layout
        // stays as it is.
        if (speakerIcon != -1) {
            binding.speakerIcon.setImageResource(speakerIcon)
        }
    }

    /**
     * Reads the card from the binding on each access.
     */
    val speakerLayout: CardView
    get() = binding.speakerLayout
}
