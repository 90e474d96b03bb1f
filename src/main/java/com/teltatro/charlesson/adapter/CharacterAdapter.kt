/*
 * Shows a list of characters in a RecyclerView, giving each item one of two row layouts: a
 * single-character row with an optional mnemonic image, or a compound row that also lays out a
 * strip of component chips. For each position the adapter looks up the item's components in the
 * decompositions map by item id, then passes them with the course id and the play callback to the
 * holder's bind. Both holders share bindPron, which hides the speaker button when there is no
 * pronunciation and otherwise wires it to the callback with a resource resolved from the course
 * id. Views are recycled, so each bind resets every view it touches.
 */
package com.teltatro.charlesson.adapter

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeComponent
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeDecomposition
import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.databinding.CharacterHintBindingBase
import com.teltatro.databinding.WordItemBinding5
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.common.ImageUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.getDp
import com.zalsalix.ext.realText
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor

/**
 * Row order and count come straight from items, read by position for both the view type and the
 * binding; an item with no entry in decompositions gets no component chips.
 */
class CharacterAdapter(
    private val items: List<CharacterInfo2>,
    private val decompositions: Map<String, CharPracticeDecomposition>,
    private val courseId: String,
    private val onPlay: (MediaSource, ImageButton) -> Unit
) : RecyclerView.Adapter<CharacterAdapter.CharViewHolder>() {

    companion object {
        private const val TYPE_SINGLE = 0
        private const val TYPE_COMPOUND = 1
        /**
         * Computed once when the companion object is first used, so every chip in every row shares
         * these sizes.
         */
        private val chipSize = getDp(30)
        private val chipMargin = getDp(10)
        private val cornerRadius = getDp(3)

        private fun bindPron(
            button: ImageButton,
            pron: String?,
            cid: String,
            onPlay: (MediaSource, ImageButton) -> Unit
        ) {
            // A null or blank pronunciation hides the button and clears any listener left from a
            // recycled row, so tapping a reused view cannot play the previous character.
            if (pron.isNullOrBlank()) {
                button.visibility = View.GONE
                button.setOnClickListener(null)
            } else {
                button.visibility = View.VISIBLE
                button.setImageResource(R.drawable.ic_svg_pron1)
                // The icon and tint are set on every bind, so a recycled button starts from this
                // look whatever was applied to it before.
                button.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(button.context, R.color.color_grey_5)
                )
                // Resolved once per bind and captured by the listener, so each tap plays the same
                // resource together with the button that was tapped.
                val pronResource = CharLessonModel.getPronResource(pron, cid)
                button.setOnClickListener { onPlay(pronResource, button) }
            }
        }
    }

    /**
     * The returned value picks the branch in onCreateViewHolder: TYPE_SINGLE inflates the single
     * layout, anything else the compound one.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].isSingle()) TYPE_SINGLE else TYPE_COMPOUND

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CharViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_SINGLE) {
            val binding = DataBindingUtil.inflate<CharacterHintBindingBase>(
                inflater,
                R.layout.item_hc3_hanzi_single,
                parent,
                false
            )
            SingleViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<WordItemBinding5>(
                inflater,
                R.layout.item_hc3_hanzi_compound,
                parent,
                false
            )
            CompoundViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: CharViewHolder, position: Int) {
        val item = items[position]
        // A missing decomposition, or one whose components are null, becomes an empty list, so
        // holders never receive null.
        holder.bind(item, decompositions[item.id]?.components.orEmpty(), courseId, onPlay)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Being sealed limits the holder types to the two declared in this adapter, one for each view
     * type.
     */
    sealed class CharViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(
            character: CharacterInfo2,
            components: List<CharPracticeComponent>,
            cid: String,
            onPlay: (MediaSource, ImageButton) -> Unit
        )
    }

    private class SingleViewHolder(
        private val binding: CharacterHintBindingBase
    ) : CharViewHolder(binding.root) {
        override fun bind(
            character: CharacterInfo2,
            components: List<CharPracticeComponent>,
            cid: String,
            onPlay: (MediaSource, ImageButton) -> Unit
        ) {
            binding.hanzi.text = character.realText
            binding.pinyin.text = PinyinUtils2.joinPinyinSyllables(character.pinyin)
            binding.translation.text = character.trans
            // Cleared before anything else, so a recycled view neither shows the previous image
            // while the new one loads nor keeps it when there is none.
            binding.mnemonicImage.setImageDrawable(null)
            val hasMnemonicImage = !character.mnemonic.image.isNullOrBlank()
            // Null when the image path is null or blank, so a mnemonic without an image is treated
            // the same as having no mnemonic.
            val mnemonic = character.mnemonic.takeIf { hasMnemonicImage }
            if (mnemonic != null) {
                binding.mnemonicImage.visibility = View.VISIBLE
                val mnemonicResource = CharLessonModel.getMnemonicResource(mnemonic, cid)
                ImageUtils.loadImage(
                    binding.mnemonicImage.context,
                    binding.mnemonicImage,
                    mnemonicResource.path,
                    mnemonicResource.url
                )
            } else {
                // INVISIBLE rather than GONE keeps the image's space in the layout, so rows with
                // and without a mnemonic keep the same shape.
                binding.mnemonicImage.visibility = View.INVISIBLE
            }
            bindPron(binding.speaker, character.pron, cid, onPlay)
        }
    }

    private class CompoundViewHolder(
        private val binding: WordItemBinding5
    ) : CharViewHolder(binding.root) {
        override fun bind(
            character: CharacterInfo2,
            components: List<CharPracticeComponent>,
            cid: String,
            onPlay: (MediaSource, ImageButton) -> Unit
        ) {
            binding.hanziText.text = character.realText
            binding.pinyinText.text = PinyinUtils2.joinPinyinSyllables(character.pinyin)
            binding.translationText.text = character.trans
            bindPron(binding.speakerButton, character.pron, cid, onPlay)

            // Chips from the previous bind are removed first; without this a recycled row would
            // stack old and new components.
            binding.container.removeAllViews()
            components.forEachIndexed { index, component ->
                val textView = createCharView(binding.container, component.text)
                val params = LinearLayout.LayoutParams(chipSize, chipSize).apply {
                    // Only the gap between chips gets a margin; with 3 components, chips 0 and 1
                    // get chipMargin at the end and chip 2 gets none, so the strip is 3 × chipSize
                    // + 2 × chipMargin wide.
                    if (index != components.lastIndex) {
                        marginEnd = chipMargin
                    }
                }
                binding.container.addView(textView, params)
            }
        }

        /**
         * Builds a new chip on every bind, sized by its caller's layout params and coloured from
         * the current theme's attributes.
         */
        private fun createCharView(parent: ViewGroup, text: String): TextView {
            return TextView(parent.context).apply {
                this.text = text
                localeChina()
                PinyinTypefaceHelper.getInstance(context).setSpccTypeface(this)
                gravity = Gravity.CENTER
                includeFontPadding = false
                isSingleLine = true
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                setTextColor(context.requireAttrColor(R.attr.hanziColor))
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    // Qualified with the class name because inside this apply block a bare
                    // cornerRadius would refer to the drawable's own property.
                    this.cornerRadius = CharacterAdapter.cornerRadius.toFloat()
                    setColor(context.requireAttrColor(R.attr.cardViewBackground))
                }
            }
        }
    }
}
