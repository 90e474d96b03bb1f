/*
 * Fills the eight view fields of ReviewFinishActivity from a view tree and clears them again, as
 * ButterKnife.bind uses it. The one-argument constructor looks the views up in the activity's
 * decor view, and a lookup fails if its id is missing or the view has the wrong type. unbind nulls
 * the same fields and may run only once, since a second call finds target already null and throws.
 */
package com.teltatro.review.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class ReviewFinishActivity_ViewBinding implements Unbinder {
    private ReviewFinishActivity target;

    @UiThread
    public ReviewFinishActivity_ViewBinding(ReviewFinishActivity target) {
        // The decor view is the window's root, so every view from setContentView is reachable from
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviewFinishActivity_ViewBinding(ReviewFinishActivity target, View source) {
        this.target = target;

        target.mGradientBg = Utils.findRequiredView(source, R.id.gradient_bg, "field 'mGradientBg'");
        target.mHeadStep = Utils.findRequiredView(source, R.id.head_step, "field 'mHeadStep'");
        target.mReviewItemNum = Utils.findRequiredViewAsType(source, R.id.review_item_num, "field 'mReviewItemNum'", TextView.class);
        target.mReviewItemDes = Utils.findRequiredViewAsType(source, R.id.review_item_des, "field 'mReviewItemDes'", TextView.class);
        target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", LinearLayout.class);
        target.mWrongList = Utils.findRequiredViewAsType(source, R.id.wrong_list, "field 'mWrongList'", RecyclerView.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", RelativeLayout.class);
        target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.continue_btn, "field 'mContinueBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewFinishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind hit the check above and throw.
        this.target = null;

        target.mGradientBg = null;
        target.mHeadStep = null;
        target.mReviewItemNum = null;
        target.mReviewItemDes = null;
        target.mHeaderContainer = null;
        target.mWrongList = null;
        target.mScrollLayout = null;
        target.mContinueBtn = null;
    }
}
