/*
 * Binds the annotated view fields of ImmerseReviewFinishActivity. The constructor looks up each
 * view by id in the source view and stores it in the activity's package-visible field;
 * findRequiredView and findRequiredViewAsType fail when a view is missing or has the wrong type.
 * unbind reverses this by setting every bound field back to null.
 */
package com.teltatro.immerse;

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

public class ImmerseReviewFinishActivity_ViewBinding implements Unbinder {
    private ImmerseReviewFinishActivity target;

    @UiThread
    public ImmerseReviewFinishActivity_ViewBinding(ImmerseReviewFinishActivity target) {
        // With no source view given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImmerseReviewFinishActivity_ViewBinding(ImmerseReviewFinishActivity target, View source) {
        this.target = target;

        // The quoted field names are used only in the error raised when a view is not found.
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
        ImmerseReviewFinishActivity target = this.target;
        // target is cleared here, so a second call to unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
