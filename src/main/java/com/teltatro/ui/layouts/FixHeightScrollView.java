/*
 * A ScrollView that, in each of its constructors, inflates R.layout.item_theme_list straight into
 * itself, so that layout's views become its content. Measuring is left entirely to ScrollView.
 * Because ScrollView accepts only one direct child, the inflated layout must add a single view.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.teltatro.R;

public class FixHeightScrollView extends ScrollView {
    private final static String TAG = FixHeightScrollView.class.getSimpleName();
    private FrameLayout.LayoutParams layoutParams;
    private LinedIconLayout linedIconLayout;

    public FixHeightScrollView(Context context) {
        super(context);
        // Passing null attributes is harmless here because initView does not read them.
        initView(context , null );
    }

    public FixHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FixHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
    private void initView(Context context, AttributeSet attributes) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService  
                (Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children immediately, so no
        // later addView is needed.
        inflater.inflate(R.layout.item_theme_list,this);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
    }
}
