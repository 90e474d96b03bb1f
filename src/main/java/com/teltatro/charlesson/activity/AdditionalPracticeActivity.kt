/*
 * Presents four extra practice modes for one book as tiles: a recognition game, fast writing,
 * typing and flash listening. Each tile opens a start dialog, and its confirm action goes through
 * checkAndDownload before launching the target activity. checkAndDownload shows the progress
 * overlay and hands a DownloadListener to the view model. When that stage completes, the listener
 * resolves lesson items and, through AudioDownloadListener, fetches missing pronunciation files
 * when asked, then hides the overlay and runs the caller's callback. The backPressed flag stops
 * those late callbacks from opening screens after the user has gone back.
 */
package com.teltatro.charlesson.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.db.entity.UserStuff
import app.evvilix.DownloadTask2
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.view.BookInfoDialog
import com.teltatro.charlesson.view.ReviewSettingsDialog
import com.teltatro.charlesson.view.StartBookDialog
import com.teltatro.charlesson.view.StartLessonDialog
import com.teltatro.charlesson.vm.CharInfoViewModel
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.PractiseBinding
import com.teltatro.download.ResourceDownloader2
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.newgame.GameManager
import com.teltatro.newgame.panda.WordRecognitionLauncher
import com.teltatro.utils.DeviceManufacturers
import com.teltatro.utils.HighlightTextUtil
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.common.DeviceUtils
import com.zalsalix.data.lesson.LoadingLessonEvent
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ext.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements BackNavigationHandler so that back navigation can set backPressed before the default
 * handling runs.
 */
class AdditionalPracticeActivity:MainActivity(), BackNavigationHandler {

    /**
     * The first access calls setContentView, so the layout is attached the first time onCreate
     * touches binding; the download listeners also reach the progress overlay through this
     * property.
     */
    val binding: PractiseBinding by lazy { inflateBinding(this) }

    /**
     * True when the lesson info type is 1. It forces game mode 3 and hides the typing and
     * listening tiles.
     */
    private var gameLesson = false
    val isGameLesson: Boolean
        get() = gameLesson
    /**
     * Only writes gameLesson; nothing else is refreshed.
     */
    fun setComponent(lesson:Boolean) {
        this.gameLesson = lesson
    }

    /**
     * Mirrors the stored "cl_game_ever_played" flag. While false, starting the game shows the
     * intro screen first instead of launching the game directly.
     */
    private var gameEverPlayed = false
    val isGameEverPlayed: Boolean
        get() = gameEverPlayed
    fun setGameEverPlayed(played:Boolean) {
        this.gameEverPlayed = played
    }

    /**
     * Kept so that onDestroy can dismiss them; each show call replaces the previous reference.
     */
    private var confirmDialog: AlertDialog? = null
    private var networkDialog: AlertDialog? = null

    /**
     * A new view model is created with each activity instance; it performs the component and word
     * downloads for checkAndDownload.
     */
    var vm = CharInfoViewModel()
    /**
     * Computed once when the activity is constructed, then reused for lesson lookups and
     * downloads.
     */
    val lang = CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())
    /**
     * Set by handleBackNavigation and checked in every download callback before an activity is
     * started.
     */
    var backPressed = false

    var bookId = ""
    /**
     * Filled in onCreate: learned ids are the book ids the user already has SRS groups for; backup
     * ids pad short lists.
     */
    var learnedKpIds = listOf<String>()
    var backUpKpIds = listOf<String>()

    /**
     * DataBindingUtil.setContentView both sets the layout and returns the bound views.
     */
    private fun inflateBinding(activity: AdditionalPracticeActivity) = DataBindingUtil.setContentView<PractiseBinding>(activity, R.layout.activity_additional_practice)

    /**
     * Shown by startPractice when system animations are disabled; its only button dismisses it and
     * nothing starts.
     */
    private fun showNetworkDialog() {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AppTheme_AppCompat_Dialog))
        builder.setTitle(R.string.dialog_common_title)
        if (DeviceManufacturers.isSamsung()) {
            builder.setMessage(R.string.dialog_poor_network_desc_samsung)
        } else {
            builder.setMessage(R.string.dialog_poor_network_desc)
        }
        builder.setCancelable(false)
        builder.setNegativeButton(R.string.delegate_part_alert_CANCEL
        ) { dialogInterface, i -> networkDialog?.dismiss() }
        networkDialog = builder.create()
        // The buttons can only be recolored after show(), because AlertDialog creates them when
        // the dialog is shown.
        if (!isFinishing) {
            networkDialog?.show()
            val negativeButton = networkDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton?.setTextColor(ContextCompat.getColor(this, R.color.color_grey_dark))
        }
    }

    /**
     * Shown when the device is in power saving mode. Choosing to keep on calls
     * startPractice(true), which skips only the power check; the animation check still applies.
     */
    private fun showConfirmDialog() {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AppTheme_AppCompat_Dialog))
        builder.setTitle(R.string.dialog_common_title)
        builder.setMessage(R.string.game_alert_content2)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.keep_on
        ) { dialog, which ->
            confirmDialog?.dismiss()
            startPractice(true)
        }
        builder.setNegativeButton(R.string.delegate_part_alert_CANCEL
        ) { dialog, which -> confirmDialog?.dismiss() }
        confirmDialog = builder.create()
        if (!isFinishing) {
            confirmDialog?.show()
            val positiveButton = confirmDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton?.setTextColor(ContextCompat.getColor(this, R.color.color_grey_dark))
            val negativeButton = confirmDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton?.setTextColor(ContextCompat.getColor(this, R.color.color_grey_dark))
        }
    }

    /**
     * Checks run in order (power saving, then animations) and each returns early after showing its
     * dialog. Only when both pass are the learned and backup ids downloaded before the game
     * starts.
     */
    fun startPractice(powerIgnore:Boolean = false) {
        if (!powerIgnore && DeviceUtils.isPowerSaving(this)) {
            showConfirmDialog()
            return
        }
        if (DeviceUtils.isAnimationsDisabled(this)) {
            showNetworkDialog()
            return
        }

        // For example, 2 learned ids plus up to 10 backup ids gives up to 12 downloads; with more
        // than 3 learned ids the backup list stays empty.
        checkAndDownload(learnedKpIds + backUpKpIds, false) {
            if (!backPressed) {
                // The flag is set and persisted before the intro opens with request code 0, so the
                // next start goes straight to the game. onActivityResult launches the game when
                // the intro returns RESULT_OK.
                if (gameEverPlayed) {
                    WordRecognitionLauncher().launch(
                        this@AdditionalPracticeActivity,
                        bookId,
                        if (gameLesson) 3 else CharLessonManager.getGameMode(bookId)
                    )
                } else {
                    gameEverPlayed = true
                    UserRepository().setStuff(UserStuff("cl_game_ever_played", "true"))
                    startActivityForResult(
                        if (gameLesson) GameManager.createGameIntroIntent(this, "recognition", 3, "charlesson", true)
                        else GameManager.createGameIntroIntent(this, "recognition", CharLessonManager.getGameMode(bookId), "charlesson", true),
                        0
                    )
                }
            }
        }
    }

    /**
     * Downloads only learned ids and no audio, then opens FastWritingActivity with the book id.
     */
    fun startFastWriting() {
        checkAndDownload(learnedKpIds, false) {
            if (!backPressed) {
                ActivityUtil.startActivityWithParams(FastWritingActivity::class.java, mapOf("intent_payload" to bookId))
            }
        }
    }

    /**
     * Shows the overlay before loading. The listeners hide it on cancel, error and the completion
     * paths, and finishCallback runs only on success.
     */
    fun checkAndDownload(needDownloadKpIds:List<String>, audio:Boolean, finishCallback : () -> Unit) {
        binding.progress.visible()
        vm.loadComponentData(needDownloadKpIds, lang, DownloadListener(needDownloadKpIds, this@AdditionalPracticeActivity,  audio, finishCallback))
    }

    /**
     * backPressed is set before the default handling so that any download still in flight will not
     * start an activity.
     */
    override fun handleBackNavigation() {
        backPressed = true
        super.handleBackNavigation()
    }

    /**
     * Any request code counts; a RESULT_OK from the intro screen opened in startPractice launches
     * the recognition game with the same mode rule.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            WordRecognitionLauncher().launch(
                this,
                bookId,
                if (gameLesson) 3 else CharLessonManager.getGameMode(bookId)
            )
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a book id nothing on this screen can load, so the activity finishes at once.
        bookId = intent.getStringExtra("intent_payload") ?: ""
        if (bookId.isEmpty()) {
            finish()
            return
        }

        gameLesson = CharLessonManager.getLessonInfo(bookId, lang)?.type == 1
        // When no stored value exists, the flag defaults to false.
        gameEverPlayed = UserRepository().findStuff("cl_game_ever_played")?.asBoolean() ?: false
        val bookIds = CharLessonManager.getBookIds(bookId)
        // Example: book ids [a,b,c,d,e] and SRS groups {b,x} give learned [b]. Since 1 ≤ 3, backup
        // becomes [a,c,d,e], and take(10) keeps all four.
        learnedKpIds = (bookIds intersect UserRepository().getAllSRSGroupIds()).toList()
        if (learnedKpIds.size <= 3) {
            backUpKpIds = (bookIds - learnedKpIds.toSet()).take(10)
        }

        binding.headerBar.run {
            hideDivider()
            setTitle(R.string.run_book_again)
        }

        // this is to hold any click event on progress.
        binding.progress.setOnClickListener { }

        binding.headerBar.setBackAction(View.OnClickListener {
            onBackPressedDispatcher.onBackPressed()
        })

        binding.fastRecognition.run {
            setOnSingleClickCallback {
                // Two actions: the first runs startPractice. The second opens the intro with a
                // plain startActivity and false as the last argument, so onActivityResult never
                // launches the game afterwards, but it still marks the game as played.
                val dialog = StartBookDialog.Builder(
                    this@AdditionalPracticeActivity,
                    bookId,
                    gameLesson,
                    { startPractice() },
                    {
                        if (!backPressed) {
                            gameEverPlayed = true
                            UserRepository().setStuff(UserStuff("cl_game_ever_played", "true"))
                            startActivity(
                                if (gameLesson) GameManager.createGameIntroIntent(this@AdditionalPracticeActivity, "recognition", 3, "charlesson", false)
                                else GameManager.createGameIntroIntent(this@AdditionalPracticeActivity, "recognition", CharLessonManager.getGameMode(bookId), "charlesson", false)
                            )
                        }
                    }
                ).createDialog()
                // Guards against showing a dialog on a window that is finishing.
                if (!isFinishing) {
                    dialog.show()
                }
            }
            setData(
                R.string.explore_more,
                R.drawable.practise_game_icon,
                this@AdditionalPracticeActivity.requireColor(R.color.bg_explore_more_main)
            )
        }

        binding.speedWriting.run {
            setOnSingleClickCallback {
                // Confirming runs startFastWriting, which does its own download before opening the
                // screen.
                val dialog = BookInfoDialog.Builder(
                    this@AdditionalPracticeActivity,
                    bookId,
                    { startFastWriting() }
                ).create()
                if (!isFinishing) {
                    dialog.show()
                }
            }
            setData(
                R.string.speed_word_writing,
                R.drawable.speed_writing_icon,
                this@AdditionalPracticeActivity.requireColor(R.color.bg_speed_word_writing)
            )
        }

        binding.typing.run {
            setOnSingleClickCallback {
                val dialog = StartLessonDialog.Builder(
                    this@AdditionalPracticeActivity,
                    bookId,
                    {
                        // The items are shuffled, then amount of them are taken, fewer if not
                        // enough exist. The ids are passed joined by commas, for example
                        // ["k1","k2"] becomes "k1,k2", and audio is downloaded too.
                        val amount = CharLessonManager.getTypingAmount(bookId)
                        val items = CharLessonManager.getSrsItemsForMode(bookId, "type")
                        val typingItems = items.shuffled().take(amount).map { it.id }
                        checkAndDownload(typingItems, true) {
                            if (!backPressed) {
                                ActivityUtil.startActivityWithParams(
                                    TypingActivity::class.java,
                                    mapOf(
                                        "intent_payload" to bookId,
                                        "intent_kp_id" to typingItems.joinToString(",")
                                    )
                                )
                            }
                        }
                    }
                ).createDialog()
                if (!isFinishing) {
                    dialog.show()
                }
            }
            setData(
                R.string.typing_practice,
                R.drawable.typing_icon,
                this@AdditionalPracticeActivity.requireColor(HighlightTextUtil.getHighlightResId())
            )
        }

        binding.flashListening.run {
            setOnSingleClickCallback {
                // The confirm action downloads the learned ids with audio, then opens
                // FlashListeningActivity.
                val dialog = ReviewSettingsDialog.Builder(
                    this@AdditionalPracticeActivity,
                    bookId,
                    false,
                    {
                        checkAndDownload(learnedKpIds, true) {
                            if (!backPressed) {
                                ActivityUtil.startActivityWithParams(
                                    FlashListeningActivity::class.java,
                                    mapOf("intent_payload" to bookId)
                                )
                            }
                        }
                    }
                ).createDialog()
                if (!isFinishing) {
                    dialog.show()
                }
            }
            setData(
                R.string.flash_audio_practice,
                R.drawable.audio_icon,
                this@AdditionalPracticeActivity.requireColor(R.color.flash_audio_practice)
            )
        }

        // Game lessons keep only the game and writing tiles; the hidden tiles are still configured
        // above.
        if (gameLesson) {
            binding.typing.gone()
            binding.flashListening.gone()
        }
    }

    /**
     * Dismissing here keeps open dialogs from outliving the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()

        networkDialog?.dismiss()
        confirmDialog?.dismiss()
    }

    /**
     * First stage: it receives the result of the view model's component load. On success it chains
     * to the word and audio stage and carries the same callback forward.
     */
    private class DownloadListener(val needDownloadKpIds: List<String>, val activity: AdditionalPracticeActivity, val downloadAudio:Boolean, val finishCallback : () -> Unit) : DownloadTask2.DownloadListener {
        override fun futureCancel() {
            // On cancel, a toast appears and the overlay is hidden; finishCallback is not run.
            activity.toast(R.string.net_error_hint)
            activity.binding.progress.gone()
        }

        /**
         * The path is ignored. Lesson items are looked up for the same ids and passed to the view
         * model's second download.
         */
        override fun futureComplete(path: String?) {
            val words = CharLessonManager.getLessonItems(needDownloadKpIds, activity.lang)
            activity.vm.checkAndDownload(words, activity.lang, AudioDownloadListener(activity, downloadAudio, words, finishCallback))
        }

        override fun futureError(code: Int, msg: String?) {
            // Code 102 shows the disk full message; every other code shows the network error.
            // Either way the overlay is hidden and the callback is skipped.
            if (code == 102) {
                activity.toast(R.string.disk_full_error)
            } else {
                activity.toast(R.string.net_error_hint)
            }
            activity.binding.progress.gone()
        }

        /**
         * Progress values are not shown anywhere.
         */
        override fun futureInPorgress(progress: Long, total: Long) {
        }

        override fun futureStart() {
        }


        /**
         * Second stage: once word data is ready, it fetches any missing pronunciation files when
         * downloadAudio is true, then finishes.
         */
        private class AudioDownloadListener(val activity: AdditionalPracticeActivity, val downloadAudio:Boolean, val words: List<CharPracticeWord>, val finishCallback : () -> Unit) : DownloadTask2.DownloadListener {
            override fun futureCancel() {
                activity.toast(R.string.net_error_hint)
                activity.binding.progress.gone()
            }

            override fun futureComplete(path: String?) {
                if (downloadAudio) {
                    val set = mutableSetOf<String>()
                    // The set drops repeated pronunciations; three words sharing two prons give
                    // two resources to check.
                    words.forEach { set.add(it.pron) }

                    // Only resources whose file is not yet on disk are kept; if all exist, no
                    // download starts.
                    val resources = set.map { CharLessonModel.getPronResource(it) }
                        .filter { !FileUtils2.fileExists(it.path) }
                    if (resources.isEmpty()) {
                        activity.binding.progress.gone()
                        finishCallback.invoke()
                    } else {
                        // Status 4 runs the callback. Statuses 2, 3 and 5 show the network error
                        // and hide the overlay. Any other status changes nothing.
                        val resDownloader = ResourceDownloader2(resources, {
                            when (it) {
                                4 -> {
                                    activity.binding.progress.gone()
                                    finishCallback.invoke()
                                }
                                2 -> {
                                    activity.binding.progress.gone()
                                    activity.toast(R.string.net_error_hint)
                                }
                                3 -> {
                                    activity.binding.progress.gone()
                                    activity.toast(R.string.net_error_hint)
                                }
                                5 -> {
                                    activity.binding.progress.gone()
                                    activity.toast(R.string.net_error_hint)
                                }
                            }
                        }, null)
                        resDownloader.startDownload()
                    }
                } else {
                    // Without audio, finishing the word download is enough to run the callback.
                    activity.binding.progress.gone()
                    finishCallback.invoke()
                }
            }

            override fun futureError(code: Int, msg: String?) {
                if (code == 102) {
                    activity.toast(R.string.disk_full_error)
                } else {
                    activity.toast(R.string.net_error_hint)
                }
                activity.binding.progress.gone()
            }

            override fun futureInPorgress(progress: Long, total: Long) {
            }

            override fun futureStart() {
                // Shows the overlay again when this stage starts.
                activity.binding.progress.visible()
            }
        }
    }

    /**
     * A sticky event posted before registration is delivered when onStart registers. Removing it
     * right away keeps it from firing again on later registrations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLoadingLessonEvent(event: LoadingLessonEvent) {
        EventBus.getDefault().removeStickyEvent(event)

        // Event types other than "game" and "writing" are ignored.
        when(event.type) {
            "game" -> {
                startPractice()
            }

            "writing" -> {
                startFastWriting()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Events arrive only between onStart and onStop; sticky ones posted while the activity is
        // stopped are delivered at the next onStart.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
