/*
 * Binds the finish activity's views to its fields. The constructor looks up each required view by
 * ID under source (the window's decor view by default), casts it and stores it in the activity's
 * field. The continue button also gets a click listener that calls onViewClicked. unbind clears
 * every field and the listener, and it may run only once.
 */
package com.teltatro.lesson.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.zalsalix.ui.common.HCButton;

public class ShortCutFinishActivity_ViewBinding implements Unbinder {
    private ShortCutFinishActivity target;

    private View continueBtnView;

    @UiThread
    public ShortCutFinishActivity_ViewBinding(ShortCutFinishActivity target) {
        // Uses the decor view as the lookup root, so the content view must already be set, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShortCutFinishActivity_ViewBinding(final ShortCutFinishActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description text when the ID is absent, so the layout
        // must contain every bound view.
        view = Utils.findRequiredView(source, R.id.continueBtn, "field 'mContinueBtn' and method 'onViewClicked'");
        target.mContinueBtn = Utils.castView(view, R.id.continueBtn, "field 'mContinueBtn'", HCButton.class);
        // Kept so that unbind can detach the listener after the activity's field has been cleared.
        continueBtnView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mUnlockLayout = Utils.findRequiredViewAsType(source, R.id.unlockLayout, "field 'mUnlockLayout'", RelativeLayout.class);
        target.mLockView = Utils.findRequiredViewAsType(source, R.id.lockView, "field 'mLockView'", LottieAnimationView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", LinearLayout.class);
        target.mScUnlockBg = Utils.findRequiredViewAsType(source, R.id.sc_unlock_bg, "field 'mScUnlockBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortCutFinishActivity target = this.target;
        // A second unbind throws here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContinueBtn = null;
        target.mUnlockLayout = null;
        target.mLockView = null;
        target.mTitle = null;
        target.mSubtitle = null;
        target.mContentLayout = null;
        target.mScUnlockBg = null;

        continueBtnView.setOnClickListener(null);
        continueBtnView = null;
    }
}
