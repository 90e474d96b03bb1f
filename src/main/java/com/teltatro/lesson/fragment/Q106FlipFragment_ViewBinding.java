/*
 * Binds the views of Q106FlipFragment from an inflated layout and later undoes that binding. The
 * constructor looks up each required id in source, checks its type, stores it in the fragment's
 * field and routes clicks on front_font_container to onViewClicked. unbind nulls those fields and
 * detaches the click listener. A missing id or a wrong view type makes the lookup throw, so the
 * layout must contain all eight ids.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.TextureVideoView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class Q106FlipFragment_ViewBinding implements Unbinder {
    private Q106FlipFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View frontContainerView;

    @UiThread
    public Q106FlipFragment_ViewBinding(final Q106FlipFragment target, View source) {
        this.target = target;

        View view;
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.start_video, "field 'mVideoView'", TextureVideoView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", FrameLayout.class);
        target.mSlipTipText = Utils.findRequiredViewAsType(source, R.id.flip_tip_text, "field 'mSlipTipText'", TextView.class);
        target.mFontLayoutHolder = Utils.findRequiredViewAsType(source, R.id.front_font_holder, "field 'mFontLayoutHolder'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.front_font_container, "field 'mFrontContainer' and method 'onViewClicked'");
        target.mFrontContainer = Utils.castView(view, R.id.front_font_container, "field 'mFrontContainer'", RelativeLayout.class);
        frontContainerView = view;
        // The debouncing listener ignores repeated taps that arrive before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mItemList = Utils.findRequiredViewAsType(source, R.id.front_items, "field 'mItemList'", RecyclerView.class);
        target.mBackContainer = Utils.findRequiredViewAsType(source, R.id.back_container, "field 'mBackContainer'", CardView.class);
        target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.flip_main_container, "field 'mMainContainer'", ToolTipRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Q106FlipFragment target = this.target;
        // A second unbind throws, so each binding may be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Because these fields become null, the fragment's async callbacks check mLoadingLayout
        // and mVideoView before use.
        target.mVideoView = null;
        target.mLoadingLayout = null;
        target.mSlipTipText = null;
        target.mFontLayoutHolder = null;
        target.mFrontContainer = null;
        target.mItemList = null;
        target.mBackContainer = null;
        target.mMainContainer = null;

        frontContainerView.setOnClickListener(null);
        frontContainerView = null;
    }
}
