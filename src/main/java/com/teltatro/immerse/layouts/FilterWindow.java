/*
 * Panel for choosing lesson levels and whether learned items are hidden. setupViews copies the
 * stored selection from ImmerseUtils and builds one toggle label per level; label taps and the
 * switch change only that copy. show slides the panel up. dismiss, reached from the close button
 * or the mask, writes the copy back, tells the listener whether anything differs from what was
 * stored, then slides the panel down and hides it. Both directions reuse one animator and swap its
 * listener each time.
 */
package com.teltatro.immerse.layouts;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCRelativeLayout;

public class FilterWindow extends FrameLayout {

    public interface DismissListener {
        void onDismiss(boolean changed);
    }

    @BindView(R.id.container_layout)
    RCRelativeLayout mContainer;
    @BindView(R.id.main_container)
    FrameLayout mMainContainer;
    @BindView(R.id.hide_learned_verify)
    RelativeLayout mHideLearnLayout;
    @BindView(R.id.switch_hide_learn)
    Switch mSwitchHideLearn;
    @BindView(R.id.level_layout)
    LinearLayout mLevelLayout;
    @BindView(R.id.power_flow_level)
    PowerFlowLayout mFlowLayout;
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.mask)
    View mMask;
    @BindView(R.id.header_layout)
    FrameLayout mHeaderLayout;

    private UserPreferenceStore dataManager;
    private DismissListener dismissListener;
    private boolean hideLearned;

    /**
     * Working copy of the chosen level indices, changed by label taps and written back only in
     * dismiss.
     */
    ArraySet<Integer> selectedLevels = new ArraySet<>();

    ObjectAnimator slideAnimator;

    public FilterWindow(@NonNull Context context) {
        this(context, null);
    }

    public FilterWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_filter_window, this);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * Builds one level label with 15dp right and bottom gaps, in the selected or unselected style
     * from the start.
     */
    private StateLabelText createLevelLabel(String name, boolean selected) {
        StateLabelText label = new StateLabelText(getContext());
        ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        param.bottomMargin = ScreenUtils.dpToPx(15f);
        param.rightMargin = ScreenUtils.dpToPx(15f);
        label.setLayoutParams(param);
        label.applyBold();
        label.setTextSize(ScreenUtils.dpToPx(16f));
        label.setContent(name);
        if (selected) {
            label.setSelectedStyle();
        } else {
            label.setUnselectedStyle();
        }
        return label;
    }

    private void setupViews() {
        dataManager = new UserPreferenceStore();

        selectedLevels.addAll(ImmerseUtils.getImmerseSelectLevel());
        hideLearned = ImmerseUtils.hideLearned;
        // add all level label
        for (int i = 0; i < ImmerseUtils.LESSON_LEVELS.size(); i++) {
            // Each entry is a level index; it picks the name string from LEVEL_NAME_IDS and is
            // stored as the label's tag for the click handler.
            int index = ImmerseUtils.LESSON_LEVELS.get(i);
            final StateLabelText label = createLevelLabel(getResources().getString(ImmerseUtils.LEVEL_NAME_IDS[index]), ImmerseUtils.getImmerseSelectLevel().contains(index));
            label.setTag(index);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    label.toggleSelected();
                    if (label.isSelected()) {
                        // The tag is cast to Integer for add, while remove matches it by equals,
                        // so both calls refer to the same level.
                        selectedLevels.add((Integer)label.getTag());
                    } else {
                        selectedLevels.remove(label.getTag());
                    }
                }
            });
            mFlowLayout.addView(label);
        }

        mSwitchHideLearn.setChecked(hideLearned);
        mSwitchHideLearn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the working flag changes here; the stored one is updated in dismiss.
                hideLearned = isChecked;
            }
        });

        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Moves the container from 300dp below its place to 0 over 300 ms; show plays this forward
        // and dismiss plays it in reverse.
        slideAnimator = ObjectAnimator.ofFloat(mContainer, "TranslationY", ScreenUtils.dpToPx(300f), 0);
        slideAnimator.setDuration(300);
    }

    /**
     * Reports a change when CollectionUtils.isSameSet finds the working levels differ from the
     * stored ones, or when the hide-learned flag differs.
     */
    private boolean hasFilterChanged() {
        boolean levelChanged = !CollectionUtils.isSameSet(selectedLevels, ImmerseUtils.getImmerseSelectLevel());
        boolean hideLearnedChanged = hideLearned != ImmerseUtils.hideLearned;
        return levelChanged || hideLearnedChanged;
    }

    public void dismiss() {
        // Must be computed before the write-back below; afterwards the stored values equal the
        // working ones and the result would always be false.
        boolean changed = hasFilterChanged();
        // A new set is stored, so the stored selection is not the same object as the set this
        // window keeps changing.
        ArraySet<Integer> set = new ArraySet<>();
        set.addAll(selectedLevels);
        ImmerseUtils.setImmerseSelectedLevel(set);
        ImmerseUtils.hideLearned = hideLearned;
        if(dismissListener != null) {
            dismissListener.onDismiss(changed);
        }
        // The mask is hidden at once rather than when the slide ends, so it stops taking taps
        // straight away.
        mMask.setVisibility(GONE);
        // Removes show's listener, so that only the hide listener runs when the reverse slide
        // finishes.
        slideAnimator.removeAllListeners();
        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel and this whole view become GONE only after the slide-down finishes.
                mContainer.setVisibility(GONE);
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Runs from 0 back to 300dp; if the slide-up is still running, it turns around from its
        // current point.
        slideAnimator.reverse();
    }

    /**
     * The view and mask become visible at once, and the container becomes visible when the slide
     * starts.
     */
    public void show() {
        setVisibility(VISIBLE);
        mMask.setVisibility(VISIBLE);

        slideAnimator.removeAllListeners();
        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                 mContainer.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        slideAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the listeners removed, a slide still running at detach no longer hides the view
        // when it ends.
        slideAnimator.removeAllListeners();
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void setDissmissListener(DismissListener callback) {
        this.dismissListener = callback;
    }
}
