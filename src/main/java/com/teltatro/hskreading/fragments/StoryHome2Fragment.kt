/*
 * Builds the HSK reading home screen. It inflates one binding, wires click callbacks on the
 * section views, and observes publishers on a MainPageViewModel scoped to this fragment; those
 * emissions fill the continue-reading, start-here, latest, popular and current-free sections. A
 * level choice in LevelFilterDialog goes through onFilterSelected into the view model, which is
 * then asked to rebuild the page, and selectedLevels mirrors the view model's currentFilterLvs.
 * onCreateView must run before any observer or onResume code reads the lateinit binding. A click
 * on a collection or a multi-chapter story looks up the saved reading position in UserRepository,
 * and may stack a list screen with a ReadingActivity on top of it.
 */
package com.teltatro.hskreading.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.HskReadingBinding8
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.activity.ChapterStoryActivity
import com.teltatro.hskreading.activity.CollectionStoryActivity
import com.teltatro.hskreading.activity.HSKFreeStoryActivity
import com.teltatro.hskreading.activity.HSKLastestActivity
import com.teltatro.hskreading.activity.PopularActivity
import com.teltatro.hskreading.views.LevelFilterDialog
import com.teltatro.hskreading.vm.MainPageViewModel
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.lesson.utils.ImmerseAudioBarManager
import com.teltatro.lesson.utils.TTAudioBarBindingManager
import com.teltatro.reading.ReadingActivity
import com.teltatro.reading.ReadingSummaryActivity
import com.teltatro.ui.HomeActivity
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.ToastHelper
import com.zalsalix.ext.changVisible
import adapters.MixedCardAdapter
import app.lesson.LessonInfo
import app.lesson.ReadingCollection
import app.lesson.StoryCollectionInfo

class StoryHome2Fragment : Fragment() {

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, so every helper below assumes the view already exists.
     */
    private lateinit var binding: HskReadingBinding8
    /**
     * viewModels() with no owner argument scopes the model to this fragment, so the instance
     * survives configuration changes but not removal of the fragment.
     */
    private val viewModelLazy: Lazy<MainPageViewModel> = viewModels()
    /**
     * Local copy of the view model's currentFilterLvs, used to preselect the dialog and to tell in
     * onResume whether the filter bar needs redrawing.
     */
    private var selectedLevels: List<Int> = listOf()
    /**
     * Holds the most recent dialog so it can be shown after the builder returns; it is replaced on
     * each call to showFilterDialog.
     */
    private var filterDialog: LevelFilterDialog? = null
    /**
     * Delegates to the lazy holder, so the model is created or fetched on first access, not at
     * construction.
     */
    private val viewModel: MainPageViewModel
        get() {
            return viewModelLazy.value
        }

    private fun onFilterClicked() {
        showFilterDialog()
    }

    private fun setProgressVisible(isShow: Boolean) {
        if (isShow) {
            binding.progressBar.changVisible(true)
        } else {
            binding.progressBar.changVisible(false)
        }
    }

    private fun updateStartHere(card: ReadingCollection?) {
        // A null card hides the whole card, and setStartHere is then skipped, so the card keeps
        // its previous content while hidden.
        binding.startHereCard.changVisible(card != null)
        card?.let {
            binding.startHereCard.setStartHere(it)
        }
    }

    private fun updateLatest(list: List<LessonInfo>, ctx: Context) {
        // An empty list hides the section, but setSingleLine still runs with it.
        binding.latestStoryView.changVisible(list.isNotEmpty())
        // take(6) caps the row at six items; a list of four passes through whole.
        binding.latestStoryView.setSingleLine(ctx.getString(R.string.main_latest_stories), list.take(6))
    }

    private fun updatePopularStories(list: List<StoryCollectionInfo>) {
        binding.popularStoryView.changVisible(list.isNotEmpty())
        // Null items from the view are dropped before a collection screen is opened.
        binding.popularStoryView.setPopStories(list) {
            it?.let { openCollectionStory(it) }
        }
    }

    private fun updatePopularSeries(list: List<LessonInfo>) {
        binding.popularSeriesView.changVisible(list.isNotEmpty())
        binding.popularSeriesView.setPopSerials(list)
    }

    /**
     * One row goes to setCategory with an empty first argument. Two or more rows show only the
     * first and last, so with three rows, row 1 is never shown. An empty list changes nothing, and
     * the view's visibility is set in onResume instead.
     */
    private fun updateCurrentFree(list: List<List<LessonInfo>>, ctx: Context) {
        if (list.size == 1) {
            binding.currentFreeView.setCategory("", ctx.getString(R.string.current_free_stories), list.first())
        } else if (list.size > 1) {
            binding.currentFreeView.setTwoLines(ctx.getString(R.string.current_free_stories), list.first(), list.last())
        }
    }

    private fun onCurrentFreeClicked(lesson: LessonInfo?) {
        HskReadingUtils.openReadingActivity(requireContext(), lesson)
    }

    /**
     * Opens the collection at the lesson the reader should go to next. Nothing happens when
     * UserRepository has no continue-read record for this collection's cid.
     */
    private fun handleContinueCollection(item: StoryCollectionInfo) {
        val currentWithCollection = UserRepository().getContinueRead(lid = item.cid)
        if (currentWithCollection != null) {
            // The record's cid is matched against lesson lids, so it names the last lesson read
            // inside this collection.
            var linfo = item.lessons.find {
                it.lid == currentWithCollection.cid
            }

            if (linfo != null) {
                var preIndex = item.lessons.indexOf(linfo)
                // false when the finished last lesson wraps back to an earlier unfinished one
                var openReading = true
                val repo = UserRepository()
                // For lesson status 2, the code moves to the next lesson. If it was the final
                // lesson, it wraps to the first lesson with status below 2. Example with lessons
                // [A,B,C]: a record on finished B moves to C at index 2; a record on finished C
                // with A unfinished moves to A at index 0 and sets openReading to false. If every
                // lesson has status 2, it stays on C.
                if (repo.getLessonStatus(lid = linfo.lid) == 2) {
                    if (preIndex == item.lessons.size - 1) {
                        val newLinfo = item.lessons.find {
                            repo.getLessonStatus(lid = it.lid) < 2
                        }
                        if (newLinfo != null) {
                            preIndex = item.lessons.indexOf(newLinfo)
                            linfo = newLinfo
                            openReading = false
                        }
                    } else {
                        val newLinfo = item.lessons.getOrNull(preIndex+1)
                        if (newLinfo != null) {
                            preIndex = preIndex+1
                            linfo = newLinfo
                        }
                    }
                }

                // Status is read again for the lesson chosen above, not the lesson in the saved
                // record.
                val lessonStatus = UserRepository().getLessonStatus(lid = linfo.lid)
                val levelColor = HskReadingUtils.getLevelColorCode(item.level)
                val intent = ActivityUtil.createIntent(CollectionStoryActivity::class.java,
                        mapOf("intent_colorcode" to levelColor,
                                "intent_payload" to item,
                                "intent_l_index" to preIndex))

                // Status 1, or a wrap-around, opens only the collection screen at intent_l_index.
                // Otherwise startActivities puts ReadingActivity on top of the collection screen,
                // so going back from the reader lands on the list.
                if (lessonStatus == 1 || !openReading) {
                    activity?.startActivity(intent)
                } else {
                    val passReading = ActivityUtil.createIntent(ReadingActivity::class.java,
                            mapOf("is_hsk_reading" to true,
                                    "intent_parent_id" to item.cid,
                                    "intent_payload" to linfo))
                    activity?.startActivities(arrayOf(
                            intent, passReading))
                }
                // overridePendingTransition returns Unit, so the elvis fallback runs only when the
                // fragment has no activity. In that case the startActivity calls above were
                // skipped by the safe calls, and the collection opens without an index.
                activity?.let {
                    it.overridePendingTransition(R.anim.anim_fadein, R.anim.anim_fadeout)
                } ?: ActivityUtil.startActivityWithParams(CollectionStoryActivity::class.java,
                        mapOf("intent_colorcode" to HskReadingUtils.getLevelColorCode(item.level),
                                "intent_payload" to item))
            } else {
                // The saved lesson is not in this collection's lessons, so the screen opens
                // without a position.
                val levelColor = HskReadingUtils.getLevelColorCode(item.level)
                ActivityUtil.startActivityWithParams(CollectionStoryActivity::class.java,
                        mapOf("intent_colorcode" to levelColor,
                                "intent_payload" to item))
            }
        }
    }

    private fun onPopularStoryClicked(ctx: Context, lesson: LessonInfo?) {
        lesson?.let {
            HskReadingUtils.openReadingActivity(ctx, lesson)
        }
    }

    private fun openCollectionStory(item: StoryCollectionInfo?) {
        item?.let {
            val levelColor = HskReadingUtils.getLevelColorCode(it.level)
            ActivityUtil.startActivityWithParams(CollectionStoryActivity::class.java,
                    mapOf("intent_colorcode" to levelColor,
                            "intent_payload" to item))
        }
    }

    private fun onPopularSeriesClicked(ctx: Context, lesson: LessonInfo?) {
        lesson?.let {
            HskReadingUtils.openReadingActivity(ctx, lesson)
        }
    }

    private fun onLatestClicked(ctx: Context, lesson: LessonInfo?) {
        lesson?.let {
            HskReadingUtils.openReadingActivity(ctx, lesson)
        }
    }

    /**
     * The emitted Boolean is not read; every emission calls unLoad.
     */
    private fun onCategoriesLoaded(v: Boolean) {
        binding.categoryWall.unLoad()
    }

    private fun updateContinueRead(list: List<MixedCardAdapter.CardItem>) {
        binding.continueReadView.changVisible(list.isNotEmpty())
        binding.continueReadView.setContinueRead(list)
    }

    private fun showToast(ctx: Context, resId: Int) {
        ToastHelper.createResToast(ctx, resId, Toast.LENGTH_SHORT).show()
    }

    private fun onFilterSelected(select: List<Int>) {
        // toList makes a fresh list, so later changes to the dialog's list do not reach
        // selectedLevels or the view model.
        selectedLevels = select.toList()
        binding.filterLayout.setLevels(selectedLevels)
        // The view model is updated before updateHSKMainPage, so the rebuild uses the new levels.
        viewModel.currentFilterLvs = selectedLevels
        viewModel.updateHSKMainPage()
    }

    fun showFilterDialog() {
        // The current selection is passed in so the dialog opens with those levels checked; the
        // callback sends the final choice to onFilterSelected.
        filterDialog = LevelFilterDialog.LevelFilterBuilder(requireContext()).show(
                HskReadingUtils.getTagSupportLevels(),
                selectedLevels) {
            onFilterSelected(it)
        }
        // The dialog is shown only while the fragment is attached and not being removed.
        if (isAdded && !isRemoving) {
            filterDialog?.show()
        }
    }

    private fun onScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The sign of the change in scrollY picks the direction. For example, 300 to 340 gives
        // +40, the up branch; 340 to 300 gives -40, the down branch. Zero does nothing.
        val y = scrollY - oldScrollY
        if (y > 0) {// up
            // Each manager is toggled only when isBarSettled reports true for the same direction
            // flag, and both are keyed by HomeActivity's class name, so the bars belong to the
            // host screen.
            if (ImmerseAudioBarManager.instance.isBarSettled(HomeActivity::class.java.name, true)) {
                ImmerseAudioBarManager.instance.toggleBar(HomeActivity::class.java.name, true)
            }
            if (TTAudioBarBindingManager.isBarSettled(HomeActivity::class.java.name, true)) {
                TTAudioBarBindingManager.toggleBar(HomeActivity::class.java.name, true)
            }
        } else if (y < 0) { //down
            if (ImmerseAudioBarManager.instance.isBarSettled(HomeActivity::class.java.name, false)) {
                ImmerseAudioBarManager.instance.toggleBar(HomeActivity::class.java.name, false)
            }
            if (TTAudioBarBindingManager.isBarSettled(HomeActivity::class.java.name, false)) {
                TTAudioBarBindingManager.toggleBar(HomeActivity::class.java.name, false)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = HskReadingBinding8.inflate(inflater, container, false)

        // With no context, only the bare root is returned: no callbacks or observers are attached.
        context?.let { ctx ->

            binding.filterLayout.onFilterClicked = {
                onFilterClicked()
            }
            // Reads the view model's levels so the filter bar matches a choice made before the
            // view was recreated.
            selectedLevels = viewModel.currentFilterLvs
            binding.filterLayout.setLevels(selectedLevels)

            // Observers are registered against the fragment view's lifecycle, so they are removed
            // when the view is destroyed.
            viewModel.showProgress.observe(viewLifecycleOwner, Observer {
                setProgressVisible(it)
            })
            // Collection cards go to handleContinueCollection, and single stories to
            // onStoryClicked; null items are ignored.
            binding.continueReadView.onCollectionCb = {
                it?.let { item -> handleContinueCollection(item) }
            }
            binding.continueReadView.onClickCb = {
                onStoryClicked(ctx, it)
            }

            // Marks taps from the current-free section as limited-free when opening the reader.
            binding.currentFreeView.onClickCb = {
                onCurrentFreeAltClicked(ctx, it)
            }

            // Both popular sections use large mode before their data arrives through the observers
            // below.
            binding.popularStoryView.enableLargeMode()

            binding.popularSeriesView.enableLargeMode()
            binding.popularSeriesView.onClickCb = {
                onPopularSeriesClicked(ctx, it)
            }
            binding.popularStoryView.onClickCb = {
                onPopularStoryClicked(ctx, it)
            }
            binding.latestStoryView.onClickCb = {
                onLatestClicked(ctx, it)
            }

            // Each section is redrawn only through these observers, so rows change whenever the
            // view model publishes, including after a filter change.
            viewModel.catePublisher.observe(viewLifecycleOwner, Observer {
                onCategoriesLoaded(it)
            })

            viewModel.continueReadPublisher.observe(viewLifecycleOwner, Observer {
                updateContinueRead(it)
            })

            viewModel.startHerePublisher.observe(viewLifecycleOwner, Observer {
                updateStartHere(it)
            })

            viewModel.latestPublisher.observe(viewLifecycleOwner, Observer {
                updateLatest(it, ctx)
            })

            viewModel.popularStoryPublisher.observe(viewLifecycleOwner, Observer {
                updatePopularStories(it)
            })

            viewModel.popularSeriesPublisher.observe(viewLifecycleOwner, Observer {
                updatePopularSeries(it)
            })

            // Each emission is a list of rows, and updateCurrentFree shows at most two of them.
            viewModel.currentFreePolisher.observe(viewLifecycleOwner, Observer {
                updateCurrentFree(it, ctx)
            })

            viewModel.toastPublisher.observe(viewLifecycleOwner, Observer {
                showToast(ctx, it)
            })

            // The series header opens PopularActivity with intent_payload true, while the stories
            // header below opens it with no extras.
            binding.popularSeriesView.subTitleClickCb = {
                ActivityUtil.startActivityWithParams(PopularActivity::class.java,
                        mapOf("intent_payload" to true)
                )
            }

            binding.popularStoryView.subTitleClickCb = {
                ActivityUtil.startActivityWithParams(PopularActivity::class.java)
            }

            binding.latestStoryView.subTitleClickCb = {
                ActivityUtil.startActivityWithParams(HSKLastestActivity::class.java)
            }

            // This assignment replaces the onClickCb set earlier on currentFreeView, so taps in
            // that section reach onCurrentFreeClicked.
            binding.currentFreeView.onClickCb = {
                onCurrentFreeClicked(it)
            }

            binding.currentFreeView.subTitleClickCb = {
                ActivityUtil.startActivityWithParams(HSKFreeStoryActivity::class.java)
            }

            // The lambda only forwards all five values to onScrollChanged, which uses just the two
            // scrollY values.
            binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener {
                v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
            })
        }

        return binding.root
    }

    private fun onCurrentFreeAltClicked(ctx: Context, lesson: LessonInfo?) {
        lesson?.let {
            HskReadingUtils.openReadingActivity(ctx, lesson, isLimitedFree = true)
        }
    }

    /**
     * Opens a tapped continue-reading story. With no saved record, or on a fallback path, it goes
     * to HskReadingUtils.openReadingActivity. A record whose id equals its cid is treated as a
     * single story; any other record points at one of the story's chapters.
     */
    private fun onStoryClicked(ctx: Context, lesson: LessonInfo?) {
        lesson?.let {
            val currentLesson = UserRepository().getContinueRead(lid = lesson.lid)
            if (currentLesson != null) {
                if (currentLesson.id == currentLesson.cid) {
                    // When loadReadingLesson returns false, the reader opens directly instead of
                    // the summary screen.
                    if (HskReadingUtils.loadReadingLesson(lesson)) {
                        val lessonStatus = UserRepository().getLessonStatus(lid = lesson.lid)
                        val intent = ActivityUtil.createIntent(ReadingSummaryActivity::class.java,
                                mapOf("intent_payload" to lesson.castIntoReadingBaseInfoEntity(),
                                        "intent_colorcode" to HskReadingUtils.getLevelColorCode(lesson.level),
                                        "is_hsk_reading" to true,
                                        "limited_free" to false))
                        if (lessonStatus == 1) {
                            activity?.startActivity(intent)
                        } else {
                            // This ReadingActivity intent carries no lesson payload, only
                            // is_hsk_reading.
                            val passReading = ActivityUtil.createIntent(ReadingActivity::class.java,
                                    mapOf("is_hsk_reading" to true))
                            activity?.startActivities(arrayOf(
                                    intent, passReading))
                        }
                        // As in handleContinueCollection, the fallback runs only when there is no
                        // activity to start the screens from.
                        activity?.let {
                            it.overridePendingTransition(R.anim.anim_fadein, R.anim.anim_fadeout)
                        } ?: HskReadingUtils.openReadingActivity(ctx, lesson, isLimitedFreeByCountry = true)
                    } else {
                        HskReadingUtils.openReadingActivity(ctx, lesson, isLimitedFreeByCountry = true)
                    }
                } else {
                    // Null subs give an empty id list.
                    val chapterIds = lesson.subs?.map { it.lid } ?: emptyList()
                    // If the saved chapter id is missing, for example subs is null or the chapter
                    // was removed, indexOf returns -1 and the index is clamped to the first
                    // chapter.
                    var preIndex = chapterIds.indexOf(currentLesson.cid)
                    if (preIndex < 0) {
                        preIndex = 0
                    }
                    val subs = lesson.subs
                    if (subs != null) {
                        var chapterLesson = subs.getOrNull(preIndex)
                        if (chapterLesson != null) {
                            // false when the finished last chapter wraps back to an earlier unfinished one
                            var openReading = true
                            val repo = UserRepository()
                            // Same advance rule as for collections: a finished chapter moves to
                            // the next one, and a finished last chapter wraps to the first chapter
                            // whose status is below 2, which opens only the chapter list.
                            if (repo.getLessonStatus(lid = chapterLesson.lid) == 2) {
                                if (preIndex == subs.size - 1) {
                                    val newLinfo = subs.find {
                                        repo.getLessonStatus(lid = it.lid) < 2
                                    }
                                    if (newLinfo != null) {
                                        preIndex = subs.indexOf(newLinfo)
                                        chapterLesson = newLinfo
                                        openReading = false
                                    }
                                } else {
                                    val newLinfo = subs.getOrNull(preIndex+1)
                                    if (newLinfo != null) {
                                        preIndex = preIndex+1
                                        chapterLesson = newLinfo
                                    }
                                }
                            }
                            val lessonStatus = UserRepository().getLessonStatus(lid = chapterLesson.lid)
                            // The parent story goes in as the payload, and the chosen chapter is
                            // passed only by its index.
                            val intent = ActivityUtil.createIntent(ChapterStoryActivity::class.java,
                                    mapOf("intent_payload" to lesson,
                                            "intent_colorcode" to HskReadingUtils.getLevelColorCode(lesson.level),
                                            "is_hsk_reading" to true,
                                            "limited_free" to false,
                                            "intent_l_index" to preIndex))
                            if (lessonStatus == 1 || !openReading) {
                                activity?.startActivity(intent)
                            } else {
                                // Carries the parent story's lid, so the reader knows which
                                // chapter list it belongs to.
                                val passReading = ActivityUtil.createIntent(ReadingActivity::class.java,
                                        mapOf("is_hsk_reading" to true,
                                                "intent_parent_id" to lesson.lid,
                                                "intent_payload" to chapterLesson))
                                activity?.startActivities(arrayOf(
                                        intent, passReading))
                            }
                            activity?.let {
                                it.overridePendingTransition(R.anim.anim_fadein, R.anim.anim_fadeout)
                            } ?: HskReadingUtils.openReadingActivity(ctx, lesson, isLimitedFreeByCountry = true)
                        } else {
                            HskReadingUtils.openReadingActivity(ctx, lesson, isLimitedFreeByCountry = true)
                        }
                    } else {
                        // Reached when subs is null, where preIndex is always 0 after the clamp.
                        HskReadingUtils.openReadingActivity(ctx, lesson, isLimitedFreeByCountry = true, pos = preIndex)
                    }

                }
            } else {
                HskReadingUtils.openReadingActivity(ctx, lesson, isLimitedFreeByCountry = true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the fragment resumes, so a filter change or a membership change made on
        // another screen shows up on return.
        context?.let { ctx ->
            val newLvs = viewModel.currentFilterLvs
            // List equality compares elements, so a new list with the same levels in the same
            // order does not redraw the filter bar.
            val isUnchange = newLvs == selectedLevels
            if (!isUnchange) {
                selectedLevels = newLvs
                binding.filterLayout.setLevels(selectedLevels)
            }
            // Lifetime members never see the current-free section; the same flag is passed to
            // syncUserData.
            val isLifeMember = AuthHelper.isLifetimeMember(ctx)
            binding.currentFreeView.changVisible(!isLifeMember)
            // Continue-read data is requested again on each resume, and the adapters below are
            // refreshed, so reading progress made in other screens shows up.
            viewModel.syncUserData(isLifeMember, true)
            viewModel.updateContinueRead()
            binding.currentFreeView.refreshAdapter()
            binding.latestStoryView.refreshAdapter()
            binding.startHereCard.refreshAdapter()
            binding.popularStoryView.refreshAdapter()
            viewModel.updateNewGradedContent(true)
        }
    }
}
