/*
 * Tracks daily progress for a streak mission at one level and decides when it is finished.
 * Progress maps a day's date string to {done, target}. Streaks are counted by walking back day by
 * day from today through consecutive recorded days. Checking finished or upgrade state may record
 * FinishAt as a side effect.
 */
package com.teltatro.data.bean.unproguard.mission;

import android.text.TextUtils;
import android.util.Pair;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.DateUtils;

import java.util.LinkedHashMap;

public class StreakMissionBody extends BaseMissionBody {


    @JsonProperty("progress")
    private LinkedHashMap<String, int[]> Progress = new LinkedHashMap<>();
    @JsonProperty("level")
    private  int Level;
    /**
     * The day the required streak was reached; empty or null means the mission is not finished.
     */
    @JsonProperty("finishAt")
    private String FinishAt;

    public void setProgress(LinkedHashMap<String, int[]> progress) {
        Progress = progress;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public void setFinishAt(String finishAt) {
        FinishAt = finishAt;
    }

    @JsonIgnore
    public int getCompeleteCount() {
        return MissionLevels.getCompleteCount(getLevel());
    }


    @JsonIgnore
    String getStreakBeginDay() {
        String today = DateUtils.Companion.getInstance().getTodayDate();
        String highestContinualCompletedDay = null;
        if (!CollectionUtils.isNotEmptyMap(getProgress())) {
            return highestContinualCompletedDay;
        }
        String cur;
        if (getProgress().containsKey(today)) {
            int[] todayProgress = getProgress().get(today);
            if (todayProgress[0] >= todayProgress[1]) {
                highestContinualCompletedDay = today;
            }
        }
        // 从昨天开始
        cur = DateUtils.getPreviousDate(today);
        while (getProgress().containsKey(cur)) {
            int[] progress = getProgress().get(cur);
            // 如果不是最大值就退出
            if (progress[0] < progress[1]) {
                break;
            }
            highestContinualCompletedDay = cur;
            // 往前挪
            cur = DateUtils.getPreviousDate(cur);
        }
        return highestContinualCompletedDay;

    }

    @JsonIgnore
    int getStreakDays() {
        String today = DateUtils.Companion.getInstance().getTodayDate();
        int streak = 0;
        if (!CollectionUtils.isNotEmptyMap(getProgress())) {
            return streak;
        }
        // 如果有记录并且大于计划点，计数
        if (getProgress().containsKey(today)) {
            int[] todayProgress = getProgress().get(today);
            if (todayProgress[0] >= todayProgress[1]) {
                streak++;
            }
        }
        // 从昨天开始
        String yesterDay = DateUtils.getPreviousDate(today);
        // 如果有记录并且大于计划点，计数
        while (getProgress().containsKey(yesterDay)) {
            int[] yesterdayProgress = getProgress().get(yesterDay);
            // 如果大于计划点就加1
            if (yesterdayProgress[0] >= yesterdayProgress[1]) {
                streak += 1;
            } else {
                // 不是最大值就退出
                break;
            }
            // 往前挪
            yesterDay = DateUtils.getPreviousDate(yesterDay);
        }
        return streak;
    }

    private void updateFinishStatus() {
        // FinishAt is set at most once here, so a later drop in the streak does not clear it.
        if (TextUtils.isEmpty(getFinishAt())) {
            if (getStreakDays() >= getCompeleteCount()) {
                setFinishAt(DateUtils.Companion.getInstance().getTodayDate());
            }
        }
    }

    boolean isFinished() {
        // Computes finish state first, so merely reading it can record FinishAt.
        updateFinishStatus();
        return !TextUtils.isEmpty(getFinishAt());
    }

    boolean isMissionNeedUpgrade() {
        updateFinishStatus();
        String today = DateUtils.Companion.getInstance().getTodayDate();
        // True only when the mission finished on an earlier day; finishing today still returns
        // false.
        return isFinished() && (!getFinishAt().equals(today));
    }

    @JsonIgnore
    public LinkedHashMap<String, int[]> getProgress() {
        return Progress;
    }

    @JsonIgnore
    public int getLevel() {
        return Level;
    }

    @JsonIgnore
    public int getNextLevel() {
        return MissionLevels.getNextLevel(getLevel());
    }

    @JsonIgnore
    public String getFinishAt() {
        return FinishAt;
    }

    boolean refreshProgress(Pair<Integer, Integer> newProgress) {
        // A zero done value counts as no progress, so nothing is stored and the caller does not
        // save.
        if (newProgress == null || newProgress.first == 0) {
            return false;
        }
        String today = DateUtils.Companion.getInstance().getTodayDate();
        // Replaces any earlier entry for today rather than adding to it.
        getProgress().put(today, new int[] {newProgress.first, newProgress.second});
        if (getStreakDays() >= getCompeleteCount()) {
            setFinishAt(DateUtils.Companion.getInstance().getTodayDate());
        }
        return true;
    }


}
