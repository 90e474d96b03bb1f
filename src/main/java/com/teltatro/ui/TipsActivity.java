/*
 * Shows the tips for one topic, whose id arrives as an intent extra, as a title section followed
 * by note sections in a vertical container whose side margins scale with the screen. loadTopic
 * first uses a cached, encoded tip file when its database record is at most five days old.
 * Otherwise it starts a fetch task whose listener decodes the response, renders it, writes the
 * encoded content and a fresh record back, and falls back to the cache or an error dialog on
 * failure. Each rendered section is kept in sectionItems so the font button can switch all of them
 * between two size modes, and the loading mask is hidden once tips render from either source.
 */
package com.teltatro.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.teltatro.R;
import com.teltatro.core.ImmersePaths;
import com.teltatro.core.TopicTipRecord;
import com.teltatro.core.db.TopicTipDao;
import com.teltatro.core.net.ApiRequest;
import com.teltatro.core.net.DownloadManager;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.ui.layouts.tips.TipTitleItem;
import com.teltatro.ui.layouts.tips.TipNoteItem;
import com.teltatro.ui.layouts.tips.TipItem;
import com.teltatro.utils.api.tasks.ApiTask;
import com.teltatro.utils.api.tasks.TopicFetchTask;
import com.teltatro.utils.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class TipsActivity extends BaseActivity {


    /**
     * Keys read from the decoded tips JSON: the title, the description text and the array of note
     * objects.
     */
    private static final String TITLE_KEY = "title";
    private static final String TEXT_KEY = "text";
    private static final String NOTES_KEY = "notes";
    /**
     * Intent extra holding the topic id, which onCreate reads; the id then goes into the request,
     * the database record and the cached file's path.
     */
    public static final String EXTRA_TOPIC_ID = "key_topic_id";
    private String topicId;
    private LinearLayout tipsContainer;
    private View changeFontSizeBtn;
    private View closeBtnContainer;
    private float phoneMarginRatio = 0.08f;
    private float tabletMarginRatio = 0.14f;
    /**
     * Fraction of the screen width used as total horizontal margin, split evenly between left and
     * right in onCreate.
     */
    private float contentScale;
    /**
     * Starts true, so the first tap on the font button switches to the larger mode.
     */
    private boolean isSmallFont  = true;
    /**
     * Every section created by renderTips, in display order, so refreshSectionSizes can update
     * them all.
     */
    private ArrayList<TipItem> sectionItems = new ArrayList<>();
    /**
     * Stays null when the cache is fresh and readable, because then no request is made; onPause
     * checks for that.
     */
    private TopicFetchTask topicFetchTask;
    private boolean isTablet = false;

    private static final String TAG = TipsActivity.class.getSimpleName();

    /**
     * Builds the sections from the decoded tips object and appends them to tipsContainer; when
     * isTablet() is true it adds nothing. A missing title is only logged, a missing text hides the
     * description, and a missing notes array skips every note, while a JSONException partway
     * through the loop stops it and keeps the notes already attached.
     */
    private void renderTips(JSONObject tips) {
        if (isTablet()) {
            return;
        }

        // The title section is attached and recorded even if both title and text are absent.
        TipTitleItem titleSection = new TipTitleItem(this);
        titleSection.attachTo(tipsContainer);
        try {
            titleSection.setTitle(tips.getString(TITLE_KEY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            titleSection.setDescription(tips.getString(TEXT_KEY));
        } catch (JSONException e) {
            e.printStackTrace();
            titleSection.hideDescription();
        }
        sectionItems.add(titleSection);

        try {
            JSONArray notes = tips.getJSONArray(NOTES_KEY);
            for (int i = 0; i < notes.length(); i++) {
                JSONObject item = (JSONObject) notes.get(i);
                TipNoteItem noteItem = new TipNoteItem(this);
                noteItem.attachTo(tipsContainer);
                noteItem.setData(item);
                Log.v(TAG, "json content : " + item);
                sectionItems.add(noteItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A blank view as tall as the lesson header bar ends the list, leaving space after the
        // last note.
        View bottomSpace = new View(this);
        int tipSize = getResources().getDimensionPixelSize(R.dimen.lesson_header_bar_height);
        bottomSpace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tipSize));
        tipsContainer.addView(bottomSpace);
    }

    /**
     * Receives the fetch outcome; completion and failure both return early if the task was
     * cancelled, which onPause does when the activity finishes.
     */
    private ApiTask.TaskListener taskListener = new ApiTask.TaskListener() {
        @Override
        public void onTaskCancel() {

        }

        @Override
        public void onTaskComplete(ApiTask.TaskResult result) {
            if (topicFetchTask.isCancelled()) {
                return;
            }
            if (result != null) {
                // Code "0" marks success; any other code skips to the fallback after this block.
                if  (result.code.equals("0")) {
                    try {
                        Log.e("TAG", "source data : " + result.data);
                        JSONObject o = new JSONObject(result.data);
                        String content  = o.getString("content");
                        // decodeContent turns the encoded content into JSON text, but the encoded
                        // form is what gets written to disk below, so the cache has to be decoded
                        // again when it is read.
                        String r = ApiRequest.decodeContent(content, TipsActivity.this);
                        if (r != null) {
                            JSONObject data = new JSONObject(r);
                            renderTips(data);

                            // save data
                            String tipDir = ImmersePaths.getTipDir(getApplicationContext());
                            // No separator is inserted between the directory string and the topic
                            // id.
                            String tipPath = tipDir + topicId;

                            // A failure to write the file or save the record is swallowed, so the
                            // tips just rendered still show and the mask still hides.
                            try {
                                CommonUtils.writeToFile(content, tipPath, true);
                                // hasTip and updateTime feed loadTopic's freshness check, so a
                                // visit within five days reads this file instead of sending a
                                // request.
                                TopicTipRecord record = new TopicTipRecord();
                                record.hasTip = 1;
                                record.topicId = topicId;
                                record.updateTime = System.currentTimeMillis();
                                TopicTipDao topicDao = new TopicTipDao(getApplicationContext());
                                topicDao.saveRecord(record);
                            } catch (Exception ignored) {
                            }

                            // The mask change is posted through runOnUiThread because view changes
                            // must run on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingMask.setVisibility(View.GONE);
                                }
                            });
                            // Returning here keeps a successful response from also falling through
                            // to the cache fallback.
                            return;
                        } else {
                            Log.e(TAG, "content could not be decoded");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // This is reached on a non-zero code, a null result, or a decode or parse failure.
            // When decoding yields null, the error dialog is shown here only if the cache also misses.
            if (!loadFromCache()) {
                // Code "111" gets the data-removed message; every other failure, including a null
                // result, gets the network error.
                if (result != null && result.code.equals("111")) {
                    showError(getResources().getString(R.string.data_removed));
                } else {
                    showError(getResources().getString(R.string.common_network_error));
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingMask.setVisibility(View.GONE);
                    }
                });
            }
        }

        @Override
        public void onTaskStart() {

        }

        @Override
        public void onTaskFail() {
            if (topicFetchTask.isCancelled()) {
                return;
            }
            // A failed request goes straight to the cache, with only the generic network message
            // if that also fails.
            if (!loadFromCache()) {
                showError(getResources().getString(R.string.common_network_error));
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingMask.setVisibility(View.GONE);
                    }
                });
            }
        }
    };

    /**
     * Shows a dialog titled with the generic error string; when isTablet() is true nothing is
     * shown.
     */
    private void showError(String message) {
        if (isTablet()) {
            return;
        }
        CommonUtils.showDialog(
                getResources().getString(R.string.title_dialog_err),
                message,
                true, true, this, true, false);
    }

    /**
     * Runs from onCreate after topicId, tipsContainer and loadingMask are set, since both the
     * cache path and the network listener use them.
     */
    private void loadTopic() {
        TopicTipDao topicDao = new TopicTipDao(getApplicationContext());
        TopicTipRecord record = topicDao.getRecord(topicId);
        // cached tips younger than five days are used without a request
        if (System.currentTimeMillis() - record.updateTime <= 5 * 24 * 60 * 60 * 1000) {
            if (loadFromCache()) {
                // load from local cache if success
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingMask.setVisibility(View.GONE);
                    }
                });
                return;
            }
        }
        // A stale or unreadable cache leads here; the task is kept in a field so the listener and
        // onPause can check or cancel it.
        topicFetchTask = new TopicFetchTask(getApplicationContext());
        topicFetchTask.setTaskListener(taskListener);
        Log.e(TAG, "topic id : " + topicId);
        // The topic id and the device language code go into the request along with two fixed
        // arguments.
        topicFetchTask.request("7", LanguageUtils.getLanguageCode(getApplicationContext()), "1", topicId);
    }

    /**
     * Reads and decodes the stored tip file and renders it, returning true only when decoding gave
     * text that parsed; any exception is logged and yields false. It still returns true when
     * isTablet() is true, although renderTips then draws nothing.
     */
    private boolean loadFromCache() {
        try {
            String t = ImmersePaths.getTipFilePath(topicId, getApplicationContext());
            Log.v(TAG, t);
            String r = ApiRequest.readDecodedFile(t, this);
            if (r != null) {
                JSONObject data = new JSONObject(r);
                renderTips(data);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hidden once tips render from the network or the cache; it stays visible when an error dialog
     * is shown instead.
     */
    private View loadingMask;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_and_notes);

        isTablet = getResources().getBoolean(R.bool.isTablet);
        Log.v(TAG, "is tablet : " + isTablet);
        // Tablets get a wider margin ratio than phones.
        contentScale = isTablet ? tabletMarginRatio : phoneMarginRatio;
        topicId = getIntent().getStringExtra(TipsActivity.EXTRA_TOPIC_ID);
        changeFontSizeBtn = findViewById(R.id.change_font_size_btn);

        closeBtnContainer = findViewById(R.id.close_btn_container);
        closeBtnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // On tablets the font button is hidden, though its listener is still attached below.
        if (isTablet) {
            changeFontSizeBtn.setVisibility(View.GONE);
        }

        changeFontSizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays unclickable until the transition animation completes, so taps
                // cannot stack during it; if the GIF fails to load it is re-enabled at once.
                changeFontSizeBtn.setClickable(false);
                isSmallFont = !isSmallFont;
                // After the flip, false means the larger size was chosen, so the small-to-big
                // animation plays.
                if (!isSmallFont) {
                    GifDrawable gif = null;
                    try {
                        gif = new GifDrawable(getResources(), R.drawable.small_to_big);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (gif != null) {
                        gif.addAnimationListener(new AnimationListener() {
                            @Override
                            public void onAnimationCompleted() {
                                if (changeFontSizeBtn != null) {
                                    changeFontSizeBtn.setClickable(true);
                                }
                            }
                        });
                        changeFontSizeBtn.setBackgroundDrawable(gif);
                    } else {
                        changeFontSizeBtn.setClickable(true);
                    }
                } else {
                    GifDrawable gif = null;
                    try {
                        gif = new GifDrawable(getResources(), R.drawable.big_to_small);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (gif != null) {
                        gif.addAnimationListener(new AnimationListener() {
                            @Override
                            public void onAnimationCompleted() {
                                if (changeFontSizeBtn != null) {
                                    changeFontSizeBtn.setClickable(true);
                                }
                            }
                        });
                        changeFontSizeBtn.setBackgroundDrawable(gif);
                    } else {
                        changeFontSizeBtn.setClickable(true);
                    }
                }
                // Section sizes change right away, without waiting for the animation to finish.
                refreshSectionSizes();
            }
        });

        int[] size = new int[2];
        CommonUtils.getScreenSize(this, size);
        // Half the margin goes on each side: if size[0] is 1080 on a phone, 1080 * 0.08 / 2 =
        // 43.2, truncated to 43 px left and right.
        int screenWidth = (int) (size[0] * contentScale / 2);
        tipsContainer = (LinearLayout) findViewById(R.id.tips_container);
        // The cast requires tips_container's parent in the layout to be a FrameLayout, since
        // layout params come from the parent type.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tipsContainer.getLayoutParams();
        layoutParams.setMargins(screenWidth, 0, screenWidth, 0);
        tipsContainer.setLayoutParams(layoutParams);

        loadingMask = findViewById(R.id.loading_mask);

        // Runs last so tipsContainer, loadingMask and topicId are ready when rendering starts,
        // which can happen immediately from the cache.
        loadTopic();
    }

    private void refreshSectionSizes() {
        for (TipItem noteItem : sectionItems) {
            // Mode 1 goes with the larger font and 0 with the smaller, following isSmallFont as
            // flipped in the click handler.
            noteItem.setFontSizeMode(!isSmallFont ? 1 : 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a finishing activity stops every download and cancels the fetch; a plain pause
        // leaves them running, and topicFetchTask is null when the cache answered.
        if (isFinishing()) {
            DownloadManager.stopAll();
            if (topicFetchTask != null) {
                topicFetchTask.cancel(true);
            }
        }
    }
}
