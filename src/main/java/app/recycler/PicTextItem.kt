/*
 * Shows one picture-and-text choice option. The view fills its own layout with the item's text and
 * an image loaded through `ImageUtils`. That content is set only on the first bind. Every bind
 * after that only recolours the title to match the item's state.
 */
package app.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.model3.ChooseItem
import app.view.BaseItemView
import com.teltatro.R
import com.teltatro.databinding.PicTitleBinding
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.intoChooseStateUI
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.toPicture
import com.dorsara.cn.bean.unproguard.question.PicText

/**
 * 携带图片的单词选项
 */
class PicTextItem :
    BaseItemView<ChooseItem<PicText>> {
    private val binding: PicTitleBinding
    var currentValue: ChooseItem<PicText>? = null

    constructor(
        context: Context,
    ) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_pic_text_view, this, true)
    }

    override fun applyLayoutParams() {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun bindValue(value: ChooseItem<PicText>) {
        // Text and image are loaded only while `currentValue` is still null, so rebinding this
        // view to a different item keeps the first content.
        if (currentValue == null) {
            currentValue = value
            binding.picTitle.text = value.data.text
            val pic = value.data.picFilename.toPicture()
            ImageUtils.loadImage(context, binding.picImage, pic.path, pic.url)
        }
        // Runs on every bind, so state changes such as selected or wrong show up without reloading
        // the image.
        binding.picTitle.intoChooseStateUI(context.requireAttrColor(R.attr.color_main), value.state)
        currentValue = value
    }
}
