/*
 * Models a grammar card and builds views for it. GrammarCard.parse reads uid, title and a
 * richExplanation array from a JSONObject, passing each element to RichItem.parse, which picks one
 * of six GrammarContent classes from the item's type string and fills it via JsonUtils. addToView
 * then walks the parsed items in list order and appends one view per item to a LinearLayout,
 * choosing the view class by the content's runtime type. Items must come from parse, or have
 * content assigned, before addToView runs, since content is lateinit.
 */
package app.course2

import android.content.Context
import android.widget.LinearLayout
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.grammarcard.view.EmphasisTextView
import com.teltatro.grammarcard.view.GPatternView
import com.teltatro.grammarcard.view.GSentenceView
import com.teltatro.grammarcard.view.GTextView
import com.teltatro.grammarcard.view.SentenceListView
import com.teltatro.utils.JsonUtils
import com.dorsara.cn.bean.unproguard.word.CHWord
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/**
 * A Kotlin class representing a grammar card used in the course content.
 *
 * A grammar card contains a title and a list of rich content items. The content
 * can be displayed in various layouts depending on the type of content. The
 * class provides functionality to parse grammar card data from a JSONObject and
 * dynamically add views to an [android.widget.LinearLayout].
 *
 * @property uid The unique identifier of the grammar card.
 * @property title The title of the grammar card.
 * @property richExplanation A list of [RichItem] objects containing the rich
 *   content of the card (e.g., text, patterns, sentence examples).
 */
class GrammarCard : Serializable {
    /**
     * Marker type for item payloads; addToView chooses a view by which implementing class an item
     * holds.
     */
    interface GrammarContent

    class TextContent(
        var value: String = ""
    ) : GrammarContent, Serializable

    class TitleContent(
        var value: String = ""
    ) : GrammarContent, Serializable

    class HeaderContent(
        var value: String = ""
    ) : GrammarContent, Serializable

    class SentContent(
        var words: List<CHWord> = listOf(),
        var trans: String = "",
        var authenticTrans: String? = null
    ) : GrammarContent, Serializable

    class PatternContent(
        var formula: String = "",
        var explanation: String? = null
    ) : GrammarContent, Serializable

    class SamplesContent(
        var sentences: List<String> = listOf()
    ) : GrammarContent, Serializable

    class RichItem : Serializable {
        var type: String = ""

        /**
         * Reading this before assignment throws UninitializedPropertyAccessException; parse always
         * assigns it.
         */
        lateinit var content: GrammarContent

        companion object {
            @Throws(Exception::class)
            fun parse(obj: JSONObject): RichItem {
                // getString throws JSONException when "type" or "content" is missing.
                val type = obj.getString("type")
                val contentString = obj.getString("content")

                // Each type string maps to one content class; for example, "pattern" yields
                // PatternContent. An unlisted type throws, and GrammarCard.parse does not catch
                // it, so one unknown item fails the whole card. The trailing !! turns a null from
                // JsonUtils.fromJson into a NullPointerException.
                val content: GrammarContent = when (type) {
                    "header" -> JsonUtils.fromJson(contentString, HeaderContent::class.java)
                    "pattern" -> JsonUtils.fromJson(contentString, PatternContent::class.java)
                    "sent" -> JsonUtils.fromJson(contentString, SentContent::class.java)
                    "text" -> JsonUtils.fromJson(contentString, TextContent::class.java)
                    "title" -> JsonUtils.fromJson(contentString, TitleContent::class.java)
                    "samples" -> JsonUtils.fromJson(contentString, SamplesContent::class.java)
                    else -> throw Exception("not our support type")
                }!!

                return RichItem().apply {
                    this.type = type
                    this.content = content
                }
            }
        }
    }

    var uid: String = ""

    var title: String = ""

    var richExplanation: List<RichItem> = listOf()

    /**
     * In guessMode, SamplesContent and SentContent items are skipped, so a card with only those
     * items adds no views. Pattern, text, title and header items are added in both modes.
     */
    fun addToView(
        context: Context,
        contentLayout: LinearLayout,
        guessMode: Boolean = false
    ) {
        for (rich in richExplanation) {
            when (val content = rich.content) {
                is SamplesContent -> {
                    if (guessMode) {
                        continue
                    }
                    val v = SentenceListView(context)
                    v.setUp(content.sentences)
                    contentLayout.addView(v)
                }

                is PatternContent -> {
                    val v = GPatternView(context)
                    v.setPattern(content)
                    contentLayout.addView(v)
                }

                is TextContent -> {
                    val v = EmphasisTextView(context)
                    v.setContent(content.value)
                    contentLayout.addView(v)
                }

                is TitleContent -> {
                    val v = EmphasisTextView(context)
                    v.applyBoldStyle()
                    v.setContent(content.value)
                    contentLayout.addView(v)
                }

                is HeaderContent -> {
                    val v = GTextView(context)
                    v.setText(content.value)
                    contentLayout.addView(v)
                }

                is SentContent -> {
                    if (guessMode) {
                        continue
                    }
                    val v = GSentenceView(context)
                    val s = Sentence2()

                    s.Trans = content.trans
                    // Each CHWord is converted with toWord in list order; an empty words list
                    // gives an empty Words list.
                    s.Words = content.words.map { it.toWord() }
                    s.HC3AuthenticTrans = content.authenticTrans

                    v.setSentence(s)
                    contentLayout.addView(v)
                }

                else -> continue
            }
        }
    }

    companion object {
        @Throws(Exception::class)
        fun parse(obj: JSONObject): GrammarCard {
            // optString returns an empty string for a missing key, so uid and title are never
            // null.
            val uid = obj.optString("uid")
            val title = obj.optString("title")

            val richItems = mutableListOf<RichItem>()
            // A missing or non-array richExplanation becomes an empty array, giving a card with no
            // items rather than an error.
            val richExplanation = obj.optJSONArray("richExplanation") ?: JSONArray()

            for (i in 0..<richExplanation.length()) {
                // getJSONObject throws if an element is not an object. Exceptions propagate, so no
                // partly filled card is returned.
                val rich = richExplanation.getJSONObject(i)
                richItems.add(RichItem.parse(rich))
            }

            return GrammarCard().apply {
                this.uid = uid
                this.title = title
                this.richExplanation = richItems
            }
        }
    }
}
