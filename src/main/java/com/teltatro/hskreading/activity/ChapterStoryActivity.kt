/*
 * Shows one HSK reading lesson (cover, tags, summary, chapter list) and lets the user open
 * chapters, read, take quizzes, download content and manage a favourite. onCreate and onNewIntent
 * validate the LessonInfo from the intent and hand it to bindBaseInfo, which stores it, fills the
 * views and wires every click handler. Choosing a chapter in the list, by the user or
 * programmatically, fills and opens the drawer, whose buttons start downloads through the
 * per-lesson ChapterDownloadViewModel. onResume re-syncs progress, drawer state and download
 * integrity each time the screen returns. The baseInfo property must be set by bindBaseInfo before
 * vm, onResume or any handler reads it.
 */
package com.teltatro.hskreading.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.db.entity.ReadingArticle
import app.decoration.DividerDecoration
import app.lesson.LessonInfo
import app.evvilix.DownloadTask2
import adapters.MultiTypeLessonAdapter
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.HskReadingBindingBase
import com.teltatro.ending.EndingViewState
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.vm.ChapterDownloadViewModel
import com.teltatro.hskreading.views.HSKLevelTag
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.reading.ReadingActivity
import com.teltatro.reading.ReadingQuizActivity
import com.teltatro.reading.utils.ReadingLessonDownloader
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.*

class ChapterStoryActivity : MainActivity(), BackNavigationHandler {

    // Set only by bindBaseInfo; vm, onResume and all handlers read it, so they depend on a
    // successful bind.
    lateinit var baseInfo: LessonInfo
    // Armed by bindBaseInfo when autoStartFrom is a valid index and cleared by onResume after one
    // scroll, so the auto-scroll happens once per bind.
    var autoScroll: Boolean = false
    // Read with a default of -1, so after onCreate it is never null; any negative value means no
    // chapter is preselected. onNewIntent does not re-read it.
    var autoStartFrom: Int? = null
    // True when the "intent_title" extra is 0 or absent; it is read only in onCreate.
    var showCollectionEntrance: Boolean = false

    // Starts from the intent extra, but bindBaseInfo overwrites it with the level colour code, and
    // that value is what the drawer gets.
    var code = 1

    // Evaluated once, when the activity object is constructed.
    val cid: String = CourseUtils.getCurrentCourseId()
    val userRepository = UserRepository()

    // The first access inflates the layout; onCreate reaches it only after the payload check, so
    // an invalid payload finishes the activity without inflating anything.
    val binding : HskReadingBindingBase by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_chapter_story)
    }
    // Each access builds a new factory, but the provider is keyed by lesson id. The same lid
    // returns the stored ViewModel, and the factory is only used when none exists yet; a new lid
    // from onNewIntent gets its own instance.
    val vm : ChapterDownloadViewModel get() {
        val factory = ChapterDownloadViewModel.ChapterDownloadViewModelFactory(baseInfo)
        return ViewModelProvider(this, factory).get(baseInfo.lid, ChapterDownloadViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        code = intent.getIntExtra("intent_colorcode", 1)
        showCollectionEntrance = intent.getIntExtra("intent_title", 0) == 0

        // This local shadows the lateinit property, which is assigned only inside bindBaseInfo.
        // vm's factory reads that property, so vm must not be touched before bindBaseInfo has
        // set it.
        val baseInfo = intent.getSerializableExtra("intent_payload") as LessonInfo?

        autoStartFrom = intent.getIntExtra("intent_l_index",-1)

        // A missing payload or one with no chapters can't be shown, so the screen closes with an
        // error toast.
        if (baseInfo == null || baseInfo.subs.isNullOrEmpty()) {
            finish()
            toast(R.string.general_exception)
            return
        }

        binding.headerBar.setHeaderBackgroundRes(android.R.color.transparent)
        binding.headerBar.setBackButton(R.drawable.mi_nav_back,null,requireAttrColor(R.attr.app_primary_bg))
        binding.headerBar.hideTitle()
        binding.headerBar.showActionsOnly()

        (binding.finishBtn.layoutParams as RelativeLayout.LayoutParams).topMargin = ScreenUtils.getStatusBarHeight()

        binding.loadingResource.setMainbg(requireColor(R.color.bgLoading))

        binding.finishBtn.setOnClickListener { finish(1) }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(DividerDecoration(getDp(25)))

        bindBaseInfo(baseInfo)

        // Lets other screens close the drawer or switch chapters here; the observer is bound to
        // this activity's lifecycle.
        HskReadingUtils.changeIndexEvent.observe(this, this::handleChangeIndex)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of this.intent see the new extras.
        setIntent(intent)
        // bindBaseInfo below overwrites this value with the level colour.
        code = this.intent.getIntExtra("intent_colorcode", 1)
        val baseInfo = intent.getSerializableExtra("intent_payload") as LessonInfo?

        if (baseInfo == null || baseInfo.subs.isNullOrEmpty()) {
            finish()
            toast(R.string.general_exception)
            return
        }

        bindBaseInfo(baseInfo)
    }

    override fun onPause() {
        super.onPause()
        // The smooth view is paused only while visible; onStart resumes it under the same
        // condition.
        if (binding.smoothView.isVisible) {
            binding.smoothView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.headerBar.invalidate()
        binding.recyclerView.adapter?.notifyDataSetChanged()

        binding.drawerView.refreshProgress()
        binding.drawerView.refreshButtons()
        binding.drawerView.refreshDownloadState()

        updateCollectButton()

        val stateInfo = HskReadingUtils.getSelfProgress(baseInfo)
        // A progress state of 2 shows a full bar as 1/1. Otherwise current is a (done, total)
        // pair, e.g. (3, 10) shows 3 of 10, and the fallbacks 0/1 avoid a zero max.
        if (stateInfo.progress == 2) {
            binding.pbar.progress = 1
            binding.pbar.max = 1
        } else {
            binding.pbar.progress = stateInfo.current?.first ?: 0
            binding.pbar.max = stateInfo.current?.second ?: 1
        }

        refreshData()

        val start = autoStartFrom
        // Offset example: start 2 gives -500 px, i.e. slightly above the end of scrollLayout;
        // start 7 gives (7-3)*50dp below it. The 100 ms delay lets scrollLayout be measured first.
        if (start != null && start >= 0 && autoScroll) {
            autoScroll = false
            binding.scrollLayout.postDelayed({
                val scroll = if (start <= 3) {
                    -500
                } else {
                    (start - 3) * getDp(50)
                }
                binding.scrollView.scrollTo(0, binding.scrollLayout.measuredHeight + scroll)
            }, 100)
        }
    }

    override fun onStart() {
        super.onStart()
        if (binding.smoothView.isVisible) {
            binding.smoothView.resume()
        }
    }

    override fun handleBackNavigation() {
        // dismiss reports whether the drawer was open; if it was, back only closes it and its dim
        // background.
        if (binding.drawerView.dismiss()) {
            binding.slideBg.gone()
            return
        }
        super.handleBackNavigation()
    }

    // Also true when subs is null or empty, because all() on an empty list is true.
    private fun hasNoFreeSub() : Boolean {
        // 是否有免费chapter
        return (baseInfo.subs?.all { it.free != 1 }) ?: true
    }

    // Lifetime members may always download; anyone else needs at least one chapter whose free flag
    // is exactly 1.
    private fun isDownloadAllowed() : Boolean {
        // 判断是否允许下载
        if (AuthHelper.isLifetimeMember(this)) {
            return true
        }

        if (hasNoFreeSub()) {
            // 无免费chapter
            return false
        }
        // 有免费chapter
        return true
    }

    // Called from both onCreate and onNewIntent, so every view is reset here rather than appended
    // to. The tag layout is cleared before tags are added, and the staff bar is hidden again if
    // binding the staff fails.
    private fun bindBaseInfo(baseInfo : LessonInfo) {
        this.baseInfo = baseInfo
        this.code = HskReadingUtils.getLevelColorCode(this.baseInfo.level)

        binding.title.text = this.baseInfo.title

        // The header spacer is 20dp plus 44dp plus the status bar height.
        binding.headStep.layoutParams.height = getDp(20) + getDp(44) + getStatusBarHeight()

        binding.selectReviewLayout.gone()

        this.baseInfo.staff?.let { staff ->
            binding.staffBar.visible()
            // bindStaff reports whether anything could be bound; a false result hides the bar that
            // was just shown.
            val has = binding.staffBar.bindStaff(HskReadingUtils.getDBKey(), staff)
            binding.staffBar.setOnClickListener {
                ActivityUtil.startActivityWithParams(StaffListActivity::class.java,
                    mapOf("is_hsk_reading" to true,
                        "intent_title" to this.baseInfo.title,
                        "intent_payload" to staff))
            }

            if (!has) {
                binding.staffBar.gone()
            }
        }

        ImageUtils.loadImage(this, binding.cover, this.baseInfo.path, this.baseInfo.url)

        binding.drawerView.setColorCode(code)

        // Selecting a chapter (null is ignored) shows the dim background and fills the drawer with
        // the lesson and that chapter. viaUser is passed through, so programmatic selections can
        // open it differently.
        binding.recyclerView.adapter = MultiTypeLessonAdapter(this, HskReadingUtils.getLevelIconRes(this.baseInfo.level)).apply {
            data = this@ChapterStoryActivity.baseInfo.subsInfo
            selectCb = { b, viaUser ->
                b?.let {
                    binding.slideBg.visible()
                    binding.drawerView.bindData(this@ChapterStoryActivity.baseInfo, it.castIntoReadingBaseInfoEntity())
                    binding.drawerView.show(true, viaUser)
                }
            }
        }

        // Tags show if there are categories or a real level; -1 means no level, and then no HSK
        // tag is added.
        binding.tagLayout.changVisible(this.baseInfo.categories.isNotEmpty() || this.baseInfo.level != -1)
        binding.tagLayout.removeAllViews()

        if (this.baseInfo.level != -1) {
            val hskTag = HSKLevelTag(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { marginEnd = getDp(10) }
                setCompactHeight()
                setLevel(this@ChapterStoryActivity.baseInfo.level)
            }

            binding.tagLayout.addView(hskTag)
        }

        this.baseInfo.summary?.let {
            binding.introDes.setContentText(it)
            binding.introDes.setOnClickListener {
                binding.introDes.toggleExpand()
            }
        }

        this.baseInfo.subs?.let {
            binding.chapterTotal.text = String.format(getString(R.string.resource_sub_count), it.size.toString())
        }

        // Cancelling stops both the single-chapter download and the batch downloader before hiding
        // the overlay.
        binding.loadingResource.setClickCancel {
            vm.cancelDownload()
            vm.buncatchDownloader?.cancelAll()
            binding.loadingResource.gone()
        }

        //开始阅读
        binding.drawerView.setOnP1Clicked { entity, hs ->
            checkGuestPremium(entity.free > 0) {
                // The read and quiz actions are run through checkGuestPremium, with the chapter's
                // free flag (greater than 0) passed in.
                startReading(entity, hs)
            }
        }

        //开始测验
        binding.drawerView.setOnP2Clicked { entity, hs ->
            checkGuestPremium(entity.free > 0) {
                startQuiz(entity, hs)
            }
        }

        //下载
        binding.drawerView.setOnDownloadClicked { entity, hs ->
            hs?.let {
                // The overlay progress is reset, the package is checked for updates, and only then
                // the download starts with the flag true. startReading and startQuiz pass false.
                binding.loadingResource.setLoadingProgressInPercent(0)
                vm.checkPackageUpdate(hs, entity)
                vm.startDownload(hs, true, ChapterDownloadCallback(this@ChapterStoryActivity))
            }
        }

        binding.drawerView.setOnFinishedClicked {
            it?.let {
                // A non-null downloader from the drawer is attached to the ViewModel before the
                // drawer closes and integrity is checked again.
                vm.attachDownloader(it)
            }
            binding.slideBg.gone()
            binding.drawerView.hide(false)
            refreshData()
        }

        // The heart button pulses over 500 ms; the icon is swapped only when the animation ends,
        // in updateCollectButton.
        val anim = AnimatorUtils.createScaleAnimator(500, binding.headerBar.container6Button,
            true, true, 1f, 0.8f, 1.2f, 1f)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                updateCollectButton()
            }
        })

        binding.headerBar.setContainer6Action {
            // Only lifetime members can toggle the favourite; everyone else is sent to the premium
            // screen.
            if (AuthHelper.isLifetimeMember(this)) {
                if (userRepository.isCollected(lid = this.baseInfo.lid)) {
                    userRepository.removeCollection(lid = this.baseInfo.lid)
                } else {
                    userRepository.addCollection(lid = this.baseInfo.lid)
                }

                anim.start()
            } else {
                PremiumNavigator.openPremiumFrom("reading", true)
            }
        }

        binding.headerBar.setContainer7Icon(R.drawable.mi_download, requireAttrColor(R.attr.app_primary_bg))

        binding.headerBar.setContainer7Action {
            // Downloading everything uses the same rule as the button's visibility and shows the
            // overlay from 0 percent.
            if (isDownloadAllowed()) {
                binding.loadingResource.setLoadingProgressInPercent(0)
                binding.loadingResource.visible()
                vm.startDownloadAll(ChapterDownloadAllCallback(this@ChapterStoryActivity))
            } else {
                PremiumNavigator.openPremiumFrom("reading", true)
            }

        }

        vm.showDownloadButton.observe(this, {
            // The download-all button appears only when the ViewModel asks for it and the user is
            // allowed to download.
            if (isDownloadAllowed()) {
                if (it) {
                    binding.headerBar.showContainer7()
                } else {
                    binding.headerBar.hideContainer7()
                }
            } else {
                binding.headerBar.hideContainer7()
            }
        })


        binding.pbar.progressDrawable = getDrawable(ColorResources.getBadgeAltRes(0))
        // The bar is mirrored in right-to-left languages so it fills from the reading start.
        binding.pbar.scaleX = if (LanguageUtils.isRtl()) -1f else 1f

        // The entrance needs both collection info and a 0 or absent "intent_title" extra.
        binding.collectionEntrance.changVisible(this.baseInfo.zInfo != null && showCollectionEntrance)
        this.baseInfo.zInfo?.let { z ->
            binding.collectName.text = String.format(getString(R.string.hsk_collection_intro), z.title)
            binding.collectionEntrance.setOnClickListener {
                val db = HSKReadingRepository().findCollection(z.id)
                // A collection not found in the database counts as expired and not joined. The
                // boolean extra is true unless the lesson is in an unexpired collection, e.g. no
                // record gives !(false && false) = true.
                val expired = db?.isExpired() ?: true
                val isJoin = db?.parseInfo()?.lids?.contains(this.baseInfo.lid) ?: false
                ActivityUtil.startActivityWithParams(HSKColletcionActivity::class.java,
                    mapOf("intent_payload" to z.id,
                        "intent_l_id" to this.baseInfo.lid,
                        "intent_boolean_value" to !(isJoin && !expired)))
            }
        }

        // Preselects the chapter from the intent and opens the drawer as a non-user selection;
        // getOrNull ignores an index past the end.
        autoStartFrom?.let { index ->
            if (index >= 0) {
                autoScroll = true
                val adapter = binding.recyclerView.adapter
                if (adapter != null && adapter is MultiTypeLessonAdapter) {
                    baseInfo?.subs?.getOrNull(index)?.let { sub ->
                        adapter.currentSelect = index
                        adapter.selectCb?.invoke(sub, false)
                    }
                }
            }
        }
    }

    private fun updateCollectButton() {
        // A collected lesson shows a filled heart in the warning colour, otherwise an outline in
        // the primary background colour.
        val collect = userRepository.isCollected(lid = this.baseInfo.lid)
        binding.headerBar.setContainer6Icon(if (collect) {
            R.drawable.mi_heart_black_fill
        } else {
            R.drawable.mi_heart_outline
        }, if (collect) {
            requireColor(R.color.bgWarning)
        } else {
            requireAttrColor(R.attr.app_primary_bg)
        })
    }

    private fun onSubscribeAll(baseInfo: LessonInfo?, view: View) {
        // Sets status 2 for every chapter id of the given lesson, one update per chapter; a null
        // lesson or null chapter list does nothing.
        baseInfo?.subs?.map { it.lid }?.forEach {
            UserRepository().updateLessonStatus(lid = it, status = 2)
        }
    }

    fun refreshData() {
        // Membership decides which content the integrity check expects.
        vm.checkResIntegrity(AuthHelper.isLifetimeMember(this))
    }

    // Downloads (or checks) the chapter, shows the small progress view while it runs and opens the
    // quiz on completion. Each UI change goes through runOnUiThread so the listener can be called
    // from any thread, and a null downloader does nothing.
    fun startQuiz(entity : ReadingArticle, hs: ReadingLessonDownloader?) {
        hs?.let {
            vm.checkPackageUpdate(hs,entity)
            vm.startDownload(hs, false, object : DownloadTask2.DownloadListener {
                override fun futureStart() {
                    runOnUiThread {
                        binding.hcprogress.visible()
                    }

                }

                override fun futureInPorgress(current: Long, total: Long) {

                }

                override fun futureComplete(msg: String) {
                    runOnUiThread {
                        binding.hcprogress.gone()
                        ActivityUtil.startActivityWithParams(ReadingQuizActivity::class.java,
                            mapOf("is_hsk_reading" to true))
                    }
                }

                override fun futureCancel() {
                    runOnUiThread {
                        binding.hcprogress.gone()
                    }
                }

                override fun futureError(errorCode: Int, desc: String) {
                    runOnUiThread {
                        binding.hcprogress.gone()
                        // Error 101 shows the "already downloading" message; any other code shows
                        // a network error.
                        if (errorCode == 101) {
                            toast(R.string.resource_downloading)
                        } else {
                            toast(R.string.network_exception)
                        }
                    }
                }
            })
        }
    }

    // Works like startQuiz but opens the reader on completion and passes this lesson's id as the
    // parent id.
    fun startReading(entity: ReadingArticle, hs: ReadingLessonDownloader?) {
        hs?.let {
            vm.checkPackageUpdate(hs, entity)
            vm.startDownload(hs, false, object : DownloadTask2.DownloadListener {
                override fun futureStart() {
                    runOnUiThread {
                        binding.hcprogress.visible()
                    }
                }

                override fun futureInPorgress(current: Long, total: Long) {

                }

                override fun futureComplete(msg: String) {
                    runOnUiThread {
                        binding.hcprogress.gone()

                        ActivityUtil.startActivityWithParams(ReadingActivity::class.java,
                            mapOf("is_hsk_reading" to true,
                                "intent_parent_id" to baseInfo.lid))
                    }

                }

                override fun futureCancel() {
                    runOnUiThread {
                        binding.hcprogress.gone()
                    }
                }

                override fun futureError(errorCode: Int, desc: String) {
                    runOnUiThread {
                        binding.hcprogress.gone()
                        if (errorCode == 101) {
                            toast(R.string.resource_downloading)
                        } else {
                            toast(R.string.network_exception)
                        }
                    }
                }

            })
        }
    }

    // hideNow closes an open drawer. A changeIndex then selects that chapter as a non-user
    // selection, which opens the drawer for it; an index out of range is ignored.
    fun handleChangeIndex(event: EndingViewState) {
        if (event.hideNow) {
            if (binding.drawerView.dismiss()) {
                binding.slideBg.gone()
            }
        }
        event.changeIndex?.let { index ->
            val adapter = binding.recyclerView.adapter
            if (adapter != null && adapter is MultiTypeLessonAdapter) {
                baseInfo?.subs?.getOrNull(index)?.let { sub ->
                    adapter.currentSelect = index
                    adapter.selectCb?.invoke(sub, false)
                }
            }
        }
    }
}
