/*
 * Shows a paged list of immersion lessons for the current product, reading pages of 20 from local
 * storage and asking the server for more when the local store runs short. Setup is lazy: initViews
 * runs once both the view exists and the fragment is visible, whichever of onResume or
 * setUserVisibleHint sees that first. reloadLessons, loadMoreLessons and both load callbacks
 * append to the shared lessons list through fetchLessons, which uses lastOnlineAt as a cursor.
 * refreshAdapter then pushes the list to the adapter and moves the cursor on. A sticky filter
 * event clears and reloads the list, and pull-to-refresh restarts from a server request.
 */
package com.teltatro.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.model.bean.immerse.ImmerseLesson;
import com.teltatro.data.storage.EvviLix;
import com.teltatro.data.storage.ProgressStore;
import com.teltatro.data.storage.UserSettings;
import com.teltatro.data.sync.LessonSyncManager;
import com.teltatro.immerse.ImmerseLessonActivity;
import com.teltatro.immerse.adapter.BaseImmerseAdapter;
import com.teltatro.immerse.adapter.ImmerseLessonAdapter;
import com.teltatro.immerse.adapter.LessonItemViewHolder;
import com.teltatro.immerse.business.ImmerseLessonBusiness;
import com.teltatro.immerse.event.ImmerseFilterChangedEvent;
import com.teltatro.immerse.callback.LessonLoadCallback;
import com.teltatro.immerse.filter.ImmerseFilterStore;
import com.teltatro.state.scroll.HomeScrollStateStore;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.net.connectivity.NetworkUtils;
import com.teltatro.utils.ui.ToastUtils;
import com.teltatro.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class ImmerseListFragment extends Fragment {

    @BindView(R.id.immerse_lesson_list)
    RecyclerView mImmerseLessonList;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;

    private EvviLix evviLix;
    private ProgressStore progressStore;

    private ImmerseLessonAdapter lessonAdapter;

    private List<ImmerseLesson> lessons = new ArrayList<>();

    private String productId;

    /**
     * Paging cursor holding the online_at of the last lesson in the list, passed to the store
     * query as the bound for the next page; Long.MAX_VALUE means start from the top.
     */
    private long lastOnlineAt = Long.MAX_VALUE;

    /**
     * Updated on every scroll and compared with the adapter's item count to detect that the end of
     * the list is on screen.
     */
    private int lastVisiblePosition = 0;

    /**
     * Set while a load-more runs so scroll events don't start another; cleared by refreshAdapter,
     * resetList and requestLessonsFromServer when nothing is left to fetch.
     */
    private boolean loadingMore = false;

    private ImmerseLessonBusiness lessonBusiness;

    Unbinder unbinder;


    /**
     * The three flags gate initViews: it needs a bound view and visibility, and viewInitialized
     * stops it running twice for the same view.
     */
    private boolean userVisible = false;

    private boolean viewInitialized = false;

    private boolean viewCreated = false;


    /**
     * Handles a fresh server request. On success it records the sync time, then tries for a full
     * local page; if the server copy is complete even a short page is shown, otherwise a short
     * page leads to another server request.
     */
    private LessonLoadCallback loadCallback = new LessonLoadCallback() {

        @Override
        public void onStart() {
            mSwipeLayout.setRefreshing(true);
        }

        @Override
        public void onSuccess(Object o) {
            if (!isAdded() || isRemoving() || mSwipeLayout == null) {
                return;
            }

            LessonSyncManager.getInstance(getContext()).setLastUpdateTime(lessonBusiness.getProductId(),System.currentTimeMillis());
            if (LessonSyncManager.getInstance(getContext()).isFullyLoaded(productId)) {
                fetchLessons(true);
                refreshAdapter();
                mSwipeLayout.setRefreshing(false);
            } else {
                // Example: not fully loaded and only 12 rows match locally, so fetchLessons(false)
                // adds nothing and returns false, and more is requested before anything is shown.
                if (fetchLessons(false)) {
                    refreshAdapter();
                    mSwipeLayout.setRefreshing(false);
                } else {
                    requestLessonsFromServer();
                }

            }
        }

        @Override
        public void onError(int type) {

            if (!isAdded() || isRemoving() || mSwipeLayout == null) {
                return;
            }
            Context c = getContext();
            mSwipeLayout.setRefreshing(false);
            // Only error type 1 shows the network toast; every error type falls back to showing
            // whatever local rows match, even a short page.
            if (type == 1) {
                ToastUtils.makeText(c, R.string.common_network_error, Toast.LENGTH_SHORT).show();
            }
            fetchLessons(true);
            refreshAdapter();
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Callback for requestMoreLessons; same success path as loadCallback but without recording the
     * sync time, and with no-op onStart and onFinish.
     */
    private LessonLoadCallback retryCallback = new LessonLoadCallback() {
        @Override
        public void onSuccess(Object o) {
            if (!isAdded() || isRemoving() || mSwipeLayout == null) {
                return;
            }
            if (LessonSyncManager.getInstance(getContext()).isFullyLoaded(productId)) {
                fetchLessons(true);
                refreshAdapter();
                mSwipeLayout.setRefreshing(false);
            } else {
                if (fetchLessons(false)) {
                    refreshAdapter();
                    mSwipeLayout.setRefreshing(false);
                } else {
                    requestLessonsFromServer();
                }
            }
        }

        @Override
        public void onError(int type) {
            if (!isAdded() || isRemoving() || mSwipeLayout == null) {
                return;
            }

            Context c = getContext();
            mSwipeLayout.setRefreshing(false);
            if (type == 1) {
                ToastUtils.makeText(c, R.string.common_network_error, Toast.LENGTH_SHORT).show();
            }

            mSwipeLayout.setRefreshing(false);
            fetchLessons(true);
            refreshAdapter();
        }

        @Override
        public void onStart() { }

        @Override
        public void onFinish() { }
    };


    /**
     * Restarts from the top. With a valid cache it reads locally, and a short page either ends the
     * list (product fully loaded) or triggers a server request. With an invalid cache it shows
     * local rows first, then, if online, resets and asks the server for the latest lessons.
     */
    private void reloadLessons() {

        loadingMore = false;
        lessons.clear();
        lastOnlineAt = Long.MAX_VALUE;

        if (this.lessonBusiness.isCacheValid()) {

            boolean full = LessonSyncManager.getInstance(MainApplication.getContext()).isFullyLoaded(productId);

            if(full){
                if (fetchLessons(full)) {
                    lessonAdapter.setLoadStatus(3);
                    refreshAdapter();
                } else {
                    // refreshAdapter always sets status 3, so the end-of-list status 2 must be set
                    // after it.
                    refreshAdapter();
                    lessonAdapter.setLoadStatus(2);
                }
            }else{
                if (fetchLessons(full)) {
                    lessonAdapter.setLoadStatus(3);
                    refreshAdapter();
                } else {
                    requestLessonsFromServer();
                }

            }

        } else {

            fetchLessons(true);
            refreshAdapter();

            if (NetworkUtils.isNetworkAvailable(getContext())) {
                this.resetList();
                this.requestRemoteLessons();
            }
        }
    }

    private void initListeners() {
        mImmerseLessonList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Ignore scroll-state changes while a load is in progress.
                if (loadingMore) {
                    return;
                }

                // Example: 21 adapter items and last visible position 20 means the final item is
                // on screen.
                if (lastVisiblePosition + 1 == lessonAdapter.getItemCount()) {
                    int status = lessonAdapter.getLoadStatus();
                    // Status 2 marks the end of the list, so no further load is attempted.
                    if (status == 2) return;

                    // Status 1 is set before loading; refreshAdapter later replaces it with 3.
                    lessonAdapter.setLoadStatus(1);
                    boolean hasNetwork = NetworkUtils.isNetworkAvailable(MainApplication.getContext());
                    loadMoreLessons(hasNetwork);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reports scroll direction for HomeActivity: true when scrolling down, false
                // otherwise, written only when needsUpdate returns true.
                if (dy > 0) {
                    if (HomeScrollStateStore.getInstance().needsUpdate(HomeActivity.class.getName(),true)) {
                        HomeScrollStateStore.getInstance().updateState(HomeActivity.class.getName(),true);
                    }
                } else {
                    if (HomeScrollStateStore.getInstance().needsUpdate(HomeActivity.class.getName(),false)) {
                        HomeScrollStateStore.getInstance().updateState(HomeActivity.class.getName(),false);
                    }
                }
                // The cast relies on the LinearLayoutManager set in initViews.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        lessonAdapter.setOnItemClickListener(new BaseImmerseAdapter.OnLessonItemClickListener() {
            @Override
            public void onItemClick(int type, View v, LessonItemViewHolder h) {
                String lessonId = lessonAdapter.getLessonId(type);
                if (!TextUtils.isEmpty(lessonId)) {
                    openLesson(lessonId);
                }
            }
        });
    }

    private void setupSwipeRefresh() {
        mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorGreen));
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, no callback will stop the spinner, so it is stopped here.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    resetList();
                    requestRemoteLessons();
                } else {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Runs once per view: creates the helpers, reads productId (used by every later query) and
     * builds the adapter with an empty list before the first load.
     */
    private void initViews() {
        lessonBusiness = new ImmerseLessonBusiness(getContext());
        progressStore = new ProgressStore(getContext());
        evviLix = new EvviLix(getContext());

        productId = lessonBusiness.getProductId();
        lessonAdapter = new ImmerseLessonAdapter(productId,new ArrayList<>(), getContext());
        mImmerseLessonList.setLayoutManager(new LinearLayoutManager(getContext()));
        mImmerseLessonList.setAdapter(lessonAdapter);

        lessonAdapter.addFooterView(R.layout.item_load_more_footview,mImmerseLessonList, 4);

        setupSwipeRefresh();
        reloadLessons();
        initListeners();

    }


    private void requestRemoteLessons() {
        lessonBusiness.requestLatestLessons(loadCallback);
    }

    /**
     * When the product is already fully synced no request is made; the list is marked ended and
     * loadingMore cleared. Otherwise more lessons are requested through retryCallback.
     */
    private void requestLessonsFromServer() {

        if(LessonSyncManager.getInstance(MainApplication.getContext()).isFullyLoaded(productId)){

            loadingMore = false;
            lessonAdapter.setLoadStatus(2);

        }else {
            lessonBusiness.requestMoreLessons(retryCallback);
        }

    }

    /**
     * Same reset as the start of reloadLessons, used before a fresh server request so the callback
     * rebuilds the list from the top.
     */
    private void resetList() {
        loadingMore = false;
        lessons.clear();
        lastOnlineAt = Long.MAX_VALUE;
    }

    /**
     * Hands the whole accumulated list to the adapter and moves the cursor to its last row; an
     * empty list leaves both unchanged. Example: after two full pages the list has 40 rows and
     * lastOnlineAt becomes the online_at of row 39.
     */
    private void refreshAdapter() {
        if (CollectionUtils.isNotEmpty(lessons)) {
            lastOnlineAt = lessons.get(lessons.size() - 1).online_at;
            lessonAdapter.setLessons(lessons);
        }
        lessonAdapter.setLoadStatus(3);

        loadingMore = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_immerse_list, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Lets setUserVisibleHint know the views are bound before it calls initViews.
        viewCreated = true;
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Reset so a recreated view runs initViews again with a new adapter.
        viewInitialized = false;
        unbinder.unbind();
    }

    /**
     * The sticky event is removed on receipt so it is handled once; before initialization it is
     * simply dropped, since fetchLessons reads the current filter from ImmerseFilterStore on every
     * query.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFilterChangedEvent(ImmerseFilterChangedEvent e) {
        EventBus.getDefault().removeStickyEvent(e);
        if (!viewInitialized) {
            return;
        }
        this.mImmerseLessonList.scrollToPosition(0);
        // Clears the shown rows before reloading so lessons from the old filter don't linger.
        this.lessonAdapter.setLessons(new ArrayList<>());
        reloadLessons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // First resume with a bound, visible view initializes it; later resumes only redraw.
        if (viewCreated && !viewInitialized && userVisible) {
            initViews();
            viewInitialized = true;
        } else if (viewInitialized && userVisible) {
            lessonAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart means a sticky event posted while stopped is delivered on the
        // next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This hint can arrive before the view exists; then only the flag is stored and onResume
     * performs the setup.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        userVisible = isVisibleToUser;
        if (!viewCreated) {
            return;
        }

        if (userVisible && !viewInitialized) {
            initViews();
            viewInitialized = true;
        } else if (viewInitialized && userVisible) {
            lessonAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Three cases: fully synced shows any remaining rows and ends the list if short; online but
     * not synced wants a full local page or asks the server; offline shows whatever is local.
     * Example: offline with 7 rows left, fetchLessons(true) adds them and returns false, so status
     * 2 is set after refreshAdapter.
     */
    private void loadMoreLessons(boolean hasNetwork) {
        this.loadingMore = true;

        boolean full = LessonSyncManager.getInstance(getContext()).isFullyLoaded(productId);

        if (full) {
            if (fetchLessons(full)) {
                refreshAdapter();
                mSwipeLayout.setRefreshing(false);
            } else {
                refreshAdapter();
                mSwipeLayout.setRefreshing(false);
                lessonAdapter.setLoadStatus(2);
            }
        } else {
            if (hasNetwork) {
                if (fetchLessons(full)) {
                    refreshAdapter();
                    mSwipeLayout.setRefreshing(false);
                } else {
                    requestLessonsFromServer();
                }
            } else {
                boolean lessonsHasOneFullList =  fetchLessons(true);
                refreshAdapter();
                mSwipeLayout.setRefreshing(false);
                if(!lessonsHasOneFullList)
                lessonAdapter.setLoadStatus(2);
            }
        }
    }

    // Returns true when a full page of 20 lessons was found locally;
    // a shorter page is only added when justFull is set.
    private boolean fetchLessons(boolean justFull) {
        UserSettings us = new UserSettings();
        // When the user setting hides progressed lessons, their ids are excluded from the query;
        // otherwise no exclusion is passed.
        String notIn = us.getUserHideImmerseProgressedLesson() ? this.evviLix.getProgressedLessonIds(productId) : null;

        // The query uses the current level and category filter and the lastOnlineAt cursor.
        List<String> ids = this.progressStore.getLessonIds(productId, ImmerseFilterStore.getImmerseSelectLevel(), ImmerseFilterStore.getImmerseSelectCategory(), notIn, lastOnlineAt);
        List<ImmerseLesson> items = this.progressStore.getLessons(productId, ids);
        // A page of exactly 20 counts as full and is always kept, so callers can show it without a
        // server round trip.
        boolean checkIfHasFullList=items.size() == 20;
        if (checkIfHasFullList) {
            lessons.addAll(items);
        } else {
            if (justFull) {
                lessons.addAll(items);
            }
        }
        return checkIfHasFullList;
    }


    private void openLesson(String id) {
        // Skips when the fragment is detached or being removed, since it cannot start an activity
        // then.
        if (!isAdded() || isRemoving()) {
            return;
        }

        if (TextUtils.isEmpty(id)) {
            return;
        }

        Intent intent = new Intent(getContext(), ImmerseLessonActivity.class);
        // The lesson id is passed to ImmerseLessonActivity under the "extra_immerse_lesson_id"
        // key.
        intent.putExtra("extra_immerse_lesson_id",id);

        startActivity(intent);
    }


}
