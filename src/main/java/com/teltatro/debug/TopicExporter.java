/*
 * Holds the number grid's data and exports topic entries to JSON. numbers is a fixed list that
 * NumberGridAdapter shows, and selected is the shared, mutable selection that the adapter toggles.
 * exportTopics reads a string array, pairs each text with its 1-based number and a value from each
 * of two six-item lists, and saves the result in the pod media directory.
 */
package com.teltatro.debug;

import android.content.Context;

import com.teltatro.R;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.FileUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicExporter {
    /**
     * Arrays.asList gives a fixed-size list, so numbers cannot grow or shrink, though set still
     * works.
     */
    public static List<Integer> numbers = Arrays.asList(
            4,
            6,
            8,
            11,
            15,
            17,
            18,
            19,
            20,
            23,
            24,
            26,
            27,
            28,
            30,
            31,
            36,
            38,
            40,
            41,
            42,
            43,
            44,
            45,
            46,
            47,
            48,
            49,
            50,
            52,
            54,
            55,
            56,
            57,
            58,
            60,
            61,
            64,
            65,
            66,
            67,
            68,
            69,
            70,
            71,
            72,
            73,
            74,
            75,
            76,
            77
    );

    public static List<Integer> selected = new ArrayList<>();


    public static void exportTopics(Context activityContext) {
        List<LessonEntry> entries = new ArrayList<LessonEntry>();
        String[] texts = activityContext.getResources().getStringArray(R.array.zh_bingdu_words);
        int j = 0;
        // Both lists are indexed by position j, so the string array may hold at most six entries;
        // a seventh would make get(j) throw IndexOutOfBoundsException.
        List<Integer> letter1 = Arrays.asList(0, 1, 3, 4, 2, 0);
        List<Integer> letter2 = Arrays.asList(1, 1, 0, 1, 1, 1);
        for (String text :
                texts) {
            LessonEntry e = new LessonEntry();
            e.number = String.valueOf(j + 1);
            e.fields = new Object[] {text, e.number, letter1.get(j), letter2.get(j)};
            j++;
            entries.add(e);
        }
        try {
            String json = com.teltatro.utils.JsonUtils.toJsonString(entries);
            String outputDirPath = com.teltatro.data.business.CacheDirs.getPodMediaDir();
            // The file name depends on the app language: if it returns en, the file is
            // topic_en.json.
            String outputFilePath = outputDirPath + "topic_" + LanguageUtils.getAppCurrentLanguage() + ".json";
            FileUtils2.saveTextToPathWithDir(json, outputDirPath, outputFilePath, false);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }
}
