/*
 * A TextView whose sizing settings live in an AutofitHelper built in each constructor: the enabled
 * flag, minimum and maximum text size, and precision. Line-count and text-size changes made
 * through the view's own setters are also passed on to the helper. The view registers itself as
 * the helper's size-change listener.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutofitTextView extends TextView implements AutofitHelper.AutofitListener {
    private AutofitHelper autofitHelper;

    public AutofitTextView(Context context) {
        super(context);
        initAutofit(context, null, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAutofit(context, attrs, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAutofit(context, attrs, defStyle);
    }

    private void initAutofit(Context context, AttributeSet attrs, int defStyle) {
        // The helper is built from the same attributes and style as the view. The value stored is
        // the AutofitHelper returned by addOnTextSizeChangeListener.
        this.autofitHelper = AutofitHelper.create(this, attrs, defStyle).addOnTextSizeChangeListener(this);
    }

    @Override
    public void onTextSizeChange(float textSize, float oldTextSize) {
    }

    public void setTextSizeByUnit(int unit, float size) {
        this.autofitHelper.setMaxTextSizeInUnit(unit, size);
    }

    public boolean isSizeToFit() {
        return this.autofitHelper.isEnabled();
    }

    public void enableSizeToFit() {
        this.setSizeToFit(true);
    }

    public void setMinTextSizeByUnit(int unit, float size) {
        this.autofitHelper.setMinTextSizeInUnit(unit, size);
    }

    public AutofitHelper getAutofitHelper() {
        return this.autofitHelper;
    }

    public float getMaxTextSize() {
        return this.autofitHelper.getMaxTextSize();
    }

    public float getMinTextSize() {
        return this.autofitHelper.getMinTextSize();
    }

    public float getPrecision() {
        return this.autofitHelper.getPrecision();
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        // The TextView constructor can reach this override before initAutofit has assigned the
        // helper, hence the null check. Once the helper exists, the line count also becomes its
        // maximum line count.
        if (this.autofitHelper != null) {
            this.autofitHelper.setMaxLines(lines);
        }

    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        // Same null guard as setLines, for calls made during construction.
        if (this.autofitHelper != null) {
            this.autofitHelper.setMaxLines(maxLines);
        }

    }

    /**
     * Unlike the forwarding overrides, this setter and the other helper setters have no null
     * guard, so they depend on construction having finished.
     */
    public void setMaxTextSize(float size) {
        this.autofitHelper.setMaxTextSize(size);
    }

    /**
     * Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the integer is read as scaled pixels.
     */
    public void setMinTextSize(int minSize) {
        this.autofitHelper.setMinTextSizeInUnit(2, minSize);
    }

    public void setPrecision(float precision) {
        this.autofitHelper.setPrecision(precision);
    }

    public void setSizeToFit(boolean sizeToFit) {
        this.autofitHelper.setEnabled(sizeToFit);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Null guard for calls made from the TextView constructor before the helper exists.
        if (this.autofitHelper != null) {
            this.autofitHelper.setTextSize(unit, size);
        }

    }
}
