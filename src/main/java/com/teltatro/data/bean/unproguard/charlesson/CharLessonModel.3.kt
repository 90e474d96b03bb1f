package com.teltatro.data.bean.unproguard.charlesson

import android.content.Context
import androidx.annotation.WorkerThread
import prefs.SettingsHolder
import com.teltatro.charlesson.CharPracticeCompositionResolver
import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.Mnemonic
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.data.bean.unproguard.common.TextTranslation
import com.teltatro.data.bean.unproguard.common.WordEntry2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter
import com.teltatro.data.business.CacheDirs
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.parseMediaResource
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * Lesson data built either from the lesson JSON (parse) or from the practice JSON (parsePractice).
 * It is Serializable, so every field type must be Serializable too.
 */
class CharLessonModel:Serializable, ResourceGetter {

    var pv:Int? = null

    var question: MutableList<Question2> =ArrayList()
    var components: MutableList<ComponentInfo> = ArrayList()
    var strokes:MutableList<TextTranslation> = ArrayList()
    var chars: List<CharacterInfo2> = emptyList()
    var usedChars: List<CharacterInfo2> = emptyList()
    var usedComponents: List<ComponentInfo> = emptyList()
    var keyComponents: List<ComponentInfo> = emptyList()
    var practiceDecompositions: Map<String, CharPracticeDecomposition> = emptyMap()
    var practiceCourseId: String = "char_lesson"

    companion object {

        private lateinit var LESSON_FIELD_QUESTION:String

        fun getImageResource(image: String, cid: String): PathUrlPair {

            return if(cid != "char_lesson") {
                val data = CourseConfig.toCourseType(cid)
                parseMediaResource(image,
                    data.picDir + image,
                    data.picURL + image)
            }else{
                // For "char_lesson", the local file goes in the shared media picture dir, not in
                // the course's own picDir.
                parseMediaResource(image,
                    CacheDirs.getMediaPictureDir() + image,
                    CourseConfig.toCourseType("char_lesson").picURL + image
                )
            }
        }

        fun getCharResource(w: WordEntry2, cid: String): PathUrlPair {
            return getPronResource(w.Pron, cid)
        }

        fun getCharResource(w: CharacterInfo2, cid: String): PathUrlPair {
            return getPronResource(w.pron, cid)
        }

        /**
         * Returns null when the component has no pronunciation, so it needs no audio.
         */
        fun getComponentResource(c: ComponentInfo, cid: String): PathUrlPair? {
            return c.pron?.let { getPronResource(it, cid) }
        }

        fun getPronResource(pron: String, cid: String?): PathUrlPair {
            // A null cid takes the same branch as "char_lesson": word media dir locally, static
            // base URL plus "/reading/pron/" remotely.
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

        fun getAnimationResource(animation: String, cid: String): PathUrlPair {
          return if(cid != "char_lesson") {
              val data = CourseConfig.toCourseType(cid)
              parseMediaResource(animation,
                  data.animationDir + animation,
                  data.animationURL + animation)
            }else{
                parseMediaResource(animation,
                    CacheDirs.getMediaAnimationDir() + animation,
                    CourseConfig.toCourseType("char_lesson").animationURL + animation
                )
            }
        }

        fun getMnemonicResource(c: Mnemonic, cid: String): PathUrlPair {
            // Both branches store mnemonics in the shared media picture dir. Only the course used
            // for the download URL differs.
            return if(cid != "char_lesson") {
                parseMediaResource(c,
                    CacheDirs.getMediaPictureDir() + c.Image,
                    CourseConfig.toCourseType(cid).picURL + c.Image
                )
            }else{
                parseMediaResource(c,
                    CacheDirs.getMediaPictureDir() + c.Image,
                    CourseConfig.toCourseType("char_lesson").picURL + c.Image
                )
            }
        }

        fun getCharExpodeColor(context: Context, index: Int): String {
            // The colour cycles every four indices: 1, 5, 9 get the first colour. Remainder 0, and
            // negative indices (whose remainder is negative), use the theme colour.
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

        @Throws(JSONException::class)
        fun parse(json: String?, hasPractice: Boolean, cid: String): CharLessonModel? {
            val realJson: String? = json
            val result = CharLessonModel()
            var jsonObj = JSONObject(realJson)
            // pv stays null when the key is absent or explicitly null.
            if (jsonObj.has("pv") && !jsonObj.isNull("pv")) {
                result.pv = jsonObj.getInt("pv")
            }

            val questionJson = jsonObj.optJSONArray(LESSON_FIELD_QUESTION)
            val questionJsonLength = questionJson.length()
            for (j in 0 until questionJsonLength) {
                // A question that fails to parse is logged and skipped, and the rest of the lesson
                // still loads.
                try {
                    val qJsonObj = questionJson.optJSONObject(j)

                    val q = QuestionModelBase.parseQuestion(qJsonObj, cid)
                    // Order is the index in the source array. Questions added with practice copy
                    // it, so a stroke question at index 2 yields three entries that all have Order
                    // 2.
                    q.Order = j

                    when(q.MId) {
                        // component question: optionally followed by its display question
                        3013 -> {
                            val component = (q.Model as ComponentInputModel).component
                            result.components.add(component)
                            result.question.add(q)
                            // Without practice, only the parsed question is kept, though its
                            // component or stroke is still collected.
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

        @WorkerThread
        fun parsePractice(
            json: String?,
            cid: String,
            lang: String,
            componentResources: List<ComponentInfo>
        ): CharLessonModel? {
            val text = json ?: return null
            // Null input, malformed JSON, a missing "chars" array or an empty one all return null
            // rather than a partly filled model.
            val root = runCatching { JSONObject(text) }.getOrNull() ?: return null
            val charsArray = root.optJSONArray("chars") ?: return null
            val chars = parseList(charsArray, CharacterInfo2::class.java).takeIf { it.isNotEmpty() }
                ?: return null

            val result = CharLessonModel().apply {
                this.chars = chars
                usedChars = parseOptionalList(root, "usedChars", CharacterInfo2::class.java)
                usedComponents = parseOptionalList(root, "usedComponents", ComponentInfo::class.java)
                keyComponents = parseOptionalList(root, "keyComponents", ComponentInfo::class.java).toMutableList()
                practiceCourseId = cid
                // The resolver gets the caller's components plus this lesson's used and key
                // components, so compositions can refer to any of them.
                practiceDecompositions = CharPracticeCompositionResolver.resolveCompositions(
                    chars = this.chars,
                    usedChars = usedChars,
                    lang = lang,
                    componentResources = componentResources + usedComponents + keyComponents
                )
            }
            // distinct by id, later entries win
            val requiredCharacters = (result.usedChars + result.chars).associateBy { it.id }.values.toList()
            val (singleChars, compoundChars) = result.chars.partition { it.isSingle }
            // Simple questions always come before compound ones. The Order values are then
            // renumbered 0..n-1 across the combined list, so any Order set by the builders is
            // replaced.
            result.question = (buildSimpleQuestions(cid, requiredCharacters, result, singleChars) +
                buildCompoundQuestions(result, cid, requiredCharacters, compoundChars)).toMutableList()
            result.question.forEachIndexed { index, item -> item.Order = index }
            return result
        }
    }

    class CharAnimationModel(
        var animation: String = "",
        var char: WordEntry2 = WordEntry2(),
        var option: String? = ""
    ) : QuestionModelBase() {

        override fun provideResources(): List<MediaSource> {
            // The animation file comes first, then the character's pronunciation audio, both
            // resolved for currentCid.
            val c = CharLessonModel
            return listOf(
                c.getAnimationResource(animation, currentCid),
                c.getCharResource(char, currentCid))
        }
    }

    class ComponentDisplayModel(
        var component: ComponentInfo = ComponentInfo()
    ) : QuestionModelBase()

    class FileReference(var type: Int = 1, var filename: String = "") : Serializable

    class StrokeItem(var stroke: TextTranslation = TextTranslation()) : QuestionModelBase()

    class StrokeDrawModel(var stroke: TextTranslation = TextTranslation()) : QuestionModelBase()

    class StrokeDisplayQ(var stroke: TextTranslation = TextTranslation()) : QuestionModelBase()
}
