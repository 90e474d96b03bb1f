/*
 * A mission whose state lives in a StreakMissionBody, chosen when the JSON category is "streak".
 * Progress updates go to the body, and the mission is written to the user mission repository only
 * when the body reports a change. Finished and upgrade state are read from the body.
 */
package com.teltatro.data.bean.unproguard.mission;

import android.util.Pair;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.teltatro.MainApplication;
import com.teltatro.data.business.UserMissionRepository;

import java.io.IOException;

@JsonTypeName("streak")
public class StreakMission extends Mission {

    @JsonIgnore
    public String getMissionFirstDay() {
        return getBody().getStreakBeginDay();
    }

    @JsonProperty("body")
    private StreakMissionBody Body;

    public StreakMissionBody getBody() {
        return Body;
    }

    public void updateProgress(Pair<Integer, Integer> progress) {
        // Progress is ignored once the mission is finished or waiting for an upgrade to its next
        // level.
        if (!isMissionNeedUpgrade() && !isFinished()) {
            boolean changed = getBody().refreshProgress(progress);
            if (changed) {
                saveToDB();
            }
        }
    }

    public void setBody(StreakMissionBody body) {
        Body = body;
    }

    @Override
    public boolean isFinished() {
        return getBody().isFinished();
    }

    @JsonIgnore
    public boolean isMissionNeedUpgrade() {
        return getBody().isMissionNeedUpgrade();
    }

    public void saveToDB() {
        // Refreshes updatedAt in epoch seconds before the record is written.
        setUpdateAt(System.currentTimeMillis() / 1000);
        UserMissionRepository repo = new UserMissionRepository(MainApplication.getContext());
        try {
            repo.saveMission(this);
        } catch (IOException e) {
            // A failed save is only printed, so callers get no signal and the in-memory state
            // stays changed.
            e.printStackTrace();
        }
    }

    @JsonIgnore
    public Pair<Integer, Integer> getProgress() {
        // Pair of the current streak length and the streak length the level requires.
        return new Pair<>(getBody().getStreakDays(), getBody().getCompeleteCount());
    }

}
