/*
 * Resizes an activity's content view when the soft keyboard opens or closes. attach() stores a
 * single instance that listens to global layout passes of the first child of android.R.id.content.
 * Each pass reads the window's visible frame, and when its height differs from the last one
 * handled, it sets the content height, lays the view out again, tells a BaseLessonActivity and
 * posts a ViewHeight event on EventBus. detach() clears the activity so the listener stops acting,
 * and reset() makes the next pass apply again.
 */
package com.teltatro.utils.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.teltatro.lesson.activitys.BaseLessonActivity;
import com.teltatro.utils.ScreenUtils;

import data.comment.ViewHeight;

import org.greenrobot.eventbus.EventBus;

public class KeyboardLayoutFixer {
    private static KeyboardLayoutFixer instance = null;
    private static final String TAG = "b";

    private Activity activity;

    private FrameLayout contentFrame;
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;

    private int lastHeight;

    private Rect visibleFrame;

    private KeyboardLayoutFixer(final Activity activity) {
        this.activity = activity;
        contentFrame = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = contentFrame.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (KeyboardLayoutFixer.this.activity != null) {
                    KeyboardLayoutFixer.this.adjustLayout(activity);
                }
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

        visibleFrame = new Rect();
    }

    public static void attach(Activity activity) {
        KeyboardLayoutFixer.instance = new KeyboardLayoutFixer(activity);
    }

    private int computeVisibleHeight() {
        if (this.activity != null) {
            this.contentFrame.getWindowVisibleDisplayFrame(this.visibleFrame);
            return this.visibleFrame.height();
        }
        return 0;
    }

    private void adjustLayout(Context context) {
        int visibleHeight = computeVisibleHeight();
        // 如果两次高度不一致
        Log.v(TAG, "now height : " + visibleHeight);
        if (visibleHeight != lastHeight) {
            int contentHeight = contentView.getRootView().getHeight();
            // More than a quarter of the root height hidden counts as keyboard shown. With a root
            // of 1920, visible 1100 hides 820 > 480, so content takes 1100; visible 1850 hides
            // only 70, so content gets the full 1920.
            if (contentHeight - visibleHeight > contentHeight / 4) {  // 大于屏幕的1/4时，可以认为软键盘弹出了，否则则收起了
                contentLayoutParams.height = visibleHeight;
            } else {
                contentLayoutParams.height = contentHeight;
            }
            contentView.layout(visibleFrame.left, visibleFrame.top, visibleFrame.right, visibleFrame.bottom - ScreenUtils.getStatusBarHeight());
            contentView.requestLayout();
            if (context instanceof BaseLessonActivity) {
                ((BaseLessonActivity) context).onVisibleHeightChanged(visibleHeight);
            }
            EventBus.getDefault().post(new ViewHeight(visibleHeight));
            lastHeight = visibleHeight;
        }
    }

    public static void detach() {
        if (null != instance) {
            instance.activity = null;
            KeyboardLayoutFixer.instance = null;
        }
    }

    /**
     * lastHeight -1 differs from any non-negative measured height, so the next layout pass applies
     * again.
     */
    public static void reset() {
        if (null != instance) {
            instance.lastHeight = -1;
        }
    }
}
