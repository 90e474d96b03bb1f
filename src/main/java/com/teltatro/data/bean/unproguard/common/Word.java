/*
 * Models one token of a sentence, which per Type is a word, punctuation or a fill-in blank, with
 * its text, pinyin, pronunciation, translations and picture fields. Its accessors derive character
 * lists, separated pinyin, a picture MediaResource and a word audio resource. Where a tone-changed
 * pinyin or pron is set, it is preferred for display and audio. provideCharIds gathers the
 * distinct character ids to show; it honors the global Chinese display setting and pulls in ids
 * from a related separable or reduplicated word.
 */
package com.teltatro.data.bean.unproguard.common;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import annotation.ChineseDisplayDependent;
import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider;
import com.teltatro.data.bean.unproguard.interfaces.HasPicture;
import com.teltatro.data.bean.unproguard.interfaces.WordResourceHolder;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.PinyinUtils2;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.WordTextUtils;
import com.dorsara.cn.bean.unproguard.word.RelativeWord;
import app.prefs.AppSettings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Word implements Serializable, WordResourceHolder, HasPicture, CharIdProvider {
    public static final String WORD_UNDERLINE = " ___ ";

    public String Chars;
    public String Txt = "";
    public String Txt_Trad;//繁体版本

    public String Pinyin = "";
    public String Pron = "";
    public String LiteralTrans;
    public String Trans;
    public String Trans_Trad;//繁体英语版本
    public String ShortTrans;
    public List<String> CharIds;
    public String Id;
    public String GId;
    public int Hsk;
    public int Order;
    public boolean IsAnswer = false;
    public boolean IsNewWord = false;
    public boolean IsNewGrammar = false;
    public boolean isHighlight = false;
    public boolean IsHidden = false;
    public boolean IsNotSure = false;
    /**
     * Takes a TYPE_ code; only TYPE_WORD yields character ids from provideCharIds.
     */
    public int Type = 0;
    public int selfColor = -1;
    public String PicId;
    public String PicFileName;
    public String PicUrl;
    public List<String> gids;
    public String hanyueci;
    public List<Integer> Pos;
    public int isForeign;
    public RelativeWord relativeWord;
    @JsonIgnore
    public List<String> synonyms;
    public static final int TYPE_WORD = 0;
    public static final int TYPE_PUNC = 1;
    public static final int TYPE_HIDDEN_LINE = 2;//含空模式下的空
    public boolean isCollected = false;
    public boolean isSentenceLeading = false;
    public List<Word> pharseWords;
    /**
     * Null until set. While it and toneChangedPron are null, display, audio and separated pinyin
     * use Pinyin and Pron.
     */
    public String toneChangedPinyin = null;
    public String toneChangedPron = null;
    public int toneChangedRule = -1;

    @JsonIgnore
    public String getSepPinyin() {
        return PinyinUtils2.joinPinyinSyllables(Pinyin);
    }

    @JsonIgnore
    public String getSepPinyin(boolean isChangedPinyin) {
        // Uses toneChangedPinyin only when it is asked for and present; otherwise it returns the
        // plain Pinyin form.
        return isChangedPinyin && toneChangedPinyin != null ?
                PinyinUtils2.joinPinyinSyllables(toneChangedPinyin) : getSepPinyin();
    }

    @JsonIgnore
    public List<String> getSimplifiedChars() {
        List<String> chars = new ArrayList<>();
        // Null Chars yields an empty list rather than null.
        if(Chars == null) {
            return chars;
        } else {
            return StringTextUtils.splitWords(Chars);
        }
    }

    @JsonIgnore
    public List<String> getCharPinyins() {

        if(Pinyin == null) {
            return new ArrayList<>();
        }
        return StringTextUtils.splitWords(Pinyin);
    }


    @JsonIgnore
    public int getCharCount() {
        return getSimplifiedChars().size();
    }

    @JsonIgnore
    public List<String> getTextChars() {
        // Whitespace is stripped from Txt first, and the rest is then split by
        // CollectionUtils.stringToCharList.
        return CollectionUtils.stringToCharList(StringTextUtils.removeWhitespace(Txt));
    }

    @JsonIgnore
    public List<String> getTradTextChars() {
        // Empty or null Txt_Trad falls back to the characters of the simplified Txt.
        if(TextUtils.isEmpty(Txt_Trad)) {
            return getTextChars();
        } else {
            return CollectionUtils.stringToCharList(StringTextUtils.removeWhitespace(Txt_Trad));
        }
    }

    // 字头
    @ChineseDisplayDependent
    @JsonIgnore
    public List<String> getCharIds() {
        // A Chinese display setting of 1 returns null. Otherwise explicit CharIds win over the
        // characters of Txt.
        if(AppSettings.getInstance().getChineseDisplay() == 1) {
            return null;
        }
        if(CharIds != null) {
            return CharIds;
        }
        return getTextChars();
    }

    @JsonIgnore
    @Override
    public MediaResource getPicture() {
        // Builds a new MediaResource on each call from the three Pic fields.
        MediaResource p = new MediaResource();
        p.FileName = this.PicFileName;
        p.Id = this.PicId;
        p.Url = this.PicUrl;
        return p;
    }

    @JsonIgnore
    @Override
    public WordAudioResource getWordResource() {
        WordAudioResource w = new WordAudioResource();
        // The audio file name comes from the display pron, so a tone-changed pron selects a
        // different file than Pron would.
        w.FileName = WordTextUtils.getPronAudioName(getWordDisplayPron());
        return w;
    }

    @JsonIgnore
    public String getWordDisplayPron() {
        return toneChangedPron != null ? toneChangedPron : Pron;
    }

    @JsonIgnore
    public String getWordDisplayPinyin() {
        return toneChangedPinyin != null ? toneChangedPinyin : Pinyin;
    }

    @JsonIgnore
    public boolean isForeignWord() {
        return isForeign == 1;
    }

    @JsonIgnore
    @Override
    public Set<String> provideCharIds() {
        // LinkedHashSet keeps first-seen order and drops duplicates, so ids ["a", " ", "a", "b"]
        // give {a, b}.
        Set<String> ids = new LinkedHashSet<>();
        // Punctuation, blanks, a display setting of 1 and foreign words each yield an empty set.
        if(this.Type != TYPE_WORD) {
            return ids;
        }
        if(AppSettings.getInstance().getChineseDisplay() == 1) {
            return ids;
        }
        if(this.isForeign == 1) {
            return ids;
        }
        List<String> charIds = getCharIds();
        if(charIds != null) {
            for (String cid : charIds) {
                if(TextUtils.isEmpty(cid)) {
                    continue;
                }
                if(TextUtils.isEmpty(cid.trim())) {
                    continue;
                }
                ids.add(cid);
            }
            // For a separable word or a reduplicated adjective, the related word's own ids are
            // added recursively after this word's ids.
            if(relativeWord != null &&
                    (RelativeWord.Companion.isSeparableWord(relativeWord.getType()) || RelativeWord.Companion.isReduplicatedAdj(relativeWord.getType()) )) {
                ids.addAll(relativeWord.getWord().provideCharIds());
            }
        }
        return ids;
    }
}
