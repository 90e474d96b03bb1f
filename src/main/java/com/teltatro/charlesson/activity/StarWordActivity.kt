/*
 * Lists the user's collected character words for the current app language, with sorting, a
 * translation mask toggle, deletion and a button that starts a review session. collectIds is
 * loaded from UserRepository and reloaded in every onResume, which first downloads data for ids
 * lacking the current language and then asks viewModel to rebuild the sorted list. The dataList
 * observer fills the adapter. The main button loads practice words through vm, downloads any
 * missing pronunciation audio, and opens the review screen unless back navigation has started. The
 * mask choice is saved in UserRepository and read again when the activity is created.
 */
package com.teltatro.charlesson.activity

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.course.ThemeResources
import app.db.entity.UserStuff
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.decoration.ItemSpacingDecoration
import app.evvilix.DownloadTask2
import app.prefs.SortTypeSettings
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.adapter.CharWordListAdapter
import com.teltatro.charlesson.view.PracticeModeDialog
import com.teltatro.charlesson.vm.CharInfoViewModel
import com.teltatro.charlesson.vm.CharLessonWordListVM
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.VocabListBinding
import com.teltatro.download.ResourceDownloader2
import com.teltatro.utils.AppSettings
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.utils.http.task.HttpRequest
import com.teltatro.views.dialog.SortDialog
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

class StarWordActivity : MainActivity(), BackNavigationHandler {


    val viewModel: CharLessonWordListVM by viewModels()
    /**
     * vm is built with its constructor rather than through viewModels(), unlike viewModel above.
     */
    val vm = CharInfoViewModel()
    val adapter = CharWordListAdapter(this, true, showStar = false, true).apply {
        this.showMasteryAnimation = false
    }
    /**
     * Computed once at construction and reused by every list update, download and review lookup in
     * this activity.
     */
    val lang = CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())
    /**
     * Shared by the delete, sort and review paths; onResume clears and refills it, and deletion
     * removes entries from it directly.
     */
    var collectIds = mutableListOf<String>()

    /**
     * Read at construction; if nothing is saved under this key, translations start masked.
     */
    var isTransAllHide = UserRepository().findStuff("CHARLESSON_STAR_WORD_HIDE")?.asBoolean() ?: true
    /**
     * Lets the first dataList emission apply the saved mask; later emissions keep the adapter's
     * per-item mask state.
     */
    var isFirstTimeLoad = true
    /**
     * Checked before starting review, so a download that ends after back navigation does not open
     * the review screen.
     */
    var backPressed = false
    /**
     * Set in futureStart and cleared by each end callback, so a repeated onResume does not start a
     * second missing-data download while one is running.
     */
    var isDownloadingMissing = false

    /**
     * Holds one of the tags in hskSortList and is passed to updateListBySortType; it is saved
     * whenever the user picks a sort.
     */
    var sortBy = 0
    var sortDialog: SortDialog? = null
    var practiceSettingDialog: PracticeModeDialog? = null

    /**
     * Pairs of sort tag and label; the dialog returns the chosen tag, not the list position.
     */
    lateinit var hskSortList: List<Pair<Int, String>>

    lateinit var binding: VocabListBinding
    lateinit var mAudioAssistence: ResourceAudioController
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star_word)
        mAudioAssistence = ResourceAudioController(this, ThemeResources(this))
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
        val divider = DividerDecoration(getDp(95))
        val space = ItemSpacingDecoration(getDp(20))
        val firstSpace = FirstItemSpacingDecoration(getDp(20))
        binding.rv.addItemDecoration(divider)
        binding.rv.addItemDecoration(space)
        binding.rv.addItemDecoration(firstSpace)
        // Swallows clicks while the progress bar is shown
        binding.progressBar.setOnClickListener {

        }
        binding.noWordsLayout.setTitle(R.string.no_hsk_words)
        // Falls back to tag 0 when no sort type has been saved.
        sortBy = SortTypeSettings.INSTANCE.getCharLessonSaveWordSortType(0)
        hskSortList = listOf(
            Pair(1, getString(R.string.sort_alpha)),
            Pair(4, getString(R.string.sort_date_newest)),
            Pair(2, getString(R.string.sort_proload)),
            Pair(0, getString(R.string.sort_mastery))
        )
        // The main button's look follows viewModel.buttonState rather than being set directly
        // here.
        viewModel.buttonState.observe(this) { buttonType ->
            val button = binding.exclamation.requireMainButton()
            button.change(buttonType)
        }
        binding.header.setup()
        if (AppSettings.isTitleHidden()) {
            binding.header.setTitle("")
        } else {
            binding.header.setTitle(R.string.title_star_words)
        }
        binding.header.setBackAction { onBackPressedDispatcher.onBackPressed() }
        // No list request is made here; the first updateListBySortType call happens in onResume,
        // which reloads these ids anyway.
        val collect = UserRepository().allCollectWord
        collectIds.addAll(collect.map {
            it.id
        })
        // Every emission hides the loading overlay and updates the count, the empty view and the
        // adapter.
        viewModel.dataList.observe(this) {
            binding.progressBar.gone()
            binding.totalCount.text = String.format(getString(R.string.common_words_with_count), it.size)
            binding.noWordsLayout.changVisible(it.isEmpty())
            adapter.updateData(it)
            if (isFirstTimeLoad) {
                isFirstTimeLoad = false
                if (isTransAllHide) {
                    adapter.maskAll()
                } else {
                    adapter.clearMask()
                }
            }
        }

        adapter.itemCb = { data ->
            CharLessonManager.openCharDetail(data.uid)
        }
        adapter.speakercb = { code, view, delay ->
            mAudioAssistence.playResourceWithSpeed(code, view, delay)
        }
        // After removing the record, the id is also dropped from collectIds so the re-sorted list
        // and its count leave it out.
        adapter.deleteCb = { uid ->
            CharLessonManager.removeCharRecord(uid)
            toast(R.string.toast_action_success, true)
            collectIds.remove(uid)
            viewModel.updateListBySortType(lang, collectIds, sortBy, true)
        }
        // Flips the mask for all items and saves it as the string form of the boolean under the
        // key read in isTransAllHide.
        binding.eyeBtn.setOnClickListener {
            isTransAllHide = !isTransAllHide
            UserRepository().setStuff(UserStuff("CHARLESSON_STAR_WORD_HIDE", isTransAllHide.toString()))
            if (isTransAllHide) {
                adapter.maskAll()
            } else {
                adapter.clearMask()
            }
            if (isTransAllHide) {
                binding.eye.setImageResource(R.drawable.ic_eye_open)
                binding.eye.imageTintList = ColorStateList.valueOf(requireAttrColor(R.attr.colorPrimary))
                binding.eye.setBackgroundResource(darkModeValue(R.color.bg_light_primary_circle, R.color.bg_night_primary_circle))
            } else {
                binding.eye.setImageResource(R.drawable.ic_eye_line)
                binding.eye.imageTintList = ColorStateList.valueOf(requireColor(R.color.colorNormal))
                binding.eye.setBackgroundResource(R.color.bg_white_circle)
            }
        }
        // If any item is still masked, the eye shows its open state; if none is, isTransAllHide
        // becomes false. That change is not saved here, so the stored setting changes only through
        // eyeBtn.
        adapter.maskAllCb = {
            if (!adapter.isNoneMasked()) {
                binding.eye.setImageResource(R.drawable.ic_eye_open)
                binding.eye.imageTintList = ColorStateList.valueOf(requireAttrColor(R.attr.colorPrimary))
                binding.eye.setBackgroundResource(darkModeValue(R.color.bg_light_primary_circle, R.color.bg_night_primary_circle))
            } else {
                isTransAllHide = false
                binding.eye.setImageResource(R.drawable.ic_eye_line)
                binding.eye.imageTintList = ColorStateList.valueOf(requireColor(R.color.colorNormal))
                binding.eye.setBackgroundResource(R.color.bg_white_circle)
            }
        }
        binding.sortBtn.setOnClickListener {
            // On selection the tag is stored, saved, used to re-sort the current ids, and the
            // dialog is dismissed.
            sortDialog = SortDialog.Builder(this).build(R.string.common_sort_by, hskSortList, sortBy) { tag ->
                sortBy = tag
                SortTypeSettings.INSTANCE.setCharLessonSaveWordSortType(sortBy)
                viewModel.updateListBySortType(lang, collectIds, sortBy, true)
                sortDialog?.dismiss()
            }
            // Skips showing the dialog when the activity is already finishing.
            if (!isFinishing)
                sortDialog?.show()
        }
        binding.exclamation.requireSideButton().setOnClickListener {
            practiceSettingDialog = PracticeModeDialog.PracticeModeDialogBuilder(this).create()
            if (!isFinishing) {
                practiceSettingDialog?.show()
            }
        }
        // Applies the saved mask before any data arrives; the first dataList emission applies it
        // again to the loaded items.
        if (isTransAllHide) {
            adapter.maskAll()
        } else {
            adapter.clearMask()
        }
        if (isTransAllHide) {
            binding.eye.setImageResource(R.drawable.ic_eye_open)
            binding.eye.imageTintList = ColorStateList.valueOf(requireAttrColor(R.attr.colorPrimary))
            binding.eye.setBackgroundResource(darkModeValue(R.color.bg_light_primary_circle, R.color.bg_night_primary_circle))
        } else {
            binding.eye.setImageResource(R.drawable.ic_eye_line)
            binding.eye.imageTintList = ColorStateList.valueOf(requireColor(R.color.colorNormal))
            binding.eye.setBackgroundResource(R.color.bg_white_circle)
        }
        // Nothing happens when no learned book record exists for lang; otherwise the record's id
        // becomes the lessonId for review.
        binding.exclamation.requireMainButton().setOnClickListener {
            val book = CharLessonManager.findLearnedBookRecord(lang)
            if (book != null) {
                checkDownloadAndGo(collectIds, book.id)
            }
        }
    }

    /**
     * Shows transProgressBar, loads practice words for the ids, collects their distinct pron
     * values, maps them to path/url pairs, downloads only the files not on disk, then opens review
     * unless backPressed is set. It repeats the steps of DownloadCallback.futureComplete, with its
     * own vm load first.
     */
    private fun checkDownloadAndGo(list: List<String>, lessonId: String) {
        binding.transProgressBar.visible()
        vm.loadComponentData(list, lang, object : CharInfoViewModel.DataLoadCallback {

            override fun onFailed() {
                // A failed load only hides the bar; no message is shown.
                binding.transProgressBar.gone()
            }

            override fun onSuccess(ary: Array<CharPracticeWord>) {
                val uids = ary.map {
                    it.uid
                }
                // Deduplicates pron values; for example, five words using three distinct pron
                // values produce three path/url pairs.
                val resources = mutableSetOf<String>()
                ary.forEach {
                    resources.add(it.pron)
                }
                val pathUrls = resources.map {
                    CharLessonModel.getPronResource(it)
                }

                val listToDownload = mutableListOf<PathUrlPair>()

                pathUrls.forEach {
                    if (!FileUtils2.fileExists(it.path)) {
                        listToDownload.add(it)
                    }
                }
                // When every file already exists, no download runs and review starts at once.
                if (listToDownload.isEmpty()) {
                    binding.transProgressBar.gone()
                    if (!backPressed) {
                        CharLessonManager.startReviewActivity(uids, lessonId)
                    }
                } else {
                    val task = ResourceDownloader2(listToDownload, { state ->
                        // States 2 to 5 all end the download the same way
                        when (state) {
                            // Other states leave transProgressBar visible and open nothing.
                            2, 3, 4, 5 -> {
                                binding.transProgressBar.gone()
                                if (!backPressed) {
                                    CharLessonManager.startReviewActivity(uids, lessonId)
                                }
                            }
                        }
                    }, null)
                    task.startDownload()
                }
            }
        })
    }

    /**
     * Dismissing both dialogs here keeps them from outliving the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mAudioAssistence != null) {
            mAudioAssistence.releasePlayer()
        }
        sortDialog?.dismiss()
        practiceSettingDialog?.dismiss()
    }

    /**
     * Blocks playback while paused; onResume unblocks it.
     */
    override fun onPause() {
        super.onPause()
        if (mAudioAssistence != null) {
            mAudioAssistence.blockPlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        mAudioAssistence.unblockPlayback()
        // Rebuilt on every resume so collection changes made while the activity was paused appear
        // in the list.
        collectIds.clear()
        val collect = UserRepository().allCollectWord
        collectIds.addAll(collect.map {
            it.id
        })
        // Ids that have no data for lang yet; only these are sent for download.
        val missing = CharLessonManager.excludeLanguageIds(collectIds, lang)
        // With nothing missing, or with no network, the list is rebuilt straight from the current
        // ids.
        if (missing.isNotEmpty() && HttpRequest.isNetworkAvailable(this)) {
            // While a download is already running, nothing is requested; its end callback
            // refreshes the list.
            if(!isDownloadingMissing) {
                binding.progressBar.visible()
                viewModel.downloadResources(lang, missing, object : DownloadTask2.DownloadListener {
                    override fun futureCancel() {
                        // Each end callback switches to the UI thread before clearing the flag and
                        // refreshing. Cancel, complete and error all refresh the list the same
                        // way, so a failed download still shows the data that is present.
                        runOnUiThread {
                            isDownloadingMissing = false
                            viewModel.updateListBySortType(lang, collectIds, sortBy, true)
                        }
                    }

                    override fun futureComplete(pDownloadUrl: String?) {
                        runOnUiThread {
                            isDownloadingMissing = false
                            viewModel.updateListBySortType(lang, collectIds, sortBy, true)
                        }
                    }

                    override fun futureError(pInErrorCode: Int, pInErrorMsg: String?) {
                        runOnUiThread {
                            isDownloadingMissing = false
                            viewModel.updateListBySortType(lang, collectIds, sortBy, true)
                        }
                    }

                    override fun futureInPorgress(pCompeletedSize: Long, pTotalSize: Long) {

                    }

                    override fun futureStart() {
                        // Unlike the end callbacks, this one sets the flag on whatever thread
                        // calls it.
                        isDownloadingMissing = true
                    }

                })
            }
        } else {
            viewModel.updateListBySortType(lang, collectIds, sortBy, true)
        }
    }

    override fun handleBackNavigation() {
        // Set before super so any download that finishes during or after back navigation skips the
        // review screen.
        backPressed = true
        super.handleBackNavigation()
    }
}
