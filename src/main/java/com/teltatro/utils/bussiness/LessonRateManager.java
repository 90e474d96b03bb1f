/*
 * Serves the lesson rating flow: fixed feedback tag lists chosen by star count, network tasks that
 * load and submit a rating, and a local per-lesson flag kept by LessonRateFlagDao. The load and
 * submit methods check their inputs first. When a check fails they call the listener's onGetResult
 * with null at once and start no task, so callers handle bad input the same way as a failed
 * request. Otherwise the listener is handed to a fresh task, which reports the outcome.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.LessonLocator;
import com.teltatro.data.business.LessonRateFlagDao;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.StringUtils;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.LessonRateFlagTask;
import com.teltatro.utils.http.task.LessonRateTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LessonRateManager {

    public static final String TAGS_0_EN_GOOD = "love the topic; learned useful expressions; interesting and fun; appropriate difficulty; everything explained clearly; gained cultural insights";
    public static final String TAGS_0_EN_BAD = "too hard; too easy; too long; boring; topic not interesting; hosts' English is bad; hosts speak too fast; audio explanations unclear";

    public static final String TAGS_0_KO_GOOD = "\ud1a0\ud53d\uc744 \uc88b\uc544\ud568; \uc720\uc6a9\ud55c \ud45c\ud604\uc744 \ubc30\uc6e0\uc74c; \uc7ac\ubbf8\uc788\uc74c; \ub09c\uc774\ub3c4 \uc801\ub2f9\ud568; \uba85\ucf8c\ud55c \uc124\uba85; \ubb38\ud654\uc640 \ub17c\ub9ac\ub97c \ubc30\uc6e0\uc74c;";
    public static final String TAGS_0_KO_BAD = "\ub108\ubb34 \uc5b4\ub824\uc6c0; \ub108\ubb34 \uc26c\uc6c0; \uc624\ub514\uc624\uac00 \ub108\ubb34 \uae38\uc74c; \uc9c0\ub8e8\ud568; \ud1a0\ud53d\uc774 \uc7ac\ubbf8\uc5c6\uc74c; \uc120\uc0dd\ub2d8\uc758 \ud55c\uad6d\uc5b4\uac00 \uc88b\uc9c0 \uc54a\uc74c; \ub9d0\ud560\ub294 \uc18d\ub3c4\uac00 \ub108\ubb34 \ube60\ub984; \uac15\uc758\ub825 \uc5c6\uc74c";

    public static final String TAGS_1_EN_GOOD = "interesting and fun; everything explained clearly; learned useful expressions; loved the memes; gained cultural insights";
    public static final String TAGS_1_EN_BAD = "boring; audio too long; hosts' English is bad; hosts speak too fast; audio explanations unclear; didn't learn much";

    public static final String TAGS_1_KO_GOOD = "\uc7ac\ubbf8\uc788\uc74c; \uba85\ucf8c\ud55c \uc124\uba85; \ub0b4\uc6a9\uc774 \uc2e4\uc6a9\uc801\uc784; \ubb38\ud654\uc640 \ub17c\ub9ac\ub97c \ubc30\uc6e0\uc74c";
    public static final String TAGS_1_KO_BAD = "\uc9c0\ub8e8\ud568; \uc624\ub514\uc624\uac00 \ub108\ubb34 \uae38\uc74c; \uc120\uc0dd\ub2d8\uc758 \ud55c\uad6d\uc5b4\uac00 \uc88b\uc9c0 \uc54a\uc74c; \uc774\ud574\ud558\uae30 \uc5b4\ub824\uc6c0; \ub9d0\ud558\ub294 \uc18d\ub3c4\uac00 \ub108\ubb34 \ube60\ub984; \uc804\ud600 \ub3c4\uc6c0\uc774 \uc548 \ub428 ";

    /**
     * Maps keys made of a product id, a language and good or bad, joined by hyphens, to
     * semicolon-separated tag strings. Only the eight keys put in the static block below exist.
     */
    public static HashMap<String, String> feedbackTags = new HashMap<>();

    static {
        feedbackTags.put("0-en-good", TAGS_0_EN_GOOD);
        feedbackTags.put("0-en-bad", TAGS_0_EN_BAD);

        feedbackTags.put("0-ko-good", TAGS_0_KO_GOOD);
        feedbackTags.put("0-ko-bad", TAGS_0_KO_BAD);

        feedbackTags.put("1-en-good", TAGS_1_EN_GOOD);
        feedbackTags.put("1-en-bad", TAGS_1_EN_BAD);

        feedbackTags.put("1-ko-good", TAGS_1_KO_GOOD);
        feedbackTags.put("1-ko-bad", TAGS_1_KO_BAD);
    }

    private Context context;
    private LessonRateFlagDao rateStore;

    /**
     * Keeps the context for the network tasks it creates; each manager builds its own
     * LessonRateFlagDao.
     */
    public LessonRateManager(Context ctx) {
        this.context = ctx;
        rateStore = new LessonRateFlagDao();
    }

    public void loadRating(String pid, String lessonId, String lang, BaseRequestTask.TaskListener listener) {
        if(StringUtils.isAnyEmpty(pid, lessonId, lang)) {
            if(listener != null) {
                listener.onGetResult(null);
            }
            return;
        }
        // A new task is made for each call and given only this call's listener.
        BaseRequestTask task = new LessonRateFlagTask(context);
        task.setTaskListener(listener);
        task.startTask(pid, lessonId, lang);
    }

    /**
     * Builds the lookup key and splits the chosen string into trimmed tags. A missing pid or
     * language returns an empty, modifiable list without touching the map.
     */
    public List<String> getFeedbackTags(String pid, String lang, int starCount) {
        if(StringUtils.isAnyEmpty(pid, lang)) {
            return new ArrayList<>();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(pid).append("-").append(lang).append("-");
        // Only five or more stars count as good. For pid "1", language "en" and 5 stars the key is
        // "1-en-good", while 4 stars gives "1-en-bad".
        if(starCount > 4) {
            sb.append("good");
        } else {
            sb.append("bad");
        }
        String tags = feedbackTags.get(sb.toString());
        return StringUtils.splitTrimmed(tags, ";");
    }

    public int getRateCount(String pid, String lessonId, String lang) {
        return rateStore.getRateFlag(pid, lessonId, lang);
    }

    public void submitRate(LessonLocator rateBean, BaseRequestTask.TaskListener listener) {
        if(rateBean == null) {
            if(listener != null) {
                listener.onGetResult(null);
            }
            return;
        }
        String pid = rateBean.getProductId();
        String lessonId = rateBean.getLessonId();
        String lang = rateBean.getProductLanguage();
        // Left null when JSON conversion throws, so the emptiness check below turns a
        // serialization failure into the same null result as a missing field.
        String data = null;
        try {
            data = JsonUtils.toJsonString(rateBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(StringUtils.isAnyEmpty(pid, lang, lessonId, data)) {
            if(listener != null) {
                listener.onGetResult(null);
            }
            return;
        }
        BaseRequestTask task = new LessonRateTask(context);
        task.setTaskListener(listener);
        // The ids go as separate arguments alongside the full JSON body of the rating bean.
        task.startTask(pid, lessonId, lang, data);
    }

    /**
     * Writes the local per-lesson flag through the DAO; getRateCount reads the same value back for
     * the same pid, lesson and language.
     */
    public void setRateFlag(String pid, String lessonId, String lang, boolean isSuccess) {
        rateStore.setRateFlag(pid, lessonId, lang, isSuccess);
    }

}
