/*
 * Downloads sentence-video metadata for knowledge-point ids in batches and imports it into
 * KpRepository for the current course and language. load() splits the ids, registers every batch
 * in pendingBatches, and starts one SentenceVideosTask per batch. Each callback reaches
 * finishBatch, which removes that batch. When no batches remain, finishBatch reports error 101 to
 * the listener if any batch failed, and completion otherwise. An empty id list or version -1
 * reports completion at once.
 */
package com.teltatro.utils.bussiness;

import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.data.business.repo.KpRepository;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.ListPartitioner;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.SentenceVideosTask;

import app.evvilix.DownloadTask2;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoMetaDataLoader {

    private static final int STATE_INIT = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_DONE = 2;

    private static final int PARTITION_SIZE = 600;
    private static final int PARTITION_LIMIT = 600;

    private String language;
    private String courseId;
    private String category;
    private List<String> kpids = new ArrayList<>();


    private int videoVersion = -1;

    private DownloadTask2.DownloadListener listener;

    /**
     * The keys are the batch lists themselves. Under the List equals contract, two batches with
     * the same ids in the same order would share one entry.
     */
    private ConcurrentHashMap<List<String>, Integer> pendingBatches = new ConcurrentHashMap<>();

    private KpRepository questionRepository = new KpRepository();

    private boolean hasError = false;

    public VideoMetaDataLoader(String category, List<String> kpidsIn, int version, String lang, DownloadTask2.DownloadListener listener) {
        this.category = category;
        this.listener = listener;

        // An empty or null language falls back to the app's current language. The course id is
        // fixed when the loader is constructed.
        this.language = TextUtils.isEmpty(lang) ? LanguageUtils.getAppCurrentLanguage() : lang;
        this.courseId = CourseUtils.getCurrentCourseId();
        this.kpids = kpidsIn;
        this.videoVersion = version;
    }

    private void downloadBatch(List<String> batch) {
        String ids = joinKpids(batch);
        BaseRequestTask task = new SentenceVideosTask(MainApplication.getContext(), language, ids, category);
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {

            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                // A batch succeeds only when the response code is "0" and its data parses as JSON
                // and imports. A parse error falls through to the failure path.
                if (result != null && result.code.equals("0")) {
                    try {
                        JSONObject data = new JSONObject(result.data);
                        questionRepository.importJson(courseId, language, data);
                        finishBatch(batch, 0);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                finishBatch(batch, 1);
            }

            @Override
            public void onNetworkNotAvailable() {
                finishBatch(batch, 1);
            }

            @Override
            public void onTokenInvalid() {
                finishBatch(batch, 1);
            }
        });
        task.startTask();
    }

    /**
     * synchronized keeps the removal, the empty check and the hasError update together, so the
     * listener is told once when the last batch finishes. An empty batch returns early and is
     * never removed.
     */
    private synchronized void finishBatch(List<String> batch, int errLevel) {
        if (!CollectionUtils.isNotEmptyCollection(batch)) {
            return;
        }

        if (errLevel == 1) {
            hasError = true;
        }

        this.pendingBatches.remove(batch);

        // A single failed batch makes the whole load report 101, even if the other batches
        // imported.
        if (pendingBatches.size() == 0 && this.listener != null) {
            if (hasError) {
                this.listener.futureError(101, "");
            } else {
                this.listener.futureComplete("video_question_meta_data_downloaded");
            }
        }
    }

    public void load() {
        // Version -1 means no batches are registered, so the empty-map branch reports completion
        // without downloading anything.
        if (CollectionUtils.isNotEmptyCollection(this.kpids) && videoVersion != -1) {
            List<List<String>> partition = ListPartitioner.partition(kpids, PARTITION_SIZE, PARTITION_LIMIT);
            for (int i = 0; i < partition.size(); i++) {
                List<String> ids = partition.get(i);
                if (!CollectionUtils.isNotEmptyCollection(ids)) {
                    continue;
                }
                pendingBatches.put(ids, STATE_INIT);
            }
        }
        // Every batch is registered before any download starts. Otherwise a fast first callback
        // could find the map empty and report completion too early.
        if (CollectionUtils.isNotEmptyMap(pendingBatches)) {
            for (Map.Entry<List<String>, Integer> entry : pendingBatches.entrySet()) {
                downloadBatch(entry.getKey());
            }
            // futureStart is sent after all the tasks have been started.
            if (this.listener != null) {
                this.listener.futureStart();
            }
        } else if (this.listener != null) {
            listener.futureComplete("video_question_meta_data_downloaded");
        }
    }

    /**
     * Joins the ids with commas, for example ["a", "b"] gives "a,b"; a null or empty list gives an
     * empty string.
     */
    public String joinKpids(List<String> kpids) {
        StringBuilder builder = new StringBuilder();
        if (kpids == null || kpids.size() == 0) {
            return builder.toString();
        }
        for (String id : kpids) {
            builder.append(id).append(",");
        }
        // Removes the comma left after the last id.
        builder.deleteCharAt(builder.lastIndexOf(","));
        return builder.toString();
    }
}
