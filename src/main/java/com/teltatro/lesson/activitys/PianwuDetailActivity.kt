/*
 * Shows the feedback page for a missed answer: the learner's answer, the correct sentence with its
 * translation, and a mistake analysis, with error words colored in both sentences. launch wraps
 * the payload lists and starts the page. onCreate reads the payload and stores pianwuResults
 * before either answer is rendered, because both renderers take their error indices from those
 * results. Tapping a word in the correct sentence opens a tooltip bubble. selectedWord tracks the
 * word whose bubble is open, so tapping it again closes the bubble, and scrolling, outside touches
 * and onStop also close it.
 */
package com.teltatro.lesson.activitys

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.PianwuResult
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.AnswerFeedbackBinding
import com.teltatro.lesson.utils.WordCodec
import com.teltatro.utils.TextFlowUtils
import com.teltatro.views.widgets.PowerFlowLayout
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.teltatro.views.widgets.WordLayout
import app.prefs.AppSettings
import com.zalsalix.config.FontSettings
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.process1NOTone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import com.zalsalix.utils.QuestionHelper
import com.teltatro.lesson.view.setOutsideTouchListener
import com.dorsara.cn.bean.unproguard.word.RelativeWord
import kotlin.collections.emptyList
import kotlin.collections.emptySet

class PianwuDetailActivity : MainActivity() {

    companion object {

        @JvmStatic
        fun launch(context: Context, payload: PianwuDetailPayload) {
            // Replaces null lists with empty ones and wraps each list in an ArrayList, a
            // Serializable list type, before the payload is put as an extra and later read back
            // with getSerializableExtra.
            val safePayload = payload.copy(
                pianwuInfos = ArrayList(payload.pianwuInfos ?: emptyList()),
                pianwuResults = ArrayList(payload.pianwuResults ?: emptyList())
            )
            val intent = Intent(context, PianwuDetailActivity::class.java).apply {
                putExtra("intent_payload", safePayload)
                // A context that is not an Activity has no task to start into, so Android requires
                // NEW_TASK here.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            if (context is MainActivity) {
                context.startActivity(intent, 2)
            } else {
                context.startActivity(intent)
            }
        }
    }

    private lateinit var binding: AnswerFeedbackBinding
    /**
     * Word whose tooltip is open, or null; showWordTooltip compares it by identity to decide
     * whether a tap closes the bubble.
     */
    private var selectedWord: Word? = null

    // ---------------------------------------------------------------------
    //  数据状态
    // ---------------------------------------------------------------------

    private var pianwuResults: List<PianwuResult> = emptyList()

    /**
     * Overwritten from AppSettings in onCreate before anything is rendered, and passed on to
     * fillFlowLayout for every sentence.
     */
    private var displaySetting = 2

    // ---------------------------------------------------------------------
    //  页面初始化
    // ---------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pianwu_detail)
        // Runs before the payload is read, so the back, header and button actions exist even when
        // readPayload ends the page.
        setupViews()

        // A null payload means showErrorAndExit has already run, so rendering is skipped.
        val payload = readPayload() ?: return
        // Must be assigned before showYourAnswer and showCorrectAnswer, which both read it.
        pianwuResults = payload.pianwuResults ?: emptyList()
        displaySetting = AppSettings.getInstance().displaySetting
        showYourAnswer(payload.yourAnswer)
        showCorrectAnswer(payload.correctAnswer)
        // Non-empty results switch the analysis view to setMatchedData; an empty list uses plain
        // setData.
        if (pianwuResults.isNotEmpty()) {
            binding.mistakeAnalysis.setMatchedData(payload.pianwuInfos)
        } else {
            binding.mistakeAnalysis.setData(payload.pianwuInfos)
        }
    }

    // ---------------------------------------------------------------------
    //  Payload 解析
    // ---------------------------------------------------------------------

    private fun readPayload(): PianwuDetailPayload? {
        // With no extra at all, the page renders a default payload instead of reporting an error.
        if (!intent.hasExtra("intent_payload")) return PianwuDetailPayload()
        // Lets the payload class be resolved when the extras are unpacked.
        intent.setExtrasClassLoader(PianwuDetailPayload::class.java.classLoader)
        // Any exception while deserializing becomes null, so a failed read and a value of the
        // wrong type both reach showErrorAndExit.
        val payload = runCatching {
            intent.getSerializableExtra("intent_payload")
        }.getOrNull()
        return (payload as? PianwuDetailPayload) ?: run {
            showErrorAndExit()
            null
        }
    }

    private fun showErrorAndExit() {
        toast(R.string.data_error)
        exitPage()
    }

    // ---------------------------------------------------------------------
    //  视图初始化
    // ---------------------------------------------------------------------

    private fun setupViews() {
        binding.header.setTitle(R.string.title_missed_detail)
        binding.header.setBackAction { exitPage() }
        binding.gotItButton.setOnClickListener { exitPage() }
        binding.bubbleRoot.setTouchCallBack(object : ToolTipRelativeLayout.TouchCallback {
            override fun onDismiss2() {
                selectedWord = null
            }
        })
        binding.bubbleRoot.setOutsideTouchListener(::dismissWordBubble)
        binding.contentScroll.setOnScrollChangeListener { _, _, _, _, _ -> dismissWordBubble() }
        onBackPressedDispatcher.addCallback(this) { exitPage() }
    }

    // ---------------------------------------------------------------------
    //  内容渲染
    // ---------------------------------------------------------------------

    private fun showYourAnswer(content: TextContent?) {
        // A null answer hides the whole card.
        if (content == null) {
            binding.yourAnswerCard.gone()
            return
        }
        binding.yourAnswerCard.visible()
        when (content) {
            is TextContent.PlainText -> {
                binding.yourAnswerSentence.gone()
                val text = content.text
                if (text.isBlank()) {
                    binding.yourAnswerText.gone()
                } else {
                    // Input indices from all results are merged, duplicates included, and
                    // WordCodec colors those positions of the plain text with colorError.
                    val inputIndices = pianwuResults.flatMap { it.inputIndices }
                    binding.yourAnswerText.text = WordCodec.colorIndices(
                        this, text, inputIndices, requireColor(R.color.colorError)
                    )
                    binding.yourAnswerText.visible()
                }
            }

            is TextContent.StructuredText -> {
                binding.yourAnswerText.gone()
                binding.yourAnswerSentence.visible()
                // Structured answers use wordIndices instead, deduplicated into a set.
                val errorIndices = pianwuResults.flatMap { it.wordIndices }
                renderSentence(binding.yourAnswerSentence, content.sentence, false, errorIndices.toSet())
            }
        }
    }

    private fun showCorrectAnswer(sentence: Sentence2?) {
        if (sentence == null) {
            binding.correctAnswerCard.gone()
            return
        }
        binding.correctAnswerCard.visible()
        // Passing true selects the alternate background and is the only path that makes words
        // clickable for tooltips.
        val errorIndices = pianwuResults.flatMap { it.correctWordIndices }
        renderSentence(binding.correctAnswerSentence, sentence, true, errorIndices.toSet())
        val translation = sentence.Trans
        if (!translation.isNullOrBlank()) {
            binding.correctAnswerTranslation.text = translation
            binding.correctAnswerTranslation.visible()
        } else {
            binding.correctAnswerTranslation.gone()
        }
    }

    private fun renderSentence(
        target: PowerFlowLayout,
        sentence: Sentence2,
        useAltBackground: Boolean,
        errorIndices: Set<Int> = emptySet()
    ) {
        // Works on the result of QuestionHelper.copySentence after process1NOTone, not on the
        // sentence that was passed in.
        val sentenceCopy = QuestionHelper.copySentence(sentence).process1NOTone()
        val options = TextFlowUtils.WordClickOptions().apply {
            this.useAltBackground = useAltBackground
            if (useAltBackground) {
                // Only the correct-answer sentence gets a click listener. Word and view are
                // asserted non-null.
                clickListener = { word, view, _ ->
                    showWordTooltip(word!!, view!!, target)
                }
            }
        }
        TextFlowUtils.fillFlowLayout(
            sentenceCopy,
            target,
            this.requireAttrColor(R.attr.colorPinyin),
            FontSettings.getPinyinSize(2, TextFontSizeConfig.StrandardSize()).getDp(),
            FontSettings.getTextSize(2, TextFontSizeConfig.StrandardSize()).getDp(),
            0,
            0,
            options,
            null,
            displaySetting,
            false,
            false,
            true,
            this,
            -1,
            false,
            TextFontSizeConfig.StrandardSize()
        )
        // Highlight the error words; punctuation (Type 1) is left as is
        if (errorIndices.isNotEmpty()) {
            // Each index is treated as a child position in target. An index past the end makes
            // getChildAt return null, and the safe cast skips it. For example, {0, 5} with three
            // children colors only child 0.
            for (i in errorIndices) {
                val child = target.getChildAt(i) as? WordLayout ?: continue
                if (child.w.Type == 1) continue
                child.setTextColor(requireColor(R.color.colorError))
            }
        }
    }

    // ---------------------------------------------------------------------
    //  词气泡
    // ---------------------------------------------------------------------

    private fun showWordTooltip(word: Word, view: View, sourceView: PowerFlowLayout) {
        // No tooltip appears for punctuation, or for words that have neither Trans nor
        // relativeWord.
        if (word.Type == 1 || (word.Trans == null && word.relativeWord == null)) return
        // A second tap on the word already shown closes its bubble instead of reopening it.
        if (selectedWord === word) {
            dismissWordBubble()
            return
        }
        // Any other open bubble closes first, so at most one is shown.
        dismissWordBubble()
        val relativeWord = word.relativeWord
        val wordViews = sourceView.findSibling(word)
        // Sibling views are selectable only when they match relativeWord.indices one to one: the
        // same count, no repeated view, and all non-punctuation WordLayouts. With two indices but
        // three siblings the list is empty.
        var selectableWordViews: List<View> = wordViews.takeIf {
            relativeWord != null
                    && it.isNotEmpty()
                    && it.size == relativeWord.indices.size
                    && it.distinct().size == it.size
                    && it.all { child -> child is WordLayout && child.w.Type != 1 }
        } ?: emptyList()

        // For parse types, the tapped word is kept only if selectable views exist, the tapped view
        // is among the siblings and every sep offset is valid. Otherwise the bubble shows
        // relativeWord.word converted to a Word with its relativeWord cleared, and nothing is
        // selectable.
        val tooltipWord = if (relativeWord != null && RelativeWord.isParse(relativeWord.type)) {
            val sep = relativeWord.seps
            // The range is inclusive. With three sibling views, seps [0, 3] pass and [4] fails.
            val offsetValid = sep.isEmpty() || sep.all { it in 0..wordViews.size }
            if (selectableWordViews.isNotEmpty() && wordViews.contains(view) && offsetValid) {
                word
            } else {
                selectableWordViews = emptyList()
                relativeWord.word.toWord().apply { this.relativeWord = null }
            }
        } else {
            word
        }
        // Stores the tapped word rather than tooltipWord, so the identity check matches the next
        // tap on the same view.
        selectedWord = word
        val tooltip = binding.bubbleRoot.showToolTip(tooltipWord, view, selectableWordViews)
        // Keeps the bubble clear of the bottom button container by reserving its current height.
        tooltip?.setBottomReservedSpace(binding.bottomBtnContainer.height)
    }

    private fun dismissWordBubble() {
        // Returns quietly if binding was never assigned, since reading an unset lateinit throws.
        if (!this::binding.isInitialized) {
            return
        }
        binding.bubbleRoot.dismissAll()
        selectedWord = null
    }

    override fun onStop() {
        // Closes any open bubble when the page leaves the screen.
        dismissWordBubble()
        super.onStop()
    }

    private fun exitPage() {
        finish(2)
    }
}
