/*
 * Creates, restores and advances the user's streak mission. getCurrerntMission loads the stored
 * streak mission, or builds a first one whose level follows the highest streak badge already
 * earned. refreshMissionProgress swaps a mission that needs an upgrade for one at the next level
 * and then feeds today's xp and goal into it. Every new mission passes through
 * createStreakMission, which saves it before returning it.
 */
package app.mission;

import android.util.Pair;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.common.DayProgress;
import com.teltatro.data.bean.unproguard.mission.MissionBadge;
import com.teltatro.data.bean.unproguard.mission.MissionLevels;
import com.teltatro.data.bean.unproguard.mission.StreakMission;
import com.teltatro.data.bean.unproguard.mission.StreakMissionBody;
import com.teltatro.data.business.BadgeStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.data.business.UserMissionRepository;

import java.util.List;
import java.util.UUID;

/**
 * 连续学习
 * 3 天
 * 7 天
 * 14 天
 * 21 天
 */
public class StreakMissionManager {

    public static StreakMission createStreakMission(int level) {
        StreakMission mission = new StreakMission();
        // Timestamps are epoch seconds, the same unit as badge earn times.
        long now = System.currentTimeMillis() / 1000;
        mission.setAssignAt(now);
        mission.setUpdateAt(now);
        mission.setCategory(MissionFactory.STREAK);
        UUID uuid = UUID.randomUUID();
        String newId = uuid.toString();
        // The id is a random UUID with its hyphens removed, leaving 32 hex characters.
        mission.setId(newId.replace("-", ""));
        mission.setBody((StreakMissionBody) (MissionFactory.createMissionBody(MissionFactory.STREAK, level)));
        mission.saveToDB();
        return mission;
    }

    public static StreakMission getInitialStreakMission() {

        int maxType = -1;

        List<MissionBadge> badges = new BadgeStore().findByCategory(MissionFactory.STREAK);
        for (MissionBadge badge : badges) {
            int type = MissionLevels.resolveType(badge);
            maxType = Math.max(maxType, type);
        }

        int level;
        // With no streak badges maxType stays -1 and level 0 is used; otherwise the level after
        // the highest badge type.
        if (maxType < 0)
            level = 0;
        else
            level = MissionLevels.getNextLevel(maxType);

        return createStreakMission(level);
    }

    public static StreakMission refreshMissionProgress(StreakMission mission) {
        if (mission == null) {
            return null;
        }
        // The upgrade check runs before the finished check, so a mission needing an upgrade is
        // replaced first and the new one receives today's progress.
        if (mission.isMissionNeedUpgrade()) {
            mission = createStreakMission(mission.getBody().getNextLevel());
        }
        if (mission.isFinished()) {
            return mission;
        }

        UserLearningDataStore store = new UserLearningDataStore(MainApplication.getContext());
        DayProgress progress = store.getCurrentDailyGoal();
        int xp = progress.getXp();
        int max = progress.getGoal();
        // Progress is passed as the pair of today's xp and the daily goal, e.g. 30 of 50.
        mission.updateProgress(new Pair<>(xp, max));

        return mission;
    }

    public static StreakMission getCurrerntMission() {
        StreakMission mission = (StreakMission) new UserMissionRepository(MainApplication.getContext()).getMissionByCategory(MissionFactory.STREAK);
        if (mission == null) {
            mission = getInitialStreakMission();
        }
        // This also applies to a freshly built initial mission.
        if (mission.isMissionNeedUpgrade()) {
            mission = createStreakMission(mission.getBody().getNextLevel());
        }
        return mission;
    }
}
