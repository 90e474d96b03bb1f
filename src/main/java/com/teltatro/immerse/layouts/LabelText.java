/*
 * Label view that places a text inside an RCRelativeLayout container and colors the text and its
 * background by level through ImmerseUtils. The corner radius is either fixed through the corner
 * constructor, or, when mCorner is 0, recomputed on each global layout as half the measured
 * height.
 */
package com.teltatro.immerse.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.views.widgets.RCRelativeLayout;

public class LabelText  extends FrameLayout {

    private Context mContext;

    @BindView(R.id.lt_txt)
    public TextView mLabelTxt;

    @BindView(R.id.label_container)
    public RCRelativeLayout mLabelContainer;

    /**
     * Only the corner constructor assigns this before initView reads it; the other constructors
     * leave it at 0, which selects the height-based radius.
     */
    public int mCorner = 0;


    public LabelText(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LabelText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LabelText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LabelText(@NonNull Context context, int corner) {
        super(context);
        this.mCorner = corner;
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.vw_lg_label_text, this, true);
        ButterKnife.bind(this);
        if (mCorner == 0) {
            // The listener is never removed, so it runs on every layout pass; integer division
            // gives height 40 -> radius 20 and 41 -> 20.
            mLabelContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = mLabelContainer.getMeasuredHeight();
                    mLabelContainer.setRadius(height / 2);
                }
            });
        } else {
            mLabelContainer.setRadius(mCorner);
        }
    }

    /**
     * Same as applyText with isBold false.
     */
    public void setText(String text, int level) {
        this.applyText(text, level, false);
    }

    /**
     * Passing false does not reset a bold typeface applied by an earlier call.
     */
    public void applyText(String text, int level, boolean isBold) {
        mLabelTxt.setText(text);
        mLabelTxt.setTextColor(ImmerseUtils.getLevelColor(level, mContext));
        mLabelTxt.setBackgroundResource(ImmerseUtils.getLevelIcon(level, mContext));

        if (isBold) {
            PinyinTypefaceHelper.getInstance(mContext).setBoldTypeface(mLabelTxt);
        }
    }

    /**
     * Replaces the container's layout params rather than this view's own.
     */
    public void setLabelLayoutParams(FrameLayout.LayoutParams lp) {
        mLabelContainer.setLayoutParams(lp);
    }

}
