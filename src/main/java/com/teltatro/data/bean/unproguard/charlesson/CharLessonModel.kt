/*
 * Models one character lesson, built in one of two ways. parse reads a lesson JSON and turns each
 * question object into a QuestionModelBase subclass, chosen by its numeric MId. parsePractice
 * instead generates a question sequence from character and component lists. Many question models
 * override checkState to return 0 for an accepted answer and 2 otherwise. Each model's
 * provideResources lists the media it needs as local-path/URL pairs, built by the companion
 * helpers getPronResource, getAnimationResource, getImageResource and getMnemonicResource. The
 * course id stored in each model's currentCid decides which directories and base URLs those
 * helpers use, and "char_lesson" takes its own branch.
 */
package com.teltatro.data.bean.unproguard.charlesson

import com.teltatro.utils.CourseUtils
import android.content.Context
import com.teltatro.utils.JsonUtils
import java.io.Serializable
import org.json.JSONObject
import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.data.bean.unproguard.common.TextTranslation
import com.teltatro.data.bean.unproguard.common.WordEntry2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.common.NumberUtils
import com.zalsalix.ext.realText
import org.json.JSONArray
import androidx.annotation.WorkerThread
import prefs.SettingsHolder
import com.teltatro.charlesson.CharPracticeCompositionResolver
import com.teltatro.data.bean.unproguard.common.Mnemonic
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.business.CacheDirs
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.parseMediaResource
import org.json.JSONException
import com.google.gson.annotations.SerializedName
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.common.ContentBlock
import com.teltatro.data.bean.unproguard.common.FileAttachment
import com.teltatro.data.bean.unproguard.common.FileContent
import com.teltatro.data.bean.unproguard.common.TextNote
import com.zalsalix.ext.getRealText
import java.io.IOException
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.CharacterDecomposition
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.PinyinChoiceUtils
import app.recycler.ItemResource
import java.util.ArrayList

class CharLessonModel : Serializable, com.teltatro.data.bean.unproguard.interfaces.ResourceGetter {
    /**
     * Set by parse only when the JSON has a non-null "pv" value; otherwise it stays null.
     */
    var pv: Int? = null
    var lid: String = ""
    /**
     * The ordered question list that provideResources walks. parse appends in source order and
     * inserts the synthesized follow-up questions; parsePractice replaces the whole list.
     */
    var question: MutableList<com.teltatro.data.bean.unproguard.common.Question2> = ArrayList()
    /**
     * Filled by parse with the stroke of each MId 3007 question, in the order those questions
     * appear.
     */
    var strokes: MutableList<com.teltatro.data.bean.unproguard.common.TextTranslation> = ArrayList()
    /**
     * Filled by parse with the component of each MId 3013 question, in the order those questions
     * appear.
     */
    var components: MutableList<com.teltatro.data.bean.unproguard.common.ComponentInfo> = ArrayList()
    /**
     * keyComponents, usedComponents and usedChars are set by parsePractice from optional JSON
     * arrays. Each one is empty when its key is missing.
     */
    var keyComponents: List<com.teltatro.data.bean.unproguard.common.ComponentInfo> = ArrayList()
    var usedComponents: List<com.teltatro.data.bean.unproguard.common.ComponentInfo> = emptyList()
    var usedChars: List<com.teltatro.data.bean.unproguard.common.CharacterInfo2> = emptyList()
    var chars: List<com.teltatro.data.bean.unproguard.common.CharacterInfo2> = emptyList()
    /**
     * Keyed by character id and filled in parsePractice. buildQ3052 and completeComponents look a
     * character up here and produce nothing for a character with no entry.
     */
    var practiceDecompositions: Map<String, CharPracticeDecomposition> = emptyMap()
    /**
     * The default equals the id that the media helpers treat as their special branch.
     * parsePractice overwrites it with the cid it was given.
     */
    var practiceCourseId: String = "char_lesson"
    var id: String = ""
    var type: Int = 0
    var next: String? = null
    var nextTitle: String? = null
    var cid: String = ""
    var questions: MutableList<QuestionModelBase> = mutableListOf()

    /**
     * Only question models that are QuestionModelBase instances contribute. Their lists are
     * flattened, null entries are removed, and distinct drops repeats by equals, so two questions
     * that yield equal MediaSource values add it once.
     */
    override fun provideResources(): List<com.teltatro.data.bean.unproguard.interfaces.MediaSource> {
        return question
            .mapNotNull { it.Model as? QuestionModelBase }
            .map { it.provideResources() }
            .flatten()
            .filterNotNull()
            .distinct()
    }

    /**
     * This lesson model supplies no categorized resources, so callers always get null.
     */
    override fun provideDistinguishedResources(courseId: String, lessonId: String)
        : com.teltatro.data.bean.unproguard.interfaces.CategoryKps? {
        return null
    }

    /**
     * parse creates StrokeDrawModel (MId 3008) and StrokeItem (MId 3009) after each MId 3007
     * StrokeDisplayQ when hasPractice is set. All three hold the same stroke object.
     */
    class StrokeItem(
        var stroke: com.teltatro.data.bean.unproguard.common.TextTranslation = com.teltatro.data.bean.unproguard.common.TextTranslation()
    ) : QuestionModelBase()

    class StrokeDisplayQ(
        var stroke: com.teltatro.data.bean.unproguard.common.TextTranslation = com.teltatro.data.bean.unproguard.common.TextTranslation()
    ) : QuestionModelBase()

    class StrokeDrawModel(
        var stroke: com.teltatro.data.bean.unproguard.common.TextTranslation = com.teltatro.data.bean.unproguard.common.TextTranslation()
    ) : QuestionModelBase()

    /**
     * parse creates this model as MId 3014 after each MId 3013 question when hasPractice is set,
     * reusing that question's component object.
     */
    class ComponentDisplayModel(
        var component: com.teltatro.data.bean.unproguard.common.ComponentInfo = com.teltatro.data.bean.unproguard.common.ComponentInfo()
    ) : QuestionModelBase()

    /**
     * Holds plain display strings. The practice builders fill it with the realText of each review
     * character, and it requests no media.
     */
    class TextListResource(
        var text: List<String> = kotlin.collections.emptyList()
    ) : QuestionModelBase()

    /**
     * Default behaviour for every question model. checkState accepts any state by returning 0, and
     * a model that does not override provideResources requests no media.
     */
    open class QuestionModelBase : com.teltatro.data.bean.unproguard.interfaces.Checkable2 {
        /**
         * Set by parseQuestion and buildQuestion, and passed by most subclasses to the media
         * helpers to choose course paths. Some subclasses use CourseUtils.getCurrentCourseId()
         * instead and ignore this value.
         */
        var currentCid: String = "char_lesson"

        override fun checkState(state: Any?): Int {
            return 0
        }

        /**
         * The context overload forwards to the one-argument form. A subclass that overrides only
         * checkState(state), such as WordChoice, is therefore reached through either call.
         */
        override fun checkState(state: Any?, context: Context?): Int {
            return checkState(state)
        }

        override fun getAllKps(): List<String> {
            return ArrayList()
        }

        override fun getDisplayedAnswer(): com.teltatro.data.bean.unproguard.common.WordEntry {
            return com.teltatro.data.bean.unproguard.common.WordEntry()
        }

        /**
         * The base model supplies no media. CharLessonModel.provideResources gathers whatever the
         * subclasses return here, dropping null entries.
         */
        open fun provideResources(): List<com.teltatro.data.bean.unproguard.interfaces.MediaSource?> {
            return emptyList()
        }

        companion object {
            // Builds a question from its JSON, picking the model class by its MId
            @Throws(Exception::class)
            fun parseQuestion(jsonObject: JSONObject, cid: String): com.teltatro.data.bean.unproguard.common.Question2 {
                // optString yields an empty string when "Model" is missing. optInt yields 0 when
                // "MId" is missing, which falls to the else branch and throws. After the switch,
                // the chosen model gets cid as its currentCid.
                val question: com.teltatro.data.bean.unproguard.common.Question2 = com.teltatro.data.bean.unproguard.common.Question2()
                val modelJson: String = jsonObject.optString("Model")
                question.MId = jsonObject.optInt("MId")
                // The class is chosen only by MId, and several ids share one class: 30288, 302881
                // and 3025 to 3028 all become WordPron. An id not listed throws an Exception whose
                // message starts with the MId, and parse catches it and drops that question.
                when (question.MId) {
                    30288 -> question.Model = JsonUtils.fromJson(modelJson, WordPron::class.java)
                    302881 -> question.Model = JsonUtils.fromJson(modelJson, WordPron::class.java)
                    3001 -> question.Model = JsonUtils.fromJson(modelJson, CharAnimationModel::class.java)
                    3002 -> question.Model = JsonUtils.fromJson(modelJson, IntroAnimationQuestion::class.java)
                    3003 -> question.Model = JsonUtils.fromJson(modelJson, ChoiceCharQuestion::class.java)
                    3004 -> question.Model = JsonUtils.fromJson(modelJson, TransChoiceQuestion::class.java)
                    3005 -> question.Model = JsonUtils.fromJson(modelJson, MnemonicOptionsQuestion::class.java)
                    3006 -> question.Model = JsonUtils.fromJson(modelJson, SubtypeChoiceQuestion::class.java)
                    3007 -> question.Model = JsonUtils.fromJson(modelJson, StrokeDisplayQ::class.java)
                    3008 -> question.Model = JsonUtils.fromJson(modelJson, StrokeDrawModel::class.java)
                    3009 -> question.Model = JsonUtils.fromJson(modelJson, StrokeItem::class.java)
                    3010 -> question.Model = JsonUtils.fromJson(modelJson, StrokeAnswerQuestion::class.java)
                    3011 -> question.Model = JsonUtils.fromJson(modelJson, NestedStrokeIndexQuestion::class.java)
                    3012 -> question.Model = JsonUtils.fromJson(modelJson, CharOptionsQuestion::class.java)
                    3013 -> question.Model = JsonUtils.fromJson(modelJson, ComponentInputModel::class.java)
                    3014 -> question.Model = JsonUtils.fromJson(modelJson, ComponentDisplayModel::class.java)
                    3015 -> question.Model = JsonUtils.fromJson(modelJson, ComponentOptionsQuestion::class.java)
                    3016 -> question.Model = JsonUtils.fromJson(modelJson, ExplanationOptionsQuestion::class.java)
                    3017 -> question.Model = JsonUtils.fromJson(modelJson, ListAnswerQuestion::class.java)
                    3018 -> question.Model = JsonUtils.fromJson(modelJson, ListAnswerQuestionAlt::class.java)
                    3019 -> question.Model = JsonUtils.fromJson(modelJson, CharOptionsQuestion2::class.java)
                    // ParagraphQuestion has its own parser because each paragraph's content class
                    // depends on that paragraph's type field, which a single fromJson call cannot
                    // choose.
                    3020 -> question.Model = ParagraphQuestion.parseQuestion(modelJson)
                    3021 -> question.Model = JsonUtils.fromJson(modelJson, AnimationIntro::class.java)
                    3022 -> question.Model = JsonUtils.fromJson(modelJson, CharIntro::class.java)
                    3023 -> question.Model = JsonUtils.fromJson(modelJson, MnemonicIntro::class.java)
                    3024 -> question.Model = JsonUtils.fromJson(modelJson, ComponentAnimation::class.java)
                    3025 -> question.Model = JsonUtils.fromJson(modelJson, WordPron::class.java)
                    3026 -> question.Model = JsonUtils.fromJson(modelJson, WordPron::class.java)
                    3027 -> question.Model = JsonUtils.fromJson(modelJson, WordPron::class.java)
                    3028 -> question.Model = JsonUtils.fromJson(modelJson, WordPron::class.java)
                    3029 -> question.Model = JsonUtils.fromJson(modelJson, WordChoice::class.java)
                    3030 -> question.Model = JsonUtils.fromJson(modelJson, WordOptions::class.java)
                    3031 -> question.Model = JsonUtils.fromJson(modelJson, WordComposite::class.java)
                    3032 -> question.Model = JsonUtils.fromJson(modelJson, WordChoiceQuestion::class.java)
                    3033 -> question.Model = JsonUtils.fromJson(modelJson, WordPinyinInput::class.java)
                    3034 -> question.Model = JsonUtils.fromJson(modelJson, WordOptionsQuestion::class.java)

                    3035 -> question.Model = JsonUtils.fromJson(modelJson, CharPronunciation::class.java)
                    3036 -> question.Model = JsonUtils.fromJson(modelJson, CharSubtypeQuestion::class.java)
                    3037 -> question.Model = JsonUtils.fromJson(modelJson, CharComponentsQuestion::class.java)
                    3038 -> question.Model = JsonUtils.fromJson(modelJson, CharComponentListQuestion::class.java)
                    3039 -> question.Model = JsonUtils.fromJson(modelJson, CharAnimationQuestion::class.java)
                    3040 -> question.Model = JsonUtils.fromJson(modelJson, HeaderTextsResource::class.java)
                    3041 -> question.Model = JsonUtils.fromJson(modelJson, CharWithMnemonic::class.java)
                    3042 -> question.Model = JsonUtils.fromJson(modelJson, CharWithMnemonicAlt::class.java)
                    3043 -> question.Model = JsonUtils.fromJson(modelJson, TextAnimationResource::class.java)
                    3044 -> question.Model = JsonUtils.fromJson(modelJson, TextListResource::class.java)

                    3045 -> question.Model = JsonUtils.fromJson(modelJson, CharSampleResources::class.java)
                    3046 -> question.Model = JsonUtils.fromJson(modelJson, CharMnemonicResources::class.java)
                    3047 -> question.Model = JsonUtils.fromJson(modelJson, WritingPracticeResource::class.java)
                    3048 -> question.Model = JsonUtils.fromJson(modelJson, WritingPracticeAltResource::class.java)
                    3049 -> question.Model = JsonUtils.fromJson(modelJson, CharQuestion::class.java)
                    3050 -> question.Model = JsonUtils.fromJson(modelJson, ComponentsLesson::class.java)
                    3051 -> question.Model = JsonUtils.fromJson(modelJson, CharComponentsLesson::class.java)
                    3052 -> question.Model = JsonUtils.fromJson(modelJson, CharDecomposition::class.java)
                    else -> throw Exception(question.MId.toString() + "题型不存在,无法解析")
                }

                (question.Model as QuestionModelBase).currentCid = cid
                return question
            }
        }
    }

    /**
     * Requests the animation file and the pron audio of char, in that order. option plays no part
     * in the media or the answer check.
     */
    class CharAnimationModel(
        var animation: String = "",
        var char: WordEntry2 = WordEntry2(),
        var option: String? = ""
    ) : QuestionModelBase() {

        override fun provideResources(): List<MediaSource> {
            // The class name used as a value refers to the companion object, so these are the same
            // static helpers that other models call unqualified.
            val c = CharLessonModel
            return listOf(
                c.getAnimationResource(animation, currentCid),
                c.getCharResource(char, currentCid))
        }
    }

    /**
     * HeaderTextsResource reads type 1 as an animation and type 2 as an image, and any other type
     * adds no media. The default type is 1.
     */
    class FileReference(var type: Int = 1, var filename: String = "") : Serializable

    /**
     * Requests the animation and then the pron audio of char. intro is not used in resource
     * building.
     */
    class IntroAnimationQuestion(
        var animation: String = "",
        var char: WordEntry2 = WordEntry2(),
        var intro: String = ""
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return listOf(
                getAnimationResource(animation, currentCid),
                getCharResource(char, currentCid)
            )
        }
    }

    /**
     * Overrides nothing, so any answer passed to checkState is accepted (0) and no media is
     * requested.
     */
    class CharOptionsQuestion(
        var char: WordEntry2 = WordEntry2(),
        var options: List<String> = listOf()
    ) : QuestionModelBase() {
    }

    /**
     * Unlike the other choice models, the accepted answer must be a TextSegment with isAnswer set.
     * A plain String is always rejected.
     */
    class ChoiceCharQuestion(
        var char: WordEntry2 = WordEntry2(),
        var options: List<String> = listOf()
    ) : QuestionModelBase() {
        override fun checkState(result: Any?, context: Context?): Int {
            return checkState(result)
        }

        // 0 when the chosen option is the answer, 2 otherwise
        override fun checkState(result: Any?): Int {
            if (result is TextSegment && result.isAnswer) {
                return 0
            }
            return 2
        }

        override fun provideResources(): List<MediaSource> {
            return listOf(getCharResource(char, currentCid))
        }
    }

    /**
     * checkState is not overridden, so the base rule accepts any answer. The practice builders
     * create this model with subtype 1.
     */
    class MnemonicOptionsQuestion (
        var subtype: Int? = null,
        var options: List<WordEntry2> = listOf()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            // Only subtype 3 yields media. For example, subtype 1 from buildSimpleQuestions
            // returns an empty list, and null does too.
            if (subtype == null || subtype != 3) {
                return listOf()
            }
            // Options whose Mnemonic is null are skipped, so the result can be shorter than
            // options.
            return options.mapNotNull {
                it.Mnemonic?.let { mnemonic -> getMnemonicResource(mnemonic, currentCid) }
            }
        }
    }

    /**
     * The answer must be a String exactly equal to char.Trans, compared case-sensitively. options
     * only offers choices and is not consulted.
     */
    class SubtypeChoiceQuestion(
        var subtype: Int? = null,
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
     * Same rule as SubtypeChoiceQuestion: a String equal to char.Trans scores 0. The media is the
     * pron audio of char.
     */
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
     * Only answer decides the result. char, stroke, options and strokeIndices do not affect
     * checkState, and no media is requested.
     */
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

        override fun checkState(result: Any?): Int {
            if (result is String && result == answer) {
                return 0
            }
            return 2
        }
    }

    /**
     * Requests component pron audio and then the mnemonic image. listOfNotNull drops the audio
     * when pron is null and the image when mnemonic is null. Paths come from the current course
     * id, not currentCid.
     */
    class ComponentInputModel(
        var component: ComponentInfo = ComponentInfo()
    ): QuestionModelBase()    {
        override fun provideResources(): List<MediaSource> {
            return listOfNotNull(getComponentResource(component, CourseUtils.getCurrentCourseId()), component.mnemonic?.let { getMnemonicResource(it, CourseUtils.getCurrentCourseId()) })
        }
    }

    /**
     * The correct answer is the component's real text. options and options2 only supply the
     * choices that requireOptions builds.
     */
    class ComponentOptionsQuestion(
        var component: ComponentInfo = ComponentInfo(),
        var options: List<String> = emptyList(),
        var options2: List<ComponentInfo>? = emptyList()
    ): QuestionModelBase()  {
        override fun checkState(value: Any?, context: Context?): Int {
            return checkState(value)
        }

        // 0 when the answer matches, 2 otherwise
        override fun checkState(value: Any?): Int {
            if(value is String) {
                if(value == component.getRealText()) {
                    return 0
                }
                return 2
            }
            return 2
        }

        override fun provideResources(): List<MediaSource> {
            return emptyList()
        }

        /**
         * Builds text-to-pron pairs with the correct component first. For example, component A
         * with pron p and options2 [B with pron q] gives [(A,p),(B,q)]. When options2 is null or
         * empty, it gives [(A,null)] followed by each string in options paired with null. No
         * shuffling happens here, so the answer is always at index 0.
         */
        fun requireOptions(): List<Pair<String, String?>> {
            return options2?.takeIf { it.isNotEmpty() }?.let {
                listOf(component.getRealText() to component.pron) + it.map {
                    it.getRealText() to it.pron
                }
            } ?: (listOf(component.getRealText() to null) + options.map {
                it to null
            })
        }
    }

    /**
     * The expected answer is component.explanation, not the component text. No media is requested.
     */
    class ExplanationOptionsQuestion(
        var component: ComponentInfo = ComponentInfo(),
        var options: List<String> = emptyList()
    ): QuestionModelBase()  {
        override fun checkState(value: Any?, context: Context?): Int {
            return checkState(value)
        }

        override fun checkState(value: Any?): Int {
            if(value is String) {
                if(value == component.explanation) {
                    return 0
                }
                return 2
            }
            return 2
        }

        override fun provideResources(): List<MediaSource> {
            return emptyList()
        }
    }

    /**
     * Order and repeats in the submitted list do not matter; only set membership does. options
     * takes no part in the check.
     */
    class ListAnswerQuestion(
        var component: ComponentInfo = ComponentInfo(),
        var options: List<String> = emptyList(),
        var answers: List<String> = emptyList()
    ): QuestionModelBase()  {
        override fun checkState(value: Any?, context: Context?): Int {
            return checkState(value)
        }

        override fun checkState(value: Any?): Int {
            if(value is List<*>) {
                // Two subtractions test set equality. For example, with answers [a,b], the value
                // [b,a,a] passes (0), while [a] or [a,b,c] fails (2).
                if(answers.subtract(value).isEmpty() && value.subtract(answers).isEmpty()) {
                    return 0
                }
                return 2
            }
            return 2
        }
    }

    /**
     * Same set-equality rule as ListAnswerQuestion.
     */
    class ListAnswerQuestionAlt(
        var component: ComponentInfo = ComponentInfo(),
        var options: List<String> = emptyList(),
        var answers: List<String> = emptyList()
    ): QuestionModelBase()  {
        override fun checkState(value: Any?, context: Context?): Int {
            return checkState(value)
        }

        override fun checkState(value: Any?): Int {
            if(value is List<*>) {
                if(answers.subtract(value).isEmpty() && value.subtract(answers).isEmpty()) {
                    return 0
                }
                return 2
            }
            return 2
        }
    }

    /**
     * componentIndex is not read here. The answer must equal char.Trans, and the media path uses
     * the current course id rather than currentCid.
     */
    class CharOptionsQuestion2(
        var char: WordEntry2 = WordEntry2(),
        var options: List<String> = emptyList(),
        var componentIndex: Int = 0
    ): QuestionModelBase()  {
        override fun checkState(value: Any?, context: Context?): Int {
            return checkState(value)
        }

        override fun checkState(value: Any?): Int {
            if(value is String) {
                if(value == char.Trans) {
                    return 0
                }
                return 2
            }
            return 2
        }

        override fun provideResources(): List<MediaSource> {
            return listOf(getCharResource(char, CourseUtils.getCurrentCourseId()))
        }
    }

    /**
     * Each block is a ContentBlock whose content class matches its type: 0 is TextNote, 1 is
     * FileAttachment and 2 is FileContent.
     */
    class ParagraphQuestion(
        var paragraphs: List<ContentBlock> = emptyList()
    ): QuestionModelBase() {

        companion object {
            // paragraph type 0: text, 1: animation, 2: image
            @Throws(IOException::class, JSONException::class)
            fun parseQuestion(model: String): ParagraphQuestion {
                // getJSONArray, getString and getInt throw JSONException when "paragraphs",
                // "content" or "type" is missing. The exception propagates through parseQuestion
                // to parse, which drops the whole question.
                val question = ParagraphQuestion()
                val blockArrays = JSONObject(model).getJSONArray("paragraphs")
                val blocks = mutableListOf<ContentBlock>()
                (0 until blockArrays.length()).forEach { index ->
                    val block = blockArrays.getJSONObject(index)
                    val content = block.getString("content")
                    val type = block.getInt("type")
                    // A block with any other type gets no class and is skipped. A block whose
                    // content fails to convert to a non-null object is skipped as well, so
                    // paragraphs can be shorter than the array.
                    val contentType = when(type)    {
                        0 -> TextNote::class.java
                        1  -> FileAttachment::class.java
                        2    -> FileContent::class.java
                        else -> null
                    }
                    contentType?.let {
                        JsonUtils.fromJson(content, it)?.let { content ->
                            blocks.add(ContentBlock(type, content))
                        }
                    }
                }
                question.paragraphs = blocks
                return question
            }
        }

        /**
         * Text blocks add nothing. The casts hold because the parser pairs type 1 only with
         * FileAttachment and type 2 only with FileContent.
         */
        override fun provideResources(): List<MediaSource> {
            return paragraphs.mapNotNull {
                when(it.type)   {
                    1    -> getAnimationResource((it.content as FileAttachment).filename, CourseUtils.getCurrentCourseId())
                    2        -> getImageResource((it.content as FileContent).filename, CourseUtils.getCurrentCourseId())
                    else -> null
                }
            }
        }
    }

    /**
     * Requests only the pron audio of char. intro1 and intro2 are display text.
     */
    class CharIntro(
        var char: WordEntry2 = WordEntry2(),
        var intro1 : String = "",
        var intro2 : String = ""
    ): QuestionModelBase() {

        override fun provideResources(): List<MediaSource> {
            return listOf(getCharResource(char, currentCid))
        }
    }

    /**
     * Requests only the animation file, resolved against currentCid.
     */
    class AnimationIntro(
        var animation: String = "",
        var intro1: String = "",
        var intro2: String = ""
    ): QuestionModelBase() {

        override fun provideResources(): List<MediaSource> {
            return listOf(getAnimationResource(animation, currentCid))
        }
    }

    /**
     * Requests only the mnemonic image. component, title and intro do not add media.
     */
    class MnemonicIntro(
        var component: ComponentInfo = ComponentInfo(),
        var mnemonic: Mnemonic = Mnemonic(),
        var title: String = "",
        var intro: String = ""
    ): QuestionModelBase() {

        override fun provideResources(): List<MediaSource> {
            return listOf(getMnemonicResource(mnemonic, currentCid))
        }
    }

    /**
     * When word.checkComponent() returns true, no audio is requested. Otherwise the word's pron
     * audio is the only resource.
     */
    class WordPron(
        var word: CharPracticeWord = CharPracticeWord()
    ): QuestionModelBase() {

        override fun provideResources(): List<MediaSource> {
            return  if (word.checkComponent()) {
                emptyList()
            }
            else {
                listOf(getPronResource(word.pron, currentCid))
            }
        }
    }

    /**
     * Only the one-argument checkState is overridden; the base two-argument form forwards to it. A
     * String equal to word.trans scores 0.
     */
    class WordChoice(
        var word: CharPracticeWord = CharPracticeWord(),
        var options: List<String> = emptyList()
    ): QuestionModelBase() {

        override fun provideResources(): List<MediaSource> {
            return  if (word.checkComponent()) {
                emptyList()
            }
            else {
                listOf(getPronResource(word.pron, currentCid))
            }
        }

        override fun checkState(answer: Any?): Int {
            return if (answer is String && answer == word.trans) {
                0
            }
            else {
                2
            }
        }
    }

    /**
     * Requests the word's own resources, then each option's full provideResources output in option
     * order. The accepted answer is the String returned by word.requireValidPinyin().
     */
    class WordComposite(
        var word: CharPracticeWord = CharPracticeWord(),
        var options: List<CharPracticeWord> = emptyList()
    ): QuestionModelBase() {

        override fun provideResources(): List<MediaSource> {
            val vocabRes = word.provideResources(currentCid)
            val optionRes: MutableList<MediaSource> = mutableListOf()
            for (op in options) {
                optionRes.addAll(op.provideResources(currentCid))
            }
            return vocabRes + optionRes
        }

        override fun checkState(answer: Any?): Int {
            return if (answer is String && answer == word.requireValidPinyin()) {
                0
            }
            else {
                2
            }
        }
    }

    /**
     * Unlike WordComposite, each option adds only its pron audio. The check accepts any selected
     * ItemResource without looking at which option it is.
     */
    class WordOptions(
        var word: CharPracticeWord = CharPracticeWord(),
        var options: List<CharPracticeWord> = emptyList()
    ): QuestionModelBase() {

        override fun provideResources(): List<MediaSource> {
            val vocabRes = word.provideResources(currentCid)
            val optionRes: MutableList<MediaSource> = mutableListOf()
            for (op in options) {
                optionRes.add(getPronResource(op.pron, currentCid))
            }
            return vocabRes + optionRes
        }

        override fun checkState(answer: Any?): Int {
            return if (answer is ItemResource && answer.isSelected) {
                0
            }
            else {
                2
            }
        }
    }

    class ComponentAnimation(
        var component: ComponentInfo = ComponentInfo(),
        var animation: String = "",
        var intro: String = ""
    ) : QuestionModelBase() {

        override fun provideResources(): List<MediaSource> {
            return listOf(getAnimationResource(animation, currentCid))
        }
    }

    /**
     * The answer must be a String equal to word.text. options and fromHanziBook do not affect the
     * check.
     */
    class WordChoiceQuestion(
        var word: CharPracticeWord = CharPracticeWord(),
        var options: List<String> = emptyList(),
        var fromHanziBook: Boolean = false
    ) : QuestionModelBase() {

        /**
         * Evaluated once, when the object is constructed. Assigning a different word afterwards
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

    /**
     * The media is whatever word.provideResources(currentCid) returns, null entries included; the
     * lesson-level merge removes the nulls.
     */
    class WordPinyinInput(var word: CharPracticeWord = CharPracticeWord()) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource?> {
            return word.provideResources(currentCid)
        }

        /**
         * A String answer is checked by ChineseTextUtils.checkPinyinAnswer against a Word built
         * from the practice word's text, pron and pinyin. That result is returned unchanged, and
         * any non-String answer gives 2.
         */
        override fun checkState(answer: Any?): Int {
            if (answer is String) {
                val w = Word()
                w.Txt = word.text;
                w.Pron = word.pron;
                w.Pinyin = word.pinyin;

                return ChineseTextUtils.checkPinyinAnswer(answer, w);
            }

            return 2
        }

        /**
         * Builds the pinyin key list for word.pinyin using the application context, with the final
         * flag set to true.
         */
        fun providePinyinSegment(): List<String> {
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

    /**
     * The list starts with the character's pron audio when present, followed by each split's pron
     * audio in split order. Duplicates are kept here; the merge in
     * CharLessonModel.provideResources removes them.
     */
    class CharPronunciation(var char: CharacterDecomposition = CharacterDecomposition()) : QuestionModelBase() {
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

    /**
     * Builds the same media list as CharPronunciation. subtype does not affect it, and checkState
     * keeps the base rule.
     */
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

    /**
     * Requests only the character's pron audio, and only when pron is non-null.
     */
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
            // Component ids are joined with no separator. For example, ids "a" and "b" give "ab",
            // so "ab" scores 0 and "ba" scores 2.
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

    /**
     * Requests the same media as CharComponentsQuestion. The check compares the component ids as
     * sets, not as a joined string.
     */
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
            // The ids and the answer are compared as sets both ways. For example, ids [x,y] accept
            // [y,x] and [x,y,y], and reject [x] with 2. A non-list answer also gets 2.
            val components = char.components.map {
                it.component.id
            }.toList();

            if (answer is List<*>) {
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
     * The three-argument constructor puts its first string into animation and its second into
     * glyph. The no-argument constructor leaves both empty.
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

        constructor(
            animtion1: String,
            animtion2: String,
            char: CharacterDecomposition
        ) : super() {
            this.char = char
            animation = animtion1
            glyph = animtion2
        }

        /**
         * Media order is animation, then the glyph as an image, then the mnemonic image if one is
         * present, then the pron audio if one is present.
         */
        override fun provideResources(): List<MediaSource?> {
            val priorityResource = mutableListOf<MediaSource?>();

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

    /**
     * Only header contributes media: an animation for type 1, an image for type 2, and nothing for
     * any other type or a null header. texts adds nothing.
     */
    class HeaderTextsResource(
        var header: FileReference? = null,
        var texts: List<String> = emptyList()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return mutableListOf<MediaSource>().apply {
                header?.let {
                    if (it.type == 1) {
                        add(getAnimationResource(it.filename, CourseUtils.getCurrentCourseId()))
                    } else if (it.type == 2) {
                        add(getImageResource(it.filename, CourseUtils.getCurrentCourseId()))
                    }
                }
            }
        }
    }

    /**
     * Requests the mnemonic image first and then the character's pron audio, both resolved against
     * the current course id.
     */
    class CharWithMnemonic(var char: WordEntry2 = WordEntry2()) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return listOf(
                getMnemonicResource(char.Mnemonic, CourseUtils.getCurrentCourseId()),
                getCharResource(char, CourseUtils.getCurrentCourseId())
            )
        }
    }

    /**
     * Requests the same media as CharWithMnemonic.
     */
    class CharWithMnemonicAlt(var char: WordEntry2 = WordEntry2()) :
        QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return listOf(
                getMnemonicResource(char.Mnemonic, CourseUtils.getCurrentCourseId()),
                getCharResource(char, CourseUtils.getCurrentCourseId())
            )
        }
    }

    /**
     * Requests only the animation. text is display content.
     */
    class TextAnimationResource(var text: String = "", var animation: String = "") :
        QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return mutableListOf<MediaSource>().apply {
                add(getAnimationResource(animation, CourseUtils.getCurrentCourseId()))
            }
        }
    }

    /**
     * Collects, in order: the character's pron audio, each sample word's pron audio, each sample
     * sentence's audio, and then the pron audio of related characters. Blank prons are skipped at
     * each step.
     */
    class CharSampleResources(
        var char: CharacterInfo2 = CharacterInfo2(),
        var usedChars: List<CharacterInfo2> = emptyList()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return mutableListOf<MediaSource>().apply {
                char.pron.takeIf { it.isNotBlank() }?.let {
                    add(getPronResource(it, CourseUtils.getCurrentCourseId()))
                }
                char.sampleWords?.forEach { w ->
                    w.pron?.takeIf { it.isNotBlank() }?.let {
                        val get = getPronResource(it, CourseUtils.getCurrentCourseId())
                        if (get != null){
                            add(get)
                        }
                    }
                }
                // Sentences with a null or blank audioFilename are dropped before requireAudio is
                // called. Any null result from requireAudio is then discarded.
                char.sampleSents?.filter { s ->
                    !s.audioFilename.isNullOrBlank()
                }?.mapNotNull { s ->
                    s?.requireAudio()
                }?.let {
                    addAll(it)
                }
                // Related characters are the entries of usedChars whose id is among the sample
                // words' charIds. For example, words with charIds [c1,c2] and [c2,c3] give the set
                // {c1,c2,c3}, and each usedChars entry with one of those ids and a non-blank pron
                // adds its audio. The builders pass a list that includes the character itself, so
                // its audio can appear twice.
                char.sampleWords?.flatMap { w ->
                    w.toWord().charIds ?: emptyList()
                }?.toSet()?.let { cids ->
                    val other = usedChars.filter { c -> cids.contains(c.id) }
                    other.mapNotNull {
                        it.pron.takeIf { it.isNotBlank() }?.let {
                            getPronResource(it, CourseUtils.getCurrentCourseId())
                        }
                    }.let {
                        addAll(it)
                    }
                }
            }.toList()
        }
    }

    /**
     * The pron audio is added only when pron is non-blank, and the mnemonic image only when its
     * image is non-blank. Either one can be absent.
     */
    class CharMnemonicResources(
        var char: CharacterInfo2 = CharacterInfo2()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return mutableListOf<MediaSource>().apply {
                char.pron.takeIf { it.isNotBlank() }?.let {
                    add(getCharResource(char, CourseUtils.getCurrentCourseId()))
                }
                // apply makes the mnemonic the receiver, so image and this refer to the mnemonic,
                // not to the enclosing model.
                char.mnemonic.apply {
                    image?.takeIf { it.isNotBlank() }?.let {
                        add(getMnemonicResource(this, CourseUtils.getCurrentCourseId()))
                    }
                }
            }.toList()
        }
    }

    /**
     * Both writing-practice models request the same media through getWritingPracticeResources,
     * using the current course id.
     */
    class WritingPracticeResource(
        var char: CharacterInfo2 = CharacterInfo2()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return getWritingPracticeResources(char, CourseUtils.getCurrentCourseId())
        }
    }

    class WritingPracticeAltResource(
        var char: CharacterInfo2 = CharacterInfo2()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return getWritingPracticeResources(char, CourseUtils.getCurrentCourseId())
        }
    }

    /**
     * lessonChars is the lesson's full character list, which buildSimpleQuestions passes from
     * model.chars. The answer check compares a String with char.getRealText().
     */
    class CharQuestion (
            var char: CharacterInfo2 = CharacterInfo2(),
            var lessonChars: List<CharacterInfo2> = emptyList()
    ) : QuestionModelBase() {

        /**
         * Returns up to three distractor texts. No entry equals the answer's text, and no returned
         * value is blank.
         */
        fun generateDistractors(): List<String> {
            val answerCandidate = char.getRealText()
            val answer = answerCandidate

            // One random source is shared by every shuffle in this call.
            val rand = NumberUtils.getRandomSeed()
            // The character's own similar-looking texts, excluding blanks and the answer, in
            // random order.
            val similars = char.similars.orEmpty()
                    .filter { it.isNotBlank() && it != answerCandidate }
                    .toList().shuffled(rand)

            // Other lesson characters, grouped by text so repeats of the same text merge. Each
            // group is paired with the merged similars of its members, minus blanks, the answer
            // and the group's own text, and both the pairs and their lists are shuffled.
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

            // First choice: another lesson character, one of the answer's similars that differs
            // from it, and one of that character's similars that differs from the chosen similar.
            // For example, answer A with similars [S] and lesson character B with similars [B1]
            // returns [B, S, B1].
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


            // Fallback when no such triple exists. The set is seeded with the last group's text,
            // then the first similar not yet in the set, then the first of the last group's
            // similars not yet in the set.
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

            val allIncorrect = incorrectChars.flatMap {
                val others = it.second
                listOf(it.first) + others
            }
            (similars + allIncorrect).toList().shuffled(rand).forEach {
                if (lastImages.size == 3) {
                    return@forEach
                }
                lastImages.add(it)
            }

            return lastImages.toList()
        }

        override fun checkState(answer: Any?): Int {
            return if (answer is String) {
                if (answer == char.getRealText()) {
                    0
                } else {
                    2
                }
            } else {
                2
            }
        }

        /**
         * The only media is the character's pron audio, and only when pron is non-blank.
         */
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

    /**
     * For each component in order, requests its pron audio when it has a pron, then its mnemonic
     * image when that image is non-blank.
     */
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
                        if (mnemonic?.image.orEmpty().isNotBlank()) {
                            // The !! holds because a null mnemonic gives a blank image through
                            // orEmpty and fails the check above.
                            val mnemonicResource = getMnemonicResource(mnemonic!!, currentCid)
                            res.add(mnemonicResource)
                        }

                        return@flatMap res
                    }
                    .toList()
        }
    }

    /**
     * Requests only the character's pron audio when pron is non-blank. components is content for
     * display and is not used for media or checking.
     */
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

    /**
     * The practice builders pass the compound chapter index (1 or 2) as subtype and the
     * decomposition shape as splitType.
     */
    class CharDecomposition(
        var char: CharacterInfo2 = CharacterInfo2(),
        var subtype: Int = 1,
        var splitType: String = "",
        var components: List<CharPracticeComponent> = emptyList(),
        var usedComponents: List<ComponentInfo> = emptyList(),
        var keyComponents: List<ComponentInfo> = emptyList(),
        var usedChars :List<CharacterInfo2> = emptyList()
    ) : QuestionModelBase() {
        override fun checkState(answer: Any?): Int {
            // The accepted answer is the component texts joined in order with no separator. For
            // example, components x and y accept only "xy".
            val expected = components.joinToString("") { it.text }
            return if (answer is String && answer == expected) 0 else 2
        }

        /**
         * Returns at most count distinct distractors, none equal to a correct component text;
         * fewer come back when candidates run out. Matched per-slot similars come first, and the
         * rest is filled from every known component id and similar.
         */
        fun generateDistractors(count: Int): List<String> {
            if (count <= 0) return emptyList()

            val rng = NumberUtils.getRandomSeed()
            val correct = components.map { it.text }.toSet()
            // Only used and key components with a non-blank id are known. Both the per-slot lookup
            // and the fallback pool read from this list.
            val knownComponents = (usedComponents + keyComponents)
                .filter { it.id.isNotBlank() }
            val idMap = knownComponents.groupBy { it.id }
            val charMap = usedChars.groupBy { it.id }

            // Removes blanks and correct texts and shuffles what is left. Repeated values stay in
            // the list; the visited set in assignCandidate and the result set handle them.
            fun available(values: List<String>): List<String> {
                val uniq = values
                    .filter { it.isNotBlank() }
                    .filterNot { it in correct }
                    .toList()
                return uniq.shuffled(rng)
            }

            // Each slot is matched to a distinct distractor; a taken candidate is freed by moving its current slot to another of its candidates.
            val slotCandidates = components.map { component ->
                val candidates = when (component.type) {
                    // A type 1 slot takes the similars of known components with the same id, and a
                    // type 2 slot takes the similars of used characters with the same id. Any
                    // other type has no candidates.
                    1 -> idMap[component.id].orEmpty().flatMap { it.similars.orEmpty() }
                    2 -> charMap[component.id].orEmpty().flatMap { it.similars.orEmpty() }
                    else -> emptyList()
                }
                available(candidates)
            }

            // Maps each chosen distractor to the slot it serves. The insertion order of the keys
            // becomes the order of the result.
            val assigned = LinkedHashMap<String, Int>() // value -> slot
            for (slot in slotCandidates.indices.shuffled(rng)) {
                // Each successful call adds exactly one new key, because reassigned values keep
                // their keys. The loop can therefore stop once count values are matched.
                if (assigned.size == count) break
                assignCandidate(slotCandidates, assigned, slot, LinkedHashSet())
            }

            // Slots that could not be matched are covered here by filling from the fallback pool
            // until count is reached. The set keeps the pool from repeating matched values.
            val result = assigned.keys.toMutableSet()
            val fallbackPool = knownComponents.flatMap { listOf(it.id) + it.similars.orEmpty() }
            for (item in available(fallbackPool)) {
                if (result.size == count) break
                result += item
            }
            return result.toList()
        }

        /**
         * Finds an augmenting path for a bipartite matching. It tries each candidate of slot, and
         * if another slot holds that candidate, it tries to move that slot to a different
         * candidate. Example: slot 1 holds a, and slot 0 has only [a]; slot 1 moves to b, so slot
         * 0 gets a.
         */
        private fun assignCandidate(
            candidates: List<List<String>>,
            assigned: LinkedHashMap<String, Int>,
            slot: Int,
            visited: MutableSet<String>
        ): Boolean {
            for (value in candidates[slot]) {
                // A value is tried at most once per top-level search, which stops the recursion
                // from cycling between slots that compete for the same values.
                if (!visited.add(value)) continue
                val occupiedSlot = assigned[value]
                if (occupiedSlot == null || assignCandidate(candidates, assigned, occupiedSlot, visited)) {
                    assigned[value] = slot
                    return true
                }
            }
            // Returns false when every candidate is either already visited or held by a slot that
            // cannot move. The matching is left unchanged in that case.
            return false
        }

        override fun provideResources(): List<MediaSource> {
            return if (char.pron.isNotBlank()) {
                listOf(CharLessonModel.getCharResource(char, currentCid))
            } else {
                emptyList()
            }
        }

        companion object {
            /**
             * Accepts nine ideographic description characters. Others from the same set, such as
             * ⿶, ⿹ and ⿻, return false, and buildQ3052 then skips the character.
             */
            fun isSupportedShape(shape: String): Boolean {
                return when (shape) {
                    "⿰","⿱","⿲","⿳","⿴","⿵","⿷","⿸","⿺" -> true
                    else -> false
                }
            }
        }
    }

    companion object {
        /**
         * Key of the question array that parse reads.
         */
        private val LESSON_FIELD_QUESTION = "questions"
        private const val LESSON_FIELD_CHARS = "chars"
        private const val LESSON_FIELD_KEY_COMPONENTS = "keyComponents"
        private const val LESSON_FIELD_USED_COMPONENTS = "usedComponents"
        private const val LESSON_FIELD_USED_CHARS = "usedChars"

        /**
         * Adds the pron audio when pron is non-blank, then the mnemonic image when its image is
         * non-blank. The result is empty when both are blank.
         */
        private fun getWritingPracticeResources(w: CharacterInfo2, cid: String): List<MediaSource> {
            val out = mutableListOf<MediaSource>()
            if (w.pron.isNotBlank()) {
                out.add(getCharResource(w, cid))
            }
            if (!w.mnemonic.image.isNullOrBlank()) {
                out.add(getMnemonicResource(w.mnemonic, cid))
            }
            return out
        }

        /**
         * Builds questions for compound characters in this order. First comes one 3050 question
         * over all key components, if there are any. Then, for each group of up to three
         * characters: a 3044 list, then per character 3045, 3051 and the chapter 1 3052 question,
         * then a chapter 2 3052 question per character. Last come 3005 questions over shuffled
         * groups of up to five.
         */
        private fun buildCompoundQuestions(model: CharLessonModel, cid: String, chars: List<CharacterInfo2>, reps: List<CharacterInfo2>): List<Question2> {
            if (reps.isEmpty()) {
                return emptyList()
            }
            val out = mutableListOf<Question2>()
            // Key components with a blank id are excluded. The Uid joins the remaining ids with
            // "/", for example "k1/k2".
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
            // Characters with blank realText are removed. The emptiness check above looks at reps,
            // so when every character is blank only the 3050 question can remain.
            val reviewChars = reps.filter { it.realText.isNotBlank() }
            // For example, four characters with a default size of three split into two groups of
            // two.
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
                    // Added only when the character's decomposition has 2 to 4 components.
                    completeComponents(model, word)?.let { components ->
                        out.add(buildQuestion(cid, 3051, CharComponentsLesson(word, components), word.id))
                    }
                    // buildQ3052 returns null when there is no decomposition or the shape is
                    // unsupported; the question is then left out.
                    buildQ3052(model, cid, word, compoundChapterIndex = 1)?.let { out.add(it) }
                }
                // The chapter 2 questions follow the whole group's chapter 1 block rather than
                // alternating with it.
                group.forEach { word ->
                    buildQ3052(model, cid, word, compoundChapterIndex = 2)?.let { out.add(it) }
                }
            }
            // The review set is reshuffled before it is grouped. For example, seven characters
            // with a size of five give groups of four and three.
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
            // Characters without a decomposition produce no question.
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

        /**
         * Stores cid on the model so that its provideResources resolves paths for that course.
         * Order is left unset here; parsePractice renumbers every question afterwards.
         */
        private fun buildQuestion(cid: String, mid: Int, model: QuestionModelBase, uid: String? = null): Question2 {
            model.currentCid = cid
            return Question2().also {
                it.MId = mid
                it.Model = model
                it.Uid = uid
            }
        }

        /**
         * Builds questions for single characters: one 3044 list of all of them; then 3045, 3046,
         * 3047 and 3048 per character; then 3049 per character; then one 3005 over all. For
         * example, two characters give 1 + 8 + 2 + 1 = 12 questions.
         */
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
            reviewChars.forEach { w ->
                out.add(buildQuestion(cid, 3045, CharSampleResources(w, chars), w.id))
                out.add(buildQuestion(cid, 3046, CharMnemonicResources(w), w.id))
                out.add(buildQuestion(cid, 3047, WritingPracticeResource(w), w.id))
                out.add(buildQuestion(cid, 3048, WritingPracticeAltResource(w), w.id))
            }
            // Distractors draw on model.chars, which holds every lesson character, single and
            // compound, not only this review set.
            reviewChars.forEach { w ->
                out.add(buildQuestion(cid, 3049, CharQuestion(w, model.chars), w.id))
            }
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
            // Sizes from 2 to 4 pass. For example, 1 or 5 components give null, as does a
            // character with no decomposition.
            val decomposition = model.practiceDecompositions[w.id]
            val components = decomposition?.components ?: return null
            if (components.size < 2 || components.size >= 5) {
                return null
            }
            return components
        }

        /**
         * Entries that are not JSON objects are skipped. An entry whose conversion throws or
         * yields null is dropped too, so the result can be shorter than the array.
         */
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
            // A missing key or a non-array value gives an empty list instead of an error.
            val array = obj.optJSONArray(key) ?: return emptyList()
            return parseList(array, clazz)
        }

        /**
         * Copies the display fields of a character into the WordEntry2 that
         * MnemonicOptionsQuestion uses. The labelled this makes the source the character, not the
         * WordEntry2 being filled.
         */
        private fun CharacterInfo2.toQ3005Character(): WordEntry2 =
            WordEntry2().apply {
                Txt = realText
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
                    // Example with size 3 and eight values: three remain out of 8, then 5 remain
                    // and (5+1)/2 gives 3, then the last 2, so the groups are 3, 3 and 2. subList
                    // returns views backed by values, not copies.
                    remaining <= defaultSize * 2 -> (remaining + 1) / 2
                    else -> defaultSize
                }
                val end = start + groupSize
                out.add(values.subList(start, end))
                start = end
            }
            return out
        }

        /**
         * Returns the text read from path by FileUtils2.readFileText.
         */
        fun getAnimationJson(context: Context, path: String): String {
            val json = FileUtils2.readFileText(path);
            return json;
        }

        /**
         * For a course other than "char_lesson", the course's picture directory and URL are used.
         * For "char_lesson", the shared media picture directory is paired with that course's
         * picture URL. The image name is appended to both.
         */
        fun getImageResource(image: String, cid: String): PathUrlPair {

            return if(cid != "char_lesson") {
                val data = CourseConfig.toCourseType(cid)
                image.parseMediaResource(data.picDir + image,
                    data.picURL + image)
            }else{
                image.parseMediaResource(CacheDirs.getMediaPictureDir() + image,
                    CourseConfig.toCourseType("char_lesson").picURL + image
                )
            }
        }

        /**
         * A character's resource is its pron audio; no separate character file is involved.
         */
        fun getCharResource(w: WordEntry2, cid: String): PathUrlPair {
            return getPronResource(w.Pron, cid)
        }

        fun getCharResource(w: CharacterInfo2, cid: String): PathUrlPair {
            return getPronResource(w.pron, cid)
        }

        /**
         * Gives null when the component has no pron. ComponentInputModel and ComponentsLesson both
         * drop that null.
         */
        fun getComponentResource(c: ComponentInfo, cid: String): PathUrlPair? {
            return c.pron?.let { getPronResource(it, cid) }
        }

        /**
         * A null cid takes the same branch as "char_lesson": the HSK word media directory, and the
         * static base URL followed by "/reading/pron/". Any other cid uses that course's word
         * directory and URL. The local file name and the URL name are the same audio name derived
         * from pron.
         */
        fun getPronResource(pron: String, cid: String? = null): PathUrlPair {
            return if(cid != "char_lesson" && cid != null) {
                val data = CourseConfig.toCourseType(cid)
                val name = WordTextUtils.getPronAudioName(pron)
                PathUrlPair(data.wordDir + name, data.wordURL + name)
            }else{
                PathUrlPair(
                    CacheDirs.getHSKWordMediaDir() + WordTextUtils.getPronAudioName(pron),
                    SettingsHolder.getStaticBaseUrl() + "/reading/pron/" + WordTextUtils.getPronAudioName(pron)
                )
            }
        }

        /**
         * Uses the same branching as getImageResource, with animation directories and URLs in
         * place of picture ones.
         */
        fun getAnimationResource(animation: String, cid: String): PathUrlPair {
          return if(cid != "char_lesson") {
              val data = CourseConfig.toCourseType(cid)
              animation.parseMediaResource(data.animationDir + animation,
                  data.animationURL + animation)
            }else{
                animation.parseMediaResource(CacheDirs.getMediaAnimationDir() + animation,
                    CourseConfig.toCourseType("char_lesson").animationURL + animation
                )
            }
        }

        /**
         * The local path is the shared media picture directory in both branches; only the URL base
         * depends on cid.
         */
        fun getMnemonicResource(c: Mnemonic, cid: String): PathUrlPair {
            return if(cid != "char_lesson") {
                c.parseMediaResource(CacheDirs.getMediaPictureDir() + c.image,
                    CourseConfig.toCourseType(cid).picURL + c.image
                )
            }else{
                c.parseMediaResource(CacheDirs.getMediaPictureDir() + c.image,
                    CourseConfig.toCourseType("char_lesson").picURL + c.image
                )
            }
        }

        /**
         * Chooses a color by index % 4. For example, 5 gives 1, the first fixed color, while 4
         * gives 0, the theme's writing-finish color. A negative index keeps its sign under %, so
         * -1 also reaches the theme color.
         */
        fun getCharExpodeColor(context: Context, index: Int): String {
            return when (index % 4) {
                1 -> {
                    "#f9630D"
                }
                2 -> {
                    "#9659E4"
                }
                3 -> {
                    "#f058bb"
                }
                else -> {
                    ThemeResources.getWritingFinishColor()
                }
            }
        }

        /**
         * A JSONException from parsing the document itself propagates. An exception from any
         * single question is caught and printed, and only that question is dropped. hasPractice
         * inserts extra questions after MId 3013 and 3007 entries.
         */
        @Throws(JSONException::class)
        fun parse(json: String?, hasPractice: Boolean, cid: String): CharLessonModel? {
            val realJson: String? = json
            val result = CharLessonModel()
            var jsonObj = JSONObject(realJson)
            // has alone is not enough; the isNull check keeps a JSON null from reaching getInt.
            if (jsonObj.has("pv") && !jsonObj.isNull("pv")) {
                result.pv = jsonObj.getInt("pv")
            }

            val questionJson = jsonObj.optJSONArray(LESSON_FIELD_QUESTION)
            val questionJsonLength = questionJson.length()
            for (j in 0 until questionJsonLength) {
                try {
                    val qJsonObj = questionJson.optJSONObject(j)

                    val q = QuestionModelBase.parseQuestion(qJsonObj, cid)
                    // Order is the index in the source array. Dropped entries leave gaps, and
                    // synthesized questions copy their source's Order; for example, a 3007 at
                    // index 2 with hasPractice gives 3007, 3008 and 3009, all with Order 2.
                    q.Order = j

                    when(q.MId) {
                        // component question: optionally followed by its display question
                        3013 -> {
                            // The cast holds because parseQuestion maps MId 3013 only to
                            // ComponentInputModel. The same component object is shared with the
                            // 3014 question added next.
                            val component = (q.Model as ComponentInputModel).component
                            result.components.add(component)
                            result.question.add(q)
                            if(hasPractice) {
                                result.question.add(Question2().apply {
                                    Model = ComponentDisplayModel().apply {
                                        this.component = component
                                    }
                                    Order = q.Order
                                    MId = 3014
                                })
                            }
                        }
                        // stroke question: optionally followed by draw and answer questions
                        3007 -> {
                            // The cast holds because 3007 maps only to StrokeDisplayQ. The draw
                            // and item questions reuse this stroke object.
                            val stroke = (q.Model as StrokeDisplayQ).stroke

                            result.strokes.add(stroke)
                            result.question.add(q)
                            if(hasPractice) {
                                result.question.add(Question2().apply {
                                    Model = StrokeDrawModel().apply {
                                        this.stroke = stroke
                                    }
                                    Order = q.Order
                                    MId = 3008
                                })
                                result.question.add(Question2().apply {
                                    Model = StrokeItem().apply {
                                        this.stroke = stroke
                                    }
                                    Order = q.Order
                                    MId = 3009
                                })
                            }
                        }
                        else -> {
                            result.question.add(q)
                        }
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return result
        }

        /**
         * Returns null when json is null, the text is not valid JSON, "chars" is missing, or no
         * character entry can be parsed. Missing optional arrays become empty lists.
         */
        @WorkerThread
        fun parsePractice(
            json: String?,
            cid: String,
            lang: String,
            componentResources: List<ComponentInfo>
        ): CharLessonModel? {
            val text = json ?: return null
            val root = runCatching { JSONObject(text) }.getOrNull() ?: return null
            val charsArray = root.optJSONArray("chars") ?: return null
            val chars = parseList(charsArray, CharacterInfo2::class.java).takeIf { it.isNotEmpty() }
                ?: return null

            // Inside apply, chars and the three optional lists are assigned before
            // resolveCompositions reads them. Moving the resolver call above those lines would
            // pass it empty lists.
            val result = CharLessonModel().apply {
                this.chars = chars
                usedChars = parseOptionalList(root, "usedChars", CharacterInfo2::class.java)
                usedComponents = parseOptionalList(root, "usedComponents", ComponentInfo::class.java)
                // The resolver receives the caller's components followed by this lesson's used and
                // key components as one list.
                keyComponents = parseOptionalList(root, "keyComponents", ComponentInfo::class.java).toMutableList()
                practiceCourseId = cid
                practiceDecompositions = CharPracticeCompositionResolver.resolveCompositions(
                    characters = this.chars,
                    usedCharacters = usedChars,
                    lang = lang,
                    componentResources = componentResources + usedComponents + keyComponents
                )
            }
            // distinct by id, later entries win
            val requiredCharacters = (result.usedChars + result.chars).associateBy { it.id }.values.toList()
            // The single characters go to buildSimpleQuestions and the rest to
            // buildCompoundQuestions, with the simple questions placed first. The character pool
            // passed to both holds usedChars and chars, one per id, and a lesson character
            // replaces a used entry with the same id.
            val (singleChars, compoundChars) = result.chars.partition { it.isSingle() }
            result.question = (buildSimpleQuestions(cid, requiredCharacters, result, singleChars) +
                buildCompoundQuestions(result, cid, requiredCharacters, compoundChars)).toMutableList()
            // Renumbers Order from 0 after the two lists are joined, so the generated questions
            // have no gaps or shared values.
            result.question.forEachIndexed { index, item -> item.Order = index }
            return result
        }
    }
}
