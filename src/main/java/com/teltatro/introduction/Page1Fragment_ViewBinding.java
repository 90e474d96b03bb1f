/*
 * Assigns Page1Fragment's three view fields from the given root by id, checking each view's type,
 * and unbind sets them and the stored target to null. Clearing target makes a second unbind call
 * throw instead of running again.
 */
package com.teltatro.introduction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;

public class Page1Fragment_ViewBinding implements Unbinder {

    private Page1Fragment target;

    @UiThread
    public Page1Fragment_ViewBinding(Page1Fragment target, View root) {
        this.target = target;

        target.mLottieView = Utils.findRequiredViewAsType(root, R.id.lottie_view, "field 'mLottieView'", LottieAnimationView.class);
        target.mTv1 = Utils.findRequiredViewAsType(root, R.id.tv_1, "field 'mTv1'", TextView.class);
        target.mTv2 = Utils.findRequiredViewAsType(root, R.id.tv_2, "field 'mTv2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Page1Fragment target = this.target;
        // This throws when unbind has already run once, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLottieView = null;
        target.mTv1 = null;
        target.mTv2 = null;
    }
}
