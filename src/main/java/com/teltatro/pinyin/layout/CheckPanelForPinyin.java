/*
 * Bottom panel that reports the result of a pinyin quiz answer. Construction inflates the panel
 * layout into this view, binds its child views and saves the title's original text colours.
 * showAnswer then reuses those views: it styles the panel green with the correct-answer title, and
 * overrides that with a red background, red title and red button when the answer is wrong.
 */
package com.teltatro.pinyin.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.views.widgets.SlidingFrameLayout;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ext.UIKt;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.HCButton;

public class CheckPanelForPinyin extends SlidingFrameLayout {
    public CheckPanelForPinyin(Context context) {
        this(context, null);
    }

    public CheckPanelForPinyin(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called from the constructor in this order on purpose: ButterKnife.bind needs the inflated
     * children, and mTitle is only non-null after binding, so reading its colours has to come
     * last.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_layout_prettyquiz_checkpanel, this, true);
        ButterKnife.bind(this);
        mDefaultTitleColors = mTitle.getTextColors();
    }

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.header_wrapper)
    LinearLayout mHeaderWrapper;
    @BindView(R.id.txt)
    WgrTextView mTxt;
    @BindView(R.id.text_container)
    LinearLayout mTextContainer;
    @BindView(R.id.normal_content_container)
    RelativeLayout mNormalContentContainer;
    @BindView(R.id.content_container)
    LinearLayout mContentContainer;
    @BindView(R.id.continue_button)
    HCButton mContinueBtn;
    @BindView(R.id.layout_container)
    RelativeLayout mLayoutContainer;
    @BindView(R.id.drag_panel)
    RelativeLayout mDragPanel;
    /**
     * Kept so showAnswer can resolve the red title colour.
     */
    private Context mContext;
    /**
     * Original title colours, saved so a panel reused after a wrong answer can switch its title
     * back from red to the default.
     */
    private ColorStateList mDefaultTitleColors;

    public void resetView() {
        mNormalContentContainer.setVisibility(VISIBLE);
    }

    /**
     * Always applies the correct-answer styling first, then returns early for a right answer or
     * overwrites it for a wrong one, so colours from a previous call never carry over.
     */
    public void showAnswer(boolean isRight, String answer){
        resetView();
        mLayoutContainer.setBackgroundResource(R.drawable.shape_ds_right_bg);
        mLayoutContainer.setAlpha(0.96f);

        mTitle.setTextColor(mDefaultTitleColors);
        mTitle.setText(R.string.prettyquiz_check_title_correct);
        UIKt.intoGreen(mContinueBtn);

        // 显示答案
        if (!TextUtils.isEmpty(answer)) {
            // Reached only for a non-empty answer; a null or empty answer keeps whatever text an
            // earlier call left in mTxt.
            mTxt.setText(answer);
        }
        if (isRight) {
            return;
        }

        // Wrong answer: replaces the title colour, title text, background and button colour set
        // above; the alpha is set again to the same 0.96.
        mTitle.setTextColor(Ext2Kt.requireColor( mContext, R.color.red));
        mTitle.setText(R.string.detail_feeback_type_incorrect);
        mLayoutContainer.setBackgroundResource(R.drawable.shape_ds_wrong_bg);
        mLayoutContainer.setAlpha(0.96f);

        UIKt.intoRed(mContinueBtn);
    }
}
