/*
 * Card that presents a starter reading collection as a horizontal lesson list. The first
 * setStartHere call fills the header and tints the background by level. It also creates the
 * adapter with a card width sized to the screen and scrolls to the first unfinished lesson from a
 * layout callback. Later calls, and refreshAdapter, only push the lesson list into the existing
 * adapter.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import adapters.HskReadingAdapter2 as PopularCollectionAdapter
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.decoration.ItemSpacingDecoration
import app.lesson.LessonInfo
import app.lesson.ReadingCollection
import com.teltatro.R
import com.teltatro.databinding.HskCardBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.DeviceUtils
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.alpha
import com.zalsalix.ext.dp
import com.zalsalix.ext.screenSize

class StartHereCard : FrameLayout {

    private val binding: HskCardBinding
    /**
     * Set by the first setStartHere call, and guards the one-time header, background and adapter
     * setup.
     */
    var init = false

    var seriesInfo: ReadingCollection? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_start_here_card, this, true)

        // These decorations are added once, in the constructor. Adding them again anywhere else
        // would stack their offsets.
        binding.rvList.addItemDecoration(FirstItemSpacingDecoration(spacing = 20.dp, false))
        binding.rvList.addItemDecoration(DividerDecoration(margin = 20.dp, drawableRes = null, adjustLastItem = false))
        binding.rvList.addItemDecoration(ItemSpacingDecoration(spacing = 10.dp, useSpaceAtBottomSide = false, includeFirstAndLast = true))

        // Lets child content draw outside the card's bounds.
        clipChildren = false

        binding.titleView.setInfoRes(R.string.start_here)
        binding.levelTab.setup()
    }

    private fun onLessonClick(adapter: PopularCollectionAdapter, lesson: LessonInfo) {
        HskReadingUtils.openReadingActivity(adapter.context, lesson)
    }

    fun refreshAdapter() {
        if (seriesInfo == null) {
            return
        }
        // Casts to the adapter that setStartHere creates, so this relies on setStartHere having
        // run first.
        val adapter = binding.rvList.adapter as PopularCollectionAdapter
        adapter.updateItems(seriesInfo?.lessons ?: listOf())
    }

    private fun scrollToFirstIncomplete(bookInfo: ReadingCollection, view: StartHereCard) {
        // Finds the first lesson whose progress value from the shared cache is not 2. For example,
        // values [2, 2, 1, 0] give index 2. When every lesson reads 2, the list keeps its
        // position.
        val firstIncomplete = bookInfo.lessons.firstOrNull { lesson ->
            lesson.checkSelfProgress(HskReadingUtils.progressCache) != 2
        }
        if (firstIncomplete != null) {
            val indexOf = bookInfo.lessons.indexOf(firstIncomplete)
            view.binding.rvList.layoutManager?.scrollToPosition(indexOf)
        }
    }

    fun setStartHere(bookInfo: ReadingCollection) {
        seriesInfo = bookInfo
        if (!init) {
            init = true
            binding.titleText.text = bookInfo.title
            binding.levelTab.setLevel(bookInfo.level)
            // The background image loads only when both the path and the URL are present. -1 is
            // passed as the placeholder.
            if (bookInfo.requireBgUrl() != null && bookInfo.requireBgPath() != null) {
                ImageUtils.loadImageWithPlaceholder(context, binding.decor, bookInfo.requireBgPath(), bookInfo.requireBgUrl(), -1)
            }
            val colorCode = HskReadingUtils.getLevelColorCode(bookInfo.level)
            // Uses the level color at 15% alpha.
            binding.bgView.setBackgroundColor(ColorResources.getColorForCode(context, colorCode).alpha(0.15f))

            // Card width so that 2.5 cards (3.5 on tablets) fit across the screen
            val isTablet = DeviceUtils.isTablet(context)
            // Example: a phone 1080px wide at 3px per dp gives (1080 - 2*60 - 90) / 2.5 = 870 /
            // 2.5 = 348px per card.
            val widthPixel = (context.screenSize().x - (if (isTablet) 3 else 2) * 20.dp - 30.dp) * 1f / (if (isTablet) 3.5f else 2.5f)

            val rvList = binding.rvList
            val adapter = PopularCollectionAdapter(context, countInSeason = true, itemWidth = widthPixel)
            adapter.onClick = { lesson ->
                onLessonClick(adapter, lesson)
            }
            adapter.updateItems(bookInfo.lessons)
            rvList.adapter = adapter

            // The scroll runs from the list's global-layout callback rather than right after the
            // adapter is set.
            rvList.addAndRemoveGlobalLayout {
                scrollToFirstIncomplete(bookInfo, this)
            }
        } else {
            // Later calls only swap the lessons. The title, level, background and scroll position
            // stay as set by the first call.
            val adapter = binding.rvList.adapter as PopularCollectionAdapter
            adapter.updateItems(bookInfo.lessons)
        }
    }

}
