/*
 * Hosts the immerse home screen: a horizontal tab strip backed by a RecyclerView above a ViewPager
 * of three child pages, revealed only once user data for the current course is available. Each
 * onResume calls loadData, which either reveals the content at once (non-premium users at past
 * level 1 or below, or when everything is already synced) or calls loadDataFromNetwork. When that
 * download completes, its callbacks either fetch the weekly plan first (premium users) or reveal
 * the content directly, and a cancel or error opens a retry dialog. setupTabsAndPages runs once
 * per view, guarded by contentLoaded, which onDestroyView resets along with the other view flags.
 * Sticky ImmerseSyncEvent and WeeklyPlanRefreshEvent posts tell other screens that data or plan
 * status is ready, and a ReviewCountEvent received between onStart and onStop updates the tab red
 * dot.
 */
package com.teltatro.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.UserDataSync;
import com.teltatro.immerse.adapters.TabSelectAdapter;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.utils.bussiness.WordDataManager;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.http.task.ImmerseMyPlanTask;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.adapters.FragmentListPagerAdapter;
import com.teltatro.views.widgets.HCProgressBar;

import app.prefs.AppPreferences;
import kotlin.jvm.functions.Function1;
import app.evvilix.DownloadTask2;

import java.util.ArrayList;
import java.util.List;

import events.ImmerseSyncEvent;
import events.ReviewCountEvent;
import events.WeeklyPlanRefreshEvent;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImmerseFragment extends Fragment{

    @BindView(R.id.home_tab_layout)
    RecyclerView mTabLayout;
    @BindView(R.id.immerse_premium_viewpager)
    ViewPager mImmersePremiumViewpager;
    @BindView(R.id.header_step)
    View mHeaderStep;
    @BindView(R.id.appbar_header_scroll_layout)
    View mAppbarHeaderScrollLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.header_loading_layout)
    HCProgressBar mLoadingLayout;
    @BindView(R.id.immerse_tab_layout_container)
    RelativeLayout mTabLayoutContainer;
    @BindView(R.id.immerse_mask)
    View mMask;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls every
     * bound view field, so callbacks that arrive later must check a view such as mLoadingLayout
     * for null.
     */
    Unbinder unbinder;
    private WordDataManager syncManager;
    private ImmerseLocalStore userBusiness;
    private AlertDialog errorDialog;
    /**
     * Makes initView run on the first resume after each view creation; onDestroyView clears it so
     * a recreated view is set up again.
     */
    private boolean viewInitialized = false;
    /**
     * Lifetime-membership flag read in initView and re-read in loadData while
     * ImmerseUtils.specialFlagA is set; it decides whether a finished download fetches the plan
     * before showing content and whether fetchPremiumStatus does anything.
     */
    private boolean hasPremium = false;
    // Track if the page content (tabs and adapter) has been set up
    private boolean contentLoaded = false;

    /**
     * Created with the fragment rather than the view, so its selected index outlives view
     * recreation; onSaveInstanceState also stores that index for process restore.
     */
    TabSelectAdapter tabAdapter = new TabSelectAdapter();
    private FragmentListPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<Integer> tabTitles;
    /**
     * Current product id read in onCreateView and passed to every sync, store and plan request in
     * this class.
     */
    private String courseId;


    /**
     * Passed as the last listener to pullData in loadDataFromNetwork; a cancel or an error both
     * hide the loading bar and offer a retry.
     */
    private DownloadTask2.DownloadListener loadCallback = new DownloadTask2.DownloadListener() {
        @Override
        public void futureStart() {

        }

        @Override
        public void futureInPorgress(long completedSize, long totalSize) {

        }

        @Override
        public void futureCancel() {
            showErrorDialog();
        }

        @Override
        public void futureError(int errorCode, String errorMessage) {
            showErrorDialog();
        }

        @Override
        public void futureComplete(String fileName) {
            // Premium users need the plan before the pages are shown, so fetchImmerseData takes
            // over hiding the loading bar and showing the content when its request returns.
            if (hasPremium) {
                fetchImmerseData();
                return;
            }

            if (mLoadingLayout != null) {
                mLoadingLayout.setVisibility(View.GONE);
            }
            EventBus.getDefault().postSticky(new ImmerseSyncEvent());
            // The download can finish after the view was destroyed; unbind sets mLoadingLayout to
            // null, so showContent, which touches bound views, is skipped in that case.
            if (isAdded() && !isRemoving() && mLoadingLayout != null) {
                showContent();
            }
        }
    };

    /**
     * Passed as the first listener to pullData in loadDataFromNetwork; its completion does
     * nothing, but a cancel or an error still opens the same retry dialog as loadCallback.
     */
    private DownloadTask2.DownloadListener silentCallback = new DownloadTask2.DownloadListener() {
        @Override
        public void futureStart() {

        }

        @Override
        public void futureInPorgress(long completedSize, long totalSize) {

        }

        @Override
        public void futureCancel() {
            showErrorDialog();
        }

        @Override
        public void futureError(int errorCode, String errorMessage) {
            showErrorDialog();
        }

        @Override
        public void futureComplete(String fileName) {
        }
    };



    /**
     * Only when auth info is already stored does this ask AuthHelper whether auth should be pulled
     * again; it runs on every showContent call.
     */
    private void updateLocalCache() {
        if (AuthHelper.hasAuthInfo()) {
            AuthHelper.shouldRepullAuth(MainApplication.getContext());
        }
    }

    // Silently fetch the weekly plan status for premium users.
    private void fetchPremiumStatus() {
        // The only caller is the background pull completion in loadData, which runs for free users
        // too, so non-premium users stop here.
        if(!hasPremium) {
            return;
        }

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

                // The result can arrive after the fragment was detached or is being removed;
                // nothing is posted then.
                if(!isAdded() || isRemoving()) {
                   return;
                }

                if(result == null) {
                    return;
                }

                // Codes "0" and "127" both count as a usable plan; any other code posts no refresh
                // event.
                if (result.code.equals("0") || result.code.equals("127")) {
                    EventBus.getDefault().postSticky(new WeeklyPlanRefreshEvent());
                }
            }
        });

        immerseMyPlanTask.startTask(courseId);
    }

    // Load the immerse myplan payload after the full-page download finishes,
    // then show the content whatever the result.
    private void fetchImmerseData() {
        // Called only from loadCallback for premium users. Whatever the outcome, it hides the
        // loading bar, posts ImmerseSyncEvent and shows the content, so the page never stays stuck
        // behind the loading bar.
        BaseRequestTask immerseMyPlanTask = new ImmerseMyPlanTask(getContext());
        immerseMyPlanTask.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTokenInvalid() {
                // An invalid token is handled exactly like a missing network: the content appears
                // without a plan refresh event.
                onNetworkNotAvailable();
            }

            @Override
            public void onNetworkNotAvailable() {
                if (mLoadingLayout != null) {
                    mLoadingLayout.setVisibility(View.GONE);
                }
                EventBus.getDefault().postSticky(new ImmerseSyncEvent());
                if (isAdded() && !isRemoving() && mLoadingLayout != null) {
                    showContent();
                }
            }

            @Override
            public void onTaskStart() {

            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.setVisibility(View.GONE);
                }
                // Posted whatever the result, so listeners learn that the data download finished
                // even when the plan request failed.
                EventBus.getDefault().postSticky(new ImmerseSyncEvent());

                if (result != null && (result.code.equals("0") || result.code.equals("127"))) {
                    // Tell the home page immerse fragment that weekly plan data is ready.
                    EventBus.getDefault().postSticky(new WeeklyPlanRefreshEvent());
                }

                if (isAdded() && !isRemoving() && mLoadingLayout != null) {
                    showContent();
                }
            }
        });

        immerseMyPlanTask.startTask(courseId);
    }

    // Load user-related immerse data when the immerse page is shown.
    private void loadData() {

        // Runs on the first resume after each view creation, because onDestroyView clears
        // viewInitialized.
        if (!viewInitialized) {
            initView();
            viewInitialized = true;
        }

        // Membership is re-read only while ImmerseUtils.specialFlagA is set. The flag is then
        // cleared, so later resumes keep the cached value.
        if(ImmerseUtils.specialFlagA) {
            hasPremium = AuthHelper.isLifetimeMemberSafe(MainApplication.getContext());
            ImmerseUtils.specialFlagA = false;
        }

        // Non-premium users with a low past level see the content directly.
        if(!hasPremium) {
            // For example, a free user at past level 1 gets the pages here and returns before the
            // sync check, the background pull and the timestamp refresh below.
            if(AppPreferences.getInstanceWithContext(MainApplication.getContext()).getUserPastLevel() <= 1) {
                mLoadingLayout.setVisibility(View.GONE);
                showContent();
                return;
            }
        }

        // If app/user basic data is missing, download it.
        if(!userBusiness.isAllSynced(courseId)) {
            // The loading bar stays visible; the content appears only through loadCallback or
            // after a retry from the error dialog.
            loadDataFromNetwork();
            return;
        }

        // Show the content immediately.
        mLoadingLayout.setVisibility(View.GONE);
        showContent();

        // Pull pending user data in the background, then refresh the plan status.
        UserDataSync userDataSync = new UserDataSync(getContext(), courseId);
        // The background pull starts only when there are pending changes and shouldSync also
        // allows it; clearLocal is called before the pull starts.
        if(userDataSync.hasPendingChanges() && userDataSync.shouldSync()) {
            userDataSync.clearLocal();
            // Only the middle listener is supplied; on completion fetchPremiumStatus refreshes the
            // plan, which returns at once for non-premium users.
            userDataSync.pullData(null, new DownloadTask2.DownloadListener() {
                @Override
                public void futureStart() {

                }

                @Override
                public void futureInPorgress(long completedSize, long totalSize) {

                }

                @Override
                public void futureCancel() {

                }

                @Override
                public void futureError(int code, String message) {

                }

                @Override
                public void futureComplete(String location) {
                    fetchPremiumStatus();
                }
            }, null);
        }



        // Refresh immerse content when needed.
        if (syncManager.needsUpdate(ImmerseLanguageUtils.getCurrentProduct(getContext()))) {
            // Reached only on the already-synced path, because both earlier branches return before
            // this point.
            syncManager.fetchKpTimestamps(ImmerseLanguageUtils.getCurrentProduct(getContext()), null);
        }
    }

    /**
     * Links the tab strip and the pager in both directions: a tab click moves the pager, and a
     * page selection marks the matching tab in the adapter.
     */
    private void setupViewPager(RecyclerView recyclerView, LayoutInflater inflater) {
        tabAdapter.setClickCb(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                mImmersePremiumViewpager.setCurrentItem(integer);
                return null;
            }
        });

        recyclerView.setAdapter(tabAdapter);
        mImmersePremiumViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabAdapter.selectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With three pages, a limit of three on each side keeps all child fragments instantiated
        // while switching tabs.
        mImmersePremiumViewpager.setOffscreenPageLimit(3);
    }

    private void showErrorDialog() {

        // The dialog needs an attached fragment and a bound view; mLoadingLayout being null means
        // the view was already unbound.
        if (!isAdded() || isRemoving() || mLoadingLayout == null) {
            return;
        }

        Context context = getContext();

        if (context == null) {
            return;
        }

        mLoadingLayout.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(context, R.style.HC_Dialog_AlertDialog));
        builder.setTitle("");
        builder.setCancelable(false);
        builder.setMessage(R.string.syncronize_network_error);
        // Retrying dismisses the dialog and restarts the full foreground download, which makes the
        // loading bar visible again.
        builder.setPositiveButton(R.string.common_try_again, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                errorDialog.dismiss();
                loadDataFromNetwork();
            }
        });
        // Kept in a field so onDestroyView can dismiss a dialog still on screen when the view goes
        // away.
        errorDialog = builder.create();
        if (isAdded() && !isRemoving()) {
            errorDialog.show();
            // AlertDialog creates its buttons only when it is shown, so the positive button colour
            // can be set only after show.
            errorDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.fc6));
        }
    }

    /**
     * Shows the loading bar, saves the user sync time for the course before the pull starts, then
     * pulls with silentCallback as the first listener and loadCallback as the last.
     */
    private void loadDataFromNetwork() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        userBusiness.saveUserSyncTime(courseId);
        UserDataSync userDataSync = new UserDataSync(MainApplication.getContext(), courseId);
        userDataSync.pullData(silentCallback, null, loadCallback);
    }

    /**
     * Reached from loadData and from several download and plan callbacks; repeated calls are
     * harmless because setupTabsAndPages returns early once content exists.
     */
    private void showContent() {
        updateLocalCache();
        setupTabsAndPages();
    }

    private void setupTabsAndPages() {
        // Each later showContent call from a resume or a callback is a no-op until onDestroyView
        // clears contentLoaded.
        if (contentLoaded) {
            return;
        }
        contentLoaded = true;

        mAppbarLayout.setVisibility(View.VISIBLE);
        mImmersePremiumViewpager.setVisibility(View.VISIBLE);

        tabTitles = new ArrayList<>();
        tabTitles.add(R.string.vocab_catalog_tab);
        tabTitles.add(R.string.immerse_starred_tab);
        tabTitles.add(R.string.immerse_review_tab);
        fragments = new ArrayList<>();
        fragments.add(new ImmerseMainPageFragment());
        fragments.add(new ImmerseStarredListFragment());
        fragments.add(new ImmerseReviewFragment());

        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments, true);
        mImmersePremiumViewpager.setAdapter(pagerAdapter);
        boolean rtl = LanguageSettings.isRtl();
        // The strip's own direction is fixed to left-to-right, and right-to-left languages are
        // handled by the layout manager instead: reverseLayout and stackFromEnd are both set from
        // the RTL flag.
        mTabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, rtl);
        layoutManager.setStackFromEnd(rtl);
        mTabLayout.setLayoutManager(layoutManager);
        setupViewPager(mTabLayout, getLayoutInflater());
        // Restores the tab that was selected before the view was recreated (0 by default), without
        // the page scroll animation.
        mImmersePremiumViewpager.setCurrentItem(tabAdapter.getCurrentSelect(), false);
    }

    private void initView() {
        // The cast requires the header spacer's parent to be a LinearLayout; the spacer is resized
        // to the status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderStep.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight();
        mHeaderStep.setLayoutParams(layoutParams);
        hasPremium = AuthHelper.isLifetimeMemberSafe(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_immerse, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The product id is read once per view, so a change of product takes effect only when the
        // view is created again.
        courseId = ImmerseLanguageUtils.getCurrentProduct(getContext());
        userBusiness = new ImmerseLocalStore(getContext());
        syncManager = new WordDataManager(getContext());

        // Both stay hidden until setupTabsAndPages makes them visible.
        mAppbarLayout.setVisibility(View.GONE);
        mImmersePremiumViewpager.setVisibility(View.GONE);

        if (savedInstanceState != null) {
            // Restores the tab index written by onSaveInstanceState under the same key, or 0 if
            // none was saved.
            int currentSelect = savedInstanceState.getInt("KEY_CURRENT_SELECT", 0);
            tabAdapter.setCurrentSelect(currentSelect);
        }

        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed before the views are unbound so it does not outlive the view it
        // belongs to.
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        unbinder.unbind();
        // Resetting these flags makes the next view rerun initView, re-read membership and rebuild
        // the tabs and pages.
        viewInitialized = false;
        hasPremium = false;
        contentLoaded = false;
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop, when the fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImmerseKeyPointsReviewNumEvent(ReviewCountEvent event) {
        // update tabItem dot
        int num = event.getNum();
        if (isAdded() && !isRemoving()) {
            if (tabAdapter != null) {
                tabAdapter.setRedDot(num);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tabAdapter != null) {
            outState.putInt("KEY_CURRENT_SELECT", tabAdapter.getCurrentSelect());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is matched by unregister in onStop, so events posted while the fragment is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.header_loading_layout)
    public void onViewClicked() {
    }
}
