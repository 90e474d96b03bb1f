package com.teltatro.utils

import android.content.Context
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.prefs.AppPreferences
import app.prefs.FeatureFlags
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.question.Range
import com.dorsara.cn.bean.unproguard.word.CHWord
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.DiscountInfo
import com.teltatro.data.bean.unproguard.common.GrammaticalNumber
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.StripResult
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.utils.bussiness.KpResourceManager
import java.util.Locale
import app.prefs.AppSettings as Preferences

/**
 * The settings screens' values (delegated to app.prefs.AppSettings) and what depends on them or on
 * the app language: plural forms (Russian one/few/many), number and progress texts, the word
 * display mode (0 pinyin, 1 hanzi, 2 both, 3 hanzi), tone and pinyin helpers, blanks of cloze
 * questions, and the discount stored for the current language.
 */
object AppSettings {

    /** For Java callers that write AppSettings.instance. */
    @JvmField
    val instance: AppSettings = this

    // ---- the stored settings ----

    @JvmStatic
    fun getInstance(): Preferences = Preferences.getInstance()

    @JvmStatic
    fun getInstance(context: Context): Preferences = Preferences.getInstanceFromContext(context)

    @JvmStatic
    fun getInstance2(context: Context): Preferences = Preferences.getInstanceFromContext(context)

    private fun settings(): Preferences = Preferences.getInstance()

    private fun language(): String = LanguageUtils.getAppCurrentLanguage()

    // ---- plural forms ----

    /** Languages whose counted nouns take the one/few/many forms. */
    private fun isRussian(): Boolean = language() == "ru"

    fun isRussiaEnabled(): Boolean = isRussian()
    fun usesRussianPlurals(): Boolean = isRussian()
    fun needsPluralForms(): Boolean = isRussian()
    fun usesPluralForms(): Boolean = isRussian()
    fun isPluralLanguage(): Boolean = isRussian()
    fun usePlurals(): Boolean = isRussian()
    fun isNumberStringEnabled(): Boolean = isRussian()
    fun isCoinModeEnabled(): Boolean = isRussian()
    fun isWarningEnabled(): Boolean = isRussian()

    /** 0 for 1, 21, 31 … (not 11); 1 for 2-4, 22-24 … (not 12-14); 2 for every other count. */
    fun getPluralIndex(count: Long): Int {
        val n = Math.abs(count)
        val mod10 = n % 10
        val mod100 = n % 100
        return when {
            mod10 == 1L && mod100 != 11L -> 0
            mod10 in 2L..4L && mod100 !in 12L..14L -> 1
            else -> 2
        }
    }

    fun getPluralIndex(count: Int): Int = getPluralIndex(count.toLong())
    fun pluralIndex(count: Int): Int = getPluralIndex(count.toLong())
    fun pluralIndex(count: Long): Int = getPluralIndex(count)
    fun getPluralForm(count: Int): Int = getPluralIndex(count.toLong())
    fun getRussiaIndex(count: Long): Int = getPluralIndex(count)
    fun getRussiaIndexForInt(count: Int): Int = getPluralIndex(count.toLong())
    fun toDisplayCount(count: Int): Int = getPluralIndex(count.toLong())
    fun normalizeNumber(count: Int): Int = getPluralIndex(count.toLong())

    /** 1 for the one form, 234 for the few form, 0 for the many form. */
    fun getWarningType(count: Int): Int {
        return when (getPluralIndex(count.toLong())) {
            0 -> 1
            1 -> 234
            else -> 0
        }
    }

    /** String resources for the one, few and many forms, picked by plural index. */
    class NumberStringConfig(val one: Int = 0, val few: Int = 0, val many: Int = 0) {
        fun select(index: Int): Int = when (index) {
            0 -> one
            1 -> few
            else -> many
        }

        fun getStringRes(index: Int): Int = select(index)
        fun getResID(index: Int): Int = select(index)
        fun pick(index: Int): Int = select(index)
        fun pickStringRes(index: Int): Int = select(index)
    }

    /** Like NumberStringConfig, for the plural form from getPluralForm. */
    class PluralRes(private val one: Int, private val few: Int, private val many: Int) {
        fun resolve(form: Int): Int = NumberStringConfig(one, few, many).select(form)
    }

    // ---- number texts ----

    /** A number as the app language writes it (Arabic-Indic digits for Arabic). */
    fun formatNumber(number: String): String {
        if (language() != "ar") {
            return number
        }
        val builder = StringBuilder()
        for (c in number) {
            builder.append(if (c in '0'..'9') ('\u0660' + (c - '0')) else c)
        }
        return builder.toString()
    }

    fun formatLabel(number: String): String = formatNumber(number)

    /** "50%", or "%50" where the sign goes first. */
    fun formatPercent(number: String): String {
        val digits = formatNumber(number)
        return if (LanguageUtils.isPercentPrefixed()) "%$digits" else "$digits%"
    }

    /** "3/10", mirrored to "10/3" for right-to-left languages. */
    fun formatProgress(current: Int, total: Int): String {
        val a = formatNumber(current.toString())
        val b = formatNumber(total.toString())
        return if (LanguageUtils.isRtl()) "$b/$a" else "$a/$b"
    }

    fun getProgressText(current: Int, total: Int): String = formatProgress(current, total)

    fun formatActiveDays(activeDays: Int, days: Int): String = formatProgress(activeDays, days)

    /** A value with its label: "120 XP earned"; the label comes first in right-to-left languages. */
    fun formatValueWithLabel(value: String, label: String): String {
        val number = formatNumber(value)
        return if (LanguageUtils.isRtl()) "$label $number" else "$number $label"
    }

    fun formatText(number: String): String = formatPercent(number)

    /** Progress texts and display checks used by lessons and lists. */
    object SyncCallbacks {
        @JvmStatic
        fun progressText(current: Int, total: Int): String = formatProgress(current, total)

        @JvmStatic
        fun formatProgress(current: Int, total: Int): String = AppSettings.formatProgress(current, total)

        @JvmStatic
        fun formatNumberText(number: String): String = formatPercent(number)

        fun formatPercentText(number: String): String = formatPercent(number)

        @JvmStatic
        fun isHanziDisplay(display: Int): Boolean = display == 1 || display == 3

        /** The hanzi in simplified (true) or the chosen script (false). */
        @JvmStatic
        fun getDisplayText(word: Word, simplified: Boolean): String? {
            return if (simplified) word.Txt else WordTextUtils.getHanziText(word)
        }

        /** The tone numbers of the word's syllables, "3 3" for "ni3 hao3"; neutral tone is "·". */
        @JvmStatic
        fun getToneText(word: Word, changedTone: Boolean): String {
            val pron = if (changedTone && word.toneChangedPron != null) word.toneChangedPron else word.Pron
            return toneDigits(pron ?: "").joinToString(" ")
        }

        @JvmStatic
        fun convertSentences(sentences: List<Sentence<CHWord>>): List<Sentence2> = sentences.map { it.toRichSentence() }

        /** Questions answered by typing instead of choosing. */
        @JvmStatic
        fun isAlternativeQuestionMode(): Boolean = settings().inputQuestionMode

        /** The system keyboard is used for typing (not the app's tone keyboard). */
        fun isAutoSyncEnabled(): Boolean = settings().typingKeyboardKind

        /** The bottom margin is dropped while the system keyboard takes the space. */
        fun isBottomMarginDisabled(): Boolean = settings().typingKeyboardKind
    }

    /** For Java callers that write AppSettings.syncCallbacks. */
    @JvmField
    val syncCallbacks: SyncCallbacks = SyncCallbacks

    // ---- display ----

    fun isHanziOnlyDisplay(display: Int): Boolean = SyncCallbacks.isHanziDisplay(display)
    fun isHanziOnlyEnabled(): Boolean = isHanziOnlyDisplay(settings().displaySetting)
    fun isOnlyHanzi(): Boolean = isHanziOnlyEnabled()
    fun isPinyinVisible(): Boolean = !isHanziOnlyEnabled()

    /** Pinyin in parentheses is dropped when only hanzi are shown. */
    fun shouldStripParenthetical(): Boolean = isHanziOnlyEnabled()

    /** True when the previous display mode showed hanzi only, so a typed answer no longer fits. */
    fun isLocalCacheNewer(previousDisplay: Int): Boolean = isHanziOnlyDisplay(previousDisplay)

    /** The current display mode, as layouts read it. */
    val layoutSetting: Int
        get() = settings().displaySetting

    fun isTraditional(): Boolean = settings().chineseDisplay == 1

    /** The writing (character) dimension is practised. */
    fun isZnEnabled(): Boolean = settings().characterSetting

    val isEnable: Boolean
        get() = isZnEnabled()

    fun isToneKeyboardEnabled(): Boolean = settings().typingKeyboardKind
    fun isSystemKeyboardUsed(): Boolean = settings().typingKeyboardKind

    fun isFeatureEnabled(): Boolean = FeatureFlags.featureEnabled

    /** The newer header styles, behind the mode feature flag. */
    fun isTitleHidden(): Boolean = FeatureFlags.modeEnabled
    fun isCompactHeader(): Boolean = FeatureFlags.modeEnabled
    fun isMinimalHeader(): Boolean = FeatureFlags.modeEnabled
    fun isPlainHeader(): Boolean = FeatureFlags.modeEnabled

    /** Store purchases are limited for the Russian-language market. */
    fun isLimitedRegion(): Boolean = isRussian()

    // ---- pinyin and tones ----

    /** A vowel that carries a tone mark. */
    val tonePattern = Regex(PinyinUtils2.TONED_VOWEL_CLASS)

    private const val TONED = "āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜ"
    private const val PLAIN = "aeiouü"

    private fun toneDigits(pron: String): List<String> {
        return pron.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.map { syllable ->
            val digit = syllable.lastOrNull()?.takeIf { it in '1'..'4' }
            digit?.toString() ?: "·"
        }
    }

    /** "nǐ hǎo" becomes "ni3 hao3" (numbered pinyin); numbered input is returned as it is. */
    fun convertPinyin(pinyin: String): String {
        return pinyin.trim().split(Regex("\\s+")).joinToString(" ") { syllable ->
            var tone = 0
            val plain = StringBuilder()
            for (c in syllable) {
                val i = TONED.indexOf(c)
                if (i >= 0) {
                    tone = i % 4 + 1
                    plain.append(PLAIN[i / 4])
                } else {
                    plain.append(c)
                }
            }
            if (tone > 0) "$plain$tone" else plain.toString()
        }
    }

    /** Pinyin for matching typed input: lower case, single spaces, ü written v. */
    fun normalizePinyin(pinyin: String): String {
        return pinyin.lowercase(Locale.ROOT).trim().replace(Regex("\\s+"), " ").replace("ü", "v").replace("u:", "v")
    }

    /** The tone numbers of a word's pinyin ("33"); foreign words have none. */
    fun getTone(isForeign: Boolean, text: String?, pinyin: String): String {
        if (isForeign || pinyin.isEmpty()) {
            return ""
        }
        return convertPinyin(pinyin).split(" ").joinToString("") { s -> s.lastOrNull()?.takeIf { it in '1'..'4' }?.toString() ?: "5" }
    }

    fun getToneValue(isForeign: Boolean, text: String?, pinyin: String?): String = getTone(isForeign, text, pinyin ?: "")

    /** Splits pinyin written without spaces ("nǐhǎo") into syllables. */
    object PinyinParser {
        private val INITIALS = listOf("zh", "ch", "sh", "b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h", "j", "q", "x", "r", "z", "c", "s", "y", "w", "")
        private val FINALS = setOf(
            "a", "o", "e", "i", "u", "v", "ai", "ei", "ao", "ou", "an", "en", "ang", "eng", "ong", "er",
            "ia", "ie", "iao", "iu", "iou", "ian", "in", "iang", "ing", "iong",
            "ua", "uo", "uai", "ui", "uei", "uan", "un", "uen", "uang", "ueng", "ve", "van", "vn", "ue", "ê"
        )

        private fun isSyllable(plain: String): Boolean {
            for (initial in INITIALS) {
                if (plain.startsWith(initial) && FINALS.contains(plain.substring(initial.length))) {
                    return true
                }
            }
            return false
        }

        private fun plainOf(s: String): String {
            val b = StringBuilder()
            for (c in s) {
                val i = TONED.indexOf(c)
                b.append(if (i >= 0) PLAIN[i / 4] else c)
            }
            return b.toString().replace('ü', 'v')
        }

        /** (toneless syllables, syllables as written); longest syllables first, with backtracking. */
        @JvmStatic
        fun parse(pinyin: String): Pair<List<String>, List<String>> {
            val result = mutableListOf<String>()
            for (part in pinyin.split(Regex("[\\s']+")).filter { it.isNotEmpty() }) {
                val split = split(part) ?: listOf(part)
                result.addAll(split)
            }
            return Pair(result.map { plainOf(it) }, result)
        }

        private fun split(text: String): List<String>? {
            if (text.isEmpty()) return emptyList()
            for (length in minOf(6, text.length) downTo 1) {
                val head = text.substring(0, length)
                if (isSyllable(plainOf(head).trimEnd('1', '2', '3', '4', '5'))) {
                    val rest = split(text.substring(length)) ?: continue
                    return listOf(head) + rest
                }
            }
            return null
        }
    }

    // ---- words and blanks ----

    /** The hanzi of the words joined, or their pinyin separated by spaces. */
    fun formatWords(words: List<CHWord>, pinyin: Boolean, skipHidden: Boolean): String {
        val shown = if (skipHidden) words.filter { !it.isHidden } else words
        return if (pinyin) {
            shown.joinToString(" ") { it.pinyin ?: "" }
        } else {
            shown.joinToString("") { ChineseTextUtils.getDisplayChinese(it.text, it.textTrad) ?: "" }
        }
    }

    /**
     * Takes the "(singular)"/"(plural)" tag out of each option's text, so the tag gives no hint;
     * the answer option's tag is kept as removedTag.
     */
    fun toStripResult(options: List<TextSegment>): StripResult {
        var tag: GrammaticalNumber? = null
        for (option in options) {
            val text = option.Text ?: continue
            val found = GrammaticalNumber.values().firstOrNull { text.contains(it.token) } ?: continue
            if (option.isAnswer) tag = found
            option.Text = text.replace(found.token, "").replace(Regex("\\s+"), " ").trim()
        }
        return StripResult(tag, options)
    }

    /** Fills the displayed answer from the sentence; its translation gets the removed tag back. */
    fun applyDisplayedAnswer(result: StripResult, answer: WordEntry, sentence: Sentence2) {
        answer.Txt = sentence.text
        answer.Txt_Trad = sentence.tradText
        answer.Pinyin = sentence.pinyin
        val trans = result.items.firstOrNull { it.isAnswer }?.Text ?: sentence.Trans
        val tag = result.removedTag
        answer.Trans = if (tag == null) trans else "$trans ${tag.token}"
    }

    /** Fills the displayed answer from the word. */
    fun fillDisplayedAnswer(answer: WordEntry, word: Word) {
        answer.Txt = word.Txt
        answer.Txt_Trad = word.Txt_Trad
        answer.Pinyin = word.Pinyin
        answer.Trans = word.Trans
        answer.LiteralTrans = word.LiteralTrans
        answer.hanyueci = word.hanyueci
        answer.tone = getTone(word.isForeign == 1, word.Txt, word.Pinyin ?: "")
    }

    /** The words of the sentence at the given indices (indices outside it are skipped). */
    fun getWordsAt(sentence: Sentence2, indices: List<Int>): List<Word> {
        return indices.mapNotNull { sentence.Words.getOrNull(it) }
    }

    /** The keys to type: each hanzi, or each pinyin syllable. */
    fun getKeyStrings(words: List<Word>, pinyin: Boolean): List<String> {
        val keys = mutableListOf<String>()
        for (word in words) {
            if (pinyin) {
                keys.addAll((word.Pinyin ?: "").trim().split(Regex("\\s+")).filter { it.isNotEmpty() })
            } else {
                keys.addAll(WordTextUtils.getWordCharsForDisplay(word))
            }
        }
        return keys
    }

    /** Same words by their hanzi. */
    fun isSameWords(a: List<Word>, b: List<Word>): Boolean {
        return WordTextUtils.joinDisplayWords(a) == WordTextUtils.joinDisplayWords(b)
    }

    /** The pieces of text the ranges cover. */
    fun getRangeTexts(text: String?, ranges: List<Range>): List<String> {
        val source = text ?: ""
        return ranges.map { r ->
            val start = r.start.coerceIn(0, source.length)
            val end = (r.start + r.length).coerceIn(start, source.length)
            source.substring(start, end)
        }
    }

    /**
     * Splits the sentence's words into segments: every blank range is one segment, and the words
     * between blanks form segments too. Returns the indices of the blank segments and the segments.
     */
    fun splitSentenceByBlanks(sentence: Sentence2, blanks: List<Range>): kotlin.Pair<List<Int>, List<List<Word>>> {
        val words = sentence.Words
        val segments = mutableListOf<List<Word>>()
        val blankSegments = mutableListOf<Int>()
        var index = 0
        for (range in blanks.sortedBy { it.start }) {
            if (range.start < index || range.start >= words.size) continue
            if (range.start > index) {
                segments.add(words.subList(index, range.start).toList())
            }
            val end = minOf(words.size, range.start + maxOf(1, range.length))
            blankSegments.add(segments.size)
            segments.add(words.subList(range.start, end).toList())
            index = end
        }
        if (index < words.size) {
            segments.add(words.subList(index, words.size).toList())
        }
        return kotlin.Pair(blankSegments, segments)
    }

    private fun isWordRange(words: List<Word>, range: Range): Boolean {
        if (range.start < 0 || range.start >= words.size) return false
        val end = minOf(words.size, range.start + maxOf(1, range.length))
        return words.subList(range.start, end).any { it.Type == Word.TYPE_WORD }
    }

    /**
     * count of the candidate ranges, picked at random among those covering words (wordsOnly) and
     * returned in sentence order (sorted).
     */
    fun buildBlankIndices(words: List<Word>, candidates: List<Range>, count: Int, wordsOnly: Boolean, sorted: Boolean): List<Range> {
        val pool = if (wordsOnly) candidates.filter { isWordRange(words, it) } else candidates
        val chosen = pool.shuffled().take(maxOf(0, count))
        return if (sorted) chosen.sortedBy { it.start } else chosen
    }

    /**
     * Candidate ranges picked at random so that two blanks are at least space words apart.
     */
    fun computeBlankIndices(words: List<Word>, candidates: List<Range>, space: Int, wordsOnly: Boolean, sorted: Boolean): List<Range> {
        val pool = if (wordsOnly) candidates.filter { isWordRange(words, it) } else candidates
        val chosen = mutableListOf<Range>()
        for (range in pool.shuffled()) {
            if (chosen.all { Math.abs(it.start - range.start) >= space }) {
                chosen.add(range)
            }
        }
        return if (sorted) chosen.sortedBy { it.start } else chosen
    }

    /** "a/b.png" with "_hor" becomes "a/b_hor.png". */
    fun addSuffix(path: String, suffix: String): String {
        val dot = path.lastIndexOf('.')
        val slash = path.lastIndexOf('/')
        return if (dot > slash) path.substring(0, dot) + suffix + path.substring(dot) else path + suffix
    }

    // ---- pickers ----

    fun launchImagePicker(launcher: ActivityResultLauncher<PickVisualMediaRequest>) {
        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    fun launchPhotoPicker(launcher: ActivityResultLauncher<PickVisualMediaRequest>) {
        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    // ---- discount ----

    /** The discount answer (JSON text) for the language it was asked for. */
    fun saveDiscountInfo(language: String, data: String?) {
        val preferences = AppPreferences.getInstanceWithContext(MainApplication.getContext())
        preferences.setDiscountLocale(language)
        preferences.setDiscountString(data ?: "")
    }

    /** The stored discount; with none stored, an empty one (no info, so no discount value). */
    fun getDiscountEntity(): DiscountInfo? {
        val json = AppPreferences.getInstanceWithContext(MainApplication.getContext()).discountString
        if (TextUtils.isEmpty(json)) {
            return DiscountInfo()
        }
        return GsonUtils.fromJson<DiscountInfo>(json)
    }

    // ---- knowledge-point resources ----

    /**
     * Meta downloads of categories that skip the timestamp request. "cat3" resources have no
     * timestamp list: KpDownloader and the HC3 resource preparers fetch and save them per lesson, so
     * nothing is requested here.
     */
    object Callbacks {
        fun downloadMeta(manager: KpResourceManager, category: String, lang: String) {
        }
    }

    @JvmField
    val callbacks: Callbacks = Callbacks
}
