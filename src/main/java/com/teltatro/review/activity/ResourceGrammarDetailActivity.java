/*
 * Shows one grammar knowledge point, named by a course id and uid in the launch intent, with its
 * collect toggle, audio playback and mastery label. onCreate binds views, reads the extras and
 * course configuration, then either renders at once or first downloads the point's resources when
 * the resource manager says they need updating. Download outcomes come back through a listener,
 * and endings of the screen go through a main-thread handler that hides the loader, toasts where
 * needed and finishes. Video download progress arrives separately as bus events and starts a video
 * activity once a valid local file exists.
 */
package com.teltatro.review.activity;

import app.review2.LessonEntry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.hc3.Hc3Flags;
import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.review.kotlin.widget.GrammarDetailView;
import com.teltatro.review.kotlin.widget.WordDetailView;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.HttpRequest;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.utils.SRS2Utils;

import app.course.CourseTypeConfig;
import app.course.ThemeResources;

import cynevio.KnowledgePointFilter;
import cynevio.LessonProgressStore;

import com.teltatro.review.events.CollectChangedEvent;
import com.teltatro.review.events.DownloadEvent;

import app.evvilix.DownloadTask2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class ResourceGrammarDetailActivity extends MainActivity implements BackNavigationHandler {
    /**
     * Handler message codes. Every branch ends the activity; they differ only in what is cleared,
     * hidden or toasted first, and MSG_FINISH and MSG_NO_DATA behave identically.
     */
    private static final int MSG_CLEAR_AND_FINISH   = 0;
    private static final int MSG_FINISH             = 1;
    private static final int MSG_NO_DATA            = 5;
    private static final int MSG_NETWORK_ERROR      = 6;
    private static final int MSG_DOWNLOAD_FAILED    = 7;

    private KnowledgePointStore dataManager;
    private KpResourceManager courseHelper;
    private LessonProgressStore resourceLoader;

    @BindView(R.id.header_bar) HeaderBar mHeaderBar;
    @BindView(R.id.header_divider) View mHeaderDivider;
    @BindView(R.id.grammar_container) ScrollView mContainer;
    @BindView(R.id.loading_layout) FrameLayout mLoadingLayout;
    @BindView(R.id.grammar_detail_view) GrammarDetailView mDetailView;
    @BindView(R.id.mastery_layout) FrameLayout masteryLaout;
    @BindView(R.id.mastery_label) MasteryLabel masteryLabel;

    private CourseTypeConfig courseTypeConfig;
    private KnowledgePointFilter detailRenderer;
    private String courseId;
    private String resourceUid;
    private List<String> uidList;
    private LessonEntry grammar;
    private String language;
    private ResourceAudioController playerHelper;

    private String videoUrl;
    private String videoPath;

    /**
     * Created while the activity is constructed, so messages run on the main thread; download
     * callbacks post here instead of touching views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CLEAR_AND_FINISH:
                    // Reached only when resourceUid is empty; initData has already put that empty
                    // uid into the list, so it is dropped before closing.
                    uidList.clear();
                    mLoadingLayout.setVisibility(View.GONE);
                    finish();
                    break;
                case MSG_FINISH:
                    finish();
                    break;
                case MSG_NO_DATA:
                    finish();
                    break;
                case MSG_NETWORK_ERROR: {
                    mLoadingLayout.setVisibility(View.GONE);
                    ToastHelper.createTextToast(ResourceGrammarDetailActivity.this, getResources().getString(R.string.connect_network_error),
                            0).show();
                    // Here finish is deferred by 500 ms, while the download-failed case below
                    // finishes straight after its toast.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
                break;
                case MSG_DOWNLOAD_FAILED: {
                    mLoadingLayout.setVisibility(View.GONE);
                    ToastHelper.createTextToast(ResourceGrammarDetailActivity.this,
                            getResources().getString(R.string.download_failed),
                            0).show();
                    finish();
                }
                break;

            }
        }
    };


    // 0 when the point is collected, 1 otherwise
    private int collectState = 0;

    /**
     * Returns without starting anything when either id is null or empty. The extra keys must match
     * those read in initData; a blank uid here means no screen opens at all.
     */
    public static void launch(Context context, String courseId, String uid) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(courseId)) {
            return;
        }
        Intent intent = new Intent(context, ResourceGrammarDetailActivity.class);
        intent.putExtra("intent_uid", uid);
        intent.putExtra("intent_cid", courseId);
        context.startActivity(intent);
    }

    /**
     * Releases the detail view's videos first, then runs the inherited back handling; the null
     * check covers a call before views are bound.
     */
    @Override
    public void handleBackNavigation() {
        if (this.mDetailView != null) {
            this.mDetailView.releaseVideos();
        }
        super.handleBackNavigation();
    }

    /**
     * Order matters: views must be bound before initHeaderBar touches the header and loader, and
     * initData must set the ids, managers and uid list before checkContentAndLoad reads them.
     * playerHelper is created last, so code reached synchronously from checkContentAndLoad must
     * not use it; showContent only references it inside the audio callback, which runs later on a
     * tap.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_grammar_detail);
        ButterKnife.bind(this);

        initHeaderBar();
        initData();
        checkContentAndLoad();

        playerHelper = new ResourceAudioController(this, new ThemeResources(this));
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus joined in onCreate and releases the audio player; onPause and
        // onResume block and unblock playback in between.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        playerHelper.releasePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerHelper.blockPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerHelper.unblockPlayback();
    }

    /**
     * Tracks a video download by event.state: 0 shows the loader; 1 hides it, keeps the url and
     * path, and opens the player only when the file exists and passes the validity check, deleting
     * an invalid file without opening anything and doing nothing if it is missing; 2 hides the
     * loader and toasts a failure; 3 toasts a network error but leaves the loader as it is. Other
     * states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPlayEvent(DownloadEvent event) {
        switch (event.state) {
            case 0:
                mLoadingLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                mLoadingLayout.setVisibility(View.GONE);
                this.videoUrl = event.url;
                this.videoPath = event.path;
                if (FileUtils2.fileExists(this.videoPath)) {
                    if (FileUtils2.isFileValid(this.videoPath)) {
                        openVideoPlayer();
                    } else {
                        FileUtils2.deleteFile(this.videoPath);
                    }
                }
                break;
            case 2:
                mLoadingLayout.setVisibility(View.GONE);
                ToastHelper.createTextToast(this,
                        getResources().getString(R.string.download_failed),
                        0).show();
                break;
            case 3:
                ToastHelper.createTextToast(this, getResources().getString(R.string.connect_network_error),
                        0).show();
                break;
            default:
                break;
        }
    }

    /**
     * An empty uid ends the screen at once. Otherwise it asks whether the point's resources in the
     * current language need updating; if so it downloads the single uid in uidList when online,
     * reporting through downloadCallback, or posts the network-error message when offline.
     * Up-to-date content is shown straight away.
     */
    private void checkContentAndLoad() {
        if (TextUtils.isEmpty(resourceUid)) {
            handler.sendEmptyMessage(MSG_CLEAR_AND_FINISH);
            return;
        }

        boolean needDownload = courseHelper.needsUpdate(
                courseTypeConfig.courseTypePrefix,
                2,
                language,
                resourceUid
        );

        if (needDownload) {
            if (HttpRequest.isNetworkAvailable(this)) {
                courseHelper.downloadKps(
                        courseTypeConfig.courseTypePrefix,
                        5000,
                        0, 2, language, this.uidList, this.downloadCallback);
            } else {
                handler.sendEmptyMessage(MSG_NETWORK_ERROR);
            }
        } else {
            showContent();
        }
    }

    /**
     * Start and progress are ignored. Cancel, error and complete each return early once the
     * activity is destroyed, so no toast or view update reaches a dead screen. Cancel hops to the
     * UI thread to toast and finish, error posts MSG_DOWNLOAD_FAILED, and complete calls
     * showContent directly.
     */
    private DownloadTask2.DownloadListener downloadCallback = new DownloadTask2.DownloadListener() {

        @Override
        public void futureStart() {
        }

        @Override
        public void futureInPorgress(long cp, long total) {

        }

        @Override
        public void futureCancel() {
            if (activityIsDestroy()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.createTextToast(ResourceGrammarDetailActivity.this,
                            getResources().getString(R.string.download_failed),
                            0).show();
                    finish();
                }
            });
        }

        @Override
        public void futureError(final int type, final String message) {
            if (activityIsDestroy()) {
                return;
            }
            handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
        }

        @Override
        public void futureComplete(final String rst) {
            if (activityIsDestroy()) {
                return;
            }
            showContent();
        }
    };

    /**
     * Passes the url and path kept from the last finished-download event; called only after that
     * file was found present and valid.
     */
    private void openVideoPlayer() {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("video_url", this.videoUrl);
        intent.putExtra("video_paths", this.videoPath);
        startActivity(intent);
    }

    /**
     * Fills the fields the rest of the screen depends on. The uid list holds exactly the one
     * resourceUid, even when it is null or empty.
     */
    private void initData() {
        language = LanguageUtils.getAppCurrentLanguage();
        courseId = getIntent().getStringExtra("intent_cid");
        resourceUid = getIntent().getStringExtra("intent_uid");
        courseTypeConfig = CourseConfig.getCourseInfoById(courseId);
        courseHelper = new KpResourceManager(this);
        dataManager = new KnowledgePointStore(this);
        // A point stored as difficult counts as collected and maps to 0, any other to 1; the
        // collect button callback flips it later.
        collectState = dataManager.isDifficultPoint(courseId, resourceUid) ? 0 : 1;
        uidList = new ArrayList<>();
        uidList.add(resourceUid);
        resourceLoader = courseTypeConfig.dataSource;
        try {
            // The class named in the course configuration must have a public constructor taking a
            // Context and implement KnowledgePointFilter. Any failure, including a failed cast, is
            // printed and leaves detailRenderer null without stopping the screen.
            Object instance = Class.forName(courseTypeConfig.dataClassName).getConstructor(Context.class).newInstance(this);
            detailRenderer = (KnowledgePointFilter) instance;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both right-hand header buttons and blanks the title.
     */
    private void initHeaderBar() {
        mHeaderBar.setRightImgBtnVisible(false);
        mHeaderBar.setRightBtnVisible(false);
        mHeaderBar.setTitle("");

        // Consume clicks so the content under the loading overlay can't be touched
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Hides the loader and shows the container, then reads the detail list for uidList. A null or
     * empty list posts MSG_NO_DATA, and a first entry whose Uid differs from resourceUid posts
     * MSG_FINISH; either way the screen closes. Only a matching first entry is bound, with the
     * collected flag from collectState == 0.
     */
    private void showContent() {
        mLoadingLayout.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);
        List<LessonEntry> itemList =
                courseHelper.loadCharDetails(
                        this.courseTypeConfig.courseTypePrefix,
                        this.language,
                        this.uidList);
        if (itemList != null && itemList.size() != 0) {
            grammar = itemList.get(0);
            if (grammar.Uid.equals(resourceUid)) {
                WordDetailView.DisplayConfig config = new WordDetailView.DisplayConfig(
                        2, false, collectState == 0,
                        new Function2<String, ImageButton, Unit>() {
                            @Override
                            public Unit invoke(String id, ImageButton button) {
                                // Flips collectState and the stored difficult-point record
                                // together, then toasts the wording for the course mode and
                                // redraws the button. For example a collected point (0) becomes 1,
                                // is removed from the store and its button is drawn uncollected. A
                                // CollectChangedEvent with 2 is posted on every tap, in either
                                // direction.
                                if (collectState == 0) {
                                    collectState = 1;
                                    dataManager.removeDifficultPoint(courseId, resourceUid);
                                    if (Hc3Flags.CourseModeUtils.isHtoCourse(courseId)) {
                                        toast(R.string.toast_cancel_collect_hto, true);
                                    } else {
                                        toast(R.string.toast_cancel_collect, true);
                                    }
                                    Ext2Kt.intoCollectButton(button, false);
                                } else {
                                    collectState = 0;
                                    dataManager.addDifficultPoint(courseId, resourceUid, false);
                                    if (Hc3Flags.CourseModeUtils.isHtoCourse(courseId)) {
                                        toast(R.string.toast_collect_hto, true);
                                    } else {
                                        toast(R.string.toast_collect, true);
                                    }
                                    Ext2Kt.intoCollectButton(button, true);
                                }
                                EventBus.getDefault().post(new CollectChangedEvent(2));
                                return null;
                            }
                        },
                        new Function3<MediaSource, ImageView, Float, Unit>() {
                            @Override
                            public Unit invoke(MediaSource iResource, ImageView button, Float speed) {
                                playerHelper.playResourceWithSpeed(iResource, button, speed);
                                return null;
                            }
                        }
                );
                config.setHideMastery(false);
                config.setForceDisplayType(2);
                try {
                    // Mastery is optional: a null result or any exception leaves the mastery
                    // layout as the layout declares it and the config without a mastery value. It
                    // is set before bind so the detail view receives it.
                    Float res = SRS2Utils.INSTANCE.getMastery(courseId, resourceUid);
                    if (res != null) {
                        config.setMastery(res);
                        masteryLaout.setVisibility(View.VISIBLE);
                        masteryLabel.updateLabel(res, false);
                    }
                } catch (Exception ignored) {
                }
                mDetailView.bind(config, grammar);

            } else {
                handler.sendEmptyMessage(MSG_FINISH);
            }
        } else {
            handler.sendEmptyMessage(MSG_NO_DATA);
        }
    }
}
