/*
 * Combines a local record store with a lesson info cache, and both are keyed by the product id
 * read from the context at construction. Reads fetch records and attach to each one the lesson
 * summary found by its lesson id. saveItems deletes each given record's local media file, then
 * deletes the records themselves by id.
 */
package com.teltatro.immerse.business;

import android.content.Context;

import app.lesson.model.LessonBrief;

import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.immerse.items.PendingRecord;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.FileUtils2;

import java.util.ArrayList;
import java.util.List;

public class ImmerseBusiness {
    private String userId;
    private Context context;
    private ImmerseDataCache lessonInfoStore;
    private ImmerseLocalStore itemStore;

    public ImmerseBusiness(Context context) {
        this.context = context;
        this.itemStore = new ImmerseLocalStore(context);
        this.lessonInfoStore = new ImmerseDataCache(context);
        // userId holds the current product id, not an account id, and every store lookup below is
        // keyed by it.
        this.userId = ImmerseLanguageUtils.getCurrentProduct(context);
    }

    /**
     * Despite the name, this deletes: each record's media file goes first, then all the records
     * are removed from the store in one call by their collected ids.
     */
    public void saveItems(List<PendingRecord> works) {
        List<String> ids = new ArrayList<>();
        for (PendingRecord item : works) {
            ids.add(item.getId());
            logItem(item.getType(), item.getId());
        }
        itemStore.deleteWorks(ids);
    }




    /**
     * Returns the store's list itself, with lesson info set on each element in place. A null or
     * empty result is returned as it came.
     */
    public List<PendingRecord> getItemsByType(int type) {
        List<PendingRecord> works = itemStore.getWorksByType(this.userId, type);
        if(CollectionUtils.isNotEmptyCollection(works)) {
            for(int i = 0; i < works.size(); i++) {
                LessonBrief lesson = lessonInfoStore.findLessonBasicInfo(this.userId, works.get(i).getLessonId());
                works.get(i).setBasicInfo(lesson);
            }
        }
        return works;
    }

    /**
     * Same lesson lookup as getItemsByType, but for a single record id.
     */
    public PendingRecord getItemById(String workId) {
        PendingRecord work = this.itemStore.getWork(workId);
        work.setBasicInfo(this.lessonInfoStore.findLessonBasicInfo(userId, work.getLessonId()));
        return work;
    }

    /**
     * Type 0 maps to a dubbing video path. Every other type value falls to the role-play audio
     * path, so a new type deletes an audio file unless it gets its own case.
     */
    private void logItem(int type, String id) {
        switch (type) {
            case 0: {
                String localPath = ImmerseUtils.getDubbingVideoPath(id);
                FileUtils2.deleteFile(localPath);
                break;
            }
            default:
                String path = ImmerseUtils.getRolePlayAudioPath(id);
                FileUtils2.deleteFile(path);
                break;
        }
    }

}
