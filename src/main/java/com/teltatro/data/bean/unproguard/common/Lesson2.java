/*
 * Builds a lesson from its JSON text and serves its knowledge-point ids and media list through
 * ResourceGetter. parse reads the header fields first. It then keeps only the questions that the
 * user's speaking, listening and character settings allow, and last it parses the resource bundle.
 * parseQuestionsIntoLessonModel wraps a ready-made question list with the current language and the
 * stored course version. provideDistinguishedResources turns the lesson id into word, character
 * and grammar knowledge-point id lists, through a filter class named by the course configuration.
 * provideResources hands out the bundle's media entries.
 */
package com.teltatro.data.bean.unproguard.common;

import android.content.Context;

import annotations.NonNull;
import prefs.SettingsHolder;
import app.review2.ResourceBundle;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.interfaces.CategoryKps;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter;
import com.teltatro.data.bean.unproguard.questionmodels.CharacterQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.WordOptionQuestion;
import com.teltatro.data.business.LocalDataStore;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.bussiness.KpResourceManager;
import cynevio.KnowledgePointFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Lesson2 implements Serializable, ResourceGetter {
    private static final String RESOURCE_FIELD_KPIDS = "KpIds";
    private static final String BASICINFO_FIELD_COURSEVERSION = "CourseVersion";
    private static final String LESSON_FIELD_ISELEASE = "IsRelease";
    private static final String LESSON_FIELD_QUESTION = "Questions";
    private static final String LESSON_FIELD_Language = "Language";
    private static final String LESSON_FIELD_LABEL = "Label";
    private static final String LESSON_FIELD_ANNOTATION = "Annotation";
    private static final String LESSON_FIELD_RESOURCES = "Resources";

    public int CourseVersion;
    public boolean IsRelease;

    /**
     * Starts as an empty list, so a lesson whose JSON has no KpIds array still has a non-null
     * list.
     */
    public List<String> KpIds=new ArrayList<>();
    public List<Question2> Questions;
    public ResourceBundle Resources;

    public String Language;
    public String Label;
    public String Annotation;


    /**
     * These defaults let parse add questions straight away. They also keep provideResources
     * working when the JSON has no Resources object.
     */
    public  Lesson2(){
        Questions = new ArrayList<>();
        Resources = new ResourceBundle();
    }


//    filter the q with type and return q list that can be used
    public static Lesson2 parse(String jsonStr) throws  Exception{

        // The settings are read once before the loop, so every question in one parse is filtered
        // against the same values.
        app.prefs.AppSettings settings = SettingsHolder.getInstance(MainApplication.getContext());
        final  boolean isSpeakingOpened = settings.getSpeakSetting();
        final  boolean isCharacterOpened = settings.getCharacterSetting();
        final  boolean isListeningOpened = settings.getListeningSetting();
        settings.getDisplaySetting();
        final  int chineseDisplaySetting = settings.getChineseDisplay();

        Lesson2 tempLesson = new Lesson2();
        JSONObject jsonObject = new JSONObject(jsonStr);
        // The opt* readers give 0, false or "" for absent keys instead of throwing, so missing
        // header fields fall back to those values.
        tempLesson.CourseVersion=jsonObject.optInt(BASICINFO_FIELD_COURSEVERSION);
        tempLesson.IsRelease=jsonObject.optBoolean(LESSON_FIELD_ISELEASE);
        tempLesson.Language = jsonObject.optString(LESSON_FIELD_Language);
        tempLesson.Label = jsonObject.optString(LESSON_FIELD_LABEL);
        tempLesson.Annotation = jsonObject.optString(LESSON_FIELD_ANNOTATION);
        JSONArray kpIdsArray=jsonObject.optJSONArray(RESOURCE_FIELD_KPIDS);
        if (kpIdsArray!=null){
            // The array is turned back into JSON text so JsonUtils can bind it as a List of
            // String.
            tempLesson.KpIds= JsonUtils.fromJsonList(kpIdsArray.toString(),String.class);
        }

        JSONArray questions_string =jsonObject.optJSONArray(LESSON_FIELD_QUESTION);
        Question2 temp ;
        for(int i=0;i<questions_string.length();i++){
            // The try sits inside the loop, so a question that throws while parsing or filtering
            // is printed and skipped, and the rest still load.
            try {
                temp = Question2.parse(questions_string.optJSONObject(i));
                // Questions with no parsed Model are dropped before any type checks, since the
                // type 2 checks read Model.
                if(temp==null ||temp.Model==null){
                    continue;
                }
                //filter the speaking question..
                if(!isSpeakingOpened && temp.Type == 1){
                    continue;
                }
                //filter the sound question too..
                if(!isListeningOpened && (temp.Type == 4 || temp.Type == 5)) {
                    continue;
                }

                // Type 2 questions need the character setting to be on. They are checked further
                // only when the display setting is 1 and the current course's flagJ is true.
                if (temp.Type == 2) {
                    if (!isCharacterOpened) {
                        continue;
                    }
                    // The flag comes from the course currently selected in the app, not from
                    // anything in the lesson JSON. It is looked up again for each type 2 question.
                    boolean canUseSimplifiedChar = CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).flagJ;
                    if (chineseDisplaySetting == 1 && canUseSimplifiedChar) {
                        // The flag starts true, so type 2 models that are neither
                        // CharacterQuestion nor WordOptionQuestion are always kept in this branch.
                        boolean isSimplexType = true;
                        if (temp.Model != null) {
                            if (temp.Model instanceof CharacterQuestion) {
                                CharacterQuestion question =  (CharacterQuestion)temp.Model;
                                if (question != null && question.Char != null  && question.Char != null) {
                                    String quesContent = ChineseTextUtils.chooseChineseText(question.Char.Txt, question.Char.Txt_Trad);
                                    if (quesContent != question.Char.Txt) {
                                        isSimplexType = false;
                                    }
                                }
                            }

                            if (temp.Model instanceof WordOptionQuestion) {
                                WordOptionQuestion question =  (WordOptionQuestion)temp.Model;
                                if (question != null && question.Word != null ) {
                                    String quesContent = ChineseTextUtils.chooseChineseText(question.Word.Txt, question.Word.Txt_Trad);
                                    if (quesContent != question.Word.Txt) {
                                        isSimplexType = false;
                                    }
                                }
                            }
                        }

                        if (!isSimplexType) {
                            continue;
                        }
                    }

                }

                // Questions that pass every filter are appended in their JSON order.
                tempLesson.Questions.add(temp);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The bundle is replaced only when a Resources object is present; otherwise the empty
        // bundle from the constructor stays.
        JSONObject resources =jsonObject.optJSONObject(LESSON_FIELD_RESOURCES);
        if (resources!=null){
            tempLesson.Resources = ResourceBundle.parse(resources);
        }
        return tempLesson;
    }

    /**
     * Builds a lesson in memory without JSON. Language comes from the app, and the version comes
     * from local storage for courseId. KpIds and Resources keep their empty defaults.
     */
    public static Lesson2 parseQuestionsIntoLessonModel(Context context, String courseId, List<Question2> questions) {
        Lesson2 lesson = new Lesson2();
        lesson.Language = LanguageUtils.getAppCurrentLanguage();

        LocalDataStore dataStore = new LocalDataStore(context);
        Integer integer = dataStore.getCourseVersion(courseId);
        // No stored version for the course yields 0.
        lesson.CourseVersion = integer == null ? 0 : integer;

        if (CollectionUtils.isNotEmptyCollection(questions)) {
            // The caller's list is stored by reference, not copied, so later changes through
            // either reference show in both.
            lesson.Questions = questions;
        } else {
            lesson.Questions = new ArrayList<>();
        }

        return lesson;
    }



    @NonNull
    @Override
    public CategoryKps provideDistinguishedResources(@NonNull String courseId, @NonNull String lessonId) {
        String language = LanguageUtils.getAppCurrentLanguage();
        KpResourceManager kpResourceManager = new KpResourceManager(MainApplication.getContext());

        List<String> linkedKpIdList = new ArrayList<>();
        // Only the lesson id goes into the list passed to every filter method below.
        linkedKpIdList.add(lessonId);

        String className;
        String category;
        KnowledgePointFilter filter;
        try {
            category = CourseConfig.getCourseInfoById(courseId).courseTypePrefix;
            className = CourseConfig.getCourseInfoById(courseId).dataClassName;
            // The configured class must have a public constructor taking a Context and must be a
            // KnowledgePointFilter. Any failure in this lookup or creation leaves the method at
            // the catch.
            filter = (KnowledgePointFilter) Class.forName(className)
                    .getConstructor(Context.class)
                    .newInstance(MainApplication.getContext());
        } catch (Exception e) {
            return null;
        }
        CategoryKps categoryKps = new CategoryKps();
        // Word points use category 0, with the keys passed through trimKeys.
        ArrayList<String> wordKps = (ArrayList) kpResourceManager.listKpIds(category,
                0,
                language,
                filter.trimKeys(linkedKpIdList, language, courseId));

        ArrayList<String> charKps = new ArrayList<>();
        // 汉字知识点还可以简体繁体区分
        if (SettingsHolder.getInstance(MainApplication.getContext()).getChineseDisplay() == 0) {
             charKps = (ArrayList) kpResourceManager.listKpIds(category,
                    1,
                    language,
                    filter.filterKeys(linkedKpIdList, language, courseId));
        } else {
            charKps = (ArrayList) kpResourceManager.listKpIds(category,
                    1,
                    language,
                    filter.sortItems(linkedKpIdList, language, courseId));
        }

        // Grammar points use category 2, with keys from filterByTag. All three lists share the
        // same category prefix and language.
        ArrayList<String> grammarKps = (ArrayList) kpResourceManager.listKpIds(category,
                2,
                language,
                filter.filterByTag(linkedKpIdList, language, courseId));
        categoryKps.setCat(category);
        categoryKps.setWordKps(wordKps);
        categoryKps.setCharKps(charKps);
        categoryKps.setGrammarKps(grammarKps);
        return categoryKps;
    }

    @NonNull
    @Override
    public List<MediaSource> provideResources() {
        // Returns the bundle's own list, not a copy.
        return Resources.Resource;
    }
}
