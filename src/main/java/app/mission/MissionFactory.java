/*
 * Builds mission bodies; STREAK is the category string that StreakMissionManager uses for
 * missions, badges and stored lookups.
 */
package app.mission;

import com.teltatro.data.bean.unproguard.mission.BaseMissionBody;
import com.teltatro.data.bean.unproguard.mission.StreakMissionBody;

public class MissionFactory {

    public static final String STREAK = "streak";

    // Every category is given a streak body.
    public static BaseMissionBody createMissionBody(String category, int level) {
        StreakMissionBody body = new StreakMissionBody();
        body.setLevel(level);
        return body;
    }
}
