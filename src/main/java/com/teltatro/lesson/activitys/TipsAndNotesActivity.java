/*
 * Shows a topic's tips and notes as a vertical column of views built from a JSON object with a
 * title, a text and a notes array. requestTips first tries the encrypted local cache when
 * TipUpdateTimeStore reports it is not expired. Otherwise it starts TipsAndNotesTask, whose
 * listener either renders the server payload, caches it and records the update time, or falls back
 * to the cache. The title view and each note group view go into tipItems so the font button can
 * resize them together. A failure that leaves nothing to show ends in one error dialog that closes
 * the screen.
 */
package com.teltatro.lesson.activitys;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.data.business.TipUpdateTimeStore;
import com.teltatro.lesson.view.BaseTipView;
import com.teltatro.lesson.view.TitleTipView;
import com.teltatro.lesson.view.SegmentGroupTipView;
import com.teltatro.pinyin.BaseActivity;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.utils.http.task.TipsAndNotesTask;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.views.widgets.HCProgressBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects the intent extras intent_t_id and intent_c_id; together they key the cache path, the
 * update-time record and the request.
 */
public class TipsAndNotesActivity extends BaseActivity {
    @BindView(R.id.tips_container)
    LinearLayout mTipsContainer;
    @BindView(R.id.close_tip_btn)
    ImageView mCloseBtn;
    @BindView(R.id.close_button_container)
    RelativeLayout mCloseBtnContainer;
    @BindView(R.id.change_font_btn)
    ImageView mFontChangeBtn;
    @BindView(R.id.header_bar)
    RelativeLayout mHeaderBar;
    @BindView(R.id.loading_mask)
    HCProgressBar mLoadingMask;
    @BindView(R.id.header_step)
    View mHeaderStep;


    /**
     * Assigned only on the network path and stays null when fresh cached tips are shown, which is
     * why onPause checks it before cancelling.
     */
    private TipsAndNotesTask loadTask;
    /**
     * Built on the first error and reused afterwards; onDestroy dismisses it.
     */
    private AlertDialog alertDialog;
    private String topicId;
    private String courseId;
    /**
     * Holds the title view first, then one group per note, in render order; the spacer view is not
     * included.
     */
    private ArrayList<BaseTipView> tipItems = new ArrayList<>();
    private static final String KEY_TITLE = "title";
    private static final String KEY_TEXT = "text";
    private static final String KEY_NOTES = "notes";
    /**
     * Fraction of the screen width shared by the container's two side margins, picked in onCreate
     * from the two ratios below.
     */
    private float marginRatio;
    private float narrowMarginRatio = 0.08F;
    private float wideMarginRatio = 0.14F;
    /**
     * True pairs with the large-font icon and applyTextSize(0); each tap on the font button flips
     * it.
     */
    private boolean fontChanged = true;
    private boolean isTablet = false;


    /**
     * Both result callbacks return early once loadTask is cancelled, so results arriving after
     * onPause cancelled it on finish are dropped.
     */
    private BaseRequestTask.TaskListener taskListener = new BaseRequestTask.TaskListener() {
        @Override
        public void onTaskStart() {
        }

        @Override
        public void onNetworkNotAvailable() {
            if (loadTask.isCancelled()) {
                return;
            }
            // load local data
            boolean success = loadLocalTips();
            // Offline, the cache is used whatever its age; the error dialog appears only when the
            // cache cannot be loaded.
            if (!success) {
                showErrorDialog(getResources().getString(R.string.common_exception));
            } else {
                // runOnUiThread makes the mask change run on the main thread whichever thread
                // delivers the callback.
                runOnUiThread(new Runnable() {
                    public void run() {
                        mLoadingMask.setVisibility(View.GONE);
                    }
                });
            }
        }

        @Override
        public void onTokenInvalid() {

        }

        @Override
        public void onGetResult(BaseRequestTask.ApiResult result) {
            if (loadTask.isCancelled()) {
                return;
            }
            // Only code "0" counts as success; a null result or any other code skips straight to
            // the cache fallback below.
            if (result != null && result.code.equals("0")) {
                //success
                String content = result.data;
                String originContent;

                try {
                    // The payload arrives encrypted and uses the same key index as the cache file
                    // read in loadLocalTips.
                    originContent = CryptoFileUtils.decryptTextWithKey(
                            content, 3, TipsAndNotesActivity.this);
                    // After this dialog, control still leaves the if and reaches the cache
                    // fallback, which reuses the same dialog if the cache also fails.
                    if (originContent == null) {
                        showErrorDialog(getResources().getString(R.string.common_exception));
                    } else {
                        JSONObject data = new JSONObject(originContent);
                        renderTips(data);
                        // The still-encrypted payload is saved, not the decrypted text, so
                        // loadLocalTips can decrypt it the same way later.
                        String tipsPath = CacheDirs.getTipTopicPath(courseId, topicId, getApplicationContext());
                        try {
                            FileUtils2.saveTextToFile(result.data, tipsPath, true);
                            final TipUpdateTimeStore timeStore = new TipUpdateTimeStore(getApplicationContext());
                            // This record, keyed by course, topic and language, is what lets
                            // requestTips skip the network until the store reports it expired.
                            timeStore.recordUpdateTime(courseId, topicId, LanguageUtils.getAppCurrentLanguage());
                        } catch (Exception e1) {
                            // caching failures are ignored
                        }

                        runOnUiThread(new Runnable() {
                            public void run() {
                                mLoadingMask.setVisibility(View.GONE);
                            }
                        });
                        // Returning skips the fallback; the tips are already rendered even when
                        // caching failed.
                        return;
                    }
                } catch (Exception ex) {
                    // A decryption or JSON parse failure lands here and drops through to the cache
                    // fallback.
                    ex.printStackTrace();
                }
            }
            // fall back to the locally cached tips
            if (!loadLocalTips()) {
                // Code "111" gets the message that tips are still being prepared; a null result or
                // any other code gets the generic error.
                if (result != null && result.code.equals("111")) {
                    showErrorDialog(getResources().getString(R.string.tip_is_preparing));
                } else {
                    showErrorDialog(getResources().getString(R.string.common_exception));
                }
            } else {
                runOnUiThread(new Runnable() {
                    public void run() {
                        mLoadingMask.setVisibility(View.GONE);
                    }
                });
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_notes);
        // Binding must come before any view field is touched, since it fills those fields.
        ButterKnife.bind(this);
        enableTimeEngagementStatic();
        isTablet = getResources().getBoolean(R.bool.is_tablet_screensize);

        FrameLayout.LayoutParams headParams = (FrameLayout.LayoutParams) mHeaderBar.getLayoutParams();
        // The header moves below the status bar, and mHeaderStep grows by the same height so both
        // allow for it.
        headParams.topMargin = ScreenUtils.getStatusBarHeight();
        mHeaderBar.setLayoutParams(headParams);

        ViewGroup.LayoutParams stepParams = mHeaderStep.getLayoutParams();
        stepParams.height += ScreenUtils.getStatusBarHeight();
        mHeaderStep.setLayoutParams(stepParams);

        marginRatio = isTablet ? wideMarginRatio : narrowMarginRatio;

        topicId = getIntent().getStringExtra("intent_t_id");
        courseId = getIntent().getStringExtra("intent_c_id");
        mCloseBtnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(ResultCodes.RESULT_THIRD);
            }
        });
        // The listener is still attached below, but with the button hidden tablets never change
        // text size through it.
        if (isTablet) {
            mFontChangeBtn.setVisibility(View.GONE);
        }
        mFontChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // False shows the small-font icon and applies size 1 to every item; true shows the
                // large-font icon and applies size 0.
                fontChanged = !fontChanged;
                if (!fontChanged) {
                    mFontChangeBtn.setImageResource(R.drawable.icon_small_font);
                } else {
                    mFontChangeBtn.setImageResource(R.drawable.icon_large_font);
                }
                updateItemVisibility();
            }
        });
        int[] appSize = {ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(true)};
        // Each side gets half of marginRatio times the screen width, e.g. a 1080 px phone gives
        // (int)(0.08 * 1080 / 2) = 43 px, a 1600 px tablet at 0.14 gives 112 px.
        int marginSize = (int) (marginRatio * appSize[0] / 2);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mTipsContainer.getLayoutParams();
        params.setMargins(marginSize, 0, marginSize, 0);
        mTipsContainer.setLayoutParams(params);
        requestTips();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            DownloadHelper.cancelAllDownloads();
            if (loadTask != null) {
                loadTask.cancel(true);
            }
        }
    }

    /**
     * Maps fontChanged to the size argument: false gives 1, true gives 0.
     */
    private void updateItemVisibility() {
        for (BaseTipView item : tipItems) {
            item.applyTextSize(!fontChanged ? 1 : 0);
        }
    }

    /**
     * Appends to mTipsContainer and tipItems rather than replacing, so each call adds another full
     * set. A missing title leaves it unset, a missing text hides the description, and a missing
     * notes array adds no groups; past the destroy check the spacer is always added.
     */
    private void renderTips(JSONObject data) {
        if (activityIsDestroy()) {
            return;
        }
        TitleTipView titleItem = new TitleTipView(this);
        titleItem.createView(mTipsContainer);
        try {
            titleItem.setTitle(data.getString(KEY_TITLE));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            titleItem.setDescription(data.getString(KEY_TEXT));
        } catch (JSONException e) {
            e.printStackTrace();
            titleItem.hideDescription();
        }
        tipItems.add(titleItem);

        try {
            JSONArray notes = data.getJSONArray(KEY_NOTES);
            for (int index = 0; index < notes.length(); index++) {
                JSONObject map = (JSONObject) notes.get(index);
                SegmentGroupTipView group = new SegmentGroupTipView(this);
                group.createView(mTipsContainer);
                group.bindData(map);
                tipItems.add(group);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Spacer of global_padding_medium height after the last item leaves room at the bottom of
        // the column.
        View placeHolder = new View(this);
        int hSize = this.getResources().getDimensionPixelSize(R.dimen.global_padding_medium);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, hSize);
        placeHolder.setLayoutParams(params);
        mTipsContainer.addView(placeHolder);
    }

    /**
     * Returns true only when the cached file decrypts to non-null text that parses as JSON; a null
     * or any thrown exception returns false.
     */
    private boolean loadLocalTips() {
        try {
            String fileName = CacheDirs.getTipTopicPath(courseId, topicId, getApplicationContext());
            String content = CryptoFileUtils.decryptFileText(fileName, 3, this);

            if (content != null) {
                renderTips(new JSONObject(content));
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * When the record for this course, topic and language is not expired and the cache loads, no
     * request is made. An expired record, or a fresh one whose cache fails, falls through to the
     * network.
     */
    private void requestTips() {

        TipUpdateTimeStore timeStore = new TipUpdateTimeStore(this);

        if (!timeStore.isUpdateExpired(courseId, topicId, LanguageUtils.getAppCurrentLanguage())) {
            if (loadLocalTips()) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        mLoadingMask.setVisibility(View.GONE);
                    }
                });
                return;
            }
        }
        // The level looked up by courseId is sent as a string with the language, the constant "1",
        // topicId and courseId.
        int courseLevel = CourseConfig.COURSE_LEVELS.get(courseId);

        loadTask = new TipsAndNotesTask(getApplicationContext());
        loadTask.setTaskListener(taskListener);
        loadTask.startTask(String.valueOf(courseLevel),
                LanguageUtils.getAppCurrentLanguage(),
                String.valueOf(1),
                topicId, courseId);
    }

    /**
     * Built with the first message only; later calls reuse that dialog and ignore msg. Nothing
     * shows once the activity is destroyed or finishing.
     */
    private void showErrorDialog(String msg) {
        if (!activityIsDestroy()) {
            if (alertDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        new ContextThemeWrapper(this, R.style.HCDialogTheme));
                alertDialog = builder.setTitle(R.string.common_error)
                        .setMessage(msg)
                        .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                                // OK closes the whole screen with RESULT_THIRD, so every shown
                                // error ends the tips view.
                                finish(ResultCodes.RESULT_THIRD);
                            }
                        }).create();
            }
            if (!isFinishing()) {
                alertDialog.show();
                // The button is read after show because AlertDialog creates its buttons only then.
                Button nbutton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                nbutton.setTextColor(ContextCompat.getColor(this, R.color.light_red));
            }
        }
    }
}
