/*
 * Shows one mission badge: an image plus a text line under it. The constructor inflates the layout
 * and binds the three views. updateBadge hands the image to BadgeUtils and, only for lifetime
 * badges, writes the badge's count in a color that depends on whether the badge is locked.
 * setBadge is the unlocked case.
 */
package com.teltatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.mission.BadgeUtils;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.mission.MissionBadge;
import com.teltatro.utils.common.ThemeResources;

public class BadgeView extends FrameLayout {
    @BindView(R.id.badge_img)
    AppCompatImageView mBadgeImg;

    @BindView(R.id.badge_desc)
    AppCompatTextView mBadgeDesc;

    @BindView(R.id.mainLayout)
    ConstraintLayout mBadgeMainLayout;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, inflater.inflate(R.layout.badge_view_layout, this, true));

    }

    public void updateBadge(MissionBadge badge, boolean isLock) {
        // A null badge leaves the view unchanged.
        if(badge == null) {
            return;
        }
        BadgeUtils.showBadge(badge, mBadgeImg, isLock);

        // For other badge kinds, the description's text, color and alpha keep whatever an earlier
        // call set, which matters when one view is reused for several badges.
        if(BadgeUtils.isLifetimeBadge(badge)) {
            // A locked lifetime badge gets the theme's locked text color at 40% opacity. An
            // unlocked one gets the VIP color at full opacity.
            if (isLock) {
                setBadgeDescColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.lock_thin_text_color));
                mBadgeDesc.setAlpha(0.4f);
            } else {
                setBadgeDescColor(
                        ContextCompat.getColor(getContext(), R.color.color_VIPboarder)
                );
                mBadgeDesc.setAlpha(1);
            }
            // The count is shown as plain decimal text, for example 3 becomes "3".
            setBadgeDesc(String.valueOf(badge.getCount()));
        }
    }

    public void setBadge(MissionBadge badge){
        updateBadge(badge, false);
    }

    public void setBadgeDesc(String desc){
        mBadgeDesc.setText(desc);
    }

    public void setBadgeDescColor(int color){
        mBadgeDesc.setTextColor(color);
    }

    /**
     * The size is in pixels and is applied to both width and height, so the image is always
     * square.
     */
    public void setBadgeSize(int sizInPX){
        ViewGroup.LayoutParams params = mBadgeImg.getLayoutParams();
        params.height = params.width = sizInPX;
        mBadgeImg.setLayoutParams(params);
    }
}
