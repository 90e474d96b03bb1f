/*
 * A compound icon view that inflates a layout with an image, a label, a VIP badge and a numeric
 * count badge into itself. It takes the initial icon and label from XML attributes and offers
 * setters to change them later. ButterKnife fills the annotated fields during construction, so
 * every setter depends on initView having run.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.resources.StyleableIds;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.font.FontUtils;

public class ReviewIcon extends FrameLayout {

    /**
     * Filled by ButterKnife.bind in initView through ReviewIcon_ViewBinding.
     */
    @BindView(R.id.review_icon)
    ImageView mReviewIcon;
    @BindView(R.id.review_text)
    TextView mReviewText;
    @BindView(R.id.vip_icon)
    ImageView mVipIcon;
    @BindView(R.id.review_num)
    TextView mReviewNum;
    @BindView(R.id.review_num_container)
    RCRelativeLayout mReviewNumContainer;
    private Context context;

    public ReviewIcon(@NonNull Context context) {
        this(context, null);
    }

    public ReviewIcon(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReviewIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private int iconRes;
    private int textRes;
    /**
     * Last count passed to setRedDot and returned by getRedDot; zero until it is set.
     */
    private int redDot;

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_review_icon, this, true);
        ButterKnife.bind(this);
        // Index 0 of the styleable is read as the icon and index 1 as the label. -1 marks an
        // attribute that was not given, and in that case the inflated layout's own content stays.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ReviewIcon);
        iconRes =  a.getResourceId(0, -1);
        textRes = a.getResourceId(1, -1);

        // The TypedArray is recycled after both reads, so nothing may be read from it afterwards.
        a.recycle();

        if (iconRes != -1) {
            mReviewIcon.setImageResource(iconRes);
        }

        if (textRes != -1) {
            mReviewText.setText(textRes);
        }

        // The count badge is 6.7% of screen width tall and at least as wide, and its container
        // radius is half of that. For a width of 1080, t is 72 and the radius 36.
        int t = (int) (ScreenUtils.getScreenWidth() * 0.067f + 0.5f);
        mReviewNum.setHeight(t);
        mReviewNum.setMinWidth(t);
        mReviewNumContainer.setRadius(t / 2);

        FontUtils.getInstance(this.context).applyFont(mReviewText);
        mVipIcon.setImageResource(R.drawable.ic_vip_white_stroke);
        // The VIP badge starts hidden; showVip and hideVip toggle it.
        mVipIcon.setVisibility(GONE);
    }


    public void hideVip() {
        mVipIcon.setVisibility(GONE);
    }

    public void showVip() {
        mVipIcon.setVisibility(VISIBLE);
    }

    public int getRedDot() {
        return redDot;
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
        mReviewIcon.setImageResource(iconRes);
    }

    /**
     * The number text is updated even for zero or negative counts, but in that case the whole
     * badge container is hidden.
     */
    public void setRedDot(int count) {
        redDot = count;
        mReviewNum.setText(String.valueOf(count));
        if (count <= 0) {
            mReviewNumContainer.setVisibility(GONE);
        } else {
            mReviewNumContainer.setVisibility(VISIBLE);
        }
    }

    public void setText(int textRes) {
        this.textRes = textRes;
        mReviewText.setText(textRes);
    }
}
