/*
 * Shows a list of FAQ category titles, using the locally stored list and fetching from the server
 * only when that list is empty or older than three days. onCreate reads the store and the last
 * fetch time, then either calls showCategories directly or goes through loadData. In loadData the
 * FaqCatalogueTask callbacks re-read the store and call showCategories, and wherever there is no
 * list to show the activity finishes with a toast. The items field is shared by all these paths
 * and by the row click handler, which opens the detail screen for the tapped category. A floating
 * feedback card slides sideways while the list scrolls down and comes back when it scrolls up.
 */
package com.teltatro.profile.activity;

import com.teltatro.data.business.FaqModels.FaqCategory;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.AppPreferences;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.business.LocalDataStore;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.profile.view.StringListAdapter;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.FaqCatalogueTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.views.widgets.HCProgressBar;

import java.util.ArrayList;
import java.util.List;

public class FAQCategoryActivity extends MainActivity {

    @BindView(R.id.header)
    HeaderBar mHeader;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.loading)
    HCProgressBar mLoading;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.feedback_btn)
    CardView mFeedbackBtn;
    @BindView(R.id.scroll_step)
    View mScollStep;

    /**
     * Built once, after the first layout pass, because its distance depends on the card's measured
     * width. It is null until then, which animateFeedbackVisibility allows for.
     */
    private ObjectAnimator feedbackAnimator;

    private StringListAdapter categoryAdapter;
    /**
     * categoryAdapter gets its titles from this list in the same order, so an adapter position is
     * also an index into it.
     */
    private List<FaqCategory> items;
    private LocalDataStore dataManager;

    /**
     * When offline, an earlier non-empty list is shown again; with no such list the screen closes
     * with a network toast. When online, the request runs for the current app language.
     */
    private void loadData() {
        if (!HttpRequest.isNetworkAvailable(this)) {
            if (CollectionUtils.isNotEmptyCollection(items)) {
                showCategories();
            } else {
                finish();
                ToastHelper.createResToast(this, R.string.check_network_tip, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        BaseRequestTask task = new FaqCatalogueTask(this);
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {
                setLoadingVisible(true);
            }

            @Override
            public void onTokenInvalid() {

            }

            // Any non-null list is shown again here, including an empty one.
            @Override
            public void onNetworkNotAvailable() {
                setLoadingVisible(false);
                if (items != null) {
                    showCategories();
                } else {
                    finish();
                    ToastHelper.createResToast(FAQCategoryActivity.this, R.string.check_network_tip, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                setLoadingVisible(false);
                // On success the list is re-read from LocalDataStore for the current language
                // instead of being taken from result, so the screen shows whatever the store holds
                // after the task.
                if (BaseRequestTask.isSuccess(result)) {
                    items = dataManager.getFaqCategories(LanguageUtils.getAppCurrentLanguage());
                    showCategories();
                } else {
                    if (items != null) {
                        showCategories();
                    } else {
                        finish();
                        ToastHelper.createResToast(FAQCategoryActivity.this, R.string.check_network_tip, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        task.startTask(LanguageUtils.getAppCurrentLanguage());
    }

    /**
     * Bound to the loading view. The body is empty, so a tap there runs nothing.
     */
    @OnClick(R.id.loading)
    public void onViewClicked() {

    }

    private void openFeedback() {
        Intent i = new Intent(this, FeedBackActivity.class);
        i.putExtra("intent_about", "question");
        startActivity(i);
    }

    /**
     * Works in seconds, since now is the millisecond clock divided by 1000. The limit 60*60*24*3
     * is 259200 seconds, or three days. Example: with fetchTime 1000 and now 260201, 1000 + 259200
     * = 260200 is less than 260201, so the list is expired. A fetchTime later than now also counts
     * as expired.
     */
    private boolean isFetchExpired(long fetchTime) {
        long now = System.currentTimeMillis() / 1000;
        if ((fetchTime + 60 * 60 * 24 * 3) < now || fetchTime > now) {
            return true;
        }
        return false;
    }

    /**
     * Also called on the cached paths, so it hides the loading bar itself. A null list closes the
     * screen with an http_failed toast.
     */
    private void showCategories() {
        setLoadingVisible(false);
        if (items == null) {
            finish();
            ToastHelper.createResToast(FAQCategoryActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
            return;
        }

        List<String> cats = new ArrayList<>();
        for (FaqCategory t : items) {
            cats.add(t.title);
        }

        categoryAdapter.setData(cats);
        // The listener reads items when a row is tapped, not when it is set, so if items is
        // reassigned later, a position opens the category from the new list.
        categoryAdapter.setOnItemClick(new StringListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                FaqCategory item = items.get(pos);
                Intent i = new Intent(FAQCategoryActivity.this, FAQCategoryDetailActivity.class);
                i.putExtra("intent_payload", item);
                startActivity(i);
            }
        });
    }

    private void setLoadingVisible(boolean visible) {
        mLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns at once if the animator is null or the card is not VISIBLE. Hiding starts the
     * animator only from rest at translation 0, and showing reverses it only from targetX. A card
     * already animating or caught part way is left alone, so repeated scroll events do not restart
     * the slide.
     */
    private void animateFeedbackVisibility(@Nullable ObjectAnimator animator, View view, boolean isHiding, int targetX) {
        if (animator == null) {
            return;
        }
        if (isHiding) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view.getTranslationX() == 0 && !animator.isRunning()) {
                animator.start();
            }
        } else {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view.getTranslationX() == targetX && !animator.isRunning()) {
                animator.reverse();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_faq_category);
        ButterKnife.bind(this);
        mHeader.setTitle(R.string.settings_faq);

        categoryAdapter = new StringListAdapter(this, false);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(categoryAdapter);
        dataManager = new LocalDataStore(this);
        items = dataManager.getFaqCategories(LanguageUtils.getAppCurrentLanguage());
        // The fetch time is stored per language, matching the language used to read items just
        // above.
        long fetchTime = AppPreferences.getInstanceWithContext(this).getFaqCategoryUpdateTime(LanguageUtils.getAppCurrentLanguage());
        // A fresh, non-empty cache skips the network. An empty, missing or stale cache goes
        // through loadData, which still falls back to the stale list when offline.
        if (CollectionUtils.isNotEmptyCollection(items) && !isFetchExpired(fetchTime)) {
            showCategories();
        } else {
            loadData();
        }

        mFeedbackBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the sizing below runs once, on the first layout pass, when the
                // card's measured size is known.
                mFeedbackBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = mFeedbackBtn.getMeasuredWidth();
                int height = mFeedbackBtn.getMeasuredHeight();

                ViewGroup.LayoutParams params  = mScollStep.getLayoutParams();
                // The scroll_step spacer is set to the card's height plus 60 dp. For example, a
                // 150 px card where 60 dp is 120 px gives 270 px.
                params.height = height + ScreenUtils.dpToPx(60);
                mScollStep.setLayoutParams(params);

                // The offset is the card width less 120 dp: a 600 px card where 120 dp is 360 px
                // gets 240. The same expression is passed as targetX below, so the show check
                // compares against this offset.
                feedbackAnimator = ViewAnimators.translateX(300, mFeedbackBtn, width - ScreenUtils.dpToPx(120));

                mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Only the sign of the vertical change matters: a positive value hides the
                        // card, a negative one shows it, and zero does nothing.
                        int dy = scrollY - oldScrollY;
                        if (dy > 0) {
                            animateFeedbackVisibility(feedbackAnimator, mFeedbackBtn, true, width - ScreenUtils.dpToPx(120));
                        } else if (dy < 0) {
                            animateFeedbackVisibility(feedbackAnimator, mFeedbackBtn, false, width - ScreenUtils.dpToPx(120));
                        }
                    }
                });
            }
        });

        mFeedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFeedback();
            }
        });
    }
}
