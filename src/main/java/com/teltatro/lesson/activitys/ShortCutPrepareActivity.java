/*
 * Downloads the resources for one shortcut test before it starts. onCreate reads the shortcut
 * index and finishes at once if it is absent; otherwise it starts a LessonDownloadManager download
 * with this activity as the listener. When the download finishes, ShortCutActivity opens and this
 * screen closes. Any status report closes the screen, with a toast for the known failure codes.
 * The close button and back navigation both cancel the download first.
 */
package com.teltatro.lesson.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.LessonDownloadManager;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.views.widgets.LessonLoadingView;

public class ShortCutPrepareActivity extends MainActivity implements LessonDownloadManager.DownloadListener, BackNavigationHandler {

    private LessonDownloadManager downloader;
    private int shortcutIndex;

    @BindView(R.id.loadingLayout)
    LessonLoadingView mLoadingLayout;

    private void startDownload() {
        downloader = new LessonDownloadManager(this, CourseUtils.getCurrentCourseId());
        downloader.setDownloadListener(this);
        downloader.startShortcutDownload(this.shortcutIndex, this);
    }

    @Override
    public void handleBackNavigation() {
        this.downloader.cancel(true);
        finish(2);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        this.setContentView(R.layout.activity_shortcut_prepare);
        ButterKnife.bind(this);
        // -1 marks a missing extra, and this screen refuses to run without an index.
        this.shortcutIndex = getIntent().getIntExtra("sc_index", -1);
        if (this.shortcutIndex == -1) {
            finish(2);
            return;
        }
        // Runs the same steps as handleBackNavigation, for the loading view's close button.
        mLoadingLayout.setCloseAction(v -> {
            this.downloader.cancel(true);
            finish(2);
        });
        this.startDownload();
    }

    @Override
    public void onDownloadStart() {

    }
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onFinished(int errorno) {
        Intent intent = new Intent(this, ShortCutActivity.class);
        intent.putExtra("intent_t_t", 1);
        intent.putExtra("intent_l_s", 0);
        intent.putExtra("intent_l_t", -1);
        intent.putExtra("sc_index", this.shortcutIndex);
        // The lesson opens first, and then this screen closes through finish(int).
        startActivity(intent, 2);
        finish(0);
    }

    @Override
    public void onProgressChanged(int progress, int total, int unzipSize) {

    }

    @Override
    public void onStatusChanged(int result, String errorMsg) {
        // runOnUiThread posts each toast to the main thread, whichever thread reports the status.
        // Only results 4, 5 and 6 have a message.
        if (result == 5) {
            runOnUiThread(() -> ToastHelper.createResToast(this, R.string.common_load_fail, Toast.LENGTH_SHORT).show());
        }

        if (result == 4) {
            runOnUiThread(() -> ToastHelper.createResToast(this, R.string.spool_lesson_load_error, Toast.LENGTH_SHORT).show());
        }

        if (result == 6) {
            runOnUiThread(() -> ToastHelper.createResToast(this, R.string.immerse_load_err, Toast.LENGTH_SHORT).show());
        }

        // Runs for every result, including codes that show no toast.
        finish(2);
    }

    @Override
    public void onStepProgress(int step, String msg) {

    }
}
