/*
 * Builds one horizontally scrolling section of a reading home screen: a title, a side button, and
 * either one or two horizontal lists or a pager of card pairs. The owner assigns the callback
 * properties, then calls one of the setX methods to pick the section's kind. That method installs
 * the adapter, and the click handlers forward to the callbacks. Most setX methods share the
 * initialized flag: the first call builds everything and sets the flag, and later calls only hand
 * new data to the adapter already installed, casting it to the type the first call chose. setInit
 * lets the owner clear the flag so the next call rebuilds.
 */
package com.teltatro.hskreading.views

import app.lesson.LessonInfo
import app.lesson.StoryCollectionInfo
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import adapters.MixedCardAdapter
import adapters.PopStoryAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.R
import com.teltatro.databinding.HskReadingBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.UserVersionUtils
import com.teltatro.utils.common.DeviceUtils
import com.zalsalix.ext.dp
import com.zalsalix.ext.gone
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import kotlin.math.roundToInt

class HSKCategoryView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Inflated with attachToRoot true, so the layout's root becomes this view's child. Property
     * initializers and init blocks run in declaration order, so this must stay above the init
     * block that reads binding.
     */
    private val binding = (DataBindingUtil.inflate<ViewDataBinding>(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_hsk_category_view,
        this,
        true
    ) as HskReadingBinding)

    /**
     * Both lists get horizontal layout and the same spacing and divider decorations once here,
     * because the setX methods only swap adapters. The second list is made visible only by
     * setTwoLines.
     */
    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(FirstItemSpacingDecoration(15.dp, false))
        binding.recyclerView.addItemDecoration(DividerDecoration(15.dp, null, false))
        binding.secondRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.secondRecyclerView.addItemDecoration(FirstItemSpacingDecoration(15.dp, false))
        binding.secondRecyclerView.addItemDecoration(DividerDecoration(15.dp, null, false))
        // clipChildren false lets child views draw beyond this view's bounds instead of being cut
        // at its edges.
        clipChildren = false
    }

    /**
     * setCategory passes its categoryId here. Every other side button, and the recommendation
     * header, passes an empty string.
     */
    var subTitleClickCb: ((String) -> Unit)? = null
    /**
     * For list adapters, the current callback values are passed into the constructor, so assigning
     * them after the first setX call does not reach adapters already installed. Recommendation
     * cards instead go through onItemClick, which reads onClickCb at click time.
     */
    var onClickCb: ((LessonInfo) -> Unit)? = null
    var onCollectionCb: ((StoryCollectionInfo) -> Unit)? = null
    /**
     * Passed to every HskCategoryAdapter except the one built by setPlainList, which gets null.
     */
    var onRemoveCb: ((LessonInfo) -> Unit)? = null

    /**
     * Only the first list's adapter is notified; secondRecyclerView from setTwoLines is not
     * refreshed here. Nothing happens if no adapter is set yet.
     */
    fun refreshAdapter() {
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Set by the first call of the guarded setX methods. While it is true, those methods skip
     * building and only replace data.
     */
    private var initialized: Boolean = false
    var usingLargeMode: Boolean = false
    /**
     * Filled by setRecommand with the card pairs it creates, in page order, and cleared at the
     * start of each such call so that old pairs are dropped.
     */
    var recommendViews: MutableList<HSKReadingCardPair> = mutableListOf()

    /**
     * Redraws the recommendation cards without rebuilding the pages. It has no effect before
     * setRecommand has run.
     */
    fun refreshRecommendViews() {
        this.recommendViews.forEach {
            it.refreshCards()
        }
    }

    /**
     * mark the category as using large mode
     */
    fun enableLargeMode() {
        usingLargeMode = true
    }

    fun isInitialized(): Boolean = initialized

    /**
     * Passing false makes the next guarded setX call rebuild the title, adapter and side button as
     * if it were the first call.
     */
    fun setInit(value: Boolean) {
        initialized = value
    }

    /**
     * Does not check or set initialized, so every call installs a new adapter and rewires the side
     * button.
     */
    fun setCategory(categoryId: String, title: String, data: List<LessonInfo>) {
        binding.title.setInfo(title)

        val isTablet = DeviceUtils.isTablet(context)
        val itemMargin = 10.dp
        val itemColCount = if (isTablet) 4 else 3
        val rightHalfPeek = if (isTablet) 3.5f else 2.5f
        // Gives each card the width that lets 2.5 cards (3.5 on tablets) fill the screen after
        // subtracting itemColCount margins and an extra 10.dp. Example: on a 1080 px phone where
        // 10.dp is 30 px, (1080 - 90 - 30) / 2.5 = 384 px. On a 1600 px tablet where 10.dp is 20
        // px, (1600 - 80 - 20) / 3.5 ≈ 428.6, which rounds to 429.
        val itemWidth =
            (context.screenSize().x - itemMargin * itemColCount - 10.dp) * 1f / rightHalfPeek
        binding.recyclerView.adapter = HskCategoryAdapter(
            5.dp,
            itemWidth.roundToInt(),
            false,
            isPopSerial = false,
            onClickCb = onClickCb,
            onRemoveCb = onRemoveCb
        ).apply {
            replaceData(data)
        }

        binding.sideButton.visible()
        binding.sideButton.setContentAndSrc(R.string.view_more_subscribed, R.drawable.ic_right_arrow)
        binding.sideButton.setRotation(true)
        binding.sideButton.setOnClickListener {
            subTitleClickCb?.invoke(categoryId)
        }

    }

    /**
     * Unguarded like setCategory. It uses clickCallback instead of onClickCb, gives no remove
     * callback and hides the side button.
     */
    fun setPlainList(data: List<LessonInfo>, clickCallback: ((LessonInfo) -> Unit)?) {
        binding.title.setInfoRes(R.string.handpicked_readings)

        val isTablet = DeviceUtils.isTablet(context)
        val itemMargin = 10.dp
        val itemColCount = if (isTablet) 4 else 3
        val rightHalfPeek = if (isTablet) 3.5f else 2.5f
        val itemWidth =
            (context.screenSize().x - itemMargin * itemColCount - 10.dp) * 1f / rightHalfPeek
        binding.recyclerView.adapter = HskCategoryAdapter(
            5.dp,
            itemWidth.roundToInt(),
            false,
            isPopSerial = false,
            onClickCb = clickCallback,
            onRemoveCb = null
        ).apply {
            replaceData(data)
        }

        binding.sideButton.gone()
    }

    fun setTwoLines(title: String, lineOne: List<LessonInfo>, lineTwo: List<LessonInfo>) {
        // The first call builds the adapter, title and side button. Every later call only replaces
        // the rows and returns early, so a different title passed later is ignored. The casts
        // assume the first call installed an HskCategoryAdapter on both lists.
        if (!initialized) {
            initialized = true
        } else {
            val adapter1 = binding.recyclerView.adapter as HskCategoryAdapter
            adapter1.replaceData(lineOne)
            val adapter2 = binding.secondRecyclerView.adapter as HskCategoryAdapter
            adapter2.replaceData(lineTwo)
            return
        }
        binding.title.setInfo(title)

        val isTablet = DeviceUtils.isTablet(context)
        val itemMargin = 10.dp
        val itemColCount = if (isTablet) 4 else 3
        val rightHalfPeek = if (isTablet) 3.5f else 2.5f
        val itemWidth =
            (context.screenSize().x - itemMargin * itemColCount - 10.dp) * 1f / rightHalfPeek
        // Only this method shows the second list; both lists use the same item width.
        binding.secondRecyclerView.visible()
        binding.recyclerView.adapter = HskCategoryAdapter(
            5.dp,
            itemWidth.roundToInt(),
            false,
            isPopSerial = false,
            onClickCb = onClickCb,
            onRemoveCb = onRemoveCb
        ).apply {
            replaceData(lineOne)
        }
        binding.secondRecyclerView.adapter = HskCategoryAdapter(
            5.dp,
            itemWidth.roundToInt(),
            false,
            isPopSerial = false,
            onClickCb = onClickCb,
            onRemoveCb = onRemoveCb
        ).apply {
            replaceData(lineTwo)
        }

        binding.sideButton.visible()
        binding.sideButton.setContentAndSrc(R.string.view_more, R.drawable.ic_right_arrow)
        binding.sideButton.setRotation(true)
        binding.sideButton.setOnClickListener {
            onFirstLineMoreClick()
        }
    }

    /**
     * Later calls only replace data in the HskCategoryAdapter installed by the first call, so the
     * title given on the first call stays.
     */
    fun setSingleLine(title: String, data: List<LessonInfo>) {
        if (!initialized) {
            initialized = true
        } else {
            val adapter = binding.recyclerView.adapter as HskCategoryAdapter
            adapter.replaceData(data)
            return
        }
        binding.title.setInfo(title)

        val isTablet = DeviceUtils.isTablet(context)
        val itemMargin = 10.dp
        val itemColCount = if (isTablet) 4 else 3
        val rightHalfPeek = if (isTablet) 3.5f else 2.5f
        val itemWidth =
            (context.screenSize().x - itemMargin * itemColCount - 10.dp) * 1f / rightHalfPeek
        binding.recyclerView.adapter = HskCategoryAdapter(
            5.dp,
            itemWidth.roundToInt(),
            false,
            isPopSerial = false,
            onClickCb = onClickCb,
            onRemoveCb = onRemoveCb
        ).apply {
            replaceData(data)
        }

        binding.sideButton.visible()
        binding.sideButton.setContentAndSrc(R.string.view_more, R.drawable.ic_right_arrow)
        binding.sideButton.setRotation(true)
        binding.sideButton.setOnClickListener {
            onPageMoreClick()
        }
    }

    /**
     * The first call installs a PopStoryAdapter, so later calls cast to that type. The
     * clickCallback from the first call stays in use, because later calls do not pass theirs on.
     */
    fun setPopStories(data: List<StoryCollectionInfo>, clickCallback: ((StoryCollectionInfo) -> Unit)?) {
        if (!initialized) {
            initialized = true
        } else {
            val adapter = binding.recyclerView.adapter as PopStoryAdapter
            adapter.replaceData(data)
            return
        }
        binding.title.setInfoRes(R.string.pop_story)

        val isTablet = DeviceUtils.isTablet(context)
        val itemMargin = 10.dp
        val itemColCount = if (isTablet) 4 else 3
        val rightHalfPeek = if (isTablet) 3.5f else 2.5f
        val itemWidth =
            (context.screenSize().x - itemMargin * itemColCount - 10.dp) * 1f / rightHalfPeek
        binding.recyclerView.adapter = PopStoryAdapter(
            5.dp,
            itemWidth.roundToInt(),
            onClickCb = clickCallback
        ).apply {
            replaceData(data)
        }

        binding.sideButton.visible()
        binding.sideButton.setContentAndSrc(R.string.view_more, R.drawable.ic_right_arrow)
        binding.sideButton.setRotation(true)
        binding.sideButton.setOnClickListener {
            onStoryMoreClick()
        }
    }

    /**
     * An empty list hides this whole view and returns before the initialized check, so the flag is
     * not changed by such a call.
     */
    fun setContinueRead(data: List<MixedCardAdapter.CardItem>) {
        if (data.isEmpty()) {
            this.gone()
            return
        }
        if (!initialized) {
            initialized = true
        } else {
            val adapter = binding.recyclerView.adapter as MixedCardAdapter
            adapter.replaceItems(data)
            return
        }
        binding.title.setInfoRes(R.string.reading_continue)
        binding.sideButton.gone()
        binding.recyclerView.run {
            // Replaces the layout manager set in init with a new horizontal one; the decorations
            // added in init stay on the list.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Each card gets the screen width minus 90.dp. clickCb and collectionCb are copied
            // from the properties at this moment.
            adapter = MixedCardAdapter(context.screenSize().x - 90.dp).apply {
                replaceItems(data)
                this.clickCb = onClickCb
                this.collectionCb = onCollectionCb
            }
        }
    }
    
    /**
     * Same as setSingleLine, except that isPopSerial is true, the title is fixed, and the side
     * button goes to onPopSerialsMoreClick.
     */
    fun setPopSerials(data: List<LessonInfo>) {
        if (!initialized) {
            initialized = true
        } else {
            val adapter = binding.recyclerView.adapter as HskCategoryAdapter
            adapter.replaceData(data)
            return
        }
        binding.title.setInfoRes(R.string.pop_serials)

        val isTablet = DeviceUtils.isTablet(context)
        val itemMargin = 10.dp
        val itemColCount = if (isTablet) 4 else 3
        val rightHalfPeek = if (isTablet) 3.5f else 2.5f
        val itemWidth =
            (context.screenSize().x - itemMargin * itemColCount - 10.dp) * 1f / rightHalfPeek
        binding.recyclerView.adapter = HskCategoryAdapter(
            5.dp,
            itemWidth.roundToInt(),
            false,
            isPopSerial = true,
            onClickCb = onClickCb,
            onRemoveCb = onRemoveCb
        ).apply {
            replaceData(data)
        }

        binding.sideButton.visible()
        binding.sideButton.setContentAndSrc(R.string.view_more, R.drawable.ic_right_arrow)
        binding.sideButton.setRotation(true)
        binding.sideButton.setOnClickListener {
            onPopSerialsMoreClick()
        }
    }

    /**
     * Unguarded: every call rebuilds the pager from scratch, and clears recommendViews first so
     * that refreshRecommendViews only reaches the new pairs.
     */
    fun setRecommand(data: List<LessonInfo>) {
        recommendViews.clear()
        binding.title.setInfoRes(R.string.reading_recommendation)

        binding.pager.visible()
        binding.sideButton.visible()
        binding.sideButton.setContentAndSrc(R.string.view_more_subscribed, R.drawable.ic_right_arrow_white)
        // Header taps go through subTitleClickArea; this method sets no listener on sideButton
        // itself.
        binding.sideButton.hideContent()

        binding.subTitleClickArea.setOnClickListener {
            onRecommandClick()
        }

        // chunked(2) groups the lessons per page. With 5 lessons the pages hold [0,1], [2,3] and
        // [4], and getOrNull(1) gives null for the missing second card. An empty list yields no
        // pages.
        val pairs = data.chunked(2).mapIndexed { index, pair ->
            HSKReadingCardPair(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                this.bindLessons(index, pair.first(), pair.getOrNull(1)) { i, p ->
                    onItemClick(i, p)
                }

                // The first page gets 15.dp on the left and nothing on the right; every later page
                // gets 15.dp on the right only.
                val leftSpace: Int = if (index == 0) {
                    15.dp
                } else {
                    0.dp
                }

                val rightSpace = if (index == 0) 0.dp else 15.dp

                setCardMargins(leftSpace, rightSpace)
            }
        }
        recommendViews.addAll(pairs)

        // The pager adapter receives the page width as a fraction of the screen, with 75.dp held
        // back. Example: a 1080 px screen where 75.dp is 225 px gives 855 / 1080 ≈ 0.79.
        val ratio = ((context.screenSize().x - 75.dp) * 1f) / context.screenSize().x
        binding.pager.adapter = HSKReadingPagerAdapter(pairs, ratio)
        // clipToPadding false lets pages draw into the pager's padding area.
        binding.pager.clipToPadding = false
        binding.pager.pageMargin = 0.dp
        binding.pager.offscreenPageLimit = 1 // 预加载屏数
        // Each call resets the pager to its first page.
        binding.pager.currentItem = 0
    }

    /**
     * Only the lesson is forwarded. onClickCb is read at click time, so assigning it later still
     * takes effect here.
     */
    private fun onItemClick(modelId: Int, currentLesson: LessonInfo) {
        onClickCb?.invoke(currentLesson)
    }

    private fun onRecommandClick() {
        subTitleClickCb?.invoke("")
    }

    /**
     * Guarded like setSingleLine. It also shows subTitle with a description and hides the side
     * button, so no more-click is wired.
     */
    fun setStartHere(data: List<LessonInfo>) {
        if (!initialized) {
            initialized = true
        } else {
            val adapter = binding.recyclerView.adapter as HskCategoryAdapter
            adapter.replaceData(data)
            return
        }
        binding.title.setInfoRes(R.string.first_reading)
        binding.subTitle.visible()
        binding.subTitle.setText(R.string.first_reading_des)

        val isTablet = DeviceUtils.isTablet(context)
        val itemMargin = 10.dp
        val itemColCount = if (isTablet) 4 else 3
        val rightHalfPeek = if (isTablet) 3.5f else 2.5f
        val itemWidth =
            (context.screenSize().x - itemMargin * itemColCount - 10.dp) * 1f / rightHalfPeek
        binding.recyclerView.adapter = HskCategoryAdapter(
            5.dp,
            itemWidth.roundToInt(),
            false,
            isPopSerial = true,
            onClickCb = onClickCb,
            onRemoveCb = onRemoveCb
        ).apply {
            replaceData(data)
        }

        binding.sideButton.gone()
    }

    /**
     * common method to set category line
     * @param data category data
     * @param itemSpace space between items, used to compute the item width
     * @param count count shown on the side button
     */
    fun setCategoryCount(data: List<LessonInfo>, itemSpace: Int = 15.dp, count: Int) {
        // The title and side-button text are set on every call, before the initialized check, so
        // later calls refresh the count while only replacing the list data.
        binding.title.setInfoRes(R.string.category)
        binding.sideButton.setContentAndSrc(
            if (UserVersionUtils.isDefaultVersion()) R.string.view_more else R.string.view_more_subscribed,
            R.drawable.ic_right_arrow
        )
        // On the default version, the text becomes view_more followed by the count in brackets.
        // Styled-bracket languages wrap the count with the app language; the others use the key
        // from HskReadingUtils. Other versions keep the view_more_subscribed text with no count.
        if (UserVersionUtils.isDefaultVersion()) {
            if (LanguageUtils.isStyledBracketLanguage()) {
                binding.sideButton.requireText().text =
                    "${context.getString(R.string.view_more)}${PunctuationHelper.wrapWithStyledBrackets(
                        count.toString(),
                        LanguageUtils.getAppCurrentLanguage(),
                        false
                    )}"
            } else {
                binding.sideButton.requireText().text =
                    context.getString(R.string.view_more) + PunctuationHelper.wrapWithBrackets(
                        count.toString(),
                        HskReadingUtils.getDBKey()
                    )
            }
        }

        if (!initialized) {
            initialized = true
        } else {
            val adapter = binding.recyclerView.adapter as HskCategoryAdapter
            adapter.replaceData(data)
            return
        }

        val isTablet = DeviceUtils.isTablet(context)
        // itemSpace replaces the fixed 10.dp margin, so a larger itemSpace gives narrower cards.
        // With the default 15.dp as 45 px on a 1080 px phone where 10.dp is 30 px, (1080 - 135 -
        // 30) / 2.5 = 366 px.
        val itemMargin = itemSpace
        val itemColCount = if (isTablet) 4 else 3
        val rightHalfPeek = if (isTablet) 3.5f else 2.5f
        val itemWidth =
            (context.screenSize().x - itemMargin * itemColCount - 10.dp) * 1f / rightHalfPeek

        binding.recyclerView.adapter = HskCategoryAdapter(
            5.dp,
            itemWidth.roundToInt(),
            false,
            isPopSerial = false,
            onClickCb = onClickCb,
            onRemoveCb = onRemoveCb
        ).apply {
            replaceData(data)
        }

        binding.sideButton.visible()
        // Text and icon were already set above the guard, so only visibility, rotation and the
        // listener are left to the first call.
        binding.sideButton.setRotation(true)
        binding.sideButton.setOnClickListener {
            onCategoryMoreClick()
        }
    }
    
    // MARK: On click events

    private fun onFirstLineMoreClick() {
        // Each side-button handler below passes an empty string, so the owner cannot tell these
        // sections apart through subTitleClickCb alone.
        subTitleClickCb?.invoke("")
    }

    private fun onPageMoreClick() {
        subTitleClickCb?.invoke("")
    }

    private fun onPopSerialsMoreClick() {
        subTitleClickCb?.invoke("")
    }

    private fun onStoryMoreClick() {
        subTitleClickCb?.invoke("")
    }

    private fun onCategoryMoreClick() {
        subTitleClickCb?.invoke("")
    }
}
