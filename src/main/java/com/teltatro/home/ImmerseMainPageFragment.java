/*
 * Shows the first immerse page: a list of home items built from the cached lesson catalog for the
 * current product. The first resume after each view creation runs initView, which binds the cache
 * if it is valid and then calls refreshData; every later resume calls refreshData(false).
 * refreshData fetches the remote main page unless the lesson was learned recently, and premium
 * users without lesson records query the weekly plan before the list is bound. Every bind rebuilds
 * the list from studyPlanManager, and sticky weekly-plan events from ImmerseFragment trigger a
 * rebind or a new plan query.
 */
package com.teltatro.home;

import app.lesson.model.LessonCatalog;

import app.decoration.DividerDecoration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.home.adapter.HomeItemAdapter;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.lesson.utils.AnimatedViewManager;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.ui.HomeActivity;
import com.teltatro.utils.http.task.ImmerseMainPageTask;
import com.teltatro.utils.http.task.ImmerseMyPlanTask;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;

import events.WeeklyPlanErrorEvent;
import events.WeeklyPlanRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImmerseMainPageFragment extends Fragment {

    @BindView(R.id.main_rv)
    RecyclerView mRv;
    @BindView(R.id.main_swipe_layout)
    RelativeLayout mSwipeLayout;
    @BindView(R.id.loading_layout)
    HCProgressBar mLoading;
    @BindView(R.id.main_error_txt)
    NotificationLayout mErrorTxt;

    Unbinder unbinder;
    /**
     * Source of the lesson catalog that bindAdapterData turns into list items; created in
     * initView.
     */
    private ImmerseDataCache studyPlanManager;
    private ImmerseLocalStore dataManager;
    private HomeItemAdapter immerseAdapter;
    /**
     * Current product id, read in initView and used for every request and cache lookup here.
     */
    private String contentId;
    /**
     * initialized means initView has run for the current view. viewCreated is set in onCreateView
     * and never reset.
     */
    private boolean initialized = false;
    private boolean viewCreated = false;

    /**
     * shouldShowLoding decides whether the loading bar is shown for this request; a successful
     * result rebinds the list from the refreshed cache.
     */
    private void fetchRemoteData(boolean shouldShowLoding) {
        BaseRequestTask immerseMainPageTask = new ImmerseMainPageTask(getContext());
        immerseMainPageTask.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTokenInvalid() {
                // An invalid token is treated like a failed result, so the error text is shown.
                onGetResult(null);
            }

            @Override
            public void onNetworkNotAvailable() {
                mErrorTxt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTaskStart() {
                if (!isAdded() || isRemoving()) {
                    return;
                }
                if(shouldShowLoding) {
                    mLoading.setVisibility(View.VISIBLE);
                } else {
                    mLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                if(!isAdded() || isRemoving()) {
                   return;
                }
                if(shouldShowLoding) {
                    mLoading.setVisibility(View.GONE);
                }
                // Only code "0" counts as success here, so any other code or a null result shows
                // the error text, which can be tapped to retry.
                if(result != null && result.code.equals("0")) {
                    mErrorTxt.setVisibility(View.GONE);
                    bindAdapterData();
                } else {
                    mErrorTxt.setVisibility(View.VISIBLE);
                }
            }
        });
        immerseMainPageTask.startTask(contentId);
    }

    // Silently query the user's weekly plan, then rebind the list.
    private void fetchPlanStatus() {
        BaseRequestTask immerseMyPlanTask = new ImmerseMyPlanTask(getContext());
        immerseMyPlanTask.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTokenInvalid() {
                
            }

            @Override
            public void onNetworkNotAvailable() {
            }

            @Override
            public void onTaskStart() {
            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                if(!isAdded() || isRemoving()) {
                   return;
                }

                // The list is rebound whatever the plan result, so a failed plan query still shows
                // the cached items.
                bindAdapterData();
            }
        });

        immerseMyPlanTask.startTask(contentId);
    }

    private void refreshData(boolean shouldShowLoding) {

        // If lesson data was loaded very recently, reuse the local cache.
        if (!ImmerseUtils.isLearnedRecently(contentId)) {
            // This fetch does not stop the steps below, so the cached list is bound at once and
            // rebound when the fetch succeeds.
            fetchRemoteData(shouldShowLoding);
        }

        // Premium users without lesson records fetch their plan first.
        if(AuthHelper.isLifetimeMemberSafe(MainApplication.getContext()) && !ImmerseUtils.hasLessonRecords(contentId)) {
            // Returning skips the immediate bind; the list is filled when the plan request
            // returns.
            fetchPlanStatus();
            return;
        }

        bindAdapterData();
    }

    private void bindAdapterData() {
        // The catalog is whatever the cache holds for this product; buildPageItems turns it into
        // the adapter's items.
        LessonCatalog lessonCatalog = studyPlanManager.findHomePage(contentId);
        immerseAdapter.setData(ImmerseUtils.buildPageItems(getContext(), contentId, lessonCatalog));
    }

    private void initView() {
        studyPlanManager = new ImmerseDataCache(MainApplication.getContext());
        dataManager = new ImmerseLocalStore(MainApplication.getContext());
        contentId = ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext());
        immerseAdapter = new HomeItemAdapter(getContext());
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(immerseAdapter);
        DividerDecoration decoration = new DividerDecoration(ScreenUtils.dpToPx(119.0F), null, true);
        mRv.addItemDecoration(decoration);

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                AudioEntry currAudio = AudioPlayController.getInstance(MainApplication.getContext()).getAudioEntry();
                // A positive dy passes true to each manager and any other value, including zero,
                // passes false; each manager is toggled only when it reports itself settled or
                // idle for that same flag.
                if (dy > 0) {
                    // For immerse module
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(HomeActivity.class.getName(), true)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(HomeActivity.class.getName(), true);
                    }

                    if (TTAudioBarBindingManager.INSTANCE.isBarSettled(HomeActivity.class.getName(), true)) {
                        TTAudioBarBindingManager.INSTANCE.toggleBar(HomeActivity.class.getName(), true);
                    }

                    // The animated view is toggled only when no audio entry is loaded in the
                    // player.
                    if (currAudio == null
                            && AnimatedViewManager.getInstance().isTransitionIdle(HomeActivity.class.getName(), true)) {
                        AnimatedViewManager.getInstance().toggle(HomeActivity.class.getName(), true);
                    }
                } else {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(HomeActivity.class.getName(), false)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(HomeActivity.class.getName(), false);
                    }

                    if (TTAudioBarBindingManager.INSTANCE.isBarSettled(HomeActivity.class.getName(), false)) {
                        TTAudioBarBindingManager.INSTANCE.toggleBar(HomeActivity.class.getName(), false);
                    }

                    if (currAudio == null
                            && AnimatedViewManager.getInstance().isTransitionIdle(HomeActivity.class.getName(), false)) {
                        AnimatedViewManager.getInstance().toggle(HomeActivity.class.getName(), false);
                    }
                }
            }
        });

        // With a valid page cache, the list is shown at once and refreshed without the loading
        // bar; otherwise the refresh shows the loading bar while it runs.
        if (ImmerseUtils.isPageCacheValid(contentId)) {
            bindAdapterData();
            refreshData(false);
        } else {
            refreshData(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_immerse_home, container, false);

        unbinder = ButterKnife.bind(this, v);
        // Never reset, so after the first view creation onResume relies on initialized alone.
        viewCreated = true;
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cleared so the first resume after the next view creation rebuilds the adapter and the
        // list.
        initialized = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // initView already ends with a refresh, so the first resume for each view returns instead
        // of refreshing twice.
        if(viewCreated && !initialized) {
            initView();
            initialized = true;
            return;
        }

        if(initialized) {
            refreshData(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.main_error_txt,R.id.loading_layout})
    public void onViewClicked(View v) {
        // Only the error text starts a retry, with the loading bar shown; clicks on the loading
        // bar reach this method and do nothing.
        if(v.getId() == R.id.main_error_txt) {
            mErrorTxt.setVisibility(View.GONE);
            refreshData(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onWeeklyPlanErrorLayoutClick(final WeeklyPlanErrorEvent event) {
        // The sticky event is removed first so a later registration does not receive it again.
        EventBus.getDefault().removeStickyEvent(event);
        // initialized requires initView to have run; a sticky event delivered at registration in
        // onStart, before the first resume, is removed and dropped.
        if (isAdded() && !isRemoving() && initialized) {
            fetchPlanStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onWeeklyPlanRefresh(final WeeklyPlanRefreshEvent event) {
        // Removed before handling for the same reason, so each refresh event triggers at most one
        // rebind here.
        EventBus.getDefault().removeStickyEvent(event);

        if (isAdded() && !isRemoving() && initialized) {
            // initialized guarantees that the adapter and cache exist; before the first initView
            // the event is dropped, because initView binds the list anyway.
            bindAdapterData();
        }
    }
}
