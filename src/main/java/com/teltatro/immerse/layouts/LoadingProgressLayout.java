/*
 * Hosts an inflated OfflineLoadingView and forwards progress, cancel and background calls to it.
 * Every constructor runs initView, which inflates the child layout into this view and captures
 * loadingView. All other methods depend on that lookup having found the child.
 */
package com.teltatro.immerse.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.lesson.view.OfflineLoadingView;
import com.teltatro.utils.AppSettings;

public class LoadingProgressLayout extends RelativeLayout {

    private OfflineLoadingView loadingView;



    public LoadingProgressLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public LoadingProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LoadingProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }



    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(2131559269, this, true);
        loadingView = findViewById(R.id.loading_view);
    }

    public int getLoadingProgress() {
        return loadingView.getLoadingProgress();
    }

    public int getMaxProgress() {
        return loadingView.getMaxProgress();
    }

    public void setClickCancel(OnClickListener cancel) {
        this.loadingView.setClickCancel(cancel);
    }

    /**
     * Any value other than 100 makes the loading view visible, while 100 leaves its visibility
     * unchanged. The percentage text is formatted from the decimal string through
     * AppSettings.SyncCallbacks, and the same value goes to the progress bar.
     */
    public void setLoadingProgress(int percent) {
        if (percent != 100) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
        this.loadingView.percentText.setText(AppSettings.SyncCallbacks.formatNumberText("" + percent));
        this.loadingView.progressBar.setProgress(percent, false);
    }

    public void setMainBg(int resId) {
        this.loadingView.setMainbg(resId);
    }

}
