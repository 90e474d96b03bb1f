/*
 * Shows one article tile with a title, a cover image and a corner badge, and forwards taps on the
 * tile to a callback. bindInfo stores the cover url in the image view's tag. A rebind with the
 * same url then reloads without first showing the gray placeholder, while a new or missing tag
 * goes through loadCover. The badge is chosen from the language flag, membership, the article's
 * free flag and a download status.
 */
package com.teltatro.reading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.LockedCoverBinding
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import app.db.entity.ReadingArticle

class ReadingSetUnit : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle, 0) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<LockedCoverBinding>(inflater, R.layout.reading_set_unit, this, true)
    }

    private val binding: LockedCoverBinding
    fun bindInfo(info: ReadingArticle, isCN: Boolean, isVip: Boolean, downloadStatus: Int, onItemClick: (ReadingArticle) -> Unit) {
        binding.title.text = info.title
        // Any tag that is not a String equal to the current url, including null, takes the
        // placeholder path.
        val articleCover = binding.cover.tag
        if (articleCover == null) {
            loadCover(this, info)
        } else {
            if (articleCover is String) {
                if (articleCover == info.getUrl()) {
                    loadReadingImage(info)
                } else {
                    loadCover(this, info)
                }
            } else {
                loadCover(this, info)
            }
        }

        // Badge priority is isCN first, then a non-member on an article whose free is 0, then
        // downloadStatus 2; otherwise the badge is hidden. For example, isCN false, isVip false,
        // free 1 and status 2 show download_success.
        if (isCN) {
            binding.lockIcon.visible()
            binding.lockIcon.setImageResource(R.mipmap.reading_cn_ic)
        } else {
            if (!isVip && info.free == 0) {
                binding.lockIcon.visible()
                binding.lockIcon.setImageResource(R.mipmap.reading_vip_ic)
            } else {
                if (downloadStatus == 2) {
                    binding.lockIcon.visible()
                    binding.lockIcon.setImageResource(R.mipmap.download_success)
                } else {
                    binding.lockIcon.gone()
                }
            }
        }
        // The listener is replaced on each bind, so only the latest info reaches onItemClick.
        binding.mainContainer.setOnClickListener {
            onItemClick(info)
        }
    }

    private fun loadReadingImage(article: ReadingArticle) {
        ImageUtils.loadImage(context, binding.cover, article.getPath(), article.getUrl())
    }

    companion object {
        // Shows the placeholder, loads the cover and remembers which url the view holds
        private fun loadCover(view: ReadingSetUnit, info: ReadingArticle) {
            view.binding.cover.setImageResource(R.color.gray_eb)
            view.loadReadingImage(info)
            view.binding.cover.tag = info.getUrl()
        }
    }
}
