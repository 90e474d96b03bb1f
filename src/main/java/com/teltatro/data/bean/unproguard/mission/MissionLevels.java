/*
 * Encodes the streak level ladder, where each level needs a number of consecutive completed days
 * and maps to a badge. getRelatedBadge and resolveType convert between a level value and a
 * MissionBadge in both directions, and getNextLevel walks the ladder. StreakMissionBody reads
 * getCompleteCount and getNextLevel for its current level.
 */
package com.teltatro.data.bean.unproguard.mission;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class MissionLevels extends BaseMissionLevels {

    /**
     * Gap between successive level values, used to turn levels past 140 into a lifetime count.
     */
    private static final int LIFETIME_MISSION_TYPE_STEP = 10;
    /**
     * Required streak length for every level from 30 upward and for any level not in the map.
     */
    private static final int LIFETIME_MISSION_COMPLETECOUNT = 21;
    /**
     * Ordered ladder of known levels; getNextLevel uses positions in this list.
     */
    public static List<Integer> sLevelChain = Arrays.asList(0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140);
    public static LinkedHashMap<Integer, Integer> sLevel2CompleteCount = new LinkedHashMap<>();

    static {
        sLevel2CompleteCount.put(0, 3);
        sLevel2CompleteCount.put(10, 7);
        sLevel2CompleteCount.put(20, 14);
        sLevel2CompleteCount.put(30, 21);
        sLevel2CompleteCount.put(40, LIFETIME_MISSION_COMPLETECOUNT);
        sLevel2CompleteCount.put(50, LIFETIME_MISSION_COMPLETECOUNT);
        sLevel2CompleteCount.put(60, LIFETIME_MISSION_COMPLETECOUNT);
        sLevel2CompleteCount.put(70, LIFETIME_MISSION_COMPLETECOUNT);
        sLevel2CompleteCount.put(80, LIFETIME_MISSION_COMPLETECOUNT);
        sLevel2CompleteCount.put(90, LIFETIME_MISSION_COMPLETECOUNT);
        sLevel2CompleteCount.put(100, LIFETIME_MISSION_COMPLETECOUNT);
        sLevel2CompleteCount.put(110, LIFETIME_MISSION_COMPLETECOUNT);
        sLevel2CompleteCount.put(120, LIFETIME_MISSION_COMPLETECOUNT);
        sLevel2CompleteCount.put(130, LIFETIME_MISSION_COMPLETECOUNT);
        sLevel2CompleteCount.put(140, LIFETIME_MISSION_COMPLETECOUNT);
    }

    public static int getCompleteCount(int level) {
        // Level 20 gives 14, while an unlisted level such as 15 or 150 falls back to 21.
        return !sLevel2CompleteCount.containsKey(level) ? LIFETIME_MISSION_COMPLETECOUNT : sLevel2CompleteCount.get(level);
    }

    /**
     * Levels 0 to 30 map to badges streak_3 to streak_21 with count 1. Levels 40 to 140 reuse
     * streak_21 and raise the count by one per step, so 40 gives count 2 and 140 gives 12.
     */
    public static MissionBadge getRelatedBadge(int type) {
        switch (type) {
            case 0: {
                return new MissionBadge(1, "streak_" + 3);
            }
            case 10: {
                return new MissionBadge(1, "streak_" + 7);
            }
            case 20: {
                return new MissionBadge(1, "streak_" + 14);
            }
            case 30: {
                return new MissionBadge(1, "streak_" + 21);
            }
            case 40: {
                return new MissionBadge(2, "streak_" + 21);
            }
            case 50: {
                return new MissionBadge(3, "streak_" + 21);
            }
            case 60: {
                return new MissionBadge(4, "streak_" + 21);
            }
            case 70: {
                return new MissionBadge(5, "streak_" + 21);
            }
            case 80: {
                return new MissionBadge(6, "streak_" + 21);
            }
            case 90: {
                return new MissionBadge(7, "streak_" + 21);
            }
            case 100: {
                return new MissionBadge(8, "streak_" + 21);
            }
            case 110: {
                return new MissionBadge(9, "streak_" + 21);
            }
            case 120: {
                return new MissionBadge(10, "streak_" + 21);
            }
            case 130: {
                return new MissionBadge(11, "streak_" + 21);
            }
            case 140: {
                return new MissionBadge(12, "streak_" + 21);
            }
            // 之后
            default: {
                // For example, 160 gives (160 - 140) / 10 = 2, so the badge is streak_lifetime
                // with count 2. Values below 140 that are not listed give a negative count, such
                // as 5 giving -13.
                int monthTimes = (type - 140) / LIFETIME_MISSION_TYPE_STEP;
                return new MissionBadge(monthTimes,"streak_lifetime");
            }
        }
    }



    /**
     * Inverts getRelatedBadge. streak_21 with count 1 gives 30 and count 12 gives 140, and
     * streak_lifetime with count 2 gives 160. The result is -1 for a null badge, another category
     * or an unknown name.
     */
    public static int resolveType(MissionBadge badge) {
        if (badge == null || !badge.getCategory().equals("streak")) {
            return -1;
        }
       switch (badge.getName()) {
           case "streak_3" : {
               return 0;
           }
           case "streak_7" : {
               return 10;
           }
           case "streak_14" : {
               return 20;
           }
           case "streak_21" : {
               return 20 + 10 * badge.getCount();
           }
           case "streak_lifetime" : {
               return 140 + 10 * badge.getCount();
           }
           default: {
               return -1;
           }
       }
    }

    /**
     * Level 30 returns 40. Level 140, the last entry, and any level not in the chain, such as 155,
     * fall through to level + 10, giving 150 and 165.
     */
    public static int getNextLevel(int level) {
        int index = sLevelChain.indexOf(level);
        if (index < sLevelChain.size() - 1 && index >= 0) {
            return sLevelChain.get(index + 1);
        } else {
            return level + 10;
        }
    }

}
