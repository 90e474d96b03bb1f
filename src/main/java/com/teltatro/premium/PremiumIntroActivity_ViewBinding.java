/*
 * Binds and releases the views of PremiumIntroActivity. The constructor looks up each bound field
 * by its view id in a source view and assigns it to the activity, and unbind sets them all back to
 * null. An instance is tied to one activity and can be unbound only once.
 */
package com.teltatro.premium;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.ui.immerse.layouts.ExtendListView;
import com.teltatro.views.widgets.RCRelativeLayout;

public class PremiumIntroActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; used to detect a second unbind.
     */
    private PremiumIntroActivity target;

    @UiThread
    public PremiumIntroActivity_ViewBinding(PremiumIntroActivity target) {
        // With no source given, lookups start at the window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PremiumIntroActivity_ViewBinding(PremiumIntroActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", FrameLayout.class);
        target.mWhatTitle = Utils.findRequiredViewAsType(source, R.id.what_title, "field 'mWhatTitle'", TextView.class);
        target.mWhatList = Utils.findRequiredViewAsType(source, R.id.what_list, "field 'mWhatList'", ExtendListView.class);
        target.mWhatContainer = Utils.findRequiredViewAsType(source, R.id.what_container, "field 'mWhatContainer'", RCRelativeLayout.class);
        target.mWhyTitle = Utils.findRequiredViewAsType(source, R.id.why_title, "field 'mWhyTitle'", TextView.class);
        target.mWhyList = Utils.findRequiredViewAsType(source, R.id.why_list, "field 'mWhyList'", ExtendListView.class);
        target.mWhyContainer = Utils.findRequiredViewAsType(source, R.id.why_container, "field 'mWhyContainer'", RCRelativeLayout.class);
        target.mUpdateBtn = Utils.findRequiredViewAsType(source, R.id.update_btn, "field 'mUpdateBtn'", Button.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        target.mTvGoal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field 'mTvGoal'", TextView.class);
        // The close view is declared as a plain View, so only its presence is checked, with no
        // cast.
        target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the nulling below can still reach the
        // activity.
        PremiumIntroActivity target = this.target;
        if (target == null) {
            // A second unbind fails here rather than silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mHeaderLayout = null;
        target.mWhatTitle = null;
        target.mWhatList = null;
        target.mWhatContainer = null;
        target.mWhyTitle = null;
        target.mWhyList = null;
        target.mWhyContainer = null;
        target.mUpdateBtn = null;
        target.mScrollView = null;
        target.mIvTop = null;
        target.mTvGoal = null;
        target.mIvClose = null;
    }
}
