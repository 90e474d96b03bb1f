package com.teltatro.data.bean.unproguard.charlesson

import android.content.Context
import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.data.bean.unproguard.common.TextTranslation
import com.teltatro.data.bean.unproguard.common.WordEntry2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.common.NumberUtils
import com.zalsalix.ext.realText
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

class CharLessonModel : Serializable, ResourceGetter {
    var chars: List<CharacterInfo2> = ArrayList()
        private set
    var usedChars: List<CharacterInfo2> = mutableListOf()
    var usedComponents: List<ComponentInfo> = mutableListOf()
    var components: List<ComponentInfo> = ArrayList()
    var practiceDecompositions: Map<String, CharPracticeDecomposition> = mutableMapOf()
    class StrokeItem(var stroke: TextTranslation = TextTranslation()) : QuestionModelBase() {
    }

    class TextListResource(var text: List<String> = listOf()) : QuestionModelBase() {
    }

    companion object {

        private fun getWritingPracticeResources(w: CharacterInfo2, cid: String): List<MediaSource> {
            val out = mutableListOf<MediaSource>()
            // The pronunciation resource is added only when pron has text, and the mnemonic only
            // when it has an image, so the result may be empty.
            if (w.pron.isNotBlank()) {
                out.add(getCharResource(w, cid))
            }
            if (!w.mnemonic.image.isNullOrBlank()) {
                out.add(getMnemonicResource(w.mnemonic, cid))
            }
            return out
        }

        private fun buildCompoundQuestions(model: CharLessonModel, cid: String, chars: List<CharacterInfo2>, reps: List<CharacterInfo2>): List<Question2> {
            // Only an empty reps list stops here. If every rep has blank text, the key-components
            // question can still be the sole output.
            if (reps.isEmpty()) {
                return emptyList()
            }
            val out = mutableListOf<Question2>()
            // Components with blank ids are left out so the joined uid has no empty segments.
            val keyComponents = model.keyComponents.filter { it.id.isNotBlank() }
            if (keyComponents.isNotEmpty()) {
                out.add(
                    buildQuestion(
                        cid,
                        3050,
                        ComponentsLesson(keyComponents),
                        keyComponents.joinToString("/") { it.id }
                    )
                )
            }
            val reviewChars = reps.filter { it.realText.isNotBlank() }
            splitPracticeGroups(reviewChars, 3).forEach { group ->
                out.add(
                    buildQuestion(
                        cid,
                        3044,
                        TextListResource(group.map { it.realText }),
                        group.joinToString("/") { it.id }
                    )
                )
                group.forEach { word ->
                    out.add(buildQuestion(cid, 3045, CharSampleResources(word, chars), word.id))
                    completeComponents(model, word)?.let { components ->
                        out.add(buildQuestion(cid, 3051, CharComponentsLesson(word, components), word.id))
                    }
                    buildQ3052(model, cid, word, compoundChapterIndex = 1)?.let { out.add(it) }
                }
                // Chapter 2 questions come only after every word in the group has had its chapter
                // 1 steps, so the two chapters are never adjacent for one word.
                group.forEach { word ->
                    buildQ3052(model, cid, word, compoundChapterIndex = 2)?.let { out.add(it) }
                }
            }
            // These groups come from a shuffled copy, so their membership is independent of the
            // groups of three built above.
            splitPracticeGroups(reviewChars.shuffled(NumberUtils.getRandomSeed()), 5).forEach { group ->
                out.add(
                    buildQuestion(
                        cid,
                        3005,
                        MnemonicOptionsQuestion(1, group.map { it.toQ3005Character() }),
                        group.joinToString("/") { it.id }
                    )
                )
            }
            return out
        }

        private fun buildQ3052(
            model: CharLessonModel,
            cid: String,
            word: CharacterInfo2,
            compoundChapterIndex: Int
        ): Question2? {
            // Without a decomposition, or with a shape CharDecomposition does not support, no 3052
            // question is produced for that chapter.
            val decomposition = model.practiceDecompositions[word.id] ?: return null
            val components = decomposition.components
            val shape = decomposition.shape
            if (!CharDecomposition.isSupportedShape(shape)) {
                return null
            }
            return buildQuestion(
                cid,
                3052,
                CharDecomposition(
                    word,
                    compoundChapterIndex,
                    shape,
                    components,
                    model.usedComponents,
                    model.keyComponents,
                    model.usedChars
                ),
                word.id
            )
        }

        private fun buildQuestion(cid: String, mid: Int, model: QuestionModelBase, uid: String? = null): Question2 {
            // This sets the cid on the passed model object itself, so a model should not be shared
            // between questions of different cids.
            model.currentCid = cid
            return Question2().also {
                it.MId = mid
                it.Model = model
                it.Uid = uid
            }
        }

        private fun buildSimpleQuestions(cid: String, chars: List<CharacterInfo2>, model: CharLessonModel, reps: List<CharacterInfo2>): List<Question2> {
            val reviewChars = reps.filter { it.realText.isNotBlank() }
            if (reviewChars.isEmpty()) {
                return emptyList()
            }
            val out = mutableListOf<Question2>()
            out.add(
                buildQuestion(
                    cid,
                    3044,
                    TextListResource(reviewChars.map { it.realText }),
                    reviewChars.joinToString("/") { it.id }
                )
            )
            // Each character gets its 3045 to 3048 steps together; the 3049 questions for all
            // characters follow in a separate pass.
            reviewChars.forEach { w ->
                out.add(buildQuestion(cid, 3045, CharSampleResources(w, chars), w.id))
                out.add(buildQuestion(cid, 3046, CharMnemonicResources(w), w.id))
                out.add(buildQuestion(cid, 3047, WritingPracticeResource(w), w.id))
                out.add(buildQuestion(cid, 3048, WritingPracticeAltResource(w), w.id))
            }
            reviewChars.forEach { w ->
                out.add(buildQuestion(cid, 3049, CharQuestion(w, model.chars), w.id))
            }
            // Unlike the compound path, this single 3005 question covers every review character,
            // unshuffled and ungrouped.
            out.add(buildQuestion(
                cid,
                3005,
                MnemonicOptionsQuestion(1, reviewChars.map { it.toQ3005Character() }),
                reviewChars.joinToString("/") { it.id }
            ))
            return out
        }

        // Only decompositions with 2 to 4 components are used.
        private fun completeComponents(model: CharLessonModel, w: CharacterInfo2): List<CharPracticeComponent>? {
            val decomposition = model.practiceDecompositions[w.id]
            val components = decomposition?.components ?: return null
            if (components.size < 2 || components.size >= 5) {
                return null
            }
            return components
        }

        private fun <T> parseList(array: JSONArray, clazz: Class<T>): List<T> {
            val out = mutableListOf<T>()
            (0 until array.length()).forEach { index ->
                val item = array.optJSONObject(index) ?: return@forEach
                runCatching {
                    JsonUtils.fromJson(item.toString(), clazz)
                }.getOrNull()?.let { out.add(it) }
            }
            return out
        }

        private fun <T> parseOptionalList(obj: JSONObject, key: String, clazz: Class<T>): List<T> {
            // A missing key, or a value that is not an array, gives an empty list.
            val array = obj.optJSONArray(key) ?: return emptyList()
            return parseList(array, clazz)
        }

        private fun CharacterInfo2.toQ3005Character(): WordEntry2 =
            WordEntry2().apply {
                Txt = realText
                // The labels make these values come from the character rather than from members of
                // the WordEntry2 being built.
                Pinyin = this@toQ3005Character.pinyin
                Pron = this@toQ3005Character.pron
                Trans = this@toQ3005Character.trans
                Mnemonic = this@toQ3005Character.mnemonic
            }

        // Groups hold at most defaultSize items; a remainder up to twice that size is split into two halves.
        private fun splitPracticeGroups(values: List<CharacterInfo2>, defaultSize: Int): List<List<CharacterInfo2>> {
            val out = mutableListOf<List<CharacterInfo2>>()
            var start = 0
            while (start < values.size) {
                val remaining = values.size - start
                val groupSize = when {
                    remaining <= defaultSize -> remaining
                    // Worked example with defaultSize 3 and seven items: 7 > 6 takes 3, then 4
                    // splits as (4+1)/2 = 2 and 2, giving 3, 2, 2. An odd remainder puts the
                    // larger half first, and an empty list yields no groups.
                    remaining <= defaultSize * 2 -> (remaining + 1) / 2
                    else -> defaultSize
                }
                val end = start + groupSize
                // Each group is a subList view sharing the backing list rather than a separate
                // copy.
                out.add(values.subList(start, end))
                start = end
            }
            return out
        }

        fun getAnimationJson(context: Context, path: String): String {
            val json = FileUtils2.readStringFromFile(path);
            return json;
        }
    }
}
