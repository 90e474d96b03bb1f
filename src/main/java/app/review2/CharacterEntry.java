/*
 * Holds one character record whose Components, CI, CI_Trad and Sentences fields arrive as encoded
 * text. Each is decoded on first request into typed objects, which are cached in private fields.
 * Paired simplified and traditional text is resolved through ChineseTextUtils.chooseChineseText,
 * so callers don't pick the variant themselves. A failed decode leaves its cache null, so the next
 * call decodes again. initCI lets a caller supply the interpretation objects up front and skip
 * decoding.
 */
package app.review2;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.common.CharacterInfo;
import com.teltatro.data.bean.unproguard.common.PictureInfo;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CharacterEntry implements Serializable {
    public String Uid;
    public String Txt;
    public String Pron;
    public String Trans;
    public int Hsk;
    public String Components;
    public String CI;
    public String Txt_Trad;
    public String Pinyin;
    public String Components_Trad;
    public String CI_Trad;
    public String Sentences;
    public List<Word> Words;

    public String getTxt() {
        return ChineseTextUtils.chooseChineseText(Txt, Txt_Trad);
    }

    /**
     * Gives the same result as getTxt; both choose between Txt and Txt_Trad.
     */
    public String getValidText() {
        return ChineseTextUtils.chooseChineseText(Txt, Txt_Trad);
    }

    /**
     * Decoded caches: null means not decoded yet, or the last decode failed.
     */
    private List<CharacterInfo> DComponent;
    private List<Sentence2> DSentences;

    /**
     * Picks the Components variant, decrypts it with the application context and parses a JSON
     * list. On any exception the trace is printed, nothing is cached and null is returned.
     */
    public List<CharacterInfo> getComponents() {
        if (DComponent != null) {
            return DComponent;
        }

        try {
            String decCom = CryptoFileUtils.decryptTextWithKey(ChineseTextUtils.chooseChineseText(Components, Components_Trad), 0, MainApplication.getContext());
            DComponent = JsonUtils.fromJsonList(decCom, CharacterInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return DComponent;
    }

    private PictureInfo mDCharacterInterpretation;
    private PictureInfo mDCharacterInterpretationTrad;

    /**
     * Returns null only when CI is empty and nothing has been cached or injected through initCI. A
     * cached value is returned even if CI is empty.
     */
    public PictureInfo getCharacterInterpretation() {
        if (TextUtils.isEmpty(CI) && mDCharacterInterpretation == null) {
            return null;
        } else {
            if (mDCharacterInterpretation == null) {
                try {
                    // A decrypt or parse failure is dropped without output. The cache stays null,
                    // so this call returns null and the next call decodes again.
                    String decCom = CryptoFileUtils.decryptTextWithKey(CI, 0, MainApplication.getContext());
                    mDCharacterInterpretation = JsonUtils.fromJson(decCom, PictureInfo.class);
                } catch (Exception e) {

                }
            }

            return mDCharacterInterpretation;
        }
    }

    /**
     * Same flow as getCharacterInterpretation, applied to CI_Trad and its own cache.
     */
    public PictureInfo getCharacterInterpretationTrad() {

        if (TextUtils.isEmpty(CI_Trad) && mDCharacterInterpretationTrad == null) {
            return null;
        } else {
            if (mDCharacterInterpretationTrad == null) {
                try {
                    String decCom = CryptoFileUtils.decryptTextWithKey(CI_Trad, 0, MainApplication.getContext());
                    mDCharacterInterpretationTrad = JsonUtils.fromJson(decCom, PictureInfo.class);
                } catch (Exception e) {

                }
            }

            return mDCharacterInterpretationTrad;
        }
    }

    public void initCI(PictureInfo ci, PictureInfo ciTrad) {
        mDCharacterInterpretation = ci;
        mDCharacterInterpretationTrad = ciTrad;
    }

    /**
     * Returns the cached list when present; otherwise it decodes Sentences and caches only a
     * successful result. If Sentences is null or decoding throws IOException, a fresh empty list
     * is returned and nothing is cached.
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

        return ret;
    }
}
