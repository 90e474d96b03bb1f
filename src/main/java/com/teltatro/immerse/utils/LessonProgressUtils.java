/*
 * Decides lesson completion from a progress bitmask in which each LessonPart owns one bit. Each
 * LessonType lists the parts a lesson of that type must finish, and getLessonType turns stored
 * type codes into these. Progress values come from ImmerseLocalStore and lesson types from
 * ImmerseDataCache, so a lesson whose basic info was never cached is never reported complete.
 */
package com.teltatro.immerse.utils;

import app.lesson.model.LessonBrief;

import android.text.TextUtils;
import android.util.Pair;

import androidx.collection.ArraySet;

import com.teltatro.MainApplication;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.ImmerseDataCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LessonProgressUtils {
    public enum LessonType {
        TYPE0(
                Arrays.asList(
                        LessonPart.VIDEO, LessonPart.KEY_POINTS, LessonPart.POD, LessonPart.DIALOG, LessonPart.EXERCISE)),
        TYPE1(
                Arrays.asList(
                        LessonPart.KEY_POINTS, LessonPart.POD, LessonPart.DIALOG, LessonPart.EXERCISE)
        ),
        TYPE2(
                Arrays.asList(
                        LessonPart.KEY_POINTS, LessonPart.DIALOG, LessonPart.EXERCISE)
        ),
        TYPE3(
                Arrays.asList(
                        LessonPart.VIDEO, LessonPart.KEY_POINTS, LessonPart.DIALOG, LessonPart.EXERCISE)
        ),
        TYPE4(
                Arrays.asList(
                        LessonPart.KEY_POINTS, LessonPart.POD, LessonPart.DIALOG, LessonPart.EXERCISE)
        ),
        TYPE5(
                Arrays.asList(
                        LessonPart.KEY_POINTS, LessonPart.DIALOG, LessonPart.EXERCISE)
        );

        private List<LessonPart> progressItems;
        LessonType(List<LessonPart> parts) {
            progressItems = parts;
        }
        /**
         * ORs together the bits of this type's parts. Example: TYPE2 gives 2 | 8 | 16 = 26.
         */
        public int getProgressEndMask () {
            int mask = 0;
            for (LessonPart p : this.progressItems) {
                mask |= LessonPart.maskOf(p);
            }
            return mask;
        }

        public List<LessonPart> getProgressItems() {
            return progressItems;
        }
    }

    /**
     * Each value is a distinct power of two, so parts combine into one int without overlap.
     */
    public enum LessonPart {
        VIDEO(1),
        KEY_POINTS(2),
        POD(4),
        DIALOG(8),
        EXERCISE(16);

        private int mask;

        LessonPart(int mask) {
            this.mask = mask;
        }

        static int maskOf (LessonPart p) {
            return p.mask;
        }

        public int getMask() {
            return mask;
        }
    }

    public static Set<String>getCompletedLessonIds(String productId) {
        Set<String> completedIds = new ArraySet<>();
        ImmerseLocalStore progress = new ImmerseLocalStore(MainApplication.getContext());
        Map<String,Integer> pmap = progress.getProgressMap(productId);
        ImmerseDataCache cache = new ImmerseDataCache(MainApplication.getContext());
        // The ids with stored progress are the candidates, and only those with cached basic info
        // are checked.
        List<LessonBrief> infos = cache.findLessonBasicInfos(productId, new ArrayList<String>(pmap.keySet()));
        for (LessonBrief b: infos) {
            int p = pmap.get(b.lesson_id);
            if (isLessonComplete(b.type, p)) {
                completedIds.add(b.lesson_id);
            }
        }
        return completedIds;
    }

    /**
     * Counts only this type's parts whose bit is set and ignores other bits. Example: type 3 with
     * progress 7 (video, key points, pod) gives (2, 4), because pod is not a type 3 part.
     */
    public static Pair<Integer, Integer> getProgressCount(int lessonType, int progress) {
        LessonType type = getLessonType(lessonType);
        List<LessonPart> parts = type.getProgressItems();
        int count = 0;
        for (LessonPart p : parts) {
            if ((p.getMask() & progress) > 0) {
                count++;
            }
        }
        return new Pair<>(count, parts.size());
    }

    public static LessonType getLessonType(int type) {
        switch (type) {
            case 0:
                return LessonType.TYPE0;
            case 1:
                return LessonType.TYPE1;
            case 2:
                return LessonType.TYPE2;
            case 3:
                return LessonType.TYPE3;
            case 4:
                return LessonType.TYPE4;
            case 5:
                return LessonType.TYPE5;
            // Unknown codes, including negative ones, fall back to type 0, which needs all five
            // parts.
            default:
                return LessonType.TYPE0;
        }
    }

    public static boolean isLessonsCompleted(String productId, List<String> lessonIds) {
        // An empty product id is never complete. An empty id list skips the loop and returns true.
        if (TextUtils.isEmpty(productId)) {
            return false;
        }
        ImmerseDataCache cache = new ImmerseDataCache(MainApplication.getContext());
        ImmerseLocalStore progress = new ImmerseLocalStore(MainApplication.getContext());
        for (String lessonId : lessonIds) {
            LessonBrief basicInfo = cache.findLessonBasicInfo(productId, lessonId);
            // A lesson with no cached basic info ends the check with false.
            if (basicInfo == null) {
                return false;
            }
            int lessonProgress = progress.getLessonProgress(productId, lessonId);
            if (!isLessonComplete(basicInfo.type, lessonProgress)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Bits outside the type's mask do not matter. Example: type 2 with progress 27 gives 27 & 26 =
     * 26, which is complete; progress 10 gives 10, which is not.
     */
    public static boolean isLessonComplete(int lessonType, int progress) {
        LessonType type = getLessonType(lessonType);
        int mask = type.getProgressEndMask();
        return (progress & mask) == mask;
    }
}
