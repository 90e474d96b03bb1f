/*
 * Inflates a loading overlay into this RelativeLayout and exposes its progress bar, progress label
 * and cancel text to callers. All three constructors end in initViews, which attaches the layout,
 * caches the child views and gives the loading panel a rounded background colored from the current
 * theme. Callers then drive progress in one of two ways: updateProgress with their own label, or
 * setLoadingProgress with a percentage label. They attach cancel handling through setClickCancel.
 */
package com.teltatro.immerse.layouts;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.ScreenUtils;

public class ImmerseLoadingView extends RelativeLayout {
    private TextView cancelText;
    private ProgressBar progressBar;
    private TextView progressText;
    private LinearLayout loadingBg;
    private FrameLayout mainLayout;

    public ImmerseLoadingView(Context context) {
        super(context);
        initViews(context,null);
    }

    public ImmerseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ImmerseLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, this view becomes the parent, so the findViewById calls
        // below search the inflated children; they must run after this line or they find nothing.
        mInflater.inflate(R.layout.layout_immerse_loading_view, this, true);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressText = (TextView) findViewById(R.id.tv_progress);
        loadingBg = (LinearLayout)findViewById(R.id.loading_bg);
        mainLayout = (FrameLayout) findViewById(R.id.main);

        GradientDrawable gd = new GradientDrawable();
        // The radius is 20 dp converted to pixels, so the rounding looks the same at any screen
        // density.
        gd.setCornerRadius(ScreenUtils.dpToPx(20.0f));
        // The fill color is read from the theme attribute at build time, so the panel follows
        // whatever theme the given context carries.
        gd.setColor(ThemeResources.getThemeAttrColor(context,R.attr.colorDialogBackground));
        loadingBg.setBackgroundDrawable(gd);

        // Swallow clicks so they don't reach the views underneath
        mainLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * The bar and the label are set separately here: the title is shown exactly as given, not
     * formatted as a percentage as setLoadingProgress does.
     */
    public void updateProgress(String title, int progress) {
        this.progressBar.setProgress(progress);
        this.progressText.setText(title);
    }

    /**
     * This reads back the ProgressBar's own value, which it clamps to its range, so it can differ
     * from the last number passed in.
     */
    public int getLoadingProgress() {
        return this.progressBar.getProgress();
    }

    public int getMaxProgress() {
        return this.progressBar.getMax();
    }

    public void setClickCancel(OnClickListener listener) {
        this.cancelText.setOnClickListener(listener);
    }

    /**
     * The label uses the raw argument, so 42 gives "42%". The bar clamps to its maximum, so 150
     * still shows "150%" while the bar stays full.
     */
    public void setLoadingProgress(int progress) {
        this.progressBar.setProgress(progress);
        this.progressText.setText(progress + "%");
    }

    /**
     * This colors the whole overlay frame behind the rounded panel; the panel keeps its own
     * theme-colored background.
     */
    public void setMainBg(int color) {
        mainLayout.setBackgroundColor(color);
    }
}
