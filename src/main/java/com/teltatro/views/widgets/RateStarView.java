/*
 * A five-star rating control that inflates five star images and two hint texts, sizes and spaces
 * the stars from styled attributes, and tints the first score stars filled and the rest empty.
 * Clicking star N sets the score to N, redraws unless updateOnClick was turned off, and reports
 * the score to the optional callback. setStar sets the score from code, clamped to 0..5, and
 * redraws. starViews fixes the star order that both updateStarLayout and refreshStars count along.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.AppResources;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.ViewExtensions.SyncCallbacks;
import com.teltatro.utils.common.ViewAnimators;

import java.util.ArrayList;
import java.util.List;
import prefs.SettingsHolder;

public class RateStarView extends FrameLayout {

    public interface OnStarClickCallBack {
        void onStarClick(int score);
    }


    private Context context;

    private OnStarClickCallBack clickCallback;

    private int starSpacing;
    private int edgeMargin;
    private int starSize;

    private int filledColor;
    private int emptyColor;

    /**
     * Number of filled stars. refreshStars fills stars 1..score, so any value above 5 fills all
     * five and any value below 1 fills none.
     */
    private int score;
    /**
     * When false, clicks still change the score and notify the callback, but the tints stay
     * unchanged.
     */
    private boolean updateOnClick = true;


    @BindView(R.id.score_1)
    ImageView mScore1;
    @BindView(R.id.score_2)
    ImageView mScore2;
    @BindView(R.id.score_3)
    ImageView mScore3;
    @BindView(R.id.score_4)
    ImageView mScore4;
    @BindView(R.id.score_5)
    ImageView mScore5;
    @BindView(R.id.star_container)
    ConstraintLayout mStarContainer;
    @BindView(R.id.rating_hint)
    TextView mHint;
    @BindView(R.id.rating_hint_top)
    TextView mTopHint;

    /**
     * Filled in order score_1..score_5 by init, so a star's position in the list is its number.
     */
    private List<ImageView> starViews = new ArrayList<>();


    public RateStarView(Context context) {
        this(context, null);
    }

    public RateStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public RateStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void updateStarLayout() {
        // Five stars, four gaps between them and a margin on each edge
        int maxWidth = starSpacing * 4 + starSize * 5 + edgeMargin * 2;
        // Example: spacing 8 px, size 30 px and edge 16 px give 32 + 150 + 32 = 214 px as the
        // container's maximum width.
        mStarContainer.setMaxWidth(maxWidth);

        int i = 0;
        for (ImageView view : starViews) {
            i += 1;
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            // Only the height is set here; the width stays as the layout gives it.
            lp.height = starSize;
            // The start margin on the first star and the end margin on the last star provide the
            // two edge margins counted in maxWidth.
            if (i == 1) {
                lp.setMarginStart(edgeMargin);
            }
            if (i == 5) {
                lp.setMarginEnd(edgeMargin);
            }
            view.setLayoutParams(lp);
        }

    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_rating_stars, this, true);

        // Binding must come before the stars are collected, since mScore1..mScore5 are null until
        // then.
        ButterKnife.bind(this);

        starViews.add(mScore1);
        starViews.add(mScore2);
        starViews.add(mScore3);
        starViews.add(mScore4);
        starViews.add(mScore5);
        // Attributes are read by index into this styleable array. Each unset one falls back to the
        // default given, such as 30 dp for the star size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.RateStarView);
        int spacing = typedArray.getDimensionPixelSize(0, 0);
        int edge = typedArray.getDimensionPixelSize(1, 0);
        int size = typedArray.getDimensionPixelSize(8, ScreenUtils.dpToPx(30.0F));
        boolean showHint = typedArray.getBoolean(2, false);
        boolean showHintTop = typedArray.getBoolean(3, false);

        if (showHint) {
            mHint.setVisibility(VISIBLE);
        } else {
            mHint.setVisibility(GONE);
        }

        if (showHintTop) {
            mTopHint.setVisibility(VISIBLE);
        } else {
            mTopHint.setVisibility(GONE);
        }


        int themeMode = SettingsHolder.getInstance2(MainApplication.getContext()).getThemeMode();
        // Theme mode 2 reads the empty color from a different attribute, with its own fallback.
        if (themeMode != 2) {
            emptyColor = typedArray.getColor(5, Color.parseColor("#e5e5e5"));
        } else {
            emptyColor = typedArray.getColor(4, Color.parseColor("#666666"));
        }

        filledColor = typedArray.getColor(7, Color.parseColor("#F8B115"));

        // Unlike setStar, this does not clamp the initial score.
        score = typedArray.getInt(6, 0);


        // Recycling here is possible because every needed value was already copied into locals or
        // fields above.
        typedArray.recycle();

        this.starSpacing = spacing;
        this.edgeMargin = edge;
        this.starSize = size;

        updateStarLayout();
        refreshStars();
    }

    private void refreshStars() {
        int i = 0;
        for (ImageView view : starViews) {
            i += 1;
            // Example: with score 3, stars 1-3 get the filled tint and the scale animation, and
            // stars 4-5 get the empty tint.
            if (i <= score) {
                tintStar(true, view);
                // The animation is rebuilt and started on every refresh, so each redrawing click
                // or setStar replays it on all filled stars.
                ViewAnimators.scaleXY(500, view, 0.8f, 1f).start();
            } else {
                tintStar(false, view);
            }
        }
    }

    public void disableUpdateOnClick() {
        updateOnClick = false;
    }

    public void tintStar(boolean enable, ImageView view) {
        if (enable) {
            view.setImageTintList(ColorStateList.valueOf(this.filledColor));
        } else {
            view.setImageTintList(ColorStateList.valueOf(this.emptyColor));
        }
    }

    public void showHint() {
        mHint.setVisibility(VISIBLE);
    }

    public void animateStars() {
        SyncCallbacks.animateStars(this, starViews);
    }

    public int getScore() {
        return score;
    }

    @OnClick({R.id.score_1, R.id.score_2, R.id.score_3, R.id.score_4, R.id.score_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.score_1:
                score = 1;
                break;
            case R.id.score_2:
                score = 2;
                break;
            case R.id.score_3:
                score = 3;
                break;
            case R.id.score_4:
                score = 4;
                break;
            case R.id.score_5:
                score = 5;
                break;
        }
        if (updateOnClick) {
            refreshStars();
        }
        // The callback gets the new score even when updateOnClick is false and the tints were left
        // unchanged.
        if (clickCallback != null) {
            clickCallback.onStarClick(score);
        }
    }

    public void setOnStarClickCallBack(OnStarClickCallBack cb) {
        clickCallback = cb;
    }

    public void setStar(int stars) {
        // Example: setStar(7) stores 5 and setStar(-2) stores 0.
        if (stars < 0) {
            stars = 0;
        } else if (stars > 5) {
            stars = 5;
        }
        this.score = stars;
        this.refreshStars();
    }
}
