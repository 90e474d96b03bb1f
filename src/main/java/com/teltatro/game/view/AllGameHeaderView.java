/*
 * A header card for one game with three mutually exclusive states: loading, retry and content,
 * switched by visibility. The constructors inflate the layout and bind its views through
 * ButterKnife, and the unlock button opens the premium intro. bindGame loads the game's
 * information and fills the picture, name, colours, gradient cover and start button. It also
 * installs a click handler that opens the game entrance once the current course has progress. If
 * loading fails, bindGame shows the retry state instead, and setPremiumUI switches the unlock
 * button and title for premium users.
 */
package com.teltatro.game.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.GameInformation;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.game.GameEntranceAcitity;
import com.teltatro.premium.PremiumIntroActivity;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.ResourceUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.views.widgets.HCProgressBar;

import java.io.IOException;

public class AllGameHeaderView extends ConstraintLayout {
    @BindView(R.id.anchor_v)
    View mAchorView;
    @BindView(R.id.game_intro_pic)
    ImageView mGameIntroPic;
    @BindView(R.id.daily_game_name)
    TextView mDailyGameName;
    @BindView(R.id.start_btn)
    ImageView mStartBtn;
    @BindView(R.id.des_container)
    RelativeLayout mDesContainer;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.header_container)
    ConstraintLayout mHeaderContainer;
    @BindView(R.id.loading_layout)
    HCProgressBar mLoadingLayout;
    @BindView(R.id.retry_layout)
    FrameLayout mRetryLayout;
    @BindView(R.id.unlock_btn)
    LinearLayout mUnlockBtn;
    @BindView(R.id.main_container)
    ConstraintLayout mMainContainer;
    @BindView(R.id.gradient_top_cover)
    ImageView mGradientTopCover;
    @BindView(R.id.guideline_in_game_header)
    View mGuidelineInGameHeader;

    /**
     * Kept for resource lookups and for starting activities from click handlers.
     */
    private Context context;

    public AllGameHeaderView(Context context) {
        this(context, null);
    }

    public AllGameHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated exactly once per instance.
     */
    public AllGameHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void openPremiumIntro() {
        PremiumIntroActivity.launch(context, false);
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the layout's views become children of this view. That has
        // to happen before ButterKnife.bind, which looks up the ids inside this view.
        inflater.inflate(R.layout.view_all_game_header, this, true);
        ButterKnife.bind(this);
        mUnlockBtn.setOnClickListener(view -> openPremiumIntro());
    }

    public void bindGame(String courseId, String gameId) {
        // The content is made visible before the game info is read. On IOException the retry
        // state is shown and the method returns.
        this.mLoadingLayout.setVisibility(GONE);
        this.mRetryLayout.setVisibility(GONE);
        this.mHeaderContainer.setVisibility(VISIBLE);

        final GameInformation gameInfo;
        try {
            gameInfo = GameInformation.getGameInformationBean(this.context, courseId, gameId);
        } catch (IOException e) {
            e.printStackTrace();
            showRetry();
            return;
        }
        // The course progress is checked at click time rather than when binding. A lesson finished
        // later therefore enables the header without another bindGame call.
        mHeaderContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress is read for the current course id, not for the courseId argument.
                // An empty or missing progress map leads to the toast branch.
                if (CollectionUtils.isNotEmptyMap(new LessonProgressStore(context).getCourseProgress(CourseUtils.getCurrentCourseId()))) {
                    String gameId = gameInfo.gameId;
                    context.startActivity(new Intent(context, GameEntranceAcitity.class).putExtra("game_id", gameId));
                    // Only an Activity can override the transition animation, so other context
                    // types start the game without it.
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);

                    }
                } else {
                    ToastHelper.createResToast(context, R.string.finish_first_lesson, Toast.LENGTH_SHORT).show();
                }
            }
        });

        int colorCode = gameInfo.mSkillInformationBean.colorCode;
        mHeaderContainer.setBackgroundResource(ThemeResources.getColorResId(colorCode));

        // gameHeadPoster is a resource name, resolved to a drawable id that Glide then loads into
        // the picture.
        int resId = ResourceUtils.getResourceId(this.context, gameInfo.gameHeadPoster, "drawable");
        Glide.with(this.context).load(resId).into(mGameIntroPic);

        // Sets the container to the border colour for this colour code.
        this.mHeaderContainer.setBackgroundColor(ColorResources.getBorderColor(context, colorCode));

        // The cover fades from the border colour at 70% opacity at the top down to fully
        // transparent at the bottom.
        int[] GRADIENT_COLORS = {
                ColorResources.withAlpha(0.7f, ColorResources.getBorderColor(context, colorCode)),
                ColorResources.withAlpha(0f,ColorResources.getBorderColor(context, colorCode)),
        };

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
        mGradientTopCover.setImageDrawable(gd);

        // titleKey is a string resource name, resolved to an id before it is set as the text.
        int resId2 = ResourceUtils.getResourceId(this.context, gameInfo.titleKey, "string");
        this.mDailyGameName.setText(resId2);

        mStartBtn.setBackground(ThemeResources.getProgressGradient(this.context, colorCode));
    }


    /**
     * Premium users get no unlock button and the free_game_title text. Everyone else sees the
     * unlock button and mini_game_title.
     */
    public void setPremiumUI(boolean isPremium) {
        int unlockBtnVis =View.VISIBLE;
        int titleText = R.string.mini_game_title;
        if (isPremium) {
            unlockBtnVis = View.GONE;
            titleText = R.string.free_game_title;
        }
        this.mUnlockBtn.setVisibility(unlockBtnVis);
        this.mTitle.setText(this.context.getResources().getString(titleText));
    }

    /**
     * The listener fires when the retry layout is tapped. Reloading is up to the caller.
     */
    public void setReloadClickListener(View.OnClickListener listener) {
        this.mRetryLayout.setOnClickListener(listener);
    }

    /**
     * Shows only the retry layout and hides the other two states.
     */
    public void showRetry() {
        this.mLoadingLayout.setVisibility(GONE);
        this.mHeaderContainer.setVisibility(GONE);
        this.mRetryLayout.setVisibility(VISIBLE);
    }

    /**
     * Shows only the progress bar and hides the other two states.
     */
    public void showLoading() {
        this.mLoadingLayout.setVisibility(VISIBLE);
        this.mHeaderContainer.setVisibility(GONE);
        this.mRetryLayout.setVisibility(GONE);
    }


}
