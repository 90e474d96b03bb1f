/*
 * Shows the character-lesson home screen for the app's current language. With no saved book record
 * it loads the book list and lets the user pick one; with a record it fills a book card with
 * learn, review, extra-practice and saved-word entries and a progress bar. Starting a session
 * loads component data, then lesson items, then missing pronunciation files, and only then asks
 * CharLessonManager to open the study or review activity. EventBus loading events wrap that chain,
 * and a per-session UUID checked against a sticky CancelEvent id decides whether the launch still
 * happens. onResume drives each refresh through updateBookCard, while the view model's reset
 * LiveData blocks back navigation and the settings button.
 */
package com.teltatro.charlesson.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.db.entity2.LearnedBookIdEntity
import app.decoration.DividerDecoration
import app.decoration.ItemSpacingDecoration
import app.decoration.TextHeaderDecoration
import app.evvilix.DownloadTask2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.teltatro.BaseFragment
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.activity.AdditionalPracticeActivity
import com.teltatro.charlesson.activity.BookSelectActivity
import com.teltatro.charlesson.activity.StarWordActivity
import com.teltatro.charlesson.adapter.CharLessonAdapter
import com.teltatro.charlesson.view.BookAccessDialog
import com.teltatro.charlesson.view.BookSettingDialog
import com.teltatro.charlesson.view.CourseInfoDialog
import com.teltatro.charlesson.view.ExtraReviewDialog
import com.teltatro.charlesson.view.PracticeCountDialog
import com.teltatro.charlesson.view.ResetBookDialog
import com.teltatro.charlesson.vm.CharInfoViewModel
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.charlesson.ReadingArticle
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.StudyHomeBinding
import com.teltatro.download.ResourceDownloader2
import com.teltatro.event.CancelEvent
import com.teltatro.event.LoadingStateEvent
import com.teltatro.hc3.Hc3Flags
import com.teltatro.immerse.utils.ImmerseUtils
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.AppSettings
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.AuthLogger
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.toast
import com.zalsalix.ext.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

/**
 * Registered on EventBus only between onStart and onStop, so CancelEvent ids arrive only while
 * started; because the subscription is sticky, the last posted event is delivered again on each
 * registration.
 */
class CharLessonStudyFragment : BaseFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the reset LiveData observed in
     * onViewCreated and every download call share one instance across view recreations.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(CharInfoViewModel::class.java)
    }

    lateinit var binding : StudyHomeBinding

    /**
     * The saved book record for lang, or null when no book is chosen; it is reread in onResume and
     * in every updateBookCard, and the addition card click does nothing while it is null.
     */
    var currenBid : ReadingArticle? = null

    /**
     * Set by the back callback just before the activity finishes; the session completion paths
     * check it so that a download finishing after leaving does not launch a study activity.
     */
    var backPressed = false
    /**
     * Held so that only one extra-review dialog shows at a time; onDestroyView dismisses it.
     */
    private var entryCardDialog: ExtraReviewDialog? = null

    private fun showEntryCard(id: String) {
        val activity = activity
        // A dialog needs a live window, so nothing is shown while the host activity is finishing
        // or destroyed.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // A second tap while the dialog is open is ignored rather than stacking another dialog.
        if (entryCardDialog?.isShowing == true) {
            return
        }

        entryCardDialog = ExtraReviewDialog(activity, binding.additionCard) {
            openAdditionalPractice(id)
        }.also { dialog ->
            dialog.setOnDismissListener {
                // Cleared only if the field still points at this dialog, so dismissing an older
                // instance cannot drop a newer one.
                if (entryCardDialog === dialog) {
                    entryCardDialog = null
                }
            }
            dialog.show()
        }
    }

     /**
      * Computed once when the fragment is constructed and used as the key for every book, lesson
      * and download lookup; a language change afterwards is not seen by this instance.
      */
     val lang = CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())



    /**
     * True for each newly created view; onResume uses it to attach listeners and read the record
     * once per view, then clears it.
     */
    var firstInit = true



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_fragment_charlesson_study, container, false)
        // Reset here because the fragment can outlive its view, and the new binding needs its
        // listeners attached again in onResume.
        firstInit = true

        // Bound to viewLifecycleOwner so the callback goes away with the view. While a book reset
        // is running, the callback returns without finishing, so the back press is consumed and
        // nothing happens.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.resettingBook.value == true) return
                backPressed = true
                (requireActivity() as MainActivity).finish()
            }
        })

        binding.changeBookButton.cancelCapital()
        binding.allWordButton.cancelCapital()
        binding.changeBookButton.setButtonColor(requireContext().requireColor(darkModeValue(R.color.colorPrimaryText, R.color.colorred)))
        binding.allWordButton.setButtonColor(requireContext().requireColor(darkModeValue(R.color.colorWhite, R.color.colorred)))
        binding.studySettingButton.intoHanziSettings()

        binding.studyCard.hideMode()
        binding.reviewCard.hideMode()
        binding.studyCard.setRightCard()

        // Mirrors the progress bar horizontally for right-to-left languages so it fills from the
        // right.
        binding.progressBar.scaleX = if (LanguageUtils.isRtlLanguage()) -1f else 1f

        // Acts only after onBookSelected has set selectBookInfo. An accessible book is downloaded
        // if needed and saved as the current book; otherwise the premium screen opens.
        binding.doneButton.setOnClickListener {
            selectBookInfo?.let {
                if (it.requireAccess()) {
                    checkDownloadAndGo(it)
                } else {
                    PremiumNavigator.openPremiumFrom("char_lesson", true)
                }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Adds the header decoration first, then item spacing, then dividers, so the list starts
        // with the "you may be interested" header padded by 20 on each side.
        binding.recyclerView.addItemDecoration(
            TextHeaderDecoration(
                requireContext(),
                requireContext().getString(R.string.you_may_be_interested),
                true,
                16,
                paddingLeft = 20,
                paddingTop = 20,
                paddingRight = 20,
                paddingBottom = 20
            )
        )
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(15.getDp()))
        binding.recyclerView.addItemDecoration(DividerDecoration(93.getDp()))
        binding.recyclerView.adapter = adapter

        return binding.root
    }

    /**
     * The most recent book info dialog created from a list row.
     */
    var dialog: CourseInfoDialog? = null
    private var confirmDialog: Dialog? = null

    /**
     * Last non-empty id received from a CancelEvent; a session whose sessionId equals it no longer
     * launches its activity.
     */
    private var loadingCancelId: String? = null
    /**
     * Id of the most recently started session; each session's listener compares its captured id
     * against this to tell whether a newer session has replaced it.
     */
    private var sessionId: String = ""

    /**
     * Dismisses the dialogs stored in plain fields here, while the confirmation and entry-card
     * dialogs are dismissed in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        extraLearnDialog?.dismiss()
        learnSettingDialog?.dismiss()
        bookSettingDialog?.dismiss()
        warningDialog?.dismiss()
    }

    override fun onDestroyView() {
        confirmDialog?.dismiss()
        confirmDialog = null
        entryCardDialog?.dismiss()
        entryCardDialog = null
        super.onDestroyView()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHC3LoadingDismissEvent(event: CancelEvent) {
        // Events with an empty id are ignored, so they never clear a stored cancel id.
        if (event.cancelId.isNotEmpty()) {
            loadingCancelId = event.cancelId
        }
    }

    /**
     * Created with the fragment: the first callback opens a book's info dialog and the second
     * marks the row as selected; showTag is read once from Hc3Flags at construction.
     */
    val adapter = CharLessonAdapter(
        { item -> showBookInfoDialog(item) },
        { item -> onBookSelected(item) }
    ).apply {
        showTag = Hc3Flags.shouldShowTag()
    }

    /**
     * Last book list delivered by loadBookData.
     */
    var data = listOf<ReadingArticle>()
    var selectBookInfo: ReadingArticle? = null


    override fun onResume() {
        super.onResume()
        if (firstInit) {
            // Fills the progress label with an empty argument until real counts are known.
            binding.learnedText.text = String.format(requireActivity().getString(R.string.course_learn_progress), "")
            // An empty listener makes the mask consume taps, so the views beneath cannot be
            // clicked while a download shows it.
            binding.progressMask.setOnClickListener {  }
            binding.additionCard.setOnClickListener {
                // Returns from the listener without opening anything when no book record exists
                // yet.
                openAdditionalPractice(currenBid?.id ?: return@setOnClickListener)
            }
            binding.saveCard.setOnClickListener {
                ActivityUtil.startActivityWithParams(StarWordActivity::class.java)
            }
            currenBid = CharLessonManager.findLearnedBookRecord(lang)
        }
        firstInit = false
        // Runs on every resume, not just the first, so counts and progress are current after
        // returning from a study, selection or settings screen.
        updateBookCard()
    }

    /**
     * Redraws every row so the previous highlight clears, remembers the choice for the done
     * button, and switches the done button to state 1.
     */
    fun onBookSelected(item: ReadingArticle) {
        adapter.currentSelectId = item.id
        adapter.notifyDataSetChanged()
        selectBookInfo = item
        binding.doneButton.updateState(1)
    }

    private fun showBookInfoDialog(item: ReadingArticle) {
        // The dialog is built even when the fragment is detached, but it is shown only while
        // isAdded is true.
        dialog = CourseInfoDialog.Builder(requireContext(), item).createDialog()
        if (isAdded) {
            dialog?.show()
        }
    }

    /**
     * If the view model already has components for the book, it is saved at once; otherwise the
     * missing words are downloaded under the mask. Status 102 shows the no-internet message, and
     * any other error or a cancel shows the generic error without saving.
     */
    private fun checkDownloadAndGo(item: ReadingArticle) {
        if (viewModel.hasComponents(item.id)) {
            onDownloadComplete(item)

        } else {
            viewModel.downloadLackWords(listOf(item.id), lang, object : DownloadTask2.DownloadListener {
                override fun futureStart() {
                    binding.progressMask.visible()
                }

                override fun futureInPorgress(completedSize: Long, totalSize: Long) {
                }

                override fun futureComplete(location: String?) {
                    binding.progressMask.gone()
                    onDownloadComplete(item)
                }

                override fun futureError(status: Int, err: String?) {
                    binding.progressMask.gone()
                    if (status == 102) {
                        showMessage(R.string.no_internet)
                    } else {
                        showMessage(R.string.unknow_error)
                    }
                }

                override fun futureCancel() {
                    binding.progressMask.gone()
                    showMessage(R.string.unknow_error)
                }
            })
        }
    }

    var extraLearnDialog : PracticeCountDialog? = null
    /**
     * Picks up to count book words not yet in SRS, plus up to 30 other book ids as context.
     * Example: word ids [a,b,c,d], SRS {b}, count 2 give actualIds [a,c]; book ids [a,b,c,d,e]
     * minus [a,c] give [b,d,e]; the session loads [b,d,e,a,c], and only [a,c] are passed on as the
     * selection.
     */
    private fun startExtraLearning(bookId: String, count: Int) {
        val srsIds = UserRepository().getAllSRSGroupIds()
        val nonSrsIds = CharLessonManager.charRepo.getBookWordIds(bookId)
        val actualIds = nonSrsIds.minus(srsIds).take(count)
        val realIds = CharLessonManager.getBookIds(bookId).minus(actualIds).take(30)
        startStudySession(realIds.plus(actualIds), true, bookId, actualIds)
    }

    /**
     * Loads the first 30 book ids plus the review task's remaining ids; distinct drops ids in both
     * lists. With no selection and isLearn false, the review activity is the one launched.
     */
    private fun startTaskRemainingSession(bookId: String) {
        val learningTask = CharLessonManager.getReviewTask(bookId)
        val taskRemaining = learningTask.requireTaskRemainingKpIds()
        val displayIds = CharLessonManager.getBookIds(bookId).take(30).plus(taskRemaining).distinct()
        startStudySession(displayIds, false, bookId, null)
    }

    /**
     * Loads the first 30 book ids plus task ids not yet learned, deduplicated, and later launches
     * the learn-from-book activity.
     */
    private fun startUnlearnedSession(bookId: String) {
        val learningTask = CharLessonManager.getLearningTask(bookId)
        val displayIds = CharLessonManager.getBookIds(bookId).take(30).plus(learningTask.ids.minus(learningTask.learnedIds)).distinct()
        startStudySession(displayIds, true, bookId, null)
    }

    /**
     * Chains three asynchronous steps: component data, lesson items, then pronunciation files.
     * Every failure or cancel path shows a message and posts loading-off so the overlay is not
     * left showing.
     */
    private fun startStudySession(ids: List<String>, isLearn: Boolean, bookId: String, selectedIds: List<String>?) {
        // The book mask is hidden because the loading overlay driven by LoadingStateEvent takes
        // over from here.
        binding.progressMask.gone()
        val type = if (isLearn) "learn" else "review"
        // Inside apply, sessionId is the event's property. The same new UUID goes on the event and
        // into the fragment, so a CancelEvent with that id stops this session.
        EventBus.getDefault().post(LoadingStateEvent(true, type).apply {
            sessionId = UUID.randomUUID().toString()
            this@CharLessonStudyFragment.sessionId = sessionId
        })

        viewModel.loadComponentData(ids, lang, object : DownloadTask2.DownloadListener {
            // Captured when the listener is built, right after sessionId was set. If another
            // session starts later, it overwrites the fragment's sessionId and this listener stops
            // matching.
            var mySessionId = sessionId

            override fun futureStart() {
            }

            override fun futureInPorgress(completedSize: Long, totalSize: Long) {
            }

            override fun futureComplete(location: String?) {
                // Lesson items are built only after component data has loaded, since they are
                // derived from it.
                val lessonData = CharLessonManager.getLessonItems(ids, lang)
                viewModel.checkAndDownload(lessonData, lang, object : DownloadTask2.DownloadListener {
                    override fun futureStart() {}
                    override fun futureInPorgress(completedSize: Long, totalSize: Long) {}

                    override fun futureComplete(location: String?) {
                        // LinkedHashSet removes repeated pronunciations while keeping first-seen
                        // order, so each pronunciation resource is checked once.
                        val prons = LinkedHashSet<String>()
                        lessonData.forEach { prons.add(it.pron) }
                        val pronResources = prons.map { CharLessonModel.getPronResource(it) }
                        // Only files not found on disk are queued for download.
                        val notDownloaded = pronResources.filter { !FileUtils2.fileExists(it.path) }
                        if (notDownloaded.isEmpty()) {
                            // With every file present, the launch happens at once, unless the user
                            // went back or the session was cancelled or replaced. A non-null
                            // selection opens the study activity with those ids; otherwise isLearn
                            // chooses learn or review from the book.
                            if (!backPressed) {
                                EventBus.getDefault().post(LoadingStateEvent(false, type))
                                if (sessionId != loadingCancelId && sessionId == mySessionId) {
                                    if (selectedIds != null) {
                                        CharLessonManager.startStudyActivity(bookId, selectedIds)
                                    } else if (isLearn) {
                                        CharLessonManager.startStudyFromBook(bookId)
                                    } else {
                                        CharLessonManager.startReviewFromBook(bookId)
                                    }
                                }
                            }
                        } else {
                            // Downloader status 2, 3 or 5 posts loading-off and launches only when
                            // the session is still current and back was not pressed. Status 4
                            // posts loading-off unconditionally and launches under the same check,
                            // and any other status is ignored.
                            val downloader = ResourceDownloader2(notDownloaded, { status ->
                                when (status) {
                                    2, 3, 5 -> {
                                        if (sessionId != loadingCancelId && sessionId == mySessionId && !backPressed) {
                                            EventBus.getDefault().post(LoadingStateEvent(false, type))
                                            if (selectedIds != null) {
                                                CharLessonManager.startStudyActivity(bookId, selectedIds)
                                            } else if (isLearn) {
                                                CharLessonManager.startStudyFromBook(bookId)
                                            } else {
                                                CharLessonManager.startReviewFromBook(bookId)
                                            }
                                        }
                                    }
                                    4 -> {
                                        EventBus.getDefault().post(LoadingStateEvent(false, type))
                                        if (sessionId != loadingCancelId && sessionId == mySessionId && !backPressed) {
                                            if (selectedIds != null) {
                                                CharLessonManager.startStudyActivity(bookId, selectedIds)
                                            } else if (isLearn) {
                                                CharLessonManager.startStudyFromBook(bookId)
                                            } else {
                                                CharLessonManager.startReviewFromBook(bookId)
                                            }
                                        }
                                    }
                                }
                            }, null)
                            downloader.startDownload()
                        }
                    }

                    // Error code 102 shows the no-internet message and any other code the generic
                    // error; the overlay is closed either way.
                    override fun futureError(code: Int, msg: String?) {
                        if (code == 102) {
                            showMessage(R.string.no_internet)
                        } else {
                            showMessage(R.string.unknow_error)
                        }
                        EventBus.getDefault().post(LoadingStateEvent(false, type))
                    }

                    override fun futureCancel() {
                        showMessage(R.string.unknow_error)
                        EventBus.getDefault().post(LoadingStateEvent(false, type))
                    }
                })
            }

            override fun futureError(code: Int, msg: String?) {
                if (code == 102) {
                    showMessage(R.string.no_internet)
                } else {
                    showMessage(R.string.unknow_error)
                }
                EventBus.getDefault().post(LoadingStateEvent(false, type))
            }

            override fun futureCancel() {
                showMessage(R.string.unknow_error)
                EventBus.getDefault().post(LoadingStateEvent(false, type))
            }
        })
    }

    /**
     * Stores the chosen book with its writing flag, learning and review goals and a timestamp in
     * whole seconds, then refreshes lessons and redraws the card from the new record.
     */
    private fun onDownloadComplete(item: ReadingArticle) {
        // 保存选中的课本记录
        val entity = LearnedBookIdEntity(
            item.id,
            CharLessonManager.isWritingIncluded(item.id),
            CharLessonManager.getLearningGoal(item.id),
            CharLessonManager.getReviewGoal(item.id),
            System.currentTimeMillis() / 1000
        )
        UserRepository().saveLearnedBook(item.id, entity)

        viewModel.refreshLessons(true)

        // The empty-state card is hidden before updateBookCard, which reads the record saved just
        // above and so takes the book-card path.
        binding.noBookCard.gone()
        updateBookCard()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Without a record it shows the empty state and starts loading the book list. With one, it
     * downloads any missing words for the book's components and then calls refreshBookCard on
     * success, error and cancel alike, so the card always shows with what is stored locally. An
     * empty component list refreshes at once.
     */
    private fun updateBookCard() {
        val learnedBook = CharLessonManager.findLearnedBookRecord(lang)
        currenBid = learnedBook
        if (learnedBook == null) {
            binding.noBookCard.visible()
            ensureBookLoaded()
            binding.bookCard.gone()
            binding.functionLayout.gone()
            return
        }

        val componentIds = viewModel.convertBidsToIds(listOf(learnedBook.id))
        if (componentIds.isEmpty()) {
            refreshBookCard()
        } else {
            viewModel.downloadLackWords(componentIds, lang, object : DownloadTask2.DownloadListener {
                override fun futureStart() {
                    binding.progressMask.visible()
                }

                override fun futureInPorgress(completedSize: Long, totalSize: Long) {
                }

                override fun futureComplete(location: String?) {
                    refreshBookCard()
                }

                override fun futureError(status: Int, err: String?) {
                    refreshBookCard()
                }

                override fun futureCancel() {
                    refreshBookCard()
                }

            })
        }
    }

    private fun refreshBookCard() {
        // Keeps the mask only while a reset is running; otherwise this hides the mask a download
        // start may have shown.
        binding.progressMask.changVisible(viewModel.resettingBook.value == true)
        binding.noBookCard.gone()
        binding.bookCard.visible()
        binding.functionLayout.visible()

        binding.additionCard.populateResult(true)
        binding.saveCard.populateResult(false)
        binding.studyCard.intoStudy()
        // Visibility and the fixed cards are set first, so a missing record still leaves a
        // consistent layout before returning.
        val learnedBook = currenBid ?: return

        binding.titleText.text = learnedBook.title
        val cover = learnedBook.requireCover()
        // Glide needs a context, so the cover loads only while attached, with all variants cached
        // on disk.
        context?.let {
            Glide.with(it).load(cover.url).diskCacheStrategy(
                DiskCacheStrategy.ALL).into(binding.coverImage)
        }



        // Listeners are set again on every refresh so they capture the current record.
        binding.allWordButton.setOnClickListener {
            if (learnedBook.requireAccess()) {
                CharLessonManager.startBookAllWordActivity(learnedBook.id)
            } else {
                PremiumNavigator.openPremiumFrom("char_lesson",true)
            }

        }

        binding.changeBookButton.setOnClickListener {
            ActivityUtil.startActivityWithParams(BookSelectActivity::class.java )
        }
        binding.studySettingButton.setOnClickListener {
            context?.let {
                // Three callbacks: the first redraws this card, the second asks for confirmation
                // and then starts viewModel.resetBook, whose outcome arrives through
                // bookResetResult, and the third refreshes lessons only when told a refresh is
                // needed.
                learnSettingDialog = BookSettingDialog.BookSettingDialogBuilder(it, learnedBook.id, {
                    refreshBookCard()
                }, {
                    confirmDialog = ResetBookDialog(it) {
                        viewModel.resetBook(learnedBook.id)
                    }.also { dialog ->
                        dialog.show()
                    }
                }, { needRefresh ->
                    if (needRefresh) {
                        viewModel.refreshLessons(true)
                    }
                }).create()
                // The settings dialog is shown only while the host activity exists and is not
                // finishing.
                if (activity != null && activity?.isFinishing == false) {
                    learnSettingDialog?.show()
                }
            }
        }

        // 设置学习卡片数据
        val bookIdForProgress = learnedBook.id
        val learningTask = CharLessonManager.getLearningTask(bookIdForProgress)
        val isFinish = CharLessonManager.isLearningTaskDone(bookIdForProgress, learningTask)

        context?.let { safeContext ->
            val hasSrs = CharLessonManager.getNonSrsIds(bookIdForProgress).isNotEmpty()
            if (hasSrs || isFinish) {
                // The second card stays hidden when the learning task has no ids at all.
                binding.secondCard.changVisible(learningTask.ids.isNotEmpty())
                if (isFinish) {
                    binding.studyCard.finshed(true, safeContext.getString(R.string.all_finished))
                } else {
                    binding.studyCard.toUnFinished()
                    binding.studyCard.setTitle(safeContext.getString(R.string.char_lesson_extra))

                    binding.studyCard.setCount(learningTask.ids.size-learningTask.learnedIds.size)
                }
            } else {
                binding.secondCard.gone()
            }

            // Checks book access first, then the membership check for premium books (pro above 0),
            // and only then decides between learning and extra practice.
            binding.studyCard.setClick {

                if (!learnedBook.requireAccess()) {
                    PremiumNavigator.openPremiumFrom("char_lesson",true)
                    return@setClick
                }

                checkAndRun(learnedBook.pro <= 0) {
                    startExtraLearnCheck(learnedBook)
                }

            }

            val reviewTask = CharLessonManager.getReviewTask(bookIdForProgress)
            // True when none of the book's ids are in any SRS group. With an empty review task, a
            // book that has SRS ids shows a finished review card, while a book without any hides
            // the first card entirely.
            val hasReviewIdentify = UserRepository().getAllSRSGroupIds().intersect(CharLessonManager.getBookIds(bookIdForProgress).toSet()).isEmpty()
            if (reviewTask.ids.isEmpty()) {
                if (!hasReviewIdentify) {
                   binding.reviewCard.finshed(true, safeContext.getString(R.string.char_review_all_finished))
                   binding.firstCard.visible()
                } else {
                    binding.firstCard.gone()
                }
            } else {
                binding.firstCard.visible()
                binding.reviewCard.toUnFinished()

                // A task that still has ids but is done shows the extra-review label; otherwise
                // the card shows the remaining count.
                if (CharLessonManager.isReviewTaskDone(bookIdForProgress, reviewTask)) {
                    binding.reviewCard.finshed(true, safeContext.getString(R.string.char_review_extra))
                } else {
                    binding.reviewCard.setCount(reviewTask.requireTaskRemaining())
                    binding.reviewCard.setTitle(safeContext.getString(R.string.char_review))
                }
            }
            
            binding.reviewCard.setClick {
                if (!learnedBook.requireAccess()) {
                    PremiumNavigator.openPremiumFrom("char_lesson",true)
                    return@setClick
                }
                checkAndRun(learnedBook.pro <= 0) {
                    startReviewOrLearn(learnedBook)
                }
            }

            // 设置学习进度条
            val targetMax = learnedBook.wc
            // Progress counts book ids already in SRS, capped at the book's wc; for example wc 300
            // with 320 matches shows 300 of 300, and the bar's max is wc.
            val charList = CharLessonManager.getBookIds(learnedBook.id).intersect(UserRepository().getAllSRSGroupIds())
            val progressNum = if (charList.size >= targetMax) targetMax else charList.size
            binding.learnedNumText.text = AppSettings.formatProgress(progressNum, targetMax)
            binding.progressBar.max = targetMax
            binding.progressBar.progress = progressNum
        }
    }

    /**
     * Runs block for a free book (pro <= 0) at once; a premium book runs it only for a member and
     * opens the paywall otherwise.
     */
    private fun checkAndRun(free: Boolean, block: () -> Unit) {
        // A free book runs at once, and a premium one needs a lifetime membership.
        if (free || AuthHelper.isLifetimeMemberSafe(requireContext())) {
            block()
        } else {
            PremiumNavigator.openPremiumFrom("char_lesson", true)
        }
    }

    /**
     * An unfinished learning task starts the unlearned session. A finished one opens a count
     * picker only if non-SRS words remain, and the picker starts extra learning with the chosen
     * count and then closes. With none remaining, the tap does nothing.
     */
    private fun startExtraLearnCheck(learnedBook: ReadingArticle) {
        if (learnedBook.pro > 0) {
            AuthLogger.logAuth()
        }
        val learningTask = CharLessonManager.getLearningTask(learnedBook.id)
        if (!CharLessonManager.isLearningTaskDone(learnedBook.id, learningTask)) {
            startUnlearnedSession(learnedBook.id)
        } else {
            context?.let {
                if (CharLessonManager.getNonSrsIds(learnedBook.id).isNotEmpty()) {
                    extraLearnDialog = PracticeCountDialog.Builder(it) {
                        startExtraLearning(learnedBook.id, it)
                        extraLearnDialog?.dismiss()
                    }.create(learnedBook.id)
                    
                    if (activity != null && activity?.isFinishing == false) {
                        extraLearnDialog?.show()
                    }
                }
            }
        }
    }

    private fun startReviewOrLearn(learnedBook: ReadingArticle) {
        // Guards against taps arriving after the view is gone, since the session path uses the
        // binding.
        if (isAdded && view != null) {
            if (learnedBook.pro > 0) {
                AuthLogger.logAuth()
            }
            val task = CharLessonManager.getReviewTask(learnedBook.id)
            // Pending review work starts a session on the remaining ids; an empty or finished
            // review task offers the additional-practice entry card instead.
            if (task.ids.isNotEmpty() && !CharLessonManager.isReviewTaskDone(learnedBook.id, task)) {
                startTaskRemainingSession(learnedBook.id)
            } else {
                showEntryCard(learnedBook.id)
            }
        }
    }

    private fun openAdditionalPractice(bookId: String) {
        // With no non-SRS ids there is nothing to practise, so a message is shown instead;
        // otherwise the book id is passed to the activity under intent_payload.
        if (CharLessonManager.getNonSrsIds(bookId).isEmpty()) {
            showMessage(R.string.char_lesson_all_unlearned_learned)
            return
        }

        ActivityUtil.startActivityWithParams(
            AdditionalPracticeActivity::class.java,
            mapOf("intent_payload" to bookId)
        )
    }


    /**
     * Downloads missing words for every learned book in lang, then asks the view model for the
     * books and shows the second element of the returned pair in the list. The mask shown at start
     * is hidden on every outcome.
     */
    fun loadBookData() {
        val bookIds = viewModel.getLearnedBookIdsFor(lang)
        val componentIds = viewModel.convertBidsToIds(bookIds)

        viewModel.downloadLackWords(componentIds, lang, object : DownloadTask2.DownloadListener {
            override fun futureStart() {
                binding.progressMask.visible()
            }

            override fun futureInPorgress(completedSize: Long, totalSize: Long) {
            }

            override fun futureComplete(location: String?) {
                val pair = viewModel.getBooksForLanguage(lang)
                data = pair.second
                binding.progressMask.gone()
                adapter.updateData(false, pair.second)
            }

            override fun futureError(status: Int, err: String?) {
                binding.progressMask.gone()
                if (status == 102) {
                    showMessage(R.string.no_internet)
                } else {
                    showMessage(R.string.unknow_error)
                }
            }

            override fun futureCancel() {
                binding.progressMask.gone()
                showMessage(R.string.unknow_error)
            }

        })
    }

    /**
     * Loads the lesson structure first when it is not ready and then calls loadBookData, so on
     * success the mask stays up until the book list arrives.
     */
    private fun ensureBookLoaded() {
        if (viewModel.isLessonDataReady(lang)) {
            loadBookData()
        } else {
            viewModel.loadLessonStructure(lang, object : DownloadTask2.DownloadListener{
                override fun futureStart() {
                    binding.progressMask.visible()
                }

                override fun futureInPorgress(completedSize: Long, totalSize: Long) {
                }

                override fun futureComplete(location: String?) {
                    loadBookData()
                }

                override fun futureError(status: Int, err: String?) {
                    binding.progressMask.gone()
                    if (status == 102) {
                        showMessage(R.string.no_internet)
                    } else {
                        showMessage(R.string.unknow_error)
                    }
                }

                override fun futureCancel() {
                    binding.progressMask.gone()
                    showMessage(R.string.unknow_error)
                }

            })
        }
    }

    var bookSettingDialog : BookAccessDialog? = null
    var learnSettingDialog : BookSettingDialog? = null
    var warningDialog: AlertDialog? = null

    /**
     * Button colours are set after show because an AlertDialog creates its buttons only when
     * shown; it is also shown only while the activity is not finishing.
     */
    private fun showWarningDialog(cancelable: Boolean = true) {
        val context = context ?: return
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.AlertDialogTheme))
        builder.setMessage(R.string.char_reset_warning)
        builder.setPositiveButton(R.string.ok) { _, _ ->
            warningDialog?.dismiss()
        }
        warningDialog = builder.create()
        if (activity != null && activity?.isFinishing == false) {
            warningDialog?.show()
            warningDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(context, R.color.colorred))
            warningDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(context, R.color.colorred))
        }
    }


    /**
     * Uses the nullable context so callbacks that arrive after detach skip the toast instead of
     * throwing.
     */
    private fun showMessage(resId: Int) {
        context?.let { ImmerseUtils.showToast(it, resId) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers follow the view lifecycle. A running reset disables the settings button
        // and raises the mask, and a result hides it; success redraws the card and shows a toast,
        // while failure shows a message.
        viewModel.resettingBook.observe(viewLifecycleOwner) { resetting ->
            binding.studySettingButton.isEnabled = !resetting
            if (resetting) {
                binding.progressMask.visible()
            }
        }
        viewModel.bookResetResult.observe(viewLifecycleOwner) { success ->
            binding.progressMask.gone()
            if (success) {
                updateBookCard()
                requireActivity().toast(R.string.reset_book_success, true)
            } else {
                showMessage(R.string.reset_book_failed)
            }
        }
    }

}
