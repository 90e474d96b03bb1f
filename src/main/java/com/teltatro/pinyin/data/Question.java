/*
 * One test question, with shared metadata, knowledge points, FAQs and a model object whose class
 * is picked by MId. parse reads the JSON and chooses among ModelQ2 to ModelQ5. LessonModel then
 * filters questions by Type, and formLesson picks a page for each by MId. The word and grammar
 * knowledge point lists are derived from Kp once and cached.
 */
package com.teltatro.pinyin.data;

import android.text.TextUtils;

import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.FaqItem;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Question implements Serializable {
    /**
     * Type values. LessonModel.parse drops SPOKEN, LISTENING and VIDEO questions according to the
     * user's settings.
     */
    public static final int QUESTION_TYPE_ORDINARY = 0;
    public static final int QUESTION_TYPE_SPOKEN = 1;
    public static final int QUESTION_TYPE_WRITE = 2;
    public static final int QUESTION_TYPE_PINYIN = 3;
    public static final int QUESTION_TYPE_VIDEO = 4;
    public static final int QUESTION_TYPE_LISTENING = 5;

    private static final String FIELD_ORDER = "Order";
    private static final String FIELD_MID = "MId";
    private static final String FIELD_UID = "Uid";
    private static final String FIELD_TYPE = "Type";
    private static final String FIELD_KP = "Kp";
    private static final String FIELD_LESSON_ID = "LessonId";
    private static final String FIELD_PACKAGE_VERSION = "PackageVersion";
    private static final String FIELD_MODEL = "Model";
    private static final String FIELD_FAQ = "FAQs";


    /**
     * Sort key used by LessonModel.groupQuestionsByOrder.
     */
    public int Order;

    public int MId;
    public String Uid;
    public int Type = 0;
    private List<KnowledgePoint> Kp = new ArrayList<>();
    public String lessonId;
    public String packageVersion;

    //Json对象Model的Class集合
    public com.teltatro.data.bean.unproguard.interfaces.Checkable2 Model;

    public List<FaqItem> FAQs = new ArrayList<>();

    /**
     * Caches for getWordKPs and getGrammarKPs, filled on the first call.
     */
    private List<KnowledgePoint> wordKPs = null;
    private List<KnowledgePoint> grammarKPs = null;

    /**
     * Returns null only for a null object. Scalar fields use opt reads and default to 0 or empty,
     * and Kp and FAQs keep their empty lists unless the array has entries.
     */
    public static Question parse(JSONObject obj) throws Exception {
        if (obj == null) {
            return null;
        }
        Question result = new Question();
        result.Order = obj.optInt(FIELD_ORDER);
        result.MId = obj.optInt(FIELD_MID);
        result.Uid = obj.optString(FIELD_UID);
        result.Type = obj.optInt(FIELD_TYPE);
        result.lessonId = obj.optString(FIELD_LESSON_ID);
        result.packageVersion = obj.optString(FIELD_PACKAGE_VERSION);
        JSONArray knowledgeArray = obj.optJSONArray(FIELD_KP);
        if (knowledgeArray != null && knowledgeArray.length() != 0) {
            result.Kp = KnowledgePoint.parse(knowledgeArray.toString());
        }
        JSONArray faqs = obj.optJSONArray(FIELD_FAQ);
        if (faqs != null && faqs.length() != 0) {
            result.FAQs = FaqItem.parse(faqs.toString());
        }
        String ModelContent = obj.optString(FIELD_MODEL);
        // MId must be 2 to 5. Any other value, including the 0 that results from a missing key,
        // throws with the MId in the message.
        switch (result.MId) {
            case 2:
                result.Model = JsonUtils.fromJson(ModelContent, ModelQ2.class);
                break;
            case 3:
                result.Model = JsonUtils.fromJson(ModelContent, ModelQ3.class);
                break;
            case 4:
                 result.Model = JsonUtils.fromJson(ModelContent, ModelQ4.class);
                break;
            case 5:
                result.Model = JsonUtils.fromJson(ModelContent, ModelQ5.class);
                break;
            default:
                throw new Exception(result.MId + "题型不存在,无法解析");
        }

        return result;
    }

    public List<KnowledgePoint> getKp() {
        return Kp;
    }

    /**
     * Null or empty input is ignored and the current list is kept. The derived caches are not
     * cleared, so word and grammar lists computed earlier stay as they were.
     */
    public void setKp(List<KnowledgePoint> kp) {
        if (CollectionUtils.isNotEmptyCollection(kp)) {
            Kp = kp;
        }
    }

    /**
     * Collects ids in Kp order, skipping null or empty ones, and returns an empty list when Kp has
     * none.
     */
    public List<String> getKpIds() {
        List<String> kpIds = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(Kp)) {
            for (KnowledgePoint knowledgePoint : Kp) {
                if (!TextUtils.isEmpty(knowledgePoint.Id)) {
                    kpIds.add(knowledgePoint.Id);
                }
            }
        }
        return kpIds;
    }

    /**
     * Computed once; a null Kp yields an empty list, which is also cached.
     */
    public List<KnowledgePoint> getWordKPs() {
        if (wordKPs != null) {
            return wordKPs;
        }
        if (Kp == null) {
            wordKPs = new ArrayList<>();
            return wordKPs;
        }
        wordKPs = KnowledgePoint.FilterWordKp(Kp);
        return wordKPs;
    }

    /**
     * Cached the same way as getWordKPs, using the grammar filter.
     */
    public List<KnowledgePoint> getGrammarKPs() {
        if (grammarKPs != null) {
            return grammarKPs;
        }
        if (Kp == null) {
            grammarKPs = new ArrayList<>();
            return grammarKPs;
        }
        grammarKPs = KnowledgePoint.FilterGrammarKp(Kp);
        return grammarKPs;
    }
}
