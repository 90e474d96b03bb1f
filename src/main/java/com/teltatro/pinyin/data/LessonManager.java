/*
 * Process-wide holder of the data for the lesson now in use. loadData decrypts the lesson's asset
 * files, parses them into LessonData records and a shuffled Question list, and replaces the held
 * lists. The count and index getters then serve formLesson and the page fragments. getInstance
 * must run before the static index getters, which read the singleton directly.
 */
package com.teltatro.pinyin.data;

import android.content.Context;
import android.util.Log;

import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.CryptoFileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class LessonManager {
    private static final String TAG = "PY_" + LessonManager.class.getSimpleName();

    public static Random generator = NumberUtils.getRandomSeed();

    public static final int TYPE_DATA_LESSON = 0;
    public static final int TYPE_DATA_TEST = 1;
    private static LessonManager sInstance = null;
    private static final int INVALIDATE_INDEX = -1;
    /**
     * Cap on the questions kept for lesson 5.
     */
    private static final int QUESTIONNUM = 10;
    private int mCurrentDataType = INVALIDATE_INDEX;
    private int mCurrentIndex = INVALIDATE_INDEX;

    private ArrayList<LessonData> mLessons = new ArrayList<LessonData>();
    private ArrayList<Question> mQuestions = new ArrayList<Question>();
    private Context mContext;

    private LessonManager(Context context){
        mContext = context;
        mCurrentDataType = INVALIDATE_INDEX;
        mCurrentIndex = INVALIDATE_INDEX;
    }

    public static LessonManager getInstance( Context context ){
        if(sInstance == null){
            // Keeps the application context rather than the caller's, so the singleton does not
            // hold on to an activity.
            sInstance = new LessonManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Throws if the index is outside the list loaded by the last loadData.
     */
    public static LessonData getLessonDataByIndex(int index){
        return sInstance.mLessons.get(index);
    }

    public static Question getQuestionByIndex(int index){
        return sInstance.mQuestions.get(index);
    }

    public int getCurrentLessonNum(){
        return mLessons.size();
    }

    public int getCurrentQuestionNum(){
        return mQuestions.size();
    }

    /**
     * Lesson 0 returns before touching either list, so earlier data stays. Asset paths use lesson
     * + 1.
     */
    public void loadData(int lesson, int dataType){
        if( lesson == 0 ){
            // the introduction lesson has no data to load
            return;
        }else if( lesson == 1 ||
                lesson == 2 ||
                lesson == 3 ){
            String lessondata = CryptoFileUtils.decryptAsset(CacheDirs.getPinyinLessonPath(lesson + 1, dataType, mContext),mContext);
            Log.v(TAG, "" + lessondata);
            // Only lessons 1 to 3 reset the lesson records. A parse failure keeps the records read
            // so far, and a null returned by LessonData's parser is still added.
            mLessons.clear();
            try {
                JSONArray jsonArray = new JSONArray(lessondata);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    LessonData data = LessonData.parseFromJsonObject(obj);
                    mLessons.add(data);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        mQuestions.clear();
        // Questions always come from the test-type file, whatever dataType is.
        String questions = CryptoFileUtils.decryptAsset(CacheDirs.getPinyinLessonPath(lesson + 1, LessonManager.TYPE_DATA_TEST, mContext),mContext);
        Log.v(TAG, "" + questions);
        try{
            LessonModel model = LessonModel.parse(questions, mContext);
            ArrayList<Question> tests = new ArrayList<>();

            if(model != null && model.Questions != null ){
                tests.addAll(model.Questions);
            }

            // The questions are shuffled on every load, so their order differs per call. Lesson 5
            // then keeps the first ten: 25 parsed questions give 10, and 7 give all 7.
            Collections.shuffle(tests, LessonManager.generator);
            if(lesson == 5){
                for (int i = 0; (i < tests.size()) && (i < QUESTIONNUM); i++) {
                    mQuestions.add(tests.get(i));
                }
            }else{
                mQuestions.addAll(tests);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
