/*
 * Represents one lesson question: order, model id, lesson and package version, its knowledge
 * points and FAQs, and a Checkable2 model whose concrete class is picked from the model id. parse
 * reads a regular question from a JSONObject, and parseReading builds a list of reading questions
 * from a JSONArray using a separate set of model ids. The knowledge point list Kp feeds getKpIds,
 * getSubKps and the lazily filtered word and grammar lists. getSubKps needs Model to be set, so it
 * is only usable after one of the parsers has filled it.
 */
package com.teltatro.data.bean.unproguard.common;

import android.text.TextUtils;

import com.dorsara.cn.bean.unproguard.IQuestionMetaModel;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.FaqItem;
import com.teltatro.data.bean.unproguard.questionmodels.ClozeSegmentQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceAnswerQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.WordBooleanQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.WordChoiceQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceChoiceQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceShuffleQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceMissingQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.DivideOptionsQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.CharKeyInputQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.WordOptionQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.WordOptionAltQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.WordOptionsQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.WordChoiceQuestion3;
import com.teltatro.data.bean.unproguard.questionmodels.WordKeyInputQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceOptionsQuestion2;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceOptionsQuestion3;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceHelperOptionsQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.SegmentArrangeQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.PictureQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceWordChoiceQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.DialogueCompletionQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.WordChoiceQuestion4;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceOnlyQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.ChoiceQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.MissingSentenceQuestion2;
import com.teltatro.data.bean.unproguard.questionmodels.MissingWordQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.PlainSentenceQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.CharacterQuestion;
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Question2 implements Serializable {
    /**
     * Values for Type; parse reads Type with optInt, so a missing field gives 0, which is
     * QUESTION_TYPE_ORDINARY.
     */
    public static final int QUESTION_TYPE_ORDINARY = 0;
    public static final int QUESTION_TYPE_SPOKEN = 1;
    public static final int QUESTION_TYPE_WRITE = 2;
    public static final int QUESTION_TYPE_PINYIN = 3;
    public static final int QUESTION_TYPE_VIDEO = 4;
    public static final int QUESTION_TYPE_LISTENING = 5;

    /**
     * JSON keys read by parse and parseReading; org.json lookups are case-sensitive, so "Order"
     * and "order" are different keys.
     */
    private static final String FIELD_ORDER = "Order";
    private static final String FIELD_MID = "MId";
    private static final String FIELD_KP = "Kp";
    private static final String FIELD_MODEL = "Model";
    private static final String FIELD_TYPE = "Type";
    private static final String FIELD_LESSON_ID = "LessonId";
    private static final String FIELD_PACKAGE_VERSION = "PackageVersion";
    private static final String FIELD_UID = "Uid";
    private static final String FIELD_FAQ = "FAQs";


    public int Order;
    public int MId;
    public String Uid;
    public String uuid;
    /**
     * Starts as an empty list rather than null; parse replaces it only when the JSON array has
     * entries.
     */
    public List<KnowledgePoint> Kp = new ArrayList<>();
    /**
     * Caches for getWordKPs and getGrammarKPs; null means the filtered list has not been computed
     * from Kp yet.
     */
    private List<KnowledgePoint> wordKPs = null;
    private List<KnowledgePoint> grammarKPs = null;
    public String PackageVersion;

    public String LessonId;
    public int Type = QUESTION_TYPE_ORDINARY;
    public List<FaqItem> FAQs = new ArrayList<>();

    public Checkable2 Model;

    public boolean isEverWrong = false;
    public IQuestionMetaModel metaModel;

    public Question2() {

    }

    /**
     * Same result as getKpIds: ids of Kp entries with a non-empty Id, in list order.
     */
    public List<String> getPrimaryKps() {
        return getKpIds();
    }

    /**
     * Combines the primary ids with Model.getAllKps() through KtLessonUtils.mergeWithPrimary;
     * Model must be non-null or this throws NullPointerException.
     */
    public List<String> getSubKps() {
        return KtLessonUtils.INSTANCE.mergeWithPrimary(getPrimaryKps(), Model.getAllKps());
    }

    public static Question2 parseMeta() {
        return null;
    }

    /**
     * Returns null for null input; otherwise each scalar field is read with an opt getter, so
     * missing keys become 0 or an empty string, while an MId without a case throws.
     */
    public static Question2 parse(JSONObject json) throws Exception {
        if (json == null) {
            return null;
        }
        Question2 obj = new Question2();
        obj.Order = json.optInt(FIELD_ORDER);
        obj.MId = json.optInt(FIELD_MID);
        obj.Uid = json.optString(FIELD_UID);
        // The null fallback keeps uuid null when the key is absent, unlike Uid and the other
        // strings, which default to an empty string.
        obj.uuid = json.optString("uuid", null);
        obj.Type = json.optInt(FIELD_TYPE);
        obj.LessonId = json.optString(FIELD_LESSON_ID);
        obj.PackageVersion = json.optString(FIELD_PACKAGE_VERSION);

        JSONArray array = json.optJSONArray(FIELD_KP);
        // Kp and FAQs are replaced only when their array exists and has entries; otherwise the
        // empty lists from the field initializers stay. Each array is turned back into a string
        // for its parser.
        if (array != null && array.length() != 0) {
            obj.Kp = KnowledgePoint.parse(array.toString());
        }

        array = json.optJSONArray(FIELD_FAQ);
        if (array != null && array.length() != 0) {
            obj.FAQs = FaqItem.parse(array.toString());
        }

        // The nested model is read as a string; if the key is absent optString gives an empty
        // string, which is still passed to JsonUtils.fromJson.
        String q = json.optString(FIELD_MODEL);
        // MId selects the concrete Checkable2 class, for example MId 20 yields a PictureQuestion
        // and 105 a SentenceOptionsQuestion2; a new question type needs its own case here. Case
        // order does not matter because each case ends in break.
        switch (obj.MId) {
            case 6: {
                obj.Model = JsonUtils.fromJson(q, WordOptionsQuestion.class);
                break;
            }
            case 8: {
                obj.Model = JsonUtils.fromJson(q, WordChoiceQuestion3.class);
                break;
            }
            case 11:
                obj.Model = JsonUtils.fromJson(q, WordKeyInputQuestion.class);
                break;

            case 17:
                obj.Model = JsonUtils.fromJson(q, SentenceOptionsQuestion3.class);
                break;
            case 18:
                obj.Model = JsonUtils.fromJson(q, SentenceHelperOptionsQuestion.class);
                break;
            case 19:
                obj.Model = JsonUtils.fromJson(q, SegmentArrangeQuestion.class);
                break;
            case 20:
                obj.Model = JsonUtils.fromJson(q, PictureQuestion.class);
                break;

            case 23:
                obj.Model = JsonUtils.fromJson(q, SentenceWordChoiceQuestion.class);
                break;

            case 24:
                obj.Model = JsonUtils.fromJson(q, DialogueCompletionQuestion.class);
                break;
            case 26:
                obj.Model = JsonUtils.fromJson(q, WordChoiceQuestion4.class);
                break;
            case 27:
                obj.Model = JsonUtils.fromJson(q, SentenceOnlyQuestion.class);
                break;
            case 28:
                obj.Model = JsonUtils.fromJson(q, ChoiceQuestion.class);
                break;
            case 38:
                obj.Model = JsonUtils.fromJson(q, CharacterQuestion.class);
                break;
            case 36:
                obj.Model = JsonUtils.fromJson(q, PlainSentenceQuestion.class);
                break;

            case 30:
                obj.Model = JsonUtils.fromJson(q, MissingSentenceQuestion2.class);
                break;
            case 31:
                obj.Model = JsonUtils.fromJson(q, MissingWordQuestion.class);
                break;

            case 40:
                obj.Model = JsonUtils.fromJson(q, SentenceAnswerQuestion.class);
                break;
            case 41:
                obj.Model = JsonUtils.fromJson(q, WordBooleanQuestion.class);
                break;
            case 42:
                obj.Model = JsonUtils.fromJson(q, WordChoiceQuestion.class);
                break;
            case 43:
                obj.Model = JsonUtils.fromJson(q, SentenceChoiceQuestion.class);
                break;
            case 44:
                obj.Model = JsonUtils.fromJson(q, SentenceShuffleQuestion.class);
                break;
            case 45:
                obj.Model = JsonUtils.fromJson(q, SentenceMissingQuestion.class);
                break;
            case 46:
                obj.Model = JsonUtils.fromJson(q, DivideOptionsQuestion.class);
                break;
            case 47:
                obj.Model = JsonUtils.fromJson(q, CharKeyInputQuestion.class);
                break;
            case 48:
                obj.Model = JsonUtils.fromJson(q, WordOptionQuestion.class);
                break;
            case 49:
                obj.Model = JsonUtils.fromJson(q, WordOptionAltQuestion.class);
                break;
            case 105:
                obj.Model = JsonUtils.fromJson(q, SentenceOptionsQuestion2.class);
                break;
            case 50:
                obj.Model = JsonUtils.fromJson(q, ClozeSegmentQuestion.class);
                break;
            default: {
                // An MId without a case fails the whole parse with an Exception whose message
                // starts with that MId, so callers get an exception rather than a question without
                // a model.
                throw new Exception("" + obj.MId + "题型不存在,无法解析");
            }
        }
        // Called once the model is built, with its return value discarded; it throws
        // NullPointerException if fromJson left Model null.
        obj.Model.getDisplayedAnswer();

        return obj;
    }

    /**
     * Unlike parse, keys are read with getInt and getString, which throw when a key is missing,
     * and Order is the array index (0, 1, 2 and so on). An MId without a case leaves Model null
     * but the question is still added; Kp, FAQs and the other metadata keep their defaults.
     */
    public static List<Question2> parseReading(JSONArray array) throws Exception {
        List<Question2> questionList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Question2 question = new Question2();
            JSONObject jsonObject = array.getJSONObject(i);
            question.MId = jsonObject.getInt(FIELD_MID);
            question.Order = i;
            switch (question.MId) {
                case 2001: {
                    question.Model = JsonUtils.fromJson(jsonObject.getString(FIELD_MODEL), ReadingLessonModel.JudgeQuiz.class);
                    break;
                }
                case 2003: {
                    question.Model = JsonUtils.fromJson(jsonObject.getString(FIELD_MODEL), ReadingLessonModel.ChoiceQuiz.class);
                    break;
                }
                case 2004: {
                    question.Model = JsonUtils.fromJson(jsonObject.getString(FIELD_MODEL), ReadingLessonModel.SentenceOptionsQuiz.class);
                    break;
                }
                case 2005: {
                    question.Model = JsonUtils.fromJson(jsonObject.getString(FIELD_MODEL), ReadingLessonModel.StatementQuiz.class);
                    break;
                }
            }
            questionList.add(question);
        }
        return questionList;
    }

    /**
     * Filters Kp with KnowledgePoint.FilterGrammarKp on the first call and returns that same
     * cached list afterwards; a null Kp gives an empty list. The cache is not cleared when Kp
     * changes, so later calls keep returning the first result.
     */
    public List<KnowledgePoint> getGrammarKPs() {
        if (grammarKPs != null) {
            return grammarKPs;
        } else {
            if (Kp == null) {
                grammarKPs = new ArrayList<>();
            } else {
                grammarKPs = KnowledgePoint.FilterGrammarKp(Kp);
            }
            return grammarKPs;
        }
    }

    public List<KnowledgePoint> getKp() {
        return Kp;
    }

    /**
     * Builds a new list on each call; entries whose Id is null or empty are skipped, so points
     * with ids 'a', '' and 'b' give [a, b].
     */
    public List<String> getKpIds() {
        List<String> kpId = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(Kp)) {
            for (KnowledgePoint kp : Kp) {
                if (!TextUtils.isEmpty(kp.Id)) {
                    kpId.add(kp.Id);
                }
            }
        }
        return kpId;
    }

    /**
     * Same caching as getGrammarKPs, but filtering with KnowledgePoint.FilterWordKp.
     */
    public List<KnowledgePoint> getWordKPs() {
        if (wordKPs != null) {
            return wordKPs;
        } else {
            if (Kp == null) {
                wordKPs = new ArrayList<>();
            } else {
                wordKPs = KnowledgePoint.FilterWordKp(Kp);
            }
            return wordKPs;
        }

    }

    /**
     * <p>
     * set Kps when they are not empty.
     *
     * @param kps list of KnowledgePoint.
     */
    public void setKp(List<KnowledgePoint> kps) {
        // Because null or empty input is ignored, this setter never makes Kp null.
        if (CollectionUtils.isNotEmptyCollection(kps)) {
            Kp = kps;
        }
    }
}
