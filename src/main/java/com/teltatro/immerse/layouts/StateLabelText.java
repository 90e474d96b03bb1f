/*
 * Shows a text label inside a rounded container. The label is styled from XML attributes with
 * built-in defaults, and its views are bound with ButterKnife right after inflation. A selected
 * flag switches the label between a primary-colour style and a text-on-window-background style.
 * The corner radius comes from a constructor argument or an attribute; when both are zero, it
 * follows half the measured height so the label forms a pill.
 */
package com.teltatro.immerse.layouts;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.AppResources;
import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StringUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.RCRelativeLayout;

public class StateLabelText extends FrameLayout {

    /**
     * Kept so that applyBold and applyNormalFont can reach PinyinTypefaceHelper after
     * construction.
     */
    private Context context;

    @BindView(R.id.label_content)
    public TextView mLabelTxt;

    @BindView(R.id.container)
    public RCRelativeLayout mLabelContainer;

    /**
     * Only setSelectedStyle and setUnselectedStyle change this flag. setLabel, setTextColor and
     * setLabelBg change colours without updating it.
     */
    private boolean selected = false;

    public StateLabelText(@NonNull Context context) {
        this(context, null);
    }

    /**
     * No attributes are passed, so every attribute default applies. A non-zero preRaduis overrides
     * the corner radius, while zero keeps the automatic pill radius.
     */
    public StateLabelText(@NonNull Context context, int preRaduis) {
        super(context, null, 0);
        this.init(context, null,  preRaduis);
    }

    public StateLabelText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLabelText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs,  int preRadius) {
        this.context = context;
        // Attribute indices: 0 background (default colorPrimary), 1 horizontal padding (15dp), 2
        // minimum height (40dp), 3 minimum width (95dp), 4 radius (0), 5 text, 6 bold, 7 text
        // colour (white), 8 text size (16sp), 9 vertical padding (0).
        TypedArray s = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.YM);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.common_label, this, true);
        // Binding must follow inflation so that mLabelTxt and mLabelContainer are non-null before
        // the styling below.
        ButterKnife.bind(this);

        int heightSize = s.getDimensionPixelSize(2, ScreenUtils.dpToPx(40));
        int widthSize = s.getDimensionPixelSize(3, ScreenUtils.dpToPx(95));
        int labelTxtSize = s.getDimensionPixelSize(8, ScreenUtils.spToPx(16));
        int paddingSize = s.getDimensionPixelSize(1, ScreenUtils.dpToPx(15));
        int vPaddingSize = s.getDimensionPixelSize(9, 0);
        int txtColor = s.getColor(7, Color.WHITE);
        int bgColor = s.getColor(0, ThemeResources.getThemeAttrColor(getContext(), R.attr.colorPrimary));
        boolean labelBold = s.getBoolean(6, false);
        int radius = s.getDimensionPixelSize(4, ScreenUtils.dpToPx(0));
        String text = s.getString(5);

        mLabelTxt.setTextSize(COMPLEX_UNIT_PX, labelTxtSize);
        mLabelTxt.setMinWidth(widthSize);
        mLabelTxt.setMinHeight(heightSize);
        mLabelTxt.setPadding(paddingSize, vPaddingSize, paddingSize, vPaddingSize);
        mLabelTxt.setTextColor(txtColor);
        mLabelTxt.setBackgroundColor(bgColor);
        // A missing text attribute is shown as an empty string.
        mLabelTxt.setText(StringUtils.emptyIfNull(text));

        if(labelBold) {
            applyBold();
        }

        // Radius precedence is preRadius, then the attribute radius, then half the height. The
        // half-height is recomputed on every layout pass, so it follows size changes and uses
        // integer division: a 121px height gives 60px.
        if(radius == 0 && preRadius == 0) {
            mLabelContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int h = mLabelContainer.getMeasuredHeight();
                    mLabelContainer.setRadius(h / 2);
                }
            });
        } else {
            if(preRadius != 0) {
                mLabelContainer.setRadius(preRadius);
            } else {
                mLabelContainer.setRadius(radius);
            }
        }
        // Recycled only after the last attribute read.
        s.recycle();
    }

    public void applyBold() {
        PinyinTypefaceHelper.getInstance(context).setBoldTypeface(mLabelTxt);
    }

    /**
     * The text size is first set to max, then uniform auto-sizing shrinks it in 1px steps down to
     * min. Text that still does not fit is ellipsized at the end.
     */
    public void setAutoSizeText(int min, int max) {
        mLabelTxt.setEllipsize(TextUtils.TruncateAt.END);
        mLabelTxt.setTextSize(COMPLEX_UNIT_PX, max);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mLabelTxt,
                min, max, 1, TypedValue.COMPLEX_UNIT_PX);
    }

    public void setSelectedStyle() {
        this.selected = true;
        mLabelTxt.setTextColor(0xffffffff);
        mLabelTxt.setBackgroundColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorPrimary));
    }

    public String getContent() {
        return mLabelTxt.getText().toString();
    }

    public void setLabelPadding(int hPadding, int vPadding) {
        mLabelTxt.setPadding(hPadding, vPadding, hPadding, vPadding);
    }

    public void setLabelStroke(int width, int color) {
        mLabelContainer.setStrokeWidth(width);
        mLabelContainer.setStrokeColor(color);
    }

    /**
     * Returns this class's own flag rather than View's selected state, which is never set here.
     */
    @Override
    public boolean isSelected() {
        return this.selected;
    }

    public void setLabel(String contents, int textcolor, int backGroundColor, boolean isBold) {
        mLabelTxt.setText(contents);
        mLabelTxt.setTextColor(textcolor);
        mLabelTxt.setBackgroundColor(backGroundColor);
        if(isBold) {
            applyBold();
        }
    }

    public void toggleSelected() {
        if(this.selected) {
            setUnselectedStyle();
        } else {
            setSelectedStyle();
        }
    }

    public void applyNormalFont() {
        PinyinTypefaceHelper.getInstance(context).setNormalStyle(mLabelTxt);
    }

    /**
     * 设置为未选中状态
     */
    public void setUnselectedStyle() {
        this.selected = false;
        // The theme's colorText on colorWindowBg, the opposite of the primary-colour selected
        // style.
        mLabelTxt.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorText));
        mLabelTxt.setBackgroundColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorWindowBg));
    }

    public void setContent(String s) {
        mLabelTxt.setText(s);
    }

    public void setLabelBg(int color) {
        mLabelTxt.setBackgroundColor(color);
    }

    public void setLabelMinHeight(int height) {
        mLabelTxt.setMinHeight(height);
    }

    public void setLabelMinWidth(int width) {
        mLabelTxt.setMinWidth(width);
    }

    public void setRadius(int radius) {
        mLabelContainer.setRadius(radius);
    }

    public void setTextBackgroundColor(int color) {
        mLabelTxt.setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        mLabelTxt.setTextColor(color);
    }

    public void setTextSize(int px) {
        mLabelTxt.setTextSize(COMPLEX_UNIT_PX, px);
    }
}
