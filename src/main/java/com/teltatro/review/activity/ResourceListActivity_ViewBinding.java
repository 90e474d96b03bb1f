/*
 * Binds the header bar, tab layout and view pager of ResourceListActivity by view id into its
 * fields, failing if a required view is missing or has the wrong type. unbind clears those fields
 * and throws if called a second time.
 */
package com.teltatro.review.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.teltatro.R;
import com.teltatro.views.widgets.HeaderBar;

public class ResourceListActivity_ViewBinding implements Unbinder {
    private ResourceListActivity target;

    @UiThread
    public ResourceListActivity_ViewBinding(ResourceListActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResourceListActivity_ViewBinding(ResourceListActivity target, View source) {
        this.target = target;

        target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResourceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderBar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
