/*
 * Renders a featured reading item as a card in one of two layouts: a small summary card for a
 * single lesson, or a big card with a horizontal lesson list for a series or a story collection.
 * setPopularSeries picks the layout from the content type, while setPopularStoryCollection fills
 * only the big-card views. Each bind stores its item in a field, which the refresh methods read
 * later to redraw progress or reload the list through the adapter installed at bind time.
 */
package com.teltatro.hskreading.views

import adapters.HskReadingAdapter2
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.SubjectCardBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.activity.CollectionStoryActivity
import com.teltatro.hskreading.activity.HSKColletcionActivity
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.DeviceUtils
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getDpf
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.decoration.ItemSpacingDecoration
import app.lesson.BookContent
import app.lesson.LessonInfo
import app.lesson.ReadingCollection
import app.lesson.StoryCollectionInfo

class PopularCollectionCard : CardView {

    private val binding: SubjectCardBinding
    /**
     * Both fields stay null until the matching bind method runs; the refresh methods do nothing
     * while they are null.
     */
    var storyInfo: StoryCollectionInfo? = null
    var seriesInfo: BookContent? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_popular_collection_card, this, true)
        // Decorations are added once here, so rebinding the card reuses them instead of stacking
        // extra spacing.
        binding.listView.addItemDecoration(FirstItemSpacingDecoration(getDp(10), false))
        binding.listView.addItemDecoration(DividerDecoration(getDp(10), null, false))
        binding.listView.addItemDecoration(ItemSpacingDecoration(getDp(10), false, true))


        cardElevation = getDpf(4)
        setCardBackgroundColor(context.requireAttrColor(R.attr.cardBackgroundColor))
        radius = getDpf(10)
        clipChildren = false
    }

    private fun openLessonFromSmallCard(view: PopularCollectionCard, info: LessonInfo, v: View) {
        HskReadingUtils.openReadingActivity(view.context, info)
    }

    /**
     * Type 1 fills the small card from info.single and type 0 the big card from info.series; any
     * other type, or a null payload, leaves the views untouched although seriesInfo is still
     * replaced.
     */
    fun setPopularSeries(info: BookContent) {
        seriesInfo = info

        if (info.type == 1) {
            val series = info.single
            series?.let {
                binding.smallCard.visible()
                binding.bigCard.gone()

                binding.summaryTitle.setText(series.title)
                binding.summaryText.setText(info.intro)
                ImageUtils.loadImage(context, binding.summaryThumb, series.path, series.url)
                val colorCode = HskReadingUtils.getLevelColorCode(series.level)

                binding.summaryLevelTab.setLevel(series.level)

                val progress = HskReadingUtils.getSelfProgress(series)

                // With a progress text the bar hides and the label shows the text, unless current
                // exists with a second value of 0, which hides the label too; without text the
                // label hides and the bar shows the numeric progress.
                progress.progressTxt?.let { text ->
                    binding.summaryProgress.changVisible(false)
                    if (progress.current != null && progress.current!!.second == 0) {
                        binding.progressLabel.gone()
                    } else {
                        binding.progressLabel.visible()
                        binding.progressLabel.requireText().setText(text)
                    }

                } ?: run {
                    binding.progressLabel.gone()
                    binding.summaryProgress.changVisible(true)
                    binding.summaryProgress.setUnshadowProgress(progress.progress)
                }
                // The listener captures this lesson, so a rebind with another item replaces it.
                binding.smallCard.setOnClickListener { v: View ->
                    openLessonFromSmallCard(this@PopularCollectionCard, series, v)
                }

                return
            }
            return
        }

        if (info.type == 0) {
            val series = info.series
            series?.let {
                binding.smallCard.gone()
                binding.bigCard.visible()
                binding.introText.setText(info.intro)
                binding.titleText.setText(series.title)
                binding.levelTab.setLevel(series.level)
                val colorCode = HskReadingUtils.getLevelColorCode(series.level)

                // This helper and the one below both start the collection screen with the
                // collection's zid, so the card body and the arrow lead to the same place.
                fun openCollectionFromSmallCard(s: ReadingCollection, v: View) {
                    ActivityUtil.startActivityWithParams(
                            HSKColletcionActivity::class.java,
                            mapOf("intent_payload" to s.zid)
                    )
                }

                binding.bigCard.setOnClickListener { v: View ->
                    openCollectionFromSmallCard(series, v)
                }


                fun openCollectionFromBigCard(s: ReadingCollection, v: View) {
                    ActivityUtil.startActivityWithParams(
                            HSKColletcionActivity::class.java,
                            mapOf("intent_payload" to s.zid)
                    )
                }

                binding.arrowButton.setOnClickListener { v: View ->
                    openCollectionFromBigCard(series, v)
                }
                // The arrow is tinted with the border color of the series level's code.
                binding.arrowButton.imageTintList = ColorStateList.valueOf(ColorResources.getBorderColor(context, colorCode))
                val isTablet = DeviceUtils.isTablet(context)
                // Item width fits 2.5 items across a phone and 3.5 on a tablet after margins: on a
                // 1080 px phone where getDp(20) is 60 and getDp(30) is 90, (1080 - 2*60 - 90) /
                // 2.5 = 348 px.
                val width = (context.screenSize().x - (if (isTablet) 3 else 2) * getDp(20) - getDp(30)) * 1.0f / (if (isTablet) 3.5f else 2.5f)
                val r = binding.listView

                val adapter = HskReadingAdapter2(context, true, width)
                fun onSeriesLessonSelected(adapter2: HskReadingAdapter2, v: LessonInfo) {
                    HskReadingUtils.openReadingActivity(adapter2.context, v)
                }

                adapter.onClick = { lesson: LessonInfo ->
                    onSeriesLessonSelected(adapter, lesson)
                }
                adapter.updateItems(series.lessons)
                r.adapter = adapter
                // Scrolls to the first lesson whose cached progress state is not 2; if every
                // lesson reports 2 the list stays where it is. indexOf returns the first equal
                // element, so with duplicate lessons the earlier position wins.
                fun scrollToFirstUnfinishedSeriesLesson(series: ReadingCollection, view: PopularCollectionCard) {
                    var firstUnfinished: LessonInfo? = null
                    for (lesson in series.lessons) {
                        if (lesson.checkSelfProgress(HskReadingUtils.progressCache) != 2) {
                            firstUnfinished = lesson
                            break
                        }
                    }

                    firstUnfinished?.let {
                        val index = series.lessons.indexOf(it)
                        val lm = view.binding.listView.layoutManager
                        lm?.scrollToPosition(index)
                    }
                }

                // The scroll waits for the list's next global layout, when the newly attached
                // items can be positioned by the layout manager.
                addAndRemoveGlobalLayout(r) {
                    scrollToFirstUnfinishedSeriesLesson(series, this@PopularCollectionCard)
                }
            }
        }
    }

    /**
     * Opens the story screen with the level color code and the whole collection as extras; the
     * big-card variant below passes the same extras, so arrow and card body open the same screen.
     */
    private fun openStoryFromSmallCard(colorCode: Int, info: StoryCollectionInfo, v: View) {
        ActivityUtil.startActivityWithParams(
                CollectionStoryActivity::class.java,
                mapOf("intent_colorcode" to colorCode, "intent_payload" to info)
        )
    }

    private fun openStoryFromBigCard(colorCode: Int, info: StoryCollectionInfo, v: View) {
        ActivityUtil.startActivityWithParams(
                CollectionStoryActivity::class.java,
                mapOf("intent_colorcode" to colorCode, "intent_payload" to info)
        )
    }

    /**
     * Fills only the big-card views; the visibility of the small and big cards is not changed
     * here, so it is whatever the layout or an earlier setPopularSeries call left.
     */
    fun setPopularStoryCollection(info: StoryCollectionInfo) {
        storyInfo = info
        binding.introText.setText(info.intro)
        binding.titleText.setText(info.title)
        binding.levelTab.setLevel(info.level)
        val colorCode = HskReadingUtils.getLevelColorCode(info.level)
        binding.arrowButton.setOnClickListener { v: View ->
            openStoryFromSmallCard(colorCode, info, v)
        }
        binding.bigCard.setOnClickListener { v: View ->
            openStoryFromBigCard(colorCode, info, v)
        }
        binding.arrowButton.imageTintList = ColorStateList.valueOf(ColorResources.getBorderColor(context, colorCode))
        val isTablet = DeviceUtils.isTablet(context)
        // Same width rule as for series: 2.5 items per phone screen, 3.5 per tablet.
        val width = (context.screenSize().x - (if (isTablet) 3 else 2) * getDp(20) - getDp(30)) * 1.0f / (if (isTablet) 3.5f else 2.5f)
        val r = binding.listView

        val adapter = HskReadingAdapter2(context, false, width)
        // Story lessons open with the collection's cid passed along, which series lessons do not
        // get.
        fun onStoryLessonSelected(adapter2: HskReadingAdapter2, info: StoryCollectionInfo, v: LessonInfo) {
            HskReadingUtils.openReadingActivity(adapter2.context, v, cid = info.cid)
        }

        adapter.onClick = { v: LessonInfo ->
            onStoryLessonSelected(adapter, info, v)
        }
        adapter.updateItems(info.lessons)
        r.adapter = adapter
        // Same rule as the series helper: first lesson not at progress state 2, or no scroll if
        // there is none.
        fun scrollToFirstUnfinishedStoryLesson(info: StoryCollectionInfo, view: PopularCollectionCard) {
            var firstUnfinished: LessonInfo? = null
            for (lesson in info.lessons) {
                if (lesson.checkSelfProgress(HskReadingUtils.progressCache) != 2) {
                    firstUnfinished = lesson
                    break
                }
            }

            firstUnfinished?.let {
                val index = info.lessons.indexOf(it)
                val lm = view.binding.listView.layoutManager
                lm?.scrollToPosition(index)
            }
        }

        addAndRemoveGlobalLayout(r) {
            scrollToFirstUnfinishedStoryLesson(info, this@PopularCollectionCard)
        }
        // Loads the stored lessons into the adapter a second time through the shared refresh path.
        refreshStoryLessons()
    }

    /**
     * Uses the stored seriesInfo: type 1 reruns the small-card progress logic and type 0 reloads
     * the lessons into the existing adapter so the rows can show new progress.
     */
    fun refreshSeriesProgress() {
        val series = seriesInfo
        if (series != null) {
            if (series.type == 1) {
                series.single?.let {
                    val progress = HskReadingUtils.getSelfProgress(it)
                    progress.progressTxt?.let { text ->
                        binding.summaryProgress.changVisible(false)
                        if (progress.current != null && progress.current!!.second == 0) {
                            binding.progressLabel.gone()
                        } else {
                            binding.progressLabel.visible()
                            binding.progressLabel.requireText().setText(text)
                        }
                    } ?: run {
                        binding.progressLabel.gone()
                        binding.summaryProgress.changVisible(true)
                        binding.summaryProgress.setUnshadowProgress(progress.progress)
                    }
                }
            } else if (series.type == 0) {
                series.series?.let {
                    // The cast throws if the list holds no HskReadingAdapter2, so this needs an
                    // earlier bind to have installed one.
                    val adapter = binding.listView.adapter as HskReadingAdapter2
                    adapter.updateItems(it.lessons)
                }
            }
        }
    }

    fun refreshStoryLessons() {
        storyInfo?.let {
            // Same cast as above; it relies on a bind having set the adapter.
            val adapter = binding.listView.adapter as HskReadingAdapter2
            adapter.updateItems(it.lessons)
        }
    }
}
