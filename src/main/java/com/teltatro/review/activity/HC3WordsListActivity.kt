/*
 * Shows the words due for review in the current course section, grouped by topic in an expandable
 * list, and starts a review session from them. onCreate wires the header, view-model observers and
 * buttons, then calls prepareResources. When the resource preparer finishes, loadSection asks the
 * view model for list data. Each emission of uidsToIResourceWords runs setupTopicList, which
 * rebuilds the topic items, callbacks, expandable item manager and wrapped adapter. The review
 * button downloads the selected kpids through LessonDownloadViewModel and launches the review when
 * the download finishes. Audio plays in response to EventBus events, received only between onStart
 * and onStop.
 */
package com.teltatro.review.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.MainPageBinding
import com.teltatro.event.ResourceEvent
import com.teltatro.home.dialog.ChangeSectionDialog
import coursepath.CoursePathModel
import com.teltatro.home.viewmodels.LessonDownloadViewModel
import com.teltatro.immerse.utils.ImmerseUtils
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.review.hc3.viewmodel.HC3KpListViewModel
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.utils.common.AuthHelper
import com.teltatro.views.dialog.ReviewSettingsDialog
import com.zalsalix.download.HC3KpResourcePreparer
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ext.visible
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.review.hc3.HC3KpUtils
import app.prefs.AppSettings
import app.course.ThemeResources
import app.list.callback.KpTopicAdapter
import app.review2.WordEntry

/**
 * Implementing BackNavigationHandler sends back presses through handleBackNavigation, so an open
 * loading overlay can be dismissed before the screen closes.
 */
class HC3WordsListActivity : MainActivity(), BackNavigationHandler {
    lateinit var mAudioAssistence: ResourceAudioController
    lateinit var a: KpTopicAdapter
    /**
     * Created again on every list build in setupTopicList; the previous instance is released
     * first.
     */
    private lateinit var itemManager: RecyclerViewExpandableItemManager
    /**
     * Wrapped adapter produced by itemManager; it stays null until the first list build, so the
     * notify calls before that do nothing.
     */
    private var adapter: RecyclerView.Adapter<*>? = null


    /**
     * Becomes true only after the first list build, so onResume refreshes data only once a list
     * exists and does not race the initial prepareResources load.
     */
    private var loaded = false

    private val courseId = CourseUtils.getCurrentCourseId()

    /**
     * Mutable because the section dialog replaces it, and prepareResources uses it as its default
     * argument.
     */
    private var sectionId = CourseUtils.getCurrentSectionId()

    private val reviewViewModel by viewModels<HC3KpListViewModel>()

    private val resourcePreparer = HC3KpResourcePreparer()

    private val courseViewModel by viewModels<LessonDownloadViewModel>()


    /**
     * Course data source used to load the stage map that supplies section names and the choices in
     * the section dialog.
     */
    private val courseStructureManager = CourseConfig.getCourseInfoById(courseId).dataSource


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val t = ThemeResources(this)
        mAudioAssistence = ResourceAudioController(this, t)
        // This is the first access to binding, so the lazy delegate inflates the layout here,
        // before any view is touched.
        binding.lifecycleOwner = this

        binding.headerBar.applyDefaultStyle()
        binding.headerBar.setTitle(R.string.review)
        binding.headerBar.setRightImg(R.drawable.white_add_icon)
        binding.headerBar.setRightImgPadding(getDp(10))
        // The add button opens ResourceSearchActivity with intent_payload set to 0.
        binding.headerBar.setRightImgBtnAction {
            ActivityUtil.startActivityWithParams(
                ResourceSearchActivity::class.java,
                mapOf("intent_payload" to 0)
            )
        }
        observeViewModel()
        prepareResources()

        binding.notificationLayout.setOnClickListener {
        }
        binding.notificationLayout.setTitle(R.string.noContent)
        binding.backTopBtn.bindingRecycler(binding.recyclerView, 15)

        with(binding.recyclerView) {
            setItemAnimator(null)
            val margin200 = getDp(200)
            addItemDecoration(DividerDecoration(margin200))

            val margin12 = getDp(12)
            addItemDecoration(FirstItemSpacingDecoration(margin12))
            setHasFixedSize(false)
        }

        binding.reviewBtn.setOnSingleClickCallback {
            // With nothing selected a toast is shown and no download starts.
            if (reviewViewModel.needReviewTopicids.isEmpty()) {
                runOnUiThread { toast(R.string.no_need_to_review) }
                return@setOnSingleClickCallback
            }
            // toList takes snapshots, so later selection changes in the view model cannot alter
            // the kpids passed to the download or to startReview.
            val needReviewTopicids = reviewViewModel.needReviewTopicids.toList()
            val needReviewKpids = reviewViewModel.needReviewKpids.toList()
            val params = LessonDownloadViewModel.DownloadParams().apply {
                kpids = needReviewKpids
                // Word audio is requested only when the review mode equals 0; the mode is read
                // again when state 5 starts the review.
                downloadWordsAudio = AppSettings.getInstance().hC3ReviewMode == 0
            }
            // State handling is posted with runOnUiThread before it touches views; states not
            // matched below are ignored.
            courseViewModel.reviewDownload(this, true, params) { state ->
                runOnUiThread {
                    // download states: 2 started, 4 failed, 5 finished, 6 cancelled, 7 no network
                    when (state) {
                        2 -> {
                            binding.loadingView.visible()
                        }

                        5 -> {
                            binding.loadingView.gone()
                            HC3KpUtils.startReview(
                                this,
                                AppSettings.getInstance().hC3ReviewMode,
                                needReviewKpids,
                                needReviewTopicids,
                            )
                        }

                        4 -> {
                            binding.loadingView.gone()
                            ImmerseUtils.showToast(this, R.string.downing_error)

                        }

                        7 -> {
                            binding.loadingView.gone()
                            ImmerseUtils.showToast(this, R.string.unlocking_error)
                        }

                        6 -> {
                            binding.loadingView.gone()
                        }

                        else -> {

                        }
                    }
                }
            }
        }

        binding.loadingView.setSubTip("learn")
        // Closing the overlay hides it and cancels every download, the same as pressing back while
        // it is visible.
        binding.loadingView.setCloseAction {
            binding.loadingView.gone()
            courseViewModel.cancelAllDownloads()
        }

        updateStageName(sectionId)

        binding.stageSelectButton.setOnClickListener {
            showChangeSectionDialog()
        }

        binding.modeSelectButton.setOnClickListener {
            showConfirmDialog()
        }
        updateModeName()

        // KpTopicAdapter is built with the view model's onResumeFlag and SRS map LiveData, the
        // same objects setupTopicList receives.
        a = KpTopicAdapter(
            this,
            this,
            reviewViewModel.onResumeFlag,
            reviewViewModel.uidsToSRSModelMap
        )
        a.topicIconIsRive = true
    }

    private var sectionDialog: ChangeSectionDialog? = null
    private var dialog: ReviewSettingsDialog? = null


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the preparer stops its listener work for this destroyed screen; the
        // isInitialized guards cover a destroy that happens before onCreate assigned the
        // controller.
        resourcePreparer.cancel()
        if (this::mAudioAssistence.isInitialized) {
            mAudioAssistence.releasePlayer()
        }
        sectionDialog?.dismiss()
        dialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        if (this::mAudioAssistence.isInitialized) {
            // Playback is blocked while paused and unblocked again in onResume.
            mAudioAssistence.blockPlayback()
        }
    }

    /**
     * Delivered on the main thread, and only while registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayAudioEvent(event: ResourceEvent) {
        if (this::mAudioAssistence.isInitialized) {
            mAudioAssistence.playResourceWithSpeed(
                event.resource,
                event.view,
                event.progress
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Set to true on every resume; KpTopicAdapter was given this same LiveData.
        reviewViewModel.onResumeFlag.value = true
        if (loaded) {
            // A change in paid membership since the last check reloads the whole section, because
            // the list content may differ; otherwise only the SRS values are refreshed.
            if (reviewViewModel.isPremium != AuthHelper.isPaidMember(this)) {
                reviewViewModel.isPremium = AuthHelper.isPaidMember(this)
                reviewViewModel.initListData(sectionId)
            } else {
                reviewViewModel.updateSRSModels()
            }

            adapter?.notifyDataSetChanged()

        }
        if (this::mAudioAssistence.isInitialized) {
            mAudioAssistence.unblockPlayback()
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun handleBackNavigation() {
        // While the download overlay is showing, back cancels the downloads and keeps the screen
        // open; otherwise it finishes.
        if (binding.loadingView.visibility == View.VISIBLE) {
            binding.loadingView.gone()
            courseViewModel.cancelAllDownloads()
        } else {
            finish()
        }
    }

    fun switchSection(section: String) {
        // The old topics are cleared and the review state is reset before new resources are
        // prepared, so the previous section is not shown while the new one loads.
        dataItems = emptyList()
        a.setItems(emptyList())
        adapter?.notifyDataSetChanged()
        a.disableAllUnSelect = false
        binding.backTopBtn.gone()
        reviewViewModel.resetReviewState(this)
        prepareResources(section)
        updateStageName(section)
    }

    fun prepareResources(sectionId: String = this.sectionId) {
        binding.progressBar.gone()
        val uids = reviewViewModel.buildReviewUids(sectionId)
        // The request carries the course type prefix, the current app language and the section's
        // review uids, plus two empty lists.
        val request = HC3KpResourcePreparer.Request(
            CourseConfig.getCourseInfoById(courseId).courseTypePrefix,
            LanguageUtils.getAppCurrentLanguage(),
            uids,
            emptyList(),
            emptyList()
        )
        resourcePreparer.prepare(request, object : HC3KpResourcePreparer.Listener {
            override fun onStart() {
                // The destroyed check stops a late callback from touching views after the screen
                // is gone.
                if (!activityIsDestroy()) binding.progressBar.visible()
            }

            override fun onComplete() {
                loadSection(sectionId)
            }

            // Failures of global resources still load the section. Only onNoNetwork, onError and
            // onCancelled abort the screen.
            override fun onGlobalResourceNoNetwork() {
                loadSection(sectionId)
            }

            override fun onNoNetwork() {
                showLoadFailure(R.string.unlocking_error)
            }

            override fun onGlobalResourceError() {
                loadSection(sectionId)
            }

            override fun onError() {
                showLoadFailure(R.string.downing_error)
            }

            override fun onCancelled() {
                showLoadFailure(R.string.downing_error)
            }
        })
    }


    /**
     * Holds the last built topic list; it is used for the scroll position and is cleared on
     * section switch.
     */
    var dataItems: List<KpTopicAdapter.TopicItem> = emptyList()

    fun observeViewModel() {
        // Every emission rebuilds the whole list, then hides the progress bar.
        reviewViewModel.uidsToIResourceWords.observe(this) { words ->
            setupTopicList(
                reviewViewModel.onResumeFlag,
                reviewViewModel.uidsToSRSModelMap,
                words
            )
            binding.progressBar.gone()
        }
        reviewViewModel.buttonState.observe(this) { state ->
            state?.let {
                binding.reviewBtn.apply {
                    // Literal text takes priority; textResId is used only when text is null.
                    setText(it.text ?: context.getText(it.textResId))
                    change(it)
                }
            }
        }
    }

    private fun setupTopicList(
        onResumeFlag: MutableLiveData<Boolean>,
        uidsToSRSModelMap: MutableLiveData<Map<String, Float>>,
        words: Map<String, WordEntry>
    ) {
        // The button state is refreshed before the list is rebuilt for each new words map.
        reviewViewModel.updateButtonState(this)
        val topics = reviewViewModel.topics
        val list = mutableListOf<KpTopicAdapter.TopicItem>()
        for (topic in topics) {
            // Topics with no entry in topicToUids are skipped. A uid missing from words leaves
            // that child's word null.
            val uids = reviewViewModel.topicToUids[topic]
            val item = uids?.let {
                KpTopicAdapter.TopicItem(topic).apply {
                    children = it.mapIndexed { index, uid ->
                        KpTopicAdapter.ChildItem().apply {
                            // flatIndex restarts at 0 within each topic. For uids [u1, u2] the
                            // children get indices 0 and 1.
                            flatIndex = index
                            word = words[uid]
                        }
                    }
                }
            }
            if (item != null) {
                list.add(item)
            }
        }

        // The empty-state layout is visible exactly when no topic produced an item.
        binding.notificationLayout.changVisible(list.isEmpty())
        a.setItems(list)
        dataItems = list

        a.onKpCollectCallback = { kpId, _ ->
            reviewViewModel.toggleReviewKp(this, kpId, true)
        }

        a.onKpItemClickCallback = { kpId ->
            ResourceWordDetailActivity.launch(this, courseId, kpId)
        }

        a.onTopicSelectCallback = { item ->
            reviewViewModel.updateTopicSelection(this, item)
                .let {
                    // updateTopicSelection returns the new disable flag. A full refresh runs only
                    // when the flag actually changes, so an unchanged selection does not redraw
                    // every row.
                    if (it != a.disableAllUnSelect) {
                        a.disableAllUnSelect = it
                        a.notifyDataSetChanged()
                    }
                }

        }
        a.onTopicClickCallback = { data, item ->
            if (item.isExpanded) {
                itemManager.collapseGroup(data)
            } else {
                itemManager.expandGroup(data)
            }
        }
        // Because the list is rebuilt on every emission, the previous manager is released before a
        // new one is attached to the same RecyclerView.
        if (this::itemManager.isInitialized) {
            itemManager.release()
        }
        itemManager = RecyclerViewExpandableItemManager(null)
        adapter = itemManager.createWrappedAdapter(a)
        binding.recyclerView.adapter = adapter
        itemManager.attachRecyclerView(binding.recyclerView)
        // This scrolls to the last topic, for example position 2 for three topics.
        binding.recyclerView.scrollToPosition(dataItems.size - 1)
        // From here on, onResume refreshes the data instead of leaving it to the initial load.
        loaded = true
    }


    private fun loadSection(sid: String) {
        if (activityIsDestroy()) return
        binding.progressBar.gone()
        reviewViewModel.initListData(sid)
    }

    /**
     * After the toast, every open HC3WordsListActivity is finished through ActivityUtil, not only
     * this one.
     */
    private fun showLoadFailure(toastResId: Int) {
        if (activityIsDestroy()) return
        binding.progressBar.gone()
        toast(toastResId)
        ActivityUtil.finishActivities(HC3WordsListActivity::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    fun showChangeSectionDialog() {
        // loadLesson's result is cast to a map of section id to CoursePathModel without a check.
        val stages = courseStructureManager.loadLesson(
            this,
            courseId
        ) as Map<String, CoursePathModel>
        sectionDialog = ChangeSectionDialog(sectionId, stages.values.toList())
        // sectionId is updated before switchSection, so the default prepareResources argument and
        // any later onResume reload use the new section.
        sectionDialog?.call = { _sectionId ->
            sectionId = _sectionId
            switchSection(_sectionId)
        }
        sectionDialog?.show(this)
    }

    fun showConfirmDialog() {
        val builder = ReviewSettingsDialog.SettingsDialogBuilder(8192, this)
        // The mode label is refreshed only when the settings changed. The dialog is dismissed
        // either way.
        builder.setCardListener { settingsDialog, changed ->
            if (changed) {
                updateModeName()
            }
            settingsDialog.dismiss()
        }
        dialog = builder.build()
        // Showing a dialog on a finishing activity is skipped.
        if (!isFinishing) dialog?.show()
    }

    fun updateModeName() {
        binding.modeSelectButton.setNameByMode(AppSettings.getInstance().hC3ReviewMode)
    }

    @Suppress("UNCHECKED_CAST")
    fun updateStageName(sid: String) {
        val stageMap = courseStructureManager.loadLesson(
            this,
            courseId
        ) as Map<String, CoursePathModel>
        val stage = stageMap[sid]
        // An id not found in the stage map gives an empty stage name.
        val name = stage?.title ?: ""
        binding.stageSelectButton.setStageName(name)
    }


    /**
     * The layout is inflated and set as the content view on first access, which onCreate triggers
     * before using any view.
     */
    val binding: MainPageBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_hc3_words_list)
    }
}
