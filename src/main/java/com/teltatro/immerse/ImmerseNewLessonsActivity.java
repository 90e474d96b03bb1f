/*
 * Shows a product's lessons page by page from the local data cache, and goes to the network
 * through the catalog manager when a local page comes up short. Pages of 20 are read below
 * cursorTime, which comes from the last lesson's online_at. The pages build up in lessons, and
 * updateLessonList pushes the whole list into the adapter. A short page, while lessons are not
 * marked ended, starts fetchPage, whose callback reads the same page again; pull-to-refresh clears
 * everything and runs syncAll instead. isLoading and the adapter load status gate paging from
 * scrolling, and the filter switch reloads from scratch.
 */
package com.teltatro.immerse;

import app.lesson.model.LessonBrief;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.prefs.ImmersePreferences;

import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.immerse.adapters.AdapterViewHolder;
import com.teltatro.immerse.adapters.HeaderFooterListAdapter;
import com.teltatro.immerse.adapters.LessonListAdapter;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.business.ImmerseCatalogManager;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.immerse.utils.LessonProgressUtils;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import com.teltatro.immerse.callback.LessonLoadCallback;

public class ImmerseNewLessonsActivity extends MainActivity {

    @BindView(R.id.immerse_header_bar)
    HeaderBar mHeaderBar;
    @BindView(R.id.immerse_lesson_list)
    RecyclerView mImmerseLessonList;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.audio_play_bar)
    ImmerseAudioPlayBar mAudioPlayBar;
    @BindView(R.id.tt_audio_play_bar)
    TTAudioPlayBar mTTPlayBar;
    @BindView(R.id.filter_finish_switch)
    Switch mSwitchBar;
    @BindView(R.id.hide_learned_container)
    FrameLayout mHideLearnContainer;

    /**
     * Created in initLessonList; it supplies productId and the freshness check, and starts the
     * network loads answered in loadMoreListener and refreshListener.
     */
    private ImmerseCatalogManager productManager;
    /**
     * Local source of lesson ids and brief infos; only fetchLessonPage reads it.
     */
    private ImmerseDataCache lessonRepository;
    private ImmerseLocalStore dataHelper;
    private LessonListAdapter lessonAdapter;

    // 课程ID
    private String productId;

    // 课程列表
    private List<LessonBrief> lessons = new ArrayList<>();

    /**
     * Set by requestLessons and cleared by updateLessonList, resetLessonList or an ended
     * refreshLessons; while it is set the scroll listener starts no page, including while a
     * network fetch from refreshLessons is pending.
     */
    private boolean isLoading = false;
    /**
     * When true, fetchLessonPage passes the product's completed lesson ids into the id query; only
     * setFilterFinished changes it, and that call reloads.
     */
    private boolean filterFinished = false;

    // 记录上个滚动点
    private int lastVisiblePosition = 0;

    /**
     * Paging cursor for the id query: Long.MAX_VALUE at start and after each reset, then the
     * online_at of the last accumulated lesson after each updateLessonList.
     */
    private long cursorTime = Long.MAX_VALUE;

    /**
     * Answers syncAll from pull-to-refresh or a non-fresh reload. On success it records the pull
     * time, then reads a forced page if lessons are ended, otherwise an unforced one; a short
     * unforced page chains into refreshLessons and leaves the spinner running.
     */
    private LessonLoadCallback loadMoreListener = new LessonLoadCallback() {
        @Override
        public void onStart() {
            mSwipeLayout.setRefreshing(true);
        }

        @Override
        public void onLoadSuccess(Object data) {
            ImmersePreferences.getInstance(ImmerseNewLessonsActivity.this).setLessonPullTimeStamp(productManager.getProductId(), System.currentTimeMillis());
            if (ImmersePreferences.getInstance(ImmerseNewLessonsActivity.this).isLessonEnded(productId)){
                fetchLessonPage(true);
                updateLessonList();
                mSwipeLayout.setRefreshing(false);
            } else {
                boolean enough = fetchLessonPage(false);
                // A short unforced page added nothing, so the cursor is unchanged and the same
                // query runs again after the next network page.
                if (!enough) {
                    refreshLessons();
                    return;
                }
                updateLessonList();
                mSwipeLayout.setRefreshing(false);
            }
        }

        @Override
        public void onLoadFailed(int loadFailureType) {
            mSwipeLayout.setRefreshing(false);
            // Only failure type 1 shows a toast, but every failure still shows the local cache as
            // a forced page.
            if(loadFailureType == 1) {
                ToastHelper.createResToast(ImmerseNewLessonsActivity.this, R.string.msg_response_error, Toast.LENGTH_SHORT).show();
            }
            fetchLessonPage(true);
            updateLessonList();
        }

        @Override
        public void onLoadCancelled() {

        }
    };

    /**
     * Answers fetchPage from refreshLessons, with the same success path as loadMoreListener but no
     * pull timestamp. Fetch, re-read and refreshLessons repeat until a full page appears or
     * lessons are marked ended.
     */
    private LessonLoadCallback refreshListener = new LessonLoadCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onLoadSuccess(Object data) {
            if (ImmersePreferences.getInstance(ImmerseNewLessonsActivity.this).isLessonEnded(productId)){
                fetchLessonPage(true);
                updateLessonList();
                mSwipeLayout.setRefreshing(false);
            } else {
                boolean enough = fetchLessonPage(false);
                if (!enough) {
                    refreshLessons();
                    return;
                }
                updateLessonList();
                mSwipeLayout.setRefreshing(false);
            }
        }

        @Override
        public void onLoadFailed(int loadFailureType) {
            mSwipeLayout.setRefreshing(false);
            if(loadFailureType == 1) {
                ToastHelper.createResToast(ImmerseNewLessonsActivity.this, R.string.msg_response_error, Toast.LENGTH_SHORT).show();
            }
            mSwipeLayout.setRefreshing(false);
            fetchLessonPage(true);
            updateLessonList();
        }

        @Override
        public void onLoadCancelled() {
        }
    };

    // A full page has 20 lessons; a shorter page is only kept when forced.
    private boolean fetchLessonPage(boolean forced) {
        // Ids are queried by product and cursorTime and then turned into briefs. Example: 20
        // briefs are appended and return true; 12 briefs return false and are appended only when
        // forced, so a short unforced page leaves lessons and the cursor untouched.
        List<String> ids = lessonRepository.queryAdvancedLessonIds(productId, null, null, filterFinished ? LessonProgressUtils.getCompletedLessonIds(productId): null, cursorTime);
        List<LessonBrief> l = lessonRepository.findLessonBasicInfos(productId, ids);
        boolean enough = l.size() == 20;
        if (enough) {
            this.lessons.addAll(l);
        } else {
            if (forced) {
                this.lessons.addAll(l);
            }
        }
        return enough;
    }

    private void setupFilterSwitch() {
        // Unchecked before the listener is attached, so this initial state starts no reload; every
        // later toggle goes to setFilterFinished.
        mSwitchBar.setChecked(false);
        mSwitchBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setFilterFinished(isChecked);
            }
        });
    }

    /**
     * Starts over from an empty list and the initial cursor. A fresh catalog reads locally;
     * otherwise the cached page is shown first and, when online, replaced through syncAll.
     */
    private void reloadLessons() {
        isLoading = false;
        lessons.clear();
        cursorTime = Long.MAX_VALUE;

        if (productManager.isFresh()) {
            boolean ended = ImmersePreferences.getInstance(ImmerseNewLessonsActivity.this).isLessonEnded(productId);
            boolean enough = fetchLessonPage(ended);
            if (ended) {
                if (enough) {
                    this.lessonAdapter.setLoadStatus(3);
                    updateLessonList();
                } else {
                    updateLessonList();
                    // Set after updateLessonList because that call always sets status 3; in the
                    // other order the end-of-list status would be lost.
                    this.lessonAdapter.setLoadStatus(2);
                }
            } else {
                if (enough) {
                    this.lessonAdapter.setLoadStatus(3);
                    updateLessonList();
                } else {
                    // Not ended and short: the page was not added, and refreshLessons fetches from
                    // the network before reading again.
                    refreshLessons();
                }
            }
        } else {
            fetchLessonPage(true);
            updateLessonList();
            if(HttpRequest.isNetworkAvailable(this)) {
                // Clears only the backing list and cursor, so the cached rows stay in the adapter
                // until the sync callback calls updateLessonList.
                resetLessonList();
                fetchMoreLessons();
            }
        }
    }

    private void setupListListeners() {
        mImmerseLessonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Triggers on a scroll-state change while the last adapter position is visible;
                // for example, with an item count of 21, position 20 must be the last visible one.
                // Status 2 blocks further requests.
                if (!isLoading && lastVisiblePosition + 1  == lessonAdapter.getItemCount()) {
                    if (lessonAdapter.getLoadStatus() != 2) {
                        lessonAdapter.setLoadStatus(1);
                        requestLessons(HttpRequest.isNetworkAvailable(MainApplication.getContext()));
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy toggles both audio bars with true and any other dy toggles them with
                // false, each only when its manager reports that bar settled for that direction.
                if (dy > 0) {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(ImmerseNewLessonsActivity.class.getName(), true)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(ImmerseNewLessonsActivity.class.getName(), true);
                    }
                    if (TTAudioBarBindingManager.INSTANCE.isBarSettled(ImmerseNewLessonsActivity.class.getName(), true)) {
                        TTAudioBarBindingManager.INSTANCE.toggleBar(ImmerseNewLessonsActivity.class.getName(), true);
                    }
                } else {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(ImmerseNewLessonsActivity.class.getName(), false)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(ImmerseNewLessonsActivity.class.getName(), false);
                    }
                    if (TTAudioBarBindingManager.INSTANCE.isBarSettled(ImmerseNewLessonsActivity.class.getName(), false)) {
                        TTAudioBarBindingManager.INSTANCE.toggleBar(ImmerseNewLessonsActivity.class.getName(), false);
                    }
                }
                // 计算最后可见条目的位置
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Stored for onScrollStateChanged, which runs separately and compares it with the
                // item count.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });


        lessonAdapter.setOnItemClickListener(new HeaderFooterListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, AdapterViewHolder holder) {
                // Rapid repeat taps are dropped before any lookup; a position with no lesson shows
                // a toast instead of opening a lesson.
                if(ClickThrottle.isRapidClick()) {
                    return;
                }
                LessonBrief l = lessonAdapter.getLessonAt(position);
                if(l == null) {
                    ToastHelper.createResToast(ImmerseNewLessonsActivity.this, R.string.lesson_inconsistent_version, Toast.LENGTH_SHORT).show();
                    return;
                }
                ImmerseUtils.startLessonActivity(ImmerseNewLessonsActivity.this, l);
            }
        });
    }

    private void setupRefresh() {
        // 设置刷新颜色
        mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        // 设置下拉刷新监听器
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the spinner stops and the list is kept as it is; online, the list and
                // cursor are reset and syncAll reloads through loadMoreListener.
                if(HttpRequest.isNetworkAvailable(ImmerseNewLessonsActivity.this)){
                    resetLessonList();
                    fetchMoreLessons();
                } else {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, because it sets up the bound RecyclerView, and before
     * setupViews, whose listeners and first reload use lessonAdapter and productId. The adapter
     * starts empty, and rows arrive only through resetDatas.
     */
    private void initLessonList() {
        productManager = new ImmerseCatalogManager(this);
        lessonRepository = new ImmerseDataCache(this);
        dataHelper = new ImmerseLocalStore(this);

        productId = productManager.getProductId();
        lessonAdapter = new LessonListAdapter(productId, new ArrayList<LessonBrief>(), this);
        if (AuthHelper.isLifetimeMemberSafe(this)) {
            lessonAdapter.setFreeEnabled(false);
        }
        lessonAdapter.setHeaderHeight(ScreenUtils.dpToPx(55.0F));
        mImmerseLessonList.setLayoutManager(new LinearLayoutManager(this));
        mImmerseLessonList.setAdapter(lessonAdapter);
        lessonAdapter.setFooterLayout(R.layout.layout_footer, mImmerseLessonList, 4);
    }

    /**
     * setupFilterSwitch runs after the first reloadLessons, so the switch's initial state cannot
     * start a second load.
     */
    private void setupViews() {
        mHeaderBar.setTitle(R.string.new_lessons_title);
        mHeaderBar.hideDivider();

        mHeaderBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupRefresh();
        setupListListeners();
        reloadLessons();
        setupFilterSwitch();
    }

    /**
     * Called from the scroll listener with the current network state. Ended lessons and offline
     * mode both read a forced page and set status 2 when it is short. Online and not ended, a
     * short page goes to refreshLessons, and isLoading stays true until that chain finishes.
     */
    private void requestLessons(boolean isNetworkAvailable) {
        isLoading = true;
        if (ImmersePreferences.getInstance(ImmerseNewLessonsActivity.this).isLessonEnded(productId)) {
            boolean enough = fetchLessonPage(true);
            if (enough) {
                updateLessonList();
                mSwipeLayout.setRefreshing(false);
            } else {
                updateLessonList();
                mSwipeLayout.setRefreshing(false);
                // After updateLessonList so that its status 3 does not replace the end marker.
                lessonAdapter.setLoadStatus(2);
            }
        } else {
            if (isNetworkAvailable) {
                boolean enough = fetchLessonPage(false);
                if (enough) {
                    updateLessonList();
                    mSwipeLayout.setRefreshing(false);
                } else {
                    refreshLessons();
                }
            } else {
                boolean enough = fetchLessonPage(true);
                updateLessonList();
                mSwipeLayout.setRefreshing(false);
                if (!enough) {
                    lessonAdapter.setLoadStatus(2);
                }
            }
        }
    }

    private void fetchMoreLessons(){
        productManager.syncAll(loadMoreListener);
    }

    /**
     * Ended lessons stop the chain with no network call, clearing loading and setting status 2;
     * otherwise one more page is fetched and answered in refreshListener.
     */
    private void refreshLessons(){
        if (ImmersePreferences.getInstance(MainApplication.getContext()).isLessonEnded(productId)) {
            isLoading = false;
            lessonAdapter.setLoadStatus(2);
        } else {
            productManager.fetchPage(refreshListener);
        }
    }

    /**
     * Same reset as the start of reloadLessons, but it leaves the adapter's rows alone.
     */
    private void resetLessonList() {
        isLoading = false;
        lessons.clear();
        cursorTime = Long.MAX_VALUE;
    }

    private void updateLessonList(){
        // With no lessons the adapter keeps its current rows and the cursor does not move.
        // Otherwise the cursor moves to the last lesson's online_at and the adapter gets the whole
        // accumulated list, not only the new page.
        if(CollectionUtils.isNotEmptyCollection(lessons)){
            cursorTime = Long.valueOf(lessons.get(lessons.size()-1).online_at);
            lessonAdapter.resetDatas(lessons);
        }
        // Always status 3 and not loading; a caller that needs status 2 must set it after this
        // call.
        lessonAdapter.setLoadStatus(3);
        isLoading = false;
    }

    public void setFilterFinished(boolean isFilterFinishLessons) {
        this.filterFinished = isFilterFinishLessons;
        // Emptied first because updateLessonList keeps existing rows when the reloaded list is
        // empty.
        this.lessonAdapter.resetDatas(new ArrayList<LessonBrief>());
        reloadLessons();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.layout_immerse_new_lessons);
        // Binding must come before initLessonList and setupViews, which use the bound views.
        ButterKnife.bind(this);
        initLessonList();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With other audio playing, the TT bar is reset and the immerse bar shows the controller's
        // current entry, or is reset if there is none. Otherwise both bars are reset, and the TT
        // bar is attached and shown only while immersion audio plays.
        if(AdvancedTTGlobalManager.INSTANCE.isOtherAudioPlaying()) {
            TTAudioBarBindingManager.INSTANCE.reset(ImmerseNewLessonsActivity.class.getName());

            AudioEntry entry = AudioPlayController.getInstance(ImmerseNewLessonsActivity.this).getAudioEntry();
            if (entry != null) {
                ImmerseAudioBarManager.getInstance().showBar(ImmerseNewLessonsActivity.class.getName(), entry);
            } else {
                ImmerseAudioBarManager.getInstance().resetBar(ImmerseNewLessonsActivity.class.getName());
            }

        } else {
            ImmerseAudioBarManager.getInstance().resetBar(ImmerseNewLessonsActivity.class.getName());
            TTAudioBarBindingManager.INSTANCE.reset(ImmerseNewLessonsActivity.class.getName());
            if(AdvancedTTGlobalManager.INSTANCE.isImmersePlaying()) {
                mTTPlayBar.attachTo(this);
                TTAudioBarBindingManager.INSTANCE.show(ImmerseNewLessonsActivity.class.getName());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bars are registered under this class name on start and removed under it on stop, so the
        // show and toggle calls in onResume and the scroll listener can find them.
        ImmerseAudioBarManager.getInstance().registerAudioBar(ImmerseNewLessonsActivity.class.getName(), mAudioPlayBar);
        TTAudioBarBindingManager.INSTANCE.registerAudioBar(ImmerseNewLessonsActivity.class.getName(), mTTPlayBar);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ImmerseAudioBarManager.getInstance().unregisterKey(ImmerseNewLessonsActivity.class.getName());
        TTAudioBarBindingManager.INSTANCE.clearAll(ImmerseNewLessonsActivity.class.getName());
    }
}
