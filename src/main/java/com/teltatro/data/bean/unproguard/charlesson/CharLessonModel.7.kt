package com.teltatro.data.bean.unproguard.charlesson

import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.CharacterDecomposition
import com.teltatro.data.bean.unproguard.common.TextTranslation
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.PinyinChoiceUtils
import java.io.Serializable

data class CharLessonModel (
    val task: TaskG?,
    val cid: String?,
) : Serializable, ResourceGetter {

    private var components: MutableList<ComponentInfo> = mutableListOf()

    /**
     * ************************************ Lesson Step models *****************************************
     */

    class StrokeDisplayQ(var stroke: TextTranslation = TextTranslation()) : QuestionModelBase() {}

    class StrokeItem(var stroke: TextTranslation = TextTranslation()) : QuestionModelBase() {}

    class WordChoiceQuestion(
        var word: CharPracticeWord = CharPracticeWord(),
        var options: List<String> = emptyList(),
        var fromHanziBook: Boolean = false
    ) : QuestionModelBase() {

        /**
         * This is computed once from the word passed at construction. Assigning a new word later
         * does not update it.
         */
        var forbiddenInputMode = word.checkComponent();

        override fun provideResources(): List<MediaSource?> {
            return word.provideResources(currentCid)
        }

        // 0 when the answer matches the word, 2 otherwise
        override fun checkState(answer: Any?): Int {
            if (answer is String) {
                return if (answer == word.text) {
                    0
                } else {
                    2
                }
            }

            return 2
        }

    }

    class WordPinyinInput(var word: CharPracticeWord = CharPracticeWord()) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource?> {
            return word.provideResources(currentCid)
        }

        override fun checkState(answer: Any?): Int {
            if (answer is String) {
                // Copies the practice word's text, pron and pinyin into a Word so the shared
                // pinyin checker can grade it. Its result is returned unchanged.
                val w = Word()
                w.Txt = word.text;
                w.Pron = word.pron;
                w.Pinyin = word.pinyin;

                return ChineseTextUtils.checkPinyinAnswer(answer, w);
            }

            // Any answer that is not a String scores 2.
            return 2
        }

        fun providePinyinSegment(): List<String> {
            // Keys are built from the word's pinyin with the application context rather than a
            // screen context.
            return PinyinChoiceUtils.generateWordPinyinKeyList(
                MainApplication.getContext(),
                word.pinyin,
                true
            )
        }
    }

    class WordOptionsQuestion(
        var word: CharPracticeWord = CharPracticeWord(),
        var options: List<String> = emptyList(),
        var fromHanziBook: Boolean = false
    ) : QuestionModelBase() {

        // 0 when the answer matches the word, 2 otherwise
        override fun checkState(answer: Any?): Int {
            if (answer is String) {
                return if (answer == word.text) {
                    0
                } else {
                    2
                }
            }

            return 2
        }

        override fun provideResources(): List<MediaSource?> {
            return word.provideResources(currentCid)
        }

    }

    class CharPronunciation(var char: CharacterDecomposition = CharacterDecomposition()) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource?> {
            // get pron source for every split.
            // add sources to the priorityResource.
            val priorityResource = mutableListOf<MediaSource?>();

            // The character's own pron goes first so it leads the resource list.
            if (char.pron != null) {
                priorityResource.add(getPronResource(char.pron!!, currentCid))
            }

            // The mapNotNull result is discarded; the lambda runs only for its add calls. Split
            // prons follow the character's own pron, in split order, so the whole character's
            // sound is listed first.
            char.splits.mapNotNull {
                if (it.pron !== null) {
                    priorityResource.add(getPronResource(it.pron!!, currentCid));
                }
            }

            return priorityResource;
        }
    }

    class CharSubtypeQuestion(
        var subtype: Int = 1,
        var char: CharacterDecomposition = CharacterDecomposition()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource?> {
            // get pron source for every split.
            // add sources to the priorityResource.
            val priorityResource = mutableListOf<MediaSource?>();

            if (char.pron != null) {
                priorityResource.add(getPronResource(char.pron!!, currentCid))
            }

            char.splits.mapNotNull {
                if (it.pron !== null) {
                    priorityResource.add(getPronResource(it.pron!!, currentCid));
                }
            }

            return priorityResource;
        }
    }

    class CharComponentsQuestion(
        var options: List<String> = emptyList(),
        var char: CharacterDecomposition = CharacterDecomposition()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource?> {
            val priorityResource = mutableListOf<MediaSource?>();
            if (char.pron != null) {
                priorityResource.add(getPronResource(char.pron!!, currentCid))
            }
            return priorityResource
        }

        // 0 when the answer equals the joined component ids, 2 otherwise
        override fun checkState(answer: Any?): Int {
            // Ids are joined in component order with no separator, so ids a and b expect exactly
            // "ab". The answer "ba" scores 2.
            val correctComponent = char.components.joinToString(separator = "", transform = { it.component.id });
            if (answer is String) {
                return if (answer == correctComponent) {
                    0
                } else {
                    2
                }
            }
            return 2
        }
    }

    class CharComponentListQuestion(
        var options: List<String> = emptyList(),
        var char: CharacterDecomposition = CharacterDecomposition()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource?> {
            val priorityResource = mutableListOf<MediaSource?>();
            if (char.pron != null) {
                priorityResource.add(getPronResource(char.pron!!, currentCid))
            }
            return priorityResource
        }

        // 0 when the answer holds the same component ids in any order, 2 otherwise
        override fun checkState(answer: Any?): Int {
            val components = char.components.map {
                it.component.id
            }.toList();

            if (answer is List<*>) {
                // Comparing set differences both ways ignores order and duplicates. Ids [a, b, a]
                // and answer [b, a] give 0, and an empty answer matches only when there are no
                // components.
                val c1 = components.subtract(answer).isEmpty();
                val c2 = answer.subtract(components).isEmpty();

                if (c1 && c2) {
                    return 0
                }
            }

            return 2
        }
    }

    /**
     * Both constructors assign all three fields. The no-argument one leaves empty strings and a
     * default decomposition.
     */
    class CharAnimationQuestion : QuestionModelBase {
        var animation: String
        var glyph: String
        var char: CharacterDecomposition

        constructor() : super() {
            animation = ""
            glyph = ""
            char = CharacterDecomposition()
        }

        /**
         * Arguments are positional: the first becomes the animation and the second the glyph.
         * Swapping them requests the wrong resource type.
         */
        constructor(
            animtion1: String,
            animtion2: String,
            char: CharacterDecomposition
        ) : super() {
            this.char = char
            animation = animtion1
            glyph = animtion2
        }

        override fun provideResources(): List<MediaSource?> {
            val priorityResource = mutableListOf<MediaSource?>();

            // Animation and glyph are always listed, in that order. Mnemonic and pron are appended
            // only when set.
            priorityResource.add(getAnimationResource(animation, currentCid));
            priorityResource.add(getImageResource(glyph, currentCid));

            if (char.mnemonic !== null) {
                priorityResource.add(getMnemonicResource(char.mnemonic!!, currentCid))
            }

            if (char.pron != null) {
                priorityResource.add(getPronResource(char.pron!!, currentCid))
            }

            return priorityResource;
        }
    }

}
