/*
 * Shows one story collection read from the launching intent: header, cover, level tag, expandable
 * summary, staff bar and a lesson list whose selection opens a side drawer for that lesson. Drawer
 * and header actions go through the view model to download a single lesson package or the whole
 * collection, then launch the reading or quiz screen. The collection info, the level colour code
 * and the preselected index are shared by onCreate, onNewIntent, onResume and the change-event
 * observer. onCreate must run applyBaseInfo before anything touches vm, because the view model
 * factory reads the collection info.
 */
package com.teltatro.hskreading.activity

import adapters.IndexedLessonAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.db.entity.ReadingArticle
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.decoration.ItemSpacingDecoration
import app.lesson.StoryCollectionInfo
import app.evvilix.DownloadTask2
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.ChapterPageBinding
import com.teltatro.ending.EndingViewState
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.views.HSKLevelTag
import com.teltatro.hskreading.vm.StoryCollectionDownloadViewModel
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.lesson.view.OfflineLoadingView
import com.teltatro.reading.ReadingActivity
import com.teltatro.reading.ReadingQuizActivity
import com.teltatro.reading.utils.ReadingLessonDownloader
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getStatusBarHeight
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

/**
 * Back presses are routed through handleBackNavigation so an open lesson drawer closes before the
 * screen does.
 */
class CollectionStoryActivity : MainActivity(), BackNavigationHandler {
    /**
     * Assigned only in applyBaseInfo; reading it earlier, directly or through vm or
     * canAccessContent, throws UninitializedPropertyAccessException.
     */
    lateinit var baseInfo: StoryCollectionInfo
    /**
     * The factory receives baseInfo as it is at first access; lazy evaluates once, so a later
     * applyBaseInfo from onNewIntent does not rebuild the view model.
     */
    val vm: StoryCollectionDownloadViewModel by lazy {
        ViewModelProvider(
            this,
            StoryCollectionDownloadViewModel.Factory(baseInfo)
        )[StoryCollectionDownloadViewModel::class.java]
    }

    val cid: String = CourseUtils.getCurrentCourseId()

    /**
     * True when the int extra is missing or 0, since the default passed is 0.
     */
    var showCollectionEntrance = false
    val userRepository = UserRepository()

    /**
     * Tracks whether the summary shows its full-length copy.
     */
    var expanded = false
    /**
     * Level colour code; the intent value set in onCreate or onNewIntent is overwritten from the
     * collection level inside applyBaseInfo.
     */
    var code = 1
    /**
     * The first access calls setContentView, so the layout is inflated by the first binding use in
     * onCreate, after the payload check.
     */
    val binding: ChapterPageBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_collection_story)
    }
    /**
     * Index of the lesson to preselect from the intent; -1 means none.
     */
    var indexScroll = -1
    /**
     * One-shot flag: set in onCreate when an index is given, cleared by the first onResume that
     * performs the scroll.
     */
    var autoScroll = false

    /**
     * Marks every lesson of the collection with status 2 through a fresh UserRepository; a null
     * collection or null lesson list updates nothing.
     */
    private fun preloadLessons(baseInfo: StoryCollectionInfo?, view: View) {
        baseInfo?.apply {
            (lessons?.map {
                it.lid
            } ?: emptyList()).forEach {
                UserRepository().updateLessonStatus(lid = it, status = 2)
            }
        }
    }

    /**
     * True when no lesson has free == 1, which includes an empty lesson list.
     */
    private fun hasNoFreeLesson(): Boolean {
        return baseInfo.lessons.find { it.free == 1 } == null
    }

    // Returns true if user can access lesson content
    private fun canAccessContent(): Boolean {
        val isPremium = AuthHelper.isLifetimeMember(this)
        // Reduces to lifetime member or at least one free lesson; for example a non-member whose
        // collection has one lesson with free == 1 gets true.
        return isPremium || (!isPremium && !hasNoFreeLesson())
    }

    /**
     * Asks the view model to re-check resource integrity for the current membership; called from
     * onResume, after the drawer finishes and after a download-all completes or fails.
     */
    fun refreshDownloadState() {
        val isPremium = AuthHelper.isLifetimeMember(this)
        vm.checkResIntergrity(isPremium)
    }


    /**
     * Runs from both onCreate and onNewIntent, so every step must tolerate a second run on the
     * same views: decorations are guarded, tags are cleared and the adapter is replaced.
     */
    private fun applyBaseInfo(baseInfo: StoryCollectionInfo) {
        this.baseInfo = baseInfo
        this.code = HskReadingUtils.getLevelColorCode(this.baseInfo.level)
        binding.title.text = this.baseInfo.title
        // Header spacer height is 20dp plus 44dp plus the status bar; with a 24dp status bar that
        // is 88dp in pixels.
        binding.headStep.layoutParams.height = getDp(20) + getDp(44) + getStatusBarHeight()

        this.baseInfo.staff?.let { staff ->
            binding.drawerView.setThumbUsingBaseInfo(true)

            binding.staffBar.visible()

            // The boolean result decides visibility below; the click listener is attached either
            // way.
            val inp = binding.staffBar.bindStaff(HskReadingUtils.getDBKey(), staff)

            binding.staffBar.setOnClickListener {
                // Opens the staff list flagged as HSK reading, titled with the collection title
                // and carrying the staff payload.
                ActivityUtil.startActivityWithParams(
                    StaffListActivity::class.java, mapOf(
                        "is_hsk_reading" to true,
                        "intent_title" to this.baseInfo.title,
                        "intent_payload" to staff
                    )
                )
            }
            if (!inp) {
                binding.staffBar.gone()
            }
        }


        ImageUtils.loadImage(this, binding.cover, this.baseInfo.getPath(), this.baseInfo.getUrl())

        binding.drawerView.setColorCode(code, true)
        //recyclerview

        binding.recyclerView.setAdapter(IndexedLessonAdapter(this).apply {
            this.code = this@CollectionStoryActivity.code
            this.data = this@CollectionStoryActivity.baseInfo.lessons

            // A null lesson is ignored; otherwise the dimmed background is shown, the drawer is
            // bound to the lesson and its reading entity, and opened with the caller's scroll
            // choice.
            this.selectCb = { lesson, needScroll ->
                if (lesson != null) {
                    binding.slideBg.visible()
                    binding.drawerView.bindLesson(
                        lesson,
                        lesson.castIntoReadingBaseInfoEntity(),
                    )
                    binding.drawerView.setOpened(true, needScroll)
                }
            }
        })

        // The check keeps a second applyBaseInfo from stacking another pair of spacing
        // decorations; the divider is added once in onCreate instead.
        if ((0 until binding.recyclerView.itemDecorationCount).none {
                binding.recyclerView.getItemDecorationAt(it) is ItemSpacingDecoration
            }) {
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(getDp(10)))
            binding.recyclerView.addItemDecoration(FirstItemSpacingDecoration(getDp(30)))
        }

        //des
        binding.tagLayout.changVisible(this.baseInfo.level != -1)
        // Cleared first so a repeat call does not add a second level tag.
        binding.tagLayout.removeAllViews()
        // A level of -1 means the collection has no level, so no tag is added.
        if (this.baseInfo.level != -1) {
            binding.tagLayout.addView(HSKLevelTag(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = getDp(10)
                }
                setCompactHeight()
                setLevel(this@CollectionStoryActivity.baseInfo.level)
            })
        }

        // The shadow view holds the same text at full height; once laid out, its height is
        // compared with the visible view to decide whether the more button is needed, then the
        // shadow is hidden.
        this.baseInfo.summary?.let { des ->
            binding.introDes.text = des
            binding.introDesShadow.text = des
            binding.introDesShadow.addAndRemoveGlobalLayout {
                val fullHeight = binding.introDesShadow.measuredHeight
                val expectedHeight = binding.introDes.measuredHeight
                binding.introDesShadow.gone()
                binding.introDes.visible()
                binding.moreBtn.changVisible(fullHeight > expectedHeight)
                // The button hides itself on the first tap, so the summary expands once and the
                // button does not come back to collapse it.
                binding.moreBtn.setOnClickListener {
                    expanded = !expanded
                    binding.moreBtn.gone()
                    binding.introDesShadow.changVisible(expanded)
                    binding.introDes.changVisible(!expanded)
                }
            }
        } ?: run {
            // Without a summary the full-length copy stays hidden.
            binding.introDesShadow.gone()
        }


        if (this@CollectionStoryActivity.baseInfo.lessons != null) {
            // Fills the chapter count string with the lesson count, e.g. 12 lessons gives "12".
            binding.chapterTotal.text = String.format(
                getString(R.string.chapter_total),
                this@CollectionStoryActivity.baseInfo.lessons.size.toString()
            )
        }


        // Cancelling stops the view model download and, when one exists, every task of the batch
        // downloader, then hides the overlay.
        binding.loadingResource.setClickCancel {
            vm.cancelDownload()
            vm.buncatchDownloader?.cancelAll()
            binding.loadingResource.gone()
        }


        // Reading and quiz buttons pass whether the lesson is free (free > 0) to
        // checkGuestPremium, which decides whether the download-and-open block runs.
        binding.drawerView.setOnP1Clicked { data, downloader ->
            checkGuestPremium(data.free > 0) {
                downloadAndOpenReading(data, downloader)
            }
        }
        binding.drawerView.setOnP2Clicked { data, downloader ->
            checkGuestPremium(data.free > 0) {
                downloadAndOpenQuiz(data, downloader)
            }
        }
        // A null downloader does nothing; otherwise progress is reset, the package is checked for
        // an update, and the download starts with the flag set to true, unlike the reading and
        // quiz paths.
        binding.drawerView.setOnDownloadClicked { article, downloader ->
            if (downloader != null) {
                binding.loadingResource.setLoadingProgressInPercent(0)
                vm.checkLessonPackageUpdate(downloader, article)

                vm.startDownload(
                    downloader,
                    true,
                    object : DownloadTask2.DownloadListener {
                        override fun futureStart() {
                            runOnUiThread {

                                binding.loadingResource.visible()
                            }
                        }

                        override fun futureCancel() {
                            runOnUiThread {
                                binding.loadingResource.gone()

                            }
                        }

                        override fun futureInPorgress(current: Long, total: Long) {
                            runOnUiThread {
                                // Multiplying before dividing keeps integer precision: 512 of 2048
                                // bytes gives 51200 / 2048 = 25.
                                val value = ((current * 100) / total).toInt()
                                // Values of 100 are skipped here so the overlay only reaches 100
                                // in futureComplete, after its finish listener is assigned.
                                if (value < 100) {
                                    binding.loadingResource.setLoadingProgressInPercent(value)
                                }
                            }
                        }

                        override fun futureComplete(localPath: String) {
                            runOnUiThread {
                                // Assigned before progress is set to 100, so the listener is
                                // already in place when the overlay finishes; its callback
                                // refreshes the drawer's download state.
                                binding.loadingResource.finishListener =
                                    object : OfflineLoadingView.LoadingFinishListener {
                                        override fun onFinished() {
                                            binding.drawerView.refreshDownloadStatus()
                                        }
                                    }
                                binding.loadingResource.setLoadingProgressInPercent(100)

                            }
                        }

                        override fun futureError(error: Int, msg: String) {
                            runOnUiThread {
                                binding.loadingResource.gone()
                                // Error code 101 gets the no-internet message; any other code gets
                                // the generic lesson-resource message.
                                if (error == 101) {
                                    toast(R.string.no_internet_error)

                                } else {
                                    toast(R.string.cannot_load_lesson_resource)
                                }
                            }
                        }
                    }
                )
            }

        }

        // Closing the drawer hands any downloader to the view model, hides the drawer and its
        // background, and re-checks download state.
        binding.drawerView.setOnFinishedClicked { downloader ->
            if (downloader != null) {
                vm.attachDownloader(downloader)
            }
            binding.slideBg.gone()
            binding.drawerView.setOpened(false)
            refreshDownloadState()
        }

        binding.headerBar.setContainer7Icon(
            R.drawable.ic_download,
            requireAttrColor(R.attr.hcMainColor)
        )

        binding.headerBar.setContainer7Action {
            // The whole collection downloads only for lifetime members or collections with a free
            // lesson; otherwise the premium screen opens with source "reading".
            if (canAccessContent()) {
                binding.loadingResource.setLoadingProgressInPercent(0)
                binding.loadingResource.visible()
                // Start and cancel callbacks are empty because the overlay was already reset and
                // shown just above.
                vm.startDownloadAll(object : DownloadTask2.DownloadListener {
                    override fun futureStart() {

                    }

                    override fun futureCancel() {

                    }

                    override fun futureInPorgress(current: Long, total: Long) {
                        runOnUiThread {
                            val value = ((current * 100) / total).toInt()
                            if (value < 100) {
                                binding.loadingResource.setLoadingProgressInPercent(value)
                            }
                        }
                    }

                    override fun futureComplete(localPath: String) {
                        runOnUiThread {
                            binding.loadingResource.finishListener =
                                object : OfflineLoadingView.LoadingFinishListener {
                                    override fun onFinished() {
                                        refreshDownloadState()
                                    }
                                }
                            binding.loadingResource.setLoadingProgressInPercent(100)

                        }
                    }

                    // A failed download-all hides the overlay, shows an API error toast and
                    // re-checks state so the header button reflects what is on disk.
                    override fun futureError(error: Int, msg: String) {
                        runOnUiThread {
                            binding.loadingResource.gone()
                            toast(R.string.download_api_error, false)
                            refreshDownloadState()
                        }
                    }
                })


            } else {
                // Navigate to premium
                PremiumNavigator.openPremiumFrom("reading", true)
            }
        }

        // The header download button shows only when access is allowed and the LiveData value is
        // true; false or null hides it.
        vm.showDownloadButton.observe(this) {
            val hasPermission = canAccessContent()
            if (hasPermission && it == true) {
                binding.headerBar.showContainer7()
            } else {
                binding.headerBar.hideContainer7()
            }
        }

        binding.progressBar.progressDrawable =
            getDrawable(ColorResources.getBadgeAltRes(code))
        // Mirrors the progress bar horizontally in right-to-left layouts so it fills from the
        // reading start side.
        binding.progressBar.scaleX = if (LanguageSettings.isRtl()) -1f else 1f


        // Change events from the shared HskReadingUtils LiveData can close the drawer or move the
        // selection; see applyChangeEvent.
        HskReadingUtils.changeIndexEvent.observe(this) { initByIntent: EndingViewState ->
            this.applyChangeEvent(initByIntent)
        }


    }

    /**
     * Downloads the lesson package with the flag false, showing a spinner, and on completion opens
     * the quiz screen with the collection's cid as parent id; a null downloader does nothing.
     */
    fun downloadAndOpenQuiz(data: ReadingArticle, downloader: ReadingLessonDownloader?) {
        if (downloader != null) {
            vm.checkLessonPackageUpdate(downloader, data)
            vm.startDownload(downloader, false,
                object : DownloadTask2.DownloadListener {
                    override fun futureStart() {
                        runOnUiThread {
                            binding.hcProgress.visible()
                        }
                    }

                    override fun futureCancel() {
                        runOnUiThread {
                            binding.hcProgress.gone()
                        }
                    }

                    override fun futureInPorgress(current: Long, total: Long) {

                    }

                    override fun futureComplete(localPath: String) {
                        runOnUiThread {

                            binding.hcProgress.gone()
                            val intent = Intent(
                                this@CollectionStoryActivity,
                                ReadingQuizActivity::class.java
                            )
                            // Only the HSK flag and parent id are passed; the lesson itself is not
                            // put in these extras.
                            intent.putExtra("is_hsk_reading", true)
                            intent.putExtra("intent_parent_id", this@CollectionStoryActivity.baseInfo.cid)
                            startActivity(intent)
                        }
                    }

                    override fun futureError(error: Int, msg: String) {
                        runOnUiThread {
                            binding.hcProgress.gone()
                            // Same error mapping as the drawer download: 101 gives the no-internet
                            // toast, everything else the resource toast.
                            if (error == 101) {
                                toast(R.string.no_internet_error)

                            } else {
                                toast(R.string.cannot_load_lesson_resource)
                            }
                        }
                    }
                }
            )
        }
    }


    /**
     * Same flow as downloadAndOpenQuiz but ends in the reading screen.
     */
    fun downloadAndOpenReading(article: ReadingArticle, downloader: ReadingLessonDownloader?) {
        if (downloader != null) {
            vm.checkLessonPackageUpdate(downloader, article)
            vm.startDownload(downloader, false,
                object : DownloadTask2.DownloadListener {
                    override fun futureStart() {
                        runOnUiThread {
                            binding.hcProgress.visible()
                        }
                    }

                    override fun futureCancel() {
                        runOnUiThread {
                            binding.hcProgress.gone()
                        }
                    }

                    override fun futureInPorgress(current: Long, total: Long) {

                    }

                    override fun futureComplete(localPath: String) {
                        runOnUiThread {

                            binding.hcProgress.gone()
                            val intent = Intent(
                                this@CollectionStoryActivity,
                                ReadingActivity::class.java
                            )
                            intent.putExtra("is_hsk_reading", true)
                            intent.putExtra("intent_parent_id", this@CollectionStoryActivity.baseInfo.cid)
                            startActivity(intent)
                        }
                    }

                    override fun futureError(error: Int, msg: String) {
                        runOnUiThread {
                            binding.hcProgress.gone()
                            if (error == 101) {
                                toast(R.string.no_internet_error)

                            } else {
                                toast(R.string.cannot_load_lesson_resource)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Reads intent extras before the layout exists; the layout is inflated only after the payload
     * passes the null and empty-lessons check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        code = intent.getIntExtra("intent_colorcode", 1)
        indexScroll = intent.getIntExtra("intent_l_index", -1)
        showCollectionEntrance = intent.getIntExtra("intent_title", 0) == 0
        // A missing payload or one with a null or empty lesson list closes the screen with an
        // error toast and returns before any view is touched.
        val baseInfo = intent.getSerializableExtra("intent_payload") as StoryCollectionInfo?
        if (baseInfo == null || baseInfo.lessons.isNullOrEmpty()) {
            finish()
            toast(R.string.download_api_error)
            return
        }

        // First binding access, which inflates the layout.
        binding.headerBar.setHeaderBackgroundRes(android.R.color.transparent)
        binding.headerBar.setBackButton(
            R.drawable.arrow_left_bold_md,
            null,
            requireAttrColor(R.attr.hcMainColor)
        )
        binding.headerBar.hideTitle()
        binding.headerBar.showActionsOnly()
        (binding.finishBtn.layoutParams as RelativeLayout.LayoutParams).topMargin =
            ScreenUtils.getStatusBarHeight();
        binding.loadingResource.setMainbg(requireColor(R.color.bg_main_color))


        binding.finishBtn.setOnClickListener {
            finish()
        }
        // Layout manager and divider are set once here; applyBaseInfo only manages the spacing
        // decorations.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
            DividerDecoration(
                getDp(25)
            )
        )
        applyBaseInfo(baseInfo)
        // An out-of-range index is ignored by getOrNull; a valid one marks the adapter selection
        // and opens the drawer without scrolling, while autoScroll lets onResume scroll the page.
        if (indexScroll != -1) {
            autoScroll = true
            binding.recyclerView.adapter?.let { ada ->
                if (ada is IndexedLessonAdapter) {
                    baseInfo.lessons?.getOrNull(indexScroll)?.let {
                        ada.currentSelect = indexScroll
                        ada.selectCb?.invoke(it, false)
                    }
                }
            }
        }
    }

    /**
     * Stores the new intent and re-applies its payload; indexScroll is not re-read, so no
     * automatic scroll follows.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        code = intent.getIntExtra("intent_colorcode", 1)
        val baseInfo = intent.getSerializableExtra("intent_payload") as StoryCollectionInfo?
        if (baseInfo == null || baseInfo.lessons.isNullOrEmpty()) {
            finish()
            toast(R.string.download_api_error)
            return
        }
        applyBaseInfo(baseInfo)
    }

    override fun onResume() {
        super.onResume()

        // Runs once per preselection, delayed 100ms so the layout has been measured.
        if (indexScroll >= 0 && autoScroll) {
            autoScroll = false
            binding.scrollLayout.postDelayed({
                // Indexes 0 to 3 use a fixed -500 pixel offset; index 5 gives (5 - 3) * 110dp,
                // i.e. 220dp below the end of scrollLayout.
                val t = if (indexScroll <= 3) -500 else (indexScroll - 3) * getDp(110)
                binding.scrollView.scrollTo(0, binding.scrollLayout.measuredHeight + t)
            }, 100)
        }
        // Rebinds every row so lesson states changed in the reading or quiz screens show on
        // return.
        binding.recyclerView.adapter?.notifyDataSetChanged()

        binding.drawerView.refreshLessonState()
        binding.drawerView.refreshDownloadStatus()
        binding.drawerView.refreshProgress()

        // Progress value 2 fills the bar as 1 of 1; otherwise the current pair gives progress and
        // max, falling back to 0 of 1 when it is null.
        val progress = baseInfo.getSelfProgress(HskReadingUtils.progressCache)
        when (progress.progress) {
            2 -> {
                binding.progressBar.progress = 1
                binding.progressBar.max = 1
            }

            else -> {
                binding.progressBar.progress = progress.current?.first ?: 0
                binding.progressBar.max = progress.current?.second ?: 1
            }
        }

        refreshDownloadState()
    }

    /**
     * hideNow closes the drawer and its background if it was open; a changeIndex within the lesson
     * list selects that lesson and reopens the drawer without scrolling.
     */
    fun applyChangeEvent(event: EndingViewState) {
        if (event.hideNow) {
            if (binding.drawerView.closeIfOpened()) {
                binding.slideBg.gone()
            }
        }
        event.changeIndex?.also {
            val index = it
            binding.recyclerView.adapter?.let { ada ->
                if (ada is IndexedLessonAdapter) {
                    baseInfo.lessons.getOrNull(index)?.let {
                        ada.currentSelect = index
                        ada.selectCb?.invoke(it, false)
                    }
                }
            }
        }
    }

    override fun handleBackNavigation() {
        // An open drawer is closed first; only a second back press leaves the screen.
        if (binding.drawerView.closeIfOpened()) {
            binding.slideBg.gone()
        } else {
            super.handleBackNavigation()
        }
    }
}
