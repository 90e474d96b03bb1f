package com.teltatro.data.bean.unproguard.charlesson

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.common.TextTranslation
import com.teltatro.data.bean.unproguard.common.WordEntry2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter
import java.io.Serializable

// Character lesson model; the nested classes are its question and stroke steps,
// which supply their media resources and check answers.
class CharLessonModel (
    @SerializedName("lesson") val lesson: HWLessonInfo,
    @SerializedName("steps") val steps: List<QuestionModel>
) : Serializable, ResourceGetter {

    class IntroAnimationQuestion(
        var animation: String = "",
        var char: WordEntry2 = WordEntry2(),
        var intro: String = ""
    ) : QuestionModelBase() {
        /**
         * The animation resource comes before the character resource, and both use the current
         * cid.
         */
        override fun provideResources(): List<MediaSource> {
            return listOf(
                getAnimationResource(animation, currentCid),
                getCharResource(char, currentCid)
            )
        }
    }

    /**
     * This class overrides nothing, so grading and resources come entirely from QuestionModelBase.
     */
    class ComponentDisplayModel(
        var component: ComponentInfo = ComponentInfo()
    ) : QuestionModelBase() {

    }


    class CharOptionsQuestion(
        var char: WordEntry2 = WordEntry2(),
        var options: List<String> = listOf()
    ) : QuestionModelBase() {
    }

    class ChoiceCharQuestion(
        var char: WordEntry2 = WordEntry2(),
        var options: List<String> = listOf()
    ) : QuestionModelBase() {
        /**
         * The context is not used; grading depends only on the result.
         */
        override fun checkState(result: Any?, context: Context?): Int {
            return checkState(result)
        }

        // 0 when the chosen option is the answer, 2 otherwise
        override fun checkState(result: Any?): Int {
            // Only a TextSegment flagged as the answer passes. A plain String, null or any other
            // type scores 2, unlike the string-matched questions below.
            if (result is TextSegment && result.isAnswer) {
                return 0
            }
            return 2
        }

        override fun provideResources(): List<MediaSource> {
            return listOf(getCharResource(char, currentCid))
        }
    }

    class MnemonicOptionsQuestion (
        var subtype: Int? = null,
        var options: List<WordEntry2> = listOf()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            // Only subtype 3 exposes mnemonic media; a null or any other subtype returns an empty
            // list, so nothing is fetched for this question.
            if (subtype == null || subtype != 3) {
                return listOf()
            }
            return options.mapNotNull {
                com.teltatro.data.bean.unproguard.common.Mnemonic?.let { mnemonic -> getMnemonicResource(mnemonic, currentCid) }
            }
        }
    }

    class SubtypeChoiceQuestion(
        var subtype: Int? = null,
        var char: WordEntry2 = WordEntry2(),
        var options: List<String> = listOf()
    ) : QuestionModelBase() {
        override fun checkState(result: Any?, context: Context?): Int {
            return checkState(result)
        }

        override fun checkState(result: Any?): Int {
            // Grading compares the result with the character's Trans, not with the options list,
            // and does not depend on subtype. A null or non-String result scores 2.
            if (result is String && result == char.Trans) {
                return 0
            }
            return 2
        }

        override fun provideResources(): List<MediaSource> {
            return listOf(getCharResource(char, currentCid))
        }
    }

    class TransChoiceQuestion(
        var char: WordEntry2 = WordEntry2(),
        var options: List<String> = listOf()
    ) : QuestionModelBase() {
        override fun checkState(result: Any?, context: Context?): Int {
            return checkState(result)
        }

        override fun checkState(result: Any?): Int {
            if (result is String && result == char.Trans) {
                return 0
            }
            return 2
        }

        override fun provideResources(): List<MediaSource> {
            return listOf(getCharResource(char, currentCid))
        }
    }

    /**
     * Like the other stroke models below, this class only carries a stroke and adds no behaviour
     * of its own.
     */
    class StrokeItem (
        var stroke: TextTranslation = TextTranslation()
    ) : QuestionModelBase() {

    }

    class StrokeDrawModel(
        var stroke: TextTranslation = TextTranslation()
    ) : QuestionModelBase() {
    }

    class StrokeDisplayQ(
        var stroke: TextTranslation = TextTranslation()
    ) : QuestionModelBase() {
    }

    class  StrokeAnswerQuestion(
        var char: WordEntry2 = WordEntry2(),
        var stroke: TextTranslation = TextTranslation(),
        var options: List<String> = listOf(),
        var answer: String = "",
        var strokeIndices: List<Int> = listOf()
    ) : QuestionModelBase() {
        override fun checkState(result: Any?, context: Context?): Int {
            return checkState(result)
        }
        override fun checkState(result: Any?): Int {
            // The result must equal answer exactly. strokeIndices and options play no part in
            // grading.
            if (result is String && result == answer) {
                return 0
            }
            return 2
        }
    }


    // The stroke is accepted by the constructor but not kept.
    class  NestedStrokeIndexQuestion(
        var char: WordEntry2 = WordEntry2(),
        stroke: TextTranslation = TextTranslation(),
        var options: List<String> = listOf(),
        var answer: String = "",
        var strokeIndices: List<List<Int>> = listOf()
    ) : QuestionModelBase() {
        override fun checkState(result: Any?, context: Context?): Int {
            return checkState(result)
        }

        /**
         * The same exact match on answer applies; the nested strokeIndices are not consulted.
         */
        override fun checkState(result: Any?): Int {
            if (result is String && result == answer) {
                return 0
            }
            return 2
        }
    }

}
