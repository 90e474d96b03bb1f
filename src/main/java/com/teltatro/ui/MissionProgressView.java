/*
 * Draws one day's tile in a progress strip: a label, an arc for the XP earned, a check image and a
 * bordered, rounded frame. setData(Item) turns an Item into a MissionProgressModel and passes it
 * to setData(MissionProgressModel). The model's completed flag and whether current has reached max
 * choose one of four looks: a filled gradient with a check, a plain outline, an arc, or a check
 * with no arc values set. The views come from ButterKnife bindings made in initView, and the
 * gradient built there is shared by every completed day that reached its goal.
 */
package com.teltatro.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.ColorArcProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ext.Ext2Kt;

public class MissionProgressView extends FrameLayout {
    /**
     * Plain holder passed to setData; max is 10 unless the caller sets it.
     */
    public static class MissionProgressModel {
        public String label;
        public int current;
        public boolean completed;
        public int max = 10;

        public MissionProgressModel() {

        }
    }

    /**
     * One day of the streak week: the XP earned against that day's goal, the weekday's name, and
     * whether the day is today (date).
     */
    public static class Item {
        public int xp;
        public int goal;
        public String dayName;
        public boolean date;
    }

    @BindView(R.id.mback)
    FrameLayout mBackBg;

    @BindView(R.id.progress)
    ColorArcProgressBar mProgress;

    @BindView(R.id.i_finished)
    ImageView mFinishView;

    @BindView(R.id.progress_layout)
    RCRelativeLayout mProgressLayout;

    @BindView(R.id.lbl_title)
    TextView mLabel;

    @BindView(R.id.main_layout)
    RCRelativeLayout mMainlayout;

    GradientDrawable backgroundDrawable;

    public MissionProgressView(Context context) {
        this(context, null);
    }

    public MissionProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout must be inflated before ButterKnife.bind, because the bindings look up its ids.
     * The gradient runs top to bottom from border colour 0 to code colour 0, and is made once and
     * reused.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.mission_progress_item, this);
        ButterKnife.bind(this);
        mMainlayout.setStrokeColor(ThemeResources.getQuaternaryColor(getContext()));
        mFinishView.setImageTintList(ColorStateList.valueOf(ThemeResources.getSecondaryColor(getContext())));
        mProgress.setBackArcColor(Ext2Kt.requireAttrColor(context, R.attr.colorProgressBack));

        int[] finishedColors = {
                ColorResources.getBorderColor(context, 0),
                ColorResources.getColorForCode(context, 0)};
        backgroundDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, finishedColors);
        mProgress.setToneColor();
    }

    /** Shows a day of the week: today with its arc, the other days as closed. */
    public void setData(Item item) {
        if (item == null) {
            return;
        }
        MissionProgressModel model = new MissionProgressModel();
        model.label = item.dayName;
        model.current = item.xp;
        model.max = item.goal;
        // A day that is not today counts as completed. For example, xp 30 and goal 20 with date
        // false gives the filled look because 30 >= 20, while the same values with date true keep
        // the arc branch.
        model.completed = !item.date;
        setData(model);
    }

    public void setData(MissionProgressModel model) {
        if (model==null) {
            return;
        }
        mLabel.setText(model.label);
        // Every branch sets the stroke, label colour, tile background and check visibility, so a
        // reused view keeps nothing from the day it showed before.
        if (model.completed) {
            // INVISIBLE keeps the arc's layout space, so closed days line up with today's tile.
            mProgress.setVisibility(View.INVISIBLE);
            if (model.current >= model.max) {
                mMainlayout.setStrokeWidth(ScreenUtils.dpToPx(0.0F));
                mLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_color_white));
                mBackBg.setBackground(backgroundDrawable);
                mFinishView.setVisibility(View.VISIBLE);
                mFinishView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // A closed day below its goal shows only a 2dp outline with no check and no fill.
                mMainlayout.setStrokeWidth(ScreenUtils.dpToPx(2.0F));
                mLabel.setTextColor(ThemeResources.getThemeAttrColor(getContext(),R.attr.colorSecondary));
                mBackBg.setBackgroundColor(Color.TRANSPARENT);
                mFinishView.setVisibility(View.GONE);
            }
        } else {
            mProgress.setVisibility(View.VISIBLE);
            mBackBg.setBackgroundColor(Color.TRANSPARENT);
            mMainlayout.setStrokeWidth(ScreenUtils.dpToPx(0.0F));
            mLabel.setTextColor(ThemeResources.getThemeAttrColor(getContext(),R.attr.colorSecondary));
            // Today at or past the goal shows the check on the primary colour; the arc's values
            // are not updated in this branch.
            if (model.current >= model.max) {
                mFinishView.setVisibility(View.VISIBLE);
                mFinishView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.txt_color_primary));
            } else {
                mFinishView.setVisibility(View.GONE);
                mLabel.setTextColor(ThemeResources.getThemeAttrColor(getContext(),R.attr.colorSecondary));
                mProgress.setMaxValues(model.max);
                mProgress.setCurrentValues(model.current);
                // With 0 XP the arc's background stays transparent; any XP above 0 gives it the
                // tertiary colour.
                if (model.current == 0) {
                    mProgress.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    mProgress.setBackgroundColor(ThemeResources.getTertiaryColor(getContext()));
                }
            }
        }

    }
}
