/*
 * Runs the immerse lesson home screen, which has two layouts chosen by NetworkUtils.isPremium.
 * Premium users get a tabbed header with a level lesson list (tab 1) and the user's own lessons
 * (tab 2), a banner, swipe-to-refresh and a more-menu popup; other users get a sample list that
 * mixes cached lessons with trial lessons, above a premium-intro card. Lesson lists come from
 * LessonBusiness and DubbingRecordBusiness, which keep local copies, while SyncRecordCache records
 * per product and level whether every page has been fetched and when the level was last synced.
 * Scroll listeners request the next page once the list settles on its last item, and loading flags
 * stop overlapping requests. Every request callback checks isAdded() before touching views, and
 * EventBus events for level, header state and status bar style arrive on the main thread between
 * onCreate and onDestroy.
 */
package com.teltatro.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendavo.Banner.base.BaseBanner;
import com.zendavo.SimpleImageBanner;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.model.bean.immerse.BannerItem;
import com.teltatro.data.model.bean.immerse.FavoriteItem;
import com.teltatro.data.model.bean.immerse.UserFavoriteLesson;
import com.teltatro.data.storage.ImmersePaths;
import com.teltatro.data.cache.SyncRecordCache;
import com.teltatro.event.TitleChangeEvent;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.immerse.ImmerseDialogActivity;
import com.teltatro.immerse.ImmerseLessonActivity;
import com.teltatro.immerse.ImmerseMyWorkListActivity;
import com.teltatro.immerse.ImmerseUserFavoriteListActivity;
import com.teltatro.immerse.WebActivity;
import com.teltatro.immerse.adapter.ImmerseFavoriteAdapter;
import com.teltatro.immerse.adapter.ImmerseItemListener;
import com.teltatro.immerse.adapter.ImmerseViewHolder;
import com.teltatro.immerse.events.HeaderStateEvent;
import com.teltatro.immerse.event.ImmerseLevelEvent;
import com.teltatro.immerse.business.AudioBusiness;
import com.teltatro.immerse.business.BannerBusiness;
import com.teltatro.immerse.business.DubbingRecordBusiness;
import com.teltatro.immerse.business.LessonBusiness;
import com.teltatro.immerse.callback.ImmerseDataCallbacks;
import com.teltatro.immerse.model.AudioEntry;
import com.teltatro.immerse.utils.DubbingFilePaths;
import com.teltatro.immerse.utils.ImmerseHelper;
import com.teltatro.immerse.utils.ImmerseInitState;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.immerse.layouts.ImmerseHomeHeader;
import com.teltatro.immerse.layouts.ImmerseLoadingDialog;
import com.teltatro.premium.PremiumIntroActivity;
import com.teltatro.utils.BitmapUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.network.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImmerseFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields are only usable between those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.main)
    SwipeRefreshLayout mMain;
    @BindView(R.id.header_bar)
    RelativeLayout rlHeader;
    @BindView(R.id.premium_layout)
    FrameLayout mPremiumLayout;
    @BindView(R.id.Immerse_home_header)
    ImmerseHomeHeader mImmerseHomeHeader;
    @BindView(R.id.level_lesson_recycle_view)
    RecyclerView mLevelLessonRecyclerView;
    @BindView(R.id.my_lesson_recycle_view)
    RecyclerView mMyLessonRecyclerView;
    @BindView(R.id.sample_recycle_view)
    RecyclerView mSampleRecyclerView;
    /**
     * All three adapters are created in initRecyclerViews; anything that calls setLessons or
     * notifyDataSetChanged on them must run after it.
     */
    private ImmerseFavoriteAdapter levelLessonAdapter;
    private ImmerseFavoriteAdapter myLessonAdapter;
    private ImmerseFavoriteAdapter sampleLessonAdapter;
    @BindView(R.id.banner)
    SimpleImageBanner mSimpleBanner;
    @BindView(R.id.status_bar_step)
    View mStatusBarStep;
    @BindView(R.id.header_step)
    View mHeaderStep;
    @BindView(R.id.iv_more)
    ImageButton ivMore;
    @BindView(R.id.container_more)
    RelativeLayout rlMore;
    @BindView(R.id.mask)
    View mask;
    /**
     * Built once by buildPopupWindow during onCreateView, shown by showMoreMenu and dismissed by
     * each branch of onClick.
     */
    private PopupWindow morePopupWindow;
    /**
     * Created lazily on first use by showLoadingDialog and dismissed in onDestroy if it was ever
     * created.
     */
    private ImmerseLoadingDialog loadingDialog;
    @BindView(R.id.audio_play_bar)
    ImmerseAudioPlayBar mAudioPlayBar;
    @BindView(R.id.banner_layout)
    CustomByWidthLayout mBannerLayout;
    @BindView(R.id.sample_bg_layout)
    CustomByWidthLayout mSampleBgLayout;
    @BindView(R.id.banner_mask)
    FrameLayout mBannerMask;
    private BannerBusiness bannerBusiness;
    private LessonBusiness lessonBusiness;
    private DubbingRecordBusiness userLessonBusiness;
    private int screenWidth;
    /**
     * The dialog is built once and then reused. Its delete button reads removePosition from this
     * field rather than capturing a method argument, so each reuse acts on the row from the latest
     * long-press.
     */
    private AlertDialog removeLessonDialog;
    private int removePosition;
    @BindView(R.id.sample_title)
    TextView mSampleTitle;
    @BindView(R.id.sample_info)
    TextView mSampleInfo;
    @BindView(R.id.learn_more_btn)
    CardView mLearnMoreBtn;
    @BindView(R.id.sample_slogen)
    TextView mSampleSlogen;

    /**
     * Tab 1 reloads banners and the first page of level lessons; tab 2 reloads banners and the
     * user's lessons from the server. If the user is no longer premium, the spinner is stopped and
     * nothing is requested. The trailing setRefreshing(false) runs for every tab value, including
     * values other than 1 and 2, once the requests have been issued.
     */
    private void setupRefresh() {
        mMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                switch (mImmerseHomeHeader.getTab()) {
                    case 1:
                        if (NetworkUtils.isPremium(getContext())) {
                            bannerBusiness.requestBanners(new ImmerseDataCallbacks.RequestCallback() {
                                @Override
                                public void onError(int state) {
                                    // Callbacks can arrive after the fragment is detached, when
                                    // getContext() and the bound views are no longer valid, so
                                    // every callback checks isAdded() first.
                                    if (!ImmerseFragment2.this.isAdded()) {
                                        return;
                                    }
                                    // If the request fails, the cached banners are shown instead;
                                    // if the cache is empty, the banner keeps whatever it
                                    // currently shows.
                                    List<BannerItem> bannerItems = bannerBusiness.getLocalBannerList();
                                    if (CollectionUtils.isNotEmpty(bannerItems)) {
                                        mSimpleBanner.setSource(bannerItems).startScroll();
                                    }
                                }

                                @Override
                                public void onSuccess(Object results) {
                                    if (!ImmerseFragment2.this.isAdded()) {
                                        return;
                                    }
                                    // The banner is replaced only when BannerBusiness reports the
                                    // new list differs from the current one and is valid, so the
                                    // scroll is not restarted with identical content.
                                    if (!bannerBusiness.isBannerSame()) {
                                        if (bannerBusiness.isBannerValid()) {
                                            List<BannerItem> bannerItems = (List<BannerItem>) results;
                                            mSimpleBanner.setSource(bannerItems).startScroll();
                                        }
                                    }
                                }
                            });
                            // levelRefreshLoading is true while a first-page request is in flight,
                            // so a second pull does not start another one. The banner request
                            // above has already been sent by this point.
                            if (levelRefreshLoading) {
                                return;
                            }
                            fetchLevelLessons(currentLevel);
                        } else {
                            mMain.setRefreshing(false);
                        }
                        break;
                    case 2:
                        if (NetworkUtils.isPremium(getContext())) {
                            bannerBusiness.requestBanners(new ImmerseDataCallbacks.RequestCallback() {
                                @Override
                                public void onError(int state) {
                                    if (!ImmerseFragment2.this.isAdded()) {
                                        return;
                                    }
                                    List<BannerItem> bannerItems = bannerBusiness.getLocalBannerList();
                                    if (CollectionUtils.isNotEmpty(bannerItems)) {
                                        mSimpleBanner.setSource(bannerItems).startScroll();
                                    }
                                }

                                @Override
                                public void onSuccess(Object results) {
                                    if (!ImmerseFragment2.this.isAdded()) {
                                        return;
                                    }
                                    if (!bannerBusiness.isBannerSame()) {
                                        if (bannerBusiness.isBannerValid()) {
                                            List<BannerItem> bannerItems = (List<BannerItem>) results;
                                            mSimpleBanner.setSource(bannerItems).startScroll();
                                        }
                                    }
                                }
                            });
                            loadMyLessonsFromServer();
                        } else {
                            mMain.setRefreshing(false);
                        }
                        break;
                }
                mMain.setRefreshing(false);
            }
        });
    }

    /**
     * Switches only between the level list and the my-lessons list; the sample list is not touched
     * here. Any tab value other than 1 or 2 leaves both lists as they are.
     */
    private void showTab(int tab) {
        switch (tab) {
            case 1:
                mLevelLessonRecyclerView.setVisibility(View.VISIBLE);
                mMyLessonRecyclerView.setVisibility(View.GONE);
                break;
            case 2:
                mMyLessonRecyclerView.setVisibility(View.VISIBLE);
                mLevelLessonRecyclerView.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * ivMore is looked up again here even though ButterKnife has bound it, and its click goes
     * straight to showMoreMenu.
     */
    private void initHeaderBar(View view) {
        ivMore = view.findViewById(R.id.iv_more);
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });

        // The spacer takes the status bar's height so that header content drawn beneath the status
        // bar starts below it.
        ViewGroup.LayoutParams layoutParams = mHeaderStep.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight();
        mHeaderStep.setLayoutParams(layoutParams);
    }

    /**
     * Decodes the drawable resource into a bitmap and tints it with immerse_icon_filled_color, so
     * the popup icons take that colour rather than the drawable's own colours.
     */
    private void setTintedIcon(ImageView imageView, int resId) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), resId);
        int color = getResources().getColor(R.color.immerse_icon_filled_color);
        Bitmap tinted = BitmapUtils.tint(icon, color);
        imageView.setImageBitmap(tinted);
    }

    private void openBannerLink(String url) {
            // open link in the in-app web page on Lollipop and up, otherwise in a browser
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // The URL is passed to WebActivity under the extra key extra_immerse_banner_link.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("extra_immerse_banner_link", url);
                startActivity(intent);
            } else {
                // An ACTION_VIEW intent with the parsed URI lets the system choose an app to open
                // the link.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
    }

    /**
     * Holds the premium result from the last time it was read, in onCreateView or
     * refreshNetworkState; applyNetworkState reads it without reading it again.
     */
    private boolean isOnline = false;
    /**
     * Applies the stored premium flag to the layout. Premium shows the header, banner and premium
     * layout, installs the refresh listener, refreshes the level and my-lesson adapters and
     * restores the selected tab. Otherwise it hides those views, disables swipe-to-refresh, shows
     * the sample list and card, and stores the trial lessons through lessonBusiness.saveLessons.
     */
    private void applyNetworkState() {
        if (isOnline) {
            mImmerseHomeHeader.setVisibility(View.VISIBLE);
            mBannerLayout.setVisibility(View.VISIBLE);
            mPremiumLayout.setVisibility(View.VISIBLE);
            setupRefresh();
        } else {
            mImmerseHomeHeader.setVisibility(View.GONE);
            mPremiumLayout.setVisibility(View.GONE);
            mMain.setEnabled(false);
            mBannerLayout.setVisibility(View.GONE);
        }

        if (isOnline) {
            levelLessonAdapter.notifyDataSetChanged();
            myLessonAdapter.notifyDataSetChanged();
            mSampleRecyclerView.setVisibility(View.GONE);
            mSampleBgLayout.setVisibility(View.GONE);
            rlHeader.setVisibility(View.VISIBLE);
            showTab(mImmerseHomeHeader.getTab());
        } else {
            sampleLessonAdapter.notifyDataSetChanged();
            mSampleRecyclerView.setVisibility(View.VISIBLE);
            mSampleBgLayout.setVisibility(View.VISIBLE);
            rlHeader.setVisibility(View.GONE);
            // Trial lessons are stored through the same saveLessons call that fetched lessons use,
            // and this happens each time the non-premium layout is applied.
            lessonBusiness.saveLessons(ImmerseHelper.getTrialLessons(this.getContext()));
        }
    }

    /**
     * removePosition is written before the dialog is built or reused so that the shared
     * positive-button listener deletes this row.
     */
    private void showRemoveLessonDialog(final int position) {
        removePosition = position;
        if (removeLessonDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("");
            builder.setMessage(R.string.immerse_info_removelesson);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.btn_delete,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {
                        removeLessonDialog.dismiss();
                        removeLesson(removePosition);
                    }
                });
            builder.setNegativeButton(R.string.cancel_string,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        removeLessonDialog.dismiss();
                    }
                });
            removeLessonDialog = builder.create();
        }
        // The dialog may have been built while detached, but it is only shown while the fragment
        // is added.
        if (!isAdded()) {
            return;
        }
        removeLessonDialog.show();
        // AlertDialog.getButton returns the buttons only once the dialog has been shown, so the
        // colours are set after show().
        removeLessonDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
        removeLessonDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
    }

    /**
     * True from a sample page request's onStart until its onError or onSuccess; the sample scroll
     * listener ignores scroll events while it is set.
     */
    private boolean sampleLoading = false;

    /**
     * Fetches the sample page that follows lessonId for this level, unless SyncRecordCache already
     * marks the level as fully loaded; in that case it sets load state 4 straight away. On success
     * the page is appended to the local store with appendLocalLessons, saved, and added to the end
     * of the adapter.
     */
    private void loadMoreSampleLessons(final int level, String lessonId){
        boolean loaded = SyncRecordCache.getInstance(getContext()).isLoadedAll(lessonBusiness.getProductId(), level);
        if (!loaded) {
            lessonBusiness.requestLessons(level, lessonId,
                    new ImmerseDataCallbacks.RequestCallback() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            sampleLoading = true;
                        }

                        @Override
                        public void onError(int state) {
                            super.onError(state);
                            if (!ImmerseFragment2.this.isAdded()) {
                                return;
                            }
                            sampleLoading = false;
                            sampleLessonAdapter.setLoadState(3);
                            // Only error state 1 shows the network-error toast; any other error
                            // state just resets the load state without a message.
                            if (state == 1) {
                                DubbingFilePaths.showToast(getContext(), R.string.common_network_error);
                            }
                        }

                        @Override
                        public void onSuccess(Object results) {
                            if (!ImmerseFragment2.this.isAdded()) {
                                return;
                            }
                            sampleLoading = false;
                            sampleLessonAdapter.setLoadState(3);
                            List<FavoriteItem> moreLessons = (List<FavoriteItem>) results;
                            // a page of fewer than 20 lessons means this level has nothing more to load
                            if(moreLessons.size() >= 20){
                                SyncRecordCache.getInstance(getContext()).setLoadedAll(lessonBusiness.getProductId(),level,false);
                            }else{
                                SyncRecordCache.getInstance(getContext()).setLoadedAll(lessonBusiness.getProductId(),level,true);
                                sampleLessonAdapter.setLoadState(4);
                            }
                            // With 7 lessons, the level is marked as fully loaded, state 4 is set
                            // and the 7 are still appended. With 0 lessons, state 4 is set and the
                            // method returns before anything is stored or added. With 20 or more,
                            // the level stays open for the next scroll.
                            if (moreLessons.size() == 0) {
                                sampleLessonAdapter.setLoadState(4);
                                return;
                            }
                            lessonBusiness.appendLocalLessons(lessonBusiness.getProductId(), level, moreLessons);
                            lessonBusiness.saveLessons(moreLessons);
                            sampleLessonAdapter.addLessons(moreLessons);
                        }
                    });
        } else {
            sampleLoading = false;
            sampleLessonAdapter.setLoadState(4);
        }
    }

    /**
     * Swipe-to-refresh is turned off on every tab click. Tapping tab 1 again while it is already
     * selected shows the loading dialog, and switching to tab 2 loads the user's lessons.
     */
    private void initTabListener(View view) {
        mImmerseHomeHeader.setOnTabClickListener(new ImmerseHomeHeader.OnTabClickListener() {
            @Override
            public void onTabClick(int oldCategory, int newCategory) {
                mMain.setEnabled(false);
                switch (newCategory) {
                    case 1:
                        if (oldCategory == 1) {
                            showLoadingDialog();
                        }
                        showTab(1);
                        break;
                    case 2:
                        showMyLessons();
                        break;
                }
            }
        });
    }

    /**
     * The lesson id is passed to ImmerseLessonActivity under the extra key
     * extra_immerse_lesson_id, the same key the sample list's click handler uses.
     */
    private void openLesson(String lessonId) {
        Intent intent = new Intent(getContext(), ImmerseLessonActivity.class);
        intent.putExtra("extra_immerse_lesson_id", lessonId);
        startActivity(intent);
    }

    /**
     * Reads the premium flag again before applying the same layout changes as applyNetworkState,
     * so a purchase or expiry since the last check takes effect. Later onResume calls and
     * setUserVisibleHint(true) use this method.
     */
    private void refreshNetworkState() {
        isOnline = NetworkUtils.isPremium(getContext());
        if (isOnline) {
            mImmerseHomeHeader.setVisibility(View.VISIBLE);
            mBannerLayout.setVisibility(View.VISIBLE);
            mPremiumLayout.setVisibility(View.VISIBLE);
            setupRefresh();
        } else {
            mImmerseHomeHeader.setVisibility(View.GONE);
            mPremiumLayout.setVisibility(View.GONE);
            mMain.setEnabled(false);
            mBannerLayout.setVisibility(View.GONE);
        }

        if (isOnline) {
            levelLessonAdapter.notifyDataSetChanged();
            myLessonAdapter.notifyDataSetChanged();
            mSampleRecyclerView.setVisibility(View.GONE);
            mSampleBgLayout.setVisibility(View.GONE);
            rlHeader.setVisibility(View.VISIBLE);
            showTab(mImmerseHomeHeader.getTab());
        } else {
            sampleLessonAdapter.notifyDataSetChanged();
            mSampleRecyclerView.setVisibility(View.VISIBLE);
            mSampleBgLayout.setVisibility(View.VISIBLE);
            rlHeader.setVisibility(View.GONE);
            lessonBusiness.saveLessons(ImmerseHelper.getTrialLessons(this.getContext()));
        }
    }

    /**
     * Removes a single lesson from the server by wrapping its id in a one-element list. Only after
     * the server succeeds are the local record and the adapter row at position removed.
     */
    private void removeLesson(final int position) {
        List<String> list = new ArrayList<>();
        final String lessonId = myLessonAdapter.getLessonId(position);
        list.add(lessonId);

        userLessonBusiness.removeMyLessons(list, new ImmerseDataCallbacks.RequestCallback() {
            @Override
            public void onError(int state) {
                if (!ImmerseFragment2.this.isAdded()) {
                    return;
                }
                // State 1 shows the network-error message and state 2 shows the try-again message;
                // any other state is silent.
                switch (state) {
                    case 1:
                        DubbingFilePaths.showToast(getContext(), R.string.common_network_error);
                        break;
                    case 2:
                        DubbingFilePaths.showToast(getContext(), R.string.err_and_try);
                        break;
                }
            }

            @Override
            public void onSuccess(Object results) {
                if (!ImmerseFragment2.this.isAdded()) {
                    return;
                }
                userLessonBusiness.deleteLocalMyLesson(lessonId);
                myLessonAdapter.remove(position);
            }
        });
    }

    /**
     * Shows the cached lessons for this level with the trial lessons inserted at index 1, or the
     * trial lessons alone if nothing is cached. If the cache exists and has not expired, the list
     * is rebuilt from it; otherwise the first page is requested.
     */
    private void loadSampleLessons(int level, String lessonId) {
        sampleLessonAdapter.setLoadState(3);
        List<FavoriteItem> localLessons = lessonBusiness.getLocalLessons(level);
        if(CollectionUtils.isNotEmpty(localLessons)){
            // addAll at index 1 needs a list with at least one element, which isNotEmpty
            // guarantees. For example, cached [A, B, C] with trials [T1, T2] becomes [A, T1, T2,
            // B, C].
            localLessons.addAll(1,ImmerseHelper.getTrialLessons(this.getContext()));
            sampleLessonAdapter.setLessons(localLessons);
        }else {
            sampleLessonAdapter.setLessons(ImmerseHelper.getTrialLessons(this.getContext()));
        }
        if (lessonBusiness.hasLocalLessons(level) && !lessonBusiness.isLocalLessonsExpired(level)) {
            List<FavoriteItem> localLessonities = lessonBusiness.getLocalLessons(level);
            if(CollectionUtils.isNotEmpty(localLessonities)){
                localLessonities.addAll(1,ImmerseHelper.getTrialLessons(this.getContext()));
                sampleLessonAdapter.setLessons(localLessonities);
            }
        }else {
            // The onStart override below leaves sampleLoading untouched, so scroll-triggered
            // paging is not blocked while this first page loads.
            lessonBusiness.requestLessons(level, lessonId,
                new ImmerseDataCallbacks.RequestCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(int state) {
                        if (!ImmerseFragment2.this.isAdded()) {
                            return;
                        }
                        sampleLessonAdapter.setLoadState(3);
                        // On failure the list is rebuilt from the cache, using the same
                        // trial-insertion rule as above, so the screen still shows something.
                        List<FavoriteItem> lessons = lessonBusiness.getLocalLessons(level);
                        if(CollectionUtils.isNotEmpty(lessons)){
                            lessons.addAll(1,ImmerseHelper.getTrialLessons(getContext()));
                            sampleLessonAdapter.setLessons(lessons);
                        }else {
                            sampleLessonAdapter.setLessons(ImmerseHelper.getTrialLessons(getContext()));
                        }

                        if (state == 1) {
                            DubbingFilePaths.showToast(getContext(), R.string.common_network_error);
                        }
                    }

                    @Override
                    public void onSuccess(Object results) {
                        if (!ImmerseFragment2.this.isAdded()) {
                            return;
                        }
                        sampleLessonAdapter.setLoadState(3);
                        List<FavoriteItem> moreLessons = (List<FavoriteItem>) results;
                        // a page of fewer than 20 lessons means this level has nothing more to load
                        if(moreLessons.size() >= 20){
                            SyncRecordCache.getInstance(getContext()).setLoadedAll(lessonBusiness.getProductId(),level,false);
                        }else{
                            SyncRecordCache.getInstance(getContext()).setLoadedAll(lessonBusiness.getProductId(),level,true);
                            sampleLessonAdapter.setLoadState(4);
                        }
                        // The sync time is stamped on every successful first-page fetch;
                        // isLocalLessonsExpired uses it to decide whether the next load can skip
                        // the request.
                        SyncRecordCache.getInstance(getContext()).setSyncTime(lessonBusiness.getProductId(),level,System.currentTimeMillis());
                        if (moreLessons.size() == 0) {
                            // An empty first page passes null to the adapter, which replaces the
                            // list, including the trial lessons shown before the request.
                            sampleLessonAdapter.setLessons(null);
                            return;
                        }
                        // saveLocalLessons replaces the cached list for the level, whereas the
                        // paging paths extend it with appendLocalLessons.
                        lessonBusiness.saveLocalLessons(lessonBusiness.getProductId(), level, moreLessons);
                        lessonBusiness.saveLessons(moreLessons);
                        //添加试听
                        List<FavoriteItem> lessons = moreLessons;
                        lessons.addAll(1,ImmerseHelper.getTrialLessons(getContext()));
                        sampleLessonAdapter.setLessons(lessons);
                    }
                });
        }

    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager because a layout manager can be attached
     * to only one RecyclerView. The adapters start with empty lists, and listeners are set before
     * the adapters are attached at the end.
     */
    private void initRecyclerViews(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mLevelLessonRecyclerView.setLayoutManager(linearLayoutManager);
        mLevelLessonRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mSampleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSampleRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mMyLessonRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMyLessonRecyclerView.setItemAnimator(new DefaultItemAnimator());

        levelLessonAdapter = new ImmerseFavoriteAdapter(new ArrayList<FavoriteItem>(), getContext());
        myLessonAdapter = new ImmerseFavoriteAdapter(new ArrayList<FavoriteItem>(), getContext());
        sampleLessonAdapter = new ImmerseFavoriteAdapter(new ArrayList<FavoriteItem>(),getContext());

        sampleLessonAdapter.setLoadMoreView(R.layout.item_load_more_footview, mSampleRecyclerView,4);
        // The header height is 280 dp converted to pixels plus the status bar height; if
        // dpToPx(280) gives 840 and the status bar is 72 px, the adapter receives 912.
        int headerHeight = ScreenUtils.dpToPx(280.0F) + ScreenUtils.getStatusBarHeight();
        sampleLessonAdapter.setHeaderHeight(headerHeight);
        sampleLessonAdapter.setOnItemClickListener(new ImmerseItemListener.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, ImmerseViewHolder holder) {
                // Free lessons open directly by id. Other lessons open ImmerseDialogActivity with
                // the cover URL, title and intro as extras. A null item at this position is
                // ignored.
                FavoriteItem i = sampleLessonAdapter.getLesson(position);
                if(i != null){
                    if(i.is_free){
                        String lessonId = sampleLessonAdapter.getLessonId(position);
                        if (!TextUtils.isEmpty(lessonId)) {
                            Intent intent = new Intent(getContext(), ImmerseLessonActivity.class);
                            intent.putExtra("extra_immerse_lesson_id", lessonId);
                            startActivity(intent);
                        }
                    }else {
                        Intent intent = new Intent(getContext(), ImmerseDialogActivity.class);
                        intent.putExtra("cover_url",i.thumb_url);
                        intent.putExtra("title",i.title);
                        intent.putExtra("description",i.intro);
                        startActivity(intent);
                    }
                }
            }
        });

        // Paging for the sample list: onScrolled records the last visible position, and when
        // scrolling stops on the adapter's final item the next page is requested. For example,
        // with getItemCount() of 23, stopping with position 22 visible triggers a load.
        mSampleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(sampleLoading){
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == sampleLessonAdapter.getItemCount()) {
                    sampleLessonAdapter.setLoadState(1);
                    // Uses getLastLessonIdFilterFreeLesson as the page cursor, whereas the level
                    // list uses getLastLessonId.
                    String lessonId = sampleLessonAdapter.getLastLessonIdFilterFreeLesson();
                    loadMoreSampleLessons(currentLevel,lessonId);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // lastVisiblePosition is a single field written by both this listener and the
                // level list's listener, so it holds the value from whichever list scrolled last.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        // Same paging pattern for the level list, gated by levelLessonsLoading and loading through
        // loadLevelLessonPage.
        mLevelLessonRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(levelLessonsLoading){
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == levelLessonAdapter.getItemCount()) {
                    levelLessonAdapter.setLoadState(1);
                    String jumpLessonId = levelLessonAdapter.getLastLessonId();
                    loadLevelLessonPage(currentLevel,jumpLessonId);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        levelLessonAdapter.setLoadMoreView(R.layout.item_load_more_footview, mLevelLessonRecyclerView,4);

        levelLessonAdapter.setOnItemClickListener(new ImmerseItemListener.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, ImmerseViewHolder holder) {
                String lessonId = levelLessonAdapter.getLessonId(position);
                if (!TextUtils.isEmpty(lessonId)) {
                    openLesson(lessonId);
                }
            }
        });

        // Long-press removal is wired only on the my-lessons list.
        myLessonAdapter.setOnItemLongClickListener(new ImmerseItemListener.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, View view, ImmerseViewHolder holder) {
                showRemoveLessonDialog(position);
            }
        });

        myLessonAdapter.setOnItemClickListener(new ImmerseItemListener.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, ImmerseViewHolder holder) {
                String lessonId = myLessonAdapter.getLessonId(position);
                if (!TextUtils.isEmpty(lessonId)) {
                    openLesson(lessonId);
                }
            }
        });

        mLevelLessonRecyclerView.setAdapter(levelLessonAdapter);
        mMyLessonRecyclerView.setAdapter(myLessonAdapter);
        mSampleRecyclerView.setAdapter(sampleLessonAdapter);
    }

    /**
     * The dialog is built even if the fragment is detached, but it is shown only while the
     * fragment is added.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            ImmerseLoadingDialog.Builder builder = new ImmerseLoadingDialog.Builder(getContext());
            loadingDialog = builder.build();
        }
        if (!isAdded()) {
            return;
        }
        loadingDialog.show();
    }

    /**
     * The level whose lessons the level list shows. It is set from
     * DubbingFilePaths.getImmerseLevel in onCreateView, from ImmerseLevelEvent, and reset to 0
     * when needResetLevel is set; pull-to-refresh and both paging listeners read it.
     */
    private int currentLevel = 0;

    /**
     * Requests the first page (null cursor) without checking the cache. Pull-to-refresh uses it,
     * and so does the level event when the cache is missing or expired. On success it updates the
     * fully-loaded flag and sync time, replaces the cached list and shows the page; on error it
     * shows the cache.
     */
    private void fetchLevelLessons(final int level) {
        lessonBusiness.requestLessons(level, null,
                new ImmerseDataCallbacks.RequestCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        levelRefreshLoading = true;
                        mMain.setRefreshing(true);
                    }

                    @Override
                    public void onError(int state) {
                        super.onError(state);
                        if (!ImmerseFragment2.this.isAdded()) {
                            return;
                        }
                        levelRefreshLoading = false;
                        mMain.setRefreshing(false);
                        levelLessonAdapter.setLoadState(3);
                        List<FavoriteItem> tempLN = lessonBusiness.getLocalLessons(level);
                        levelLessonAdapter.setLessons(tempLN);
                        if (state == 1) {
                            DubbingFilePaths.showToast(getContext(), R.string.common_network_error);
                        }
                    }

                    @Override
                    public void onSuccess(Object results) {
                        if (!ImmerseFragment2.this.isAdded()) {
                            return;
                        }
                        levelRefreshLoading = false;
                        mMain.setRefreshing(false);
                        levelLessonAdapter.setLoadState(3);
                        List<FavoriteItem> lessons = (List<FavoriteItem>) results;
                        // A first page of 20 or more leaves the level open for paging; fewer marks
                        // it fully loaded, so scrolling to the end will not request again.
                        if(lessons.size() >= 20){
                            SyncRecordCache.getInstance(getContext()).setLoadedAll(lessonBusiness.getProductId(),level,false);
                        }else{
                            SyncRecordCache.getInstance(getContext()).setLoadedAll(lessonBusiness.getProductId(),level,true);
                        }
                        SyncRecordCache.getInstance(getContext()).setSyncTime(lessonBusiness.getProductId(),level,System.currentTimeMillis());
                        if (lessons.size() == 0) {
                            levelLessonAdapter.setLessons(null);
                            return;
                        }
                        lessonBusiness.saveLocalLessons(lessonBusiness.getProductId(), level, lessons);
                        lessonBusiness.saveLessons(lessons);
                        levelLessonAdapter.setLessons(lessons);
                    }
                });
    }

    /**
     * Shows the cached lessons at once, then either keeps them if the cache is present and not
     * expired, or requests a page after firstLessonId. The callbacks match fetchLevelLessons apart
     * from the cursor.
     */
    private void refreshLevelLessons(final int level, String firstLessonId) {
        mMain.setRefreshing(false);
        levelLessonAdapter.setLoadState(3);
        List<FavoriteItem> lessons = lessonBusiness.getLocalLessons(level);
        levelLessonAdapter.setLessons(lessons);

        if (lessonBusiness.hasLocalLessons(level) && !lessonBusiness.isLocalLessonsExpired(level)) {
            levelRefreshLoading = false;
            mMain.setRefreshing(false);
            levelLessonAdapter.setLoadState(3);
            List<FavoriteItem> tempLN = lessonBusiness.getLocalLessons(level);
            levelLessonAdapter.setLessons(tempLN);
        } else {
            lessonBusiness.requestLessons(level, firstLessonId,
                    new ImmerseDataCallbacks.RequestCallback() {
                        @Override
                        public void onStart() {
                            levelRefreshLoading = true;
                            mMain.setRefreshing(true);
                        }

                        @Override
                        public void onError(int state) {
                            super.onError(state);
                            if (!ImmerseFragment2.this.isAdded()) {
                                return;
                            }
                            levelRefreshLoading = false;
                            mMain.setRefreshing(false);
                            levelLessonAdapter.setLoadState(3);
                            List<FavoriteItem> tempLN = lessonBusiness.getLocalLessons(level);
                            levelLessonAdapter.setLessons(tempLN);
                            if (state == 1) {
                                DubbingFilePaths.showToast(getContext(), R.string.common_network_error);
                            }
                        }

                        @Override
                        public void onSuccess(Object results) {
                            if (!ImmerseFragment2.this.isAdded()) {
                                return;
                            }
                            levelRefreshLoading = false;
                            mMain.setRefreshing(false);
                            levelLessonAdapter.setLoadState(3);
                            List<FavoriteItem> lessons = (List<FavoriteItem>) results;
                            if(lessons.size() >= 20){
                                SyncRecordCache.getInstance(getContext()).setLoadedAll(lessonBusiness.getProductId(),level,false);
                            }else{
                                SyncRecordCache.getInstance(getContext()).setLoadedAll(lessonBusiness.getProductId(),level,true);
                            }
                            SyncRecordCache.getInstance(getContext()).setSyncTime(lessonBusiness.getProductId(),level,System.currentTimeMillis());
                            if (lessons.size() == 0) {
                                levelLessonAdapter.setLessons(null);
                                return;
                            }
                            lessonBusiness.saveLocalLessons(lessonBusiness.getProductId(), level, lessons);
                            lessonBusiness.saveLessons(lessons);
                            levelLessonAdapter.setLessons(lessons);
                        }
                    });
        }
    }

    private void initMoreButton(View view) {
        rlMore.setOnClickListener(this);
    }

    /**
     * Makes tab 2's list visible and fills it from the local copy, syncing with the server if
     * needed.
     */
    private void showMyLessons() {
        showTab(2);
        loadMyLessonList();
    }

    /**
     * Requests lesson progress only if it has never been synced or the last sync has expired.
     * Progress is saved and the sync time stamped only on success, so a failure leaves the next
     * check to try again.
     */
    private void syncUserProgress() {
        boolean needSync = (!userLessonBusiness.isProgressSynced() || userLessonBusiness.isProgressExpired());
        if (needSync) {
            userLessonBusiness.requestLessonProgress(new ImmerseDataCallbacks.RequestCallback() {
                @Override
                public void onError(int state) {
                    if (!ImmerseFragment2.this.isAdded()) {
                        return;
                    }
                    super.onError(state);
                }

                @Override
                public void onSuccess(Object data) {
                    if (!ImmerseFragment2.this.isAdded()) {
                        return;
                    }
                    Map<String, Float> progresses = (Map<String, Float>) data;
                    userLessonBusiness.saveLessonProgress(progresses, null);
                    userLessonBusiness.setUserLessonProgressSynctime(System.currentTimeMillis());
                }
            });
        }
    }

    /**
     * Same never-synced-or-expired rule for favourites. Errors are ignored, so the sync time is
     * only stamped after a successful save.
     */
    private void syncFavorites() {
        boolean needSync = (!userLessonBusiness.isFavoriteSynced() || userLessonBusiness.isFavoriteExpired());
        if (needSync) {
            userLessonBusiness.requestFavoriteLessons(new ImmerseDataCallbacks.RequestCallback() {
                @Override
                public void onError(int state) {
                }

                @Override
                public void onSuccess(Object data) {
                    if (!ImmerseFragment2.this.isAdded()) {
                        return;
                    }
                    List<UserFavoriteLesson> favorites = (List<UserFavoriteLesson>) data;
                    userLessonBusiness.saveFavoriteLessons(favorites);
                    userLessonBusiness.setUserFavoriteLessonSynctime(System.currentTimeMillis());
                }
            });
        }
    }

    /**
     * Background sync of the user's lessons at creation. Unlike loadMyLessonsFromServer, it does
     * not touch the adapter or the spinner.
     */
    private void syncMyLessons() {
        boolean needSync = (!userLessonBusiness.isMyLessonSynced() || userLessonBusiness.isMyLessonExpired());

        if (needSync) {
            userLessonBusiness.requestMyLessons(new ImmerseDataCallbacks.RequestCallback() {
                @Override
                public void onError(int state) {
                }

                @Override
                public void onSuccess(Object data) {
                    if (!ImmerseFragment2.this.isAdded()) {
                        return;
                    }
                    List<UserFavoriteLesson> lessons = (List<UserFavoriteLesson>) data;
                    userLessonBusiness.saveMyLessons(lessons);
                    userLessonBusiness.setUserMyLessonSynctime(System.currentTimeMillis());
                }
            });
        }
    }

    /**
     * Shows the local copy of the user's lessons straight away. It goes to the server when they
     * have never been synced or the sync has expired; otherwise it reads the local copy again.
     */
    private void loadMyLessonList() {
        mMain.setRefreshing(false);
        showTab(2);
        List<UserFavoriteLesson> lessons = userLessonBusiness.getLocalMyLessons(getContext());
        List<FavoriteItem> favoriteLessons = userLessonBusiness.toLessonItems(lessons);
        myLessonAdapter.setLessons(favoriteLessons);

        if (!userLessonBusiness.isMyLessonSynced()) {
            loadMyLessonsFromServer();
        } else {
            if (!userLessonBusiness.isMyLessonExpired()) {
                mMain.setRefreshing(false);

                lessons = userLessonBusiness.getLocalMyLessons(getContext());
                showTab(2);
                favoriteLessons = userLessonBusiness.toLessonItems(lessons);
                myLessonAdapter.setLessons(favoriteLessons);
            } else {
                loadMyLessonsFromServer();
            }
        }
    }

    /**
     * Always goes to the server. On success it shows the result before saving it and stamping the
     * sync time; on failure it falls back to the local copy.
     */
    private void loadMyLessonsFromServer() {
        userLessonBusiness.requestMyLessons(new ImmerseDataCallbacks.RequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
                mMain.setRefreshing(true);
            }

            @Override
            public void onError(int state) {
                if (!ImmerseFragment2.this.isAdded()) {
                    return;
                }
                mMain.setRefreshing(false);

                if (state == 1) {
                    DubbingFilePaths.showToast(getContext(), R.string.common_network_error);
                }

                List<UserFavoriteLesson> lessons = userLessonBusiness.getLocalMyLessons(getContext());
                List<FavoriteItem> favoriteLessons = userLessonBusiness.toLessonItems(lessons);
                myLessonAdapter.setLessons(favoriteLessons);
                showTab(2);
            }

            @Override
            public void onSuccess(Object data) {
                if (!ImmerseFragment2.this.isAdded()) {
                    return;
                }
                mMain.setRefreshing(false);
                List<UserFavoriteLesson> lessons = (List<UserFavoriteLesson>) data;
                List<FavoriteItem> favoriteLessons = userLessonBusiness.toLessonItems(lessons);
                myLessonAdapter.setLessons(favoriteLessons);
                showTab(2);

                userLessonBusiness.saveMyLessons(lessons);
                userLessonBusiness.setUserMyLessonSynctime(System.currentTimeMillis());
            }
        });
    }

    private void checkTokenValid() {
        try {
            // keeps the IOException handler valid for the compiler
            if (false) {
                throw (IOException) null;
            }
            // The token and login checks use the application context rather than the fragment's
            // context.
            boolean isTokenError = NetworkUtils.isTokenError(MainApplication.getContext());

            // The broadcast is sent only when the token is reported as invalid and the user is
            // logged in; a logged-out user with a token error triggers nothing.
            if (isTokenError && NetworkUtils.isLoggedIn(MainApplication.getContext())) {
                broadcastTokenInvalid();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an implicit broadcast with the action string below and a restart_type extra of 1,
     * using the application context.
     */
    private void broadcastTokenInvalid() {
        Intent intent = new Intent();
        intent.setAction("com.zalsalix.learnchinese.TOKEN_INVALID");
        intent.putExtra("restart_type", 1);
        MainApplication.getContext().sendBroadcast(intent);
    }

    private void openMyWorks() {
        startActivity(new Intent(getContext(), ImmerseMyWorkListActivity.class));
    }

    private void openPremium() {
        // getActivity() returns null once the fragment is detached, so the premium page is opened
        // only while an activity is attached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PremiumIntroActivity.start(activity, true);
        }
    }

    private void openFavorites() {
        startActivity(new Intent(getContext(), ImmerseUserFavoriteListActivity.class));
    }

    /**
     * The mask is shown first; the popup's dismiss listener hides it again, so every dismissal
     * clears it. When rlMore is visible, the popup's x is the screen width minus the popup
     * content's width, which puts its right edge on the screen edge: with a 1080 px screen and 300
     * px content, x is 780.
     */
    private void showMoreMenu() {
        mask.setVisibility(View.VISIBLE);
        if (rlMore.getVisibility() == View.GONE) {
            morePopupWindow.showAtLocation(rlMore, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[2];
            rlMore.getLocationOnScreen(location);
            int popupLeft = ScreenUtils.getScreenWidth() - morePopupWindow.getContentView().getWidth();
            morePopupWindow.showAtLocation(rlMore, Gravity.NO_GRAVITY, popupLeft, 0);
        }
    }

    private void setupMorePopup() {
        buildPopupWindow();
    }

    /**
     * The popup wraps its content in both directions, and the fourth constructor argument makes it
     * focusable. Both menu rows send their clicks to this fragment's onClick, which dismisses the
     * popup before acting.
     */
    private void buildPopupWindow() {
        View contentView = LayoutInflater.from(getContext()).
                inflate(R.layout.layout_immerse_more_popup_window, null);
        morePopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        morePopupWindow.setContentView(contentView);

        ImageView ivFavorite = contentView.findViewById(R.id.iv_favorite);
        ImageView ivMyWork = contentView.findViewById(R.id.iv_my_work);

        // The two icons are tinted at build time, so the popup does not need to recolour them when
        // it is shown.
        setTintedIcon(ivFavorite, R.drawable.icon_immerse_favorite_default);
        setTintedIcon(ivMyWork, R.drawable.icon_immerse_dub);

        (contentView.findViewById(R.id.ll_favorite)).setOnClickListener(this);
        (contentView.findViewById(R.id.ll_my_work)).setOnClickListener(this);


        morePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mask.setVisibility(View.GONE);
            }
        });

        // A transparent ColorDrawable is set as the popup background, so only the inflated layout
        // is visible.
        morePopupWindow.setAnimationStyle(R.style.AnimationFade);
        ColorDrawable draw = new ColorDrawable(Color.TRANSPARENT);
        morePopupWindow.setBackgroundDrawable(draw);
    }

    /**
     * Two flags with different jobs: levelLessonsLoading gates scroll paging of the level list,
     * and levelRefreshLoading gates pull-to-refresh of its first page. Each check looks only at
     * its own flag.
     */
    private boolean levelLessonsLoading  = false;
    private boolean levelRefreshLoading = false;
    /**
     * Fetches the level page that follows lessonId unless the level is already marked fully
     * loaded. An already-loaded level or an empty page sets load state 2; a short page marks the
     * level fully loaded but still appends its lessons. For example, a page of 5 is appended, and
     * the next scroll to the end reaches the else branch.
     */
    public void loadLevelLessonPage(final int level, String lessonId){
        boolean loaded = SyncRecordCache.getInstance(getContext()).isLoadedAll(lessonBusiness.getProductId(), level);
        if(!loaded){
            lessonBusiness.requestLessons(level, lessonId,
                    new ImmerseDataCallbacks.RequestCallback() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            levelLessonsLoading = true;
                        }

                        @Override
                        public void onError(int state) {
                            super.onError(state);
                            if (!ImmerseFragment2.this.isAdded()) {
                                return;
                            }
                            levelLessonsLoading = false;
                            levelLessonAdapter.setLoadState(3);
                            if (state == 1) {
                                DubbingFilePaths.showToast(getContext(), R.string.common_network_error);
                            }
                        }

                        @Override
                        public void onSuccess(Object results) {
                            if (!ImmerseFragment2.this.isAdded()) {
                                return;
                            }
                            levelLessonsLoading = false;
                            mMain.setRefreshing(false);
                            levelLessonAdapter.setLoadState(3);
                            List<FavoriteItem> moreLessons = (List<FavoriteItem>) results;
                            // a page of fewer than 20 lessons means this level has nothing more to load
                            if(moreLessons.size() >= 20){
                                SyncRecordCache.getInstance(getContext()).setLoadedAll(lessonBusiness.getProductId(),level,false);
                            }else{
                                SyncRecordCache.getInstance(getContext()).setLoadedAll(lessonBusiness.getProductId(),level,true);
                            }
                            if (moreLessons.size() == 0) {
                                levelLessonAdapter.setLoadState(2);
                                return;
                            }
                            lessonBusiness.appendLocalLessons(lessonBusiness.getProductId(), level, moreLessons);
                            lessonBusiness.saveLessons(moreLessons);
                            levelLessonAdapter.addLessons(moreLessons);
                        }
                    });
        } else {
            levelLessonsLoading = false;
            levelLessonAdapter.setLoadState(2);
        }

    }


    @Override
    public void onClick(View view) {
        // The premium flag is read fresh on each click, so the favourites and my-works entries
        // lead to the premium intro for a user who is not premium at that moment.
        boolean online = NetworkUtils.isPremium(getContext());
        switch (view.getId()) {
            case R.id.iv_more:
                showMoreMenu();
                break;
            case R.id.ll_favorite:
                morePopupWindow.dismiss();
                    if (online) {
                        openFavorites();
                    } else {
                        openPremium();
                    }
                break;
            case R.id.ll_my_work:
                morePopupWindow.dismiss();
                    if (online) {
                        openMyWorks();
                    } else {
                        openPremium();
                    }
                break;

            // Tapping the mask dismisses the popup, and the dismiss listener then hides the mask.
            case R.id.mask:
                morePopupWindow.dismiss();
                break;
        }
    }

    private boolean viewCreated = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The EventBus subscription lasts from onCreate to onDestroy, and the subscriber methods
        // below are delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    int lastVisiblePosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_immerse2, container, false);
        // Binding must come first, because every step below uses the bound views.
        unbinder = ButterKnife.bind(this, view);

        initHeaderBar(view);
        ImmersePaths.init();
        screenWidth = ScreenUtils.getScreenWidth();

        // The business objects are created before the refresh, paging and sync code below that
        // uses them.
        this.userLessonBusiness = new DubbingRecordBusiness(getContext());
        this.bannerBusiness = new BannerBusiness(getContext());
        this.lessonBusiness = new LessonBusiness(getContext());

        mask.setOnClickListener(this);
        mSimpleBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                BannerItem bannerItem = mSimpleBanner.getItem(position);
                if (!TextUtils.isEmpty(bannerItem.link)) {
                    openBannerLink(bannerItem.link);
                }
            }
        });

        mSampleBgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumIntroActivity.start(getContext(), true);
            }
        });

        ViewGroup.LayoutParams layoutParams = mStatusBarStep.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight();
        mStatusBarStep.setLayoutParams(layoutParams);

        initMoreButton(view);
        initTabListener(view);
        initRecyclerViews(view);
        setupMorePopup();

        // show cached banners, or a blank placeholder banner
        List<BannerItem> bannerItems = bannerBusiness.getLocalBannerList();
        if (CollectionUtils.isNotEmpty(bannerItems)) {
            mSimpleBanner.setSource(bannerItems).startScroll();
        } else {
            List<BannerItem> defaultBanner = new ArrayList<>();
            BannerItem defaultItem = new BannerItem();
            defaultItem.title = "";
            defaultBanner.add(defaultItem);
            mSimpleBanner.setSource(defaultBanner).startScroll();

        }
        bannerBusiness.requestBanners(new ImmerseDataCallbacks.RequestCallback() {
            @Override
            public void onError(int state) {
                if (!ImmerseFragment2.this.isAdded()) {
                    return;
                }
                List<BannerItem> bannerItems = bannerBusiness.getLocalBannerList();
                if (CollectionUtils.isNotEmpty(bannerItems)) {
                    mSimpleBanner.setSource(bannerItems).startScroll();
                }
            }

            @Override
            public void onSuccess(Object results) {
                if (!ImmerseFragment2.this.isAdded()) {
                    return;
                }
                List<BannerItem> bannerItems = (List<BannerItem>) results;
                // On first load, a successful result replaces the banner without the isBannerSame
                // check used by pull-to-refresh.
                mSimpleBanner.setSource(bannerItems).startScroll();
            }
        });

        mMain.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorGreen));

        // When ImmerseInitState reports that initialisation is needed, all local progress,
        // favourites, user lessons and lesson data are cleared, and the state is then marked as
        // initialised so the clear does not repeat on the next creation.
        if (ImmerseInitState.needInit(getContext())) {
            // reset local user and lesson data
            userLessonBusiness.clearLessonProgress();
            userLessonBusiness.clearFavoriteLessons();
            userLessonBusiness.clearMyLessons();

            lessonBusiness.clearLocalData();

            // update init state
            ImmerseInitState.setInitialized(getContext());
        }
        // Premium users get the three background syncs and the tabbed layout, and the selected
        // tab's list is loaded. Other users get the sample layout with level 0 lessons.
        isOnline = NetworkUtils.isPremium(getContext());
        if (isOnline) {
            syncUserProgress();
            syncMyLessons();
            syncFavorites();

            rlHeader.setVisibility(View.VISIBLE);
            mPremiumLayout.setVisibility(View.VISIBLE);
            mBannerLayout.setVisibility(View.VISIBLE);

            mSampleRecyclerView.setVisibility(View.GONE);
            mSampleBgLayout.setVisibility(View.GONE);
            mMain.setEnabled(true);
            setupRefresh();
            mImmerseHomeHeader.setVisibility(View.VISIBLE);
            switch (mImmerseHomeHeader.getTab()) {
                case 1:
                    currentLevel = DubbingFilePaths.getImmerseLevel().value;
                    // The list is emptied before refreshLevelLessons refills it, so lessons from
                    // another level are not left on screen.
                    levelLessonAdapter.setLessons(null);
                    refreshLevelLessons(currentLevel, null);
                    break;
                case 2:
                    loadMyLessonList();
                    break;
            }
        } else {
            mImmerseHomeHeader.setVisibility(View.GONE);
            mPremiumLayout.setVisibility(View.GONE);
            mSampleRecyclerView.setVisibility(View.VISIBLE);
            mSampleBgLayout.setVisibility(View.VISIBLE);
            rlHeader.setVisibility(View.GONE);
            mMain.setEnabled(false);
            mBannerLayout.setVisibility(View.GONE);
            loadSampleLessons(0,null);
        }
        // An empty click listener makes the header clickable, so touches on it are consumed rather
        // than reaching the views beneath.
        rlHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings when the view is destroyed.
        unbinder.unbind();
    }

    /**
     * Switches the level list to the level carried by the event and updates the header's level
     * label. Cached, unexpired lessons are shown without a request; otherwise the first page is
     * fetched. The spinner is started first and stopped again on the cache path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImmerseLevelChangedEvnet(ImmerseLevelEvent e) {
        if (!ImmerseFragment2.this.isAdded()) {
            return;
        }
        mMain.setRefreshing(true);

        currentLevel = e.level.value;
        mImmerseHomeHeader.setLevel(DubbingFilePaths.getLevelByValue(currentLevel));

        if (lessonBusiness.hasLocalLessons(currentLevel) && !lessonBusiness.isLocalLessonsExpired(currentLevel)) {
            mMain.setRefreshing(false);
            levelLessonAdapter.setLoadState(3);
            List<FavoriteItem> lessons = lessonBusiness.getLocalLessons(currentLevel);
            levelLessonAdapter.setLessons(lessons);
        } else {
            fetchLevelLessons(currentLevel);
        }
    }

    /**
     * The refresh-enabled state from the event is applied only while the header is visible, that
     * is in the premium layout, so swipe-to-refresh stays disabled for non-premium users.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLayoutEnableEvent(HeaderStateEvent e) {
        if (e == null) {
            return;
        }
        if (mImmerseHomeHeader.getVisibility() == View.VISIBLE) {
            mMain.setEnabled(e.enabled);
        }
    }


    /**
     * False until the first onResume completes; it separates the first resume, which always runs,
     * from later ones.
     */
    private boolean hasResumed = false;

    /**
     * Later resumes are skipped unless setUserVisibleHint last reported the page as visible. The
     * first resume applies the premium flag read in onCreateView; later ones read it again.
     * needResetLevel reloads level 0 once and then clears the flag, and the audio bar mirrors the
     * current AudioEntry.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hasResumed) {
            if (!userVisible) {
                return;
            }
        }

        Log.d("homepage","immerse:onResume");
        DubbingFilePaths.refreshLevel(getContext());
        checkTokenValid();
        if (hasResumed) {
            refreshNetworkState();
        } else {
            applyNetworkState();
        }

        if (DubbingFilePaths.needResetLevel) {
            currentLevel = 0;
            levelLessonAdapter.setLessons(null);
            refreshLevelLessons(currentLevel, null);
            mImmerseHomeHeader.setVisibility(View.VISIBLE);
            DubbingFilePaths.needResetLevel = false;
        }
        AudioEntry audioEntry = AudioBusiness.getInstance(getContext()).getAudioEntry();
        if (audioEntry != null) {
            mAudioPlayBar.show();
            mAudioPlayBar.setAudioEntry(audioEntry);
        } else {
            mAudioPlayBar.hide();
        }

        hasResumed = true;
    }

    /**
     * Defaults to false, so until setUserVisibleHint(true) arrives, every resume after the first
     * is skipped.
     */
    private boolean userVisible = false;

    /**
     * The hint is stored before anything else, but the refresh work runs only after the first
     * onResume, so a hint delivered before the view exists only records visibility. A visible hint
     * repeats onResume's checks and then reapplies the status bar style.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (hasResumed) {
            if (isVisibleToUser) {
                Log.d("homepage","immerse:setVisible");
                DubbingFilePaths.refreshLevel(getContext());
                checkTokenValid();
                refreshNetworkState();

                if (DubbingFilePaths.needResetLevel) {
                    currentLevel = 0;
                    levelLessonAdapter.setLessons(null);
                    refreshLevelLessons(currentLevel, null);
                    mImmerseHomeHeader.setVisibility(View.VISIBLE);
                    DubbingFilePaths.needResetLevel = false;
                }
                AudioEntry audioEntry = AudioBusiness.getInstance(getContext()).getAudioEntry();
                if (audioEntry != null) {
                    mAudioPlayBar.show();
                    mAudioPlayBar.setAudioEntry(audioEntry);
                } else {
                    mAudioPlayBar.hide();
                }
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Activity activity = ImmerseFragment2.this.getActivity();
                    // Returning here skips only the status bar step; the refreshes above have
                    // already run.
                    if (activity == null) {
                        return;
                    }
                    int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
                    // The light flag is ORed into the existing flags. The other branch replaces
                    // all flags with LAYOUT_STABLE | LAYOUT_FULLSCREEN, which also drops the light
                    // status bar flag.
                    if (immerseFullScreen) {
                        visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    }
                    activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
                }
            }
        }
    }

    /**
     * Records the status bar style from the last TitleChangeEvent for the immerse page, so
     * setUserVisibleHint can apply it again when the page becomes visible.
     */
    private boolean immerseFullScreen = false;

    /**
     * Events for other pages are ignored. The flag update sits inside the API M check, like the
     * only place that reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleChangeEvent(TitleChangeEvent event) {
        Activity activity = getActivity();
        if (activity == null) return;
        if (!event.page.equals("immerse")) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (event.lightStatusBar) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                immerseFullScreen = true;
            } else {
                visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                immerseFullScreen = false;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
        }
    }

}
