package com.zalsalix.utils.lesson;

public final class NewUserDataSyncMissionKt {
    private NewUserDataSyncMissionKt() {
    }

    // Synced daily quest state: 2 once the target is reached, otherwise 0.
    public static final int resolveSyncedDailyQuestState(int beforeXp, int targetXp) {
        // Equal counts as reached: 50 of 50 gives 2, and 49 of 50 gives 0.
        return beforeXp >= targetXp
                ? 2
                : 0;
    }
}
