package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.db.entity.ReadingArticle
import app.lesson.LessonInfo
import com.teltatro.R
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.reading.utils.ReadingLessonDownloader
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor

/**
 * Bottom drawer of a story page: shows the chosen chapter (or collection lesson) with its
 * progress and three actions, read (P1), quiz (P2) and download. The host activity binds the
 * chapter, opens and closes the drawer and handles the actions.
 */
class ChapterDrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val panel = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(getDp(20), getDp(20), getDp(20), getDp(30))
        setBackgroundColor(context.requireAttrColor(R.attr.color_background))
        isClickable = true
    }
    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        setTextColor(context.requireAttrColor(R.attr.readingTextColor))
    }
    private val progressView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        setTextColor(context.requireAttrColor(R.attr.color_gray_6))
    }
    private val p1Button = Button(context).apply { setText(R.string.start_reading) }
    private val p2Button = Button(context).apply { setText(R.string.start_quiz) }
    private val downloadButton = Button(context).apply { setText(R.string.download) }
    private val finishedButton = Button(context).apply { setText(R.string.finish) }

    private var parentInfo: LessonInfo? = null
    private var lesson: LessonInfo? = null
    private var article: ReadingArticle? = null
    private var downloader: ReadingLessonDownloader? = null
    private var colorCode = 1
    private var thumbUsingBaseInfo = false
    private var opened = false

    private var onP1: ((ReadingArticle, ReadingLessonDownloader?) -> Unit)? = null
    private var onP2: ((ReadingArticle, ReadingLessonDownloader?) -> Unit)? = null
    private var onDownload: ((ReadingArticle, ReadingLessonDownloader?) -> Unit)? = null
    private var onFinished: ((ReadingLessonDownloader?) -> Unit)? = null

    init {
        panel.addView(titleView)
        panel.addView(progressView)
        listOf(p1Button, p2Button, downloadButton, finishedButton).forEach { panel.addView(it) }
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        p1Button.setOnClickListener { article?.let { onP1?.invoke(it, downloader) } }
        p2Button.setOnClickListener { article?.let { onP2?.invoke(it, downloader) } }
        downloadButton.setOnClickListener { article?.let { onDownload?.invoke(it, downloader) } }
        finishedButton.setOnClickListener { onFinished?.invoke(downloader) }
        visibility = GONE
    }

    fun setOnP1Clicked(cb: (ReadingArticle, ReadingLessonDownloader?) -> Unit) { onP1 = cb }
    fun setOnP2Clicked(cb: (ReadingArticle, ReadingLessonDownloader?) -> Unit) { onP2 = cb }
    fun setOnDownloadClicked(cb: (ReadingArticle, ReadingLessonDownloader?) -> Unit) { onDownload = cb }
    fun setOnFinishedClicked(cb: (ReadingLessonDownloader?) -> Unit) { onFinished = cb }

    fun setColorCode(code: Int, collection: Boolean = false) {
        colorCode = code
        val color = HskReadingUtils.getLevelColor(code)
        listOf(p1Button, p2Button).forEach { it.setTextColor(color) }
    }

    fun setThumbUsingBaseInfo(using: Boolean) {
        thumbUsingBaseInfo = using
    }

    /** Binds a chapter of a series: the series info and the chapter's article. */
    fun bindData(baseInfo: LessonInfo, entity: ReadingArticle) {
        parentInfo = baseInfo
        lesson = baseInfo.subs?.firstOrNull { it.lid == entity.lid }
        bindArticle(entity)
    }

    /** Binds a lesson of a collection. */
    fun bindLesson(lesson: LessonInfo, entity: ReadingArticle) {
        this.lesson = lesson
        bindArticle(entity)
    }

    private fun bindArticle(entity: ReadingArticle) {
        article = entity
        downloader = ReadingLessonDownloader(entity)
        titleView.text = entity.title
        refreshProgress()
        refreshButtons()
        refreshDownloadState()
    }

    fun refreshProgress() {
        val lid = article?.lid ?: return
        val state = HskReadingUtils.progressCache[lid] ?: 0
        progressView.text = context.getString(if (state >= 2) R.string.finished else R.string.not_finished)
    }

    /** The quiz needs a finished reading; the finished button shows once the chapter is done. */
    fun refreshButtons() {
        val lid = article?.lid ?: return
        val state = HskReadingUtils.progressCache[lid] ?: 0
        p2Button.isEnabled = state >= 1
        finishedButton.visibility = if (state >= 2) VISIBLE else GONE
    }

    fun refreshDownloadState() {
        val d = downloader ?: return
        downloadButton.visibility = if (d.hasCachedPackage()) GONE else VISIBLE
    }

    fun refreshDownloadStatus() = refreshDownloadState()

    fun refreshLessonState() = refreshButtons()

    fun setOpened(open: Boolean, animated: Boolean = true) {
        if (open) show(animated, true) else hide(animated)
    }

    fun show(animated: Boolean, viaUser: Boolean = true) {
        opened = true
        visibility = VISIBLE
        panel.animate().cancel()
        if (animated) {
            panel.translationY = getDp(300).toFloat()
            panel.animate().translationY(0f).setDuration(250).start()
        } else {
            panel.translationY = 0f
        }
    }

    fun hide(animated: Boolean = true) {
        opened = false
        if (animated) {
            panel.animate().translationY(panel.height.toFloat()).setDuration(250)
                .withEndAction { visibility = GONE }.start()
        } else {
            visibility = GONE
        }
    }

    /** Closes the drawer if it is open; returns whether it was. */
    fun dismiss(): Boolean {
        if (!opened) return false
        hide(true)
        return true
    }

    fun closeIfOpened(): Boolean = dismiss()

    fun isOpened() = opened
}
