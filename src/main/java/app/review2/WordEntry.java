/*
 * Holds one word record read through Jackson, which accepts capitalized and lower-case keys for
 * most fields. Sentences and videos come as encoded strings that are decoded on first call and
 * cached. A structured sentence list under the lower-case key takes precedence over the encoded
 * one. As a CharIdProvider it reports the character ids behind the word, and these depend on the
 * Chinese display setting read from SettingsHolder.
 */
package app.review2;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.VideoResource;
import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.PinyinUtils2;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.bussiness.CategoryCodes;
import annotation.ChineseDisplayDependent;
import prefs.SettingsHolder;
import com.dorsara.cn.bean.unproguard.Sentence;
import com.dorsara.cn.bean.unproguard.word.CHWord;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class WordEntry implements Serializable, CharIdProvider {
    @JsonAlias({"uid"})
    @JsonProperty("Uid")
    public String Uid;

    @JsonAlias({"hsk"})
    @JsonProperty("Hsk")
    public int Hsk;

    @JsonAlias({"text"})
    @JsonProperty("Txt")
    public String Txt;
    @JsonAlias({"textTrad"})
    @JsonProperty("Txt_Trad")
    public String Txt_Trad;

    @JsonAlias({"pinyin"})
    @JsonProperty("Pinyin")
    public String Pinyin;

    @JsonAlias({"pron"})
    @JsonProperty("Pron")
    public String Pron;

    @JsonAlias({"trans"})
    @JsonProperty("Trans")
    public String Trans;

    @JsonAlias({"pos"})
    @JsonProperty("Pos")
    public List<Integer> Pos;

    /**
     * Default kept when the JSON has no transAudio key.
     */
    @JsonProperty(value = "transAudio")
    public String transAudio = "0.mp3";

    @JsonAlias({"literalTrans"})
    @JsonProperty("LiteralTrans")
    public String LiteralTrans;

    @JsonAlias({"synonyms"})
    @JsonProperty("Synonyms")
    public List<String> Synonyms;

    /**
     * Optional shorter form of Trans, used by getShortTrans.
     */
    @JsonProperty("Trans_Short")
    public String Trans_Short;

    @JsonProperty("Sentences")
    public String Sentences;

    @JsonProperty("Videos")
    public String Videos;

    @JsonProperty("charIds")
    public List<String> charIds;

    @JsonProperty(value = "distractors")
    public List<CHWord> hc3Distractors;

    @JsonProperty(value = "sentences")
    public List<Sentence<CHWord>> hc3Sentences;

    @JsonProperty(value = "level")
    public Integer level;

    @JsonProperty(value = "hanyueci")
    public String hanyueci;

    /**
     * Returns Trans_Short unless it is null or empty, in which case it returns Trans.
     */
    public String getShortTrans() {
        return !TextUtils.isEmpty(Trans_Short) ? Trans_Short : Trans;
    }

    public String getValidPinyin() {
        return PinyinUtils2.joinPinyinSyllables(Pinyin);
    }

    public String getValidText() {
        return ChineseTextUtils.chooseChineseText(Txt, Txt_Trad);
    }

    /**
     * Returns null in display mode 1 whatever charIds holds. Otherwise explicit charIds win;
     * without them the list is derived from Txt with whitespace removed.
     */
    @ChineseDisplayDependent
    public List<String> getCharIds() {
        // no character ids in display mode 1
        if (SettingsHolder.getInstance().getChineseDisplay() == 1) {
            return null;
        }
        if (charIds != null) {
            return charIds;
        } else {
            return CollectionUtils.stringToCharList(StringTextUtils.removeWhitespace(Txt));
        }
    }

    private List<Sentence2> DSentences;
    /**
     * The cache check comes first, so once set the cached list is returned even if the fields
     * change later.
     */
    public List<Sentence2> getDSentences(Context context) {

        List<Sentence2> ret = new ArrayList<>();

        if (DSentences != null) {
            return DSentences;
        }

        if (Sentences != null) {
            try {
                ret = Sentence2.decodeSentences(context, Sentences);
                DSentences = ret;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A non-empty structured list replaces whatever was decoded from Sentences, both in the
        // result and in the cache.
        if (CollectionUtils.isNotEmptyCollection(hc3Sentences)) {
            ret = AppSettings.SyncCallbacks.convertSentences(hc3Sentences);
            DSentences = ret;
        }

        return ret;
    }

    private List<VideoResource> DVideos;
    /**
     * Decodes Videos via CategoryCodes.decodeItems and caches only a successful decode. If Videos
     * is null or decoding throws IOException, an empty list is returned and nothing is cached.
     */
    public List<VideoResource> getDVideos(Context context) {
        List<VideoResource> ret = new ArrayList<>();
        if (DVideos != null) {
            return DVideos;
        }

        if (Videos != null) {
            try {
                ret = CategoryCodes.decodeItems(context, Videos);
                DVideos = ret;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    /**
     * Builds an ordered set from getCharIds, dropping null or empty ids and duplicates while
     * keeping first-seen order. Example: [a, "", a, b] gives {a, b}. Display mode 1 gives an empty
     * set, never null.
     */
    @Override
    public Set<String> provideCharIds() {
        Set<String> retIds = new LinkedHashSet<>();
        List<String> ids = getCharIds();
        if (ids != null) {
            for (String id : ids) {
                if (!TextUtils.isEmpty(id)) {
                    retIds.add(id);
                }
            }
        }
        return retIds;
    }
}
