/*
 * onCreate builds the views, turns the extras into a reading type and language, and then finds the
 * lesson. It uses the EvviLix cache when that matches the expected id, otherwise a base-info load
 * for a LessonInfo or a download for a ReadingArticle. The cache and download paths end in
 * applyLesson, which stores the model, gets a ReadingVM and connects its LiveData to the views.
 * markAsRead records progress, syncs it and hands over to the quiz page. onDestroy sends a session
 * report built from startTime and finished, then releases the view model.
 */
package com.teltatro.reading

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.db.entity.ReadingArticle
import app.evvilix.DownloadTask2
import app.lesson.LessonInfo
import app.prefs.AppSettings
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.reading.utils.GradedReadingPositionHelper
import com.teltatro.reading.utils.ReadingLessonDownloader
import com.teltatro.reading.views.ReadingContentScrollView
import com.teltatro.reading.views.ReadingModeChangeButton
import com.teltatro.reading.views.ReadingView
import com.teltatro.utils.CourseUtils
import com.teltatro.views.widgets.HCProgressBar
import com.zalsalix.ext.buildBasicLessonSettings
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The reading page: shows one reading lesson (HSK graded story, topic reading or story chapter)
 * as flowing text with pinyin, plays its audio with the text following along, and marks the
 * lesson as read. The lesson package is loaded into EvviLix by the summary/story pages before
 * this page opens; when it is not there yet, the page downloads it itself.
 *
 * Extras: is_hsk_reading, intent_l_t (reading type), intent_payload (ReadingArticle or
 * LessonInfo), intent_parent_id, intent_s_id, INTENT_Z_ID, intent_language.
 */
class ReadingActivity : MainActivity() {

    /** The views of the page, built in code. */
    class ReadingViews(
        val root: FrameLayout,
        val backButton: ImageButton,
        val title: TextView,
        val playAudio: ImageButton,
        val contentLayout: ReadingContentScrollView,
        val readingView: ReadingView,
        val markButton: Button,
        val progressMask: HCProgressBar
    )

    /**
     * Unset until applyLesson runs, and it stays unset when the lesson fails to load; markAsRead
     * and onDestroy check isInitialized for that reason.
     */
    lateinit var model: ReadingLessonModel
    lateinit var binding: ReadingViews
    /**
     * The activity itself serves as the coroutine scope for the download callbacks.
     */
    @get:JvmName("readingScope")
    val scope: CoroutineScope get() = this
    /**
     * Read once when the activity is created; the cache lookups and the non-HSK progress use this
     * value.
     */
    val courseId: String = CourseUtils.getCurrentCourseId()
    /**
     * Starts as the HSK reading key; onCreate replaces it with intent_language only for non-HSK
     * types.
     */
    var language: String = HskReadingUtils.getDBKey()

    private var vm: ReadingVM? = null
    private var readingType = 1
    private var parentId: String? = null
    private var zid: String? = null
    private var positionHelper: GradedReadingPositionHelper? = null
    /**
     * Seconds since the epoch. onDestroy reports end - startTime, so a page opened at 1000 s and
     * closed at 1090 s reports 90.
     */
    private val startTime = System.currentTimeMillis() / 1000
    /**
     * Set only by markAsRead; onDestroy reports it, and a progress of 1 or 0 derived from it.
     */
    private var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = buildViews()
        setContentView(binding.root)

        // is_hsk_reading is tested first, so it wins: with it true and intent_l_t 2, the type is
        // 0. With neither extra the type is 1.
        readingType = when {
            intent.getBooleanExtra("is_hsk_reading", false) -> 0
            intent.hasExtra("intent_l_t") -> intent.getIntExtra("intent_l_t", 1)
            else -> 1
        }
        parentId = intent.getStringExtra("intent_parent_id")
        zid = intent.getStringExtra("INTENT_Z_ID")
        intent.getStringExtra("intent_language")?.let { if (readingType != 0) language = it }

        binding.backButton.setOnClickListener { finish() }
        binding.markButton.setOnClickListener { markAsRead() }

        val payload = intent.getSerializableExtra("intent_payload")
        // The id the cached lesson has to match; with no payload of these two types it comes from
        // intent_s_id and may be null.
        val expectedId = when (payload) {
            is LessonInfo -> payload.lid
            is ReadingArticle -> payload.lid
            else -> intent.getStringExtra("intent_s_id")
        }
        val cached = EvviLix.getCachedReadingLesson(courseId, language)
        // A null expected id accepts any cached lesson. A cached id that differs from the expected
        // one falls through to the payload branches.
        if (cached != null && (expectedId == null || cached.id == expectedId)) {
            applyLesson(cached)
        } else if (payload is LessonInfo) {
            binding.progressMask.visible()
            LoadBaseInfoCoroutine(payload, this).run()
        } else if (payload is ReadingArticle) {
            binding.progressMask.visible()
            downloadArticle(payload)
        } else {
            // Without a usable payload the cache is shown as it is, and a null cache closes the
            // page through applyLesson.
            applyLesson(cached)
        }
    }

    private fun downloadArticle(article: ReadingArticle) {
        val downloader = ReadingLessonDownloader(article)
        downloader.type = readingType
        downloader.startDownload(false, false, object : DownloadTask2.DownloadListener {
            override fun futureStart() = Unit
            override fun futureInPorgress(downloaded: Long, total: Long) = Unit
            // Each callback hops to the main dispatcher before touching views; cancel, like error,
            // closes the page.
            override fun futureCancel() {
                scope.launch(Dispatchers.Main) {
                    binding.progressMask.gone()
                    applyLesson(null)
                }
            }
            override fun futureComplete(path: String?) {
                scope.launch(Dispatchers.Main) {
                    binding.progressMask.gone()
                    // The lesson is read back from the EvviLix cache, so a download that leaves
                    // the cache empty still closes the page.
                    applyLesson(EvviLix.getCachedReadingLesson(courseId, language))
                }
            }
            override fun futureError(errorCode: Int, errorMessage: String?) {
                scope.launch(Dispatchers.Main) {
                    binding.progressMask.gone()
                    applyLesson(null)
                }
            }
        })
    }

    /** Shows the loaded lesson; a null lesson (download failed) closes the page. */
    fun applyLesson(lesson: ReadingLessonModel?) {
        if (lesson == null) {
            toast(R.string.download_failed)
            finish()
            // Returning here leaves model unset, which is what markAsRead and onDestroy test.
            return
        }
        model = lesson
        // ViewModelProvider hands back an existing ReadingVM for this activity if one exists. The
        // factory is then skipped, and the view model keeps the lesson it was made with.
        val readingVM = ViewModelProvider(this, ReadingVM.ReadingVMFactory(lesson))[ReadingVM::class.java]
        vm = readingVM
        readingVM.setHSKReading(readingType)
        readingVM.parentId = parentId
        readingVM.zid = zid
        readingVM.statusBarHeight = 0
        binding.title.text = readingVM.getBaseInfoTitle()

        // After the text is set, the scroll to segmentId waits for post so the view has laid out
        // and can report the segment's top. An empty id or an unknown segment means no scroll.
        readingVM.contentInitializer.observe(this) { (simple, blocks, segmentId) ->
            binding.readingView.setSimpleModeData(simple, blocks)
            if (segmentId.isNotEmpty()) {
                binding.readingView.post {
                    binding.readingView.getSegmentTopY(segmentId)?.let { binding.contentLayout.scrollTo(0, it) }
                }
            }
        }
        readingVM.audioIconState.observe(this) { state ->
            binding.playAudio.alpha = if (state.state == ReadingVM.AudioIconState.STATE_ERROR) 0.5f else 1f
            binding.playAudio.setImageResource(
                if (state.state == ReadingVM.AudioIconState.STATE_PLAYING) android.R.drawable.ic_media_pause
                else android.R.drawable.ic_media_play
            )
        }
        // A negative target is clamped, so -30 scrolls to 0.
        readingVM.autoScrollPublisher.observe(this) { y -> binding.contentLayout.smoothScrollTo(0, y.coerceAtLeast(0)) }
        // Every audio panel change re-runs the segment update for the segment playing now, if
        // there is one.
        readingVM.audioPanelState.observe(this) { entry ->
            readingVM.currentPlaySegId?.let { readingVM.onSegmentChanged(true, it, binding.readingView, binding.contentLayout) }
        }
        binding.playAudio.setOnClickListener { readingVM.answerAudioItemClick(this) }
        binding.contentLayout.onUserScroll = { readingVM.pauseAutoScrollJudgement(true) }
        binding.readingView.onBlockClick = { block, _ -> onBlockClicked(block) }

        // Without a parent id, the lesson id doubles as the parent key for the saved position.
        positionHelper = GradedReadingPositionHelper(this, readingType, lesson.id, parentId ?: lesson.id,
            binding.contentLayout, binding.readingView)
        // Restoring waits for the reading view's layout-finished callback rather than running now.
        binding.readingView.onLayoutFinished = { positionHelper?.restorePosition() }

        // initP runs last, after every observer and click handler is in place.
        readingVM.initP()
    }

    private fun onBlockClicked(block: ReadingView.ReadingBlock) {
        // The report button under a sentence opens the report page for that sentence.
        if (block.type == 7) {
            // Returns quietly when no view model exists or the sentence id is not found.
            val sentence = vm?.readingParagraphHelper?.sentenceById(block.sid) ?: return
            startActivity(Intent(this, ReadingReportActivity::class.java).putExtra("intent_payload", sentence))
        }
    }

    /** Records the lesson as read (progress 1 unless already higher), then syncs it. */
    private fun markAsRead() {
        // If no lesson was ever loaded, the button just closes the page without recording
        // anything.
        val id = if (::model.isInitialized) model.id else null
        if (id == null) {
            finish()
            return
        }
        finished = true
        // Once the lesson is marked read, the saved reading position is dropped.
        positionHelper?.clearPosition()
        // HSK readings keep progress in UserRepository and refresh HskReadingUtils' cache; the
        // other types keep it in LessonProgressStore under the course id.
        when (readingType) {
            0 -> {
                val repository = UserRepository()
                // Progress only rises: 0 becomes 1, while 2 stays 2.
                if (repository.getLessonProgress(lessonId = id) < 1) {
                    repository.updateLessonProgress(lessonId = id, progress = 1)
                }
                HskReadingUtils.reloadProgressCache()
            }
            else -> {
                val store = LessonProgressStore(this)
                if (store.getLessonProgress(courseId, id) < 1) {
                    store.saveLessonProgress(courseId, id, 1)
                }
            }
        }
        vm?.syncProgress(this)
        // The quiz reads the reading type, and a course path story's stage and language, as the
        // path's own quiz button hands them on.
        val quizExtras = mutableMapOf<String, Any>("is_hsk_reading" to (readingType == 0), "intent_l_t" to readingType)
        intent.getStringExtra("intent_s_id")?.let { quizExtras["intent_s_id"] = it }
        intent.getStringExtra("intent_language")?.takeIf { readingType != 0 }?.let { quizExtras["intent_language"] = it }
        ActivityUtil.startActivityWithParams(ReadingQuizActivity::class.java, quizExtras)
        // The page closes right after starting the quiz, so going back from the quiz does not
        // return here.
        finish()
    }

    override fun onPause() {
        super.onPause()
        vm?.onPause()
    }

    override fun onDestroy() {
        // The session report needs a loaded lesson; resources are released whenever a view model
        // exists.
        vm?.let { readingVM ->
            if (::model.isInitialized) {
                val end = System.currentTimeMillis() / 1000
                val settings = buildBasicLessonSettings(AppSettings.getInstance())
                // The report carries the duration in seconds, whether a parent id was given, the
                // finished flag with a progress of 1 or 0, and the basic lesson settings.
                SendSessionCoroutine(startTime, end - startTime, end, parentId != null, finished,
                    model.id, if (finished) 1 else 0, settings, language, readingVM.readingProcess).run()
            }
            readingVM.releaseResources()
        }
        super.onDestroy()
    }

    private fun buildViews(): ReadingViews {
        val root = FrameLayout(this)
        root.setBackgroundColor(requireAttrColor(R.attr.color_background))
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val header = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(getDp(8), getDp(8), getDp(8), getDp(8))
        }
        val back = ImageButton(this).apply {
            setImageResource(R.drawable.ic_back)
            setBackgroundColor(Color.TRANSPARENT)
        }
        val title = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(requireAttrColor(R.attr.readingTextColor))
            gravity = Gravity.CENTER
        }
        val play = ImageButton(this).apply {
            setImageResource(android.R.drawable.ic_media_play)
            setBackgroundColor(Color.TRANSPARENT)
        }
        header.addView(back, LinearLayout.LayoutParams(getDp(44), getDp(44)))
        header.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // The mode button switches to the sentence by sentence mode (each with its translation and
        // report button) and back, from the segment at the top of the page.
        header.addView(ReadingModeChangeButton(this).apply {
            addView(TextView(context).apply { setText(R.string.translateMode) })
            setOnClickListener {
                // binding is assigned when buildViews returns, so it exists by the time of a
                // click. The segment searched for lies between scrollY and scrollY plus the
                // visible height.
                val top = binding.contentLayout.scrollY
                // An empty id is passed when no segment is in view, and the mode flips from the
                // current isSimpleMode.
                vm?.let { it.startReading(binding.readingView.findSegmentIdInRange(top, top + binding.contentLayout.height) ?: "", !it.isSimpleMode) }
            }
        })
        header.addView(play, LinearLayout.LayoutParams(getDp(44), getDp(44)))
        val scroll = ReadingContentScrollView(this)
        val reading = ReadingView(this).apply {
            setPadding(getDp(20), getDp(10), getDp(20), getDp(20))
        }
        scroll.addView(reading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val mark = Button(this).apply { setText(R.string.mark_as_read) }
        column.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Height 0 with weight 1 gives the scroll view all the height left between the header and
        // the mark button.
        column.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        column.addView(mark, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(column)
        val progress = HCProgressBar(this).apply { visibility = View.GONE }
        // Because it is added after the column, the centred progress bar is drawn over the content
        // while it is visible.
        root.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return ReadingViews(root, back, title, play, scroll, reading, mark, progress)
    }
}
