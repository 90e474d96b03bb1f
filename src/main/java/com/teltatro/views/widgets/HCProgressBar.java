/*
 * Custom FrameLayout that inflates a layout into itself, reads an optional background drawable
 * from its XML attributes and sets it on an inner container view. Every constructor ends in the
 * three-argument one, which inflates first, then reads the attributes, then applies the
 * background.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltatro.AppResources;
import com.teltatro.R;

public class HCProgressBar extends FrameLayout {
    private FrameLayout container;
    private Drawable background;
    private boolean loading = false;

    public HCProgressBar(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Must run after inflation, because the container is looked up among this view's children.
     * Called earlier, container would be null and setBackground would fail whenever a drawable was
     * given.
     */
    private void applyBackground(){
        container = findViewById(R.id.progress_container);

        if(background != null){
            container.setBackground(background);
        }
    }

    public HCProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HCProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, 2131559377, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.HCProgressBar);
        // The background drawable is the first attribute of the styleable.
        background = typedArray.getDrawable(0);
        // The array is recycled once the drawable is read and must not be used after this.
        typedArray.recycle();

        applyBackground();
    }
}
