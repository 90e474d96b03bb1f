/*
 * Parsed form of one lesson's JSON: header values plus the questions to use, filtered at parse
 * time by the user's speaking and listening settings. parse builds it from text, and
 * parseQuestionsIntoLessonModel wraps an existing list. groupQuestionsByOrder lazily builds and
 * caches a map from Order to the questions that share it.
 */
package com.teltatro.pinyin.data;

import android.content.Context;

import app.prefs.AppSettings;

import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.LanguageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LessonModel implements Serializable {
    private static final String BASICINFO_FIELD_COURSEVERSION = "CourseVersion";
    private static final String LESSON_FIELD_Language = "Language";
    private static final String LESSON_FIELD_ISELEASE = "IsRelease";
    private static final String LESSON_FIELD_QUESTION = "Questions";
    private static final String LESSON_FIELD_RESOURCES = "Resources";

    private static final String RESOURCE_FIELD_REVIEW = "Review";



    public int CourseVersion;
    public boolean IsRelease;
    public String Language;
    public List<Question> Questions;

    /**
     * Built on the first groupQuestionsByOrder call and kept afterwards, so later changes to
     * Questions are not reflected.
     */
    private Map<Integer, List<Question>> mQuestionsMap;

    public LessonModel() {
        Questions = new ArrayList<>();
    }

    /**
     * Header fields use opt reads, so missing ones default to 0, false or empty, and a missing or
     * empty Questions array gives a model with none. An exception from Question.parse, such as one
     * for an unknown MId, leaves this method and drops the whole lesson.
     */
    public static LessonModel parse(String lesson, Context context) throws Exception {
        LessonModel result = new LessonModel();
        AppSettings ss = AppSettings.getInstance2(context);
        boolean isSpoken = ss.getSpeakSetting();
        boolean isListening = ss.getListeningSetting();
        JSONObject obj = new JSONObject(lesson);
        result.CourseVersion = obj.optInt(BASICINFO_FIELD_COURSEVERSION);
        result.IsRelease = obj.optBoolean(LESSON_FIELD_ISELEASE);
        result.Language = obj.optString(LESSON_FIELD_Language);

        JSONArray questions = obj.optJSONArray(LESSON_FIELD_QUESTION);
        if (questions == null || questions.length() == 0) {
            return result;
        }
        int len = questions.length();
        for (int index = 0; index < len; index++) {
            JSONObject questionJson = questions.optJSONObject(index);
            Question question = Question.parse(questionJson);
            // Drops entries that are not JSON objects and questions whose model was not built.
            if (question == null || question.Model == null) {
                continue;
            }
            // Spoken questions are skipped when speaking is off; listening and video questions are
            // skipped when listening is off.
            if (isSpoken == false && question.Type == Question.QUESTION_TYPE_SPOKEN) {
                continue;
            }
            if (isListening == false) {
                if (question.Type == Question.QUESTION_TYPE_LISTENING || question.Type == Question.QUESTION_TYPE_VIDEO) {
                    continue;
                }
            }
            result.Questions.add(question);
        }

        return result;
    }
    /**
     * Wraps the given list with the current app language and course version 1. A non-empty list is
     * held as is, not copied, and a null or empty one is replaced by a new empty list.
     */
    public static LessonModel parseQuestionsIntoLessonModel(Context context, List<Question> tmp) {
        LessonModel lesson = new LessonModel();
        lesson.Language = LanguageUtils.getAppCurrentLanguage();
        lesson.CourseVersion = 1;
        if (CollectionUtils.isNotEmptyCollection(tmp)) {
            lesson.Questions = tmp;
        } else {
            lesson.Questions = new ArrayList<>();
        }
        return lesson;
    }

    /**
     * Appends to the list for the question's Order, creating that list on first use, so questions
     * with the same Order keep their input order.
     */
    private void addQuestionToMap(Question tmp) {
        if (tmp == null) {
            return;
        }
        if (mQuestionsMap == null) {
            mQuestionsMap = new TreeMap<>();
        }
        if (mQuestionsMap.containsKey(tmp.Order) == false) {
            List<Question> queue = new ArrayList<>();
            queue.add(tmp);
            mQuestionsMap.put(tmp.Order, queue);
        } else {
            mQuestionsMap.get(tmp.Order).add(tmp);
        }
    }

    /**
     * Returns the cached map once it is built. Keys iterate in ascending Order, so Orders 2, 1, 2
     * give {1=[second], 2=[first, third]}.
     */
    public Map<Integer, List<Question>> groupQuestionsByOrder() {
        if (mQuestionsMap != null) {
            return mQuestionsMap;
        }
        mQuestionsMap = new TreeMap<>();
        for (Question tmp : Questions) {
            if (tmp == null) {
                continue;
            }
            addQuestionToMap(tmp);
        }
        return mQuestionsMap;
    }
}
