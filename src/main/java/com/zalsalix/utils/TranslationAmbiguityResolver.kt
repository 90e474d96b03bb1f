package com.zalsalix.utils

import app.db.entity.AppConfig
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.teltatro.MainApplication
import com.teltatro.data.bean.proguard.RegexSet
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.business.repo.AppConfigRepository
import com.teltatro.utils.AppSettings
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.PinyinUtils2
import com.zalsalix.network.tasks.GetAppConfigTask

/**
 * Decides which typed answers count as the same translation: global synonyms (word ids from the
 * remote "newhsk_synonyms" config), conditional synonyms (word pairs that are interchangeable
 * only under one of the [ConditionalSynonymRuleType] rules), the tā/他/她/它 family, an optional
 * 的, 没/没有, and erhua (a trailing 儿 that may be typed or left out).
 */
object TranslationAmbiguityResolver {

    /** Remote config is checked again at most once per this many seconds. */
    private const val CHECK_INTERVAL_SECONDS = 24L * 3600L

    /**
     * Word id to the ids of its global synonyms. The relation is symmetric: if b is listed for a,
     * a is listed for b. Replaced as a whole by [loadSynonym], so readers never see a half-built
     * map.
     */
    @JvmStatic
    @Volatile
    var synonymIdMap: Map<String, Set<String>> = emptyMap()
        private set

    // ---- conditional synonyms ----

    /**
     * A key a matching question uses to keep two cards apart: the word id, plus the conditional
     * rule the word takes part in (null for a plain id).
     */
    data class ConditionalWordKey(val id: String, val rule: ConditionalSynonymRuleType? = null) {
        /**
         * True when the word is this key's word (same id) or, for a key of a conditional rule, any
         * text of that rule, e.g. the key of 全 matches a word 都.
         */
        fun matches(word: Word?): Boolean {
            if (word == null) return false
            if (word.Id == id) return true
            val type = rule ?: return false
            return conditionalRules.firstOrNull { it.type == type }?.contains(word.Txt) == true
        }
    }

    /**
     * Words that count as synonyms only under [type]: any text of [words] may replace any other,
     * for example 不大 and 不太.
     */
    class ConditionalSynonymRule(val type: ConditionalSynonymRuleType, val words: List<String>) {
        fun contains(text: String?): Boolean = text != null && words.contains(text)

        /** The other texts of this rule, or the empty list when text is not part of it. */
        fun synonymsOf(text: String?): List<String> =
            if (contains(text)) words.filter { it != text } else ConditionalSynonymDefaults.emptyRuleSynonyms(this).filterIsInstance<String>()
    }

    private val conditionalRules: List<ConditionalSynonymRule> = listOf(
        ConditionalSynonymRule(ConditionalSynonymRuleType.BU_DA_BU_TAI, listOf("不大", "不太")),
        ConditionalSynonymRule(ConditionalSynonymRuleType.NA_ZHE_JIA_GE, listOf("那个", "这个")),
        ConditionalSynonymRule(ConditionalSynonymRuleType.QUAN_DOU, listOf("全", "都")),
        ConditionalSynonymRule(ConditionalSynonymRuleType.DU_KAN_SHU, listOf("读书", "看书"))
    )

    /** The rule a word id belongs to through its text, if the id is known from a loaded word. */
    private val idTexts = java.util.concurrent.ConcurrentHashMap<String, String>()

    private fun ruleForText(text: String?, enabled: Set<ConditionalSynonymRuleType>? = null): ConditionalSynonymRule? =
        conditionalRules.firstOrNull { it.contains(text) && (enabled == null || enabled.contains(it.type)) }

    /** The key for a synonym id; the rule is filled in when the id's text is a conditional word. */
    @JvmStatic
    fun conditionalKeyForId(id: String): ConditionalWordKey {
        return ConditionalWordKey(id, ruleForText(idTexts[id])?.type)
    }

    /** True when the two words are different texts of one conditional rule, e.g. 全 and 都. */
    @JvmStatic
    fun isConditionalSynonymPair(left: Word, right: Word): Boolean {
        remember(left)
        remember(right)
        if (left.Txt == right.Txt) return false
        val rule = ruleForText(left.Txt) ?: return false
        return rule.contains(right.Txt)
    }

    private fun remember(word: Word) {
        val id = word.Id
        val txt = word.Txt
        if (!id.isNullOrEmpty() && !txt.isNullOrEmpty()) idTexts[id] = txt
    }

    // ---- remote config ----

    /**
     * Fetches the synonym version ("newhsk_synonyms_ts") and, when it changed, the synonym list
     * stored under that version's key. Runs at most once a day; call from a background coroutine.
     * Failures are left to the caller, and the previously stored list stays in place.
     */
    suspend fun updateSynonymConfigIfNeeded() {
        val repo = AppConfigRepository()
        val tsKey = AppConfig.ConfigKeys.NEWHSK_SYNONYMS_TS
        val now = System.currentTimeMillis() / 1000
        val lastCheck = repo.getLastUpdateTime(listOf(tsKey))
        if (lastCheck > 0 && now - lastCheck in 0 until CHECK_INTERVAL_SECONDS && storedSynonymsJson(repo) != null) {
            return
        }
        val oldVersion = storedVersion(repo)
        GetAppConfigTask(listOf(tsKey)).excute()
        val newVersion = storedVersion(repo) ?: return
        if (newVersion != oldVersion || storedSynonymsJson(repo) == null) {
            GetAppConfigTask(listOf(AppConfig.ConfigKeys.buildSynonymsKey(newVersion))).excute()
        }
    }

    private fun unquote(raw: String?): String? {
        val text = raw?.trim()?.removeSurrounding("\"") ?: return null
        return text.takeIf { it.isNotEmpty() && it != "null" }
    }

    private fun storedVersion(repo: AppConfigRepository): String? =
        unquote(repo.getConfig(AppConfig.ConfigKeys.NEWHSK_SYNONYMS_TS))

    private fun storedSynonymsJson(repo: AppConfigRepository): String? {
        val version = storedVersion(repo) ?: return null
        return repo.getConfig(AppConfig.ConfigKeys.buildSynonymsKey(version))?.takeIf { it.isNotBlank() && it != "null" }
    }

    /**
     * Rebuilds [synonymIdMap] from the stored list. Accepted forms: an object of id to id array,
     * an array of id groups, or an array of objects with an "ids" array. Nothing stored, or text
     * that does not parse, leaves the map empty.
     */
    fun loadSynonym() {
        val json = try {
            storedSynonymsJson(AppConfigRepository())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        synonymIdMap = if (json == null) emptyMap() else parseSynonyms(json)
    }

    private fun parseSynonyms(json: String): Map<String, Set<String>> {
        val map = HashMap<String, MutableSet<String>>()
        fun link(group: List<String>) {
            val ids = group.filter { it.isNotEmpty() }.distinct()
            for (a in ids) for (b in ids) if (a != b) map.getOrPut(a) { LinkedHashSet() }.add(b)
        }
        fun ids(element: JsonElement?): List<String> {
            if (element == null || !element.isJsonArray) return emptyList()
            return element.asJsonArray.mapNotNull { e -> if (e.isJsonPrimitive) e.asString else null }
        }
        try {
            var root = JsonParser.parseString(json)
            // A config saved as a JSON string holding JSON is unwrapped once.
            if (root.isJsonPrimitive && root.asJsonPrimitive.isString) root = JsonParser.parseString(root.asString)
            when {
                root.isJsonObject -> root.asJsonObject.entrySet().forEach { (id, value) -> link(listOf(id) + ids(value)) }
                root.isJsonArray -> root.asJsonArray.forEach { item ->
                    when {
                        item.isJsonArray -> link(ids(item))
                        item.isJsonObject -> link(ids(item.asJsonObject.get("ids")))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    // ---- answer regexes ----

    private val TA_FAMILY = listOf("他", "她", "它")
    private const val SEP = "[\\s'’`\\-]*"

    /** One way of writing a word: its characters and its tone-marked pinyin (may be empty). */
    private class Form(val text: String, val pinyin: String)

    private fun formsOf(word: Word, config: RegexConfig): List<Form> {
        val text = word.Txt ?: ""
        val pinyin = word.Pinyin ?: ""
        val forms = LinkedHashMap<String, Form>()
        fun add(t: String, p: String) { forms.putIfAbsent(t, Form(t, p)) }
        add(text, pinyin)
        if (config.enableTataMode && TA_FAMILY.contains(text)) {
            TA_FAMILY.forEach { add(it, pinyin) }
        }
        if (config.enableMeiMode) {
            if (text == "没") add("没有", "$pinyin yǒu")
            if (text == "没有") add("没", pinyin.substringBefore(' '))
        }
        if (config.enableErhuaMode && text.length > 1 && text.endsWith("儿")) {
            add(text.dropLast(1), pinyin.trim().removeSuffix(" ér").removeSuffix(" er").removeSuffix("r"))
        }
        if (config.enableConditionalSynonym) {
            ruleForText(text, config.enabledConditionalSynonymRules)?.synonymsOf(text)?.forEach { add(it, "") }
        }
        return forms.values.toList()
    }

    private fun isOptional(word: Word, config: RegexConfig): Boolean =
        word.Type == Word.TYPE_PUNC || (config.enableDeMode && word.Txt == "的")

    private fun group(alternatives: Collection<String>, optional: Boolean): String {
        val body = alternatives.filter { it.isNotEmpty() }.distinct().joinToString("|")
        if (body.isEmpty()) return ""
        return if (optional) "(?:$body)?" else "(?:$body)"
    }

    private fun plainPinyin(pinyin: String): String =
        AppSettings.normalizePinyin(PinyinUtils2.removeTones(pinyin))

    /**
     * Builds the patterns one sentence accepts under [config]. Punctuation, and 的 when
     * [RegexConfig.enableDeMode] is on, may be left out. Every pattern must match the whole
     * input, which the caller has lowercased and stripped of whitespace.
     */
    @JvmStatic
    fun generateAnswerRegex(words: List<Word>?, config: RegexConfig): RegexSet {
        val text = StringBuilder("^")
        val original = StringBuilder("^")
        val separated = StringBuilder("^")
        val digital = StringBuilder("^")
        val simple = StringBuilder("^")
        for (word in words.orEmpty()) {
            remember(word)
            val optional = isOptional(word, config)
            val forms = formsOf(word, config)
            text.append(group(forms.map { Regex.escape(it.text.lowercase()) }, optional))
            if (word.Type == Word.TYPE_PUNC) continue
            val pinyins = forms.map { it.pinyin.trim().lowercase() }.filter { it.isNotEmpty() }
            original.append(group(pinyins.map { Regex.escape(it.replace(" ", "")) }, optional))
            separated.append(group(pinyins.map { p -> p.split(Regex("\\s+")).joinToString(SEP) { Regex.escape(it) } }, optional))
            digital.append(group(pinyins.map { p -> AppSettings.convertPinyin(p).split(" ").joinToString(SEP) { Regex.escape(it) } }, optional))
            simple.append(group(pinyins.map { p -> plainPinyin(p).split(" ").joinToString("\\s*") { Regex.escape(it) } }, optional))
        }
        return RegexSet(
            Regex(text.append("$").toString()),
            Regex(digital.append("$").toString()),
            Regex(simple.append("$").toString()),
            Regex(original.append("$").toString()),
            Regex(separated.append("$").toString())
        )
    }

    // ---- swapped sentences ----

    /**
     * The wrong answers to check against: the given ones plus every reordering of [sentence]
     * listed in its swappableIndices. Each entry there is a permutation of (target, source) word
     * positions; a reordering identical to the sentence itself is dropped.
     */
    @JvmStatic
    fun getAllSwappableSentences(sentence: Sentence2, pa: List<Sentence2>): List<Sentence2> {
        val result = ArrayList<Sentence2>(pa)
        val words = sentence.Words ?: return result
        val original = words.joinToString("") { it.Txt ?: "" }
        for (permutation in sentence.swappableIndices.orEmpty()) {
            val swapped = applyPermutation(words, permutation) ?: continue
            if (swapped.joinToString("") { it.Txt ?: "" } == original) continue
            val copy = Sentence2()
            copy.Id = sentence.Id
            copy.Trans = sentence.Trans
            copy.Words = swapped
            copy.IsAnswer = false
            result.add(copy)
        }
        return result
    }

    private fun applyPermutation(words: List<Word>, permutation: List<Pair<Int, Int>>): List<Word>? {
        val out = words.toMutableList()
        for ((target, source) in permutation.sortedWith(TranslationAmbiguityResolverApplyPermutationComparator<Int>())) {
            if (target !in words.indices || source !in words.indices) return null
            out[target] = words[source]
        }
        return out
    }

    // ---- erhua input ----

    enum class ErhuaInputMatchType { ER_COMPATIBLE, OMITTED, NONE }

    /** state uses the answer-check codes: 0 correct, 3 correct apart from tones, 2 wrong. */
    class ErhuaCheckResult(val state: Int, val matchType: ErhuaInputMatchType)

    /**
     * Checks an answer that differs from [candidate] only by erhua: 儿 typed after a word that has
     * none (ER_COMPATIBLE), or left out of a word that ends in it (OMITTED). [chinese] selects a
     * character answer; otherwise the input is pinyin. Anything else gives NONE with state 2.
     */
    @JvmStatic
    fun checkErhuaCompatibleInput(candidate: Word, input: String?, chinese: Boolean): ErhuaCheckResult {
        val none = ErhuaCheckResult(2, ErhuaInputMatchType.NONE)
        if (input.isNullOrBlank()) return none
        val text = candidate.Txt ?: return none
        val endsWithEr = text.length > 1 && text.endsWith("儿")
        val variant = Word()
        variant.Id = candidate.Id
        variant.toneChangedPinyin = null
        val pinyin = candidate.Pinyin ?: ""
        val pron = candidate.Pron ?: ""
        val type: ErhuaInputMatchType
        if (endsWithEr) {
            variant.Txt = text.dropLast(1)
            variant.Txt_Trad = candidate.Txt_Trad?.removeSuffix("兒")?.removeSuffix("儿")
            variant.Pinyin = pinyin.trim().removeSuffix(" ér").removeSuffix(" er").removeSuffix("r")
            variant.Pron = pron.trim().removeSuffix("r")
            type = ErhuaInputMatchType.OMITTED
        } else {
            variant.Txt = text + "儿"
            variant.Txt_Trad = candidate.Txt_Trad?.let { it + "兒" }
            variant.Pinyin = pinyin.trim() + "r"
            variant.Pron = pron.trim() + "r"
            type = ErhuaInputMatchType.ER_COMPATIBLE
        }
        val state = if (chinese) {
            ChineseTextUtils.checkChineseAnswer(input, MainApplication.getContext(), variant)
        } else if (variant.Pinyin.isNullOrBlank() || variant.Pron.isNullOrBlank()) {
            2
        } else {
            ChineseTextUtils.checkPinyinAnswer(input, variant)
        }
        return if (state == 2) none else ErhuaCheckResult(state, type)
    }
}
