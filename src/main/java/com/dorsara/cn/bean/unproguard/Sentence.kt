/*
 * Models a sentence made of words of type T, built either through the five-argument constructor or
 * by streaming one JSON object through decode. It gathers per-word data (kp keys, char ids, media)
 * together with its own picture, sentence audio and translation-audio names, and turns itself into
 * Sentence2 or WordEntry display objects, converting substitutes recursively. Because words is
 * lateinit, provideAllKp, toRichSentence and requireResource with needWords must run only after
 * words has been assigned; provideCharIds is the only method that checks for this.
 */
package com.dorsara.cn.bean.unproguard

import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.AudioResource
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.CacheDirs
import com.zalsalix.ext.decodeSentence
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.process1NOTone
import app.prefs.ResourceUrls
import java.io.Serializable

class Sentence<T : IWord> : Serializable, CharIdProvider {
    var order: Int = 0
    var uid: String? = null
    /**
     * 图片文件名称
     */
    var picFilename: String? = null
    /**
     * 音频文件名称
     */
    var audioFilename: String? = null
    var transAudio: String? = null


    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; decode
     * leaves it unassigned when the JSON has no "words" key.
     */
    lateinit var words: List<T>
    var trans: String? = null

    var authenticTrans: String? = null

    var acoustics: String? = null

    /**
     * Alternative sentences of the same word type; toRichSentence converts each of them with
     * isAnswer set to true.
     */
    var substitutes: List<Sentence<T>>? = null
    var gids: List<String>? = null
    var tags: List<Int>? = null

    /**
     * Groups of integer pairs read from triply nested JSON arrays, e.g. [[[0,1],[2,3]],[[4,5]]]
     * gives two groups: (0,1),(2,3) and (4,5).
     */
    var swappableIndices: List<List<Pair<Int, Int>>>? = null

    /**
     * Leaves words unassigned and every other field at its default; decode starts from this.
     */
    constructor()

    /**
     * order, uid, transAudio and the other fields not listed here keep their defaults.
     */
    constructor(
        picFilename: String?,
        audioFilename: String?,
        words: List<T>,
        trans: String?,
        substitutes: List<Sentence<T>>? = null
    ) : this() {
        this.audioFilename = audioFilename
        this.words = words
        this.trans = trans
        this.substitutes = substitutes
        this.picFilename = picFilename
    }

    /**
     * Each word's kps are appended to a list and toSet removes duplicates, e.g. words giving
     * ["a","b"] and ["b"] yield {"a","b"}.
     */
    fun provideAllKp(): Set<String> {
        val kps = ArrayList<String>()

        this.words.forEach {
            kps.addAll(it.provideAllKps())
        }

        return kps.toSet()
    }

    /**
     * @return 去重的charIds
     */
    override fun provideCharIds(): Set<String> {
        val charIds = mutableSetOf<String>()
        // Returns an empty set instead of throwing when words was never assigned.
        if (!this::words.isInitialized) return charIds
        words.forEach {
            charIds.addAll(it.provideCharIds())
        }
        return charIds
    }

    /**
     * Only FileName is filled in; every other AudioResource property keeps its default.
     */
    fun requireAudio(): AudioResource {
        val a = AudioResource().apply {
            FileName = audioFilename
        }
        return a
    }

    /**
     * The picture and sentence audio are always requested, while word resources and translation
     * audio are added only when their flags are set. Collecting into a set merges MediaSource
     * entries that compare equal.
     */
    fun requireResource(repo: ResourceRepo, needWords: Boolean = false, needTrans: Boolean = false): Set<MediaSource> {
        return mutableSetOf<MediaSource>().apply {
            addAll(repo.getImage(picFilename))
            addAll(repo.getAudio(audioFilename))
            if (needWords) {
                words.forEach {
                    addAll(it.provideResources(repo))
                }
            }
            if (needTrans) {
                addAll(repo.getTrans(transAudio))
            }
        }
    }

    /**
     * Same as the overload above, except that lessonPrefix is passed to the sentence-audio lookup
     * only; the image, word and translation lookups do not receive it.
     */
    fun requireResource(repo: ResourceRepo, lessonPrefix: String?, needWords: Boolean = false, needTrans: Boolean = false): Set<MediaSource> {

        return mutableSetOf<MediaSource>().apply {
            addAll(repo.getImage(picFilename))
            addAll(repo.getAudio(audioFilename, lessonPrefix))
            if (needWords) {
                words.forEach {
                    addAll(it.provideResources(repo))
                }
            }
            if (needTrans) {
                addAll(repo.getTrans(transAudio))
            }
        }
    }

    /**
     * Both paths are built by plain concatenation, so a null audioFilename is appended as the text
     * "null".
     */
    fun requireSceneLessonAudio(): PathUrlPair {

        return PathUrlPair(
                CacheDirs.getMediaAudioDir() + audioFilename,
                ResourceUrls.getMediaBaseUrl() + "/newhsk/audio/scene/" + audioFilename
        )
    }


    /**
     * Uses toRichSentence with its defaults, so the answer is not flagged as an answer and hint
     * processing runs.
     */
    fun toDisplayedAnswer(): WordEntry {
        return WordEntry().apply {
            sentence = toRichSentence()
            Trans = this@Sentence.trans
            HC3AuthenticTrans = this@Sentence.authenticTrans
        }
    }

    /**
     * The second apply runs only after every field, including subs, is set. needHint is passed
     * down to substitutes, so hint processing happens at each level. Null substitutes and
     * swappableIndices become empty lists.
     */
    fun toRichSentence(isAnswer: Boolean = false, needHint: Boolean = true): Sentence2 {
        return Sentence2().apply {
            Words = this@Sentence.words.map { it.toWord() }
            AudioFileName = this@Sentence.audioFilename
            Trans = this@Sentence.trans
            Id = this@Sentence.uid
            IsAnswer = isAnswer
            subs = this@Sentence.substitutes?.map {
                it.toRichSentence(isAnswer = true, needHint = needHint)
            } ?: emptyList()
            PicFileName = this@Sentence.picFilename
            HC3AuthenticTrans = this@Sentence.authenticTrans
            Acoustics = this@Sentence.acoustics
            swappableIndices = this@Sentence.swappableIndices ?: emptyList()
        }.apply {
            if (needHint) {
                process1NOTone()
            }
        }
    }

    companion object {
        /**
         * Reads one JSON object key by key, and keys may arrive in any order. A key that is absent
         * leaves its field at the default, and a repeated key overwrites the earlier value. Gson's
         * nextString expects a string or number token, so a JSON null for one of these fields
         * throws instead of producing null.
         */
        fun <T : IWord> decode(`in`: JsonReader): Sentence<T> {
            return Sentence<T>().apply {
                `in`.beginObject()
                while (`in`.hasNext()) {
                    when (`in`.nextName()) {
                        "words" -> {
                            words = mutableListOf<T>().apply {
                                `in`.beginArray()
                                while (`in`.hasNext()) {
                                    // Because T is erased, this cast is not checked here; a word
                                    // of another type would fail only where it is later used as T.
                                    add(`in`.decodeWord() as T)
                                }
                                `in`.endArray()
                            }
                        }
                        "trans" -> trans = `in`.nextString()
                        "audioFilename" -> audioFilename = `in`.nextString()
                        "picFilename" -> picFilename = `in`.nextString()
                        "acoustics" -> acoustics = `in`.nextString()
                        "authenticTrans" -> authenticTrans = `in`.nextString()
                        "substitutes" -> {
                            substitutes = mutableListOf<Sentence<T>>().apply {
                                `in`.beginArray()
                                while (`in`.hasNext()) {
                                    // Each nested entry is read through the decodeSentence
                                    // extension rather than by calling this function directly.
                                    add(`in`.decodeSentence<T>())
                                }
                                `in`.endArray()
                            }
                        }
                        "uid" -> uid = `in`.nextString()
                        "transAudio" -> transAudio = `in`.nextString()
                        "gids" -> {
                            gids = mutableListOf<String>().apply {
                                `in`.beginArray()
                                while (`in`.hasNext()) {
                                    add(`in`.nextString())
                                }
                                `in`.endArray()
                            }
                        }
                        "tags" -> {
                            // Gson's nextInt throws on non-integer values, such as 1.5.
                            tags = mutableListOf<Int>().apply {
                                `in`.beginArray()
                                while (`in`.hasNext()) {
                                    add(`in`.nextInt())
                                }
                                `in`.endArray()
                            }
                        }
                        "swappableIndices" -> {
                            swappableIndices = mutableListOf<List<Pair<Int, Int>>>().apply{
                                `in`.beginArray()
                                while (`in`.hasNext()) {
                                    val sub = mutableListOf<Pair<Int, Int>>().apply{
                                        `in`.beginArray()
                                        while (`in`.hasNext()) {
                                            // Each innermost array must hold exactly two ints;
                                            // Gson's endArray throws if anything remains before
                                            // the closing bracket.
                                            val pair = run {
                                                `in`.beginArray()
                                                val key = `in`.nextInt()
                                                val value = `in`.nextInt()
                                                `in`.endArray()
                                                key to value
                                            }
                                            add(pair)
                                        }
                                        `in`.endArray()
                                    }

                                    add(sub)
                                }
                                `in`.endArray()
                            }
                        }
                        else -> `in`.skipValue()
                    }
                }
                // Consumes the closing brace, leaving the reader just after this object so an
                // enclosing array loop can continue.
                `in`.endObject()
            }
        }
    }

}
