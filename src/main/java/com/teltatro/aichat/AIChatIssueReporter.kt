/*
 * Checks chat replies and user sentences for missing content, and reports speech and content
 * problems as analytics events. inspectReply and inspectUserInput walk each sentence's words, and
 * every gap found goes through reportIssue. reportIssue adds lesson, language and voice-engine
 * fields, then logs one event on a background coroutine when Firebase is available. Each inspect
 * and report path wraps its work in runCatching, so a failure is written to the local log and
 * never reaches the caller.
 */
package com.teltatro.aichat

import android.provider.Settings
import assistant.AIChatReplyData
import com.teltatro.MainApplication
import com.teltatro.statics.LogEventUtils
import com.teltatro.utils.FirebaseChecker
import com.teltatro.utils.LanguageUtils
import com.zalsalix.ext.log
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AIChatIssueReporter {

    private const val LOG_TAG = "ai_chat_issue"
    private const val MAX_PROBLEM_CHARS = 100
    /**
     * SupervisorJob keeps one failed logging coroutine from cancelling the scope for later
     * reports.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Matches text made only of punctuation, separators or whitespace.
    private val PUNCTUATION_PATTERN = Regex("[\\p{P}\\p{Z}\\s]+")

    private enum class IssueCode(val category: String, val code: String) {
        SPEECH_UNAVAILABLE("function", "speech_unavailable"),
        SPEECH_START_FAILED("function", "speech_start_failed"),
        SPEECH_RERECORD_EXCESSIVE("experience", "speech_rerecord_excessive"),
        REPLY_EMPTY("content", "reply_empty"),
        WORD_TRANSLATION_MISSING("content", "word_translation_missing"),
        WORD_PINYIN_MISSING("content", "word_pinyin_missing"),
        SENTENCE_TRANSLATION_MISSING("content", "sentence_translation_missing")
    }

    fun inspectReply(lessonId: String, reply: AIChatReplyData?) {
        runCatching {
            val sentences = reply?.replies.orEmpty().mapNotNull { it.sentence }
            // A reply counts as empty when it has no sentences, or when every word of every
            // sentence has blank text. Then a single REPLY_EMPTY event is sent and no per-sentence
            // checks run.
            if (sentences.isEmpty() || sentences.all { extractWords(it).all { word -> word.text.isNullOrBlank() } }) {
                reportIssue(lessonId, IssueCode.REPLY_EMPTY)
                // This return leaves inspectReply itself, because runCatching takes an inline
                // lambda.
                return
            }
            sentences.forEach { inspectSentence(lessonId, it, "ai_reply") }
        }.onFailure { log("inspectReply failed: ${it.javaClass.simpleName}", LOG_TAG) }
    }

    fun inspectUserInput(lessonId: String, sentence: Sentence<CHWord>?) {
        inspectSentence(lessonId, sentence, "user_input")
    }

    fun reportSpeechStartFailed(lessonId: String) {
        reportIssue(lessonId, IssueCode.SPEECH_START_FAILED)
    }

    fun reportSpeechUnavailable(lessonId: String) {
        reportIssue(lessonId, IssueCode.SPEECH_UNAVAILABLE)
    }

    fun reportRerecordExcessive(lessonId: String, timesRecorded: Int) {
        // Fewer than three recordings send nothing; the count is sent as a Long under
        // record_count.
        if (timesRecorded >= 3) {
            reportIssue(
                lessonId = lessonId,
                code = IssueCode.SPEECH_RERECORD_EXCESSIVE,
                extra = mapOf("record_count" to timesRecorded.toLong())
            )
        }
    }

    private fun inspectSentence(lessonId: String, sentence: Sentence<CHWord>?, source: String) {
        if (sentence == null) return
        runCatching {
            val words = extractWords(sentence)
            val sentenceText = words.joinToString(separator = "") { it.text ?: "" }
            // Sentences whose joined word text is blank are skipped with no report.
            if (sentenceText.isBlank()) return

            // Content words are type 0, non-blank and not purely punctuation or spaces. For
            // example, a lone comma word is left out of the translation and pinyin checks.
            val contentWords = words.filter {
                val text = it.text
                it.type == 0 && !text.isNullOrBlank() && !PUNCTUATION_PATTERN.matches(text)
            }

            reportWordIssues(
                lessonId, IssueCode.WORD_TRANSLATION_MISSING,
                sentenceText, source, contentWords.filter { it.trans.isNullOrBlank() }
            )

            // Words with isForeign equal to 1 are not expected to carry pinyin. One sentence can
            // raise up to three separate events.
            reportWordIssues(
                lessonId, IssueCode.WORD_PINYIN_MISSING,
                sentenceText, source,
                contentWords.filter { it.isForeign != 1 && it.pinyin.isNullOrBlank() }
            )

            if (sentence.trans.isNullOrBlank()) {
                reportIssue(
                    lessonId,
                    IssueCode.SENTENCE_TRANSLATION_MISSING,
                    mapOf(
                        "sentence_text" to sentenceText,
                        "sentence_source" to source
                    )
                )
            }
        }.onFailure {
            log("inspectSentence failed: ${it.javaClass.simpleName}", LOG_TAG)
        }
    }

    private fun reportIssue(
        lessonId: String,
        code: IssueCode,
        extra: Map<String, Any> = emptyMap()
    ) {
        runCatching {
            val context = MainApplication.getContext()
            // Reading the secure setting can fail or return null, and both cases fall back to
            // unknown.
            val voiceEngine = runCatching {
                Settings.Secure.getString(
                    context.contentResolver,
                    "voice_recognition_service"
                ).orEmpty().ifBlank { "unknown" }
            }.getOrDefault("unknown")

            val params = buildMap<String, Any?> {
                put("issue_category", code.category)
                put("issue_code", code.code)
                put("lesson_id", lessonId)
                put("app_language", LanguageUtils.getAppCurrentLanguage())
                put("voice_engine", voiceEngine)
                put("schema_version", 1L)
                // extra is added last, so a key in it replaces a base field of the same name. Only
                // string values are then passed through LogEventUtils.truncate.
                putAll(extra)
            }.mapValues { (_, value) ->
                if (value is String) LogEventUtils.truncate(value) else value
            }

            // Params are built on the caller's thread; only the availability check and the send
            // run on the Default dispatcher.
            scope.launch {
                if (FirebaseChecker.isFirebaseAvailable()) {
                    LogEventUtils.logEvent("ai_chat_issue", params)
                }
            }
        }.onFailure { log("report failed: ${it.javaClass.simpleName}", LOG_TAG) }
    }

    // Joins the problem words with "/" while staying within MAX_PROBLEM_CHARS code points.
    private fun reportWordIssues(
        lessonId: String, code: IssueCode, sentenceText: String,
        source: String, words: List<CHWord>,
    ) {
        if (words.isEmpty()) return
        val kept = ArrayList<String>()
        var total = 0
        for (w in words) {
            val text = w.text ?: ""
            // Each word after the first also costs one code point for its separator. Example: 你好
            // then 世界 gives 2, then 2+1, for a total of 5.
            val blockChars = text.codePointCount(0, text.length) + if (kept.isEmpty()) 0 else 1
            // The loop stops at the first word that would overflow, so later shorter words are
            // dropped too. If the first word alone exceeds the limit, no words are kept, but the
            // event is still sent.
            if (total + blockChars > MAX_PROBLEM_CHARS) break
            kept.add(text); total += blockChars
        }
        val problemWords = kept.joinToString("/")
        reportIssue(
            lessonId = lessonId,
            code = code,
            extra = mapOf(
                "sentence_text" to sentenceText,
                "sentence_source" to source,
                "problem_words" to problemWords
            )
        )
    }

    private fun extractWords(sentence: Sentence<CHWord>): List<CHWord> {
        // A failing words getter is treated like a sentence with no words.
        return runCatching { sentence.words ?: emptyList() }.getOrDefault(emptyList())
    }
}
