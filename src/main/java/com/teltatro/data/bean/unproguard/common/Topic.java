/*
 * Describes a course topic: its display data, lessons, state and the layout data for the course
 * path. loadFromJson builds a topic from a compact JSON object. checkEnterPermission and
 * canEnterHC3Topic decide whether a topic may be opened, and topicAllLearned maps topicState to a
 * learned flag. Most fields are public and are filled or changed by callers after loading.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.MainApplication;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.common.AuthHelper;
import com.zalsalix.ui.coursepath.CoursePathCurve;
import com.zalsalix.ui.coursepath.StagePointLocationInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.course2.Stage;
import app.db.entity.ReadingArticle;

public class Topic {
    private static final String TAG = "X0";

    // topic type
    public static final int TYPE_NORMAL = 0;
    /**
     * Values for topicType, which defaults to TYPE_NORMAL.
     */
    public static final int TYPE_SHORTCUT = 1;
    public static final int TYPE_OLD_PINYIN = 2;
    public static final int TYPE_PRONUCIATION = 3;
    public static final int TYPE_INTRODUCTION = 4;
    public static final int TYPE_READING = 5;
    public static final int TYPE_CHARLESSON_CORE = 6;
    public static final int TYPE_TONE_LESSON = 7;


    /**
     * JSON keys read by loadFromJson.
     */
    public static final String FIELD_TOPIC_ID = "id";
    public static final String FIELD_TOPIC_DISPLAY = "dp";
    public static final String FIELD_TOPIC_LESSONS = "ls";
    public static final String FIELE_TOPIC_TIPS_AND_NOTES_FLAG = "tn";


    /**
     * State indicating the topic is locked
     */
    public static final int STATE_LOCK = 0;

    /**
     * State indicating the topic is unlocked and can be learned
     */
    public static final int STATE_UNLOCK = 1;

    /**
     * State indicating the topic is all done and mastered
     */
    public static final int STATE_DONE = 2;

    /**
     * State indicating the topic is all done but need review
     */
    public static final int STATE_NEED_REVIEW = 3;

    /**
     * State indicating all challenges of the topic are done
     */
    public static final int STATE_ALL_CHANLLENGE_DONE = 4;

    public String id;
    public int topicType = 0;
    public String title;
    public String subTitle;
    public String description;
    public String icon;
    /**
     * Colour read as an int from the third entry of the display array.
     */
    public int color;
    public boolean isNewLine = false;
    public ArrayList<Lesson> lessons;
    public int angle = 0;
    /**
     * Holds one of the STATE_ constants and starts at STATE_LOCK.
     */
    public int topicState = 0;
    /**
     * Set from the "tn" key when it is present and not null, otherwise left at 0.
     */
    public int tn = 0;
    public boolean showCharLessonIntro = false;
    public int unitType = 0;
    public boolean canJump = false;
    public boolean isPro = false;
    public boolean isPreUnitPro = false;
    public boolean isHC3Topic = false;
    public String preUnitId = null;
    public String nextUnitId = null;
    public int indexInUnit = 0;
    public List<Stage> stages = new ArrayList<>();
    public List<CoursePathCurve.PathPoint> pathInfo = new ArrayList<>();
    public List<StagePointLocationInfo> pointInfo = new ArrayList<>();
    public String hc3BgVersion = "";
    public String hc3RivVersion = "";

    public List<ReadingArticle> readingInfos;

    public boolean hasLearnedKps = false;
    public boolean countAsFinished = true;

    /**
     * Free topics can always be entered. Paid ones need a paid membership, and an IOException
     * during the check denies entry.
     */
    public static boolean checkEnterPermission(boolean isPro) {
        if (isPro) {
            try {
                return AuthHelper.isPaidMember(MainApplication.getContext());
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Unlike checkEnterPermission, the caller supplies the payment status, so no lookup happens
     * here. For example, isPro true with isPaid false gives false.
     */
    public boolean canEnterHC3Topic(boolean isPaid) {
        return (!this.isPro || isPaid);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    public Boolean topicAllLearned() {
        Boolean v;

        switch (this.topicState) {
            case STATE_DONE:
                v = true;
                break;
            case STATE_NEED_REVIEW:
                v = true;
                break;
            case STATE_ALL_CHANLLENGE_DONE:
                v = true;
                break;
            case STATE_LOCK:
                v = false;
                break;
            case STATE_UNLOCK:
                v = false;
                break;
            default:
                v = true;
                break;
        }

        return v;
    }

    /**
     * Reads "id", the "dp" display array and the "ls" lesson array. A missing required value is
     * logged and stops parsing at that point, but the partly filled Topic is still returned.
     */
    public static Topic loadFromJson(JSONObject jtopic) {
        Topic topic = null;
        try {
            topic = new Topic();
            topic.id = jtopic.getString(Topic.FIELD_TOPIC_ID);
            JSONArray jdisplay = jtopic.getJSONArray(Topic.FIELD_TOPIC_DISPLAY);
            // Entries 0 to 3 are required; entries 4 and 5 are optional and default to the empty
            // string. For example, ["T","i",5,1] gives color 5, isNewLine true and an empty
            // subTitle.
            topic.title = jdisplay.getString(0);
            topic.icon = jdisplay.getString(1);
            topic.color = jdisplay.getInt(2);
            topic.isNewLine = jdisplay.getInt(3) != 0;
            topic.subTitle = jdisplay.optString(4);
            topic.description = jdisplay.optString(5);

            if (!jtopic.isNull(Topic.FIELE_TOPIC_TIPS_AND_NOTES_FLAG)) {
                topic.tn = jtopic.getInt(Topic.FIELE_TOPIC_TIPS_AND_NOTES_FLAG);
            }

            topic.lessons = new ArrayList<>();
            JSONArray jlessons = jtopic.getJSONArray(Topic.FIELD_TOPIC_LESSONS);
            // Each lesson object is turned back into a string so JsonUtils can map it onto Lesson;
            // one bad lesson ends the loop and skips the rest.
            for (int l = 0; l < jlessons.length(); l++) {
                JSONObject jl = jlessons.getJSONObject(l);
                String l_ = jl.toString();
                Lesson lesson = JsonUtils.fromJson(l_, Lesson.class);
                topic.lessons.add(lesson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topic;
    }

    @Override
    public String toString() {
        return "topicId == " + this.id +
                " title == " + title +
                " icon == " + icon;
    }
}
