/*
 * Shows the detail page for one word, whose id arrives as the "intent_uid" extra, and lets the
 * user collect or uncollect it, play its audio and open a lesson from it. onCreate binds the
 * views, reads the id, course and collect state in initData, then calls loadWord. loadWord shows
 * the word right away when the course cache already holds it, downloads it first when online, or
 * closes the screen with a toast. showWordDetail builds the detail view's config, whose callbacks
 * share the collectStatus field and the audio player. The audio player follows the lifecycle:
 * blocked on pause, unblocked on resume, released on destroy.
 */
package com.teltatro.immerse;

import app.review2.ReviewModel;
import app.review2.WordEntry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import app.course.ThemeResources;
import com.teltatro.review.events.CollectChangedEvent;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import app.evvilix.DownloadTask2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.kotlin.utils.ActivityUtil;
import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.review.kotlin.widget.WordDetailView;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.bussiness.ResourceDownloader2;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.ImmerseBasicInfoTask;
import com.zalsalix.ext.Ext2Kt;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class ImmerseResourceWordDetailActivity extends MainActivity {

    /**
     * Word id taken from the launch intent; when it is empty, loadWord closes the activity before
     * anything is shown.
     */
    private String uid;
    private String currentCourseId;
    private ImmerseLocalStore userWordManager;
    private ImmerseDataCache lessonManager;
    private WordEntry wordItem;
    /**
     * initData sets this from isModelActive, so 0 means the word's review model is active; the
     * collect button callback flips it and keeps the store in step.
     */
    private int collectStatus = 0; // 0: collect 1: not collect
    private ResourceAudioController audioPlayer ;

    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;
    @BindView(R.id.header_divider)
    View mHeaderDivider;
    @BindView(R.id.container)
    ScrollView mContainer;
    @BindView(R.id.loading_layout)
    FrameLayout mLoadingLayout;
    @BindView(R.id.main)
    RelativeLayout mMain;
    @BindView(R.id.detail_view)
    WordDetailView mDetailView;
    @BindView(R.id.mastery_layout)
    FrameLayout masteryLaout;
    @BindView(R.id.mastery_label)
    MasteryLabel masteryLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_immerse_resource_word_detail);
        // Binding has to happen before initHeader and initData, because they touch the bound
        // header bar and loading overlay, which are null until then.
        ButterKnife.bind(this);
        initHeader();
        initData();
        loadWord();

        ThemeResources themeResources = new ThemeResources(this);
        audioPlayer = new ResourceAudioController(this, themeResources);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed, after which no further playback is
        // possible.
        audioPlayer.releasePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is blocked while paused and unblocked again in onResume, so audio does not run
        // behind another screen.
        audioPlayer.blockPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        audioPlayer.unblockPlayback();
    }

    /**
     * Picks one of three paths: show the cached word at once, download it and then show it, or
     * leave with a network toast when offline.
     */
    private void loadWord() {
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }
        if (!lessonManager.hasKpWord(currentCourseId, uid)) {
            if (HttpRequest.isNetworkAvailable(this)) {
                // Downloads only this word, as a one-element id list, for the current course; the
                // listener reports back on another path than the UI, hence the runOnUiThread
                // calls.
                ResourceDownloader2 downloader2 = new ResourceDownloader2(currentCourseId, Arrays.asList(uid), null, -1, new DownloadTask2.DownloadListener() {
                    @Override
                    public void futureStart() { }

                    @Override
                    public void futureInPorgress(long progress, long total) { }

                    @Override
                    public void futureError(int code, String msg) {
                        // Download results can arrive after the activity is gone; returning early
                        // avoids touching views that no longer exist.
                        if (activityIsDestroy()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingLayout.setVisibility(View.GONE);
                                ToastHelper.createTextToast(ImmerseResourceWordDetailActivity.this,
                                        getResources().getString(R.string.networkRequestFail), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }

                    @Override
                    public void futureCancel() {
                        if (activityIsDestroy()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.createTextToast(ImmerseResourceWordDetailActivity.this,
                                        getResources().getString(R.string.networkRequestFail), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }

                    @Override
                    public void futureComplete(String result) {
                        if (activityIsDestroy()) {
                            return;
                        }
                        // Once the download completes, the word is in the cache, so showWordDetail
                        // can read it with findKpWords.
                        showWordDetail();
                    }
                });
                downloader2.start();
            } else {
                // Offline and not cached: shows the network-unavailable toast and finishes.
                finishWithLoadError();
            }
        } else {
            showWordDetail();
        }
    }

    /**
     * Opens ImmerseLessonActivity with request code 2, first fetching the lesson's basic info when
     * it is not cached; an empty id does nothing, and so does an uncached lesson with no network.
     */
    private void startLesson(String lessonId) {
        if (!TextUtils.isEmpty(lessonId)) {
            if (lessonManager.hasLessonBasicInfo(currentCourseId, lessonId)) {
                Intent intent = new Intent(this, ImmerseLessonActivity.class);
                intent.putExtra("extra_immerse_lesson_id", lessonId);
                startActivity(intent,2);
            } else if (HttpRequest.isNetworkAvailable(this)) {
                // The overlay swallows clicks (see initHeader) while the basic-info request runs,
                // and each listener path hides it again.
                mLoadingLayout.setVisibility(View.VISIBLE);
                BaseRequestTask basicTask = new ImmerseBasicInfoTask(this);
                basicTask.setTaskListener(new BaseRequestTask.TaskListener() {
                    @Override
                    public void onTaskStart() { }

                    @Override
                    public void onNetworkNotAvailable() {
                        mLoadingLayout.setVisibility(View.GONE);
                        toast(R.string.network_not_available);
                    }

                    @Override
                    public void onGetResult(BaseRequestTask.ApiResult result) {
                        mLoadingLayout.setVisibility(View.GONE);
                        // Only a result code of "0" opens the lesson; a null result or any other
                        // code shows the invalid-token toast.
                        if (result != null && result.code.equals("0")) {
                            Intent intent = new Intent(ImmerseResourceWordDetailActivity.this, ImmerseLessonActivity.class);
                            intent.putExtra("extra_immerse_lesson_id", lessonId);
                            startActivity(intent, 2);
                        } else {
                            toast(R.string.invalid_token);
                        }
                    }

                    @Override
                    public void onTokenInvalid() {
                        mLoadingLayout.setVisibility(View.GONE);
                        toast(R.string.invalid_token);
                    }
                });
                basicTask.startTask(lessonId);
            }
        }
    }

    private void initHeader() {
        mHeaderBar.setRightImgBtnVisible(false);
        mHeaderBar.setRightBtnVisible(false);
        mHeaderBar.setTitle("");
        // swallow clicks while the loading overlay is shown
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void initData() {
        uid = getIntent().getStringExtra("intent_uid");
        lessonManager = new ImmerseDataCache(this);
        userWordManager = new ImmerseLocalStore(this);
        currentCourseId = ImmerseLanguageUtils.getCurrentProduct(this);
        // Reads the initial collect state once; later changes come only from the collect button
        // callback.
        if (userWordManager.isModelActive(currentCourseId, uid)) {
            collectStatus = 0;
        } else {
            collectStatus = 1;
        }
    }

    private void finishWithLoadError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingLayout.setVisibility(View.GONE);
                ToastHelper.createTextToast(ImmerseResourceWordDetailActivity.this,
                        getResources().getString(R.string.network_not_available), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Reads the word from the course cache, binds it to the detail view and fills the mastery
     * label; it finishes the activity if the word cannot be found.
     */
    private void showWordDetail() {
        mLoadingLayout.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);
        List<WordEntry> wordList = lessonManager.findKpWords(currentCourseId, Arrays.asList(uid));
        if (wordList == null || wordList.size() == 0) {
            finish();
            return;
        }
        wordItem = wordList.get(0);
        // Only the first entry is used, and it must carry the requested id; otherwise the screen
        // closes instead of showing the wrong word.
        if (!wordItem.Uid.equals(uid)) {
            finish();
            return;
        }
        // The third argument starts the collect button in the collected state when collectStatus
        // is 0; the two callbacks handle collect taps and audio playback.
        WordDetailView.DisplayConfig config = new WordDetailView.DisplayConfig(1, false, collectStatus == 0, new Function2<String, ImageButton, Unit>() {
            @Override
            public Unit invoke(String s, ImageButton imageButton) {
                // Example: with collectStatus 0, a tap sets it to 1, deprecates the model and
                // draws the button as uncollected; a second tap reverses all three.
                if (collectStatus == 0) {
                    collectStatus = 1;
                    userWordManager.deprecateModel(currentCourseId, uid);
                    Ext2Kt.intoImmerseCollectButton(imageButton, false);
                } else {
                    collectStatus = 0;
                    userWordManager.activateModel(currentCourseId, uid);
                    Ext2Kt.intoImmerseCollectButton(imageButton, true);
                }
                // Posted after every toggle, in either direction, so other screens can refresh
                // their collected lists.
                EventBus.getDefault().post(new CollectChangedEvent(0));
                return null;
            }
        }, new Function3<MediaSource, ImageView, Float, Unit>() {
            @Override
            public Unit invoke(MediaSource iResource, ImageView imageView, Float apply) {
                audioPlayer.playResourceWithSpeed(iResource, imageView, apply);
                return null;
            }
        });
        // Mastery is hidden inside the detail view because it is shown separately in masteryLabel
        // below.
        config.setForceDisplayType(2);
        config.setHideMastery(true);
        // The string the detail view reports is passed to startLesson as the lesson id.
        config.setFromCallback(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String uid) {
                startLesson(uid);
                return null;
            }
        });
        mDetailView.bind(config, wordItem);
        // Any exception while reading the model or its mastery hides the mastery row instead of
        // crashing the screen.
        try {
            ReviewModel modelDao = userWordManager.getModel(currentCourseId, uid);
            masteryLaout.setVisibility(View.VISIBLE);
            masteryLabel.updateLabel(modelDao.getMastery(), false);
        } catch (Exception ex) {
            masteryLaout.setVisibility(View.GONE);
            ex.printStackTrace();
        }
    }

    /**
     * Returns without starting anything when kpid is empty; otherwise it passes kpid under the
     * same "intent_uid" key that initData reads.
     */
    public static void launch(Context c, String kpid) {
        if (TextUtils.isEmpty(kpid)) {
            return;
        }
        HashMap params = new HashMap<>();
        params.put("intent_uid", kpid);
        ActivityUtil.INSTANCE.startActivityWithParams(ImmerseResourceWordDetailActivity.class, params);
    }
}
