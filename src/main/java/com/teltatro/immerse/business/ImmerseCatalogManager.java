/*
 * Fetches the lesson list for the current product from the server and stores it through
 * ImmerseDataCache. ImmersePreferences records when the list was last pulled and whether the
 * server has run out of entries. The constructor reads the product once, so an existing instance
 * keeps that product even if the current product changes later. hasSyncRecord, isFresh and
 * isExpired only read the stored pull time, and fetchIfMissing starts a callback-less syncAll only
 * when no pull time exists and the network is up. syncAll replaces the stored list and stamps the
 * pull time, while fetchPage saves the returned items without touching the pull time.
 */
package com.teltatro.immerse.business;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teltatro.MainApplication;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.bussiness.ThreadHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.ImmerseLessonListTask;
import com.teltatro.immerse.callback.LessonLoadCallback;
import app.lesson.model.LessonBrief;
import app.prefs.ImmersePreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImmerseCatalogManager {

    /**
     * Used both as the requested page size and as the end-of-list threshold: a reply with fewer
     * items, say 37, sets the ended flag to true, and a full reply of 100 sets it to false.
     */
    public static final int PAGE_SIZE = 100;

    private Context context;
    private String productId;
    /**
     * Copied from PAGE_SIZE in the constructor and read only by fetchPage; syncAll passes
     * PAGE_SIZE directly.
     */
    private int pageSize;
    private ImmerseDataCache dataStore;

    public ImmerseCatalogManager(Context mContext) {
        context = mContext;
        dataStore = new ImmerseDataCache(mContext);
        productId = ImmerseLanguageUtils.getCurrentProduct(mContext);
        pageSize = PAGE_SIZE;
    }

    /**
     * A stored pull time of -1 counts as never synced; any other value, however old, returns true.
     */
    public boolean hasSyncRecord() {
        return ImmersePreferences.getInstance(context).getLessonPullTimeStamp(productId) != -1;
    }

    public boolean isFresh() {
        return hasSyncRecord() && !isExpired();
    }

    /**
     * The pull time is in milliseconds, so 21,600,000 ms is the six-hour limit. A difference of
     * zero or less also counts as expired, so a timestamp in the future (for example after the
     * clock is set back) forces a new sync, and a -1 record gives a huge difference and is expired
     * too.
     */
    public boolean isExpired() {
        long d = ImmersePreferences.getInstance(context).getLessonPullTimeStamp(productId);
        long diff = System.currentTimeMillis() - d;
        // cached list is kept for six hours
        return diff >= 21600000L || diff <= 0;
    }

    /**
     * ctx is used only for the network check; the sync itself runs without a callback, so the
     * result is neither reported nor retried here.
     */
    public void fetchIfMissing(Context ctx) {
        if (hasSyncRecord()) {
            return;
        }
        if (!HttpRequest.isNetworkAvailable(ctx)) {
            return;
        }
        syncAll(null);
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Starts the list task with "0", the product's first stored lesson id and pageSize. It reports
     * error 1 when the network is missing and error 2 for a null reply, a non-"0" code or data
     * that fails to parse.
     */
    public void fetchPage(LessonLoadCallback callback) {
        BaseRequestTask requestTask = new ImmerseLessonListTask(this.context);
        requestTask.setTaskListener(new BaseRequestTask.TaskListener() {

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                if (result == null || !result.code.equals("0")) {
                    if (callback != null) {
                        callback.onError(2);
                    }
                    return;
                }
                List<LessonBrief> items = parseItems(result.data);
                if (items == null) {
                    if (callback != null) {
                        callback.onError(2);
                    }
                    return;
                }
                // Written before the items are saved, so the ended flag reflects this reply even
                // if the save below fails silently.
                if (items.size() < PAGE_SIZE) {
                    ImmersePreferences.getInstance(MainApplication.getContext()).setLessonEnded(productId, true);
                } else {
                    ImmersePreferences.getInstance(MainApplication.getContext()).setLessonEnded(productId, false);
                }
                // Both stores are written before onLoaded, so a callback that reads the cache
                // already sees these items.
                dataStore.saveAdvancedLessons(items, productId);
                dataStore.saveLessonBasicInfos(items, productId);
                if (callback != null) {
                    callback.onLoaded(items);
                }
            }

            @Override
            public void onNetworkNotAvailable() {
                if (callback != null) {
                    callback.onError(1);
                }
            }

            @Override
            public void onTaskStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            // An invalid token is ignored, so the callback gets onStart but neither onLoaded nor
            // onError.
            @Override
            public void onTokenInvalid() {

            }
        });

        requestTask.startTask(String.valueOf(0), dataStore.findFirstLessonId(productId), String.valueOf(pageSize));
    }

    /**
     * Malformed JSON is printed and null is returned, so callers can report an error rather
     * than get an exception.
     */
    private List<LessonBrief> parseItems(String jsonData) {
        ObjectMapper om = JsonUtils.getMapperInstance();
        try {
            return om.readValue(jsonData, new TypeReference<List<LessonBrief>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With a callback, parsing and replacing run on the thread that delivers onGetResult and every
     * outcome is reported. With null, the work moves to ThreadHelper and parse or replace failures
     * are dropped without notice.
     */
    public void syncAll(final LessonLoadCallback callback) {
        // without a callback the result is stored in the background
        final boolean runInBackground = callback == null;

        BaseRequestTask requestTask = new ImmerseLessonListTask(this.context);
        requestTask.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onNetworkNotAvailable() {
                if (callback != null) {
                    callback.onError(1);
                }
            }

            @Override
            public void onTaskStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {

                if (result == null || !result.code.equals("0")) {
                    if (callback != null) {
                        callback.onError(2);
                    }
                    return;
                }
                if (runInBackground) {
                    ThreadHelper.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            List<LessonBrief> items = parseItems(result.data);
                            if (items != null) {
                                // The pull time and ended flag change only when replaceLessons
                                // reports success, so a failed replace leaves the previous pull
                                // time, and with it hasSyncRecord and isExpired, unchanged.
                                if (dataStore.replaceLessons(productId, items)) {
                                    ImmersePreferences.getInstance(MainApplication.getContext())
                                            .setLessonPullTimeStamp(productId, System.currentTimeMillis());
                                    if (items.size() < PAGE_SIZE) {
                                        ImmersePreferences.getInstance(MainApplication.getContext()).setLessonEnded(productId, true);
                                    } else {
                                        ImmersePreferences.getInstance(MainApplication.getContext()).setLessonEnded(productId, false);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    List<LessonBrief> items = parseItems(result.data);
                    if (items == null) {
                        if (callback != null) {
                            callback.onError(2);
                        }
                        return;
                    }
                    if (dataStore.replaceLessons(productId, items)) {
                        ImmersePreferences.getInstance(MainApplication.getContext())
                                .setLessonPullTimeStamp(productId, System.currentTimeMillis());
                        if (items.size() < PAGE_SIZE) {
                            ImmersePreferences.getInstance(MainApplication.getContext()).setLessonEnded(productId, true);
                        } else {
                            ImmersePreferences.getInstance(MainApplication.getContext()).setLessonEnded(productId, false);
                        }
                        if (callback != null) {
                            callback.onLoaded(items);
                        }
                    } else {
                        // A failed replace is reported with the same code 2 as a bad reply.
                        if (callback != null) {
                            callback.onError(2);
                        }
                    }
                }
            }

            @Override
            public void onTokenInvalid() {

            }
        });
        // Passes null where fetchPage passes the first stored lesson id.
        requestTask.startTask(String.valueOf(0), null, String.valueOf(PAGE_SIZE));
    }
}
