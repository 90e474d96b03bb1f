/*
 * Shows a user's level, experience points and progress inside a card. Construction inflates the
 * level layout into this view, binds its child fields, applies bold and digital typefaces and sets
 * the themed card background. setExp then turns a total XP value into level info from LevelManager
 * and fills the views with it.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.utils.bussiness.LevelManager;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;

public class LevelLabel extends FrameLayout {
    /**
     * Kept from construction for the resource and color lookups in setExp.
     */
    private Context context;

    @BindView(R.id.levelContainer)
    FrameLayout mLevelContainer;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.level)
    TextView mLevel;
    @BindView(R.id.cur)
    TextView mCur;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.progress_max)
    ProgressBar mProgressMax;
    @BindView(R.id.level_bg)
    ImageView mLevelBg;
    @BindView(R.id.card_img)
    RelativeLayout mCardBg;

    private void initView(Context context) {
        View.inflate(context, R.layout.level_factor, this);
        ButterKnife.bind(this);
        this.context = context;
        PinyinTypefaceHelper.getInstance(context).setBoldTypeface(mCur);
        PinyinTypefaceHelper.getInstance(context).setBoldTypeface(mTotal);
        PinyinTypefaceHelper.getInstance(context).setDigitalTypeface(mLevel);
        mCardBg.setBackgroundResource(ThemeResources.getUserLevelBg());
    }

    public LevelLabel(@NonNull Context context) {
        this(context, null);
    }

    public LevelLabel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs exactly once on every construction
     * path.
     */
    public LevelLabel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    /**
     * At max level, the plain progress bar and total text are hidden, the max bar is shown, and
     * the raw totalXp is shown with the XP label and no level key. Otherwise the level key, the
     * info's XP and its start XP are shown, and the bar is filled as xpInLevel out of
     * xpToNextLevel; for example, 120 of 500 fills 24%.
     */
    public void setExp(int totalXp) {
        LevelManager.LevelInfo levelInfo = LevelManager.getInstance(context).getLevelInfo(totalXp);
        String xp = context.getResources().getString(R.string.com_xp);
        if (levelInfo.reachedMax) {
            mTotal.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mProgressMax.setVisibility(View.VISIBLE);
            mCur.setText(String.valueOf(totalXp) + " " + xp);
            mLevel.setText("");
            mLevelBg.setImageResource(R.drawable.level_bg_diamond);
            mCur.setTextColor(ContextCompat.getColor(context, R.color.text_xp));
        }
        else {

            mTotal.setVisibility(View.VISIBLE);
            mProgressMax.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            mLevel.setText(levelInfo.levelKey);
            mCur.setText(String.valueOf(levelInfo.totalXp));
            mCur.setTextColor(ContextCompat.getColor(context, R.color.orange));
            // For example, a levelStartXp of 500 gives " / 500 " followed by the com_xp string.
            mTotal.setText(" / " + String.valueOf(levelInfo.levelStartXp) + " " + xp);
            mProgress.setMax(levelInfo.xpToNextLevel);
            mProgress.setProgress(levelInfo.xpInLevel);
            mLevelBg.setImageResource(R.drawable.level_bg_orange);

        }
    }

}
