/*
 * Lists the question titles of one FAQ category passed in the launching intent, opens a question
 * screen when a row is tapped, and offers a floating feedback button. The category arrives as a
 * serialized extra. Its item list feeds the adapter and is indexed again on click, so both use the
 * same order. After the first layout pass, the button's measured width sets how far it slides. The
 * scroll direction in the NestedScrollView then drives animateFeedbackButton to slide the button
 * aside or back. Tapping the button opens the feedback screen with the category id.
 */
package com.teltatro.profile.activity;

import com.teltatro.data.business.FaqModels.FaqCategory;
import com.teltatro.data.business.FaqModels.FaqItem;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.profile.view.StringListAdapter;
import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FAQCategoryDetailActivity extends MainActivity {
    @BindView(R.id.header)
    HeaderBar mHeader;

    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.scrollview)
    NestedScrollView mScrollView;

    @BindView(R.id.scroll_step)
    View mScollStep;

    @BindView(R.id.feedback_btn)
    CardView mFeedbackBtn;

    private StringListAdapter adapter;
    private FaqCategory category;
    private ObjectAnimator feedbackAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_faq_category);
        ButterKnife.bind(this);
        // A missing extra yields null, and the early return then leaves the title, list and every
        // listener unset.
        category = (FaqCategory)getIntent().getSerializableExtra("intent_payload");

        if (category == null) {
            return;
        }
        mHeader.clearStatusBarMargin();

        mHeader.setTitle(category.title);

        adapter = new StringListAdapter(this, true);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);

        List<String> titles = new ArrayList<>();
        // Titles are copied in list order, so adapter position pos maps straight to
        // category.items.get(pos) in the click handler.
        for (FaqItem i : category.items) {
            titles.add(i.title);
        }
        adapter.setData(titles);
        adapter.setOnItemClick(new StringListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                FaqItem i = category.items.get(pos);
                Intent intent = new Intent(FAQCategoryDetailActivity.this, FAQItemActivity.class);
                // The question screen needs both ids and finishes itself if either extra is
                // absent.
                intent.putExtra("intent_l_id", i.id);
                intent.putExtra("intent_payload", category.id);
                startActivity(intent);
            }
        });
        // Measured sizes are zero until the first layout pass, so the sizing and the animator wait
        // for this callback, which unregisters itself so it runs only once.
        mFeedbackBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFeedbackBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int width = mFeedbackBtn.getMeasuredWidth();
                int height = mFeedbackBtn.getMeasuredHeight();

                ViewGroup.LayoutParams p = mScollStep.getLayoutParams();
                // Example: a 60px-tall button, with 100dp equal to 300px, makes the spacer 360px
                // tall.
                p.height = height + ScreenUtils.dpToPx(100.0F);
                mScollStep.setLayoutParams(p);
                // The slide offset is the button width minus 120dp: a 500px-wide button, with
                // 120dp equal to 360px, gives an offset of 140px.
                feedbackAnimator = ViewAnimators.translateX(300, mFeedbackBtn, width - ScreenUtils.dpToPx(120.0F));
                mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // A positive delta (scrolling down) hides the button and a negative one
                        // shows it. A zero delta, such as a horizontal-only change, does nothing.
                        int y = scrollY - oldScrollY;
                        if (y > 0) {
                            animateFeedbackButton(feedbackAnimator, mFeedbackBtn, true, width - ScreenUtils.dpToPx(120.0F));
                        } else if (y < 0) {
                            animateFeedbackButton(feedbackAnimator, mFeedbackBtn,false, width - ScreenUtils.dpToPx(120.0F));
                        }
                    }
                });
            }
        });
        mFeedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFeedback();
            }
        });
    }

    private void openFeedback() {
        Intent intent = new Intent(this, FeedBackActivity.class);
        intent.putExtra("intent_payload", category.id);
        intent.putExtra("intent_about", "question");
        startActivity(intent);
    }

    /**
     * Hiding starts the animator only from rest at translationX 0, and showing reverses it only
     * once the view sits exactly at totalRange, so a running or half-finished slide is never
     * restarted. A null animator, as before the first layout, makes this a no-op.
     */
    private void animateFeedbackButton(ObjectAnimator anim, View v, boolean hide, int totalRange) {
        if (null != anim) {
            if (hide) {
                if (v.getVisibility() == View.VISIBLE && v.getTranslationX() == 0 && !anim.isRunning()) {
                    anim.start();
                }
            } else {
                if (v.getVisibility() == View.VISIBLE && v.getTranslationX() == totalRange && !anim.isRunning()) {
                    anim.reverse();
                }
            }
        }
    }
}
