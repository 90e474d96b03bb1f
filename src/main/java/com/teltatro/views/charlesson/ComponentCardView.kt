/*
 * Shows one character component as a card: its text, explanation, optional mnemonic text and
 * image, and a pinyin line with a speaker button when a pronunciation resource exists.
 * bindComponent fills the views and the caller's onPlay callback does the playback. The mnemonic
 * image is a square whose side is set after layout from the scroll view's height left over below
 * the text. A layout listener on the scroll view and each bind both post resizeImageContainer, so
 * the image is sized again whenever the available height or the text content changes.
 */
package com.teltatro.views.charlesson

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import com.teltatro.R
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.databinding.WordExplanationBinding
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.common.ImageUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.dp
import com.zalsalix.ext.realText
import com.zalsalix.ext.gone
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.visible
import androidx.databinding.DataBindingUtil

class ComponentCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Scroll view height seen by the last layout callback; compared with the new height so a
     * resize is posted only when it has changed.
     */
    private var lastTopOffset = 0
    private val binding: WordExplanationBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.view_q3050_component, this, true)
        clipChildren = false
        clipToPadding = false
        binding.componentText.localeChina()
        PinyinTypefaceHelper.getInstance(context).setSpccTypeface(binding.componentText)
        // The callback's view is the scroll view itself, so bottom minus its top is its new
        // height.
        binding.scrollView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val height = bottom - binding.scrollView.top
            if (height != oldBottom - oldTop || height != lastTopOffset) {
                lastTopOffset = height
                // Posted so the resize runs after this layout pass ends rather than inside the
                // layout callback.
                binding.scrollView.post { resizeImageContainer() }
            }
        }
    }

    fun bindComponent(component: ComponentInfo,
                      cid: String,
                      onPlay: (MediaSource, ImageButton) -> Unit) {
        binding.componentText.text = component.realText
        binding.explanation.text = component.explanation
        val mnemonic = component.mnemonic
        val mnemonicText = mnemonic?.text ?: ""
        binding.mnemonic.text = mnemonicText
        // A blank mnemonic text removes that line from the layout instead of leaving an empty row.
        if (mnemonicText.isBlank()) {
            binding.mnemonic.gone()
        } else {
            binding.mnemonic.visible()
        }
        // The image box is shown only when the mnemonic exists and names a non-blank image; the
        // null check comes before the non-null assertion below.
        if (mnemonic?.image != null && mnemonic.image.isNotBlank()) {
            binding.imageContainer.visible()
            CharLessonModel.getMnemonicResource(mnemonic!!, cid).let {
                ImageUtils.loadImage(binding.mnemonicImage.context, binding.mnemonicImage, it.path, it.url)
            }
        } else {
            binding.imageContainer.gone()
        }
        val pron = component.pron
        // A null or blank pron hides both the pinyin and the speaker, even if pinyin text exists.
        val pathUrl = if (pron.isNullOrBlank()) null else
            CharLessonModel.getPronResource(pron, cid)
        if (pathUrl != null) {
            binding.pinyin.text = PinyinUtils2.joinPinyinSyllables(component.pinyin)
            binding.pinyin.visible()
            binding.speaker.visible()
            // Each bind replaces the listener, so the click plays the current component's
            // resource.
            binding.speaker.setOnClickListener { onPlay.invoke(pathUrl, binding.speaker) }
        } else {
            binding.pinyin.gone()
            binding.speaker.gone()
        }
        // New text can change the text block's height, so the image is sized again once this
        // layout settles.
        binding.scrollView.post { resizeImageContainer() }
    }

    // Sizes the square mnemonic image to the space left in the scroll view, within the min/max bounds.
    private fun resizeImageContainer() {
        if (binding.imageContainer.visibility == VISIBLE && binding.scrollView.height != 0) {
            val layoutParams = binding.imageContainer.layoutParams as ViewGroup.MarginLayoutParams

            // Example at density 2 (limits 300 to 400 px): scroll 700, padding 20+20, text 300,
            // margin 10 gives 350, kept as is; a result below 300 still gives 300.
            val size = (binding.scrollView.height - binding.contentContainer.paddingTop - binding.contentContainer.paddingBottom -
                    (binding.textContainer.measuredHeight + layoutParams.bottomMargin)).coerceIn(MIN_IMAGE_SIZE, MAX_IMAGE_SIZE)
            // Assigning layoutParams requests a new layout, so skipping equal sizes stops an
            // endless resize loop with the listener.
            if (layoutParams.width != size || layoutParams.height != size) {
                layoutParams.width = size
                layoutParams.height = size
                binding.imageContainer.layoutParams = layoutParams
            }

        }
    }

    /**
     * Lets outside code trigger playback as a tap would, but only when a pronunciation was bound.
     */
    fun clickSpeaker() {
        if (binding.speaker.visibility == VISIBLE) {
            binding.speaker.callOnClick()
        }
    }

    companion object {

        private val MIN_IMAGE_SIZE = 150.dp
        private val MAX_IMAGE_SIZE = 200.dp

    }


}
