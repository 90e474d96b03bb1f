/*
 * Binds PremiumPlusIntroActivity's views by id from a source view when constructed, and clears
 * them in unbind; the same instance can be unbound only once.
 */
package com.teltatro.premium;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;

public class PremiumPlusIntroActivity_ViewBinding implements Unbinder {
    private PremiumPlusIntroActivity target;

    @UiThread
    public PremiumPlusIntroActivity_ViewBinding(PremiumPlusIntroActivity target) {
        // Defaults the source to the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PremiumPlusIntroActivity_ViewBinding(PremiumPlusIntroActivity target, View source) {
        this.target = target;
        // Each lookup throws when the id is missing or the view has a different type, naming the
        // field in the message.
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
        target.mScrollviewContentContainer = Utils.findRequiredViewAsType(source, R.id.scrollview_content_container, "field 'mScrollviewContentContainer'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mGoBtn = Utils.findRequiredViewAsType(source, R.id.go_btn, "field 'mGoBtn'", TextView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", FrameLayout.class);
        // mBtnBlur is declared as a plain View, so it only needs to exist.
        target.mBtnBlur = Utils.findRequiredView(source, R.id.btn_blur, "field 'mBtnBlur'");
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HCProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so the fields can still be nulled after this.target is cleared.
        PremiumPlusIntroActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind on the same instance.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mContentLayout = null;
        target.mScrollviewContentContainer = null;
        target.mScrollView = null;
        target.mGoBtn = null;
        target.mIvClose = null;
        target.mBtnBlur = null;
        target.mLoading = null;
    }
}
