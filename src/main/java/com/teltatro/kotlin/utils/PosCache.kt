/*
 * Turns a language code into a map from numeric part-of-speech id to display label. loadLabels
 * first asks the one-entry cache for the raw JSON text, falls back to the fixed per-language table
 * and stores a hit there, then parses the text and converts its string keys to Int. Only the raw
 * string is cached, so every call parses again and builds a new map. The cache, the tables and the
 * code-to-table map are shared state on a singleton, and loadLabels needs no setup call before its
 * first use.
 */
package com.teltatro.kotlin.utils

import com.teltatro.cache.EntryCountLruCache
import com.teltatro.utils.JsonUtils

/**
 * Part-of-speech label tables, one JSON string per language, mapping POS id → display label.
 *
 * Given a [lang], returns the POS-id → display-label map for the embedded
 * en/ja/ko/vi/th/de/ru/id/fr/it/ar/es tables. Any other language yields an empty map.
 *
 * The chosen JSON string is kept in an [EntryCountLruCache] with capacity 1.
 */
object PosCache {

    /**
     * Holds raw JSON strings keyed by language code, not parsed maps, so a cache hit still pays
     * for parsing in loadLabels. Only codes found in map are ever put here, so an unknown code
     * never takes the single slot, and a miss on a known code is always recoverable from the fixed
     * tables. The cache is a public, mutable field on a shared object, so anything else that puts
     * into it affects what loadLabels reads first.
     */
    val cache = EntryCountLruCache<String, String>(1)

    /**
     * Every table is one JSON object whose keys are decimal id strings, starting at "1" and
     * running without gaps. Here the keys run from "1" to "20". In this table ids "17" and "18"
     * carry the same label, so both ids display alike. Some entries have a space after the comma,
     * which JSON allows, so parsing is unaffected.
     */
    val en: String = "{\"1\":\"noun\",\"2\":\"pronoun\",\"3\":\"numeral\",\"4\":\"measure word\",\"5\":\"verb\",\"6\":\"adjective\",\"7\":\"adverb\",\"8\":\"preposition\",\"9\":\"conjunction\",\"10\":\"prefix\",\"11\":\"suffix\",\"12\":\"interjection\",\"13\":\"onomatopoeia\",\"14\":\"particle\",\"15\":\"phrase\",\"16\":\"fixed structure\",\"17\":\"separable word\",\"18\":\"separable word\", \"19\":\"auxiliary verb\", \"20\":\"quantifier\"}"
    val ja: String = "{\"1\":\"\u540d\u8a5e\",\"2\":\"\u4ee3\u540d\u8a5e\",\"3\":\"\u6570\u8a5e\",\"4\":\"\u52a9\u6570\u8a5e\",\"5\":\"\u52d5\u8a5e\",\"6\":\"\u5f62\u5bb9\u8a5e\",\"7\":\"\u526f\u8a5e\",\"8\":\"\u4ecb\u8a5e\",\"9\":\"\u63a5\u7d9a\u8a5e\",\"10\":\"\u63a5\u982d\u8a9e\",\"11\":\"\u63a5\u5c3e\u8a9e\",\"12\":\"\u611f\u52d5\u8a5e\",\"13\":\"\u64ec\u58f0\u8a9e\",\"14\":\"\u52a9\u8a5e\",\"15\":\"\u9023\u8a9e\",\"16\":\"\u6c7a\u307e\u3063\u305f\u7d44\u307f\u5408\u308f\u305b\",\"17\":\"\u96e2\u5408\u52d5\u8a5e\",\"18\":\"\u96e2\u5408\u52d5\u8a5e\", \"19\":\"\u52a9\u52d5\u8a5e\", \"20\":\"\u6570\u91cf\u8a5e\"}"
    val ko: String = "{\"1\":\"\uba85\uc0ac\",\"2\":\"\ub300\uba85\uc0ac\",\"3\":\"\uc218\uc0ac\",\"4\":\"\uc591\uc0ac\",\"5\":\"\ub3d9\uc0ac\",\"6\":\"\ud615\uc6a9\uc0ac\",\"7\":\"\ubd80\uc0ac\",\"8\":\"\uac1c\uc0ac\",\"9\":\"\uc811\uc18d\uc0ac\",\"10\":\"\uc811\ub450\uc0ac\",\"11\":\"\uc811\ubbf8\uc0ac\",\"12\":\"\uac10\ud0c4\uc0ac\",\"13\":\"\uc758\uc131\uc5b4\",\"14\":\"\uc870\uc0ac\",\"15\":\"\uc77c\uc815\ud55c \ud45c\ud604\",\"16\":\"\uace0\uc815 \ud45c\ud604\",\"17\":\"\uc774\ud569\ub3d9\uc0ac\",\"18\":\"\uc774\ud569\ub3d9\uc0ac\", \"19\":\"\ubcf4\uc870\ub3d9\uc0ac\", \"20\":\"\uc218\ub7c9\uc0ac\"}"
    /**
     * This table stops at "19" with no "20" key, as do de, ru, fr, it and ar. For these languages
     * the parsed map has 19 entries, and a lookup of id 20 in the result finds nothing, while en,
     * ja, ko, th, id and es return a label for it.
     */
    val vi: String = "{\"1\":\"danh t\u1eeb\",\"2\":\"\u0111\u1ea1i t\u1eeb\",\"3\":\"s\u1ed1 t\u1eeb\",\"4\":\"l\u01b0\u1ee3ng t\u1eeb\",\"5\":\"\u0111\u1ed9ng t\u1eeb\",\"6\":\"t\u00ednh t\u1eeb\",\"7\":\"ph\u00f3 t\u1eeb\",\"8\":\"gi\u1edbi t\u1eeb\",\"9\":\"li\u00ean t\u1eeb\",\"10\":\"ti\u1ec1n t\u1ed1\",\"11\":\"h\u1eadu t\u1ed1\",\"12\":\"t\u1eeb c\u1ea3m th\u00e1n\",\"13\":\"t\u1eeb t\u01b0\u1ee3ng thanh\",\"14\":\"tr\u1ee3 t\u1eeb\",\"15\":\"c\u1ee5m t\u1eeb\",\"16\":\"c\u1ea5u tr\u00fac c\u1ed1 \u0111\u1ecbnh\",\"17\":\"\u0111\u1ed9ng t\u1eeb ly h\u1ee3p\",\"18\":\"\u0111\u1ed9ng t\u1eeb ly h\u1ee3p\", \"19\":\"tr\u1ee3 \u0111\u1ed9ng t\u1eeb\"}"
    val th: String = "{\"1\":\"\u0e04\u0e33\u0e19\u0e32\u0e21\",\"2\":\"\u0e04\u0e33\u0e2a\u0e23\u0e23\u0e1e\u0e19\u0e32\u0e21\",\"3\":\"\u0e04\u0e33\u0e1a\u0e2d\u0e01\u0e08\u0e33\u0e19\u0e27\u0e19\",\"4\":\"\u0e04\u0e33\u0e25\u0e31\u0e01\u0e29\u0e13\u0e19\u0e32\u0e21\",\"5\":\"\u0e04\u0e33\u0e01\u0e23\u0e34\u0e22\u0e32\",\"6\":\"\u0e04\u0e33\u0e04\u0e38\u0e13\u0e28\u0e31\u0e1e\u0e17\u0e4c\",\"7\":\"\u0e04\u0e33\u0e27\u0e34\u0e40\u0e28\u0e29\u0e13\u0e4c\",\"8\":\"\u0e04\u0e33\u0e1a\u0e38\u0e1e\u0e1a\u0e17\",\"9\":\"\u0e04\u0e33\u0e2a\u0e31\u0e19\u0e18\u0e32\u0e19\",\"10\":\"\u0e04\u0e33\u0e2d\u0e38\u0e1b\u0e2a\u0e23\u0e23\u0e04\",\"11\":\"\u0e04\u0e33\u0e1b\u0e31\u0e08\u0e08\u0e31\u0e22\",\"12\":\"\u0e04\u0e33\u0e2d\u0e38\u0e17\u0e32\u0e19\",\"13\":\"\u0e04\u0e33\u0e40\u0e25\u0e35\u0e22\u0e19\u0e40\u0e2a\u0e35\u0e22\u0e07\",\"14\":\"\u0e04\u0e33\u0e40\u0e2a\u0e23\u0e34\u0e21\",\"15\":\"\u0e27\u0e25\u0e35\",\"16\":\"\u0e42\u0e04\u0e23\u0e07\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e15\u0e32\u0e22\u0e15\u0e31\u0e27\",\"17\":\"\u0e01\u0e23\u0e34\u0e22\u0e32\u0e41\u0e22\u0e01\u0e01\u0e31\u0e19\u0e44\u0e14\u0e49\",\"18\":\"\u0e01\u0e23\u0e34\u0e22\u0e32\u0e41\u0e22\u0e01\u0e01\u0e31\u0e19\u0e44\u0e14\u0e49\", \"19\":\"\u0e04\u0e33\u0e01\u0e23\u0e34\u0e22\u0e32\u0e0a\u0e48\u0e27\u0e22\", \"20\":\"\u0e04\u0e33\u0e1a\u0e2d\u0e01\u0e1b\u0e23\u0e34\u0e21\u0e32\u0e13\"}"
    val de: String = "{\"1\":\"Nomen\",\"2\":\"Pronomen\",\"3\":\"Zahl\",\"4\":\"Z\u00e4hlwort\",\"5\":\"Verb\",\"6\":\"Adjektiv\",\"7\":\"Adverb\",\"8\":\"Pr\u00e4position\",\"9\":\"Konjunktion\",\"10\":\"Prefix\",\"11\":\"Suffix\",\"12\":\"Ausruf\",\"13\":\"Onomatopoesie\",\"14\":\"Partikel\",\"15\":\"Phrase\",\"16\":\"Feste Redewendung\",\"17\":\"Trennbares Wort\",\"18\":\"Trennbares Wort\", \"19\":\"Hilfsverb\"}"
    val ru: String = "{\"1\":\"\u0441\u0443\u0449\u0435\u0441\u0442\u0432\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0435\",\"2\":\"\u043c\u0435\u0441\u0442\u043e\u0438\u043c\u0435\u043d\u0438\u0435\",\"3\":\"\u0447\u0438\u0441\u043b\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0435\",\"4\":\"\u0441\u0447\u0451\u0442\u043d\u043e\u0435 \u0441\u043b\u043e\u0432\u043e\",\"5\":\"\u0433\u043b\u0430\u0433\u043e\u043b\",\"6\":\"\u043f\u0440\u0438\u043b\u0430\u0433\u0430\u0442\u0435\u043b\u044c\u043d\u043e\u0435\",\"7\":\"\u043d\u0430\u0440\u0435\u0447\u0438\u0435\",\"8\":\"\u043f\u0440\u0435\u0434\u043b\u043e\u0433\",\"9\":\"\u0441\u043e\u044e\u0437\",\"10\":\"\u043f\u0440\u0435\u0444\u0438\u043a\u0441\",\"11\":\"\u0441\u0443\u0444\u0444\u0438\u043a\u0441\",\"12\":\"\u043c\u0435\u0436\u0434\u043e\u043c\u0435\u0442\u0438\u0435\",\"13\":\"\u043e\u043d\u043e\u043c\u0430\u0442\u043e\u043f\u0435\u044f\",\"14\":\"\u0447\u0430\u0441\u0442\u0438\u0446\u0430\",\"15\":\"\u0444\u0440\u0430\u0437\u0430\",\"16\":\"\u0443\u0441\u0442\u043e\u0439\u0447\u0438\u0432\u0430\u044f \u043a\u043e\u043d\u0441\u0442\u0440\u0443\u043a\u0446\u0438\u044f\",\"17\":\"\u0440\u0430\u0437\u0434\u0435\u043b\u044c\u043d\u043e-\u0441\u043b\u0438\u0442\u043d\u043e\u0435 \u0441\u043b\u043e\u0432\u043e\",\"18\":\"\u0440\u0430\u0437\u0434\u0435\u043b\u044c\u043d\u043e-\u0441\u043b\u0438\u0442\u043d\u043e\u0435 \u0441\u043b\u043e\u0432\u043e\", \"19\":\"\u0432\u0441\u043f\u043e\u043c\u043e\u0433\u0430\u0442\u0435\u043b\u044c\u043d\u044b\u0439 \u0433\u043b\u0430\u0433\u043e\u043b\"}"
    val id: String = "{\"1\":\"kata benda\",\"2\":\"kata ganti\",\"3\":\"kata bilangan\",\"4\":\"kata satuan\",\"5\":\"kata kerja\",\"6\":\"kata sifat\",\"7\":\"kata keterangan\",\"8\":\"preposisi\",\"9\":\"kata sambung\",\"10\":\"awalan\",\"11\":\"akhiran\",\"12\":\"kata seru\",\"13\":\"kata tiruan\",\"14\":\"partikel\",\"15\":\"frasa\",\"16\":\"struktur tetap\",\"17\":\"kata kerja yang dapat dipisah\",\"18\":\"kata kerja yang dapat dipisah\", \"19\":\"kata kerja bantu\", \"20\":\"frasa jumlah\"}"
    val fr: String = "{\"1\":\"nom\",\"2\":\"pronom\",\"3\":\"num\u00e9ral\",\"4\":\"classificateur\",\"5\":\"verbe\",\"6\":\"adjectif\",\"7\":\"adverbe\",\"8\":\"pr\u00e9position\",\"9\":\"conjonction\",\"10\":\"pr\u00e9fixe\",\"11\":\"suffixe\",\"12\":\"interjection\",\"13\":\"onomatop\u00e9e\",\"14\":\"particule\",\"15\":\"syntagme\",\"16\":\"structure fixe\",\"17\":\"verbe s\u00e9parable\",\"18\":\"verbe s\u00e9parable\", \"19\":\"verbe auxiliaire\"}"
    val it: String = "{\"1\":\"sostantivo\",\"2\":\"pronome\",\"3\":\"numerale\",\"4\":\"classificatore\",\"5\":\"verbo\",\"6\":\"aggettivo\",\"7\":\"avverbio\",\"8\":\"preposizione\",\"9\":\"congiunzione\",\"10\":\"prefisso\",\"11\":\"suffisso\",\"12\":\"interiezione\",\"13\":\"onomatopea\",\"14\":\"particella\",\"15\":\"locuzione\",\"16\":\"struttura fissa\",\"17\":\"verbo separabile\",\"18\":\"verbo separabile\",\"19\":\"verbo ausiliare\"}"
    val ar: String = "{\"1\":\"\u0627\u0633\u0645\",\"2\":\"\u0636\u0645\u064a\u0631\",\"3\":\"\u0639\u062f\u062f\",\"4\":\"\u0643\u0644\u0645\u0629 \u0643\u0645\u064a\u0629\",\"5\":\"\u0641\u0639\u0644\",\"6\":\"\u0635\u0641\u0629\",\"7\":\"\u0638\u0631\u0641\",\"8\":\"\u062d\u0631\u0641 \u062c\u0631\",\"9\":\"\u062d\u0631\u0641 \u0639\u0637\u0641\",\"10\":\"\u0628\u0627\u062f\u0626\u0629\",\"11\":\"\u0644\u0627\u062d\u0642\u0629\",\"12\":\"\u0623\u062f\u0627\u0629 \u062a\u0639\u062c\u0628\",\"13\":\"\u0645\u062d\u0627\u0643\u0627\u0629 \u0635\u0648\u062a\u064a\u0629\",\"14\":\"\u0623\u062f\u0627\u0629\",\"15\":\"\u0639\u0628\u0627\u0631\u0629\",\"16\":\"\u062a\u0631\u0643\u064a\u0628 \u062b\u0627\u0628\u062a\",\"17\":\"\u0641\u0639\u0644 \u0645\u0631\u0643\u0628\",\"18\":\"\u0641\u0639\u0644 \u0645\u0631\u0643\u0628\", \"19\":\"\u0641\u0639\u0644 \u0645\u0633\u0627\u0639\u062f\"}"
    val es: String = "{\"1\":\"sustantivo\",\"2\":\"pronombre\",\"3\":\"numeral\",\"4\":\"clasificador\",\"5\":\"verbo\",\"6\":\"adjetivo\",\"7\":\"adverbio\",\"8\":\"preposici\u00f3n\",\"9\":\"conjunci\u00f3n\",\"10\":\"prefijo\",\"11\":\"sufijo\",\"12\":\"interjecci\u00f3n\",\"13\":\"onomatopeya\",\"14\":\"part\u00edcula\",\"15\":\"frase\",\"16\":\"estructura fija\",\"17\":\"verbo separable\",\"18\":\"verbo separable\", \"19\":\"verbo auxiliar\", \"20\":\"cuantificador\"}"

    /**
     * Exact, case-sensitive lookup from language code to table, with twelve entries, one per table
     * above. For example "en" finds a table, while "EN" or "en-US" does not, and loadLabels then
     * returns an empty map.
     */
    val map: Map<String, String> = mapOf(
        "en" to en,
        "ja" to ja,
        "ko" to ko,
        "vi" to vi,
        "th" to th,
        "de" to de,
        "ru" to ru,
        "id" to id,
        "fr" to fr,
        "it" to it,
        "ar" to ar,
        "es" to es,
    )

    /** Returns id → label for [lang] (empty if [lang] has no table). */
    fun loadLabels(lang: String): Map<Int, String> {
        // Tries three sources in order: the cache, then the fixed table, then the literal "{}".
        // The also block runs only when map has the code, so only real tables are cached. Trace
        // for "ja" on a cold cache: the cache gives null, map gives the ja string, that string is
        // put under "ja" and becomes raw. Trace for "xx": both lookups give null, raw becomes
        // "{}", nothing is stored, and the result is an empty map.
        val raw = cache.get(lang) ?: map[lang]?.also { cache.put(lang, it) } ?: "{}"
        // Parses raw into a map of string keys to string values, then rebuilds it with Int keys,
        // so the caller gets a new map on each call. toInt succeeds on every key in the tables
        // above because each one is a plain decimal string. For example "10" becomes 10, and an en
        // table parse yields ids 1 to 20. For "{}" there are no keys to convert, so the result is
        // empty.
        return JsonUtils.fromJsonMap(raw, String::class.java)
            .mapKeys { it.key.toInt() } // JSON keys are strings; Kotlin Map<Int, _>
    }
}
