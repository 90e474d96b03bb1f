/*
 * Overlay panel that shows a lesson's key points as word and grammar sections built into a
 * vertical container. It slides in from and out to the bottom with a 100 ms transition. show makes
 * the outer view visible before animating the inner coordinator layout in. hide animates the inner
 * layout out and hides the outer view only once the transition ends. showKeyPoints appends to the
 * container without clearing it, and it wires the icon and app bar to hide.
 */
package com.teltatro.immerse.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.teltatro.MainApplication;
import com.teltatro.R;
import app.lesson.model.KeyPoints;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.immerse.utils.ImmerseViewBuilder;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;

public class KeyPointsWindowView extends FrameLayout {

    @BindView(R.id.keypoint_header_step)
    View mKeyPointHeaderStep;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.keypoint_icon)
    FrameLayout mKeypointIcon;
    @BindView(R.id.key_point_container)
    LinearLayout mKeyPointContainer;
    @BindView(R.id.rc_layout)
    LinearLayout mRcLayout;
    @BindView(R.id.keypoint_layout)
    CoordinatorLayout mKeypointLayout;




    public KeyPointsWindowView(Context context) {
        this(context, null);
    }

    public KeyPointsWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyPointsWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.vw_lg_keypoint_window, this, true);
        ButterKnife.bind(this, view);
        // Gives the header step a height of 44dp plus the status bar, e.g. 88 + 48 = 136px at
        // density 2; it runs after bind, because the field is null before that.
        ViewGroup.LayoutParams params = mKeyPointHeaderStep.getLayoutParams();
        params.height = ScreenUtils.dpToPx(44) + ScreenUtils.getStatusBarHeight();
        mKeyPointHeaderStep.setLayoutParams(params);
    }

    public void hide(){
        Transition transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(100);
        transition.addListener(new Transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                // If show() made the inner layout visible again while this slide was running, the
                // outer view is left visible.
                if (mKeypointLayout.getVisibility() == GONE) {
                    setVisibility(View.GONE);
                }
            }
        });
        // The transition must begin before the visibility change so that the change is captured
        // and animated.
        TransitionManager.beginDelayedTransition(this, transition);
        mKeypointLayout.setVisibility(GONE);

    }

    public void show(){
        // The outer view is shown first, so that the slide runs inside a visible parent.
        this.setVisibility(View.VISIBLE);
        Transition transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(100);
        TransitionManager.beginDelayedTransition(this, transition);
        mKeypointLayout.setVisibility(VISIBLE);
    }

    public void showKeyPoints(KeyPoints bean) {
        if (bean == null) {
            return;
        } else {
            // Records whether the word section was added; with no grammars, this decides whether
            // to return early.
            boolean isShowableHeader = false;
            // For the Thai product, words get a 20dp spacer in place of a section header.
            boolean isThai = ImmerseUtils.isThai(
                    ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext()));

            if (CollectionUtils.isNotEmptyCollection(bean.getWords())) {
                if (!isThai) {
                    // The count passed is the size of the word list.
                    ImmerseViewBuilder.addSectionHeader(getContext(), 0,
                            bean.getWords().size(), mKeyPointContainer);
                } else {
                    View space = new View(getContext());
                    space.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(20)));
                    mKeyPointContainer.addView(space);
                }
                ImmerseViewBuilder.addWordViews(getContext(), bean.getWords(), mKeyPointContainer);
                isShowableHeader = true;
            }

            if (CollectionUtils.isNotEmptyCollection(bean.getGrammars())) {
                ImmerseViewBuilder.addSectionHeader(getContext(), 2,
                        bean.getGrammars().size(), mKeyPointContainer);
                ImmerseViewBuilder.addGrammarViews(getContext(), bean.getGrammars(), mKeyPointContainer);
            }else if (!isShowableHeader) {
                return;
            }

            // A 15dp spacer is added after the last section. Each call appends views again, so
            // repeated calls add to the earlier content.
            View space = new View(getContext());
            space.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(15)));
            mKeyPointContainer.addView(space);

            // Tapping either the icon or the app bar slides the panel out through hide().
            mKeypointIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });

            mAppbarLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
        }
    }
}
