package com.teltatro.data.bean.unproguard.charlesson

import android.content.Context
import com.teltatro.utils.JsonUtils
import java.io.Serializable
import org.json.JSONObject

/**
 * Lesson data for a character lesson. The questions are built one by one through
 * QuestionModelBase.parseQuestion.
 */
class CharLessonModel : Serializable, com.teltatro.data.bean.unproguard.interfaces.ResourceGetter {
    var pv: Int? = null
    var lid: String = ""
    var question: List<com.teltatro.data.bean.unproguard.common.Question2> = ArrayList()
    var strokes: List<com.teltatro.data.bean.unproguard.common.TextTranslation> = ArrayList()
    var components: List<com.teltatro.data.bean.unproguard.common.ComponentInfo> = ArrayList()
    var keyComponents: List<com.teltatro.data.bean.unproguard.common.ComponentInfo> = ArrayList()
    var usedComponents: List<com.teltatro.data.bean.unproguard.common.ComponentInfo> = emptyList()
    var usedChars: List<com.teltatro.data.bean.unproguard.common.CharacterInfo2> = emptyList()
    var chars: List<com.teltatro.data.bean.unproguard.common.CharacterInfo2> = emptyList()
    var practiceDecompositions: Map<String, CharPracticeDecomposition> = emptyMap()
    /**
     * Same default string as QuestionModelBase.currentCid.
     */
    var practiceCourseId: String = "char_lesson"

    override fun provideResources(): List<com.teltatro.data.bean.unproguard.interfaces.MediaSource> {
        // Models that are not QuestionModelBase are skipped, not rejected. distinct() drops a
        // resource shared by several questions, so each appears once in the result. No questions
        // gives an empty list.
        return question
            .mapNotNull { it.Model as? QuestionModelBase }
            .map { it.provideResources() }
            .flatten()
            .distinct()
    }

    override fun provideDistinguishedResources(courseId: String, lessonId: String)
        : com.teltatro.data.bean.unproguard.interfaces.CategoryKps? {
        // Always null for this lesson type, whatever the course and lesson ids.
        return null
    }

    /**
     * Every constructor parameter has a default, so this class also gets a no-argument
     * constructor. The same holds for the other nested models below.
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

    class ComponentDisplayModel(
        var component: com.teltatro.data.bean.unproguard.common.ComponentInfo = com.teltatro.data.bean.unproguard.common.ComponentInfo()
    ) : QuestionModelBase()

    class TextListResource(
        var text: List<String> = kotlin.collections.emptyList()
    ) : QuestionModelBase()

    open class QuestionModelBase : com.teltatro.data.bean.unproguard.interfaces.Checkable2 {
        /**
         * Default course id. parseQuestion always overwrites it with the cid it is given.
         */
        var currentCid: String = "char_lesson"

        /**
         * The base result is always 0, whatever the state.
         */
        override fun checkState(state: Any?): Int {
            return 0
        }

        override fun checkState(state: Any?, context: Context?): Int {
            // Delegates to the one-argument form, so a subclass that overrides only that form
            // covers both calls.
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
         * subclasses return here.
         */
        open fun provideResources(): List<com.teltatro.data.bean.unproguard.interfaces.MediaSource> {
            return emptyList()
        }

        companion object {
            // Builds a question from its JSON, picking the model class by its MId
            @Throws(Exception::class)
            fun parseQuestion(jsonObject: JSONObject, cid: String): com.teltatro.data.bean.unproguard.common.Question2 {
                val question: com.teltatro.data.bean.unproguard.common.Question2 = com.teltatro.data.bean.unproguard.common.Question2()
                // optString yields an empty string when "Model" is absent, and that string is
                // still handed to the parser chosen by MId.
                val modelJson: String = jsonObject.optString("Model")
                question.MId = jsonObject.optInt("MId")
                // The MId alone picks the model class. A missing MId reads as 0 through optInt,
                // which matches no branch and ends in the exception below, as does any unlisted
                // id. The cast after this switch requires every class named here to extend
                // QuestionModelBase; otherwise parsing fails with a ClassCastException instead of
                // the message below.
                when (question.MId) {
                    // Several ids share WordPron: 30288, 302881 and 3025 to 3028. The MId stays on
                    // the question, so code that reads it can still tell them apart.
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
                    // This id goes through ParagraphQuestion's own parser, not JsonUtils.fromJson
                    // like the other branches.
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
                // By this point Model is set and its currentCid equals the cid passed in,
                // replacing the "char_lesson" default.
                return question
            }
        }
    }

    companion object {
        /**
         * Key names used in the lesson JSON.
         */
        private val LESSON_FIELD_QUESTION = "questions"
        private const val LESSON_FIELD_CHARS = "chars"
        private const val LESSON_FIELD_KEY_COMPONENTS = "keyComponents"
        private const val LESSON_FIELD_USED_COMPONENTS = "usedComponents"
        private const val LESSON_FIELD_USED_CHARS = "usedChars"
    }
}
