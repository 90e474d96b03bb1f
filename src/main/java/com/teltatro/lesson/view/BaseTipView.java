/*
 * Shared base for the lesson tip views. createView reads the normal and large tip text sizes in
 * pixels and keeps the container. Subclasses inflate their own layout in their createView
 * overrides and register their TextViews, and applyTextSize later resizes every registered view.
 * createView must run before applyTextSize, or both sizes are still 0. bindData and addChildTip do
 * nothing here.
 */
package com.teltatro.lesson.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.lesson.utils.StyledTextParser;

import java.util.ArrayList;

import org.json.JSONObject;

public class BaseTipView implements TipView2 {
    public static final int TYPE_NORMAL2 = 0;
    public static final int TYPE_LARGE2  = 1;
    public static final int TYPE_DEFAULT = 2;
    protected int normalTextSize;
    protected int largeTextSize;
    protected ViewGroup parentView;
    /**
     * Views resized by applyTextSize; filled only through registerTextView, normally from a
     * subclass's createView.
     */
    protected ArrayList<TextView> textViews = new ArrayList<>();

    protected Context context;

    public BaseTipView(Context context) {
        this.context = context;
    }

    @Override
    public void createView(ViewGroup parentView) {
        // A null context passed to the constructor is caught here, before the resource lookup
        // below would need it.
        if (context == null) {
            throw new RuntimeException("You must have a context before create this view.");
        }

        Resources resources = getContext().getResources();
        normalTextSize = resources.getDimensionPixelSize(R.dimen.tip_text_normal_size);
        largeTextSize = resources.getDimensionPixelSize(R.dimen.tip_text_max_size);

        this.parentView = parentView;
    }

    @Override
    public void bindData(JSONObject jsonData) {

    }

    public void registerTextView(TextView textView) {
        textViews.add(textView);
    }

    @Override
    public void applyTextSize(int type) {
        if (textViews != null) {
            for (TextView view:textViews  ) {
                // Type values come from TipView2 (0 normal, 1 large); TYPE_DEFAULT (2) or any
                // other value leaves every view's size unchanged.
                switch(type) {
                    case TYPE_NORMAL:
                        StyledTextParser.setTextSizePixels(view, normalTextSize);
                        break;
                    case TYPE_LARGE:
                        StyledTextParser.setTextSizePixels(view, largeTextSize);
                        break;
                }
            }
        }
    }

    @Override
    public void addChildTip(BaseTipView tipChild, JSONObject jsonData) {

    }

    public Context getContext() {
        return context;
    }

    public ViewGroup getParent() {
        return this.parentView;
    }
}
