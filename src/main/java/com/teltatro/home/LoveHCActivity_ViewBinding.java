/*
 * Binds LoveHCActivity's header bar, two labels and three clickable rows, and wires each row to
 * the activity's single onViewClicked handler. The binder keeps its own references to the three
 * clicked views so unbind can detach their listeners. Views flow from the source tree into the
 * activity's fields during construction. unbind reverses this: it nulls the fields and removes the
 * listeners, and it may run only once.
 */
package com.teltatro.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;

/**
 * Binder for LoveHCActivity.
 */
public class LoveHCActivity_ViewBinding implements Unbinder {
    private LoveHCActivity target;
    /**
     * Kept only so unbind can remove the click listeners; the activity's own button fields are
     * cleared separately.
     */
    private View rateBtnView;
    private View shareBtnView;
    private View likeBtnView;

    @UiThread
    public LoveHCActivity_ViewBinding(LoveHCActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoveHCActivity_ViewBinding(final LoveHCActivity target, View source) {
        this.target = target;
        target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
        target.mRateTxt = Utils.findRequiredViewAsType(source, R.id.rate_txt, "field 'mRateTxt'", TextView.class);
        // The raw View is fetched first and cast separately because the same object also gets the
        // listener and is stored here; the message names both the field and the method for a
        // missing-view error.
        View btn = Utils.findRequiredView(source, R.id.rate_btn, "field 'mRateBtn' and method 'onViewClicked'");
        target.mRateBtn = Utils.castView(btn, R.id.rate_btn, "field 'mRateBtn'", RelativeLayout.class);
        this.rateBtnView = btn;
        // The debouncing listener suppresses rapid repeated clicks before they reach the activity.
        btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three rows call the same method; the clicked view p0 is what lets
                // onViewClicked tell them apart.
                target.onViewClicked(p0);
            }
        });
        target.mShareTxt = Utils.findRequiredViewAsType(source, R.id.share_txt, "field 'mShareTxt'", TextView.class);
        // btn is reused for each button; its earlier value is already saved in rateBtnView.
        btn = Utils.findRequiredView(source, R.id.share_btn, "field 'mShareBtn' and method 'onViewClicked'");
        target.mShareBtn = Utils.castView(btn, R.id.share_btn, "field 'mShareBtn'", RelativeLayout.class);
        this.shareBtnView = btn;
        btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btn = Utils.findRequiredView(source, R.id.like_btn, "field 'mLikeBtn' and method 'onViewClicked'");
        target.mLikeBtn = Utils.castView(btn, R.id.like_btn, "field 'mLikeBtn'", RelativeLayout.class);
        this.likeBtnView = btn;
        btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoveHCActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw.
        this.target = null;
        target.mHeaderBar = null;
        target.mRateTxt = null;
        target.mRateBtn = null;
        target.mShareTxt = null;
        target.mShareBtn = null;
        target.mLikeBtn = null;
        // Each anonymous listener captures the activity, so removing it stops these views from
        // keeping the activity reachable.
        this.rateBtnView.setOnClickListener(null);
        this.rateBtnView = null;
        this.shareBtnView.setOnClickListener(null);
        this.shareBtnView = null;
        this.likeBtnView.setOnClickListener(null);
        this.likeBtnView = null;
    }
}
