/*
 * Holds one lesson record read through Jackson, whose annotations map capitalized and lower-case
 * JSON keys onto the same fields. Explanations, sentences and videos arrive as encoded strings.
 * The getD methods decode them on first call and cache each result in a private field for the
 * object's life. Sentences may instead come as a structured list under the lower-case key, which
 * takes precedence over the encoded form. Several accessors fall back from the traditional variant
 * to the simplified one when the traditional one is absent.
 */
package app.review2;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.VideoResource;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.bussiness.CategoryCodes;
import app.course2.GrammarCard;
import prefs.SettingsHolder;
import com.dorsara.cn.bean.unproguard.Sentence;
import com.dorsara.cn.bean.unproguard.word.CHWord;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonEntry implements Serializable {
    /**
     * JsonAlias makes deserialization also accept the lower-case key, while JsonProperty fixes the
     * name used for both reading and writing.
     */
    @JsonAlias({"uid"})
    @JsonProperty(value = "Uid")
    public String Uid;
    @JsonAlias({"title"})
    @JsonProperty(value="Title")
    public String Title;
    @JsonProperty(value="Title_Trad")
    public String Title_Trad;
    @JsonProperty(value="Explanation")
    public String Explanation;
    @JsonProperty(value= "Explanation_Trad")
    public String Explanation_Trad;
    @JsonAlias({"hsk"})
    @JsonProperty(value="Hsk")
    public int Hsk;
    @JsonAlias({"videos"})
    @JsonProperty(value="Videos")
    public String Videos;

    /**
     * Two distinct keys that differ only in case: "Sentences" holds an encoded string, while
     * "sentences" holds a structured list.
     */
    @JsonProperty(value="Sentences")
    public String Sentences;
    @JsonProperty(value = "sentences")
    public List<Sentence<CHWord>> hc3Sentences;

    @JsonProperty(value = "withWordTrans")
    public Boolean withWordTrans;

    @JsonProperty(value = "level")
    public Integer level;

    @JsonProperty(value = "richExplanation")
    public List<GrammarCard.RichItem> richExplanation;

    @JsonProperty(value = "richExplanationTrad")
    public List<GrammarCard.RichItem> richExplanationTrad;

    /**
     * Example: with display mode 1 and an empty traditional list, the simplified list is still
     * returned, and that list may be null.
     */
    public List<GrammarCard.RichItem> requireRichExplanation() {
        List<GrammarCard.RichItem> origin = richExplanation;
        int chineseDisplay = SettingsHolder.getInstance2(MainApplication.getContext()).getChineseDisplay();
        // display mode 1 uses the traditional variant when one is present
        if (chineseDisplay == 1 && CollectionUtils.isNotEmptyCollection(richExplanationTrad)) {
            return richExplanationTrad;
        }
        return origin;
    }

    /**
     * Falls back to Title when Title_Trad is null or empty.
     */
    public String getTitle_Trad() {
        return TextUtils.isEmpty(Title_Trad) ? Title : Title_Trad;
    }

    public String getValidTitle() {
        return ChineseTextUtils.chooseChineseText(Title, Title_Trad);
    }
    private String DExplanation;
    private String DExplanation_Trad;
    private List<Sentence2> DSentences;
    private List<VideoResource> DVideos;

    /**
     * A null or empty Explanation caches "", so the non-null check above stops later calls from
     * decrypting again.
     */
    public String getDExplanation(Context context) {
        if (DExplanation != null) {
            return DExplanation;
        }
        if (!TextUtils.isEmpty(Explanation)) {
            DExplanation = CryptoFileUtils.decryptTextWithKey(Explanation, 0, context);
        } else {
            DExplanation = "";
        }

        return DExplanation;
    }

    public String getDExplanationTrad(Context context) {

        if (DExplanation_Trad != null) {
            return DExplanation_Trad;
        }

        // Null and empty are handled differently here. Null falls back to the decoded simplified
        // explanation, while an empty string yields "".
        if (Explanation_Trad != null) {
            if (!TextUtils.isEmpty(Explanation_Trad)) {
                DExplanation_Trad = CryptoFileUtils.decryptTextWithKey(Explanation_Trad, 0, context);
            } else {
                DExplanation_Trad = "";
            }
        } else {
            DExplanation_Trad = getDExplanation(context);
        }

        return DExplanation_Trad;
    }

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

        // A non-empty structured list overrides anything decoded from Sentences and replaces the
        // cache, so when both are present the structured form wins.
        if (CollectionUtils.isNotEmptyCollection(hc3Sentences)) {
            ret = AppSettings.SyncCallbacks.convertSentences(hc3Sentences);
            DSentences = ret;
        }

        return ret;
    }

    /**
     * Decodes Videos through CategoryCodes.decodeItems and caches only on success. If Videos is
     * null or decoding throws IOException, an empty list is returned and nothing is cached.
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
}
