package com.teltatro.charlesson.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.charlesson.ReadingArticle
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

/**
 * One book of the char lesson book list: cover, title and word count, with an info button. A tap
 * on the card hands the book to the item callback, a tap on the info button to the intro
 * callback. The selected book is outlined.
 */
class BookCard : FrameLayout {

    private val cover = ImageView(context)
    private val title = TextView(context)
    private val count = TextView(context)
    private val info = ImageView(context)
    private var book: ReadingArticle? = null
    private var introCb: ((ReadingArticle) -> Unit)? = null
    private var itemCb: ((ReadingArticle) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val pad = getDp(15)
        row.setPadding(pad, pad, pad, pad)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        row.addView(cover, LinearLayout.LayoutParams(getDp(60), getDp(80)))
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        texts.setPadding(pad, 0, pad, 0)
        title.textSize = 17f
        title.setTextColor(context.requireAttrColor(R.attr.color_text_1))
        count.textSize = 13f
        count.setTextColor(context.requireAttrColor(R.attr.color_text_7))
        texts.addView(title)
        texts.addView(count)
        row.addView(texts, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        info.setImageResource(R.drawable.ic_info)
        row.addView(info, LinearLayout.LayoutParams(getDp(24), getDp(24)))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        setOnClickListener { book?.let { itemCb?.invoke(it) } }
        info.setOnClickListener { book?.let { introCb?.invoke(it) } }
    }

    fun setBook(selected: Boolean, book: ReadingArticle) {
        this.book = book
        title.text = book.title
        count.text = String.format(context.getString(R.string.vocab_in_course), book.wc.toString())
        val asset = book.requireCover()
        ImageUtils.loadImageWithPlaceholder(context, cover, asset.path, asset.url, -1)
        isSelected = selected
        background = GradientDrawable().apply {
            cornerRadius = getDp(12).toFloat()
            setColor(context.requireAttrColor(R.attr.color_bg_2))
            setStroke(getDp(2), if (selected) context.requireColor(R.color.blue_1) else context.requireAttrColor(R.attr.color_bg_2))
        }
    }

    fun setIntroCb(cb: (ReadingArticle) -> Unit) {
        introCb = cb
    }

    fun setItemCb(cb: (ReadingArticle) -> Unit) {
        itemCb = cb
    }
}
