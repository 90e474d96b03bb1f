/*
 * Fills IntroductFinishActivity's annotated view fields by looking up each id in a source view,
 * checking its type, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as the source, which covers the whole content layout.
 */
package com.teltatro.introduction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class IntroductFinishActivity_ViewBinding implements Unbinder {
    private IntroductFinishActivity target;

    @UiThread
    public IntroductFinishActivity_ViewBinding(IntroductFinishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroductFinishActivity_ViewBinding(IntroductFinishActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // field name is there to identify the field in that error.
        target.mIvFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
        target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
        target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.continue_btn, "field 'mContinueBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroductFinishActivity target = this.target;
        // unbind works only once: the first call clears target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity's views be released; code that runs after unbind
        // must not use them.
        target.mIvFinish = null;
        target.mTv1 = null;
        target.mTv2 = null;
        target.mTv3 = null;
        target.mContinueBtn = null;
    }
}
