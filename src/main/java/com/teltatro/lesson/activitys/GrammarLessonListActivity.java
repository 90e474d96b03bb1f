/*
 * Lists the grammar units of the current course with each unit's video and quiz state, downloads
 * missing unit videos and opens a unit's video screen. onCreate takes the units from
 * EvviLixManager, and buildUnitItems turns each one into a PlayState built from the stored lesson
 * progress (through applyQuizState) and the saved video position. The adapter shares that list, so
 * later edits show after notifyDataSetChanged. Downloads run in HskListViewModel and report
 * numbered states to callbacks that drive the OfflineLoadingView overlay. While the screen is
 * started it takes sticky EventBus events: a GameSaveEvent updates one unit's video progress and
 * may mark its video watched, and a GameEvent from GrammarLessonActivity marks its quiz done.
 */
package com.teltatro.lesson.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.PlayState;
import com.teltatro.data.bean.unproguard.common.CourseDetail;
import com.teltatro.data.bean.unproguard.common.Unit;
import com.teltatro.data.bean.unproguard.common.VideoResource;
import com.teltatro.data.business.VideoProgressRepository;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.event.GameSaveEvent;
import com.teltatro.event.GameEvent;
import com.teltatro.lesson.adapter.GrammarUnitAdapter;
import com.teltatro.lesson.view.OfflineLoadingView;
import com.teltatro.lesson.vm.HskListViewModel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.FragmentTransitionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StatusBarStyler;
import app.decoration.FirstItemSpacingDecoration;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.evvilix.EvviLixManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrammarLessonListActivity extends MainActivity implements BackNavigationHandler {
    @BindView(R.id.grammar_list)
    RecyclerView mRv;
    @BindView(R.id.tool_bar)
    HeaderBar mHeaderBar;
    @BindView(R.id.downloadBtn)
    ImageButton downloadBtn;
    @BindView(R.id.loading_view)
    OfflineLoadingView offlineView;
    /**
     * Grammar course model from EvviLixManager; only its Units list is used here.
     */
    private CourseDetail lessonModel;
    private String lessonId;
    private int colorCode;
    /**
     * Set in onCreate to the same list object as lessonModel.Units.
     */
    private List<Unit> units = new ArrayList<>();
    /**
     * One PlayState per unit, in the same order as units. It is handed to the adapter in initList,
     * and the event handlers walk it through adapter.getData.
     */
    private List<PlayState> unitItems = new ArrayList<>();
    private GrammarUnitAdapter adapter;
    /**
     * Saved video progress keyed by video file name, read as a pair of current position and
     * duration.
     */
    private VideoProgressRepository videoCache;
    /**
     * Course data source from CourseConfig; it is used only to call clearLesson when a video is
     * marked watched.
     */
    private cynevio.LessonProgressStore downloadManager;
    private LessonProgressStore progressStore;
    private HskListViewModel viewModel;

    /**
     * While a download runs, back cancels it and hides the overlay but keeps the screen open; the
     * next back then finishes the screen.
     */
    @Override
    public void handleBackNavigation() {
        if (viewModel.getDownloading()) {
            cancelOfflineLoading();
            return;
        }
        this.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_rv_vocab_list);
        ButterKnife.bind(this);
        
        // A recreated instance finishes at once, so everything below runs only on a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        
        // Initialize ViewModel and Managers
        viewModel = new ViewModelProvider(this).get(HskListViewModel.class);
        downloadManager = CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).dataSource;
        this.videoCache = new VideoProgressRepository(this);
        this.progressStore = new LessonProgressStore(this);

        // EvviLixManager must already hold the grammar model; a null model throws on the next
        // line.
        this.lessonModel = EvviLixManager.getGrammarLessonModel();
        // units must be set before buildUnitItems. readIntentExtras runs before buildUnitItems
        // because each item takes colorCode, and initList runs before the click listener further
        // down because it creates the adapter.
        this.units = lessonModel.Units;

        // Read Extras
        readIntentExtras();

        // Build Data
        this.buildUnitItems();

        // Initialize List
        this.initList();

        this.mHeaderBar.setTitle(this.getResources().getString(R.string.label_grammar_title));

        // Queues the video of every unit whose file is missing; units without a Video are skipped.
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VideoResource> todo = new ArrayList<>();
                for (int i = 0; i < units.size(); i++) {
                    VideoResource lp = units.get(i).Video;
                    if (lp != null && !FileUtils2.fileExists(lp.getPath())) {
                        todo.add(lp);
                    }
                }

                viewModel.startDownload(todo, new Function1<Integer, kotlin.Unit>() {
                    @Override
                    public kotlin.Unit invoke(Integer state) {
                        // State 1 resets and shows the overlay. States 2 and 3 show the no-space
                        // and network failure messages and hide it. State 4 hides it and re-checks
                        // the download button, and state 5 only hides it. Other values do nothing.
                        switch (state) {
                            case 1:
                                resetOfflineProgress();
                                applyOfflineLoadingVisible(true);
                                break;
                            case 2:
                                toast(R.string.download_failed_space);
                                applyOfflineLoadingVisible(false);
                                break;
                            case 3:
                                toast(R.string.download_failed_network);
                                applyOfflineLoadingVisible(false);
                                break;
                            case 4:
                                applyOfflineLoadingVisible(false);
                                updateDownloadButtonVisibility();
                                break;
                            case 5:
                                applyOfflineLoadingVisible(false);
                                break;
                        }
                        return null;
                    }
                }, new Function2<Long, Long, kotlin.Unit>() {
                    @Override
                    public kotlin.Unit invoke(Long received, Long total) {
                        // The percent is received * 100 / total, rounded to the nearest whole
                        // number by adding 0.5 before truncating. For example, 1,234 of 10,000
                        // gives 12.34 + 0.5 = 12.84, shown as 12, and 1,250 gives 13.
                        int percent = (int) ((((float) received) * 100.0F) / ((float) total) + 0.5F);
                        applyOfflineProgress(percent);
                        return null;
                    }
                });
            }
        });

        // Tapping a unit queues only that unit's video, and only if its file is missing. The video
        // screen opens only when the download reports state 4; the other states get the same
        // overlay handling as the download button.
        adapter.setOnItemClickListener(new GrammarUnitAdapter.OnUnitClickListener() {
            @Override
            public void onUnitClick(Unit unit) {
                List<VideoResource> todo = new ArrayList<>();
                VideoResource lp = unit.Video;
                if (lp != null && !FileUtils2.fileExists(lp.getPath())) {
                    todo.add(lp);
                }

                viewModel.startDownload(todo, new Function1<Integer, kotlin.Unit>() {
                    @Override
                    public kotlin.Unit invoke(Integer state) {
                        switch (state) {
                            case 1:
                                resetOfflineProgress();
                                applyOfflineLoadingVisible(true);
                                break;
                            case 2:
                                toast(R.string.download_failed_space);
                                applyOfflineLoadingVisible(false);
                                break;
                            case 3:
                                toast(R.string.download_failed_network);
                                applyOfflineLoadingVisible(false);
                                break;
                            case 4:
                                applyOfflineLoadingVisible(false);
                                updateDownloadButtonVisibility();
                                openGrammarVideo(unit);
                                break;
                            case 5:
                                applyOfflineLoadingVisible(false);
                                break;
                        }
                        return null;
                    }
                }, new Function2<Long, Long, kotlin.Unit>() {
                    @Override
                    public kotlin.Unit invoke(Long received, Long total) {
                        int percent = (int) ((((float) received) * 100.0F) / ((float) total) + 0.5F);
                        applyOfflineProgress(percent);
                        return null;
                    }
                });
            }
        });
    }

    private void readIntentExtras() {
        this.lessonId = getIntent().getStringExtra("intent_l_id");
        // colorCode defaults to 0 when the extra is absent, and it is copied into every PlayState.
        this.colorCode = getIntent().getIntExtra("intent_colorcode", 0);
    }

    /**
     * Rebuilds the whole list from units. Quiz and video state come from the stored progress, then
     * position and duration come from the video cache, or are (0, 0) when the unit has no video.
     */
    private void buildUnitItems() {
        unitItems.clear();
        for (int i = 0; i < units.size(); i++) {
            PlayState iPlayState = new PlayState();

            Unit unit = units.get(i);
            iPlayState.setUnit(unit);
            applyQuizState(iPlayState);

            Pair<Integer, Integer> progress = unit.Video != null
                    ? videoCache.getProgress(unit.Video.FileName) : new Pair<>(0, 0);
            // A unit whose video state is 1 but which has no saved duration gets video state 0.
            // For example, a pair (0, 0) changes 1 to 0, while (0, 60000) keeps 1.
            if (iPlayState.getVideoState() == 1 && progress.second == 0) {
                iPlayState.setVideoState(0);
            }
            iPlayState.setCurpos(progress.first);
            iPlayState.setDuration(progress.second);
            iPlayState.setColorType(colorCode);
            unitItems.add(iPlayState);
        }
    }

    /**
     * Shows the button when at least one unit's video file is missing. It is hidden when every
     * unit video exists or no unit has a video.
     */
    private void updateDownloadButtonVisibility() {
        boolean requiresDownload = false;
        for (int i = 0; i < units.size(); i++) {
            VideoResource lp = units.get(i).Video;
            if (lp != null && !FileUtils2.fileExists(lp.getPath())) {
                requiresDownload = true;
            }
        }

        if (requiresDownload) {
            downloadBtn.setVisibility(View.VISIBLE);
        } else {
            downloadBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Needs unit.Video to be non-null. Sends the unit under g_unit inside bundle_extra, the lesson
     * id, and the saved position from the video cache as g_hs.
     */
    private void openGrammarVideo(Unit unit) {
        Intent intent = new Intent(GrammarLessonListActivity.this, GrammarLessonVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("g_unit", unit);
        intent.putExtra("bundle_extra", bundle);
        intent.putExtra("intent_l_id", lessonId);
        intent.putExtra("g_hs", (Serializable) videoCache.getProgress(unit.Video.FileName).first);
        FragmentTransitionUtils.startActivityWithTransition(this, intent);
    }

    /**
     * The adapter holds unitItems itself, so the event handlers edit those same objects. The
     * overlay's cancel button stops the download and hides the overlay.
     */
    private void initList() {
        adapter = new GrammarUnitAdapter(GrammarLessonListActivity.this, unitItems, this.lessonId);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new FirstItemSpacingDecoration(ScreenUtils.dpToPx(40f), true));
        mRv.setAdapter(adapter);
        
        // Setup offline loading view
        offlineView.setClickCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.cancelDownload();
                applyOfflineLoadingVisible(false);
            }
        });
        offlineView.setHintText(getString(R.string.downloading));
    }

    private void resetOfflineProgress() {
        offlineView.setLoadingProgressInPercent(0);
        offlineView.setProgressRatioFloat(0.0F, 100.0F);
    }

    /**
     * Hides the overlay even when no download is running.
     */
    private void cancelOfflineLoading() {
        if (viewModel.getDownloading()) {
            viewModel.cancelDownload();
        }
        applyOfflineLoadingVisible(false);
    }

    private void applyOfflineLoadingVisible(boolean visible) {
        if (visible) {
            offlineView.setVisibility(View.VISIBLE);
        } else {
            offlineView.setVisibility(View.GONE);
        }
    }

    private void applyOfflineProgress(int progress) {
        offlineView.setLoadingProgressInPercent(progress);
    }

    /**
     * Maps the stored lesson progress to item state. 0 gives video state 1 and quiz type 0, 1
     * gives video 2 and quiz 1, 2 gives video 2 and quiz 2, and any other value is treated like 0.
     * The quiz type therefore equals the stored progress for 0 to 2.
     */
    private void applyQuizState(PlayState iPlayState) {
        int state = this.progressStore.getLessonProgress(CourseUtils.getCurrentCourseId(), iPlayState.getUnit().Id);
        int quizType;
        switch (state) {
            case 0:
                iPlayState.setVideoState(1);
                quizType = 0;
                iPlayState.setQuizType(quizType);
                break;
            case 1:
                iPlayState.setVideoState(2);
                quizType = 1;
                iPlayState.setQuizType(quizType);
                break;
            case 2:
                iPlayState.setVideoState(2);
                quizType = 2;
                iPlayState.setQuizType(quizType);
                break;
            default:
                iPlayState.setVideoState(1);
                quizType = 0;
                iPlayState.setQuizType(quizType);
        }
    }

    /**
     * Refreshes the unit whose id is gid. Its quiz state is re-read from the store first, and then
     * the saved video pair (position, duration) decides the rest. The matched unit must have a
     * Video.
     */
    private void updateUnitProgress(String gid) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            PlayState iPlayState = adapter.getData().get(i);
            if (iPlayState.getUnit().Id.equals(gid)) {
                this.applyQuizState(iPlayState);
                Pair<Integer, Integer> progress = this.videoCache.getProgress(iPlayState.getUnit().Video.FileName);
                // With no saved duration the method returns at once, leaving later items and the
                // adapter untouched.
                if (progress.second == 0) {
                    return;
                }
                // A unit already at quiz type 1 or 2 keeps its displayed position. If playback
                // stopped within 5000 of the end, the saved position is reset to 0.
                if (iPlayState.getQuizType() == 2 || iPlayState.getQuizType() == 1) {
                    if (progress.second - progress.first < 5000) {
                        this.videoCache.upsertProgress(iPlayState.getUnit().Video.FileName, 0, progress.second);
                    }

                } else {
                    iPlayState.setCurpos(progress.first);
                    iPlayState.setDuration(progress.second);
                    // A unit still at quiz type 0 counts as watched when playback stopped within
                    // 5000 of the end. With a duration of 120000, a position of 116000 leaves 4000
                    // and marks it, while 110000 leaves 10000 and does not. Marking sets quiz type
                    // 1 and video state 2, resets the saved position, stores progress 1 and calls
                    // clearLesson on the course data source.
                    if (progress.second != 0 && progress.second - progress.first < 5000) {
                        iPlayState.setQuizType(1);
                        iPlayState.setVideoState(2);
                        this.videoCache.upsertProgress(iPlayState.getUnit().Video.FileName, 0, progress.second);
                        this.progressStore.saveLessonProgress(CourseUtils.getCurrentCourseId(), iPlayState.getUnit().Id, 1);
                        downloadManager.clearLesson(this, CourseUtils.getCurrentCourseId());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onVideoProgressUpdateEvent(GameSaveEvent gactivityEvent) {
        // Removing the sticky event first means it is handled once and is not delivered again at
        // the next registration in onStart.
        EventBus.getDefault().removeStickyEvent(gactivityEvent);
        this.updateUnitProgress(gactivityEvent.getGid());
    }

    /**
     * Marks the finished unit as quiz type 2 and video state 2 directly, without reading the
     * progress store; the sticky event is removed first, as in the video handler.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGrammarLessonFinishEvent(GameEvent gactivityEvent) {
        EventBus.getDefault().removeStickyEvent(gactivityEvent);
        for (int i = 0; i < adapter.getData().size(); i++) {
            PlayState iPlayState = adapter.getData().get(i);
            if (iPlayState.getUnit().Id.equals(gactivityEvent.getGid())) {
                iPlayState.setQuizType(2);
                iPlayState.setVideoState(2);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the video files each time the screen resumes.
        updateDownloadButtonVisibility();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop. Sticky events posted while the screen is
        // stopped, such as the GameEvent from GrammarLessonActivity, are delivered when it
        // registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
