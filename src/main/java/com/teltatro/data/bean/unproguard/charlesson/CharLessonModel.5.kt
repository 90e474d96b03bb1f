package com.teltatro.data.bean.unproguard.charlesson

import android.content.Context
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.ContentBlock
import com.teltatro.data.bean.unproguard.common.FileAttachment
import com.teltatro.data.bean.unproguard.common.FileContent
import com.teltatro.data.bean.unproguard.common.TextNote
import com.teltatro.data.bean.unproguard.common.TextTranslation
import com.teltatro.data.bean.unproguard.common.WordEntry2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter
import com.teltatro.utils.JsonUtils
import com.zalsalix.ext.getRealText
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.Serializable

class CharLessonModel : Serializable, ResourceGetter {

    companion object    {
    }

    class StrokeItem(
        var stroke: TextTranslation = TextTranslation()
    ): QuestionModelBase()    {
    }

    class ComponentInputModel(
        var component: ComponentInfo = ComponentInfo()
    ): QuestionModelBase()    {
        override fun provideResources(): List<MediaSource> {
            // listOfNotNull drops the mnemonic entry when there is no mnemonic.
            return listOfNotNull(getComponentResource(component, getCurrentCid()), component.mnemonic?.let { getMnemonicResource(it, getCurrentCid()) })
        }
    }

    class ComponentDisplayModel(
        var component: ComponentInfo = ComponentInfo()
    ): QuestionModelBase()

    class ComponentOptionsQuestion(
        var component: ComponentInfo = ComponentInfo(),
        var options: List<String> = emptyList(),
        var options2: List<ComponentInfo>? = emptyList()
    ): QuestionModelBase()  {
        /**
         * The context is not used, so both overloads give the same result.
         */
        override fun checkState(value: Any?, context: Context?): Int {
            return checkState(value)
        }

        // 0 when the answer matches, 2 otherwise
        override fun checkState(value: Any?): Int {
            // A value that is not a String always counts as wrong and returns 2.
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
         * The correct component is always the first pair, so callers that show the options need to
         * reorder them.
         */
        fun requireOptions(): List<Pair<String, String?>> {
            // Pronunciations come only from options2. If it is null or empty, the plain options
            // strings are used and every second value is null.
            return options2?.takeIf { it.isNotEmpty() }?.let {
                listOf(component.getRealText() to component.pron) + it.map {
                    it.getRealText() to it.pron
                }
            } ?: (listOf(component.getRealText() to null) + options.map {
                it to null
            })
        }
    }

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
                // Compared as sets, so order and duplicates are ignored: answers [a, b] and value
                // [b, a, a] give 0, while [a] or [a, b, c] give 2.
                if(answers.subtract(value).isEmpty() && value.subtract(answers).isEmpty()) {
                    return 0
                }
                return 2
            }
            return 2
        }
    }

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
                // Compared as sets, so order and duplicates are ignored: answers [a, b] and value
                // [b, a, a] give 0, while [a] or [a, b, c] give 2.
                if(answers.subtract(value).isEmpty() && value.subtract(answers).isEmpty()) {
                    return 0
                }
                return 2
            }
            return 2
        }
    }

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
                // The answer is matched against the translation, not the character text.
                if(value == char.Trans) {
                    return 0
                }
                return 2
            }
            return 2
        }

        override fun provideResources(): List<MediaSource> {
            return listOf(getCharResource(char, getCurrentCid()))
        }
    }

    class ParagraphQuestion(
        var paragraphs: List<ContentBlock> = emptyList()
    ): QuestionModelBase() {

        companion object {
            // paragraph type 0: text, 1: animation, 2: image
            @Throws(IOException::class, JSONException::class)
            fun parseQuestion(model: String): ParagraphQuestion {
                val question = ParagraphQuestion()
                val blockArrays = JSONObject(model).getJSONArray("paragraphs")
                val blocks = mutableListOf<ContentBlock>()
                (0 until blockArrays.length()).forEach { index ->
                    val block = blockArrays.getJSONObject(index)
                    // The content field is itself a JSON string, parsed a second time below. A
                    // missing content or type key throws JSONException.
                    val content = block.getString("content")
                    val type = block.getInt("type")
                    val contentType = when(type)    {
                        0 -> TextNote::class.java
                        1  -> FileAttachment::class.java
                        2    -> FileContent::class.java
                        else -> null
                    }
                    // Blocks with a type other than 0, 1 or 2, or whose content parses to null,
                    // are dropped without an error, so paragraphs can be shorter than the array.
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

        override fun provideResources(): List<MediaSource> {
            return paragraphs.mapNotNull {
                when(it.type)   {
                    // This cast holds only because parseQuestion pairs type 1 with FileAttachment
                    // and type 2 with FileContent. Paragraphs built any other way could throw
                    // ClassCastException here.
                    1    -> getAnimationResource((it.content as FileAttachment).filename, getCurrentCid())
                    2        -> getImageResource((it.content as FileContent).filename, getCurrentCid())
                    else -> null
                }
            }
        }
    }
}
