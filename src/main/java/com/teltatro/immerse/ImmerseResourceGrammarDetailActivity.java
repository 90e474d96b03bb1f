/*
 * Shows the detail screen for one grammar point, whose uid arrives as the "intent_uid" extra.
 * onCreate binds views, reads the uid, user key and collect state, then loadGrammarData either
 * renders straight from the local cache or first downloads the grammar through
 * ResourceDownloader2; a missing uid, no network or a failed download ends the screen with a
 * toast. Once rendered, the detail view's callbacks toggle collection in ImmerseLocalStore, play
 * audio through ResourceAudioController, and open the source lesson, fetching its basic info first
 * when it is not cached. The audio controller is blocked on pause, unblocked on resume and
 * released on destroy.
 */
package com.teltatro.immerse;

import app.course.ThemeResources;
import com.teltatro.review.events.CollectChangedEvent;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import app.evvilix.DownloadTask2;
import app.review2.LessonEntry;
import app.review2.ReviewModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.review.kotlin.widget.GrammarDetailView;
import com.teltatro.review.kotlin.widget.WordDetailView;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.bussiness.ResourceDownloader2;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.ImmerseBasicInfoTask;
import com.teltatro.utils.StatusBarStyler;
import com.zalsalix.ext.Ext2Kt;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class ImmerseResourceGrammarDetailActivity extends MainActivity {

    /**
     * Set once in initData from the launch intent and used as the only key for the cache, download
     * and collection calls.
     */
    private String grammarUid;
    /**
     * Value of ImmerseLanguageUtils.getCurrentProduct, passed as the first argument to every store
     * and cache call.
     */
    private String userId;
    private ImmerseDataCache dataManager;
    private ImmerseLocalStore collectManager;
    private LessonEntry currentGrammar;
    private ResourceAudioController lifecycleHelper;
    // 0 = grammar is in the collection, 1 = not collected
    private int collectState = 0;


    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;
    @BindView(R.id.header_divider)
    View mHeaderDivider;
    @BindView(R.id.container)
    ScrollView mContainer;
    @BindView(R.id.fl_loading)
    FrameLayout mLoadingLayout;
    @BindView(R.id.detail_view)
    GrammarDetailView mDetailView;
    @BindView(R.id.masteryLayout)
    FrameLayout masteryLaout;
    @BindView(R.id.mastery_label)
    MasteryLabel masteryLabel;

    /**
     * A null or empty kpid returns without starting anything; the extra key here must match the
     * one read in initData.
     */
    public static void launch(Context context, String kpid) {
        if (TextUtils.isEmpty(kpid)) {
            return;
        }
        final Intent intent = new Intent(context, ImmerseResourceGrammarDetailActivity.class);
        intent.putExtra("intent_uid", kpid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_resource_grammar_detail);
        // Binding must come first, because initViews and every later step touch the bound fields.
        ButterKnife.bind(this);
        initViews();
        // initData must run before loadGrammarData, which needs grammarUid, dataManager and userId
        // to be set.
        initData();
        loadGrammarData();

        // The controller is created after loadGrammarData, which may already have rendered the
        // view; the play callback reads lifecycleHelper only when it is invoked, so it sees this
        // assignment.
        ThemeResources res = new ThemeResources(this);
        lifecycleHelper = new ResourceAudioController(this, res);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleHelper.releasePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleHelper.blockPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleHelper.unblockPlayback();
    }

    /**
     * Takes one of three paths: render from cache, download and then render, or exit when offline.
     */
    private void loadGrammarData() {
        if (TextUtils.isEmpty(grammarUid)) {
            finish();
            return;
        }
        if (!dataManager.hasKpGrammar(userId, grammarUid)) {
            if (HttpRequest.isNetworkAvailable(this)) {
                // Requests just this one uid; each failure callback below checks activityIsDestroy
                // first so it does not touch a finished screen.
                ResourceDownloader2 downloader2 = new ResourceDownloader2(userId, null, Arrays.asList(grammarUid), -1, new DownloadTask2.DownloadListener() {
                    @Override
                    public void futureStart() {

                    }

                    @Override
                    public void futureCancel() {
                        if (activityIsDestroy()) {
                            return;
                        }

                        // The toast and finish are posted with runOnUiThread; unlike futureError,
                        // this path leaves the loading layout as it is before exiting.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.createTextToast(ImmerseResourceGrammarDetailActivity.this, getResources().getString(R.string.profile_progress_error), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }

                    @Override
                    public void futureComplete(String url) {
                        if (activityIsDestroy()) {
                            return;
                        }
                        // A completed download makes the grammar available, so showGrammarDetail's
                        // lookup can now find it.
                        showGrammarDetail();
                    }

                    @Override
                    public void futureError(int code, String error) {
                        if (activityIsDestroy()) {
                            return;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingLayout.setVisibility(View.GONE);
                                ToastHelper.createTextToast(ImmerseResourceGrammarDetailActivity.this, getResources().getString(R.string.profile_progress_error), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });

                    }

                    @Override
                    public void futureInPorgress(long current, long total) {

                    }
                });
                downloader2.start();
            } else {
                // Offline with nothing cached, the screen cannot show anything, so it shows the
                // network error and closes.
                showLoadFailedAndExit();
            }
        } else {
            showGrammarDetail();
        }
    }

    /**
     * If the lesson's basic info is cached, the lesson opens at once; otherwise it is fetched
     * first when the network is available. When offline, the tap does nothing.
     */
    private void openLesson(String lessonId) {
        if (TextUtils.isEmpty(lessonId)) {
            return;
        }

        if (dataManager.hasLessonBasicInfo(userId, lessonId)) {
            final Intent intent = new Intent(this, ImmerseLessonActivity.class);
            intent.putExtra("extra_immerse_lesson_id", lessonId);
            startActivity(intent, 2);
        } else {
            if (HttpRequest.isNetworkAvailable(this)) {
                // The loading layout stays visible while the request runs and absorbs taps; each
                // result callback hides it again.
                mLoadingLayout.setVisibility(View.VISIBLE);
                BaseRequestTask task = new ImmerseBasicInfoTask(this);
                task.setTaskListener(new BaseRequestTask.TaskListener() {
                    @Override
                    public void onTaskStart() {

                    }

                    @Override
                    public void onGetResult(BaseRequestTask.ApiResult result) {
                        mLoadingLayout.setVisibility(View.GONE);
                        // Only a non-null result whose code is "0" counts as success; any other
                        // result shows the token-invalid message and no lesson opens.
                        if (result == null || !result.code.equals("0")) {
                            toast(R.string.tip_token_invalid);
                        } else {
                            final Intent intent = new Intent(ImmerseResourceGrammarDetailActivity.this, ImmerseLessonActivity.class);
                            intent.putExtra("extra_immerse_lesson_id", lessonId);
                            startActivity(intent, 2);
                        }
                    }

                    @Override
                    public void onNetworkNotAvailable() {
                        mLoadingLayout.setVisibility(View.GONE);
                        toast(R.string.error_network);
                    }

                    @Override
                    public void onTokenInvalid() {
                        mLoadingLayout.setVisibility(View.GONE);
                        toast(R.string.tip_token_invalid);
                    }
                });
                task.startTask(lessonId);
            }
        }
    }

    /**
     * Maps the store's active flag onto collectState: active gives 0 (collected), otherwise 1.
     */
    private void initData() {
        this.grammarUid = getIntent().getStringExtra("intent_uid");
        this.dataManager = new ImmerseDataCache(this);
        collectManager = new ImmerseLocalStore(this);
        this.userId = ImmerseLanguageUtils.getCurrentProduct(this);
        if (collectManager.isModelActive(this.userId, this.grammarUid)) {
            collectState = 0;
        } else {
            collectState = 1;
        }
    }

    private void initViews() {
        mHeaderBar.setRightImgBtnVisible(false);
        mHeaderBar.setRightBtnVisible(false);
        mHeaderBar.setTitle("");
        // swallow clicks while loading
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void showLoadFailedAndExit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingLayout.setVisibility(View.GONE);
                ToastHelper.createTextToast(ImmerseResourceGrammarDetailActivity.this, getResources().getString(R.string.error_network), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Looks up the grammar with a one-element uid list and closes the screen if the result is
     * empty or its first entry has a different Uid.
     */
    private void showGrammarDetail() {
        mLoadingLayout.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);
        List<LessonEntry> grammars = this.dataManager.findKpGrammars(this.userId, Arrays.asList(this.grammarUid));
        if (grammars == null || grammars.size() == 0) {
            finish();
            return;
        }
        currentGrammar = grammars.get(0);

        if (!currentGrammar.Uid.equals(grammarUid)) {
            finish();
            return;
        }

        // The third argument starts the collect button in the collected state when collectState is
        // 0. The two lambdas handle the collect tap and audio playback.
        WordDetailView.DisplayConfig config = new WordDetailView.DisplayConfig(1,
                false,
                collectState == 0,
                new Function2<String, ImageButton, Unit>() {
                    @Override
                    public Unit invoke(String uid, ImageButton imageButton) {
                        // Flips the state and the store together. For example, with collectState 0
                        // a tap deprecates the model, draws the button as uncollected and sets the
                        // state to 1. A second tap activates the model again and sets it back to
                        // 0.
                        if (collectState == 0) {
                            collectState = 1;
                            collectManager.deprecateModel(userId, grammarUid);
                            Ext2Kt.intoImmerseCollectButton(imageButton, false);
                        } else {
                            collectState = 0;
                            collectManager.activateModel(userId, grammarUid);
                            Ext2Kt.intoImmerseCollectButton(imageButton, true);
                        }
                        // Posted on every toggle, in both directions, so that other listeners can
                        // refresh.
                        EventBus.getDefault().post(new CollectChangedEvent(2));
                        // Kotlin Function types expect a Unit return; null is returned here in its
                        // place.
                        return null;
                    }
                }, new Function3<MediaSource, ImageView, Float, Unit>() {
            @Override
            public Unit invoke(MediaSource iResource, ImageView imageView, Float speed) {
                lifecycleHelper.playResourceWithSpeed(iResource, imageView, speed);
                return null;
            }
        });

        // Mastery is hidden inside the detail view because this screen shows it in its own
        // masteryLabel below.
        config.setHideMastery(true);
        config.setForceDisplayType(2);
        // The string the view passes back is treated as a lesson id and routed through openLesson.
        config.setFromCallback(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                openLesson(s);
                return null;
            }
        });
        mDetailView.bind(config, grammars.get(0));

        // Any exception from getModel or getMastery, including a null model, hides the mastery
        // layout instead of crashing the screen.
        try {
            ReviewModel model = this.collectManager.getModel(this.userId, this.grammarUid);
            masteryLaout.setVisibility(View.VISIBLE);
            masteryLabel.updateLabel(model.getMastery(), false);
        } catch (Exception e) {
            masteryLaout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}
