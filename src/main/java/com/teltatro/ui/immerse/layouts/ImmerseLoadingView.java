/*
 * Shows a loading panel inflated from a fixed layout, with a progress bar, a percentage label and
 * a cancel text whose click listener the caller supplies. Every constructor runs initView, which
 * looks up those views and gives the panel a white background with 20dp rounded corners.
 * setLoadingProgress keeps the bar and label in step, and the getters read values back from the
 * bar.
 */
package com.teltatro.ui.immerse.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.utils.DisplayUtils;

public class ImmerseLoadingView extends RelativeLayout {
    public ImmerseLoadingView(Context context) {
        super(context);
        initView(context, null);
    }
    public ImmerseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }
    public ImmerseLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private TextView cancelText;
    private ProgressBar progressBar;
    private TextView progressText;
    private LinearLayout loadingBg;
    private void initView(final Context context, AttributeSet attrs) {
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) context.getSystemService(inflater);
        li.inflate(R.layout.layout_immerse_loading_view, this, true);

        cancelText = (TextView) findViewById(R.id.tv_cancel);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressText = (TextView) findViewById(R.id.tv_progress);
        loadingBg = (LinearLayout) findViewById(R.id.loading_bg);

        GradientDrawable loadingBgDrawable = new GradientDrawable();
        // DisplayUtils converts the 20dp radius to pixels, so the corner size scales with screen
        // density.
        loadingBgDrawable.setCornerRadius(DisplayUtils.dpToPx(getContext(),20));
        loadingBgDrawable.setColor(Color.WHITE);
        loadingBg.setBackgroundDrawable(loadingBgDrawable);
    }

    public int getMaxProgress() {
        return progressBar.getMax();
    }

    public void setClickCancel(OnClickListener l) {
        cancelText.setOnClickListener(l);
    }

    /**
     * The label prints the raw value with a percent sign, so 42 gives "42%". It matches the bar's
     * fill only when the bar's max is 100; a caller can read getMaxProgress to scale the value
     * first.
     */
    public void setLoadingProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(String.valueOf(progress) + "%");
    }

    public int getLoadingProgress() {
        return progressBar.getProgress();
    }

}
