/*
 * Shows the detail page of one knowledge point, picked by the course and unit ids in the launching
 * intent. onCreate binds the views, registers with EventBus and reads the intent and course config
 * in initData. loadWord then shows the stored entry, downloads it first through KpResourceManager,
 * or ends the screen through resultHandler messages. showWordDetail builds a WordDetailView config
 * whose callbacks toggle the point's difficult-point mark and play audio through audioController.
 * DownloadEvents from the bus drive the loading overlay and open VideoActivity once a valid video
 * file exists.
 */
package com.teltatro.review.activity;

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
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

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
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.evvilix.DownloadTask2;
import app.review2.WordEntry;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResourceWordDetailActivity extends MainActivity implements BackNavigationHandler {
    /**
     * Message codes for resultHandler; every code that has a case there ends the activity, either
     * at once or after hiding the loading overlay and showing a toast.
     */
    private static final int MSG_DONE = 0;
    private static final int MSG_FINISH = 1;
    private static final int MSG_EXIT = 4;
    private static final int MSG_NETWORK_ERROR = 5;
    private static final int MSG_LOAD_FAILED = 6;
    private String courseId;
    private String unitId;
    private String language;
    private WordEntry currentWord;
    private KpResourceManager resourceManager;
    private KnowledgePointStore collectManager;
    private String videoPaths;
    private String videoUrl;
    private KnowledgePointFilter plugin;
    /**
     * Holds only unitId, as a list because the resource manager's download and load calls take a
     * list of ids; MSG_DONE clears it.
     */
    private List<String> uidList;
    private ResourceAudioController audioController;
    private CourseTypeConfig courseConfig;
    private LessonProgressStore extraConfig;

    @BindView(R.id.header)
    HeaderBar mHeader;
    @BindView(R.id.header_divider)
    View mHeaderDivider;
    @BindView(R.id.main)
    RelativeLayout mMain;
    @BindView(R.id.container)
    NestedScrollView mContainer;
    @BindView(R.id.layout_loading)
    FrameLayout mLoadingLayout;
    @BindView(R.id.detail_view)
    WordDetailView mDetailView;
    @BindView(R.id.mastery_layout)
    FrameLayout masteryLaout;
    @BindView(R.id.mastery_label)
    MasteryLabel masteryLabel;

    /**
     * 0 while the point is in the difficult-point store, 1 otherwise; read when the detail view is
     * configured and flipped by the collect-button callback.
     */
    private int collectState = 0;

    private static final int MSG_ERROR = 2;
    private static final int MSG_CANCEL = 3;
    private static final int MSG_TIMEOUT = 8;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so the cases below run there even when a download callback sends the message.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DONE:
                    uidList.clear();
                    mLoadingLayout.setVisibility(View.GONE);
                    finish();
                    break;
                case MSG_FINISH:
                    finish();
                    break;
                case MSG_LOAD_FAILED:
                    mLoadingLayout.setVisibility(View.GONE);
                    ToastHelper.createResToast(ResourceWordDetailActivity.this, 2131887031, 0).show();
                    finish();
                    break;
                case MSG_EXIT:
                    finish();
                    break;
                case MSG_NETWORK_ERROR:
                    mLoadingLayout.setVisibility(View.GONE);
                    ToastHelper.createResToast(ResourceWordDetailActivity.this, 2131886471, 0).show();
                    // Unlike the other cases, the finish here is posted 500 ms later on this same
                    // handler, after the toast is shown.
                    this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                default:
                    break;
            }
        }
    };

    /**
     * Chooses one of three paths. An empty unitId ends the screen through MSG_DONE. If needsUpdate
     * reports the unit's resources stale, they are downloaded when the network is up, with
     * downloadCallback going on to showWordDetail; when offline, MSG_NETWORK_ERROR is sent.
     * Otherwise the stored entry is shown at once, still inside onCreate.
     */
    private void loadWord() {
        if (TextUtils.isEmpty(this.unitId)) {
            this.resultHandler.sendEmptyMessage(MSG_DONE);
        } else {
            if (resourceManager.needsUpdate(courseConfig.courseTypePrefix, 0, language, unitId)) {
                if (HttpRequest.isNetworkAvailable(this)) {
                    resourceManager.downloadKps(courseConfig.courseTypePrefix, 5000, 0, 0, language, uidList, downloadCallback);
                } else {
                    this.resultHandler.sendEmptyMessage(MSG_NETWORK_ERROR);
                }
            } else {
                showWordDetail();
            }
        }
    }

    /**
     * Every result checks activityIsDestroy first, so a transfer that ends after the screen is
     * gone changes nothing. Start and progress are ignored, errors go through resultHandler, and a
     * cancel shows its toast and finishes via runOnUiThread.
     */
    private DownloadTask2.DownloadListener downloadCallback = new DownloadTask2.DownloadListener() {
        @Override
        public void futureStart() {

        }

        @Override
        public void futureInPorgress(long position, long total) {

        }

        @Override
        public void futureComplete(String dirPath) {
            if (activityIsDestroy()) {
                return;
            }
            showWordDetail();
        }

        @Override
        public void futureError(int status, String dirPath) {
            if (activityIsDestroy()) {
                return;
            }
            resultHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }

        @Override
        public void futureCancel() {
            if (activityIsDestroy()) {
                return;
            }
            ResourceWordDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.createTextToast(ResourceWordDetailActivity.this, getResources().getString(2131887031), 0).show();
                    finish();
                }
            });
        }
    };

    /**
     * Uses the url and local path stored by the last DownloadEvent with state 1.
     */
    private void openVideo() {
        Intent intent = new Intent(ResourceWordDetailActivity.this, VideoActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("video_paths", videoPaths);
        startActivity(intent);
    }

    /**
     * Must run before loadWord, which reads language, courseConfig, resourceManager and uidList
     * from here; the knowledge point id arrives as intent_uid.
     */
    private void initData() {
        language = LanguageUtils.getAppCurrentLanguage();
        resourceManager = new KpResourceManager(this);
        collectManager = new KnowledgePointStore(this);

        courseId = getIntent().getStringExtra("intent_cid");
        unitId = getIntent().getStringExtra("intent_uid");
        this.courseConfig = CourseConfig.getCourseInfoById(courseId);
        // Example: a unit already stored as a difficult point gives 0, so the detail view is later
        // told the point is marked.
        this.collectState = collectManager.isDifficultPoint(courseId, unitId) ? 0 : 1;
        uidList = new ArrayList<>();
        uidList.add(unitId);
        extraConfig = courseConfig.dataSource;
        // The filter plugin is built by reflection from the course config's class name through a
        // Context constructor; any failure is only printed and leaves plugin null.
        try {
            Class pcls = Class.forName(this.courseConfig.dataClassName);
            this.plugin = (KnowledgePointFilter) pcls.getConstructor(new Class[]{Context.class}).newInstance(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initViews() {
        mHeader.setTitle("");
        mHeader.setRightBtnVisible(false);
        mHeader.setRightImgBtnVisible(false);

        // disable accidental clicks
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no-op
            }
        });
    }

    /**
     * Loads the entries for uidList and binds only the first one, and only if its Uid equals
     * unitId. A null or empty result ends the screen through MSG_EXIT, and a different id ends it
     * through MSG_FINISH.
     */
    private void showWordDetail() {
        mLoadingLayout.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);

        List<WordEntry> wdList = resourceManager.loadSentenceDetails(courseConfig.courseTypePrefix, language, uidList);
        if (wdList == null || wdList.size() == 0) {
            resultHandler.sendEmptyMessage(MSG_EXIT);
        } else {
            currentWord = wdList.get(0);
            if (currentWord.Uid.equals(unitId)) {
                // The third argument is true while the point is marked. The first callback toggles
                // the mark, and the second plays audio at the requested speed.
                WordDetailView.DisplayConfig config = new WordDetailView.DisplayConfig(2, false, collectState == 0,
                        new Function2<String, ImageButton, Unit>() {
                            @Override
                            public Unit invoke(String uid, ImageButton imageButton) {
                                // Toggles on collectState: at 0 the point is removed and the
                                // button is shown unmarked; otherwise it is added and shown
                                // marked. Hc3 courses get their own toast strings, and in both
                                // cases a CollectChangedEvent(0) is posted on the default bus.
                                if (collectState == 0) {
                                    collectState = 1;
                                    collectManager.removeDifficultPoint(courseId, unitId);
                                    if (Hc3Flags.CourseModeUtils.isHc3Course(courseId)) {
                                        toast(2131887674, true);
                                    } else {
                                        toast(2131886804, true);
                                    }
                                    Ext2Kt.intoCollectButton(imageButton, false);
                                } else {
                                    collectState = 0;
                                    collectManager.addDifficultPoint(courseId, unitId, false);
                                    if (Hc3Flags.CourseModeUtils.isHc3Course(courseId)) {
                                        toast(2131887668, true);
                                    } else {
                                        toast(2131886803, true);
                                    }
                                    Ext2Kt.intoCollectButton(imageButton, true);
                                }
                                EventBus.getDefault().post(new CollectChangedEvent(0));

                                return null;
                            }
                        },
                        new Function3<MediaSource, ImageView, Float, Unit>() {
                            @Override
                            public Unit invoke(MediaSource mediaSource, ImageView imageView, Float speed) {
                                // audioController is assigned at the end of onCreate, after
                                // loadWord may already have bound this callback; it is only read
                                // when the callback runs.
                                audioController.playResourceWithSpeed(mediaSource, imageView, speed);
                                return null;
                            }
                        });

                config.setForceDisplayType(2);
                config.setHideMastery(false);
                // Mastery is optional. A null value, or any exception from the lookup, leaves the
                // config without a mastery value and leaves the mastery layout's visibility as it
                // was.
                try {
                    Float m = SRS2Utils.INSTANCE.getMastery(courseId, unitId);
                    if (m != null) {
                        config.setMastery(m);
                        masteryLaout.setVisibility(View.VISIBLE);
                        masteryLabel.updateLabel(m, false);
                    }
                } catch (Exception e) {
                }
                mDetailView.bind(config, currentWord);
            } else {
                resultHandler.sendEmptyMessage(MSG_FINISH);
            }
        }
    }

    /**
     * Does nothing if either id is empty. Otherwise the same two extras go to
     * HC3WordResourceDetailActivity when Hc3 mode is on, or to this activity, where kpid is read
     * back as unitId.
     */
    public static void launch(
            Context context,
            String courseId, String kpid) {

        if (TextUtils.isEmpty(kpid) || TextUtils.isEmpty(courseId)) {
            return;
        }

        if(Hc3Flags.CourseModeUtils.isHc3Mode()) {
            Intent intent = new Intent(context, HC3WordResourceDetailActivity.class);
            intent.putExtra("intent_uid", kpid);
            intent.putExtra("intent_cid", courseId);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, ResourceWordDetailActivity.class);
            intent.putExtra("intent_uid", kpid);
            intent.putExtra("intent_cid", courseId);
            context.startActivity(intent);
        }
    }

    @Override
    public void handleBackNavigation() {
        // Releases the detail view's videos before the base back handling runs.
        mDetailView.releaseVideos();
        super.handleBackNavigation();
    }

    /**
     * Order matters here: ButterKnife.bind must come before initViews, and initData before
     * loadWord. The audio controller is created last, so it does not yet exist while loadWord
     * runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(2131558572);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        initData();
        loadWord();
        ThemeResources res = new ThemeResources(this);
        audioController = new ResourceAudioController(this, res);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        audioController.releasePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is blocked while paused and allowed again in onResume.
        audioController.blockPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        audioController.unblockPlayback();
    }

    /**
     * Delivered on the main thread. State 0 shows the overlay. State 1 hides it, stores the path
     * and url, and opens the video only if the file exists and isFileValid accepts it; an invalid
     * file is deleted instead. State 2 hides the overlay and shows a toast, and state 3 only shows
     * a toast, leaving the overlay as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPlayEvent(DownloadEvent evt) {
        switch (evt.state) {
            case 1:
                mLoadingLayout.setVisibility(View.GONE);
                videoPaths = evt.path;
                videoUrl = evt.url;
                if (FileUtils2.fileExists(videoPaths)) {
                    if (FileUtils2.isFileValid(videoPaths)) {
                        openVideo();
                    } else {
                        FileUtils2.deleteFile(videoPaths);
                    }
                }
                break;
            case 2:
                mLoadingLayout.setVisibility(View.GONE);
                ToastHelper.createTextToast(this, getResources().getString(2131887031), 0).show();
                break;
            case 3:
                ToastHelper.createTextToast(this, getResources().getString(2131886471), 0).show();
                break;
            case 0:
                mLoadingLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
