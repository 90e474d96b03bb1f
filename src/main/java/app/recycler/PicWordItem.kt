/*
 * Shows a choice option with a picture above either a word card or its translation. `transMode`
 * picks the translation text, and in that case no word card is inflated. `applyMaxHeight` gives
 * the picture the height left over after the text area, capped by the image's own measured height
 * in auto-height mode. Content is filled on the first bind only. Each later bind only recolours
 * the word card and the translation for the item's state.
 */
package app.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.model3.ChooseItem
import app.view.BaseItemView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.TranslationItemBinding
import com.teltatro.utils.common.ImageUtils
import com.teltatro.views.widgets.WordLayout
import com.zalsalix.ext.dp
import com.zalsalix.ext.intoChooseStateUI
import com.zalsalix.ext.requireAttrColor

/**
 * 一个图片+文本翻译的选项
 */
class PicWordItem(context: Context, attrs: AttributeSet?, private val transMode: Boolean, private val autoHeight: Boolean = false) : BaseItemView<ChooseItem<Word>>(context, attrs) {

    private val binding: TranslationItemBinding
    var currentValue: ChooseItem<Word>? = null
    /**
     * Null in translation mode, so every use goes through a safe call.
     */
    private val wordLayout: WordLayout?

    constructor(context: Context, transMode: Boolean = false, autoHeight: Boolean = false) : this(context, null, transMode, autoHeight)

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        binding = DataBindingUtil.inflate(inflater, R.layout.layout_t6_view, this, true)
        wordLayout = if (transMode) {
            null
        } else {
            // Inflated with attachToRoot false and then added by hand, so the typed `WordLayout`
            // reference is kept.
            val word = inflater.inflate(R.layout.word_layout_card_small, binding.textLayout, false) as WordLayout
            binding.textLayout.addView(word)
            word
        }
    }

    override fun applyMaxHeight(maxHeight: Int) {
        // The picture gets what is left after the text area, never less than 0. For example,
        // maxHeight 400 with a 150px content area leaves 250.
        val other = maxOf(0, maxHeight - binding.contentLayout.measuredHeight)
        // In auto-height mode a measured image caps the picture height: an image of 180px gives
        // 180 instead of 250. An image not yet measured (0) leaves the cap off.
        val t = if (autoHeight && binding.img.measuredHeight > 0) {
            minOf(other, binding.img.measuredHeight)
        } else {
            other
        }
        // The cast requires `picLayout` to sit in a LinearLayout.
        val layoutParams = binding.picLayout.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = t
        binding.picLayout.requestLayout()
    }

    override fun applyLayoutParams() {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun getPreferredHeight(): Int? {
        return 170.dp
    }

    override fun isAutoHeight(): Boolean {
        return autoHeight
    }

    override fun bindValue(value: ChooseItem<Word>) {
        // Content is set only while `currentValue` is null, so later binds with another word keep
        // the first word, translation and image.
        if (currentValue == null) {
            currentValue = value
            wordLayout?.setContent(value.data)
            binding.translation.text = value.data.Trans
            val img = value.data.picture
            ImageUtils.loadImage(context, binding.img, img.path, img.url)
            // Only one text is shown: the translation in trans mode, otherwise the word card.
            binding.textLayout.visibility = if (transMode) View.GONE else View.VISIBLE
            binding.translation.visibility = if (transMode) View.VISIBLE else View.GONE
        }
        // Runs on every bind. In trans mode the word card is null, so only the translation is
        // recoloured.
        wordLayout?.intoChooseStateUI(context.requireAttrColor(R.attr.color_main), value.state)
        binding.translation.intoChooseStateUI(context.requireAttrColor(R.attr.color_main), value.state)
        currentValue = value
    }
}
