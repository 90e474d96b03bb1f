/*
 * Shows the lessons of one level, taken from the intent_payload argument, as a list filled 20 at a
 * time, first from the local store and then from the server when local data runs short. initView
 * runs once per view, the first time the view exists while the fragment is visible, and starts
 * resetOrFetch; the scroll listener then calls loadMoreLessons when the last item shows. Loaded
 * lessons accumulate in lessons, and refreshAdapter pushes them to the adapter and advances
 * lastOnlineAt, which each later local query receives. Server work reports back through
 * firstLoadCallback (full sync) or secondLoadCallback (page fetch), both of which re-query the
 * local store.
 */
package com.teltatro.immerse.fragments;

import com.teltatro.immerse.callback.LessonLoadCallback;
import com.teltatro.immerse.callback.VisibilityAware;
import app.lesson.model.LessonBrief;
import app.prefs.ImmersePreferences;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.immerse.AllLevelsLessonListActivity;
import com.teltatro.immerse.adapters.AdapterViewHolder;
import com.teltatro.immerse.adapters.HeaderFooterListAdapter;
import com.teltatro.immerse.adapters.LessonListAdapter;
import com.teltatro.immerse.business.ImmerseCatalogManager;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.immerse.utils.LessonProgressUtils;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LevelLessonListFragment  extends Fragment implements VisibilityAware {
    @BindView(R.id.lesson_list)
    RecyclerView mImmerseLessonList;
    Unbinder unbinder;

    private String productId;
    private LessonListAdapter lessonAdapter;

    private ImmerseCatalogManager courseBusiness;
    private ImmerseDataCache lessonBusiness;
    private ImmerseLocalStore progressBusiness;

    /**
     * visibleToUser, viewReady and viewCreated together gate initView: it needs a created view
     * that is visible and not yet set up.
     */
    private boolean visibleToUser = false;
    private boolean viewReady = false;

    private boolean viewCreated = false;

    /**
     * Reset to Long.MAX_VALUE whenever the list restarts; refreshAdapter sets it from the
     * online_at of the last lesson held, and fetchLessons passes it to each local query.
     */
    private long lastOnlineAt = Long.MAX_VALUE;
    private int lastVisiblePosition = 0;
    /**
     * True while a load-more is in flight so the scroll listener starts no second one; cleared by
     * refreshAdapter, resetOrFetch, resetLessons, or loadFromServer when the lessons have ended.
     */
    private boolean loading = false;
    private List<LessonBrief> lessons = new ArrayList<>();

    /**
     * The single level passed to every local query; read from the intent_payload argument, default
     * 1.
     */
    private int payloadLevel = 1;

    public LevelLessonListFragment() {
    }

    /**
     * Handles the full sync started in subscribeLessonsStream; unlike secondLoadCallback it also
     * records the lesson pull time for the product.
     */
    private LessonLoadCallback firstLoadCallback = new LessonLoadCallback() {
        @Override
        public void onFailure(int type) {
            // Skips all work once the fragment is detached or being removed, since getContext can
            // then return null and the views may be gone.
            if (LevelLessonListFragment.this.isAdded() && !LevelLessonListFragment.this.isRemoving()) {
                Context ctx = getContext();
                // The error toast shows only for failure type 1, but every failure still appends
                // and shows whatever lessons the local store returns.
                if (type == 1) {
                    ToastHelper.createResToast(ctx, R.string.load_lesson_list_error, Toast.LENGTH_SHORT).show();
                }
                fetchLessons(true);
                refreshAdapter();
            }
        }

        @Override
        public void onStart() {
            // ignore
        }

        @Override
        public void onCancel() {
            // ignore
        }

        @Override
        public void onSuccess(Object obj) {
            if (LevelLessonListFragment.this.isAdded() && !LevelLessonListFragment.this.isRemoving()) {
                // 刷新lessons
                ImmersePreferences.getInstance(getContext()).setLessonPullTimeStamp(courseBusiness.getProductId(), System.currentTimeMillis());
                // Once lessons are marked ended, the local rows are shown even if fewer than 20;
                // otherwise a short local result asks the server for another page instead of
                // showing it.
                if (ImmersePreferences.getInstance(getContext()).isLessonEnded(productId)) {
                    fetchLessons(true);
                    refreshAdapter();
                }
                else {
                    if (!fetchLessons(false)) {
                        loadFromServer();
                    } else {
                        refreshAdapter();
                    }
                }
            }
        }
    };

    /**
     * Handles page fetches started by loadFromServer; same flow as firstLoadCallback without
     * recording the pull time.
     */
    private LessonLoadCallback secondLoadCallback = new LessonLoadCallback() {
        @Override
        public void onFailure(int type) {
            if (LevelLessonListFragment.this.isAdded() && !LevelLessonListFragment.this.isRemoving()) {
                Context ctx = getContext();
                if (type == 1) {
                    ToastHelper.createResToast(ctx, R.string.load_lesson_list_error, Toast.LENGTH_SHORT).show();
                }
                fetchLessons(true);
                refreshAdapter();
            }
        }

        @Override
        public void onStart() {
            // ignore
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onSuccess(Object obj) {
            if (LevelLessonListFragment.this.isAdded() && !LevelLessonListFragment.this.isRemoving()) {
                // 刷新lessons
                if (ImmersePreferences.getInstance(getContext()).isLessonEnded(productId)) {
                    fetchLessons(true);
                    refreshAdapter();
                }
                else {
                    if (!fetchLessons(false)) {
                        loadFromServer();
                    } else {
                        refreshAdapter();
                    }
                }
            }
        }
    };

    /**
     * Queries lesson ids for payloadLevel, passing lastOnlineAt and, only when showAll is set, the
     * completed lesson ids, then loads their brief info. Returns true only for exactly 20 rows; a
     * shorter result is appended only with forceFill, so callers can go to the server instead of
     * showing a partial batch. Example: 13 rows with forceFill false adds nothing and returns
     * false.
     */
    private boolean fetchLessons(boolean forceFill) {
        List<String> results = lessonBusiness.queryAdvancedLessonIds(productId,
                new ArraySet(Arrays.asList(new Integer[]{payloadLevel})),
                null, showAll ? LessonProgressUtils.getCompletedLessonIds(productId): null, lastOnlineAt);
        List<LessonBrief> lessonList = lessonBusiness.findLessonBasicInfos(productId, results);
        boolean isFull = lessonList.size() == 20;
        if (isFull) {
            lessons.addAll(lessonList);
        } else if(forceFill){
            lessons.addAll(lessonList);
        }
        return isFull;
    }

    /**
     * Starts the list from scratch, then serves it from local data, the server, or both, depending
     * on whether the catalog is fresh and whether lessons have ended.
     */
    private void resetOrFetch() {
        loading = false;
        lessons.clear();
        lastOnlineAt = Long.MAX_VALUE;
        boolean isLastPage;
        if (courseBusiness.isFresh()) {
            boolean ended = ImmersePreferences.getInstance(MainApplication.getContext())
                    .isLessonEnded(productId);
            if (ended) {
                isLastPage = fetchLessons(ended);
                if (!isLastPage) {
                    refreshAdapter();
                    // Set after refreshAdapter because refreshAdapter always sets status 3;
                    // swapping the two calls would lose status 2, which stops further load-more
                    // attempts.
                    lessonAdapter.setLoadStatus(2);
                    return;
                }
                lessonAdapter.setLoadStatus(3);
                refreshAdapter();
            }
            else {
                isLastPage = fetchLessons(ended);
                if (!isLastPage) {
                    loadFromServer();
                }
                else {
                    lessonAdapter.setLoadStatus(3);
                    refreshAdapter();
                }
            }
        } else {
            // A catalog that is not fresh first shows cached rows; with a network it then clears
            // them and runs a full sync whose callback refills the list.
            fetchLessons(true);
            refreshAdapter();
            if (HttpRequest.isNetworkAvailable(getContext())) {
                resetLessons();
                subscribeLessonsStream();
            }
        }
    }

    private void subscribeLessonsStream() {
        courseBusiness.syncAll(firstLoadCallback);
    }

    private void bindListeners() {
        mImmerseLessonList.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView,newState);
                // 未在加载中，且最后一个元素已显示
                if (!loading
                        && (lastVisiblePosition + 1 == lessonAdapter.getItemCount())) {
                    if (lessonAdapter.getLoadStatus() == 2) {
                        // 没有更多数据
                        return;
                    }
                    // Status 1 is set before loading starts; network state then decides in
                    // loadMoreLessons whether the server may be asked.
                    lessonAdapter.setLoadStatus(1);
                    loadMoreLessons(HttpRequest.isNetworkAvailable(MainApplication.getContext()));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) passes true to both audio bar managers and any other
                // delta, including zero, passes false; each bar is toggled only when isBarSettled
                // agrees for that same flag.
                if (dy > 0) {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(AllLevelsLessonListActivity.class.getName(), true)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(AllLevelsLessonListActivity.class.getName(), true);
                    }

                    if (TTAudioBarBindingManager.INSTANCE.isBarSettled(AllLevelsLessonListActivity.class.getName(), true)) {
                        TTAudioBarBindingManager.INSTANCE.toggleBar(AllLevelsLessonListActivity.class.getName(), true);
                    }
                } else {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(AllLevelsLessonListActivity.class.getName(), false)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(AllLevelsLessonListActivity.class.getName(), false);
                    }

                    if (TTAudioBarBindingManager.INSTANCE.isBarSettled(AllLevelsLessonListActivity.class.getName(), false)) {
                        TTAudioBarBindingManager.INSTANCE.toggleBar(AllLevelsLessonListActivity.class.getName(), false);
                    }
                }

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Recorded on every scroll so onScrollStateChanged can tell when the last adapter
                // item is on screen.
                lastVisiblePosition = manager.findLastVisibleItemPosition();
            }
        });

        lessonAdapter.setOnItemClickListener(new HeaderFooterListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, AdapterViewHolder vh) {
                String lessonId = lessonAdapter.getLessonIdAt(position);
                ImmerseUtils.startLessonById(getContext(), productId, lessonId);
            }
        });
    }

    /**
     * With lessons ended or no network, only local data is used and a short batch marks the list
     * finished with status 2; online and not ended, a short local batch is discarded and a server
     * page is requested. Example: offline with 12 local rows left, they are appended and status
     * becomes 2.
     */
    private void loadMoreLessons(final boolean isNetworkAvailable) {
        loading = true;
        boolean ended = ImmersePreferences.getInstance(getContext()).isLessonEnded(productId);
        boolean isEnough;
        if (ended) {
            isEnough = fetchLessons(true);
            if (isEnough) {
                refreshAdapter();
            } else {
                refreshAdapter();
                lessonAdapter.setLoadStatus(2);
            }
        } else {
            if (isNetworkAvailable) {
                isEnough = fetchLessons(false);
                if (!isEnough) {
                    // 本地数据不足一页时从服务器拉取
                    loadFromServer();
                }
                else {
                    refreshAdapter();
                }
            } else {
                isEnough = fetchLessons(true);
                refreshAdapter();
                if (!isEnough) {
                    lessonAdapter.setLoadStatus(2);
                }
            }
        }
    }

    /**
     * With lessons ended no request is made: loading is cleared and status 2 stops further
     * load-more attempts.
     */
    private void loadFromServer() {
        boolean hasEnd = ImmersePreferences.getInstance(MainApplication.getContext())
                .isLessonEnded(productId);
        if (hasEnd) {
            loading = false;
            lessonAdapter.setLoadStatus(2);
        } else {
            courseBusiness.fetchPage(secondLoadCallback);
        }
    }

    /**
     * Must run after ButterKnife binding in onCreateView, because it configures mImmerseLessonList
     * and reads payloadLevel through resetOrFetch.
     */
    private void initView() {
        // 初始化Business类
        courseBusiness = new ImmerseCatalogManager(getContext());
        lessonBusiness = new ImmerseDataCache(getContext());
        progressBusiness = new ImmerseLocalStore(getContext());
        productId = courseBusiness.getProductId();

        // 初始化adapter
        lessonAdapter = new LessonListAdapter(productId, new ArrayList<>(), getContext());

        if (AuthHelper.isLifetimeMemberSafe(getContext())) {
            lessonAdapter.setFreeEnabled(false);
        }
        lessonAdapter.setHeaderHeight(ScreenUtils.dpToPx(55f));

        // 初始化界面
        mImmerseLessonList.setLayoutManager(new LinearLayoutManager(getContext()));
        mImmerseLessonList.setAdapter(lessonAdapter);
        lessonAdapter.setFooterLayout(R.layout.immerse_course_list_footer, mImmerseLessonList, 4);

        resetOrFetch();
        bindListeners();
    }

    private void resetLessons() {
        loading = false;
        lessons.clear();
        lastOnlineAt = Long.MAX_VALUE;

    }

    /**
     * An empty list leaves the adapter data and lastOnlineAt unchanged, but status 3 and loading
     * false are always set. Example: after 40 lessons, lastOnlineAt comes from the 40th lesson's
     * online_at.
     */
    private void refreshAdapter() {
        if (CollectionUtils.isNotEmptyCollection(lessons)) {
            lastOnlineAt = Long.valueOf(lessons.get(lessons.size() - 1).online_at);
            lessonAdapter.resetDatas(lessons);
        }
        lessonAdapter.setLoadStatus(3);
        loading = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_immerse_lesson_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (getArguments() != null) {
            payloadLevel = getArguments().getInt("intent_payload", 1);
        }

        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing both flags makes the next created view run initView again once it becomes
        // visible.
        viewCreated = false;
        viewReady = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (viewCreated) {
            // initView runs in whichever of onResume or setUserVisibleHint first sees a created,
            // visible view; later calls only redraw the adapter.
            if (!viewReady && visibleToUser) {
                initView();
                viewReady = true;
            } else if(viewReady && visibleToUser){
                lessonAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;

        if(viewCreated) {
            if (isVisibleToUser && !viewReady) {
                initView();
                viewReady = true;
            } else if(viewReady && isVisibleToUser){
                lessonAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Set by onFilterChanged; when true, fetchLessons passes the completed lesson ids to the local
     * query.
     */
    private boolean showAll = false;

    @Override
    public void onFilterChanged(boolean showAll) {
        this.showAll = showAll;
        // Before the view is set up only the flag is stored, and initView uses it on its first
        // fetch.
        if (viewReady) {
            mImmerseLessonList.scrollToPosition(0);
            lessonAdapter.resetDatas(new ArrayList<>());
            resetOrFetch();
        }
    }
}
