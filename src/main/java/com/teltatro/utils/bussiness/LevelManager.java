/*
 * Turns a total experience amount into level progress using cumulative thresholds loaded once from
 * the level.txt asset, a JSON map from level key to starting experience. The singleton is built
 * lazily with the first caller's context. getLevelInfo walks the thresholds in the map's iteration
 * order, so the keys must come out in ascending threshold order and must be numeric strings.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;

import com.teltatro.utils.AssetUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.JsonUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LevelManager {
    private static volatile LevelManager instance = null;

    private Map<String, Integer> levelThresholds;
    /**
     * Holds each level's span, the threshold minus the one before it; thresholds 0, 100 and 250
     * give 0, 100 and 150.
     */
    private Map<String, Integer> levelDeltas = new LinkedHashMap<>();

    private LevelManager(Context ctx) {
        if (levelThresholds == null) {
            try {
                String content = AssetUtils.readAssetText("level.txt", ctx);
                levelThresholds = JsonUtils.fromJsonMap(content, Integer.class);

                // 计算每个等级内部升到下一级所需的经验值
                int lastThreshold = 0;
                for (Map.Entry<String, Integer> entry : levelThresholds.entrySet()) {
                    String levelKey = entry.getKey();
                    int threshold = entry.getValue();
                    levelDeltas.put(levelKey, threshold - lastThreshold);
                    lastThreshold = threshold;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static LevelManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (LevelManager.class) {
                if (instance == null) {
                    instance = new LevelManager(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * 根据总经验值计算等级信息
     *
     * @param totalXp 总经验值
     * @return LevelInfo 包含等级信息的结果
     */
    public LevelInfo getLevelInfo(int totalXp) {
        LevelInfo info = new LevelInfo();
        info.totalXp = totalXp;
        Iterator<Map.Entry<String, Integer>> iterator = levelThresholds.entrySet().iterator();
        info.xpInLevel = totalXp;
        info.xpToNextLevel = Integer.MAX_VALUE;

        if (!CollectionUtils.isNotEmptyMap(levelThresholds)) {
            return info;
        }

        // Each threshold that is reached overwrites the result, so the last one not above totalXp
        // wins. With thresholds 0, 100, 250 and totalXp 130, levels 1 and 2 match and then 250 is
        // above it, giving xpInLevel 30, xpToNextLevel 150 and levelStartXp 250.
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            String levelKey = entry.getKey();
            int levelStartXp = entry.getValue();

            if (totalXp >= levelStartXp) {
                info.levelKey = levelKey;
                info.levelNumber = Integer.valueOf(levelKey);
                info.xpInLevel = totalXp - levelStartXp;
                info.levelStartXp = levelStartXp;
            } else {
                // Recomputed from the start of the current level, which stays 0 when totalXp is
                // below even the first threshold.
                info.xpInLevel = totalXp - info.levelStartXp;
                info.xpToNextLevel = levelStartXp - info.levelStartXp;
                info.levelStartXp = levelStartXp;
                return info;
            }
        }

        // Reached only when no threshold exceeds totalXp. For 300 with the thresholds above, this
        // gives level 3, xpInLevel 50 and levelStartXp 250, with xpToNextLevel left at
        // Integer.MAX_VALUE.
        info.reachedMax = true;   // 最高等级了

        return info;
    }

    public class LevelInfo {
        public int totalXp;                    // 总经验值
        public int xpInLevel;                  // 当前等级内经验值
        public int xpToNextLevel;              // 升到下一级需要的总经验值
        public int levelStartXp;               // 下一级的起始总经验值，已满级时为当前等级的起始值
        public String levelKey = "0";          // 索引
        public int levelNumber = 0;            // 当前等级数字
        public boolean reachedMax = false;     // 是否达到最高等级

    }

}
