/*
 * Keeps an in-memory map from product id to its bundled lesson list. On first use it loads the
 * list from an encrypted JSON asset and records each lesson's basic info in ImmerseDataCache.
 * hasProgressedLesson combines that list with the stored per-lesson progress bitmasks.
 */
package com.teltatro.immerse.utils;

import app.lesson.model.LessonBrief;

import android.text.TextUtils;
import android.util.Pair;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teltatro.MainApplication;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.exception.DecodeException;
import com.teltatro.utils.AssetUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LessonListCache {
    private static HashMap<String, List<LessonBrief>> lessonListCache = new HashMap<>();

    public static List<LessonBrief> getLessonList(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return new ArrayList<>();
        }
        // A missing or empty cached list triggers a reload, so a product whose asset failed to
        // load is retried on every call. An empty pid returns a new empty list that is not cached.
        if (!CollectionUtils.isNotEmptyCollection(lessonListCache.get(pid))) {
            loadLessonList(pid);
        }
        return lessonListCache.get(pid);
    }

    public static boolean hasProgressedLesson(String pid) {
        List<LessonBrief> lessons = getLessonList(pid);
        ImmerseLocalStore progress = new ImmerseLocalStore(MainApplication.getContext());
        for (LessonBrief b : lessons) {
            int p = progress.getLessonProgress(pid, b.lesson_id);
            Pair<Integer, Integer> progc = LessonProgressUtils.getProgressCount(b.type, p);
            // A lesson counts once two or more of its parts are done. Example: a type 2 lesson
            // with progress 10 (key points 2 plus dialog 8) has two parts done and returns true.
            if (progc.first >= 2) {
                return true;
            }
        }
        return false;
    }

    private static void loadLessonList(String pid) {
        List<LessonBrief> list = new ArrayList<>();
        String encryptedText;
        String decodedText;
        ObjectMapper mapper = JsonUtils.getMapperInstance();

        try {
            encryptedText = AssetUtils.readAssetText("immerse_sample/sample_list_" + pid + ".json", MainApplication.getContext());
            decodedText = CryptoFileUtils.decryptTextWithKey(encryptedText, 3, MainApplication.getContext());
            // The decrypted text is parsed with the shared Jackson mapper as a JSON array of
            // LessonBrief.
            list = mapper.readValue(decodedText, new TypeReference<List<LessonBrief>>() {
            });
            ImmerseDataCache cache = new ImmerseDataCache(MainApplication.getContext());
            cache.insertLessonBasicInfosIfAbsent(list, pid);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (DecodeException e) {

        }
        // The list is stored even after a failure. An exception before parsing leaves the empty
        // list, and an exception from the cache insert keeps the parsed list.
        lessonListCache.put(pid, list);
    }
}
