/*
 * Binds the immerse fragment's views: the constructor finds each required view in the inflated
 * layout by id, assigns it to the matching fragment field, and routes debounced clicks on the
 * loading bar to onViewClicked. unbind nulls those same fields and detaches that click listener.
 * The target reference is cleared on the first unbind, so a second call throws
 * IllegalStateException rather than touching a fragment that was already released.
 */
package com.teltatro.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;

public class ImmerseFragment_ViewBinding implements Unbinder {
    private ImmerseFragment target;

    @UiThread
    public ImmerseFragment_ViewBinding(final ImmerseFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is of the wrong type,
        // naming the field in the message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'mTabLayout'", RecyclerView.class);
        target.mImmersePremiumViewpager = Utils.findRequiredViewAsType(source, R.id.immerse_premium_viewpager, "field 'mImmersePremiumViewpager'", ViewPager.class);
        target.mHeaderStep = Utils.findRequiredView(source, R.id.header_step, "field 'mHeaderStep'");
        target.mAppbarHeaderScrollLayout = Utils.findRequiredView(source, R.id.appbar_header_scroll_layout, "field 'mAppbarHeaderScrollLayout'");
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
        // The loading bar is looked up once and used both for the field and for the click
        // listener; it is also kept in loadingClickView so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.header_loading_layout, "field 'mLoadingLayout' and method 'onViewClicked'");
        target.mLoadingLayout = Utils.castView(view, R.id.header_loading_layout, "field 'mLoadingLayout'", HCProgressBar.class);
        loadingClickView = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after a previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTabLayoutContainer = Utils.findRequiredViewAsType(source, R.id.immerse_tab_layout_container, "field 'mTabLayoutContainer'", RelativeLayout.class);
        target.mMask = Utils.findRequiredView(source, R.id.immerse_mask, "field 'mMask'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ImmerseFragment target = this.target;
        // A null target means unbind already ran once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mImmersePremiumViewpager = null;
        target.mHeaderStep = null;
        target.mAppbarHeaderScrollLayout = null;
        target.mAppbarLayout = null;
        target.mLoadingLayout = null;
        target.mTabLayoutContainer = null;
        target.mMask = null;

        // Detaching the listener stops later clicks from calling into the released fragment.
        loadingClickView.setOnClickListener(null);
        loadingClickView = null;
    }

    private View loadingClickView;
}
