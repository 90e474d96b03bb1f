/*
 * Holds one lesson's id, type, group, keywords, lock state and premium flags, together with the
 * integer code tables for type, group and state. needPremium decides from the per-version map
 * uvpro and falls back to pro. Both checkEnterPermission overloads gate entry on needPremium: one
 * looks up paid membership itself, and the other takes the answer from the caller.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.MainApplication;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.bussiness.UserVersionUtils;
import com.teltatro.utils.common.AuthHelper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Lesson {
    private static final String TAG = "e0";
    public String id;
    public int type;
    public String kws;
    public String kwt;
    /**
     * Premium flag used when uvpro is null or findVersionIndex returns -1; any value above 0 means
     * premium.
     */
    public int pro;
    /**
     * When non-null, needPremium asks UserVersionUtils.findVersionIndex for a result and uses that
     * result in place of pro, unless the result is -1.
     */
    public Map<String,Integer> uvpro;
    public int group;
    public List<String> units;
    /**
     * Takes one of the STATE_ codes; a new lesson starts locked.
     */
    public int lessonState;

    public static final int STATE_LOCK = 0;
    public static final int STATE_UNLOCK = 1;
    public static final int STATE_REVIEW = 2;

    public static final int GROUP_MAIN_LESSON = 0;
    public static final int GROUP_FLUENT_LESSON = 1;
    public static final int GROUP_HSK_LESSON = 2;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SPEAKING = 1;
    public static final int TYPE_GRAMMAR = 2;
    public static final int TYPE_TEACHER_TALK_DEMO = 3;
    public static final int TYPE_TEACHER_TALK = 4;
    public static final int TYPE_DIALOG = 5;
    public static final int TYPE_TEACHER_TALK_ADVANCED = 6;
    public static final int TYPE_READING_QUIZ = 7;

    /**
     * The 20s block holds review types. Going by the comments, 21 revisits each lesson's words and
     * 22 revisits stroke-order writing.
     */
    public static final int TYPE_NORMAL_REVIEW = 21;//回看每课里的字词
    public static final int TYPE_CHARACTER_REVIEW = 22;//回看笔顺写书
    public static final int TYPE_TOPIC_REVIEW = 20;
    public static final int TYPE_CHAR_PRACTISE_REVIEW = 27;
    public static final int TYPE_VIDEO_REVIEW = 26;
    public static final int TYPE_DIFFICULT_REVIEW = 23;

    public static final int TYPE_FAST_REVIEW = 25;
    public static final int TYPE_SHORT_CUT = -1;
    public static final int TYPE_TIPS_NOTES = -2;
    public static final int TYPE_PINYIN = -3;

    public static final int TYPE_AI_REVIEW_CHAR = 30;
    public static final int TYPE_AI_REVIEW_WORD_CARD = 31;
    public static final int TYPE_AI_REVIEW_GRAMMAR_CARD = 32;
    public static final int TYPE_AI_REVIEW_WORD_Q = 33;
    public static final int TYPE_AI_REVIEW_GRAMMAR_Q = 34;

    public static final int TYPE_AI_REVIEW_CHAR_ENDLESS = 35;
    public static final int TYPE_AI_REVIEW_WORD_CARD_ENDLESS = 36;
    public static final int TYPE_AI_REVIEW_GRAMMAR_CARD_ENDLESS = 37;
    public static final int TYPE_AI_REVIEW_WORD_Q_ENDLESS = 38;
    public static final int TYPE_AI_REVIEW_GRAMMAR_Q_ENDLESS = 39;
    public static final int TYPE_MANUAL_CHAR = 40;
    public static final int TYPE_MANUAL_WORD = 41;
    public static final int TYPE_MANUAL_GRAMMAR = 42;
    public static final int TYPE_DIFFICULT_CARD_WORD = 43;
    public static final int TYPE_DIFFICULT_CARD_GRAMMAR = 44;
    public static final int TYPE_DIFFICULT_CARD_CHAR = 45;
    public static final int TYPE_DIFFICULT_WORD_Q = 46;
    public static final int TYPE_DIFFICULT_GRAMMAR_Q = 47;
    public static final int TYPE_CHARLESSON_INTRO = 50;
    public static final int TYPE_CHARLESSON_STROKE = 51;
    public static final int TYPE_CHARLESSON_COMPONENT = 52;

    // HSK3部分
    public static final int TYPE_HSK3_CORE = 301;
    public static final int TYPE_HSK3_SMART_REVIEW = 302;
    public static final int TYPE_HSK3_SECENE = 303;
    public static final int TYPE_HSK3_STORY = 304;
    public static final int TYPE_HSK3_TT = 305;
    public static final int TYPE_HSK3_HANZI = 306;


    public static final int TYPE_HSK = 8;
    /**
     * Returns null for a null lesson; otherwise ChineseTextUtils chooses between kws and kwt.
     */
    public static String getKeyWords(Lesson lesson) {
        if(lesson==null){
            return null;
        }else {
            return ChineseTextUtils.chooseChineseText(lesson.kws, lesson.kwt);
        }
    }

    public static Lesson loadFromJson(JSONObject json) {
        return new Lesson();
    }

    /**
     * Defaults are normal type, main group, pro of 0 and locked state.
     */
    public Lesson() {
        type = TYPE_NORMAL;
        group = GROUP_MAIN_LESSON;
        pro = 0;
        lessonState = STATE_LOCK;
    }

    /**
     * Lessons that need no premium always pass. Premium ones ask AuthHelper about paid membership,
     * and an IOException from that lookup denies entry instead of propagating.
     */
    public boolean checkEnterPermission() {
        if (needPremium()) {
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
     * Same rule without the membership lookup, for callers that already know the user's paid
     * status.
     */
    public boolean checkEnterPermission(boolean isPremium) {
        if (needPremium()) {
            return isPremium;
        } else {
            return true;
        }
    }

    /**
     * A findVersionIndex result of -1 falls back to pro, and any other result decides alone. So a
     * result of 2 means premium, and 0 means free even when pro is 1.
     */
    public boolean needPremium() {
        if(uvpro!=null) {
            int feature = UserVersionUtils.INSTANCE.findVersionIndex(uvpro);
            if(feature==-1) {
                return pro>0;
            }
            return feature > 0;
        }
        return pro > 0;
    }

}
