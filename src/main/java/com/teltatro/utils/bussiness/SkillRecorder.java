/*
 * Adds recorded speaking time to the user's stored voice skill and saves the new running total in
 * today's skill history row, both inside one data store transaction.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.SkillRecord;
import com.teltatro.data.bean.unproguard.game.GameVoice;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.utils.DateUtils;

import java.util.Date;

public class SkillRecorder {
    public static void recordVoiceTime(Context mContext, long time) {
        UserLearningDataStore dataStore = new UserLearningDataStore(mContext);
        GameVoice skill = dataStore.getUserSkill();
        if (skill == null) {
            skill = new GameVoice();
        }
        // The history row stores the running total, not the increment: with 120 stored and a time
        // of 30, both the skill and today's history get 150.
        float newSkillValue = skill.voice_time + time;
        try {
            dataStore.beginTransaction();
            dataStore.touchUpdateTime("skill", "universal");
            skill.voice_time = newSkillValue;
            dataStore.saveSkillData(skill);
            String today = DateUtils.Companion.getInstance().formatDate(new Date());
            SkillRecord history = dataStore.getSkillHistory("voice_time", today);
            if (history == null) {
                history = new SkillRecord();
            }
            history.skillId = "voice_time";
            history.date = today;
            history.skillValue = newSkillValue;
            dataStore.saveSkillHistory(history);
            // Reached only when every write above succeeded. On an exception the stack trace is
            // printed, and endTransaction still runs in the finally block.
            dataStore.markTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            dataStore.endTransaction();
        }
    }
}
