/*
 * A reusable title bar view. Every constructor goes through initView, which inflates the bar's
 * layout, binds its child views and reads two styled attributes. Public setters then adjust the
 * back button, title, right text and image buttons, divider and colours. Each right button has a
 * mirror twin that receives the same text or image and is kept INVISIBLE while its twin shows, so
 * it holds layout space without drawing. The title and back-icon colour fade works only after
 * setColorRange has prepared the evaluator and both end colours.
 */
package com.teltatro.profile.view;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ThemeResources;
import com.zalsalix.ext.Ext2Kt;

public class HeaderBar extends ConstraintLayout {

    @BindView(R.id.back_btn)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * Mirror views are never made VISIBLE here. They are only INVISIBLE or GONE, matching the
     * state of their right-hand counterparts.
     */
    @BindView(R.id.mirror_btn)
    TextView mMirrioBtn;
    @BindView(R.id.mirror_img_btn)
    ImageButton mMirrioImgBtn;
    @BindView(R.id.mirror_barrier)
    Barrier mMirrioBarrier;
    @BindView(R.id.right_btn)
    TextView mRightBtn;
    @BindView(R.id.right_img_btn)
    ImageButton mRightImgBtn;
    @BindView(R.id.right_barrier)
    Barrier mRightBarrier;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.main)
    FrameLayout mMain;
    @BindView(R.id.wrapper)
    ConstraintLayout wrapper;

    /**
     * Kept from initView so that setEnable can resolve colours and theme attributes.
     */
    Context context;

    public HeaderBar(Context context) {
        super(context);
        initView(context, null);
    }

    public HeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.m_header_bar, this, true);
        // Must run after inflate, because binding looks up the @BindView fields among the children
        // that inflate just attached to this view.
        ButterKnife.bind(this);
        // Indexes 2 and 0 are positions within the cs styleable array, read with defaults true and
        // false. With null attrs (the one-argument constructor), both defaults apply. The array is
        // recycled only after both reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.cs);
        boolean hideBackIcon = a.getBoolean(2, true);
        boolean fitSystemWindow = a.getBoolean(0, false);
        a.recycle();
        this.context = context;
        // Default back behaviour finishes the host only when the context is an Activity; otherwise
        // a tap does nothing. setBackAction replaces this listener.
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        // Starts GONE, taking no space. Note that setDividerBarVisible(false) uses INVISIBLE
        // instead, which still reserves the divider's space.
        mDivider.setVisibility(GONE);
        // A top margin equal to the status bar height pushes the bar's content below a drawn-under
        // status bar. clearStatusBarMargin sets it back to 0.
        if(fitSystemWindow) {
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) wrapper.getLayoutParams();
            params.topMargin = ScreenUtils.getStatusBarHeight();
            wrapper.setLayoutParams(params);
        }
        // Only sets the default arrow icon. The back button's visibility is not changed here.
        if(!hideBackIcon) {
            setBackIconDefault();
        }
        // The right image button and its mirror start GONE; setRightImg or
        // setRightImgBtnVisible(true) reveals them.
        setRightImgBtnVisible(false);
    }

    public void clearStatusBarMargin(){
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) wrapper.getLayoutParams();
        params.topMargin = 0;
        wrapper.setLayoutParams(params);
    }


    public void hideDivider(){
        mDivider.setVisibility(GONE);
    }

    /**
     * Null until setColorRange runs. Calling setColorEvaluator before that throws
     * NullPointerException.
     */
    ArgbEvaluator colorEvaluator;
    int startColor;
    int endColor;
    /**
     * Both arguments are colour resource ids, resolved once here. Later theme changes are not
     * picked up until this is called again.
     */
    public void setColorRange(int from,int end) {
        colorEvaluator = new ArgbEvaluator();
        startColor = ContextCompat.getColor(getContext(), from);
        endColor = ContextCompat.getColor(getContext(), end);
    }

    public void setCollected(boolean collected) {
        Ext2Kt.intoHeaderBarCollectButton(mRightImgBtn, collected);
    }

    public ImageButton getBackButton() {
        return mBack;
    }

    public void setBackIconAlternate() {
        this.mBack.setImageResource(R.drawable.ic_write_black);
    }

    /**
     * The standard header: the back button shown with its default icon, finishing the host
     * activity as the constructor set it up.
     */
    public void setup() {
        setLeftBtnVisible(true);
        setBackIconDefault();
    }

    /** The standard look a screen starts from, as setup gives it. */
    public void applyDefaultStyle() {
        setup();
    }

    public void setBackIconDefault() {
        this.mBack.setImageResource(R.drawable.ic_icon_feather_arrow_left);
    }

    /**
     * Uses INVISIBLE so both image buttons keep their layout space. The right button also stops
     * taking clicks. The text buttons are left as they are.
     */
    public void hideRightButtons() {
        mMirrioImgBtn.setVisibility(View.INVISIBLE);
        mRightImgBtn.setClickable(false);
        mRightImgBtn.setVisibility(View.INVISIBLE);
    }

    public void setBackAction(OnClickListener l) {
        this.mBack.setOnClickListener(l);
    }

    public void setBackBgColor(int color) {
        this.mBack.setBackgroundColor(color);
    }

    public void setBackIconColor(int color) {
        ImageViewCompat.setImageTintList(mBack, ColorStateList.valueOf(color));
    }

    public void setBarBackgroundColor(int color) {
        mMain.setBackgroundColor(color);
    }

    /**
     * A factor of 0 gives the start colour and 1 gives the end colour, with values between
     * blended. The same colour goes to both the title text and the back icon tint.
     */
    public void setColorEvaluator(float factor) {
        int color = (int) colorEvaluator.evaluate(factor, startColor, endColor);
        mTitle.setTextColor(color);
        setBackIconColor(color);
    }

    public void setDividerBarVisible(boolean visible) {
        if (visible)
            mDivider.setVisibility(View.VISIBLE);
        else
            mDivider.setVisibility(View.INVISIBLE);
    }

    /**
     * Enabled uses colorSecondary. Disabled uses a theme attribute resolved through ThemeResources
     * by its raw resource id. Tint and enabled state are set on both right buttons together, so
     * they never disagree.
     */
    public void setEnable(boolean enable) {
        if (enable) {
            ImageViewCompat.setImageTintList(
                    mRightImgBtn, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorSecondary)));
            mRightBtn.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary));
        } else {
            ImageViewCompat.setImageTintList(
                    mRightImgBtn, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(context, 2130969029)));
            mRightBtn.setTextColor(ThemeResources.getThemeAttrColor(context, 2130969029));
        }
        mRightImgBtn.setEnabled(enable);
        mRightBtn.setEnabled(enable);
    }

    public void setHeaderBarBgColor(int color) {
        mMain.setBackgroundColor(color);
    }

    public void setLeftBtnVisible(boolean visible) {
        int value = (visible) ? View.VISIBLE : View.GONE;
        this.mBack.setVisibility(value);
    }

    public void setRightBtnAction(OnClickListener l) {
        this.mRightBtn.setOnClickListener(l);
    }

    public void setRightBtnColor(int color) {
        mRightBtn.setTextColor(color);
    }

    /**
     * Showing gives the right button VISIBLE and its mirror INVISIBLE; hiding makes both GONE, so
     * neither reserves space.
     */
    public void setRightBtnVisible(boolean visible) {
        int rightBtnVisibility = (visible) ? View.VISIBLE : View.GONE;
        int mirrorBtnVisibility = (visible) ? View.INVISIBLE : View.GONE;
        mRightBtn.setVisibility(rightBtnVisibility);
        mMirrioBtn.setVisibility(mirrorBtnVisibility);
    }

    /**
     * Also makes the buttons visible, and sets the same image on the mirror so both reserve the
     * same width.
     */
    public void setRightImg(int res) {
        setRightImgBtnVisible(true);
        mRightImgBtn.setImageResource(res);
        mMirrioImgBtn.setImageResource(res);
    }

    public void setRightImgBtnAction(OnClickListener l) {
        this.mRightImgBtn.setOnClickListener(l);
    }

    public void setRightImgBtnPadding(int padding) {
        this.mRightImgBtn.setPadding(padding, padding, padding, padding);
    }

    public void setRightImgBtnVisible(boolean visible) {
        int rightBtnVisibility = (visible) ? View.VISIBLE : View.GONE;
        int mirrorBtnVisibility = (visible) ? View.INVISIBLE : View.GONE;
        mRightImgBtn.setVisibility(rightBtnVisibility);
        mMirrioImgBtn.setVisibility(mirrorBtnVisibility);
    }

    public void setRightImgPadding(int padding){
        mRightImgBtn.setPadding(padding, padding, padding, padding);
    }

    public void setRightImgRotation(float rotation) {
        mRightImgBtn.setRotation(rotation);
    }

    public void setRightImgTint(int color) {
        mRightImgBtn.setImageTintList(ColorStateList.valueOf(color));
    }

    public void setRightText(int res) {
        this.mRightBtn.setText(res);
        this.mMirrioBtn.setText(res);
    }

    /**
     * A null title is ignored and the previous text stays. The resource-id overload below has no
     * such check.
     */
    public void setTitle(String title) {
        if (title == null)
            return;

        this.mTitle.setText(title);
    }

    public void setTitleColor(int color){
        mTitle.setTextColor(color);
    }


    public void setTitle(int res) {
        this.mTitle.setText(res);
    }
}
