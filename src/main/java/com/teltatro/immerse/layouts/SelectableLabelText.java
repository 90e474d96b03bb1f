/*
 * A label that also serves as a tab item. Its selection state and the tab callbacks onShow and
 * onHide map to the superclass's selected and unselected styles, and this class adds a background
 * colour and, optionally, a bold weight. The public fields are read only when a style is applied,
 * so changes show at the next selection change.
 */
package com.teltatro.immerse.layouts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltatro.lesson.adapter.TabAdapter;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.ThemeResources;

public class SelectableLabelText extends StateLabelText implements TabAdapter.TabItem {
    public int selectedColor = -1;
    public boolean useSelectedColor = false;
    public boolean showIndicator = false;


    public SelectableLabelText(@NonNull Context context) {
        super(context);
    }

    public SelectableLabelText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableLabelText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            setSelectedStyle();
        } else {
            setUnselectedStyle();
        }
    }

    @Override
    public void onShow() {
        setSelectedStyle();
    }

    @Override
    public void onHide() {
        setUnselectedStyle();
    }

    @Override
    public void setSelectedStyle() {
        super.setSelectedStyle();

        // useSelectedColor chooses the caller's selectedColor; otherwise the background comes from
        // ColorResources for code 0.
        if (useSelectedColor) {
            mLabelTxt.setBackgroundColor(selectedColor);
        } else {
            mLabelTxt.setBackgroundColor(ColorResources.getColorForCode(getContext(), 0));
        }
        if (showIndicator) {
            applyBold();
        }
    }

    @Override
    public void setUnselectedStyle() {
        super.setUnselectedStyle();
        mLabelTxt.setBackgroundColor(ThemeResources.getThemeAttrColor(getContext(), 2130968912));
        // Bold and normal weight are switched only when showIndicator is set; otherwise the font
        // stays as the superclass styles leave it.
        if (showIndicator) {
            applyNormalFont();
        }
    }
}
