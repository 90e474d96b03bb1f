/*
 * Shows an article's summary page and turns the start button into a gated download that leads to
 * ReadingActivity. onCreate reads the extras, builds the views through buildViews and may start at
 * once. startReading first checks access with canRead and opens the premium screen if it fails;
 * otherwise it runs the download inside checkGuestPremium. Every end of the download goes through
 * onDownloadEnded on the main thread, which either shows an error or opens the reading with the
 * article, the HSK flag and the parent id. onDestroy clears the listener of the kept downloader.
 */
package com.teltatro.reading

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.db.entity.ReadingArticle
import app.evvilix.DownloadTask2
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.reading.utils.ReadingLessonDownloader
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.ImageUtils
import com.teltatro.views.widgets.HCProgressBar
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The page before a reading: cover, title, level, word count and summary of one article, with a
 * start button that downloads the lesson package (and its audio) and opens ReadingActivity.
 * Premium articles start only for lifetime members or when opened as limited free.
 *
 * Extras: intent_payload (ReadingArticle), intent_colorcode, is_hsk_reading, limited_free,
 * INTENT_AUTO_START, intent_parent_id.
 */
class ReadingSummaryActivity : MainActivity() {

    /**
     * Set before buildViews and startReading run; when the payload is missing, onCreate returns
     * before either is called.
     */
    private lateinit var article: ReadingArticle
    private var isHskReading = false
    private var limitedFree = false
    /**
     * Forwarded to ReadingActivity only when the extra was present.
     */
    private var parentId: String? = null
    private lateinit var startButton: Button
    private lateinit var progressMask: HCProgressBar
    /**
     * Kept only so that onDestroy can reach the downloader; it stays null until a download has
     * started.
     */
    private var downloader: ReadingLessonDownloader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payload = intent.getSerializableExtra("intent_payload") as? ReadingArticle
        if (payload == null) {
            finish()
            return
        }
        article = payload
        isHskReading = intent.getBooleanExtra("is_hsk_reading", false)
        limitedFree = intent.getBooleanExtra("limited_free", false)
        parentId = intent.getStringExtra("intent_parent_id")
        // Defaults to 0 when absent, and is used only to pick the level color of the info line.
        val colorCode = intent.getIntExtra("intent_colorcode", 0)
        setContentView(buildViews(colorCode))
        // Auto-start must come after setContentView, because startReading uses startButton and
        // progressMask, which buildViews assigns.
        if (intent.getBooleanExtra("INTENT_AUTO_START", false)) {
            startReading()
        }
    }

    /**
     * For example, with free 0, no limited_free extra and a user who is not a lifetime member,
     * this returns false and startReading opens the premium screen instead.
     */
    private fun canRead() = article.free > 0 || limitedFree || AuthHelper.isLifetimeMember(this)

    private fun startReading() {
        if (!canRead()) {
            PremiumNavigator.openPremiumFrom("reading", true)
            return
        }
        // The download starts only inside the block given to checkGuestPremium, which is told
        // whether the article is free.
        checkGuestPremium(article.free > 0) {
            progressMask.visible()
            // Disabling the button keeps a second tap from starting a second download;
            // onDownloadEnded enables it again.
            startButton.isEnabled = false
            val d = ReadingLessonDownloader(article)
            // Type 0 is used for HSK readings and 1 for all others.
            d.type = if (isHskReading) 0 else 1
            downloader = d
            // Start and progress are ignored. Cancel and error count as failure, and complete
            // counts as success, with the downloaded path ignored.
            d.startDownload(true, limitedFree, object : DownloadTask2.DownloadListener {
                override fun futureStart() = Unit
                override fun futureInPorgress(downloaded: Long, total: Long) = Unit
                override fun futureCancel() = onDownloadEnded(false)
                override fun futureComplete(path: String?) = onDownloadEnded(true)
                override fun futureError(errorCode: Int, errorMessage: String?) = onDownloadEnded(false)
            })
        }
    }

    private fun onDownloadEnded(ok: Boolean) {
        launch(Dispatchers.Main) {
            progressMask.gone()
            // Enabled again on both outcomes, so a failed download can be retried from the same
            // page.
            startButton.isEnabled = true
            if (!ok) {
                toast(R.string.download_failed)
                return@launch
            }
            // Only the HSK flag and the article are passed on. The color code and limited_free are
            // not forwarded.
            val params = mutableMapOf<String, Any>(
                "is_hsk_reading" to isHskReading,
                "intent_payload" to article
            )
            parentId?.let { params["intent_parent_id"] = it }
            ActivityUtil.startActivityWithParams(ReadingActivity::class.java, params)
        }
    }

    override fun onDestroy() {
        downloader?.downloadListener = null
        super.onDestroy()
    }

    /**
     * The progress overlay is added to the root after the column, so it draws above the content,
     * centered. The summary scroll takes the leftover height, which keeps the start button at the
     * bottom.
     */
    private fun buildViews(colorCode: Int): View {
        val root = FrameLayout(this)
        root.setBackgroundColor(requireAttrColor(R.attr.color_background))
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(getDp(20), getDp(10), getDp(20), getDp(20))
        }
        val back = ImageButton(this).apply {
            setImageResource(R.drawable.ic_back)
            setBackgroundColor(Color.TRANSPARENT)
            setOnClickListener { finish() }
        }
        val cover = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        ImageUtils.loadImage(this, cover, article.getPath(), article.getUrl())
        val textColor = requireAttrColor(R.attr.readingTextColor)
        val title = TextView(this).apply {
            text = article.title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            setTextColor(textColor)
        }
        val info = TextView(this).apply {
            // The label and two spaces are prefixed only when level > 0. Level 0 shows the word
            // count alone.
            val level = if (article.level > 0) HskReadingUtils.getLevelLabel(article.level) + "  " else ""
            text = level + getString(R.string.word_count_format, article.wc)
            setTextColor(HskReadingUtils.getLevelColor(colorCode))
        }
        val summary = TextView(this).apply {
            text = article.summary ?: ""
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(textColor)
            setPadding(0, getDp(12), 0, getDp(12))
        }
        startButton = Button(this).apply {
            setText(R.string.start_reading)
            setOnClickListener { startReading() }
        }
        column.addView(back, LinearLayout.LayoutParams(getDp(44), getDp(44)))
        column.addView(cover, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(200)))
        column.addView(title)
        column.addView(info)
        val scroll = NestedScrollView(this)
        scroll.addView(summary)
        // Height 0 with weight 1 makes the scroll fill whatever space the fixed rows above and the
        // button below leave.
        column.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        column.addView(startButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(column)
        progressMask = HCProgressBar(this).apply { visibility = View.GONE }
        root.addView(progressMask, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return root
    }
}
