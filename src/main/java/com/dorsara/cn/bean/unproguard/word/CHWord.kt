/*
 * Represents one Chinese word with its text forms, pinyin, translations, ids and related word.
 * decode reads it from JSON, and it is converted into the shared Word and WordEntry shapes.
 * Knowledge points, char ids and media resources are derived from the fields on each call, without
 * caching. Both provideAllKps and provideCharIds consult relativeWord, so a decoded related word
 * changes both results.
 */
package com.dorsara.cn.bean.unproguard.word

import app.prefs.AppSettings
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.StringTextUtils
import com.zalsalix.ext.decodeList
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence
import java.io.Serializable

class CHWord : IWord,  Serializable {
    override var isHidden: Boolean = false
    override var isHighlighted: Boolean = false
    override var type: Int = 0
    override var uid: String? = null
    override var gid: String? = null
    override var pos: List<Int>? = null
    var relativeWord: RelativeWord? = null
    var gids: List<String>? = null
    var text: String = ""
    var textTrad: String? = ""
    var charIds: List<String>? = null
    var pron: String? = null
    var trans: String? = null
    var chars: String? = null
    var pinyin: String? = null
    var picFilename: String? = null
    var level: Int? = null
    var hsk: Int? = null
    var literalTrans: String? = null
    var hanyueci: String? = null
    var isForeign: Int = 0
    var sents: List<@JvmSuppressWildcards Sentence<CHWord>> = listOf()

    /**
     * Returns a fresh word on each call: text, textTrad and pinyin share one fixed string, pron is
     * a single space, and every other field keeps its default.
     */
    override fun getBlankWordSpacer(): IWord = CHWord().also {
        it.text = "ああ"
        it.textTrad = "ああ"
        it.pron = " "
        it.pinyin = "ああ"
    }

    /**
     * Carries over only text, textTrad, pron, pinyin, uid, literalTrans, hanyueci, isForeign and
     * charIds, with charIds copied as a new list. Every other field, including type, gid,
     * relativeWord, trans and the hidden and highlighted flags, keeps its default.
     */
    override fun getCopy(): IWord {
        return CHWord().also {
            it.text = text
            it.textTrad = textTrad
            it.pron = pron
            it.pinyin = pinyin
            it.uid = uid
            it.literalTrans = literalTrans
            it.hanyueci = hanyueci
            it.isForeign = isForeign

            it.charIds = charIds?.toList()
        }
    }

    /**
     * When there is a relativeWord, the related word's uid replaces this word's own uid; nulls are
     * dropped and repeats merged. Example: gids [g1] with uid u1 gives {g1, u1}, while adding a
     * relativeWord whose word uid is r1 gives {g1, r1}.
     */
    override fun provideAllKps(): Set<String> {
        val wordKps = this.relativeWord?.let {
            this.gids.orEmpty() + it.word.uid
        }?: (this.gids.orEmpty() + this.uid)
        return wordKps.filterNotNull().toSet()

    }

    /**
     * 离合词和重叠形容词需要额外加载内部单词的charId
     */
    override fun provideCharIds(): Set<String> {
        // A non-zero type, a chineseDisplay setting of 1 or a foreign word yields no char ids at
        // all. The same check runs again inside the related word's own call.
        if (type != 0 || AppSettings.getInstance().chineseDisplay == 1 || isForeign == 1) {
            return setOf()
        }
        val isExtraContainsChars = this.relativeWord?.let { RelativeWord.isSeparableWord(it.type) || RelativeWord.isReduplicatedAdj(it.type) }?:false
        val extraCharIds = if (isExtraContainsChars) {
            this.relativeWord?.word?.provideCharIds() ?: setOf()
        } else {
            setOf()
        }
        // Explicit charIds win over splitting the whitespace-free text, and the related word's ids
        // are appended. Blank entries are dropped, and the LinkedHashSet keeps first-seen order
        // without repeats, so charIds [a, b, a, ""] plus extra [b, c] gives [a, b, c].
        return (charIds ?: CollectionUtils.stringToCharList(StringTextUtils.removeWhitespace(text)))
            .plus(extraCharIds).filterNot(String::isBlank).toCollection(LinkedHashSet())
        }



    override fun provideResources(repo: ResourceRepo): Set<MediaSource> {
        return repo.getWord(pron) + repo.getImage(picFilename)
    }

    override fun toDisplayedAnswer(): WordEntry {
        return WordEntry().also {
            it.LiteralTrans = literalTrans
            it.AuthenticTrans = ""
            it.Trans = trans
            it.Txt = text
            it.Txt_Trad = textTrad
            it.Pinyin = PinyinUtils2.joinPinyinSyllables(pinyin)
            it.DigitPinyin = pron
            it.hanyueci = hanyueci
            // Uses the tone helper from com.teltatro.utils.AppSettings, not the imported
            // app.prefs.AppSettings, and passes a null pinyin as an empty string.
            val tone = com.teltatro.utils.AppSettings.getTone(isForeign == 1, this.text, this.pinyin ?: "")
            it.tone = tone
        }
    }

    override fun toWord(): Word {
        return Word().also {
            it.Id = uid
            it.Pos = pos
            it.relativeWord = relativeWord
            it.Type = type
            it.Txt = text
            it.Txt_Trad = textTrad
            it.Pinyin = pinyin
            it.Pron = pron
            it.Trans = trans;
            // Highlighted words are split by gid: no gid marks a new word and a gid marks new
            // grammar. An unhighlighted word sets neither flag.
            it.IsNewWord = isHighlighted && gid == null
            it.IsNewGrammar = isHighlighted && gid != null
            it.GId = gid;
            it.IsHidden = isHidden

            it.isHighlight = isHighlighted
            it.PicFileName = picFilename
            it.gids = gids
            it.Chars = chars
            // A missing hsk becomes 0, and neither level nor sents is carried into Word.
            it.Hsk = hsk ?: 0
            it.LiteralTrans = literalTrans
            it.hanyueci = hanyueci
            it.isForeign = isForeign

            it.CharIds = charIds?.toList()

        }
    }

    companion object {


        /**
         * Expects the reader at the start of an object. Keys not listed are skipped and absent
         * keys keep their defaults, so text stays empty when it is missing.
         */
        fun decode(reader: JsonReader): CHWord {
            return CHWord().also { chWord ->
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "picFilename" -> chWord.picFilename = reader.nextString()
                        "literalTrans" -> chWord.literalTrans = reader.nextString()
                        "isForeign" -> chWord.isForeign = reader.nextInt()
                        "textTrad" -> chWord.textTrad = reader.nextString()
                        "pinyin" -> chWord.pinyin = reader.nextString()
                        "isHidden" -> chWord.isHidden = reader.nextBoolean()
                        "relativeWord" -> chWord.relativeWord = RelativeWord.decode(reader)
                        "gid" -> chWord.gid = reader.nextString()
                        "hsk" -> chWord.hsk = reader.nextInt()
                        "pos" -> chWord.pos = reader.decodeList { jsonReader -> jsonReader.nextInt() }
                        "uid" -> chWord.uid = reader.nextString()
                        "gids" -> chWord.gids = reader.decodeList { jsonReader -> jsonReader.nextString() }
                        "pron" -> chWord.pron = reader.nextString()
                        "text" -> chWord.text = reader.nextString()
                        "type" -> chWord.type = reader.nextInt()
                        "hanyueci" -> chWord.hanyueci = reader.nextString()
                        "chars" -> chWord.chars = reader.nextString()
                        "level" -> chWord.level = reader.nextInt()
                        "sents" -> chWord.sents = reader.decodeList{ jsonReader -> Sentence.decode<CHWord>(jsonReader)}
                        "trans" -> chWord.trans = reader.nextString()
                        "charIds" -> if (reader.peek() == JsonToken.NULL) {
                            // An explicit null must be consumed to keep the reader in step.
                            // charIds then stays null, and provideCharIds falls back to the text.
                            reader.nextNull()
                        } else {
                            chWord.charIds = reader.decodeList { jsonReader -> jsonReader.nextString() }
                        }
                        "isHighlighted" -> chWord.isHighlighted = reader.nextBoolean()
                        else -> reader.skipValue()
                    }
                }
                // Consumes the closing brace so that the caller's reader continues after this
                // object.
                reader.endObject()
            }
        }
    }
}
