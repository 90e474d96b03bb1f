package com.teltatro.charlesson.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.charlesson.ReadingArticle
import com.teltatro.databinding.UnitCardBinding
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.changVisible

/**
 * One book of the char lesson book list: cover, title and word count, with an intro button. A tap on the card hands the book to the item callback, a tap on the intro button
 * to the intro callback; the selected book is highlighted and a premium book shows the VIP mark.
 */
class BookCard : FrameLayout {
    private val binding: UnitCardBinding
    private var book: ReadingArticle? = null
    private var introCb: ((ReadingArticle) -> Unit)? = null
    private var itemCb: ((ReadingArticle) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_book_card, this, true)
        binding.card.setOnClickListener { book?.let { itemCb?.invoke(it) } }
        binding.introBtn.setOnClickListener { book?.let { introCb?.invoke(it) } }
    }

    fun setBook(selected: Boolean, book: ReadingArticle) {
        this.book = book
        binding.title.text = book.title
        binding.totalWords.requireText().text = String.format(context.getString(R.string.vocab_in_course), book.wc.toString())
        val asset = book.requireCover()
        ImageUtils.loadImageWithPlaceholder(context, binding.cover, asset.path, asset.url, -1)
        binding.highlightBg.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        // pro marks a premium book; the list shows no learned progress.
        binding.vipIcon.changVisible(book.pro > 0)
        binding.learnedLayout.visibility = View.GONE
    }

    fun setIntroCb(cb: (ReadingArticle) -> Unit) {
        introCb = cb
    }

    fun setItemCb(cb: (ReadingArticle) -> Unit) {
        itemCb = cb
    }
}
