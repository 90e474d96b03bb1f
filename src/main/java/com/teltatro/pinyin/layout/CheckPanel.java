/*
 * Shows the result of an answer check in a panel that inflates its own layout. init inflates the
 * layout into the panel, binds the child views with ButterKnife and saves the title's starting
 * colors. showAnswer first applies the correct-answer look, then overrides it with the
 * wrong-answer look when isRight is false. Because each call restores the defaults first, one
 * panel can be reused across checks.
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
import com.teltatro.views.widgets.BaseCustomLayout;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ext.UIKt;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.HCButton;

public class CheckPanel extends BaseCustomLayout {
    /**
     * Passes null attributes so both constructors end in init.
     */
    public CheckPanel(Context context) {
        this(context, null);
    }

    @BindView(R.id.header_wrapper)
    LinearLayout mHeaderWrapper;

    @BindView(R.id.text)
    WgrTextView mTxt;

    @BindView(R.id.text_container)
    LinearLayout mTextContainer;

    @BindView(R.id.normal_content_container)
    RelativeLayout mNormalContentContainer;

    @BindView(R.id.content_container)
    LinearLayout mContentContainer;

    @BindView(R.id.title)
    TextView mTitle;


    private Context mContext;

    /**
     * Captured in init from the inflated title so showAnswer can undo the color set by an earlier
     * wrong answer.
     */
    private ColorStateList mTitleDefaultColors;

    @BindView(R.id.continue_btn)
    HCButton mContinueBtn;

    @BindView(R.id.layout_container)
    RelativeLayout mLayoutContainer;

    @BindView(R.id.drag_panel)
    RelativeLayout mDragPanel;

    public CheckPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the inflated views to this layout must happen before ButterKnife.bind(this),
        // which looks the bound views up among this panel's children.
        inflater.inflate(2131559046, this, true);
        ButterKnife.bind(this);
        mTitleDefaultColors = mTitle.getTextColors();
    }

    public void resetView() {
        mNormalContentContainer.setVisibility(VISIBLE);
    }

    public void showAnswer(boolean isRight, String answer) {
        resetView();
        mLayoutContainer.setBackgroundResource(2131230919);
        mLayoutContainer.setAlpha(0.96f);
        mTitle.setText(2131886455);
        mTitle.setTextColor(mTitleDefaultColors);
        UIKt.intoGreen(mContinueBtn);
        // A null or empty answer leaves whatever text mTxt already showed.
        if (!TextUtils.isEmpty(answer)) {
            mTxt.setText(answer);
        }
        if (!isRight) {
            mTitle.setTextColor(Ext2Kt.requireColor(mContext, 2131099791));
            mTitle.setText(2131886641);
            mLayoutContainer.setBackgroundResource(2131230920);
            mLayoutContainer.setAlpha(0.96f);
            UIKt.intoRed(mContinueBtn);
        }
    }
}
