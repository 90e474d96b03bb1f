package com.teltatro.data.bean.unproguard.charlesson

import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.TextTranslation
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter
import com.teltatro.utils.common.NumberUtils
import com.zalsalix.ext.getRealText
import java.io.Serializable
import java.util.ArrayList

// Nested question types for strokes, characters and components, with their resource lists
// and distractor generation.
class CharLessonModel : Serializable, ResourceGetter {

    /**
     * Not serialized, so it must be set again after deserialization.
     */
    @Transient
    override var currentCid: String = ""

    var components: List<ComponentInfo> = ArrayList()

    class StrokeItem (
            var stroke: TextTranslation = TextTranslation()
    ) : QuestionModelBase() {

    }

    class CharQuestion (
            var char: CharacterInfo2 = CharacterInfo2(),
            var lessonChars: List<CharacterInfo2> = emptyList()
    ) : QuestionModelBase() {

        /**
         * Returns up to three distinct strings, none equal to the answer. The result can be
         * shorter when the lesson offers too few candidates.
         */
        fun generateDistractors(): List<String> {
            val answerCandidate = char.getRealText()
            val answer = answerCandidate

            val rand = NumberUtils.getRandomSeed()
            // Every shuffle shares one random source. Similars are the answer's own look-alikes,
            // so they make the hardest distractors.
            val similars = char.similars.orEmpty()
                    .filter { it.isNotBlank() && it != answerCandidate }
                    .toList().shuffled(rand)

            // Lesson characters are grouped by text, so duplicates merge and their similars are
            // pooled. The answer, blank entries and the key itself are dropped from each pool.
            val incorrectChars = lessonChars
                    .filter { it.getRealText().isNotBlank() && it.getRealText() != answer }
                    .groupBy{ it.getRealText() }
                    .map {
                        Pair(
                                it.key,
                                it.value.flatMap { x -> x.similars.orEmpty() }
                                        .filter { x -> x.isNotBlank() && x != answer && x != it.key }
                                        .toList()
                                        .shuffled(rand)
                        )
                    }
                    .shuffled(rand)

            // Prefers a set of one lesson character, one similar of the answer, and one similar of
            // that character. The filters and the inequality checks keep all three distinct and
            // unequal to the answer.
            incorrectChars.forEach {
                val char1 = it.first
                val moreImages = it.second
                similars.forEach { similar ->
                    if (char1 != similar) {
                        val moreImage = moreImages.firstOrNull { x -> x != similar }
                        if (moreImage != null) {
                            return listOf(char1, similar, moreImage)
                        }
                    }
                }
            }


            // Fallback when no such triple exists. A set keeps the picks unique while they fill up
            // to three.
            val lastImages = mutableSetOf<String>()
            val last = incorrectChars.lastOrNull()
            if (last != null) {
                val lastKey = (last.first)
                lastImages.add(lastKey)
            }
            val firstAnswerCandidate = similars.firstOrNull { !lastImages.contains(it) }
            if (firstAnswerCandidate != null) {
                lastImages.add(firstAnswerCandidate)
            }

            if (last != null) {
                val lastValue = (last.second)
                val lastValue2 = lastValue.firstOrNull { !lastImages.contains(it) }
                if (lastValue2 != null) {
                    lastImages.add(lastValue2)
                }
            }

            // This pool never holds the answer, because every source list has already excluded it.
            val allIncorrect = incorrectChars.flatMap {
                val others = it.second
                listOf(it.first) + others
            }
            (similars + allIncorrect).toList().shuffled(rand).forEach {
                // Only skips adding once three are held; the loop still runs to the end.
                if (lastImages.size == 3) {
                    return@forEach
                }
                lastImages.add(it)
            }

            return lastImages.toList()
        }

        /**
         * Returns 0 when the choice matches the answer and 2 otherwise, including non-string
         * input.
         */
        override fun checkState(o: Any?): Int {
            return if (o is String) {
                if (o == char.getRealText()) {
                    0
                } else {
                    2
                }
            } else {
                2
            }
        }

        override fun provideResources(): List<MediaSource> {
            return if (char.pron.isNotBlank()) {
                listOf(
                        getCharResource(char, currentCid)
                )
            } else {
                emptyList()
            }
        }
    }

    class ComponentsLesson(
            var components: List<ComponentInfo> = emptyList()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return components
                    .flatMap {
                        val res = ArrayList<MediaSource>()
                        val componentResource = getComponentResource(it, currentCid)
                        if (componentResource != null) {
                            res.add(componentResource)
                        }

                        val mnemonic = it.mnemonic
                        // A non-blank image implies a non-null mnemonic, so the forced unwrap
                        // holds.
                        if (mnemonic?.image.orEmpty().isNotBlank()) {
                            val mnemonicResource = getMnemonicResource(mnemonic!!, currentCid)
                            res.add(mnemonicResource)
                        }

                        return@flatMap res
                    }
                    .toList()
        }
    }

    class CharComponentsLesson(
            var char: CharacterInfo2 = CharacterInfo2(),
            var components: List<CharPracticeComponent> = emptyList()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return if (char.pron.isNotBlank()) {
                listOf(
                        getCharResource(char, currentCid)
                )
            } else {
                emptyList()
            }
        }
    }

}
