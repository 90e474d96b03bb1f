/*
 * Builds a randomized tone-practice lesson from a JSON question bank bundled in the app assets.
 * The bank is parsed once into a cache keyed by question type and then by group, each group
 * holding pinyin/pronunciation pairs. buildQuestionSet parses the topic id, draws fixed counts per
 * group for the lesson type, and wraps each pair in a Question2 carrying a Tone7Model with one
 * item per syllable. Each call makes a fresh round id that prefixes every question uuid.
 */
package com.teltatro.zalnevio

import android.content.Context
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.data.bean.unproguard.common.Word
import org.json.JSONObject
import zalnevio.PinyinItem
import zalnevio.Tone7Model
import zalnevio.ZalneVioModel
import java.util.UUID

object ToneQuestionManager {
    /**
     * Filled by the first load and returned as is afterwards; within each group, pairs are
     * deduplicated by pinyin.
     */
    private var cache: Map<String, Map<String, List<Pair<String, String>>>>? = null

    /**
     * The cache check and the parse run under one lock, so concurrent first calls cannot both
     * parse the file.
     */
    @Synchronized
    private fun loadQuestionBank(context: Context) = cache ?: run {
        val json = JSONObject(
            context.assets.open("tone/question_bank.json")
                .bufferedReader().use { it.readText() }
        )
        // Only these five types are read, and getJSONObject throws if any of them is absent.
        listOf("monoEasy", "monoHard", "di", "tri", "poly").associateWith { type ->
            json.getJSONObject(type).keys().asSequence().toList().associateWith { key ->
                json.getJSONObject(type).getJSONArray(key).let { array ->
                    (0 until array.length()).map {
                        // Only the Pinyin and Pron of each converted entry are kept.
                        ZalneVioPackageConverter.buildPinyin(array.getString(it)).let { word ->
                            word.Pinyin to word.Pron
                        }
                    }.distinctBy { it.first }
                }
            }
        }.also { cache = it }
    }

    fun buildQuestionSet(context: Context, topicId: String): ZalneVioModel {
        val topic = ToneTopicId.parse(topicId)
        // Intro topics are rejected with an IllegalArgumentException.
        require(!topic.isIntro) { "Intro models are supplied by bundled lesson content" }
        val bank = loadQuestionBank(context)
        // Without a key, pool every group except the "3-3" ones
        fun candidates(type: String, key: String? = null) =
            key?.let { bank.getValue(type).getValue(it) }
                ?: bank.getValue(type).filterKeys { !it.contains("3-3") }.values.flatten()
                    .distinctBy { it.first }

        fun pick(type: String, key: String?, count: Int): List<Pair<String, String>> {
            val pool = candidates(type, key)
            // Fails rather than returning fewer; for example, di group "2-4" needs at least 3
            // entries.
            require(pool.size >= count) { "Insufficient $type/$key candidates" }
            return pool.shuffled().take(count)
        }

        // Mono and di lists are shuffled so their groups interleave, while poly keeps every tri
        // entry before the poly ones.
        val pairs = buildList {
            when (topic.lessonType) {
                "mono" -> {
                    // Only indexes 1 and 2 are accepted, and index 1 draws from monoEasy; groups
                    // "1" to "4" at 4 each give 16 questions.
                    require(topic.index in 1..<3)
                    for (index in 1..4) {
                        addAll(
                            pick(
                                type = if (topic.index == 1) "monoEasy" else "monoHard",
                                key = index.toString(),
                                count = 4,
                            )
                        )
                    }
                }

                "di" -> {
                    require(topic.index in 1..<4)
                    addAll(
                        if (topic.index < 3) {
                            // These counts sum to 16, the same total as the 8 groups at 2 each for
                            // index 3.
                            mapOf(
                                "1-1" to 2, "1-2" to 2, "1-4" to 2,
                                "2-1" to 2, "2-4" to 3, "4-2" to 3, "4-4" to 2,
                            )
                        } else {
                            listOf("1-3", "2-2", "2-3", "3-1", "3-2", "3-4", "4-1", "4-3")
                                .associateWith { 2 }
                        }.flatMap { (key, count) -> pick("di", key, count) }
                    )
                }

                "poly" -> {
                    // Draws 11 tri and 5 poly entries from pools that merge all non-"3-3" groups,
                    // 16 in total.
                    require(topic.index == 1)
                    addAll(pick("tri", null, 11))
                    addAll(pick("poly", null, 5))
                }

                else -> error("Unsupported Tone topic: $topicId")
            }
        }.let { if (topic.lessonType != "poly") it.shuffled() else it }

        val roundId = UUID.randomUUID().toString()
        return ZalneVioModel().also { lesson ->
            lesson.lid = topicId
            lesson.roundId = roundId
            lesson.question = pairs.mapIndexed { index, (pinyin, pron) ->
                val characters = pinyin.trim().split(Regex("\\s+"))
                val pronunciations = pron.trim().split(Regex("\\s+"))
                // Syllables and pronunciations pair up by position, so their counts must match,
                // from 1 to 4.
                require(characters.size == pronunciations.size && characters.size in 1..4)
                // The focus syllable only matters in di lesson 1.
                val focus = characters.indices.random()
                Question2().apply {
                    MId = 7
                    // For example, the third question gets uuid "<roundId>-3" and Order 3.
                    uuid = "$roundId-${index + 1}"
                    Order = index + 1
                    LessonId = topicId
                    Type = 0
                    val toneModel = Tone7Model().apply {
                        word = Word().apply {
                            this.Pinyin = pinyin
                            Pron = pron
                        }
                        words = characters.indices.map { item ->
                            PinyinItem().apply {
                                word = Word().apply {
                                    Pinyin = characters[item]
                                    Pron = pronunciations[item]
                                }
                                // Only the focus syllable stays open in the first "di" lesson
                                state = if (topic.lessonType == "di" && topic.index == 1 && item != focus) 1 else 0
                            }
                        }
                    }
                    Model = toneModel
                    Uid = toneModel.createQuestionUid()
                }
            }.toMutableList()
        }
    }
}
