/*
 * Parses one unit of a course. Its ids, titles, video and interactive questions come straight from
 * the JSON, and each entry of "Questions" goes through Question2.parse. groupQuestionsByOrder then
 * groups the kept questions by their Order into a sorted map, which is built once and cached in
 * mQuestionsMap.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Unit implements Serializable {
    private static final String FIELD_ID = "Id";
    private static final String FIELD_GRAMMARID = "GrammarId";
    private static final String FIELD_TITLE = "Title";
    private static final String FIELD_TITLE_TRAD = "Title_Trad";
    private static final String FIELD_VIDEO = "Video";

    private static final String FIELD_INTERACTIVE_QUESTIONS = "InteractiveQuestions";
    private static final String FIELD_QUESTIONS = "Questions";

    public String Id = "";
    public String GrammarId = "";
    public String Title_Trad = "";
    public String Title = "";
    public VideoResource Video;

    public List<InteractiveQuestion> InteractiveQuestions = new ArrayList<>();
    public List<Question2> Questions = new ArrayList<>();

    /**
     * Lazily built cache from Order to questions, kept sorted by key because it is a TreeMap.
     */
    private Map<Integer, List<Question2>> mQuestionsMap;

    /**
     * Appends the question to the list for its Order, creating that list on first use, so
     * questions sharing an Order keep their order from Questions.
     */
    private void addQuestionToMap(Question2 question) {
        if (question == null) return;
        if (mQuestionsMap == null) {
            mQuestionsMap = new TreeMap<>();
        }
        if (!mQuestionsMap.containsKey(question.Order)) {
            List<Question2> list = new ArrayList<>();
            list.add(question);
            mQuestionsMap.put(question.Order, list);
        } else {
            mQuestionsMap.get(question.Order).add(question);
        }
    }

    /**
     * Returns null for a null object. A missing Id, GrammarId, Title, Video or
     * InteractiveQuestions value throws, and the course parsers catch that and skip the unit.
     */
    public static Unit parse(JSONObject lessonJsonObject) throws JSONException, IOException {
        if (lessonJsonObject == null)
            return null;

        Unit lesson = new Unit();
        lesson.Id = lessonJsonObject.getString(FIELD_ID);
        lesson.GrammarId = lessonJsonObject.getString(FIELD_GRAMMARID);
        lesson.Title = lessonJsonObject.getString(FIELD_TITLE);
        lesson.Title_Trad = lessonJsonObject.optString(FIELD_TITLE_TRAD);

        // Video and InteractiveQuestions are read as strings and then mapped by JsonUtils into
        // their types.
        lesson.Video = JsonUtils.fromJson(lessonJsonObject.getString(FIELD_VIDEO), VideoResource.class);

        lesson.InteractiveQuestions = JsonUtils.fromJsonList(lessonJsonObject.getString(FIELD_INTERACTIVE_QUESTIONS), InteractiveQuestion.class);

        JSONArray questionArray = lessonJsonObject.optJSONArray(FIELD_QUESTIONS);
        for (int i = 0; questionArray != null && i < questionArray.length(); i++) {
            try {
                Question2 q = Question2.parse(questionArray.optJSONObject(i));
                //忽略类型未识别的题目
                if (q != null) {
                    // A question is kept only when parse returns an object with a non-null Model;
                    // an entry that throws is logged and skipped.
                    if (q.Model != null) {
                        lesson.Questions.add(q);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return lesson;
    }

    /**
     * The first call builds and caches the map, and later calls return that same map, so changes
     * to Questions after the first call do not show up. For example, Orders 2, 1, 2 give keys 1
     * and 2, with two questions under 2.
     */
    public Map<Integer, List<Question2>> groupQuestionsByOrder() {
        if (mQuestionsMap != null)
            return mQuestionsMap;
        mQuestionsMap = new TreeMap<>();
        for (Question2 question : Questions) {
            if (question != null) {
                addQuestionToMap(question);
            }
        }
        return mQuestionsMap;
    }

}
