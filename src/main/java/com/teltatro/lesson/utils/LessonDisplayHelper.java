/*
 * Supplies dialog-lesson display settings and cache paths. A stored index into a fixed list of
 * sentence display ratios is cycled, read back as a ratio or as its matching icon, and a ratio is
 * turned into the positions of words to cover in a sentence. Every reader passes the stored index
 * through validateRatioIndex, so an out-of-range value falls back to entry 0. Per-lesson paths are
 * built under the current course's dialog lesson directory.
 */
package com.teltatro.lesson.utils;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.lesson.view.DialogLayout;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.WordTextUtils;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppSettings;
import app.review.KpidWordSelector;

public class LessonDisplayHelper {

    /**
     * Parallel to displayIcons: entry i of one belongs with entry i of the other, five entries
     * each.
     */
    public static List<Float> displayRatios = new ArrayList<>();
    public static List<Integer> displayIcons = new ArrayList<>();

    static {
        displayRatios.add(0.75f);
        displayRatios.add(0.5f);
        displayRatios.add(0.25f);
        displayRatios.add(0.0f);
        displayRatios.add(1.0f);

        displayIcons.add(R.drawable.study_ic_topratio_on);
        displayIcons.add(R.drawable.study_ic_halfratio_on);
        displayIcons.add(R.drawable.study_ic_minratio_on);
        displayIcons.add(R.drawable.study_ic_noneratio_on);
        displayIcons.add(R.drawable.study_ic_noneratio_off);
    }


    public static float cycleDisplayRatio() {
        // [0.75, 0.5, 0.25, 0.0, 1.0]
        int originIndex = AppSettings.getInstance(MainApplication.getContext()).getDialogLessonSentenceDisplayRatioIndex();
        // Wraps past the end, e.g. stored 3 gives 4 (ratio 1.0) and stored 4 gives 0 (ratio 0.75);
        // a stored value below -1 gives a negative index, which validateRatioIndex maps to 0.
        int nextIndex = (originIndex + 1) % displayRatios.size();
        int ratioIndex;
        try {
            ratioIndex = validateRatioIndex(nextIndex);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only when displayRatios is empty; the stored setting is left unchanged then.
            return 0.75f;
        }
        AppSettings.getInstance(MainApplication.getContext()).setDialogLessonSentenceDisplayRatio(ratioIndex);
        return displayRatios.get(ratioIndex);
    }

    public static String createLessonTempDir(String lessonId) {
        // The directory is created if needed before the path is handed out.
        String dir = getLessonTempDirPath(lessonId);
        FileUtils2.ensureDirectory(dir);
        return dir;
    }

    /**
     * verify / validate ratio index
     * @throws Exception no init the display ratios
     */
    private static int validateRatioIndex(int index) throws Exception {
        // Out-of-range indexes become 0 rather than throwing; the exception is only for an empty
        // list.
        if (CollectionUtils.isNotEmptyCollection(displayRatios)) {
            if (index < 0 || index > displayRatios.size() - 1) {
                return 0;
            } else {
                return index;
            }
        } else {
            throw new Exception("dont support any ratio, due to not init");
        }
    }


    public static List<Integer> getCoveredWordIndexes(Sentence2 sentence, float ratio) {
        List<Integer> indexes = new ArrayList<>();
        // Ratio 0.0 covers nothing; with 1.0 every normal word is covered.
        if (null == sentence || ratio == 0.0) {
            return indexes;
        }
        List<Word> words = sentence.Words;
        List<Word> normalWords = sentence.getNormalWords();
        // Rounds half up, with a minimum of one word if any are normal. With 5 normal words, 0.5 gives (int)(2.5 +
        // 0.5) = 3, 0.25 gives (int)1.75 = 1, and 1.0 gives all 5.
        int targetLen = (int)(normalWords.size() * ratio + 0.5f);
        if (targetLen < 1 && !normalWords.isEmpty()) {
            targetLen = 1;
        }
        // priority runs on normalWords before the sublist is taken, so the first targetLen entries
        // in the list's resulting order form the covered set.
        KpidWordSelector.priority(normalWords);
        List<Word> coveredWords = normalWords.subList(0, targetLen);

        // Maps covered words back to positions in the full Words list. Only Type 0 words are
        // considered, and a word matches when both its hanzi text and its pinyin equal a covered
        // word's, so a repeated word is covered at every position.
        for (int i = 0; i < words.size(); i++) {
            Word word = words.get(i);
            if (word.Type == 0) {
                for (int j = 0; j < coveredWords.size(); j ++) {
                    Word temp = coveredWords.get(j);
                    if (WordTextUtils.getHanziText(temp).equals(WordTextUtils.getHanziText(word))) {
                        if (temp.Pinyin.equals(word.Pinyin)) {
                            indexes.add(i);
                            break;
                        }
                    }
                }
            }
        }

        return indexes;
    }

    public static String getLessonTempDirPath(String lessonId) {
        // Gives "<course dialog lesson dir><lessonId>/temp/" for whichever course is current at
        // call time.
        return CacheDirs.getDialogLessonDir(MainApplication.getContext(), CourseUtils.getCurrentCourseId()) + lessonId + "/temp/";
    }

    public static String getMediaAudioPath(String lessonId) {
        return CacheDirs.getMediaAudioDir() + lessonId + ".aac";
    }

    public static void setRoleAvatar(DialogLayout v, int iconName, int index) {
        v.setAssetAvatar(AvatarPaths.getAvatarPath(iconName, index));
    }

    public static int getDisplayIcon() {
        int originIndex = AppSettings.getInstance(MainApplication.getContext()).getDialogLessonSentenceDisplayRatioIndex();
        AppSettings.getInstance(MainApplication.getContext()).getThemeMode();
        int ratioIndex;
        try {
            ratioIndex = validateRatioIndex(originIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return displayIcons.get(0);
        }

        // Uses the same validated index as getDisplayRatio, so the icon matches the ratio in
        // effect.
        return displayIcons.get(ratioIndex);
    }

    public static float getDisplayRatio() {
        // Equals displayRatios entry 0, returned when the list is empty.
        float ratio = 0.75f;
        int originIndex = AppSettings.getInstance(MainApplication.getContext()).getDialogLessonSentenceDisplayRatioIndex();
        int ratioIndex;
        try {
            ratioIndex = validateRatioIndex(originIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return ratio;
        }

        return displayRatios.get(ratioIndex);
    }
}
