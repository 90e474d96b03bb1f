package com.teltatro.ui.pinyin.layout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a FlowLayout: its views, its length along the main axis (the views' lengths plus
 * their spacing) and its thickness across it (the thickest view with its spacing, or the
 * configured line thickness when the line does not fit itself to its views).
 */
public class FlowLine {
    private final FlowConfig config;
    private final int maxLength;
    private final boolean autoFix;
    private final List<View> views = new ArrayList<>();
    private int lineLength;
    private int lineThickness;
    private int lineStartLength;
    private int lineStartThickness;

    public FlowLine(FlowConfig config, int maxLength, boolean autoFix) {
        this.config = config;
        this.maxLength = maxLength;
        this.autoFix = autoFix;
        if (!autoFix) {
            this.lineThickness = config.getLineThickness();
        }
    }

    public List<View> getViews() {
        return views;
    }

    public void addView(View view) {
        addView(views.size(), view);
    }

    public void addView(int index, View view) {
        FlowLayout.FlowLayoutParams lp = (FlowLayout.FlowLayoutParams) view.getLayoutParams();
        views.add(index, view);
        lineLength += lp.getLength() + lp.getSpacingLength();
        if (autoFix || config.getLineThickness() <= 0) {
            lineThickness = Math.max(lineThickness, lp.getThickness() + lp.getSpacingThickness());
        }
    }

    /** An empty line takes any view; otherwise the view and its spacing must fit the rest. */
    public boolean canFit(View view) {
        if (views.isEmpty()) {
            return true;
        }
        FlowLayout.FlowLayoutParams lp = (FlowLayout.FlowLayoutParams) view.getLayoutParams();
        return lineLength + lp.getLength() + lp.getSpacingLength() <= maxLength;
    }

    public int getLineLength() {
        return lineLength;
    }

    public int getLineThickness() {
        return lineThickness;
    }

    public void setLength(int length) {
        this.lineLength = length;
    }

    public void setThickness(int thickness) {
        this.lineThickness = thickness;
    }

    public int getLineStartLength() {
        return lineStartLength;
    }

    public void setLineStartLength(int lineStartLength) {
        this.lineStartLength = lineStartLength;
    }

    public int getLineStartThickness() {
        return lineStartThickness;
    }

    public void setLineStartThickness(int lineStartThickness) {
        this.lineStartThickness = lineStartThickness;
    }
}
